/*
 * Shows a full-screen, title-less pager of paired images for one gallery level, picked by the
 * "positionlevel" string extra of the starting intent. onCreate fills two lists of drawable ids,
 * main images and detail images, and gives both to Gallariya2_adapter on the ViewPager. It then
 * calls hofsetback to load two asset bitmaps as backgrounds. Back is disabled, so the way out is a
 * horizontal swipe read in onTouchEvent, which opens Gallariya_Activity and finishes this one.
 */
package com.fenririx.Holloframe.Gallria;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenririx.Adapter.gallariya2.Gallariya2_adapter;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Gallariya2_activity extends AppCompatActivity{

    /**
     * Found in onCreate; in this class only iv_gallry_bg and iv_gallryblur are given images.
     */
    ImageView iv_gallry_bg, iv_gallryblur,imgs_msg,frame_set;

    ViewPager viewPager_gall;

    /**
     * Filled in onCreate; every branch adds the same number of ids to both lists, in matching
     * order.
     */
    ArrayList<Integer> imgs_main_lst=new ArrayList<Integer>();
    ArrayList<Integer> imgs_msg_lst=new ArrayList<Integer>();


    /**
     * x1 is saved on touch-down and x2 on touch-up; the y pair is not read in this class.
     */
    float x1, x2;
    float y1, y2;
    /**
     * Minimum horizontal travel, in the pixel units of MotionEvent.getX, for a touch to count as a
     * swipe.
     */
    static final int MIN_DISTANCE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallariya2_activity);
        getSupportActionBar().hide();

        iv_gallry_bg = (ImageView) findViewById(R.id.iv_gallry_bg);
        iv_gallryblur = (ImageView) findViewById(R.id.iv_gallryblur);
        viewPager_gall = (ViewPager) findViewById(R.id.viewPager_gall);
        imgs_msg = (ImageView) findViewById(R.id.imgs_msg);
        frame_set = (ImageView)findViewById(R.id.frame_set);

        Intent i1 = getIntent();
        // A missing extra gives null, and any value other than "0" to "4" matches no branch.
        // Either way both lists stay empty and the adapter is built from two empty lists.
        String positionlevel = i1.getStringExtra("positionlevel");
        if (positionlevel != null) {
            // Level "0" has six image pairs; levels "1" to "4" have four, seven, five and seven.
            if (positionlevel.equals("0")) {

                imgs_main_lst.add(R.drawable.dynamicstagebible);
                imgs_main_lst.add(R.drawable.dynamixstagebuddy);
                imgs_main_lst.add(R.drawable.dynamixstagecollector);
                imgs_main_lst.add(R.drawable.dynamixstagenote);
                imgs_main_lst.add(R.drawable.dynamixstagesavvy);
                imgs_main_lst.add(R.drawable.dynamixstageshare);


                imgs_msg_lst.add(R.drawable.dynamixstagebibledetail);
                imgs_msg_lst.add(R.drawable.dynamixstagebuddydetail);
                imgs_msg_lst.add(R.drawable.dynamixstagecollectordetail);
                imgs_msg_lst.add(R.drawable.dynamixstagenotedetail);
                imgs_msg_lst.add(R.drawable.dynamixstagesavvydetail);
                imgs_msg_lst.add(R.drawable.dynamixstagesharedetail);




            } else if (positionlevel.equals("1")) {

                imgs_main_lst.add(R.drawable.clf1);
                imgs_main_lst.add(R.drawable.clf2);
                imgs_main_lst.add(R.drawable.clf3);
                imgs_main_lst.add(R.drawable.clf4);

                imgs_msg_lst.add(R.drawable.clfp1);
                imgs_msg_lst.add(R.drawable.clfp2);
                imgs_msg_lst.add(R.drawable.clfp3);
                imgs_msg_lst.add(R.drawable.clfp4);

            } else if (positionlevel.equals("2")) {

                imgs_main_lst.add(R.drawable.csa1);
                imgs_main_lst.add(R.drawable.csa2);
                imgs_main_lst.add(R.drawable.csa3);
                imgs_main_lst.add(R.drawable.csa4);
                imgs_main_lst.add(R.drawable.csa5);
                imgs_main_lst.add(R.drawable.csa6);
                imgs_main_lst.add(R.drawable.csa7);

                imgs_msg_lst.add(R.drawable.csap1);
                imgs_msg_lst.add(R.drawable.csap2);
                imgs_msg_lst.add(R.drawable.csap3);
                imgs_msg_lst.add(R.drawable.csap4);
                imgs_msg_lst.add(R.drawable.csap5);
                imgs_msg_lst.add(R.drawable.csap6);
                imgs_msg_lst.add(R.drawable.csap7);

            } else if (positionlevel.equals("3")) {

                imgs_main_lst.add(R.drawable.fer1);
                imgs_main_lst.add(R.drawable.fer2);
                imgs_main_lst.add(R.drawable.fer3);
                imgs_main_lst.add(R.drawable.fer4);
                imgs_main_lst.add(R.drawable.fer5);

                imgs_msg_lst.add(R.drawable.ferp1);
                imgs_msg_lst.add(R.drawable.ferp2);
                imgs_msg_lst.add(R.drawable.ferp3);
                imgs_msg_lst.add(R.drawable.ferp4);
                imgs_msg_lst.add(R.drawable.ferp5);


            } else if (positionlevel.equals("4")) {

                imgs_main_lst.add(R.drawable.mshc1);
                imgs_main_lst.add(R.drawable.mshc2);
                imgs_main_lst.add(R.drawable.mshc3);
                imgs_main_lst.add(R.drawable.mshc4);
                imgs_main_lst.add(R.drawable.mshc5);
                imgs_main_lst.add(R.drawable.mshc6);
                imgs_main_lst.add(R.drawable.mshc7);


                imgs_msg_lst.add(R.drawable.mhscp1);
                imgs_msg_lst.add(R.drawable.mhscp2);
                imgs_msg_lst.add(R.drawable.mhscp3);
                imgs_msg_lst.add(R.drawable.mhscp4);
                imgs_msg_lst.add(R.drawable.mhscp5);
                imgs_msg_lst.add(R.drawable.mhscp6);
                imgs_msg_lst.add(R.drawable.mhscp7);
            }
        }

        // Created only after the branch above has filled both lists; it receives the application
        // context rather than this activity.
        Gallariya2_adapter gallariya2Adapter=new Gallariya2_adapter(getApplicationContext(),imgs_main_lst,imgs_msg_lst);
        viewPager_gall.setAdapter(gallariya2Adapter);

        // Runs after findViewById, since hofsetback writes into iv_gallry_bg and iv_gallryblur.
        hofsetback();




    }



    /**
     * Opens two PNGs from assets, decodes each into a Bitmap, and sets the first as the gallery
     * background and the second in the overlay view. An IOException from open is only printed. The
     * close step catches any Exception, so a stream left null by a failed open does not end the
     * method.
     */
    public void hofsetback() {
        AssetManager assetManager = getAssets();
        InputStream ims = null, ims1 = null;
        try {
            ims = assetManager.open("gallriyo/galleriabg2.png");
            ims1 = assetManager.open("faithback/faithpan.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Bitmap background = BitmapFactory.decodeStream(ims);
        Bitmap background_blur = BitmapFactory.decodeStream(ims1);
        try {
            ims.close();
            ims1.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        iv_gallry_bg.setImageBitmap(background);
        iv_gallryblur.setImageBitmap(background_blur);
    }


    /**
     * Gets touches that no child view consumed. Example: down at x=100 and up at x=300 gives |300
     * - 100| = 200 > 150, so Gallariya_Activity opens and this activity finishes. Up at x=220
     * gives 120, so nothing happens. Because of Math.abs, left and right swipes count alike.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
// when user first touches the screen we get the x coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                //if horizontal swipe in either direction on screen
                if (Math.abs(x2 - x1) > MIN_DISTANCE ) {
                    startActivity(new Intent(getApplicationContext(), Gallariya_Activity.class));
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    finish();
                }


                break;
            }
        }

        // Returns false, so the event is reported as not consumed.
        return false;
    }

    /**
     * Empty override with no super call, so back does nothing; the swipe is the exit.
     */
    @Override
    public void onBackPressed() {
    }


}
