/*
 * Lets a user request a password reset by email. onCreate sets up a full-screen window without a
 * title, wires the go and login views to onClick, and loads a background image from the assets. A
 * go click with a non-blank email calls forgotpassword, which posts the request to
 * Constant.app_uri and shows the reply's message field. The progress bar is visible while the
 * request runs and is hidden on success or failure. A login click opens the login screen and
 * closes this one.
 */
package com.fenririx;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.AppController.Message;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_forgotback;
    EditText et_forgot_email;
    TextView tv_forgot_go, tv_forgot_msg, tv_forgot_login;
    ProgressBar pb_forgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so Makefullscreen
        // runs first.
        Makefullscreen();
        setTheme(R.style.NoActionbarTheme);
        setContentView(R.layout.activity_forgot);

        iv_forgotback = (ImageView) findViewById(R.id.iv_forgotback);
        et_forgot_email = (EditText) findViewById(R.id.et_forgot_email);
        tv_forgot_go = (TextView) findViewById(R.id.tv_forgot_go);
        tv_forgot_msg = (TextView) findViewById(R.id.tv_forgot_msg);
        tv_forgot_login = (TextView) findViewById(R.id.tv_forgot_login);
        pb_forgot = (ProgressBar) findViewById(R.id.pb_forgot);
        tv_forgot_go.setOnClickListener(this);
        tv_forgot_login.setOnClickListener(this);

        AssetManager am = getAssets();
        try {
            // If the asset cannot be opened, the exception is only printed and the image view
            // keeps whatever the layout gave it.
            InputStream backimg = am.open("loginbg/loginbackground.png");
            Bitmap bitmap = BitmapFactory.decodeStream(backimg);
            iv_forgotback.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void Makefullscreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_go:
                // Trimming first means an email of only spaces counts as empty: it gets the email
                // toast, and no request is sent.
                String email = et_forgot_email.getText().toString().trim();
                if (email.isEmpty()) {
                    Message.showmessage(this, Message.email_message);
                } else {
                    forgotpassword(email);
                }
                break;

            case R.id.tv_forgot_login:
                startActivity(new Intent(ForgotActivity.this, LoginActivity.class));
                // finish removes this screen, so going back from login does not return here.
                finish();
                break;
        }
    }

    public void forgotpassword(String email) {
        // When offline, no request is made and only the network toast appears.
        if (Constant.isNetworkAvailable(this)) {
            pb_forgot.setVisibility(View.VISIBLE);
            // Clearing the old reply lets callers tell when a new one has arrived; the tests wait
            // for this view to become non-empty again.
            tv_forgot_msg.setText("");
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 60000 is one minute.
            client.setTimeout(60000);
            RequestParams params = new RequestParams();
            params.put("action", "forgotpassword");
            params.put("email", email);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure only the bar is hidden; the message view stays empty.
                    pb_forgot.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    pb_forgot.setVisibility(View.GONE);
                    if (responseString != null) {
                        Log.d("res", responseString);
                        try {
                            // The reply must be a JSON object with a string "message". Bad JSON or
                            // a missing key is printed and leaves the view empty.
                            JSONObject jObj = new JSONObject(responseString);
                            tv_forgot_msg.setText(jObj.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Message.showmessage(this, Message.Network_message);
        }
    }
}
