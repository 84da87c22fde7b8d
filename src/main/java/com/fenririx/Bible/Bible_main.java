/*
 * Runs a timed fact-and-quiz screen. callQuestion posts to the server, fills the reading text, the
 * question and the answer list, and starts a 20-second timer. When the timer ends, or the reading
 * text is tapped, showquestion fades from the reading panel to the question panel. A tap on an
 * option goes to checkans, which compares the option's 1-based position with the server's answer.
 * It posts a score when they match, shows a win or try-again panel, then opens Bible_main2 and
 * finishes. Separately, the open button fans eight images out and back, using the remove flag to
 * pick the direction.
 */
package com.fenririx.Bible;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bible_main extends AppCompatActivity implements View.OnClickListener{
    /**
     * True while the eight images are gathered in; each press of the open button checks it to
     * choose between fanning out and gathering back, then flips it.
     */
    boolean remove = true;
    ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    Button open;
    ImageView iv_bible_back,imgeset_scrwin;
    TextView tv_read1;
    TextView tv_question;
    RelativeLayout rl_reding,rl_question,rl_winornot;
    ListView list_options;
    LinearLayout ll_chk_opn_available;
    Animation animation;
    /**
     * Holds the latest 20-second countdown; showquestion cancels it so that an early tap does not
     * lead to a second showquestion call when the timer finishes.
     */
    CountDownTimer ct;
    /**
     * The server's "trueans" value, compared as a string with the 1-based position of the tapped
     * row, so it must arrive as a bare number such as "2" to ever match.
     */
    String apians;
    /**
     * Answer texts in server order, shared with MyListAdapter; callQuestion only appends, so a
     * second successful response would add its options after the first set.
     */
    ArrayList<String> ansopt = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android requires window features to be requested
        // before content is added and throws otherwise.
        Makefullscreen();
        setTheme(R.style.NoActionbarTheme);
        setContentView(R.layout.activity_bible_main);


        iv_bible_back = (ImageView)findViewById(R.id.iv_bible_back);
        rl_reding= (RelativeLayout)findViewById(R.id.rl_reding);
        rl_question= (RelativeLayout)findViewById(R.id.rl_question);
        rl_winornot= (RelativeLayout)findViewById(R.id.rl_winornot);
        list_options = (ListView)findViewById(R.id.list_options);
        ll_chk_opn_available= (LinearLayout)findViewById(R.id.ll_chk_opn_available);

        tv_read1 = (TextView)findViewById(R.id.tv_read1);
        tv_question = (TextView)findViewById(R.id.tv_question);

        Typeface dk_johnbrown = Typeface.createFromAsset(getAssets(), "font/dk_johnbrown.otf");

        tv_read1.setTypeface(dk_johnbrown);
        tv_question.setTypeface(dk_johnbrown);
        animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        img1 = (ImageView)findViewById(R.id.img1);
        img2 = (ImageView)findViewById(R.id.img2);
        img3 = (ImageView)findViewById(R.id.img3);
        img4 = (ImageView)findViewById(R.id.img4);
        img5 = (ImageView)findViewById(R.id.img5);
        img6 = (ImageView)findViewById(R.id.img6);
        img7 = (ImageView)findViewById(R.id.img7);
        img8 = (ImageView)findViewById(R.id.img8);
        open = (Button)findViewById(R.id.open);
        // All eight images start hidden with no translation, so the first press of open animates
        // them outward from their layout positions.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img4.setVisibility(View.INVISIBLE);
        img5.setVisibility(View.INVISIBLE);
        img6.setVisibility(View.INVISIBLE);
        img7.setVisibility(View.INVISIBLE);
        img8.setVisibility(View.INVISIBLE);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);
        img7.setOnClickListener(this);
        img8.setOnClickListener(this);

        tv_read1.setOnClickListener(this);
        rl_winornot.setOnClickListener(this);
        // A 2 ms fade to alpha 0 hides the question panel almost at once while keeping it laid
        // out, so showquestion can later fade it back to 1.
        rl_question.animate().setDuration(2).alpha(0f);
        // The result panel stays out of the layout until checkans makes it visible.
        rl_winornot.setVisibility(View.GONE);
        //----------------------------- Set Background Image ----------------------
        try {
            // If opening or reading the asset throws, the catch returns from onCreate, so
            // callQuestion, the option listener and the open button listener are never set up.
            InputStream istr = getAssets().open("bibleimage/bible_back.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            iv_bible_back.setImageBitmap(bitmap);
        } catch (Exception e) { return; }

        // The request is asynchronous, so the option list is empty until the response arrives; the
        // item listener below is attached before any row can exist.
        callQuestion();
        list_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are 0-based while the answer key is 1-based; tapping the third row gives
                // position 2, which is sent as "3".
                checkans(""+(position+1));

            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fan out: each image moves left or right and upward by its own dimension pair and
                // fades to alpha 1 over 500 ms. Images 1 and 8, 2 and 7, 3 and 6, and 4 and 5 use
                // the same dimensions with opposite X signs, so the layout is mirrored.
                if(remove){
                    img1.animate().translationX(-getResources().getDimension(R.dimen.onetwosix)).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img2.animate().translationX(-getResources().getDimension(R.dimen.oneonezero)).translationY(-getResources().getDimension(R.dimen.eightzero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img3.animate().translationX(-getResources().getDimension(R.dimen.sevenfive)).translationY(-getResources().getDimension(R.dimen.onetwozero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img4.animate().translationX(-getResources().getDimension(R.dimen.twoeight)).translationY(-getResources().getDimension(R.dimen.onethreezero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img5.animate().translationX(getResources().getDimension(R.dimen.twofive)).translationY(-getResources().getDimension(R.dimen.onethreezero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img6.animate().translationX(getResources().getDimension(R.dimen.sevenfive)).translationY(-getResources().getDimension(R.dimen.onetwozero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img7.animate().translationX(getResources().getDimension(R.dimen.oneonezero)).translationY(-getResources().getDimension(R.dimen.eightzero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img8.animate().translationX(getResources().getDimension(R.dimen.onetwosix)).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(1f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    remove = false;
                }else{
                    // Gather back: X returns to 0, but Y goes to the same raised offset for all
                    // eight images rather than 0, so they converge on one point above their start
                    // while fading to alpha 0.
                    img1.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img2.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img3.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img4.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img5.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img6.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img7.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    img8.animate().translationX(0).translationY(-getResources().getDimension(R.dimen.fourzero)).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500).start();
                    remove = true;
                }
            }
        });
    }
    /**
     * Posts the "getquickfact" action. On a "true" success it shows the fact description, saves
     * its pkfactid in the private "data" preferences, and starts the same 20-second timer as
     * callQuestion. Network failures are ignored, and JSON errors appear as a toast.
     */
    void callread(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params= new RequestParams();

        params.add("action","getquickfact");
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
            @Override
            public void onSuccess(int i, Header[] headers, String res) {

                try {
                    JSONObject obj = new JSONObject(res);
                    if(obj.getString("success").equals("true")){
                        JSONObject objdata = obj.getJSONObject("fact");

                        String pkfactid = objdata.getString("pkfactid");
                        String description = objdata.getString("description");

                        tv_read1.setText(description);
                        SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
                        // apply writes in the background, so the value is visible in memory at
                        // once but may not be on disk yet.
                        sp.edit().putString("pkfactid",pkfactid).apply();

                        // switch to the question after 20 seconds of reading
                        ct = new CountDownTimer(20000, 1000) {

                            // Ticks every 1000 ms do nothing; only onFinish matters.
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                showquestion();
                            }

                        }.start();


                    }
                } catch (Exception e) {
                    Toast.makeText(Bible_main.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Posts the "getquickfactquestion" action with the current user id. Only the first element of
     * the "data" array is read. An empty array or a missing key throws inside the try and is shown
     * as a toast, leaving the screen without options or a timer.
     */
    void callQuestion(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params= new RequestParams();

        params.add("action","getquickfactquestion");
        params.add("fkuserid", Constant.user_id);
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
            @Override
            public void onSuccess(int i, Header[] headers, String res) {

                try {
                    JSONObject obj = new JSONObject(res);
                    String res1 = obj.getString("success");
                    if(res1.equals("true")){
                        JSONArray objfact = obj.getJSONArray("data");

                        // The question, description, answers and trueans all come from element 0;
                        // any other elements are ignored.
                        String Question = objfact.getJSONObject(0).getString("question");

                        String description = objfact.getJSONObject(0).getString("description");
                        String objans = objfact.getJSONObject(0).getString("answers");
                        // strip the JSON array brackets and quotes, leaving a comma separated list
                        objans = objans.replaceAll("\\[|\\]","");
                        objans = objans.replace("\"","");
                        Log.d("objans",objans);
                        String[] answers = objans.split(",");

                        tv_read1.setText(description);
                        tv_question.setText(Question);
                        // Appends in order, so row position matches the option's place in the
                        // server list, which is what the 1-based comparison in checkans relies on.
                        for(int num=0; num<answers.length; num++){
                            ansopt.add(answers[num]);
                        }
                        apians = objfact.getJSONObject(0).getString("trueans");
                        // The adapter gets the same list instance as the field, so its row count
                        // and texts follow ansopt.
                        MyListAdapter adapter = new MyListAdapter(Bible_main.this, ansopt);
                        list_options.setAdapter(adapter);

                        // Starts the reading phase only after the options are in place; if the
                        // text is tapped first, showquestion cancels this timer.
                        ct = new CountDownTimer(20000, 1000) {
                            public void onTick(long millisUntilFinished) { }
                            public void onFinish() {
                                showquestion();

                            }

                        }.start();
                    }
                } catch (Exception e) {
                    Toast.makeText(Bible_main.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Cancels any running countdown so a tap and the timer cannot both switch screens. The reading
     * panel is hidden at once while its alpha animates to 0 over 1500 ms, and ll_chk_opn_available
     * becomes visible when that animation ends. The question panel fades to full opacity over the
     * same 1500 ms.
     */
    void showquestion(){
        if(ct != null)
        ct.cancel();
        rl_reding.animate().setDuration(1500).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ll_chk_opn_available.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rl_reding.setVisibility(View.INVISIBLE);
        rl_question.animate().setDuration(1500).alpha(1f);
    }



    /**
     * Both outcomes dim the question panel to 0.2, show the result panel with a different
     * drawable, and animate its alpha to 1 over 2000 ms. When that ends, they open Bible_main2
     * with a cross-fade and finish this screen. Only a match posts the score and starts the shared
     * fade-in Animation.
     */
    void checkans(String ans){
        if(ans.equals(apians)){
            // The score request is sent before navigation but not awaited; the screen changes
            // after 2 s whether or not the post succeeds.
            updateuserscore(ans);
            rl_question.setAlpha(0.2f);
            rl_winornot.setVisibility(View.VISIBLE);
            rl_winornot.setBackgroundResource(R.drawable.scorewin);
            rl_winornot.animate().alpha(1f).setDuration(2000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(Bible_main.this,Bible_main2.class));
                    Bible_main.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // This starts the Animation loaded in onCreate; its listener, if any, is the one
            // installed by the most recent onClick.
            animation.start();
        }
        else{
            // A wrong answer, or a row tapped before apians is set, takes this branch, because the
            // comparison is against a null or different string.
            rl_question.setAlpha(0.2f);
            rl_winornot.setVisibility(View.VISIBLE);
            rl_winornot.setBackgroundResource(R.drawable.nexttime);
            rl_winornot.animate().alpha(1f).setDuration(2000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(Bible_main.this,Bible_main2.class));
                    Bible_main.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }
    /**
     * Posts a fixed fkscoremakerid of "1" and scorepoints of "1" for the current user. The
     * response and failures are both ignored.
     */
    void updateuserscore(String ans){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params= new RequestParams();

        params.add("action","updateuserscore");
        params.add("fkscoremakerid", "1");
        params.add("fkuserid", Constant.user_id);
        params.add("scorepoints", "1");
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
            @Override
            public void onSuccess(int i, Header[] headers, String res) {

            }
        });
    }

    private void Makefullscreen() {

        // Removes the title bar and sets the fullscreen window flag; both steps rely on being
        // called before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Receives clicks from the eight images, the reading text and the result panel, but only the
     * reading text has a case: it skips the rest of the 20-second wait. Every click, whichever
     * view it comes from, then replaces the listener on the shared fade-in Animation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read1:
                showquestion();
                break;


        }
        // Once the Animation runs, the result panel is shown and made unclickable at its start and
        // made clickable again at its end. A background thread then waits 2 s before opening
        // Bible_main2 and finishing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_winornot.setVisibility(View.VISIBLE);
                rl_winornot.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_winornot.setClickable(true);

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            startActivity(new Intent(Bible_main.this,Bible_main2.class));
                            Bible_main.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                        catch (Exception e) {
                        }

                    }
                }).start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

    }

    /**
     * Builds one row per answer option from row_biblequickfectquestion, showing the option text in
     * tv_option.
     */
    public class MyListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        /**
         * The same list passed to super, so get(position) here always lines up with the count the
         * ListView uses.
         */
        ArrayList<String> ansopt;


        public MyListAdapter(Activity context, ArrayList<String> ansopt) {
            super(context, R.layout.row_biblequickfectquestion, ansopt);

            this.context = context;
            this.ansopt=ansopt;

        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated for every call rather than reusing the recycled view. With a
            // null parent, the attach flag has no effect and the row's own root is returned.
            View rowView= inflater.inflate(R.layout.row_biblequickfectquestion, null,true);

            TextView tv_option = (TextView) rowView.findViewById(R.id.tv_option);
            tv_option.setText(ansopt.get(position));

            return rowView;
        }
    }
}
