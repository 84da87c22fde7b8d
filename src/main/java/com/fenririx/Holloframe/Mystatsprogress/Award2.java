/*
 * Full-screen award page that loads two asset images and moves to the neighbouring award screens
 * by horizontal swipe. A left-to-right swipe opens Actionawards and a right-to-left swipe opens
 * Award3. In both cases this activity finishes, so the new screen replaces it instead of stacking
 * on top. x1 is recorded at touch-down and compared with x2 at touch-up, so a touch with no
 * horizontal movement opens nothing.
 */
package com.fenririx.Holloframe.Mystatsprogress;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenririx.R;

import java.io.InputStream;

public class Award2 extends AppCompatActivity {

    ImageView homenbackimg,iv_shareblur;
    /**
     * Touch-down and touch-up positions kept across the two events; only x1 and x2 are compared.
     */
    float x1, y1, x2, y2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        homenbackimg=(ImageView)findViewById(R.id.homenbackimg);
        iv_shareblur=(ImageView)findViewById(R.id.iv_shareblur);
        setback();
    }
    /**
     * Loads the same two asset images as the other award screens and closes both streams after
     * decoding. Any exception, such as a missing asset, is swallowed, so the views keep their
     * layout images.
     */
    void setback(){
        try {
            AssetManager am=getAssets();

            InputStream par_pageback=am.open("basecampimg/baseone.png");
            InputStream pan=am.open("faithback/faithpan.png");
            Bitmap back_bmp= BitmapFactory.decodeStream(par_pageback);
            Bitmap pan_bmp=BitmapFactory.decodeStream(pan);
            par_pageback.close();
            pan.close();
            homenbackimg.setImageBitmap(back_bmp);
            iv_shareblur.setImageBitmap(pan_bmp);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                //if left to right sweep event on screen
                if (x1 < x2) {

                    // Swipe back: opens the previous screen in the chain.
                    Intent i = new Intent(getApplicationContext(), Actionawards.class);
                    startActivity(i);
                    // Called right after startActivity so that the right-hand slide pair animates
                    // this switch.
                    overridePendingTransition(R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_right);

                    // Finishing here keeps the back stack from growing by one screen per swipe.
                    finish();
                }

                // if right to left sweep event on screen
                if (x1 > x2) {
                    // Swipe forward: opens Award3 with the left-hand slide pair, then finishes
                    // this screen the same way.
                    Intent i = new Intent(getApplicationContext(), Award3.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);

                    finish();
                }
                break;
            }
        }
        return false;
    }
}
