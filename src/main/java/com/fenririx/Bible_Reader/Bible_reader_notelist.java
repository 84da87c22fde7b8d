/*
 * Shows the quotes of one Bible-reading lesson level as vertical pages, each with a label above
 * it, and tells the server the level is complete once the last page is reached. onCreate binds the
 * views, picks the lock image from Constant.bible_rd_buttonposition and installs a scroll
 * listener, then starts the quote request (BibleReaderMain) and loads the background images
 * (setback). The request fills notearray and quateslabelarray in step, so index i of one matches
 * index i of the other, and then installs the pager adapter. The scroll listener reads both lists
 * by the pager's current index, and the up and down arrows move that index by one through getItem.
 */
package com.fenririx.Bible_Reader;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Bible_reader.Biblenotelist;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;
import com.fenririx.Utils.Constant;
import com.fenririx.Utils.VerticalViewPager;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bible_reader_notelist extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pager whose pages come from a Biblenotelist adapter built over notearray; its current index
     * drives the label and arrow visibility.
     */
    VerticalViewPager vp_bible_notelist;
    ImageView iv_biblenotesback;

    ImageView iv_questage_lock;
    ImageView iv_up;
    ImageView iv_down;
    ProgressBar pb_dialogue;
    ImageView iv_binotelistreader_footer;
    ImageView iv_bibleblur;
    TextView tv_labelname;
    TextView tv_lvl_no;
    TextView tv_lvl_name;
    TextView tv_lvl_stage;

    /**
     * notearray holds one quote per page and quateslabelarray the matching label at the same
     * index; both are cleared and refilled together in BibleReaderMain.
     */
    public ArrayList<String> notearray = new ArrayList<String>();
    public ArrayList<String> quateslabelarray = new ArrayList<String>();
    Biblenotelist mAdapter;
    /**
     * Set to true just before the completion request and reset only on failure, so after a
     * successful post later arrivals at the last page send nothing, while a failed post lets the
     * next one retry.
     */
    boolean levelcompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bible_reader_list);
        getSupportActionBar().hide();

        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_down = (ImageView) findViewById(R.id.iv_down);
        vp_bible_notelist = (VerticalViewPager) findViewById(R.id.vp_bible_notelist);
        // Keeps one neighbouring page on each side built.
        vp_bible_notelist.setOffscreenPageLimit(1);
        iv_biblenotesback = (ImageView) findViewById(R.id.iv_biblenotesback);
        iv_questage_lock = (ImageView) findViewById(R.id.iv_questage_lock);
        iv_bibleblur = (ImageView) findViewById(R.id.iv_bibleblur);
        iv_binotelistreader_footer = (ImageView) findViewById(R.id.iv_binotelistreader_footer);
        tv_labelname = (TextView) findViewById(R.id.tv_labelname);
        tv_lvl_no = (TextView) findViewById(R.id.tv_lvl_no);
        tv_lvl_name = (TextView) findViewById(R.id.tv_lvl_name);
        tv_lvl_stage = (TextView) findViewById(R.id.tv_lvl_stage);

        // Level number, name and stage are shown as held in Constant; nothing in this class
        // changes them.
        tv_lvl_no.setText(Constant.biblerd_level_no);
        tv_lvl_name.setText(Constant.biblerd_level_name);
        tv_lvl_stage.setText(Constant.biblerd_level_stage);
        iv_binotelistreader_footer.setOnClickListener(this);
        iv_up.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        // Values "1" to "4" choose one of four unlock images; any other value leaves the image set
        // by the layout.
        if (Constant.bible_rd_buttonposition.equals("1")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel1);
        } else if (Constant.bible_rd_buttonposition.equals("2")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel2);
        } else if (Constant.bible_rd_buttonposition.equals("3")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel3);
        } else if (Constant.bible_rd_buttonposition.equals("4")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel4);
        }
        // The down arrow leads to the previous page, so it is hidden on the first page.
        if (vp_bible_notelist.getCurrentItem() == 0) {
            iv_down.setVisibility(View.GONE);
        } else {
            iv_down.setVisibility(View.VISIBLE);
        }
        // On every scroll the label follows the current page, the down arrow hides on page 0 and
        // the up arrow hides on the last page; for example with three quotes, index 2 equals size
        // - 1, which hides the up arrow and calls completebiblereadinglevel.
        vp_bible_notelist.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (vp_bible_notelist.getCurrentItem() == 0) {
                    tv_labelname.setText(quateslabelarray.get(vp_bible_notelist.getCurrentItem()));
                    iv_down.setVisibility(View.INVISIBLE);
                } else {
                    tv_labelname.setText(quateslabelarray.get(vp_bible_notelist.getCurrentItem()));
                    iv_down.setVisibility(View.VISIBLE);
                }
                // With a single quote, index 0 is both first and last, so both arrows hide and
                // completion is requested at once.
                if (vp_bible_notelist.getCurrentItem() == notearray.size() - 1) {
                    completebiblereadinglevel();
                    tv_labelname.setText(quateslabelarray.get(vp_bible_notelist.getCurrentItem()));
                    iv_up.setVisibility(View.INVISIBLE);
                } else {
                    tv_labelname.setText(quateslabelarray.get(vp_bible_notelist.getCurrentItem()));
                    iv_up.setVisibility(View.VISIBLE);
                }
            }
        });
        BibleReaderMain();
        setback();
    }

    /**
     * Decodes two asset PNGs, one for the page background and one for the blur overlay.
     */
    public void setback() {
        InputStream is = null;
        InputStream isblur = null;
        AssetManager assetManager = getAssets();
        try {
            is = assetManager.open("basecampimg/biblebg.png");
            isblur = assetManager.open("faithback/faithpan.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Bitmap bitmap1 = BitmapFactory.decodeStream(isblur);
        try {
            is.close();
            isblur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_biblenotesback.setImageBitmap(bitmap);
        iv_bibleblur.setImageBitmap(bitmap1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to Bible_main2 with a fade and finishes this activity, so back does not
            // return here.
            case R.id.iv_binotelistreader_footer:
                Intent homeintent = new Intent(this, Bible_main2.class);
                startActivity(homeintent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            // Down moves to the previous page (index - 1) and up to the next (index + 1),
            // animated.
            case R.id.iv_down:
                vp_bible_notelist.setCurrentItem(getItem(-1), true);
                break;
            case R.id.iv_up:
                vp_bible_notelist.setCurrentItem(getItem(+1), true);
                break;
            default:
                break;
        }
    }

    /**
     * Offset from the current page, e.g. current 2 with i = -1 gives 1.
     */
    private int getItem(int i) {
        return vp_bible_notelist.getCurrentItem() + i;
    }

    /**
     * Posts the completion for the user, lesson (bible_rd_rowposition) and level
     * (bible_rd_buttonposition); skipped when offline or when levelcompleted is already true.
     */
    void completebiblereadinglevel() {
        if (isNetworkAvailable() && !levelcompleted) {
            // Set before the request is sent, so further scroll events on the last page while it
            // is in flight do not post again.
            levelcompleted = true;
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.add("action", "completebiblereadinglevel");
            params.add("fkuserid", Constant.user_id);
            params.put("fklessionid", Constant.bible_rd_rowposition);
            params.put("fklessionlevelid", Constant.bible_rd_buttonposition);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Clearing the flag lets the next arrival at the last page send the request
                    // again.
                    levelcompleted = false;
                }
            });

        }
    }

    /**
     * Requests the quotes for the lesson and level held in Constant, with a 60-second timeout, and
     * fills the pager from the reply.
     */
    public void BibleReaderMain() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            RequestParams params = new RequestParams();
            params.put("action", "getbiblelessonsquotes");
            params.put("fklessionid", Constant.bible_rd_rowposition);
            params.put("fklessionlevelid", Constant.bible_rd_buttonposition);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null) {
                        Log.d("res", responseString);
                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            String res = jObj.getString("success");
                            Log.d("res", String.valueOf(res));
                            // On "true" both lists are cleared and refilled from each entry's
                            // "quote" and "label"; on "false" only the spinner is hidden and the
                            // lists keep their earlier contents.
                            if (res.equals("true")) {
                                quateslabelarray.clear();
                                notearray.clear();
                                JSONArray resultsarray = jObj.getJSONArray("data");
                                for (int i = 0; i < resultsarray.length(); i++) {
                                    notearray.add(resultsarray.getJSONObject(i).getString("quote"));
                                    quateslabelarray.add(resultsarray.getJSONObject(i).getString("label"));
                                }

                            } else if (res.equals("false")) {
                                pb_dialogue.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is rebuilt whether parsing succeeded or not, over whatever
                        // notearray holds at this point.
                        mAdapter = new Biblenotelist(Bible_reader_notelist.this, notearray);
                        vp_bible_notelist.setAdapter(mAdapter);
                        // The first page's label is set here because no scroll event has fired
                        // yet.
                        if (!quateslabelarray.isEmpty()) {
                            tv_labelname.setText(quateslabelarray.get(0));
                        }
                        pb_dialogue.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    pb_dialogue.setVisibility(View.GONE);
                }
            });

        } else {
            // Offline, the spinner is hidden and a network message shown; the pager stays without
            // an adapter.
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
