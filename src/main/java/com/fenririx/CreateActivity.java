/*
 * Lets a new user enter email, confirmation email, username, password and confirmation password,
 * checks them in a fixed order, and posts a registration request when all pass. A tap on the go
 * button copies the five fields into strings. isvelid then walks them, shows the error icon and
 * message for the first failure, and reads the five icons back to decide whether to call
 * registerapi. On a "true" reply, registerapi stores the user id and name in the "data"
 * preferences, sets the shared apikey and opens the validation screen. The other two buttons open
 * login or password recovery and finish this screen.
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
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.AppController.Message;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CreateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Copies of the five inputs; onClick refreshes them before each validation, and registerapi
     * sends uname, email and confpassword.
     */
    String email, confemail, uname, password, confpassword;
    TextView tv_crete_go, tv_crete_forgot, tv_crete_login, email_msg, email_conform_msg, uname_msg, pwd_msg, cpwd_msg;
    /**
     * Error icons beside each field; isvelid both sets and reads their visibility, so they record
     * which checks passed.
     */
    ImageView iv_crete_loginbackimg, iv_crete_bottomimg, iv_createerror_emailaddress, iv_createerror_confemailaddress, iv_createerror_username, iv_createerror_password,
            iv_createerror_confpassword;
    EditText et_create_emailaddress, et_create_confemailaddress, et_create_username, et_create_password, et_create_confpassword;
    /**
     * Retry hint, shown after a failed validation and hidden once every check passes.
     */
    RelativeLayout rl_try;
    MediaPlayer mp;
    ProgressBar pb_register;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        Makefullscreen();
        this.setTheme(R.style.NoActionbarTheme);
        setContentView(R.layout.activity_create);
        // Built once with a fixed message and no Back-button cancel.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCancelable(false);
        mp = new MediaPlayer();
        rl_try = (RelativeLayout) findViewById(R.id.rl_try);
        iv_crete_bottomimg = (ImageView) findViewById(R.id.iv_crete_bottomimg);
        iv_crete_loginbackimg = (ImageView) findViewById(R.id.iv_crete_loginbackimg);
        iv_createerror_emailaddress = (ImageView) findViewById(R.id.iv_createerror_emailaddress);
        iv_createerror_confemailaddress = (ImageView) findViewById(R.id.iv_createerror_confemailaddress);
        iv_createerror_username = (ImageView) findViewById(R.id.iv_createerror_username);
        iv_createerror_password = (ImageView) findViewById(R.id.iv_createerror_password);
        iv_createerror_confpassword = (ImageView) findViewById(R.id.iv_createerror_confpassword);
        pb_register = (ProgressBar) findViewById(R.id.pb_register);
        email_msg = (TextView) findViewById(R.id.email_msg);
        email_conform_msg = (TextView) findViewById(R.id.email_conform_msg);
        uname_msg = (TextView) findViewById(R.id.uname_msg);
        pwd_msg = (TextView) findViewById(R.id.pwd_msg);
        cpwd_msg = (TextView) findViewById(R.id.cpwd_msg);


        // Messages start hidden; isvelid shows at most one, with the text "REQUIRED" or
        // "UNMACHING".
        email_msg.setVisibility(View.GONE);
        email_conform_msg.setVisibility(View.GONE);
        uname_msg.setVisibility(View.GONE);
        pwd_msg.setVisibility(View.GONE);
        cpwd_msg.setVisibility(View.GONE);
        rl_try.setVisibility(View.GONE);
        et_create_emailaddress = (EditText) findViewById(R.id.et_create_emailaddress);
        et_create_confemailaddress = (EditText) findViewById(R.id.et_create_confemailaddress);
        et_create_username = (EditText) findViewById(R.id.et_create_username);

        et_create_password = (EditText) findViewById(R.id.et_create_password);

        et_create_confpassword = (EditText) findViewById(R.id.et_create_confpassword);
        // These hold the fields' starting text; onClick reads the fields again before validating.
        email = et_create_emailaddress.getText().toString();
        confemail = et_create_confemailaddress.getText().toString();
        uname = et_create_username.getText().toString();
        password = et_create_password.getText().toString();
        confpassword = et_create_confpassword.getText().toString();
        tv_crete_go = (TextView) findViewById(R.id.tv_crete_go);
        tv_crete_forgot = (TextView) findViewById(R.id.tv_crete_forgot);
        tv_crete_login = (TextView) findViewById(R.id.tv_crete_login);
        tv_crete_login.setOnClickListener(this);
        tv_crete_go.setOnClickListener(this);
        tv_crete_forgot.setOnClickListener(this);

        AssetManager assetManager = getAssets();
        InputStream is = null;
        InputStream is1 = null;
        try {
            is = assetManager.open("loginbg/loginbottom.png");
            is1 = assetManager.open("loginbg/loginbackground.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
        try {
            // Closed only after both decodes have read them to the end.
            is.close();
            is1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_crete_loginbackimg.setImageBitmap(bitmap1);
        iv_crete_bottomimg.setImageBitmap(bitmap);
    }

    //---making full screen to activity
    private void Makefullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crete_go:
                // Fresh copies, so isvelid sees what is on screen at the moment of the tap.
                email = et_create_emailaddress.getText().toString();
                confemail = et_create_confemailaddress.getText().toString();
                uname = et_create_username.getText().toString();
                password = et_create_password.getText().toString();
                confpassword = et_create_confpassword.getText().toString();
                isvelid();
                break;

            case R.id.tv_crete_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing removes the form from the back stack, so Back from login does not
                // return to it.
                finish();
                break;
            case R.id.tv_crete_forgot:
                startActivity(new Intent(this, ForgotActivity.class));
                finish();

                break;
        }

    }

    void isvelid() {
        // Order of checks: email present, email format, confirmation present, confirmation equal,
        // username present, password present, password length, confirmation password present,
        // confirmation password equal. Only the first failure is reported. Fields after it are not
        // examined, and their icons keep whatever visibility they already had.
        if (!email.trim().isEmpty()) {
            if (isValidEmail(email)) {
                iv_createerror_emailaddress.setVisibility(View.GONE);
                email_msg.setVisibility(View.GONE);
                if (!confemail.trim().isEmpty()) {
                    if (email.equals(confemail)) {
                        iv_createerror_confemailaddress.setVisibility(View.GONE);
                        email_conform_msg.setVisibility(View.GONE);
                        if (!uname.trim().isEmpty()) {
                            iv_createerror_username.setVisibility(View.GONE);
                            uname_msg.setVisibility(View.GONE);

                            if (!password.trim().isEmpty()) {
                                // Length is measured after trimming: "abcde " trims to 5 and
                                // fails, "abcdef" has 6 and passes.
                                if (password.trim().length() > 5) {
                                    iv_createerror_password.setVisibility(View.GONE);
                                    pwd_msg.setVisibility(View.GONE);
                                    if (!confpassword.trim().isEmpty()) {
                                        // Compared untrimmed, so trailing spaces in only one of
                                        // the two fields make them differ.
                                        if (password.equals(confpassword)) {
                                            iv_createerror_confpassword.setVisibility(View.GONE);
                                            cpwd_msg.setVisibility(View.GONE);
                                        } else {
                                            iv_createerror_confpassword.setVisibility(View.VISIBLE);
                                            cpwd_msg.setText("UNMACHING");
                                            cpwd_msg.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        iv_createerror_confpassword.setVisibility(View.VISIBLE);
                                        cpwd_msg.setText("REQUIRED");
                                        cpwd_msg.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    iv_createerror_password.setVisibility(View.VISIBLE);
                                    pwd_msg.setText("UNMACHING");
                                    pwd_msg.setVisibility(View.VISIBLE);

                                }

                            } else {
                                iv_createerror_password.setVisibility(View.VISIBLE);
                                pwd_msg.setText("REQUIRED");
                                pwd_msg.setVisibility(View.VISIBLE);

                            }
                        } else {
                            iv_createerror_username.setVisibility(View.VISIBLE);
                            uname_msg.setText("REQUIRED");
                            uname_msg.setVisibility(View.VISIBLE);

                        }
                    } else {
                        iv_createerror_confemailaddress.setVisibility(View.VISIBLE);
                        email_conform_msg.setText("UNMACHING");
                        email_conform_msg.setVisibility(View.VISIBLE);

                    }

                } else {
                    iv_createerror_confemailaddress.setVisibility(View.VISIBLE);
                    email_conform_msg.setText("REQUIRED");
                    email_conform_msg.setVisibility(View.VISIBLE);
                }

            } else {

                iv_createerror_emailaddress.setVisibility(View.VISIBLE);
                email_msg.setText("UNMACHING");
                email_msg.setVisibility(View.VISIBLE);
            }

        } else {
            iv_createerror_emailaddress.setVisibility(View.VISIBLE);
            email_msg.setText("REQUIRED");
            email_msg.setVisibility(View.VISIBLE);
        }
        // Every success branch above sets its icon GONE and every failure sets one VISIBLE, so
        // this test is true only when the whole chain passed.
        if (iv_createerror_emailaddress.getVisibility() == View.GONE &&
                iv_createerror_confemailaddress.getVisibility() == View.GONE &&
                iv_createerror_username.getVisibility() == View.GONE &&
                iv_createerror_password.getVisibility() == View.GONE &&
                iv_createerror_confpassword.getVisibility() == View.GONE) {
            // registerapi checks the network itself, so a valid form with no connection only shows
            // the network message.
            registerapi();
            rl_try.setVisibility(View.GONE);

        } else {
            rl_try.setVisibility(View.VISIBLE);
        }

    }

    void registerapi() {
        // Without a connection there is no request and no progress bar, only the network message.
        if (isNetworkAvailable()) {

            pb_register.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.add("action", "register");
            params.add("username", uname);
            params.add("email", email);
            // confpassword is sent as the password. It equals password here because isvelid only
            // calls this method after they match.
            params.add("password", confpassword);

            // AsyncHttpClient runs the request off the main thread and, when started from the main
            // thread, delivers these callbacks back on it, so they can touch views directly.
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Reached on transport errors and non-success HTTP statuses; the user gets the
                    // generic network message.
                    pb_register.setVisibility(View.GONE);
                    Message.showmessage(CreateActivity.this, Message.Network_message);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        // The reply must be JSON with string keys success and message; bad JSON or
                        // a missing key jumps to the catch below.
                        JSONObject obj = new JSONObject(responseString);
                        String res = obj.getString("success");

                        String msg = obj.getString("message");
                        tv_crete_go.setClickable(true);
                        // success is compared as text, so a value other than "true" or "false"
                        // leaves the screen as it is.
                        if (res.equals("true")) {
                            String pkuserid = obj.getString("pkuserid");

                            String validatemsg = obj.getString("validatemsg");
                            SharedPreferences sp_uid = getSharedPreferences("data", MODE_PRIVATE);
                            // uid and uname go into the "data" preferences file, separate from the
                            // "PREFERENCE" file that holds the login flag.
                            sp_uid.edit().putString("uid", pkuserid).apply();
                            JSONObject userdata = obj.getJSONObject("userdata");
                            String username = userdata.getString("username");
                            SharedPreferences sp_uname = getSharedPreferences("data", MODE_PRIVATE);
                            sp_uname.edit().putString("uname", username).apply();

                            Toast.makeText(CreateActivity.this, msg, Toast.LENGTH_SHORT).show();
                            //----assign apikey to constant apikey

                            String apikey = obj.getString("apikey");
                            // Constant.apikey is static, so later screens in the same process read
                            // this key.
                            Constant.apikey = apikey;


                            Toast.makeText(CreateActivity.this, validatemsg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(CreateActivity.this, ValidateregisterActivity.class));
                            // The validation screen is launched first, then this form closes;
                            // hiding the progress bar afterwards has no visible effect once the
                            // screen is gone.
                            finish();

                            pb_register.setVisibility(View.GONE);

                        } else if (res.equals("false")) {


                            Toast.makeText(CreateActivity.this, msg, Toast.LENGTH_SHORT).show();
                            pb_register.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Parse errors show no message to the user; only the progress bar is
                        // hidden.
                        pb_register.setVisibility(View.GONE);
                    }

                }
            });

        } else {
            Message.showmessage(this, Message.Network_message);
        }

    }

    //---email address check
    private boolean isValidEmail(String emailInput) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(emailInput);
        return matcher.matches();
    }

    private boolean isEmpty(EditText etText) {
        // Trimmed, so a field of only spaces counts as empty.
        return etText.getText().toString().trim().length() <= 0;
    }

    private boolean isEmptyPassword(EditText etText) {
        // True only for text that is present but shorter than 6 characters: "abc" gives true, ""
        // and "abcdef" give false. Spaces are not trimmed, so they count.
        if (!TextUtils.isEmpty(etText.getText().toString()))
            if (etText.getText().toString().length() < 6)
                return true;
            else
                return false;

        else
            return false;
    }

    //---play in-app sound
    public void playsoundskipp() {
        // Stopping first lets a new call restart the beep from the beginning.
        if (mp.isPlaying()) {
            mp.stop();
        }

        try {
            // reset() returns the player to idle, the only state in which setDataSource is
            // allowed.
            mp.reset();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("beep.mp3");
            // The descriptor's offset and length point the player at the sound inside the packaged
            // assets.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());


            // Synchronous prepare; start() is valid only after a completed prepare.
            mp.prepare();
            mp.start();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources once the screen is gone.
        mp.release();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network in a connected state; with no active network the info is null,
        // so the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
