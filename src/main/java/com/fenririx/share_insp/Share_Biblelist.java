/*
 * Full-screen activity that fetches the current user's bible lessons from the backend and lists
 * them in a RecyclerView. onCreate binds the views, draws two asset images as backgrounds and
 * starts the request. The response handler turns each entry of the data array into a
 * Shareinsbible_model and installs a fresh adapter over listleavel. The progress bar is hidden on
 * failure, when offline, and after any non-null success response. The footer image opens
 * Bible_main2 and finishes this screen.
 */
package com.fenririx.share_insp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.share_insp.Sharedbible_leavel_adapter;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.Shareinsbible_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share_Biblelist extends AppCompatActivity {

    RecyclerView rv_sharebible;
    /**
     * Backs the adapter; it is cleared and refilled only when the server reports success "true",
     * so other responses keep whatever it held before.
     */
    ArrayList<Shareinsbible_model> listleavel;
    ImageView homenbackimg,iv_shareblur, iv_readermain_footer;
    ProgressDialog dialog;
    ProgressBar pb_dialogue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share__biblelist);
        getSupportActionBar().hide();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);
        iv_readermain_footer = (ImageView) findViewById(R.id.iv_readermain_footer);
        rv_sharebible = (RecyclerView) findViewById(R.id.rv_sharebible);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        listleavel = new ArrayList<Shareinsbible_model>();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCancelable(false);
        setback();
        BibleReaderMain();
        iv_readermain_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Share_Biblelist.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * Decodes two bundled PNG assets, the first for homenbackimg and the second for iv_shareblur.
     * Any exception, such as a missing asset, is swallowed and leaves both views without these
     * images.
     */
    void setback() {
        try {
            AssetManager assetManager = getAssets();
            InputStream istr = assetManager.open("share_insp/share_ins_back.png");
            InputStream is1 = assetManager.open("faithback/faithpan.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_shareblur.setImageBitmap(bitmap2);



        } catch (Exception e) {

        }
    }

    //...........................................get bible lesson list...........................

    public void BibleReaderMain() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 800000 allows about 13 minutes.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "getbiblelessons");
            // Constant.user_id is read at call time, so it needs to be set before this screen
            // starts.
            params.put("fkuserid", Constant.user_id);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    pb_dialogue.setVisibility(View.GONE);
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // A null body skips parsing, the adapter and hiding the progress bar.
                    if (responseString != null) {
                        Log.d("res", responseString);

                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            String res = jObj.getString("success");
                            Log.d("res", String.valueOf(res));
                            // success is compared as a string: "true" rebuilds the list, "false"
                            // only hides the progress bar, and any other value falls through to
                            // the adapter step with the list unchanged.
                            if (res.equals("true")) {
                                listleavel.clear();
                                JSONArray resultsarray = jObj.getJSONArray("data");
                                for (int i = 0; i < resultsarray.length(); i++) {
                                    // Each model takes the lesson name, four fixed lock drawables,
                                    // pklessionid, sortorder and a digits-only readflag. The
                                    // readflag array is turned into JSON text and every non-digit
                                    // is removed, so [1,0,1] becomes "101".
                                    listleavel.add(new Shareinsbible_model(resultsarray.getJSONObject(i).getString("name"),


                                            R.drawable.singlelocks1,R.drawable.singlelocks,R.drawable.singlelock3,R.drawable.singlesafelocks,
                                            resultsarray.getJSONObject(i).getString("pklessionid"),
                                            resultsarray.getJSONObject(i).getJSONArray("readflag").toString().replaceAll("\\D", "").replace(",", ""),
                                            resultsarray.getJSONObject(i).getString("sortorder")


                                    ));
                                }
                            } else if (res.equals("false")) {
                                pb_dialogue.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // A parse error stops the loop, so entries added before it stay in the
                            // list that the adapter below shows.
                            e.printStackTrace();
                        }
                        // Runs for every non-null response, so the view is rebound even when the
                        // server answers "false".
                        Sharedbible_leavel_adapter adapter = new Sharedbible_leavel_adapter(Share_Biblelist.this, listleavel);
                        rv_sharebible.setAdapter(adapter);
                        pb_dialogue.setVisibility(View.GONE);
                    }


                }


            });
        } else {
            pb_dialogue.setVisibility(View.GONE);
            // With no connection no request is sent; the bar is hidden and the shared network
            // message is shown.
            Message.showmessage(this, Message.Network_message);
        }

    }


    /**
     * True only when there is an active network that reports itself connected; the lookup goes
     * through the application context.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
