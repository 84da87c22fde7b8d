/*
 * Pager screen that shows shared quotes with a label line above each page. onCreate binds the
 * views, paints the asset backgrounds and installs an empty placeholder adapter. Every onResume
 * calls BibleReaderMain, which asks the server for items of type "2". On success it rebuilds two
 * parallel lists, notearray for page content and quateslabelarray for titles, then installs a
 * Biblenotelist adapter over notearray. The scroll listener and the prev/next buttons all read the
 * pager's current index and look it up in those lists, so the two lists must keep equal length and
 * order.
 */
package com.fenririx.Study_buddies;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Bible_reader.Biblenotelist;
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

public class Studdybuddy_bilbe_act extends AppCompatActivity {
    ImageView iv_prev, iv_next;
    ProgressDialog dialog;
    ProgressBar pb_dialogue;
    TextView tv_labelname;
    ViewPager viewPager_sd_notes;


    /**
     * Replaced by a new instance on every successful fetch.
     */
    Biblenotelist mAdapter;
    /**
     * Nothing in this class adds to this list, so it only backs the placeholder adapter shown
     * until the first reply arrives.
     */
    ArrayList<Study_buddies_notes> list_img;
    /**
     * notearray and quateslabelarray are filled together, so position i of one matches position i
     * of the other.
     */
    public ArrayList<String> notearray = new ArrayList<String>();
    public ArrayList<String> quateslabelarray = new ArrayList<String>();
    ImageView homenbackimg, iv_studyblur;

    /**
     * The annotation silences lint's API-level check for View.setOnScrollChangeListener, which the
     * platform added in API level 23.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_studdybuddy_notes_act);
        getSupportActionBar().hide();
        list_img = new ArrayList<Study_buddies_notes>();

        tv_labelname = (TextView) findViewById(R.id.tv_labelname);
        tv_labelname.setVisibility(View.VISIBLE);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        viewPager_sd_notes = (ViewPager) findViewById(R.id.viewPager_sd_notes);
        iv_prev = (ImageView) findViewById(R.id.iv_prev);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_studyblur = (ImageView) findViewById(R.id.iv_studyblur);

        dialog = new ProgressDialog(getApplicationContext());
        dialog.setCancelable(false);
        dialog.setMessage("Loading..");

        setback();

        // The placeholder adapter gives the pager something to show before the network reply
        // replaces it.
        Studdybuddy_notes notes = new Studdybuddy_notes(getApplicationContext(), list_img);
        viewPager_sd_notes.setAdapter(notes);
        // Fires on each scroll change of the pager, including swipes, and sets the header to the
        // label at the current page index. This depends on the adapter's pages and
        // quateslabelarray sharing positions, as built in BibleReaderMain.
        viewPager_sd_notes.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                if (viewPager_sd_notes.getCurrentItem() == 0) {
                    tv_labelname.setText(quateslabelarray.get(viewPager_sd_notes.getCurrentItem()));
                } else {
                    tv_labelname.setText(quateslabelarray.get(viewPager_sd_notes.getCurrentItem()));
                }

                // At the last page, index notearray.size() - 1, the label still comes from that
                // same position: with 3 quotes, page 2 shows label 2.
                if (viewPager_sd_notes.getCurrentItem() == notearray.size() - 1) {
                    tv_labelname.setText(quateslabelarray.get(viewPager_sd_notes.getCurrentItem()));
                } else {
                    tv_labelname.setText(quateslabelarray.get(viewPager_sd_notes.getCurrentItem()));

                }
            }
        });


        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("pgcitem", viewPager_sd_notes.getCurrentItem() + " ,  " + notearray.size());
                // The > 0 guard keeps the index from going below the first page.
                if (viewPager_sd_notes.getCurrentItem() > 0) {
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() - 1);
                }
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound comes from notearray, the list the adapter pages over. ViewPager
                // clamps a request past its last page, so at the end the pager stays where it is.
                if (viewPager_sd_notes.getCurrentItem() < notearray.size()) {
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Refetches each time the screen returns to the foreground, including the first start right
     * after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        BibleReaderMain();

    }

    public void BibleReaderMain() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // 60000 ms is a one-minute timeout.
            client.setTimeout(60000);

            RequestParams params = new RequestParams();
            params.put("action", "getshareinspiration");
            params.put("fkuserid", Constant.user_id);
            // Type "2" selects this screen's items, while the notes screen sends "1" with the same
            // action.
            params.put("type", "2");
            client.post(Constant.app_uri,
                    params, new TextHttpResponseHandler() {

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
                                        // Clearing first keeps repeated onResume fetches from
                                        // appending duplicate pages.
                                        quateslabelarray.clear();
                                        notearray.clear();
                                        // data is an array of arrays, and the nested loops flatten
                                        // it in order. For [[q1,q2],[q3]] the pager gets three
                                        // pages, q1, q2 and q3, with labels at indices 0, 1 and 2.
                                        JSONArray resultsarray = jObj.getJSONArray("data");
                                        for (int i = 0; i < resultsarray.length(); i++) {
                                            JSONArray biblearay = resultsarray.getJSONArray(i);
                                            for (int j = 0; j < biblearay.length(); j++) {
                                                notearray.add(biblearay.getJSONObject(j)
                                                        .getString("quote"));
                                                quateslabelarray.add(biblearay.getJSONObject(j)
                                                        .getString("label"));
                                            }

                                        }
                                        // Installing a new adapter instead of notifying the old
                                        // one resets the pager to page 0, which is why the label
                                        // for index 0 is set next.
                                        mAdapter = new Biblenotelist(Studdybuddy_bilbe_act.this, notearray);
                                        viewPager_sd_notes.setAdapter(mAdapter);
                                        // The guard covers an empty data array, which produces no
                                        // label.
                                        if (!quateslabelarray.isEmpty())
                                            tv_labelname.setText(quateslabelarray.get(0));
                                        pb_dialogue.setVisibility(View.GONE);
                                    } else if (res.equals("false")) {
                                        pb_dialogue.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    // A parse error here only logs, so the spinner stays visible.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(
                                int statusCode, Header[] headers,
                                String responseString, Throwable e) {
                            // HTTP or connection failures only hide the spinner, and no message is
                            // shown, unlike the offline branch.
                            pb_dialogue.setVisibility(View.GONE);
                        }
                    });

        } else {
            pb_dialogue.setVisibility(View.GONE);
            // This call passes the activity as context, where the notification screen passes the
            // application context.
            Message.showmessage(this, Message.Network_message);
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
     * Loads the same two bundled backgrounds as the notification screen. An exception raised
     * before the setImageBitmap calls leaves both views as the layout defined them.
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
