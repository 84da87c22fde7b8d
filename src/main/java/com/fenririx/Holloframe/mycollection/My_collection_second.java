/*
 * Shows the badges of one collection category and animates its footer icon. The category comes
 * from the static Constant.my_collection_iconid, which My_Collection_Main sets just before it
 * starts this activity, and this code only reads it in onCreate. Four badges are checked against
 * the first record of Holoframemain.lst, and each shows a lock drawable when its flag is "0". For
 * codes "1" to "4" the footer fades, swaps its background to that category's base icon and fades
 * back in; code "5" leaves the footer as the layout defines it.
 */
package com.fenririx.Holloframe.mycollection;

import android.animation.Animator;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the hub, this page registers no click listeners; its views are only displayed and
 * animated.
 */
public class My_collection_second extends AppCompatActivity  {


    Typeface cafenero;
    ImageView iv_collection2_footer,iv_collectionblur,iv_collectionback,iv_dareDevilInAPrettyFace,iv_doubleDipper,iv_goGetter,iv_overAchiever;

    TextView tv_collection_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features such as no-title have to be requested before any content is set, so this
        // runs first, even ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_second);
        getSupportActionBar().hide();
        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");
        iv_collectionblur = (ImageView) findViewById(R.id.iv_collectionblur);
        iv_collectionback = (ImageView) findViewById(R.id.iv_collectionback);

        tv_collection_no = (TextView) findViewById(R.id.tv_collection_no);
        tv_collection_no.setTypeface(cafenero);
        // Shows the same total count as the other collection pages, taken from the first record of
        // the shared list.
        tv_collection_no.setText(Holoframemain.lst.get(0).getTotalcollection());

        iv_collection2_footer = (ImageView) findViewById(R.id.iv_collection2_footer);

        iv_dareDevilInAPrettyFace = (ImageView) findViewById(R.id.iv_dareDevilInAPrettyFace);
        iv_doubleDipper = (ImageView) findViewById(R.id.iv_doubleDipper);
        iv_goGetter = (ImageView) findViewById(R.id.iv_goGetter);
        iv_overAchiever = (ImageView) findViewById(R.id.iv_overAchiever);

        // Locked badges get a dedicated lock drawable instead of the half alpha used on the hub;
        // any flag other than "0" keeps the image from the layout.
        if(Holoframemain.lst.get(0).getDareDevilInAPrettyFace().equals("0")){
            iv_dareDevilInAPrettyFace.setImageResource(R.drawable.prettyface_lock);
        }
        if(Holoframemain.lst.get(0).getDoubleDipper().equals("0")){
            iv_doubleDipper.setImageResource(R.drawable.doubledipper_lock);
        }
        if(Holoframemain.lst.get(0).getGoGetter().equals("0")){
            iv_goGetter.setImageResource(R.drawable.gogetter_lock);
        }
        if(Holoframemain.lst.get(0).getOverAchiever().equals("0")){
            iv_overAchiever.setImageResource(R.drawable.overachiever_lock);
        }
        // Each branch chains two ViewPropertyAnimator runs. The first lasts 1000 ms; when it ends,
        // the footer fades back to full alpha over another 1000 ms, with the category's base icon
        // set as its background.
        if(Constant.my_collection_iconid.equals("1")){
            // Alpha is set to 0 first, so the first run animates from 0 to 0: the footer simply
            // stays hidden for one second, then fades in with its new background.
            iv_collection2_footer.setAlpha(0);
            iv_collection2_footer.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener is cleared because a view's ViewPropertyAnimator keeps the last
                    // listener set on it; left in place, this end callback would fire again after
                    // the fade-in and restart the cycle.
                    iv_collection2_footer.animate().alpha(1.0f).setDuration(1000).setListener(null);
                    // The background is swapped as the fade-in starts, while alpha is still near
                    // 0, so the new icon appears gradually instead of suddenly.
                    iv_collection2_footer.setBackgroundResource(R.drawable.pledgebaseicon);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }else if(Constant.my_collection_iconid.equals("2")){
            iv_collection2_footer.setAlpha(0);
            iv_collection2_footer.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_collection2_footer.animate().alpha(1.0f).setDuration(1000).setListener(null);
                    iv_collection2_footer.setBackgroundResource(R.drawable.lawbaseicon);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }else if(Constant.my_collection_iconid.equals("3")){
            // Codes "3" and "4" skip the setAlpha(0) step, so the footer really fades out from its
            // current alpha over one second before it fades in with the new background.
            iv_collection2_footer.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_collection2_footer.animate().alpha(1.0f).setDuration(1000).setListener(null);
                    iv_collection2_footer.setBackgroundResource(R.drawable.animbaseicon);
                }

                @Override
                public void onAnimationCancel(Animator animation) {


                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }else if(Constant.my_collection_iconid.equals("4")){
            iv_collection2_footer.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_collection2_footer.animate().alpha(1.0f).setDuration(1000).setListener(null);
                    iv_collection2_footer.setBackgroundResource(R.drawable.motoawardbaseicon);
                }

                @Override
                public void onAnimationCancel(Animator animation) {


                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
        else if(Constant.my_collection_iconid.equals("5")){

        }
        // hofsetback runs after the footer animation is scheduled; it sets only the back and blur
        // views, so it does not touch the animated footer.
        hofsetback();
    }


    /**
     * This is the same loader as on the other collection pages: it opens both asset images,
     * decodes them into bitmaps, closes the streams and sets the bitmaps on the back and blur
     * views. An IOException on open is only printed.
     */
    public void hofsetback(){
        AssetManager am = getAssets();

        InputStream mycollbackimage = null;
        InputStream blurback = null;

        try {
            mycollbackimage = am.open("holloframe/mycollectionbackground.png");
            blurback = am.open("faithback/faithpan.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(mycollbackimage);
        Bitmap blurbacksix = BitmapFactory.decodeStream(blurback);
        try {
            mycollbackimage.close();
            blurback.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_collectionback.setImageBitmap(bitmap);
        iv_collectionblur.setImageBitmap(blurbacksix);

    }

}
