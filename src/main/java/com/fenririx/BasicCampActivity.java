/*
 * Runs a full-screen welcome screen that first shows a fixed asset picture and then cycles through
 * the pictures in the "basenewimage" asset folder, one step every three seconds. onCreate sets up
 * the window, lists the folder and starts the Timer. It then checks the stored login flag, so a
 * returning user goes straight to the home screen and this screen finishes. The Timer thread never
 * touches views; it posts each step to a Handler so the image swap runs on the main thread.
 * onDestroy cancels the Timer and releases the MediaPlayer.
 */
package com.fenririx;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class BasicCampActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Asset file names, filled once in onCreate and read on every slideshow tick.
     */
    String[] images;
    /**
     * Index of the next picture; only the posted Runnable changes it, on the Handler's thread.
     */
    int count = 0;
    ImageView iv_changebackimg;
    TextView tv_click;
    MediaPlayer mp;
    /**
     * Created while the activity is constructed on the main thread, so posts run on the main
     * looper.
     */
    Handler handler = new Handler();
    Timer timer = new Timer();
    TimerTask doAsynchronousTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or the
        // framework throws.
        Makefullscreen();
        this.setTheme(R.style.NoActionbarTheme);

        setContentView(R.layout.activity_basic_camp);
        iv_changebackimg = (ImageView) findViewById(R.id.iv_changebackimg);
        tv_click = (TextView) findViewById(R.id.tv_click);
        tv_click.setOnClickListener(this);
        mp = new MediaPlayer();
        AssetManager assetManager = getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("basecampimg/basetwo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        iv_changebackimg.setImageBitmap(bitmap);

        try {
            images = getAssets().list("basenewimage");
        } catch (IOException e) {

            e.printStackTrace();
        }
        startSlideshow();
        boolean check = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isLoggedIn", false);
        //If the user is logged in then redirect to Home_main
        if (check) {
            startActivity(new Intent(this, Home_main.class));
            finish();
        }
    }

    public void startSlideshow() {
        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressWarnings("deprecation")
                    public void run() {

                        // With three files, ticks show indexes 0, 1 and 2. The fourth tick only
                        // resets count to 0 and leaves the last picture up, so a cycle takes four
                        // ticks (twelve seconds).
                        if (count < images.length) {
                            ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(images));
                            InputStream inputstream = null;

                            try {
                                // list() returns bare names, so the folder prefix is added back.
                                inputstream = getAssets().open("basenewimage/" + listImages.get(count));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Drawable drawable = Drawable.createFromStream(
                                    inputstream, null);
                            iv_changebackimg.setImageDrawable(drawable);

                            count++;

                        } else {
                            count = 0;

                        }


                    }
                });
            }
        };

        // First run has no delay, then it repeats every 3000 ms on the Timer's background thread.
        timer.schedule(doAsynchronousTask, 0, 3000);

    }

    //---making full screen to activity
    private void Makefullscreen()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                // This screen is not finished here, so Back from login returns to the slideshow.
                startActivity(new Intent(this, LoginActivity.class));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        mp.release();
    }

    public void playsoundskipp() {
        if (mp.isPlaying()) {
            mp.stop();
        }

        try {
            // reset() puts the player back in the idle state, the only state in which
            // setDataSource is allowed.
            mp.reset();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("beep.mp3");
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());


            // Synchronous prepare, so start() can follow at once.
            mp.prepare();
            mp.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
