/*
 * Shows a full-screen list of lessons loaded from the server. Each time the activity resumes,
 * Faith_lesson_list posts the action getbiblelessons with Constant.user_id to Constant.app_uri. It
 * turns the returned "data" array into Faithbuilder_model entries in listleavel and attaches a
 * fresh FaithAdapter to the RecyclerView. The footer image is the only way out: it opens
 * Bible_main2 and finishes, because the back key is ignored.
 */
package com.fenririx.FaithBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.fenririx.Adapter.FaithBuilder.FaithAdapter;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.Faithbuilder_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Faithhomemain extends AppCompatActivity implements View.OnClickListener {


    /**
     * homenbackimg receives the asset background in setback, and iv_faithmian_footer is the view
     * that onClick handles.
     */
    ImageView homenbackimg,iv_faithmian_footer,faithpanback;

    /**
     * Shared between the network callback, which fills it, and each FaithAdapter built from it.
     */
    ArrayList<Faithbuilder_model> listleavel;

    RecyclerView rv_faith_list;

    ProgressBar pb_dialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_faithhomemain);
        getSupportActionBar().hide();

        listleavel = new ArrayList<>();

        iv_faithmian_footer=(ImageView)findViewById(R.id.iv_faithmian_footer);

        iv_faithmian_footer.setOnClickListener(this);

        rv_faith_list=(RecyclerView)findViewById(R.id.rv_faith_list);

        homenbackimg=(ImageView)findViewById(R.id.homenbackimg);
        faithpanback=(ImageView)findViewById(R.id.faithpanback);

        pb_dialogue=(ProgressBar)findViewById(R.id.pb_dialogue);

        // Runs after homenbackimg is looked up, since setback writes into that view.
        setback();
    }

    /**
     * Decodes the bundled PNG from assets and shows it as the background. Any exception, such as a
     * missing asset, is swallowed, so the screen simply appears without that image.
     */
    void setback()
    {

        try {
            AssetManager assetManager = getAssets();
            InputStream istr = assetManager.open("faithback/faithback.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            homenbackimg.setImageBitmap(bitmap);

        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_faithmian_footer:
                startActivity(new Intent(Faithhomemain.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing removes this screen from the back stack, so Bible_main2 does not
                // return here on back.
                finish();
                break;
        }
    }

    /**
     * Left empty so the hardware back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return to the foreground, so the
        // list is reloaded each time.
        Faith_lesson_list();
    }


    /**
     * Offline, it hides the spinner and shows Message.Network_message without sending a request.
     * Online, it posts asynchronously and builds the list in onSuccess.
     */
    public void Faith_lesson_list() {
        if (isNetworkAvailable()) {


            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout value is in milliseconds, so 800000 means 800 seconds.
            client.setTimeout(800000);

            RequestParams params = new RequestParams();
            params.put("action","getbiblelessons");
            params.put("fkuserid",Constant.user_id);

            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    pb_dialogue.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // With a null body nothing below runs, so neither the adapter nor the spinner
                    // is touched.
                    if(responseString!=null)
                    {
                        Log.d("res",responseString);
                        try {

                            JSONObject jObj = new JSONObject(responseString);
                            String res=jObj.getString("success");
                            Log.d("res",String.valueOf(res));

                            // The success flag is compared as text, so a JSON boolean true read
                            // through getString also matches "true".
                            if(res.equals("true")) {


                                // Clearing before refilling keeps repeated onResume loads from
                                // appending duplicate lessons.
                                listleavel.clear();

                                JSONArray resultsarray = jObj.getJSONArray("data");
                                // Each lesson is labelled by its position, so the first entry
                                // becomes "N1" and the third "N3". The digits-only read flags turn
                                // ["1","0","1"] into "101".
                                for (int i=0;i<resultsarray.length();i++) {


                                    // the read flags array is reduced to its digits only
                                    listleavel.add(new Faithbuilder_model(
                                            "N"+String.valueOf(i+1),
                                            resultsarray.getJSONObject(i).getString("name"),R.drawable.singlelocks1,
                                            R.drawable.singlelocks,R.drawable.singlelock3,R.drawable.singlesafelocks,
                                            resultsarray.getJSONObject(i).getString("pklessionid"),
                                            resultsarray.getJSONObject(i).getJSONArray("readflagforfb").toString().
                                                    replaceAll("\\D","").replace(",","")));
                                }
                            }
                            else if(res.equals("false"))
                            {
                                pb_dialogue.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Built outside the try, so after a JSONException the adapter still shows
                        // whatever entries were added before the failure.
                        FaithAdapter adapter=new FaithAdapter(Faithhomemain.this,listleavel);
                        rv_faith_list.setAdapter(adapter);

                        pb_dialogue.setVisibility(View.GONE);

                    }
                }
            });
        }
        else
        {
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager connectivityManager
                = (android.net.ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
