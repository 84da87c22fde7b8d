/*
 * Pager screen that shows shared notes, each an image path with text, fetched from the server with
 * type "1". onCreate binds the views, hides pb_dialogue at once, paints the asset backgrounds and
 * installs a Studdybuddy_notes adapter over an empty list. Every onResume calls fetchimg, which on
 * success builds a fresh list_img from the reply and installs a new adapter over it. The next
 * button reads its bound from list_img, so it follows whichever list the last successful fetch
 * produced.
 */
package com.fenririx.Study_buddies;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Studdybuddys.Studdybuddy_notes;
import com.fenririx.AppController.Message;
import com.fenririx.Model.Study_buddies_notes;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Studdybuddy_notes_act extends AppCompatActivity {
    ViewPager viewPager_sd_notes;
    ImageView iv_prev, iv_next;
    ProgressDialog dialog;
    ImageView homenbackimg, iv_studyblur;
    /**
     * fetchimg reassigns this field rather than refilling it, so the adapter built in onCreate
     * keeps the original empty list.
     */
    ArrayList<Study_buddies_notes> list_img;
    ProgressBar pb_dialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_studdybuddy_notes_act);
        getSupportActionBar().hide();
        list_img = new ArrayList<Study_buddies_notes>();

        viewPager_sd_notes = (ViewPager) findViewById(R.id.viewPager_sd_notes);
        iv_prev = (ImageView) findViewById(R.id.iv_prev);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_studyblur = (ImageView) findViewById(R.id.iv_studyblur);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        // The spinner is hidden straight away, so this screen shows none while fetching.
        pb_dialogue.setVisibility(View.GONE);

        dialog = new ProgressDialog(getApplicationContext());
        dialog.setCancelable(false);
        dialog.setMessage("Loading..");

        setback();

        // The placeholder adapter gives the pager something to show until fetchimg installs one
        // over real data.
        Studdybuddy_notes notes = new Studdybuddy_notes(getApplicationContext(), list_img);
        viewPager_sd_notes.setAdapter(notes);
        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager_sd_notes.getCurrentItem() > 0) {
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() - 1);
                }
            }
        });
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound reads the current list_img, and ViewPager clamps requests past its
                // last page.
                if (viewPager_sd_notes.getCurrentItem() < list_img.size()) {
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Refetches every time the screen returns to the foreground, including right after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchimg();

    }

    void fetchimg() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // 800000 ms is roughly a 13-minute timeout.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "getshareinspiration");
            params.put("fkuserid", Constant.user_id);
            params.put("type", "1");
            client.post(Constant.app_uri, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            if (responseString != null) {
                                Log.d("res", responseString);
                                try {
                                    JSONObject jObj = new JSONObject(
                                            String.valueOf(responseString));

                                    String res = jObj.getString("success");
                                    Log.d("res", String.valueOf(res));
                                    if (res.equals("true")) {
                                        // A new list per success means repeated resumes never
                                        // append duplicates, and the earlier adapter keeps its own
                                        // list.
                                        list_img = new ArrayList<Study_buddies_notes>();
                                        list_img.clear();
                                        JSONArray jsonArray = jObj
                                                .getJSONArray("data");
                                        // For data [[n1],[n2,n3]] the pager gets n1, n2 and n3 in
                                        // that order. A row missing noteimage or notetext throws
                                        // JSONException before setAdapter, so the pager keeps its
                                        // old adapter.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONArray biblearay = jsonArray.getJSONArray(i);
                                            for (int j = 0; j < biblearay.length(); j++) {
                                                Study_buddies_notes buddies_notes = new Study_buddies_notes();
                                                String url = biblearay.getJSONObject(j).getString("noteimage");
                                                String text = biblearay.getJSONObject(j).getString("notetext");
                                                buddies_notes.setPath(url);
                                                buddies_notes.setMsg(text);
                                                list_img.add(buddies_notes);
                                            }
                                        }
                                        // This adapter also uses the application context, and
                                        // setAdapter resets the pager to its first page.
                                        Studdybuddy_notes buddies_notes = new Studdybuddy_notes(getApplicationContext(), list_img);
                                        viewPager_sd_notes.setAdapter(buddies_notes);
                                    } else if (res.equals("false")) {
                                        // When success is "false", and on parse errors or failures
                                        // below, only dismiss is called and the pager keeps its
                                        // previous adapter.
                                        dialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(
                                int statusCode, Header[] headers,
                                String responseString, Throwable e) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // When offline, no request is made and the pager keeps whatever adapter it had.
            Message.showmessage(getApplicationContext(), Message.Network_message);
        }
    }

    /**
     * Returns true only when a default network exists and reports connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();

        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Loads the shared background and blur images from assets. An exception raised before the
     * setImageBitmap calls leaves both views as the layout defined them.
     */
    void setback() {
        try {
            AssetManager assetManager = this.getAssets();
            InputStream istr = assetManager.open("study_buddies/back.png");
            InputStream is1 = assetManager.open("faithback/faithpan.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_studyblur.setImageBitmap(bitmap2);
        } catch (Exception e) {

        }
    }

}
