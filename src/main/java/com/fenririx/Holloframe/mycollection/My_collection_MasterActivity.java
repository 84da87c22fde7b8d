/*
 * Shows the master awards page: the same backgrounds and collection count as the hub, plus two
 * award icons. Each icon opens My_collection_detailActivity with an "action" extra, "start" for
 * the combo award and "master" for the master collection award. The detail page uses that extra to
 * choose which award image to draw. An icon whose award value in the first record of
 * Holoframemain.lst is "0" is dimmed and made unclickable.
 */
package com.fenririx.Holloframe.mycollection;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;

public class My_collection_MasterActivity extends AppCompatActivity  implements View.OnClickListener{

    ImageView  iv_collectionblur,iv_collectionback,iv_master_footer,iv_mastericon1,iv_mastericon2;
    Typeface cafenero;
    TextView tv_collection_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_collection__master);

        iv_master_footer = (ImageView) findViewById(R.id.iv_master_footer);
        getSupportActionBar().hide();

        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");
        iv_collectionblur = (ImageView) findViewById(R.id.iv_collectionblur);
        iv_collectionback = (ImageView) findViewById(R.id.iv_collectionback);
        tv_collection_no = (TextView) findViewById(R.id.tv_collection_no);
        tv_collection_no.setTypeface(cafenero);
        // The count comes from the same source as on the hub, the first record of the shared list,
        // which must not be empty here.
        tv_collection_no.setText(Holoframemain.lst.get(0).getTotalcollection());


        iv_mastericon1 = (ImageView) findViewById(R.id.iv_mastericon1);
        iv_mastericon2 = (ImageView) findViewById(R.id.iv_mastericon2);

        // Listeners are attached before the award checks, which may then remove them again.
        iv_mastericon1.setOnClickListener(this);
        iv_mastericon2.setOnClickListener(this);

        // hofsetback runs after the back and blur views are found, since it sets their bitmaps.
        hofsetback();

        // A "0" award means it is not earned yet: removing the listener stops the detail page from
        // opening, and half alpha shows the icon as locked.
        if(Holoframemain.lst.get(0).getComboAward().equals("0")){
            iv_mastericon1.setOnClickListener(null);
            iv_mastericon1.setAlpha(0.5f);
        }
        if(Holoframemain.lst.get(0).getMasterCollectionAward().equals("0")){
            iv_mastericon2.setOnClickListener(null);
            iv_mastericon2.setAlpha(0.5f);
        }
    }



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

    final static int MIN_DISTANCE = 150;
    float x1,x2,y1,y2;
    /**
     * Unlike the hub, no overridePendingTransition call follows here, so the system's default
     * transition plays.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_mastericon1:

                // The value "start" makes the detail page build its drawable name from the combo
                // award.
                startActivity(new Intent(My_collection_MasterActivity.this,My_collection_detailActivity.class).putExtra("action","start"));
                break;
            case R.id.iv_mastericon2:

                // Any value other than "start" sends the detail page to the master award branch;
                // this icon uses "master".
                startActivity(new Intent(My_collection_MasterActivity.this, My_collection_detailActivity.class).putExtra("action","master"));
                break;
        }
    }

}
