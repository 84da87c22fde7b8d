/*
 * Full-screen activity that pages vertically through the quotes of one lesson at one level, both
 * read from Constant. onCreate fills the level header from the Constant.biblerd_level_ fields,
 * picks a lock icon from the level number, wires the arrows and the scroll listener, then posts
 * the request. The response fills notearray with quote texts for the pager adapter and
 * quateslabelarray with each page's label, index for index. The scroll listener and the up and
 * down arrows keep the label text and arrow visibility in step with the current page.
 */
package com.fenririx.share_insp;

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

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share_biblenotes extends AppCompatActivity implements View.OnClickListener {


    ImageView homenbackimg, iv_shareblur, iv_binotelistreader_footer, iv_down, iv_up, iv_questage_lock;
    Biblenotelist adapter;
    TextView tv_lvl_no,iv_share_bible, tv_labelname, tv_lvl_name, tv_lvl_stage;
    /**
     * Quote texts handed to the adapter; its size also decides which page counts as last.
     */
    ArrayList<String> notearray;
    ProgressBar pb_dialogue;
    VerticalViewPager vp_share_notelist;
    /**
     * Parallel to notearray: entry i is the label shown while page i is current, and both are
     * cleared and refilled together.
     */
    public ArrayList<String> quateslabelarray=new ArrayList<String>();





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_biblenotes);
        getSupportActionBar().hide();
        notearray = new ArrayList<String>();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);
        iv_binotelistreader_footer = (ImageView) findViewById(R.id.iv_binotelistreader_footer);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        iv_share_bible = (TextView) findViewById(R.id.iv_share_bible);
        iv_share_bible.setOnClickListener(this);
        iv_down = (ImageView) findViewById(R.id.iv_down);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_binotelistreader_footer.setOnClickListener(this);
        tv_labelname = (TextView) findViewById(R.id.tv_labelname);
        tv_lvl_no = (TextView) findViewById(R.id.tv_lvl_no);
        tv_lvl_name = (TextView) findViewById(R.id.tv_lvl_name);
        tv_lvl_stage = (TextView) findViewById(R.id.tv_lvl_stage);
        iv_questage_lock = (ImageView) findViewById(R.id.iv_questage_lock);
        vp_share_notelist = (VerticalViewPager) findViewById(R.id.vp_share_notelist);

        iv_down.setOnClickListener(this);
        iv_up.setOnClickListener(this);

        tv_lvl_no.setText(Constant.biblerd_level_no);
        tv_lvl_name.setText(Constant.biblerd_level_name);
        tv_lvl_stage.setText(Constant.biblerd_level_stage);
        // bible_rd_buttonposition must be non-null here; "1" to "4" choose the matching
        // unlocked-level image, and other values keep the layout's default. The same value is sent
        // below as the level id.
        if (Constant.bible_rd_buttonposition.equals("1")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel1);

        } else if (Constant.bible_rd_buttonposition.equals("2")) {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel2);

        } else if (Constant.bible_rd_buttonposition.equals("3")) {

            iv_questage_lock.setImageResource(R.drawable.unlocklevel3);

        } else if (Constant.bible_rd_buttonposition.equals("4")) {

            iv_questage_lock.setImageResource(R.drawable.unlocklevel4);
        }

        // Runs before the quotes arrive, so it only sets the starting state: on page 0 the down
        // arrow is removed from the layout.
        if (vp_share_notelist.getCurrentItem() == 0) {

            iv_down.setVisibility(View.GONE);
        } else {
            iv_down.setVisibility(View.VISIBLE);
        }


        // Fires on scroll changes. Each call sets the label for the current page, hides the down
        // arrow on the first page and hides the up arrow on the last. It relies on
        // quateslabelarray having an entry for the current index.
        vp_share_notelist.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                if (vp_share_notelist.getCurrentItem() == 0) {

                    tv_labelname.setText(quateslabelarray.get(vp_share_notelist.getCurrentItem()));
                    iv_down.setVisibility(View.INVISIBLE);
                } else {

                    tv_labelname.setText(quateslabelarray.get(vp_share_notelist.getCurrentItem()));
                    iv_down.setVisibility(View.VISIBLE);
                }

                // With three quotes page 2 is last, so up is hidden there; on page 0 down is
                // hidden and up shown; on page 1 both show.
                if (vp_share_notelist.getCurrentItem() == notearray.size() - 1){
                    tv_labelname.setText(quateslabelarray.get(vp_share_notelist.getCurrentItem()));
                    iv_up.setVisibility(View.INVISIBLE);
                }else{
                    tv_labelname.setText(quateslabelarray.get(vp_share_notelist.getCurrentItem()));
                    iv_up.setVisibility(View.VISIBLE);
                }


            }
        });


        // The request is asynchronous, so setback runs right after it is sent and the pager is
        // filled later in onSuccess.
        BibleReaderMain();
        setback();




    }

    /**
     * Loads the same two asset images as the other share screens; any exception is swallowed and
     * leaves both unset.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_binotelistreader_footer:
                startActivity(new Intent(Share_biblenotes.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            // Down moves one page back and up moves one page forward, both animated; from page 2,
            // down goes to 1 and up goes to 3.
            case R.id.iv_down:
                vp_share_notelist.setCurrentItem(getItem(-1), true);

                break;

            case R.id.iv_up:
                vp_share_notelist.setCurrentItem(getItem(1), true);
                break;
            case R.id.iv_share_bible:
                // Opens Share_talk_intent without finishing, so going back returns to these
                // quotes.
                startActivity(new Intent(Share_biblenotes.this, Share_talk_intent.class).putExtra("type", "More"));
                break;
        }
    }


    /**
     * Offset from the current page: -1 for the previous one, +1 for the next.
     */
    private int getItem(int i) {
        return vp_share_notelist.getCurrentItem() + i;
    }


    public void BibleReaderMain() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // A timeout of 60000 ms, that is 60 seconds.
            client.setTimeout(60000);
            RequestParams params = new RequestParams();
            params.put("action", "getbiblelessonsquotes");
            // The lesson and level ids come from Constant, so both must be set before this screen
            // starts.
            params.put("fklessionid", Constant.bible_rd_rowposition);
            params.put("fklessionlevelid", Constant.bible_rd_buttonposition);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    pb_dialogue.setVisibility(View.GONE);
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null) {
                        Log.d("res", responseString);

                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            String res = jObj.getString("success");
                            Log.d("res", String.valueOf(res));
                            // Only "true" replaces the pages; "false" just hides the bar, and any
                            // other value keeps the old lists before the adapter is rebuilt below.
                            if (res.equals("true")) {
                                // Both lists are cleared together so their indexes stay aligned.
                                quateslabelarray.clear();
                                notearray.clear();
                                JSONArray resultsarray = jObj.getJSONArray("data");
                                for (int i = 0; i < resultsarray.length(); i++) {
                                    // The quote is added before the label is read, so an entry
                                    // without a label throws here and leaves notearray one item
                                    // longer than quateslabelarray.
                                    notearray.add(resultsarray.getJSONObject(i).getString("quote"));
                                    quateslabelarray.add(resultsarray.getJSONObject(i).getString("label"));
                                 }
                            } else if (res.equals("false")) {
                                pb_dialogue.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // On a parse error the items read so far remain and are still given to
                            // the adapter below.
                            e.printStackTrace();
                        }
                        // A new adapter is installed after every non-null response, so the pager
                        // shows the current contents of notearray, possibly none.
                        adapter = new Biblenotelist(Share_biblenotes.this, notearray);
                        vp_share_notelist.setAdapter(adapter);
                        // no label to show when the server returned no quotes
                        if (!quateslabelarray.isEmpty()) {
                            tv_labelname.setText(quateslabelarray.get(0));
                        }
                        pb_dialogue.setVisibility(View.GONE);
                    }


                }


            });
        } else {
            // Offline: nothing is sent, the bar is hidden and the shared network message is shown.
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);

        }


    }

    /**
     * True only for an active network that reports itself connected, looked up through the
     * application context.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
