/*
 * Shows the login screen and decides where the user goes next. On creation it loads two asset
 * images into the background views, then jumps straight to Home_main if the "PREFERENCE" store
 * already has isLoggedIn set. Tapping the login control runs validate, and Login then posts the
 * credentials with action "login" to Constant.app_uri. From the JSON reply it opens
 * ValidateregisterActivity for accounts whose active flag is "0", opens Home_main for other
 * accounts, or shows an error message when success is "false". The user name and id go to the
 * "data" store on every successful reply, but only active accounts also get isLoggedIn.
 */
package com.fenririx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView loginbackimg,iv_loginbottom;
    TextView tv_forgot,tv_crete;
    EditText et_username, et_password;

    ProgressDialog dialog;


    TextView tv_errlogin_msg;
    TextView tv_btnlogin;

    MediaPlayer mp;

    String images[];
    ProgressBar pb_login;
  /**
   * Counts the "false" login replies seen by this activity instance; from the second one on, a
   * fixed retry text replaces the server's message.
   */
  int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because Android requires requestWindowFeature to be called
        // before any content is added.
        Makefullscreen();
        setTheme(R.style.NoActionbarTheme);
        setContentView(R.layout.activity_login);
        mp = new MediaPlayer();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCancelable(false);

        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);

        loginbackimg = (ImageView) findViewById(R.id.loginbackimg);
        iv_loginbottom = (ImageView) findViewById(R.id.iv_loginbottom);
        tv_forgot = (TextView) findViewById(R.id.tv_forgot);
        tv_crete = (TextView) findViewById(R.id.tv_crete);
        tv_btnlogin = (TextView) findViewById(R.id.tv_btnlogin);
        tv_errlogin_msg = (TextView) findViewById(R.id.tv_errlogin_msg);
        pb_login = (ProgressBar) findViewById(R.id.pb_login);
        tv_btnlogin.setOnClickListener(this);
        tv_crete.setOnClickListener(this);
        tv_forgot.setOnClickListener(this);


        // Decodes the two background images from assets on every creation, then closes the streams
        // because the decoded Bitmaps no longer need them.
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
        loginbackimg.setImageBitmap(backBitmap);
        iv_loginbottom.setImageBitmap(bottomBitmap);

        // isLoggedIn is set after an active account logs in here or is validated in
        // ValidateregisterActivity; when it is set, this screen forwards to Home_main and
        // finishes, so Back does not return to it.
        SharedPreferences preferences=this.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);

        boolean ch= preferences.getBoolean("isLoggedIn",false);
        if (ch)
        {
            startActivity(new Intent(LoginActivity.this, Home_main.class));
            finish();
        }

    }


    /**
     * Removes the title bar and sets the fullscreen flag, which hides the status bar for the login
     * screen.
     */
    private void Makefullscreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onClick(View view) {
        // Login only proceeds when validate passes, and the progress bar stays visible until a
        // reply branch hides it; the forgot and create branches both finish this activity, so
        // returning from them does not land back on the login screen.
        switch (view.getId()) {
            case R.id.tv_btnlogin:
                if (validate()) {
                    pb_login.setVisibility(View.VISIBLE);
                    Login(et_username.getText().toString(), et_password.getText().toString());

                }
                break;

            case R.id.tv_forgot:
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
                finish();
                break;

            case R.id.tv_crete:
                startActivity(new Intent(LoginActivity.this, CreateActivity.class));
                finish();
                break;


        }

    }


    /**
     * Reuses the single MediaPlayer: a playing sound is stopped, reset returns the player to idle
     * so setDataSource may be called again, and beep.mp3 is then prepared synchronously and
     * started; errors are only logged.
     */
    public void playsoundskipp() {

        if (mp.isPlaying()) {
            mp.stop();
        }
        try {
            mp.reset();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("beep.mp3");
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            mp.prepare();
            mp.start();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }

    }

   /**
    * Checks the username first and the password second, showing a message only for the first empty
    * field; whitespace-only input counts as empty, so a username of "  " shows username_message
    * and returns false whatever the password is.
    */
   public boolean validate() {

        boolean valid = false;

        if (isEmpty(et_username)) {
            Message.showmessage(this, Message.username_message);
        } else if (isEmpty(et_password)) {
            Message.showmessage(this, Message.password_message);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Sends action, username and password as form parameters to Constant.app_uri, but only when a
     * network is connected; with no connection it hides the progress bar and shows the network
     * message without any request.
     */
    public void Login(final String emailadd, String password) {

        if (isNetworkAvailable()) {

            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 800000 allows 800 seconds.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "login");
            params.put("username", emailadd);
            params.put("password", password);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Any transport or HTTP error ends with the same generic network message.
                    pb_login.setVisibility(View.GONE);
                    dialog.dismiss();
                    Message.showmessage(LoginActivity.this, Message.Network_message);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null) {
                        Log.d("res", responseString);



                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            // success is read as a string; values other than "true" and "false"
                            // match neither branch below.
                            String res = jObj.getString("success");
                             // message is fetched with getString even for successful replies, so a
                             // reply that lacks it throws JSONException and goes to the catch
                             // block.
                             String msg=jObj.getString("message");
                            Log.d("res", String.valueOf(res));
                            if (res.equals("true"))
                            {
                                String pkuserid=jObj.getString("pkuserid");
                                JSONObject userdata= jObj.getJSONObject("userdata");
                                String username=userdata.getString("username");
                                String active=userdata.getString("active");
                                // Written for both active and inactive accounts, before the active
                                // check decides which screen opens.
                                SharedPreferences sp=getSharedPreferences("data", MODE_PRIVATE);
                                SharedPreferences.Editor edt =sp.edit();
                                edt.putString("uname",username);
                                edt.putString("uid",pkuserid).apply();
                                // inactive accounts still have to be validated
                                if (active.equals("0"))
                                {
                                    pb_login.setVisibility(View.GONE);
                                    startActivity(new Intent(LoginActivity.this, ValidateregisterActivity.class));
                                    finish();

                                }
                                else{

                                    // Each nextInt(9) call is a separate draw, so the logged
                                    // number and the stored "back" value can differ; the stored
                                    // value is a digit string from "0" to "8".
                                    Random r = new Random();
                                    Log.d("NUM",""+r.nextInt(9));

                                    SharedPreferences sharedPreferences=getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("isLoggedIn",true).putString("back",""+r.nextInt(9)).apply();


                                    pb_login.setVisibility(View.GONE);
                                    startActivity(new Intent(LoginActivity.this, Home_main.class));
                                    finish();
                                }
                            }
                            else if (res.equals("false"))
                            {
                              pb_login.setVisibility(View.GONE);
                                dialog.dismiss();
                                et_username.setText("");
                                et_password.setText("");
                                // The fields are cleared on every rejection. Example: the first
                                // "false" reply sets count to 1 and shows the server's msg, while
                                // the second sets it to 2 and shows the fixed text.
                                count++;

                                if (count>=2)
                                {
                                    tv_errlogin_msg.setText("Nope! TAKE ONE MORE SHOT!");

                                }
                                else{
                                    tv_errlogin_msg.setText(msg);

                                }

                            }


                        } catch (JSONException e) {
                            // A malformed reply or a missing key only hides the progress bar; no
                            // message is shown.
                            pb_login.setVisibility(View.GONE);
                            e.printStackTrace();

                        }
                    }


                }
            });
        }
        else {
            pb_login.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);
        }
    }

    private boolean isEmpty(EditText etText) {
        // Trims before measuring, so a field holding only spaces is treated as empty.
        if (etText.getText().toString().trim().length() > 0)
            return false;
        else
            return true;

    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null;
     * it also returns false when a network exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();


    }
}
