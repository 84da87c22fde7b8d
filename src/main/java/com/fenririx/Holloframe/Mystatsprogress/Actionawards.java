/*
 * Shows a full-screen awards page: a ViewPager filled by HfPage_adapter, plus two image views that
 * get bitmaps from the app assets. Tapping rl_sharelogo hides the page content and shows one
 * mountain image. Its stage is read from the first entry of the shared Holoframemain.lst list. A
 * left-to-right swipe on the activity brings the page content back. The swipe handler stores the
 * touch-down x in a field and compares it at touch-up, so the two events must arrive in that order
 * for the direction to mean anything.
 */
package com.fenririx.Holloframe.Mystatsprogress;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.Adapter.Holloframe_ad.HfPage_adapter;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;

import java.io.InputStream;

public class Actionawards extends AppCompatActivity implements View.OnClickListener{

    ImageView homenbackimg,iv_shareblur,iv_centerback,iv_mounten;
    ViewPager hfpager;
    RelativeLayout rl_sharelogo,rl_content;
    TextView tv_cont;
    /**
     * Touch-down (x1, y1) and touch-up (x2, y2) positions, kept between the two calls to
     * onTouchEvent; only the x values decide the swipe direction.
     */
    float x1, y1, x2, y2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_actionawards);
        getSupportActionBar().hide();
        homenbackimg=(ImageView)findViewById(R.id.homenbackimg);
        iv_shareblur=(ImageView)findViewById(R.id.iv_shareblur);
        hfpager=(ViewPager)findViewById(R.id.hfpager);
        rl_sharelogo=(RelativeLayout)findViewById(R.id.rl_sharelogo);
        rl_content=(RelativeLayout)findViewById(R.id.rl_content);
        iv_centerback=(ImageView)findViewById(R.id.iv_centerback);
        iv_mounten=(ImageView)findViewById(R.id.iv_mounten);
        tv_cont=(TextView)findViewById(R.id.tv_cont);
        // The pager's pages are handled through this activity's support fragment manager.
        hfpager.setAdapter(new HfPage_adapter(getSupportFragmentManager()));
        // Runs after every findViewById above, because setback writes into homenbackimg and
        // iv_shareblur.
        setback();
        rl_sharelogo.setOnClickListener(this);
    }

    /**
     * Decodes two asset PNGs and puts one in the background view and the other in iv_shareblur.
     * Any exception, such as a missing asset, ends in the empty catch, so the views keep what the
     * layout gave them and the activity still opens. A stream that decodes to null clears that
     * view's image.
     */
    void setback(){
        try {
            AssetManager am=getAssets();

            InputStream par_pageback=am.open("basecampimg/baseone.png");
            InputStream pan=am.open("faithback/faithpan.png");
            Bitmap back_bmp= BitmapFactory.decodeStream(par_pageback);
            Bitmap pan_bmp=BitmapFactory.decodeStream(pan);
            homenbackimg.setImageBitmap(back_bmp);
            iv_shareblur.setImageBitmap(pan_bmp);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_sharelogo:
                // Hides the four content views, then shows the mountain at stage 0, so the base
                // image stays when no count below is positive.
                rl_content.setVisibility(View.GONE);
                iv_centerback.setVisibility(View.GONE);
                tv_cont.setVisibility(View.GONE);
                rl_sharelogo.setVisibility(View.GONE);
                iv_mounten.setVisibility(View.VISIBLE);
                iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_0));
                // Integer.parseInt needs every getter to return a decimal integer string. An empty
                // Holoframemain.lst (award request not answered yet, failed or skipped offline)
                // leaves stage 0.
                if (Holoframemain.lst.isEmpty()) break;
                // The checks run in a fixed order and each positive count overwrites the image set
                // before it, so the last positive field wins. For example, pledge "2", law "0",
                // aim "1", motto "0", song "0" gives mounten_3. Zero or negative counts change
                // nothing.
                if(Integer.parseInt(Holoframemain.lst.get(0).getPledge())>0){
                    iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_1));
                }
                if(Integer.parseInt(Holoframemain.lst.get(0).getLaw())>0){
                    iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_2));
                }
                if(Integer.parseInt(Holoframemain.lst.get(0).getAim())>0){
                    iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_3));
                }
                if(Integer.parseInt(Holoframemain.lst.get(0).getMotto())>0){
                    iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_4));
                }
                if(Integer.parseInt(Holoframemain.lst.get(0).getSong())>0){
                    iv_mounten.setBackground(getResources().getDrawable(R.drawable.mounten_5));
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // getAction is compared without masking, so only plain single-pointer down and up events
        // reach these cases.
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

                    // Undoes the share tap: content views come back and the mountain is hidden. A
                    // touch whose x did not change leaves everything as it is.
                    rl_content.setVisibility(View.VISIBLE);
                    iv_centerback.setVisibility(View.VISIBLE);
                    tv_cont.setVisibility(View.VISIBLE);
                    rl_sharelogo.setVisibility(View.VISIBLE);
                    iv_mounten.setVisibility(View.GONE);

                }

                // if right to left sweep event on screen
                if (x1 > x2) {
                }
                break;
            }
        }
        // Returning false reports the touch as not consumed; the swipe has already been acted on
        // by then.
        return false;
    }
}
