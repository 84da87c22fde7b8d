/*
 * Lists the user's Bible-reading lessons in a RecyclerView, each shown with lock images and its
 * read flags. Every onResume posts getbiblelessons and, on reply, rebuilds listleavel and a fresh
 * Bible_readerlist_ad, so the list reloads each time the screen comes back to the foreground.
 * setback loads the background images once from onCreate, the footer button returns to
 * Bible_main2, and the system back button does nothing here.
 */
package com.fenririx.Bible_Reader;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Bible_reader.Bible_readerlist_ad;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.bible_reader_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bible_readermain extends AppCompatActivity implements View.OnClickListener {
    RecyclerView rv_biblelist;
    /**
     * One bible_reader_model per lesson, cleared and refilled on each "true" reply.
     */
    ArrayList<bible_reader_model> listleavel;
    ImageView homenbackimg, iv_readermain_footer, iv_bibleblur;
    ProgressBar pb_dialogue;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bible_readermain);
        getSupportActionBar().hide();
        dialog = new ProgressDialog(this);
        this.dialog.setMessage("Loading..");
        this.dialog.setCancelable(false);
        intalizecomponent();

    }

    /**
     * Binds the views, hooks the footer click and creates the empty lesson list before any request
     * can fill it.
     */
    public void intalizecomponent() {
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_bibleblur = (ImageView) findViewById(R.id.iv_bibleblur);
        rv_biblelist = (RecyclerView) findViewById(R.id.rv_biblelist);
        iv_readermain_footer = (ImageView) findViewById(R.id.iv_readermain_footer);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        iv_readermain_footer.setOnClickListener(this);
        listleavel = new ArrayList<bible_reader_model>();
        setback();

    }


    /**
     * Decoding and setting share one try with an empty catch, so a failed asset open leaves both
     * image views unchanged.
     */
    void setback() {
        try {
            AssetManager assetManager = getAssets();
            InputStream is = assetManager.open("basecampimg/biblebg.png");
            InputStream isblur = assetManager.open("faithback/faithpan.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            Bitmap bitmap1 = BitmapFactory.decodeStream(isblur);
            is.close();
            isblur.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_bibleblur.setImageBitmap(bitmap1);
        } catch (Exception e) {

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_readermain_footer:
                Intent homeintent = new Intent(Bible_readermain.this, Bible_main2.class);
                startActivity(homeintent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }

    }

    /**
     * Fetching here rather than in onCreate reloads lessons every time the activity resumes,
     * including after returning from a lesson screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        BibleReaderMain();

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }


    public void BibleReaderMain() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout of 800000 ms, far longer than the 60-second one used for the quote request.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "getbiblelessons");
            params.put("fkuserid", Constant.user_id);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null) {
                        Log.d("res", responseString);
                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            String res = jObj.getString("success");
                            Log.d("res", String.valueOf(res));
                            if (res.equals("true")) {
                                listleavel.clear();
                                JSONArray resultsarray = jObj.getJSONArray("data");
                                for (int i = 0; i < resultsarray.length(); i++) {
                                    // Each lesson entry carries a "readflag" array alongside its
                                    // name and id.
                                    JSONArray readflags = resultsarray.getJSONObject(i).getJSONArray("readflag");
                                    // The read flags are flattened to their digits:
                                    // replaceAll("\\D", "") strips brackets, quotes and commas, so
                                    // ["1","0","1"] becomes "101".
                                    listleavel.add(new bible_reader_model(resultsarray.getJSONObject(i).getString("name"),R.drawable.singlelocks1,R.drawable.singlelocks,R.drawable.singlelock3,R.drawable.singlesafelocks, resultsarray.getJSONObject(i).getString("pklessionid") ,readflags.toString().replaceAll("\\D", "").replace(",", "")));
                                }

                            } else if (res.equals("false")) {
                            // On "false" only the spinner is hidden; listleavel keeps its earlier
                            // entries.
                            pb_dialogue.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is set even after a JSON error, over whatever listleavel
                        // holds then.
                        Bible_readerlist_ad adapter = new Bible_readerlist_ad(Bible_readermain.this, listleavel);
                        rv_biblelist.setAdapter(adapter);
                        pb_dialogue.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    pb_dialogue.setVisibility(View.GONE);
                }
            });

        } else {
            // Offline, the spinner is hidden and a network message shown; the list keeps any
            // earlier adapter.
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);

        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

}
