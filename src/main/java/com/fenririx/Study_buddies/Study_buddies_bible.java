/*
 * Shows a paged set of note images in a ViewPager with previous and next arrow buttons, drawn over
 * two background images loaded from bundled assets. onCreate binds the views, draws the
 * backgrounds through setback, attaches a Studdybuddy_notes adapter built on list_img, and wires
 * the arrows to step the pager one page at a time.
 */
package com.fenririx.Study_buddies;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenririx.Adapter.Studdybuddys.Studdybuddy_notes;
import com.fenririx.Model.Study_buddies_notes;
import com.fenririx.R;

import java.io.InputStream;
import java.util.ArrayList;

public class Study_buddies_bible extends AppCompatActivity {
    ViewPager viewPager_sd_notes;

    ImageView iv_prev,iv_next;

    /**
     * Backing list handed to the pager adapter; the next button reads its upper bound from this
     * list's size.
     */
    ArrayList<Study_buddies_notes>list_img;
     ProgressDialog dialog;
    ImageView homenbackimg, iv_studyblur;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_study_buddies_bible);
        list_img = new ArrayList<>();



        viewPager_sd_notes = (ViewPager) findViewById(R.id.viewPager_sd_bible);

        iv_prev = (ImageView)findViewById(R.id.iv_prev);
        iv_next = (ImageView)findViewById(R.id.iv_next);

        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_studyblur = (ImageView) findViewById(R.id.iv_studyblur);

        dialog = new ProgressDialog(getApplicationContext());
        dialog.setCancelable(false);
        dialog.setMessage("Loading..");
        setback();

        Studdybuddy_notes notes = new Studdybuddy_notes(getApplicationContext(),list_img);
        viewPager_sd_notes.setAdapter(notes);



        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back only while an earlier page exists, so pressing it on page 0 does
                // nothing.
                if (viewPager_sd_notes.getCurrentItem() > 0){
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() - 1);

                }


            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one page only while the current index is below list_img's size.
                if (viewPager_sd_notes.getCurrentItem() < list_img.size()){
                    viewPager_sd_notes.setCurrentItem(viewPager_sd_notes.getCurrentItem() + 1);
                }


            }
        });



    }

    /**
     * Opens two PNGs from the app's assets, decodes each into a bitmap and closes both streams,
     * then puts the first on homenbackimg and the second on iv_studyblur; an exception thrown
     * before the two setImageBitmap calls is caught here and leaves both views as they were.
     */
    void setback()
    {
        try
        {
            AssetManager assetManager = getAssets();
            InputStream istr      = assetManager.open("study_buddies/back.png");
            InputStream is1       = assetManager.open("faithback/faithpan.png");

            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();

            homenbackimg.setImageBitmap(bitmap);
            iv_studyblur.setImageBitmap(bitmap2);
        }catch (Exception ex)
        {

        }

    }
}
