/*
 * Runs the final stage of a faith level. Header texts come from Constant, the lock image is chosen
 * by Constant.faith_level_lockpos, and five checkboxes are mirrored into selectedOptions. In
 * onCreate the question board fades out at once. Then img_qback switches to the certificate and
 * fades in with the level name, and when that animation ends completefblevel reports the level to
 * the server and, on success, returns to Faithhomemain. Faith_queanstick_list can fill the
 * question, options and correctAnswers from the server, and updateuserscore posts one score point
 * before chaining into completefblevel.
 */
package com.fenririx.FaithBuilder;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaithquestiontickActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    ImageView faith_quepanback,iv_questage_lock,img_qback,iv_faithtick_footer;
    CheckBox chk_faith_op1,chk_faith_op2,chk_faith_op3,chk_faith_op4,chk_faith_op5;
    TextView tv_faithtich_que,tv_faithtick_timer,tv_faithquetick_que1,tv_faithquetick_que2,tv_faithquetick_que3,
            tv_faithquetick_que4,tv_faithquetick_que5,tv_lvl_no,tv_lvl_name,tv_lvl_stage,tv_certi_level;
    LinearLayout ll_questiontickbord;

    /**
     * Cancelled in onClick when non-null, and started by Faith_queanstick_list after the question
     * loads.
     */
    CountDownTimer countDownTimer;

    /**
     * Holds one parsed value per option, taken from the "answers" keys "1" to "5": index 0 holds
     * key "1", and so on.
     */
    int[] correctAnswers = new int[5];
    /**
     * Holds 1 while the matching checkbox is checked and 0 otherwise: index 0 follows
     * chk_faith_op1 and index 4 follows chk_faith_op5.
     */
    int[] selectedOptions = new int[5];

    ProgressBar pb_dialogue_faithque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_faithquestiontick);

        getSupportActionBar().hide();

        faith_quepanback=(ImageView)findViewById(R.id.faith_quepanback);

        chk_faith_op1=(CheckBox)findViewById(R.id.chk_faith_op1);
        chk_faith_op2=(CheckBox)findViewById(R.id.chk_faith_op2);
        chk_faith_op3=(CheckBox)findViewById(R.id.chk_faith_op3);
        chk_faith_op4=(CheckBox)findViewById(R.id.chk_faith_op4);
        chk_faith_op5=(CheckBox)findViewById(R.id.chk_faith_op5);

        tv_faithtich_que=(TextView)findViewById(R.id.tv_faithtich_que);
        tv_faithquetick_que1=(TextView)findViewById(R.id.tv_faithquetick_que1);
        tv_faithquetick_que2=(TextView)findViewById(R.id.tv_faithquetick_que2);
        tv_faithquetick_que3=(TextView)findViewById(R.id.tv_faithquetick_que3);
        tv_faithquetick_que4=(TextView)findViewById(R.id.tv_faithquetick_que4);
        tv_faithquetick_que5=(TextView)findViewById(R.id.tv_faithquetick_que5);

        tv_lvl_no=(TextView)findViewById(R.id.tv_lvl_no);
        tv_lvl_name=(TextView)findViewById(R.id.tv_lvl_name);
        tv_lvl_stage=(TextView)findViewById(R.id.tv_lvl_stage);
        tv_certi_level=(TextView)findViewById(R.id.tv_certi_level);

        // Hidden at first and faded in only when the certificate image starts to appear.
        tv_certi_level.setAlpha(0.0f);

        tv_lvl_no.setText(Constant.faith_level_no);
        tv_lvl_name.setText(Constant.faith_level_name);
        tv_lvl_stage.setText(Constant.faith_level_stage);

        // The certificate label repeats the level name shown in the header.
        tv_certi_level.setText(Constant.faith_level_name);

        iv_questage_lock=(ImageView)findViewById(R.id.iv_questage_lock);
        img_qback=(ImageView)findViewById(R.id.img_qback);
        // Starts as the pledge screen and is replaced by the certificate once the question board
        // has faded out.
        img_qback.setImageResource(R.drawable.thepledgescreen);

        tv_faithtick_timer=(TextView)findViewById(R.id.tv_faithtick_timer);

        iv_faithtick_footer=(ImageView)findViewById(R.id.iv_faithtick_footer);
        ll_questiontickbord=(LinearLayout)findViewById(R.id.ll_questiontickbord);

        pb_dialogue_faithque=(ProgressBar)findViewById(R.id.pb_dialogue_faithque) ;

        chk_faith_op1.setOnCheckedChangeListener(this);
        chk_faith_op2.setOnCheckedChangeListener(this);
        chk_faith_op3.setOnCheckedChangeListener(this);
        chk_faith_op4.setOnCheckedChangeListener(this);
        chk_faith_op5.setOnCheckedChangeListener(this);

        iv_faithtick_footer.setOnClickListener(this);

        // Only the values "1" to "4" pick an unlock image. Any other value leaves the image from
        // the layout.
        if(Constant.faith_level_lockpos.equals("1"))
        {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel1);
        }
        else if(Constant.faith_level_lockpos.equals("2"))
        {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel2);
        }
        else if(Constant.faith_level_lockpos.equals("3"))
        {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel3);
        }
        else if(Constant.faith_level_lockpos.equals("4"))
        {
            iv_questage_lock.setImageResource(R.drawable.unlocklevel4);
        }

        // All five options start unselected, matching the unchecked checkboxes.
        selectedOptions[0]=0;
        selectedOptions[1]=0;
        selectedOptions[2]=0;
        selectedOptions[3]=0;
        selectedOptions[4]=0;

        setback();

        // fade out the question board, then show the certificate and complete the level
        ll_questiontickbord.animate().alpha(0.0f).setDuration(1500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Fires 1500 ms after the board starts fading.
            @Override
            public void onAnimationEnd(Animator animator) {
                img_qback.setImageResource(R.drawable.biblecertificate);
                // The image fades in over 1000 ms, so completefblevel runs about 2500 ms after
                // onCreate. The label's 1500 ms fade starts with the image and is still running at
                // that point.
                img_qback.animate().alpha(1.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        tv_certi_level.animate().alpha(1.0f).setDuration(1500);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        completefblevel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onBackPressed() {

    }


    /**
     * Decodes the same asset background into faith_quepanback. Any exception is swallowed, so a
     * missing asset leaves the view blank.
     */
    void setback()
    {
        try {
            AssetManager assetManager = getAssets();
            InputStream istr = assetManager.open("faithback/faithback.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            faith_quepanback.setImageBitmap(bitmap);

        } catch (Exception e) {

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId())
        {

            case R.id.chk_faith_op1:
                if(chk_faith_op1.isChecked())
                {
                    selectedOptions[0]=1;
                }
                else
                {
                    selectedOptions[0]=0;
                }
                break;
            case R.id.chk_faith_op2:
                if(chk_faith_op2.isChecked())
                {
                    selectedOptions[1]=1;
                }
                else
                {
                    selectedOptions[1]=0;
                }
                break;
            case R.id.chk_faith_op3:
                if(chk_faith_op3.isChecked())
                {
                    selectedOptions[2]=1;
                }
                else
                {
                    selectedOptions[2]=0;
                }
                break;
            case R.id.chk_faith_op4:
                if(chk_faith_op4.isChecked())
                {
                    selectedOptions[3]=1;
                }
                else
                {
                    selectedOptions[3]=0;
                }
                break;
            case R.id.chk_faith_op5:
                if(chk_faith_op5.isChecked())
                {
                    selectedOptions[4]=1;
                }
                else
                {
                    selectedOptions[4]=0;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_faithtick_footer:
                // The timer may not exist yet, so it is only cancelled when set, before leaving
                // for Bible_main2.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startActivity(new Intent(FaithquestiontickActivity.this,Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();

                break;
        }
    }

    /**
     * Posts updateuserscore with ans as fkscoremakerid and a fixed score of "1". Failure is
     * ignored, and success goes on to completefblevel, so both requests run in order.
     */
    void updateuserscore(String ans)
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("action","updateuserscore");
        params.add("fkscoremakerid",ans);
        params.add("fkuserid", Constant.user_id);
        params.add("scorepoints","1");

        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                completefblevel();
            }
        });
    }

    /**
     * Sends the user id, lesson id and level from Constant. On success it opens Faithhomemain with
     * no transition and finishes; that screen's onResume then reloads the lesson list. On failure
     * or when offline, it shows the network message and stays on this screen.
     */
    void completefblevel()
    {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.add("action", "completefblevel");
            params.add("fkuserid", Constant.user_id);
            params.put("fklessionid", Constant.faith_level_sessionid);
            // The lock position string doubles as the lesson level id sent to the server.
            params.put("fklessionlevelid", Constant.faith_level_lockpos);

            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Message.showmessage(FaithquestiontickActivity.this, Message.Network_message);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    startActivity(new Intent(FaithquestiontickActivity.this, Faithhomemain.class));
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else {
            Message.showmessage(this, Message.Network_message);
        }
    }

    /**
     * Requests the final question for lesson id "1", fixed here rather than taken from Constant.
     */
    public void Faith_queanstick_list() {
        if (isNetworkAvailable()) {


            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(800000);

            RequestParams params = new RequestParams();
            params.put("action","getfbfinalquestion");
            params.put("fklessionid","1");

            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    pb_dialogue_faithque.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if(responseString!=null)
                    {
                        Log.d("res",responseString);
                        try {

                            JSONObject jObj = new JSONObject(responseString);
                            String res=jObj.getString("success");
                            Log.d("res",String.valueOf(res));

                            if(res.equals("true")) {


                                JSONArray resultsarray = jObj.getJSONArray("data");
                                // Every entry writes to the same views and answer slots, so with
                                // two entries the second one's question, options and answers are
                                // what remain.
                                for (int i=0;i<resultsarray.length();i++) {

                                    tv_faithtich_que.setText(resultsarray.getJSONObject(i).getString("question"));

                                    JSONObject options=resultsarray.getJSONObject(i).getJSONObject("options");

                                    tv_faithquetick_que1.setText(options.getString("1"));
                                    tv_faithquetick_que2.setText(options.getString("2"));
                                    tv_faithquetick_que3.setText(options.getString("3"));
                                    tv_faithquetick_que4.setText(options.getString("4"));
                                    tv_faithquetick_que5.setText(options.getString("5"));

                                    JSONObject answer=resultsarray.getJSONObject(i).getJSONObject("answers");

                                    // Each answer value comes as text and is converted with
                                    // Integer.parseInt, so "1" becomes 1.
                                    correctAnswers[0]=Integer.parseInt(answer.getString("1"));
                                    correctAnswers[1]=Integer.parseInt(answer.getString("2"));
                                    correctAnswers[2]=Integer.parseInt(answer.getString("3"));
                                    correctAnswers[3]=Integer.parseInt(answer.getString("4"));
                                    correctAnswers[4]=Integer.parseInt(answer.getString("5"));


                                }
                            }
                            else if(res.equals("false"))
                            {
                                pb_dialogue_faithque.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after the try, so the timer starts even when parsing failed.
                        countDownTimer.start();
                        pb_dialogue_faithque.setVisibility(View.GONE);

                    }
                }
            });
        }
        else
        {
            pb_dialogue_faithque.setVisibility(View.GONE);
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
