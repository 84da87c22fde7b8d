/*
 * Shows how many of each of eight pins the current user holds and lets each count open that pin's
 * detail page. onCreate builds the full-screen layout, applies the cafenero font to the eight
 * count views and registers them with onClick, then draws the asset backgrounds and starts
 * fetchScore. fetchScore posts the user id to Constant.app_uri in the background; its callback
 * hides the progress bar and writes zero-padded counts into the views. onClick stores a pin number
 * in the shared static Constant.pin_number_id, which Pin_Info reads when it starts.
 */
package com.fenririx.Pin;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pin_recode extends AppCompatActivity implements View.OnClickListener
{
    ImageView iv_pinback, iv_pinblur, iv_pin_footer;
    /**
     * The *_no views show the server counts and also act as buttons; their text stays as the
     * layout defines it until a successful response overwrites it.
     */
    TextView tv_camping, tv_camping_no, tv_honor, tv_honor_no, tv_ay, tv_ay_no, tv_back, tv_back_no, tv_sda, tv_sda_no, tv_intel, tv_intel_no, tv_riddle, tv_riddle_no, tv_Biblephilw, tv_Biblephilw_no;
    ProgressBar progress;
    /**
     * Loaded once per onCreate from assets and shared by all eight count views.
     */
    Typeface cafenero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pin_recode);
        getSupportActionBar().hide();

        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");


        iv_pinback = (ImageView) findViewById(R.id.iv_pinback);
        iv_pinblur = (ImageView) findViewById(R.id.iv_pinblur);
        iv_pin_footer = (ImageView) findViewById(R.id.iv_pin_footer);
        // The bar stays visible until fetchScore hides it; each of its three exits (no network,
        // failure and success) sets it to GONE.
        progress = (ProgressBar) findViewById(R.id.progress);
        iv_pin_footer.setOnClickListener(this);

        tv_camping_no = (TextView) findViewById(R.id.tv_camping_no);
        tv_honor_no = (TextView) findViewById(R.id.tv_honor_no);
        tv_ay_no = (TextView) findViewById(R.id.tv_ay_no);
        tv_back_no = (TextView) findViewById(R.id.tv_back_no);
        tv_sda_no = (TextView) findViewById(R.id.tv_sda_no);
        tv_intel_no = (TextView) findViewById(R.id.tv_intel_no);
        tv_riddle_no = (TextView) findViewById(R.id.tv_riddle_no);
        tv_Biblephilw_no = (TextView) findViewById(R.id.tv_Biblephilw_no);

        // Only the count views get this font; the label views keep the layout's typeface.
        tv_camping_no.setTypeface(cafenero);
        tv_honor_no.setTypeface(cafenero);
        tv_ay_no.setTypeface(cafenero);
        tv_back_no.setTypeface(cafenero);
        tv_sda_no.setTypeface(cafenero);
        tv_intel_no.setTypeface(cafenero);
        tv_riddle_no.setTypeface(cafenero);
        tv_Biblephilw_no.setTypeface(cafenero);

        tv_camping_no.setOnClickListener(this);
        tv_honor_no.setOnClickListener(this);
        tv_ay_no.setOnClickListener(this);
        tv_back_no.setOnClickListener(this);
        tv_sda_no.setOnClickListener(this);
        tv_intel_no.setOnClickListener(this);
        tv_riddle_no.setOnClickListener(this);
        tv_Biblephilw_no.setOnClickListener(this);

        tv_camping = (TextView) findViewById(R.id.tv_camping);
        tv_honor = (TextView) findViewById(R.id.tv_honor);
        tv_ay = (TextView) findViewById(R.id.tv_ay);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_sda = (TextView) findViewById(R.id.tv_sda);
        tv_intel = (TextView) findViewById(R.id.tv_intel);
        tv_riddle = (TextView) findViewById(R.id.tv_riddle);
        tv_Biblephilw = (TextView) findViewById(R.id.tv_Biblephilw);

        // Both calls run after every view lookup, since fetchScore's callback writes into the
        // count views and the progress bar; fetchScore returns at once and the result arrives
        // later.
        pinback();
        fetchScore();

    }

    /**
     * Uses the same asset loading as Pin_main and Pin_Info: both PNGs are opened in one try, so a
     * failure on the first skips the second.
     */
    public void pinback() {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        InputStream istr1 = null;

        try {
            istr = assetManager.open("pinbg/pinbg.png");// Folder 1
            istr1 = assetManager.open("faithback/faithpan.png");// Folder2

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        Bitmap bitmap1 = BitmapFactory.decodeStream(istr1);
        iv_pinback.setImageBitmap(bitmap);
        iv_pinblur.setImageBitmap(bitmap1);

    }


    @Override
    public void onClick(View v) {

        // Only the footer and the eight count views are registered, so those are the ids that
        // reach this switch; the footer case leaves the page, and every other case opens Pin_Info.
        switch (v.getId()) {
            case R.id.iv_pin_footer:
                startActivity(new Intent(this, Bible_main2.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                // Finishing makes Bible_main2 replace this page rather than sit above it.
                finish();
                break;

            case R.id.tv_Biblephilw_no:
                // The number must be stored before startActivity, since Pin_Info reads
                // Constant.pin_number_id in its own onCreate. The mapping is tv_Biblephilw_no 1,
                // honor 2, ay 3, back 4, sda 5, intel 6, riddle 7, camping 8, and it must match
                // Pin_Info's branches or the detail page shows a different image or none. This
                // page is not finished, so back from Pin_Info comes here.
                Constant.pin_number_id="1";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_riddle_no:
                Constant.pin_number_id="7";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_intel_no:
                Constant.pin_number_id="6";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_sda_no:
                Constant.pin_number_id="5";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_back_no:
                Constant.pin_number_id="4";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_ay_no:
                Constant.pin_number_id="3";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_honor_no:
                Constant.pin_number_id="2";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;
            case R.id.tv_camping_no:
                Constant.pin_number_id="8";
                startActivity(new Intent(this, Pin_Info.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                break;

        }
    }

    void fetchScore() {
        // Without a connection no request is sent; the else branch only shows the message and
        // hides the progress bar.
        if (Constant.isNetworkAvailable(getApplicationContext())) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The server receives the form fields action=pin and fkuserid, the latter taken from
            // the shared Constant.user_id.
            params.add("action","pin");
            params.add("fkuserid",Constant.user_id);

            // post sends the params as a form body, and the handler's callbacks receive the raw
            // response text as a String.
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // Called for a connection error or an error status; the counts keep their
                    // layout text and only the network message is shown.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Pin_recode.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // The bar is hidden before parsing, so it disappears even when the body is not
                    // the expected JSON.
                    progress.setVisibility(View.GONE);
                    try {
                        // The expected body is an object whose "success" is "true" and whose
                        // "pin"."data" array holds one object of counts; any other "success" value
                        // leaves the views untouched.
                        JSONObject obj = new JSONObject(res);
                        if (obj.getString("success").equals("true")) {

                            JSONObject pin = obj.getJSONObject("pin");
                            // Only element 0 is read and further elements are ignored; an empty
                            // array throws at the first getJSONObject(0).
                            JSONArray data = pin.getJSONArray("data");

                            // Single-digit pin counts are shown with a leading zero
                            if (data.getJSONObject(0).getString("biblephilePin").length()==1)
                            {
                                // Only an exact length of 1 is padded: "7" becomes "07", while
                                // "12" and "123" are shown as sent and an empty string stays
                                // empty.
                                tv_Biblephilw_no.setText("0"+data.getJSONObject(0).getString("biblephilePin"));

                            } else
                            {
                                tv_Biblephilw_no.setText(data.getJSONObject(0).getString("biblephilePin"));

                            }

                            // The keys are read in this order. A missing key throws JSONException,
                            // which the catch below absorbs, so views already set keep their new
                            // counts and those after it keep their old text.
                            if (data.getJSONObject(0).getString("bibleRiddlePin").length()==1)
                            {
                                tv_riddle_no.setText("0"+data.getJSONObject(0).getString("bibleRiddlePin"));

                            } else
                            {
                                tv_riddle_no.setText(data.getJSONObject(0).getString("bibleRiddlePin"));

                            }

                            if (data.getJSONObject(0).getString("pathfinderIntelPin").length()==1)
                            {
                                tv_intel_no.setText("0"+data.getJSONObject(0).getString("pathfinderIntelPin"));

                            } else
                            {
                                tv_intel_no.setText(data.getJSONObject(0).getString("pathfinderIntelPin"));

                            }

                            if (data.getJSONObject(0).getString("sdaPin").length()==1)
                            {
                                tv_sda_no.setText("0"+data.getJSONObject(0).getString("sdaPin"));

                            } else
                            {
                                tv_sda_no.setText(data.getJSONObject(0).getString("sdaPin"));

                            }

                            if (data.getJSONObject(0).getString("backToBasicsPin").length()==1)
                            {
                                tv_back_no.setText("0"+data.getJSONObject(0).getString("backToBasicsPin"));

                            } else
                            {
                                tv_back_no.setText(data.getJSONObject(0).getString("backToBasicsPin"));

                            }

                            if (data.getJSONObject(0).getString("ayInsideScoopPin").length()==1)
                            {
                                tv_ay_no.setText("0"+data.getJSONObject(0).getString("ayInsideScoopPin"));

                            } else
                            {
                                tv_ay_no.setText(data.getJSONObject(0).getString("ayInsideScoopPin"));

                            }

                            if (data.getJSONObject(0).getString("honorSmasherPin").length()==1)
                            {
                                tv_honor_no.setText("0"+data.getJSONObject(0).getString("honorSmasherPin"));

                            } else
                            {
                                tv_honor_no.setText(data.getJSONObject(0).getString("honorSmasherPin"));

                            }

                            if (data.getJSONObject(0).getString("campingSurvivalMogulPin").length()==1)
                            {
                                tv_camping_no.setText("0"+data.getJSONObject(0).getString("campingSurvivalMogulPin"));

                            } else
                            {
                                tv_camping_no.setText(data.getJSONObject(0).getString("campingSurvivalMogulPin"));

                            }

                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // Concatenating with "" turns Constant.Networkmessage into a String for makeText.
            Toast.makeText(this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
            progress.setVisibility(View.GONE);
        }
    }

}
