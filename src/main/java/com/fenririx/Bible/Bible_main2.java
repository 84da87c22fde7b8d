/*
 * Shows a full-screen hub with a background picture picked from a saved preference and eight icons
 * that fan out above a button. onCreate binds the views, hides the icons, loads the background
 * from Home_main.images_array and then calls openrollout to spread the icons. Every tap goes to
 * onClick, which opens the screen for the tapped icon and finishes this one, logs out, or
 * collapses and expands the fan using the shared remove flag. openrollout and the expand branch of
 * onClick set the same target positions, so a change to one must be copied to the other.
 */
package com.fenririx.Bible;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Allthing.AllthingMain;
import com.fenririx.AppController.HDImageView;
import com.fenririx.Bible_Reader.Bible_readermain;
import com.fenririx.FaithBuilder.Faithhomemain;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.Home_main;
import com.fenririx.LoginActivity;
import com.fenririx.Notes.NotesMain;
import com.fenririx.Pin.Pin_main;
import com.fenririx.R;
import com.fenririx.Study_buddies.Study_buddies_list;
import com.fenririx.share_insp.Share_insp_main;

/**
 * One listener instance serves all clickable views here, and onClick tells them apart by view id,
 * so a new clickable view needs both a setOnClickListener(this) call and a case in the switch.
 */
public class Bible_main2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Background view; onCreate gives it its picture by asset name rather than by resource id.
     */
    HDImageView iv_bible_back;
    /**
     * Ring image that is shown while the icons are fanned out and removed from layout when they
     * collapse.
     */
    ImageView iv_hometwoswipering;
    TextView tv_main_logout;
    /**
     * The eight menu icons; each opens a different screen in onClick, and their fanned-out offsets
     * are written in two places, onClick and openrollout.
     */
    ImageView img1, img2, img3, img4, img5, img6, img7, img8;
    Button open;
    /**
     * True while the icons are collapsed, so the next tap on open expands them. It starts true and
     * stays true if onCreate returns before openrollout, in which case the first tap on open
     * expands the fan.
     */
    boolean remove = true;
    /**
     * Saved background index kept as text; an empty string means no choice has been saved.
     */
    String pos = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; with the
        // fullscreen flag and the hidden action bar, the layout covers the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bible_main2);
        getSupportActionBar().hide();
        iv_hometwoswipering = (ImageView) findViewById(R.id.iv_hometwoswipering);
        tv_main_logout = (TextView) findViewById(R.id.tv_main_logout);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);
        img8 = (ImageView) findViewById(R.id.img8);
        open = (Button) findViewById(R.id.open);
        iv_bible_back = (HDImageView) findViewById(R.id.iv_bible_back);
        ImageView iv_bible_adventure = (ImageView) findViewById(R.id.iv_bible_adventure);
        // The icons start hidden so they are not seen at their layout positions before the
        // roll-out moves and fades them in.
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
        // A ViewPropertyAnimator starts by itself on the next frame even without start(), so this
        // fades the image up to full opacity over 1.5 seconds from whatever alpha the layout gives
        // it.
        iv_bible_adventure.animate().setDuration(1500).alpha(1);

        open.setOnClickListener(this);
        tv_main_logout.setOnClickListener(this);


        try {
            // Same preference file that the logout case writes isLoggedIn into.
            SharedPreferences preferences = getSharedPreferences(
                    "PREFERENCE", MODE_PRIVATE);
            // The "" default makes a missing key look the same as no saved choice.
            pos = preferences.getString("back", "");
            if (!pos.equals("")) {

                // For example, a saved "3" selects images_array[3] with every space stripped out;
                // a value that is not a number, or an index past the end of the array, throws and
                // lands in the catch below.
                iv_bible_back.asset_src(Home_main.images_array[Integer.parseInt(pos)].replace(" ", "").trim());
            } else {
                // With nothing saved, entry 2 of the shared array is the default background.
                iv_bible_back.asset_src(Home_main.images_array[2].replace(" ", "").trim());
            }
        } catch (Exception e) {
            // An unusable saved background skips the initial roll-out
            return;
        }
        // Reached only after the background loaded, so the screen normally opens with the icons
        // already spread and remove set to false.
        openrollout();

    }


    /**
     * Lint annotation declaring that this method needs API 16; it does not add any runtime version
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        // Dispatch is by view id; a view whose id has no case here does nothing.
        switch (view.getId()) {
            case R.id.img1:
                // Each icon case starts its screen, swaps the default transition for a fade
                // (overridePendingTransition has to follow startActivity to apply to it), and
                // finishes this activity so Back from the new screen does not return here.
                startActivity(new Intent(Bible_main2.this, Bible_readermain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img2:
                startActivity(new Intent(Bible_main2.this, Faithhomemain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img3:
                startActivity(new Intent(Bible_main2.this, Share_insp_main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img4:
                startActivity(new Intent(Bible_main2.this, NotesMain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img5:
                startActivity(new Intent(Bible_main2.this, AllthingMain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img6:
                startActivity(new Intent(Bible_main2.this, Study_buddies_list.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img7:
                startActivity(new Intent(Bible_main2.this, Holoframemain.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.img8:
                startActivity(new Intent(Bible_main2.this, Pin_main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.tv_main_logout:
                // Logging out clears isLoggedIn in the shared "PREFERENCE" file; apply writes to
                // disk in the background but updates the in-memory value at once, so a read that
                // follows sees false.
                SharedPreferences preferen = getSharedPreferences(
                        "PREFERENCE", MODE_PRIVATE);
                preferen.edit().putBoolean("isLoggedIn", false).apply();


                Intent in = new Intent(Bible_main2.this, LoginActivity.class);
                startActivity(in);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so Back from the login screen cannot reopen them.
                finishAffinity();
                break;
            case R.id.open:
                // remove true means collapsed, so this branch expands; every tap flips the flag,
                // so taps alternate between expanding and collapsing.
                if (remove) {
                    // getDimension returns pixels; negative X moves left and negative Y moves up.
                    // img1 to img4 go left and img5 to img8 go right, all upward, and img1 and
                    // img8 mirror each other at plus and minus onethreefive across, threezero up.
                    img1.animate()
                            .translationX(-getResources().getDimension(R.dimen.onethreefive))
                            .translationY(-getResources().getDimension(R.dimen.threezero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img2.animate()
                            .translationX(-getResources().getDimension(R.dimen.oneonezero))
                            .translationY(-getResources().getDimension(R.dimen.eightzero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img3.animate()
                            .translationX(-getResources().getDimension(R.dimen.sevenfive))
                            .translationY(-getResources().getDimension(R.dimen.onetwozero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img4.animate()
                            .translationX(-getResources().getDimension(R.dimen.threezero))
                            .translationY(-getResources().getDimension(R.dimen.onethreefive))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img5.animate()
                            .translationX(getResources().getDimension(R.dimen.twoeight))
                            .translationY(-getResources().getDimension(R.dimen.onefourzero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img6.animate()
                            .translationX(getResources().getDimension(R.dimen.ninezero))
                            .translationY(-getResources().getDimension(R.dimen.onetwozero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img7.animate()
                            .translationX(getResources().getDimension(R.dimen.onetwozero))
                            .translationY(-getResources().getDimension(R.dimen.sevenfive))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img8.animate()
                            .translationX(getResources().getDimension(R.dimen.onethreefive))
                            .translationY(-getResources().getDimension(R.dimen.threezero))
                            .alpha(1)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    // Without start() this animator still begins on the next frame, fading the
                    // ring in over 500 ms.
                    iv_hometwoswipering.animate().alpha(1).setDuration(500);
                    // Visibility is switched on at once while alpha is still animating, so the
                    // ring and icons are tappable from the first frame of the 500 ms fade.
                    iv_hometwoswipering.setVisibility(View.VISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    // Marks the fan as open so the next tap on open runs the collapse branch.
                    remove = false;
                } else {
                    // On collapse X returns to 0 but Y stops at -fourzero, not 0, so the next
                    // fan-out starts from just above the button. The icons are hidden right away, like
                    // the ring, so they can't be tapped while faded out.
                    img1.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img2.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img3.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img4.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img5.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img6.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img7.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    img8.animate()
                            .translationX(0)
                            .translationY(-getResources().getDimension(R.dimen.fourzero))
                            .alpha(0)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(500).start();
                    // Fade-out request for the ring; the GONE on the next line takes effect
                    // straight away.
                    iv_hometwoswipering.animate().alpha(0).setDuration(500);
                    iv_hometwoswipering.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);
                    img7.setVisibility(View.GONE);
                    img8.setVisibility(View.GONE);
                    // Marks the fan as collapsed so the next tap on open expands it again.
                    remove = true;
                }
                break;

        }
    }

    /**
     * Empty and without a super call, so the Back key neither finishes this activity nor moves to
     * another screen; users leave through the icons, logout or system navigation.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Matches the expand branch of onClick target for target: same offsets, 500 ms,
     * FastOutSlowInInterpolator, fade to alpha 1. onCreate calls it once, and it does not check
     * remove, so a call while already expanded just animates to the positions the icons already
     * hold.
     */
    public void openrollout() {


        // Coordinates are translations relative to each icon's layout position, not absolute
        // positions, so changing the layout moves the whole fan with it.
        img1.animate()
                .translationX(-getResources().getDimension(R.dimen.onethreefive))
                .translationY(-getResources().getDimension(R.dimen.threezero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img2.animate()
                .translationX(-getResources().getDimension(R.dimen.oneonezero))
                .translationY(-getResources().getDimension(R.dimen.eightzero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img3.animate()
                .translationX(-getResources().getDimension(R.dimen.sevenfive))
                .translationY(-getResources().getDimension(R.dimen.onetwozero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img4.animate()
                .translationX(-getResources().getDimension(R.dimen.threezero))
                .translationY(-getResources().getDimension(R.dimen.onethreefive))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img5.animate()
                .translationX(getResources().getDimension(R.dimen.twoeight))
                .translationY(-getResources().getDimension(R.dimen.onefourzero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img6.animate()
                .translationX(getResources().getDimension(R.dimen.ninezero))
                .translationY(-getResources().getDimension(R.dimen.onetwozero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img7.animate()
                .translationX(getResources().getDimension(R.dimen.onetwozero))
                .translationY(-getResources().getDimension(R.dimen.sevenfive))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        img8.animate()
                .translationX(getResources().getDimension(R.dimen.onethreefive))
                .translationY(-getResources().getDimension(R.dimen.threezero))
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500).start();
        // Ring fades in over 500 ms alongside the icons; the animator starts on the next frame
        // without start().
        iv_hometwoswipering.animate().alpha(1).setDuration(500);
        iv_hometwoswipering.setVisibility(View.VISIBLE);

        // Icons were made INVISIBLE in onCreate, so they must be made visible here or the
        // animation would run on views that cannot be seen.
        img1.setVisibility(View.VISIBLE);
        img2.setVisibility(View.VISIBLE);
        img3.setVisibility(View.VISIBLE);
        img4.setVisibility(View.VISIBLE);
        img5.setVisibility(View.VISIBLE);
        img6.setVisibility(View.VISIBLE);
        img7.setVisibility(View.VISIBLE);
        img8.setVisibility(View.VISIBLE);
        // Fan is now open, so the first tap on open after startup collapses the icons.
        remove = false;
    }
}
