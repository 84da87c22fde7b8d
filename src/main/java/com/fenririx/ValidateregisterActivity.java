/*
 * Lets a user whose account is not yet active confirm it by entering a username, a password and a
 * validation key. Tapping the go control runs isvalid, which requires all three fields to be
 * non-empty, copies them into fields and then calls validateapi. validateapi posts action
 * "validateapi" to Constant.app_uri. When the reply's success is "true", it sets isLoggedIn and a
 * random "back" digit in the "PREFERENCE" store and opens Home_main. An empty field, a rejected
 * reply or an unparsable reply shows the rl_try panel instead.
 */
package com.fenririx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.AppController.Message;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONObject;

public class ValidateregisterActivity extends AppCompatActivity implements View.OnClickListener {

    EditText et_validateion_key,et_validate_username,et_validate_password;
    TextView tv_validate_go,tv_forgot_crete;
    RelativeLayout rl_try;
    ProgressBar pb_validate;
    /**
     * Copies of the three inputs, taken by isvalid just before validateapi sends them.
     */
    String username,password,apikey;
    ImageView iv_validate_loginbackimg,iv_validate_bottomimg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_validateregister);
        getSupportActionBar().hide();
        rl_try=(RelativeLayout) findViewById(R.id.rl_try);
        et_validateion_key=(EditText) findViewById(R.id.et_validateion_key);
        et_validate_username=(EditText) findViewById(R.id.et_validate_username);
        et_validate_password=(EditText) findViewById(R.id.et_validate_password);
        tv_validate_go=(TextView) findViewById(R.id.tv_validate_go);
        tv_forgot_crete=(TextView) findViewById(R.id.tv_forgot_crete);

        // The retry panel starts hidden and appears only after an empty field or a failed
        // validation.
        rl_try.setVisibility(View.GONE);

        pb_validate=(ProgressBar) findViewById(R.id.pb_validate);
        iv_validate_loginbackimg=(ImageView) findViewById(R.id.iv_validate_loginbackimg);
        iv_validate_bottomimg=(ImageView) findViewById(R.id.iv_validate_bottomimg);


        tv_validate_go.setOnClickListener(this);
        // Loads the same two asset images as the login screen and closes the streams after
        // decoding.
        AssetManager am = getAssets();
        InputStream bottomimg = null,backimg=null;
        try {
            bottomimg = am.open("loginbg/loginbottom.png");
            backimg=am.open("loginbg/loginbackground.png");

        } catch (IOException e) {
            e.printStackTrace();

        }
        Bitmap bottomBitmap,backBitmap;
        bottomBitmap = BitmapFactory.decodeStream(bottomimg);
        backBitmap = BitmapFactory.decodeStream(backimg);
        try {
            bottomimg.close();
            backimg.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_validate_loginbackimg.setImageBitmap(backBitmap);
        iv_validate_bottomimg.setImageBitmap(bottomBitmap);



    }

    @Override
    public void onClick(View view) {

        switch(view.getId())
        {
            case R.id.tv_validate_go:
                    isvalid();

                break;
        }


    }

    /**
     * Checks username, password and key in that order without trimming, so spaces count as input.
     * Example: with username and password filled but the key empty, the retry panel is shown and
     * no request is sent.
     */
    void isvalid()
    {

        if (!et_validate_username.getText().toString().isEmpty())
        {
            if (!et_validate_password.getText().toString().isEmpty())
            {
                if (!et_validateion_key.getText().toString().isEmpty())

                {

                    username=et_validate_username.getText().toString();
                    password=et_validate_password.getText().toString();
                    apikey=et_validateion_key.getText().toString();
                    // Hides any panel left from an earlier failed attempt before the new request
                    // starts.
                    rl_try.setVisibility(View.GONE);
                   validateapi();

                }
                else
                {
                    rl_try.setVisibility(View.VISIBLE);
                }

            }
            else{
                rl_try.setVisibility(View.VISIBLE);

            }
        }
        else{
            rl_try.setVisibility(View.VISIBLE);

        }
    }


    void validateapi()
    {
        // The progress bar appears only when a request is actually sent; with no connection just
        // the network message shows.
        if (isNetworkAvailable()) {
            pb_validate.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.add("action", "validateapi");
            params.add("username",username);
            params.add("password",password);
            params.add("apikey",apikey);

            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A transport or HTTP failure only hides the progress bar; the retry panel is
                    // not shown in this case.
                    pb_validate.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The broad catch turns any parse problem, including a missing "success"
                        // key, into the same retry panel as a rejected reply.
                        JSONObject jo = new JSONObject(responseString);
                        String res = jo.getString("success");
                        if (res.equals("true")) {
                            Random r = new Random();
                            Log.d("NUM",""+r.nextInt(9));

                            // This is the flag LoginActivity checks on creation, so later launches
                            // skip the login screen.
                            SharedPreferences sharedPreferences=getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // As in LoginActivity, the stored "back" value is its own nextInt(9)
                            // draw, giving a digit string from "0" to "8".
                            editor.putBoolean("isLoggedIn",true).putString("back",""+r.nextInt(9)).apply();
                            startActivity(new Intent(ValidateregisterActivity.this, Home_main.class));
                            finish();
                            pb_validate.setVisibility(View.VISIBLE);
                        } else {
                            pb_validate.setVisibility(View.GONE);
                            rl_try.setVisibility(View.VISIBLE);
                        }
                    }
                    catch(Exception e)
                    {
                        pb_validate.setVisibility(View.GONE);
                        rl_try.setVisibility(View.VISIBLE);
                    }


                }
            });

        }
        else
        {
            Message.showmessage(this, Message.Network_message);

        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();


    }
}
