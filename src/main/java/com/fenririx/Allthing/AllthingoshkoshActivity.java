/*
 * Countdown screen that starts a timer for a fixed 98765 seconds and, once a second, splits the
 * time left into hours, minutes and seconds shown as two-digit text. It paints the same two asset
 * backgrounds as the landing screen and sets an asset font on its time labels. The timer is
 * cancelled on back, on the footer tap and in onDestroy. The single MediaPlayer is made in
 * onCreate, reused by playsoundskipp and released in onDestroy.
 */
package com.fenririx.Allthing;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class AllthingoshkoshActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_allthingback,iv_allthingblur,iv_oskosh_footer;
    TextView txtdays, txthour, txtminitue, txtsec,tv_hour_h,tv_min_m,tv_sec_s,tv_min_d;
    double duration;
    /**
     * One player for the whole screen; playsoundskipp resets and reloads it instead of making a
     * new one each time.
     */
    MediaPlayer mp;
    /**
     * Kept as a field so back, the footer tap and onDestroy can all cancel the same running
     * countdown.
     */
    CountDownTimer timer;
    Typeface cafenero;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_allthingoshkosh);
        getSupportActionBar().hide();
        cafenero=Typeface.createFromAsset(getAssets(),"font/cafenero.ttf");
        iv_allthingback=(ImageView)findViewById(R.id.iv_allthingback);
        iv_allthingblur=(ImageView)findViewById(R.id.iv_allthingblur);
        //Time Linking
        txtsec=(TextView)findViewById(R.id.txtsec);
        txtminitue=(TextView)findViewById(R.id.txtminitue);
        txthour=(TextView)findViewById(R.id.txthour);
        tv_hour_h=(TextView)findViewById(R.id.tv_hour_h);
        tv_min_m=(TextView)findViewById(R.id.tv_min_m);
        tv_sec_s=(TextView)findViewById(R.id.tv_sec_s);
        txtdays=(TextView)findViewById(R.id.txtdays);
        tv_min_d=(TextView)findViewById(R.id.tv_min_d);
        iv_oskosh_footer = (ImageView)findViewById(R.id.iv_oskosh_footer);
        iv_oskosh_footer.setOnClickListener(this);
        txtdays.setTypeface(cafenero);
        tv_min_d.setTypeface(cafenero);
        tv_min_m.setTypeface(cafenero);
        tv_sec_s.setTypeface(cafenero);
        txtsec.setTypeface(cafenero);
        txtminitue.setTypeface(cafenero);
        txthour.setTypeface(cafenero);
        tv_hour_h.setTypeface(cafenero);
        mp = new MediaPlayer();
        Date my_date = new Date();
        java.sql.Timestamp timestamp1 = new java.sql.Timestamp(my_date.getTime());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp1.getTime());
        // count down to 98765 seconds from now
        cal.add(Calendar.SECOND, 98765);
        java.sql.Timestamp timestamp2 = new java.sql.Timestamp(cal.getTime().getTime());
        // Both timestamps come from the same instant, so the difference is always 98765 × 1000 =
        // 98,765,000 ms, whatever the current time.
        long millisDiff = timestamp2.getTime() - timestamp1.getTime();

       // Created on the main thread with a 1000 ms interval, so onTick runs there about once a
       // second and may touch the views directly.
       timer = new CountDownTimer(millisDiff, 1000) {

            public void onTick(long millisUntilFinished) {
                long msPerSecond = 1000;
                long msPerMinute = msPerSecond * 60;
                long msPerHour = msPerMinute * 60;

                // Hours are not wrapped into days: at the start 98,765,000 ms gives 27 hours, then
                // the rest gives 26 minutes and 5 seconds, shown as 27:26:05.
                long hours = millisUntilFinished / msPerHour;
                // Removing the whole hours first means the minutes count only what is left, and
                // the same step below does this for seconds.
                millisUntilFinished %= msPerHour;

                long minutes = millisUntilFinished / msPerMinute;
                millisUntilFinished %= msPerMinute;

                long seconds = millisUntilFinished / msPerSecond;
                // "%02d" pads to two digits, so 5 shows as "05" and 27 as "27".
                txthour.setText(String.format("%02d", hours));
                txtminitue.setText(String.format("%02d", minutes));
                txtsec.setText(String.format("%02d", seconds));

            }

            // The last onTick need not land on zero, so the finish callback writes 00 into all
            // three fields itself.
            public void onFinish() {
                txthour.setText(String.format("%02d", 0));
                txtminitue.setText(String.format("%02d", 0));
                txtsec.setText(String.format("%02d", 0));

            }

        };

        timer.start();
        allthingback();
    }
    public void allthingback(){
        AssetManager assetback=getAssets();
        InputStream inback = null,inpan=null;
        try {
            inback = assetback.open("allthing/allthingbacking.png");
            inpan = assetback.open("faithback/faithpan.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmback = BitmapFactory.decodeStream(inback);
        Bitmap bmpan= BitmapFactory.decodeStream(inpan);
        try {
            inback.close();
            inpan.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_allthingback.setImageBitmap(bmback);
        iv_allthingblur.setImageBitmap(bmpan);
    }
    /**
     * Stops the player if it is playing, resets it to idle, points it at the tick.mp3 asset and
     * plays it; state and I/O errors are printed, not rethrown.
     */
    public void playsoundskipp() {

        if (mp.isPlaying()) {
            mp.stop();
        }
        try {
            // reset returns a used player to its idle state, which setDataSource requires before a
            // new source can be set.
            mp.reset();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("tick.mp3");
            // The asset lies inside the app package, so the descriptor alone is not enough; the
            // offset and length mark where the sound starts and ends.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            // prepare blocks until the player is ready, so start can follow at once.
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
        // However the screen ends, the ticks stop and the player is freed.
        timer.cancel();
        mp.release();
    }

    @Override
    public void onBackPressed() {
         // Cancelling before finish stops further ticks from writing into a screen that is
         // closing.
         timer.cancel();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_oskosh_footer:
                // The countdown is stopped before leaving, and finish drops this screen so back
                // from the Bible screen does not come here.
                timer.cancel();
                Intent ibible = new Intent(AllthingoshkoshActivity.this, Bible_main2.class);
                startActivity(ibible);
                finish();
                break;
            default:
                break;

        }
    }
}
