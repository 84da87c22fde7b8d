/*
 * Fullscreen screen that lists shared messages as rows of user name and message text. Its mode
 * comes from the global Constant.studdy_type, which is copied into a field when the activity is
 * constructed. On each resume, a value of "3" sends a POST to Constant.app_uri and fills the list
 * from the JSON reply, while any other value shows two fixed sample rows. setback draws background
 * images from assets, the footer image opens Bible_main2 and closes this screen, and the back key
 * does nothing.
 */
package com.fenririx.Study_buddies;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Buddies_Adapter.Buddies_info_ad;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.study_buddies_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Study_buddies_info extends AppCompatActivity implements View.OnClickListener {

    ImageView homenbackimg,iv_studyblur, iv_sbinfo_footer;
    ListView list_info;
    ProgressBar pb_dialogue;
    /**
     * Shared by both resume paths and the network callback; the sample path and a successful reply
     * both clear it before refilling.
     */
    ArrayList<study_buddies_model> list = new ArrayList<>();
    Buddies_info_ad adapter;
    /**
     * Copied once at construction, so resetting Constant.studdy_type in onResume leaves this field
     * at "3" and later resumes of the same instance take the network branch again.
     */
    String studdy_type = Constant.studdy_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, and the action bar is hidden next, so the layout fills the
        // whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_study_buddies_info);
        getSupportActionBar().hide();
        homenbackimg=(ImageView)findViewById(R.id.homenbackimg);
        iv_studyblur=(ImageView)findViewById(R.id.iv_studyblur);
        pb_dialogue=(ProgressBar)findViewById(R.id.pb_dialogue);
        list_info=(ListView)findViewById(R.id.list_info);
        iv_sbinfo_footer=(ImageView)findViewById(R.id.iv_sbinfo_footer);
        iv_sbinfo_footer.setOnClickListener(this);
        setback();


    }

    @Override
    public void onResume() {
        super.onResume();
        // "3" selects the network load; the global is cleared first so an activity created later
        // starts in sample mode, and the return skips the sample rows below.
        if (studdy_type.equals("3"))
        {
            Constant.studdy_type="";
            BibleReaderMain();
            return;
        }
        study_buddies_model sample1 = new study_buddies_model();
        sample1.setTitle("sample_user1"); sample1.setMain_title("GREAT WORK");

        study_buddies_model sample2 = new study_buddies_model();
        sample2.setTitle("sample_user2"); sample2.setMain_title("SUPERB");

        // avoid duplicating the sample entries on every resume
        list.clear();
        list.add(sample1);list.add(sample2);
        // A new adapter is built on every resume instead of notifying the old one.
        adapter = new Buddies_info_ad(getApplicationContext(),list);
        list_info.setAdapter(adapter);

    }

    public void BibleReaderMain() {
        if (isNetworkAvailable()) {

            // The timeout is in milliseconds, so the request waits up to 60 seconds; the params
            // ask for shared inspirations of type 3 for the current user id.
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            final RequestParams params = new RequestParams();
            params.put("action", "getshareinspiration");
            params.put("fkuserid",Constant.user_id);
            params.put("type","3");

            client.post(Constant.app_uri,
                    params, new TextHttpResponseHandler() {
                        // Only the progress bar is hidden; the list keeps whatever rows it already
                        // had.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            pb_dialogue.setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // Expects an object with a string success flag and a data array of
                            // username and message pairs; for example
                            // {"success":"true","data":[{"username":"a","message":"hi"}]} yields
                            // one row titled a with main title hi.
                            if (responseString != null) {
                                Log.d("res", responseString);
                                JSONObject jObj = null;
                                try {
                                    jObj = new JSONObject(responseString);
                                    String res = jObj.getString("success");
                                    Log.d("res", String.valueOf(res));
                                    // Only "true" replaces the rows; "false" just hides the
                                    // progress bar, and any other value leaves both list and bar
                                    // as they are.
                                    if (res.equals("true")) {
                                        list.clear();
                                        JSONArray resultsarray = jObj.getJSONArray("data");
                                        for (int i = 0; i < resultsarray.length(); i++) {

                                            study_buddies_model entry = new study_buddies_model();
                                            entry.setTitle(resultsarray.getJSONObject(i).getString("username"));
                                            entry.setMain_title(resultsarray.getJSONObject(i).getString("message"));
                                            list.add(entry);
                                        }
                                        adapter = new Buddies_info_ad(getApplicationContext(), list);
                                        list_info.setAdapter(adapter);
                                        pb_dialogue.setVisibility(View.GONE);

                                    } else if (res.equals("false")) {

                                        pb_dialogue.setVisibility(View.GONE);



                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            // With no connection nothing is sent; the progress bar is hidden and the shared
            // network message is shown instead.
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(Study_buddies_info.this, Message.Network_message);

        }

    }

    /**
     * Treats a null active network as offline, and otherwise reports whether that network is
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Same asset loading as the notes screen: two PNGs are decoded onto the background and blur
     * views, and any exception before they are set is swallowed.
     */
    void setback()
    {
        try
        {
            AssetManager assetManager = getAssets();
            InputStream istr      = assetManager.open("study_buddies/back.png");
            InputStream is1       = assetManager.open("faithback/faithpan.png");

            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();

            homenbackimg.setImageBitmap(bitmap);
            iv_studyblur.setImageBitmap(bitmap2);
        }catch (Exception ex)
        {

        }

    }

    /**
     * Empty body, so the back key leaves this activity open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // finish() after starting Bible_main2 removes this screen from the back stack, so
            // backing out of the reader does not return here.
            case R.id.iv_sbinfo_footer:
                startActivity(new Intent(Study_buddies_info.this, Bible_main2.class));
                finish();
                break;
        }
    }
}
