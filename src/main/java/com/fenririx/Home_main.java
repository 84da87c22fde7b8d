/*
 * Runs the home screen: it shows a background picked from a comma-separated string resource, opens
 * one feature screen per tapped icon, and logs out by clearing the "PREFERENCE" store. On create,
 * when Constant.countAppOpens returns 5, a timed quiz popup is inflated into relative_popup and
 * filled from a "pinchallengesquestions" POST. The question's type picks the flow. Type "1" is
 * decided by a single row tap, and type "2" by which rows are ticked when the 10-second
 * CountDownTimer ends. Either way true_Ans or false_Ans fades out a result image, and
 * pinchallengesans posts the outcome for the lesson id stored in fklessionid.
 */
package com.fenririx;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Allthing.AllthingMain;
import com.fenririx.AppController.HDImageView;
import com.fenririx.Bible.Bible_main;
import com.fenririx.Bible_Reader.Bible_readermain;
import com.fenririx.FaithBuilder.Faithhomemain;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.Notes.NotesMain;
import com.fenririx.Pin.Pin_main;
import com.fenririx.Study_buddies.Study_buddies_list;
import com.fenririx.Utils.Constant;
import com.fenririx.share_insp.Share_insp_main;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home_main extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_bible, iv_study_guides, iv_share, iv_study_buddies, iv_basecamplogo, iv_notes, iv_win, iv_all_things, iv_points;
    TextView tv_main_logout;
    Typeface cafenero;
    TimerTask doAsynchronousTask;
    RelativeLayout relative_popup;

    HDImageView homenbackimg;
    String pos = "";
    public static String[] images_array;

    int count = 0;
    Handler handler = new Handler();
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if requestWindowFeature is called
        // once content has been added to the window.
        Makefullscreen();
        setTheme(R.style.NoActionbarTheme);
        setContentView(R.layout.activity_home_main);

        homenbackimg = (HDImageView) findViewById(R.id.homenbackimg);

        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");

        relative_popup = (RelativeLayout) findViewById(R.id.relative_popup);
        iv_bible = (ImageView) findViewById(R.id.iv_bible);
        iv_study_guides = (ImageView) findViewById(R.id.iv_study_guides);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_study_buddies = (ImageView) findViewById(R.id.iv_study_buddies);
        iv_basecamplogo = (ImageView) findViewById(R.id.iv_basecamplogo);
        iv_notes = (ImageView) findViewById(R.id.iv_notes);
        iv_win = (ImageView) findViewById(R.id.iv_win);
        iv_all_things = (ImageView) findViewById(R.id.iv_all_things);
        iv_points = (ImageView) findViewById(R.id.iv_points);

        tv_main_logout = (TextView) findViewById(R.id.tv_main_logout);
        tv_main_logout.setTypeface(cafenero);


        iv_bible.setOnClickListener(this);
        iv_study_guides.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_study_buddies.setOnClickListener(this);
        iv_basecamplogo.setOnClickListener(this);
        iv_notes.setOnClickListener(this);
        iv_win.setOnClickListener(this);
        iv_all_things.setOnClickListener(this);
        iv_points.setOnClickListener(this);
        tv_main_logout.setOnClickListener(this);

        ans_list = new ArrayList<>();

        // "back" holds a decimal index into images_array, stored as text; an empty string means
        // none has been saved yet.
        pos = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("back", "");

        // The user id comes from the separate "data" store, which logout does not clear, and is
        // shared through Constant for both POST requests below.
        Constant.user_id = getSharedPreferences("data", MODE_PRIVATE).getString("uid", "");

        // Each comma-separated entry names an asset; spaces are stripped below, so "a, b" yields
        // "a" and "b" rather than " b".
        images_array = getResources().getString(R.string.images).split(",");

        Log.d("IMG", images_array.toString());

        // A saved index such as "4" selects images_array[4]; with nothing saved, index 2 is used,
        // so the resource needs at least three entries. After logout "back" is cleared with the
        // rest of "PREFERENCE", so the default returns.
        if (!pos.equals("") && pos != null) {
            homenbackimg.asset_src(images_array[Integer.parseInt(pos)].replace(" ", "").trim());
        } else {
            homenbackimg.asset_src(images_array[2].replace(" ", "").trim() + "");

        }

        int openCount = Constant.countAppOpens(Home_main.this);

        // The popup appears only when the returned count is exactly 5, not on every later open.
        if (openCount == 5) {
            pinchallengepopup();
        }
    }

    private void Makefullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_main_logout:
                // commit() writes synchronously, so the cleared values, including the "back"
                // background index, are on disk before LoginActivity starts.
                SharedPreferences preferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
                preferences.edit().clear().commit();

                Intent i = new Intent(Home_main.this, LoginActivity.class);
                startActivity(i);
                // finishAffinity (API 16+) closes every activity of this task below this one, so
                // Back cannot return to screens opened before logout; older devices finish only
                // this activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }


                break;

            case R.id.iv_bible:
                startActivity(new Intent(Home_main.this, Bible_readermain.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case R.id.iv_study_guides:
                startActivity(new Intent(Home_main.this, Faithhomemain.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);

                break;
            case R.id.iv_share:
                startActivity(new Intent(Home_main.this, Share_insp_main.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);

                break;
            case R.id.iv_study_buddies:
                startActivity(new Intent(Home_main.this, Study_buddies_list.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);


                break;
            case R.id.iv_basecamplogo:
                startActivity(new Intent(getApplicationContext(), Bible_main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_notes:
                startActivity(new Intent(Home_main.this, NotesMain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_win:
                startActivity(new Intent(Home_main.this, Holoframemain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_all_things:
                startActivity(new Intent(Home_main.this, AllthingMain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_points:
                startActivity(new Intent(Home_main.this, Pin_main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;


        }
    }

    /**
     * Answer strings for the current popup question, shared by onSuccess and Adapter_ans, which
     * reads this field rather than its own lst.
     */
    ArrayList<String> ans_list;
    ListView list_answers;
    TextView tv_question, tv_title, tv_title_mini;

    /**
     * The popup layout is added to relative_popup first, so the activity-level findViewById calls
     * below find its views in the hierarchy. relative_popup is shown only in onSuccess, so a
     * failed request leaves nothing on screen.
     */
    void pinchallengepopup() {
        View popup;
        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
        popup = mInflater.inflate(R.layout.pinchallenge_popup, null, true);
        relative_popup.addView(popup);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_mini = (TextView) findViewById(R.id.tv_title_mini);
        tv_question = (TextView) findViewById(R.id.tv_question);
        list_answers = (ListView) findViewById(R.id.list_answers);
        tv_count = (TextView) findViewById(R.id.tv_count);
        count_img = (ImageView) findViewById(R.id.count_img);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("action", "pinchallengesquestions");
        params.add("fkuserid", Constant.user_id);
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                relative_popup.setVisibility(View.VISIBLE);
                Log.d("RES", responseString);

                try {
                    JSONObject obj = new JSONObject(responseString);
                    // Only data[0] is used, and "success" is compared as the string "true", not as
                    // a JSON boolean.
                    if (obj.getString("success").equals("true")) {

                        final JSONArray array = obj.getJSONArray("data");


                        tv_title_mini.setText(array.getJSONObject(0).getString("subtitle"));
                        tv_title.setText(array.getJSONObject(0).getString("lessionsname"));

                        tv_question.setText(array.getJSONObject(0).getString("question"));
                        // Kept in a field because pinchallengesans sends it later, from a row tap
                        // or from the timer's onFinish.
                        fklessionid = array.getJSONObject(0).getString("fklessionid");

                        final String type = array.getJSONObject(0).getString("type");
                        qtype = array.getJSONObject(0).getString("type");

                        // For type "1", trueans is the 1-based position of the correct row as
                        // text, which the row click compares against (position + 1).
                        if (type.equals("1")) {
                            ans_list.clear();
                            list_answers.setVisibility(View.VISIBLE);

                            true_ans = array.getJSONObject(0).getString("trueans");

                            final JSONArray ans = array.getJSONObject(0).getJSONArray("answers");

                            for (int i = 0; i < ans.length(); i++) {
                                ans_list.add(ans.getString(i));
                            }

                            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.raw_ans, ans_list);
                            list_answers.setAdapter(adapter);
                            list_answers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                                }
                            });

                            // This adapter replaces the ArrayAdapter set above; it supplies the
                            // rows, and their click handlers, that the list actually shows.
                            Adapter_ans adapter_ans = new Adapter_ans(ans_list, type);
                            list_answers.setAdapter(adapter_ans);
                        }
                        // For type "2", every row can be ticked, and the result is judged only
                        // when the timer finishes.
                        if (type.equals("2")) {
                            ans_list.clear();
                            list_answers.setVisibility(View.VISIBLE);

                            array.getJSONObject(0).getString("trueans");

                            final JSONArray ans = array.getJSONObject(0).getJSONArray("answers");

                            for (int i = 0; i < ans.length(); i++) {
                                ans_list.add(ans.getString(i));
                            }

                            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.raw_ans, ans_list);
                            list_answers.setAdapter(adapter);
                            list_answers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {


                                }
                            });


                            Adapter_ans adapter_ans = new Adapter_ans(ans_list, type);
                            list_answers.setAdapter(adapter_ans);

                            Log.d("TRUE", array.getJSONObject(0).getString("trueans").replace("[", "").replace("]", "").replace(",", "") + "");

                        }

                        // The countdown runs for both types. onTick normally fires about once per
                        // second, so the label reads 9, 8, 7 and so on. A type "1" tap cancels
                        // pintimer, so onFinish runs only if no row was tapped in time.
                        secondsLeft = 10;
                        pintimer = new CountDownTimer(10000, 1000) {
                            @Override
                            public void onTick(long l) {
                                secondsLeft = secondsLeft - 1;
                                tv_count.setText(secondsLeft + "");
                            }

                            @Override
                            public void onFinish() {

                                if (type.equals("1")) {

                                    // A type "1" timeout shows the "next time" popup but posts no
                                    // result to the server.
                                    false_Ans();

                                }
                                if (type.equals("2")) {
                                    try {
                                        // Build a 0/1 pattern from the checked rows and compare it with the expected answers
                                        String answerParts[] = array.getJSONObject(0).getString("trueans").replace("[", "").replace("]", "").split(",");
                                        String ch_ans = "";
                                        for (int i = 0; i < answerParts.length; i++) {
                                            // getChildAt indexes the row views currently laid out.
                                            // Any exception in this loop, such as a missing row or
                                            // tag, lands in the catch below, which only logs it
                                            // and shows no result.
                                            ImageView iv = (ImageView) list_answers.getChildAt(i).findViewById(R.id.check_ans);
                                            // Each row's tag says whether it is ticked: "0"
                                            // appends 0 and anything else appends 1. Rows 1 and 3
                                            // ticked out of three give "101".
                                            if (iv.getTag().toString().equals("0")) {
                                                ch_ans = ch_ans + "0";
                                            } else {
                                                ch_ans = ch_ans + "1";
                                            }
                                        }

                                        // Strips the brackets and commas, so "[1,0,1]" becomes
                                        // "101", ready for a direct string compare with ch_ans.
                                        String expectedAns = array.getJSONObject(0).getString("trueans").replace("[", "").replace("]", "").replace(",", "") + "";

                                        Log.d("CHANS", ch_ans + "");

                                        // Only an exact match of every position counts; one
                                        // missing or extra tick sends "0".
                                        if (expectedAns.equals(ch_ans)) {
                                            pinchallengesans("1");
                                            true_Ans();
                                        } else {
                                            pinchallengesans("0");
                                            false_Ans();
                                        }

                                    } catch (Exception e) {
                                        Log.d("ERRR", e + "");
                                    }


                                }

                            }
                        }.start();


                    }
                } catch (Exception ee) {
                    Log.d("ERROR_JSON", ee + "");
                }
            }
        });
    }

    /**
     * Decremented by onTick, so it can drift from the timer's own millisUntilFinished if a tick is
     * skipped.
     */
    int secondsLeft = 0;
    CountDownTimer pintimer;
    String true_ans = "";
    String popup_ans = "";
    TextView tv_count;
    ImageView count_img;
    String fklessionid;
    String qtype;

    /**
     * Fades the question popup out over 500 ms, then restores alpha and shows the "true" image in
     * the same container, which fades out over 2000 ms and is then set to GONE.
     */
    void true_Ans() {

        relative_popup.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onAnimationEnd(Animator animator) {

                // Alpha must return to 1 before the background is swapped, or the result image
                // would start fully transparent.
                relative_popup.setAlpha(1);
                list_answers.setVisibility(View.GONE);
                tv_question.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_title_mini.setVisibility(View.GONE);

                tv_count.setVisibility(View.GONE);
                count_img.setVisibility(View.GONE);
                // Removing the inflated popup leaves relative_popup with only its background
                // drawable, which is now the result image.
                relative_popup.removeAllViews();
                relative_popup.setBackground(getResources().getDrawable(R.drawable.popup_true));
                relative_popup.setVisibility(View.VISIBLE);
                relative_popup.setAlpha(1);
                relative_popup.animate().setDuration(2000).alpha(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        relative_popup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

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

    @SuppressLint("NewApi")
    void false_Ans() {

        list_answers.setVisibility(View.GONE);
        tv_question.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_title_mini.setVisibility(View.GONE);

        tv_count.setVisibility(View.GONE);
        count_img.setVisibility(View.GONE);
        relative_popup.removeAllViews();
        relative_popup.setBackground(getResources().getDrawable(R.drawable.popup_nexttime));
        relative_popup.setVisibility(View.VISIBLE);
        relative_popup.setAlpha(1);
        relative_popup.animate().setDuration(2000).alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                relative_popup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Posts "1" or "0" for the lesson held in fklessionid, so it must run only after onSuccess has
     * set that field. The response and any failure are ignored.
     */
    void pinchallengesans(String ansType) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("action", "pinchallengesans");
        params.add("fkuserid", Constant.user_id);
        params.add("fklessionid", fklessionid);
        params.add("anstype", ansType);

        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });
    }

    /**
     * Builds answer rows whose behaviour depends on the question type: type "1" rows answer on
     * tap, and type "2" rows toggle a tick mark.
     */
    class Adapter_ans extends BaseAdapter {
        ArrayList<String> lst;
        String type = "";

        public Adapter_ans(ArrayList<String> lst, String type) {
            this.lst = lst;
            this.type = type;
        }

        @Override
        public int getCount() {
            // Counts and items come from the outer ans_list, so clearing it in onSuccess affects
            // this adapter too.
            return ans_list.size();
        }

        @Override
        public Object getItem(int i) {
            return ans_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call, not reused from convertView, so each row's
            // tick state lives only in that view's tag.
            final View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.raw_ans, parent, false);
            final ImageView check_ans = (ImageView) v.findViewById(R.id.check_ans);
            TextView tv_ans = (TextView) v.findViewById(R.id.tv_ans);

            tv_ans.setText(ans_list.get(position));

            // Type "1" hides the tick icon, because a single tap both chooses and submits the
            // answer.
            if (type.equals("1")) {
                check_ans.setVisibility(View.GONE);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equals("1")) {
                            // Cancelling first stops onFinish from also running false_Ans for this
                            // question.
                            pintimer.cancel();
                            // Row position 0 becomes "1", matching the 1-based true_ans; tapping
                            // the third row sends "3".
                            String chosenAns = (position + 1) + "";
                            if (chosenAns.equals(true_ans)) {
                                true_Ans();
                                pinchallengesans("1");
                            } else {
                                false_Ans();
                                pinchallengesans("0");
                            }
                        }
                    }
                });


            }
            if (type.equals("2")) {

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The starting tag comes from the raw_ans layout. Taps store Integer 1 or
                        // 0, and their toString gives "1" or "0", which this check and onFinish
                        // compare. Alpha 1 marks a ticked row and 0.5 an unticked one.
                        if (check_ans.getTag().toString().equals("0")) {
                            check_ans.setAlpha(1f);
                            check_ans.setTag(1);
                        } else {
                            check_ans.setAlpha(.5f);
                            check_ans.setTag(0);
                        }


                    }
                });
            }


            return v;
        }
    }


}
