/*
 * Shows pending study-buddy requests as a list, one inflated row per request with accept and
 * decline icons. Tapping either icon posts the decision for that request through requestaction.
 * The row is then removed from the shared list and the list redraws at once, without waiting for
 * the server's reply. When the list becomes empty, a request counter found through the root view
 * is set to "0". Connectivity is checked before each post, and the outcome reaches the user only
 * as a toast.
 */
package com.fenririx.Adapter.Studdybuddys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Model.Request_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Request_adapter extends BaseAdapter {

    Context ctx;
    ArrayList<Request_model> models;

    public Request_adapter(Context ctx, ArrayList<Request_model> models) {
        this.models = models;
        this.ctx = ctx;

    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the model stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each call does a
        // full inflate.
        View v = LayoutInflater.from(ctx).inflate(R.layout.single_request, parent, false);

        TextView tv_request_name = (TextView) v.findViewById(R.id.tv_request_name);
        ImageView iv_yes = (ImageView) v.findViewById(R.id.iv_yes);
        ImageView iv_not = (ImageView) v.findViewById(R.id.iv_not);

        tv_request_name.setText("ADD " + models.get(position).getName() + " AS AN AWESOME STUDY BUDDY");

        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept sends "2" as the update code. The row is then removed locally straight
                // away, whatever the server later answers.
                requestaction(models.get(position).getRequestid(), "2");

                models.remove(position);
                notifyDataSetChanged();
                // The counter sits outside this list's rows, so it is found from the parent's root
                // view. It is changed only when the last request goes: removing the only item
                // leaves size 0 and sets the text to "0".
                TextView tv = (TextView) parent.getRootView().findViewById(R.id.tv_requestcount);
                if (models.size() == 0) {
                    tv.setText("0");
                }
            }
        });

        iv_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline sends "1" as the update code and then removes the row the same way as
                // accept, but requests the redraw before looking up the counter.
                requestaction(models.get(position).getRequestid(), "1");


                models.remove(position);
                TextView tv = (TextView) parent.getRootView().findViewById(R.id.tv_requestcount);
                notifyDataSetChanged();
                if (models.size() == 0) {
                    tv.setText("0");
                }
            }
        });

        return v;
    }


    /**
     * Posts the action name, request id, current user id and update code as form parameters to
     * Constant.app_uri. With no connection, it shows a toast and sends nothing.
     */
    void requestaction(String pkrequestid, String yesorno) {

        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 800000 allows a little over thirteen minutes.
            client.setTimeout(800000);

            RequestParams params = new RequestParams();
            params.put("action", "requestaction");
            params.put("pkrequestid", pkrequestid);
            params.put("fkuserid", Constant.user_id);
            params.put("updaterequest", yesorno);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(ctx, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    // Shows the raw response text as the toast, so the user sees whatever message
                    // the server returns.
                    Toast.makeText(ctx, "" + responseString, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(ctx, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
