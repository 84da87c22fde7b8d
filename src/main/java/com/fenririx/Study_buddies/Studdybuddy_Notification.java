/*
 * Hub screen that shows three counts fetched from the server and links to the screens for each
 * kind of shared item. onCreate binds the views and sends one asynchronous count request. It then
 * paints the two asset backgrounds and wires three buttons to other activities. The request goes
 * out only when isNetworkAvailable reports a connected network. Its callback writes the counts
 * into the label views and hides pb_dialogue when the reply parses, fails to parse, or the request
 * fails. Counts load once per creation, not on resume, so returning from a child screen still
 * shows the earlier values.
 */
package com.fenririx.Study_buddies;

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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.AppController.Message;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Studdybuddy_Notification extends AppCompatActivity {
    RelativeLayout rl_notes, rl_bilbe, rl_pq;
    ImageView iv_share_notes, iv_share_bible, iv_share_talk;
    TextView tv_noteslabel, tv_pq_label, tv_br_label;
    ProgressDialog dialog;
    ProgressBar pb_dialogue;
    ImageView homenbackimg, iv_studyblur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag hides the status bar, and hiding the action bar below lets the asset
        // backgrounds fill the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_studdybuddy__notification);
        getSupportActionBar().hide();
        rl_notes = (RelativeLayout) findViewById(R.id.rl_notes);
        rl_bilbe = (RelativeLayout) findViewById(R.id.rl_bilbe);
        rl_pq = (RelativeLayout) findViewById(R.id.rl_pq);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_studyblur = (ImageView) findViewById(R.id.iv_studyblur);
        iv_share_notes = (ImageView) findViewById(R.id.iv_share_notes);
        iv_share_bible = (ImageView) findViewById(R.id.iv_share_bible);
        iv_share_talk = (ImageView) findViewById(R.id.iv_share_talk);
        tv_noteslabel = (TextView) findViewById(R.id.tv_noteslabel);
        tv_pq_label = (TextView) findViewById(R.id.tv_pq_label);
        tv_br_label = (TextView) findViewById(R.id.tv_br_label);


        dialog = new ProgressDialog(this);
        dialog.setMessage("loading...");
        dialog.setCancelable(false);
        // Both calls use the views bound above, so they must run after the findViewById block or
        // they would touch null fields.
        shareinspirationcount();
        setback();

        iv_share_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        Studdybuddy_notes_act.class));
            }
        });

        iv_share_bible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        Studdybuddy_bilbe_act.class));
                // Passing 0 for both animations makes the switch instant, while the notes button
                // above keeps the default transition.
                overridePendingTransition(0, 0);
            }
        });
iv_share_talk.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        // The shared static field is assigned before startActivity, so it already holds "3" when
        // Study_buddies_info is created.
        Constant.studdy_type="3";
        startActivity(new Intent(getApplicationContext(), Study_buddies_info.class));
      overridePendingTransition(0, 0);

    }
});
    }

    void shareinspirationcount() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 800000 ms is about 13 minutes, far longer than
            // the 60 s used by the Bible screen.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "shareinspirationcount");
            params.put("fkuserid", Constant.user_id);
            // The handler's callbacks run on the thread that created the client, here the main
            // thread, so they can update views directly.
            client.post(Constant.app_uri, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            // A null body skips all work and leaves pb_dialogue visible.
                            if (responseString != null) {
                                Log.d("res", responseString);
                                try {
                                    JSONObject jObj = new JSONObject(
                                            String.valueOf(responseString));

                                    String res = jObj.getString("success");
                                    Log.d("res", String.valueOf(res));
                                    // success is compared as text, so any value other than "true"
                                    // or "false" also leaves the spinner showing.
                                    if (res.equals("true")) {
                                        JSONArray notecounts = jObj
                                                .getJSONArray("note");
                                        JSONArray biblecounts = jObj
                                                .getJSONArray("bible");
                                        JSONArray messagecounts = jObj
                                                .getJSONArray("message");
                                        // Only the first object of each array is read, so for
                                        // note:[{"total":"5"}] the notes label shows 5. A missing
                                        // key or an empty array throws JSONException, which is
                                        // handled below.
                                        tv_noteslabel.setText(notecounts
                                                .getJSONObject(0)
                                                .getString("total"));
                                        tv_br_label.setText(biblecounts
                                                .getJSONObject(0)
                                                .getString("total"));
                                        tv_pq_label.setText(messagecounts
                                                .getJSONObject(0)
                                                .getString("total"));

                                        pb_dialogue.setVisibility(View.GONE);
                                    } else if (res.equals("false")) {
                                        pb_dialogue.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON or missing keys land here, so the spinner
                                    // still goes away.
                                    pb_dialogue.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(
                                int statusCode, Header[] headers,
                                String responseString, Throwable e) {
                            pb_dialogue.setVisibility(View.GONE);
                            // Error replies and connection failures show the same
                            // Message.Network_message as the offline branch.
                            Message.showmessage(getApplicationContext(), Message.Network_message);
                        }
                    });
        } else {
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(getApplicationContext(), Message.Network_message);
        }
    }

    /**
     * Returns true only when a default network exists and reports connected. getActiveNetworkInfo
     * returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Decodes two bundled images, one for the full background and one for the blur overlay. Any
     * exception, such as a missing asset, is raised before either setImageBitmap call, so both
     * views keep the images the layout gave them.
     */
    void setback() {
        try {
            AssetManager assetManager = this.getAssets();
            InputStream istr = assetManager.open("study_buddies/back.png");
            InputStream is1 = assetManager.open("faithback/faithpan.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            // Both streams are closed before the bitmaps are assigned, because decodeStream has
            // already read them fully.
            istr.close();
            is1.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_studyblur.setImageBitmap(bitmap2);
        } catch (Exception e) {

        }
    }

}
