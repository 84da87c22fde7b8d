/*
 * Shows the collection hub: a full-screen page with the shared collection count, five category
 * icons and a footer icon, over two background images read from assets. The first record of
 * Holoframemain.lst decides which category icons can be used; an icon whose flag is "0" is dimmed
 * and loses its click listener. Tapping a usable category stores its code, "1" to "5", in the
 * static Constant.my_collection_iconid and opens My_collection_second, which reads that code in
 * its own onCreate, so the code has to be set before the activity starts. The footer opens
 * My_collection_MasterActivity.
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
import com.fenririx.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity is the click listener for all six icons itself, so onClick tells them apart by view
 * id.
 */
public class My_Collection_Main extends AppCompatActivity implements View.OnClickListener {


    Typeface cafenero;
    ImageView iv_pledge,iv_law,iv_aim,iv_motto ,iv_song,iv_collection_footer,iv_collectionblur,iv_collectionback;

    TextView tv_collection_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal has to be requested before setContentView, which is why it comes first;
        // the fullscreen flag hides the status bar as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my__collection__main);
        // Hides the support action bar so the layout fills the whole screen.
        getSupportActionBar().hide();

        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");


        iv_collection_footer = (ImageView) findViewById(R.id.iv_collection_footer);
        iv_collectionblur = (ImageView) findViewById(R.id.iv_collectionblur);
        iv_collectionback = (ImageView) findViewById(R.id.iv_collectionback);

        tv_collection_no = (TextView) findViewById(R.id.tv_collection_no);
        tv_collection_no.setTypeface(cafenero);
        // Always reads the first record of the shared list, so the list must already hold at least
        // one entry when this page opens, or get(0) throws.
        tv_collection_no.setText(Holoframemain.lst.get(0).getTotalcollection());


        iv_pledge = (ImageView) findViewById(R.id.iv_pledge);
        iv_law = (ImageView) findViewById(R.id.iv_law);
        iv_aim = (ImageView) findViewById(R.id.iv_aim);
        iv_motto = (ImageView) findViewById(R.id.iv_motto);
        iv_song = (ImageView) findViewById(R.id.iv_song);
// Every icon gets the listener first; the checks below then take it away again from locked
// categories.
iv_pledge.setOnClickListener(this);
iv_law.setOnClickListener(this);
iv_aim.setOnClickListener(this);
iv_motto.setOnClickListener(this);
iv_song.setOnClickListener(this);
        iv_collection_footer.setOnClickListener(this);

       // A flag of "0" marks a locked category: half alpha shows it greyed out and a null listener
       // makes taps do nothing. Any other value leaves the icon fully visible and clickable.
       if(Holoframemain.lst.get(0).getPledge().equals("0")){
           iv_pledge.setAlpha(0.5f);
           iv_pledge.setOnClickListener(null);
       }
        if(Holoframemain.lst.get(0).getLaw().equals("0")){
            iv_law.setAlpha(0.5f);
            iv_law.setOnClickListener(null);
        }
        if(Holoframemain.lst.get(0).getAim().equals("0")){
            iv_aim.setAlpha(0.5f);
            iv_aim.setOnClickListener(null);
        }
        if(Holoframemain.lst.get(0).getMotto().equals("0")){
            iv_motto.setAlpha(0.5f);
            iv_motto.setOnClickListener(null);
        }
        if(Holoframemain.lst.get(0).getSong().equals("0")){
            iv_song.setAlpha(0.5f);
            iv_song.setOnClickListener(null);
        }

        // Backgrounds are loaded last, after every view is looked up, because hofsetback writes
        // into iv_collectionback and iv_collectionblur.
        hofsetback();
    }




    /**
     * Opens both background images from the APK assets, decodes them into bitmaps, closes the
     * streams and sets the bitmaps on the back and blur views. An IOException from opening is only
     * printed, not rethrown.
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

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_pledge:
                // The code tells My_collection_second which category was tapped: 1 pledge, 2 law,
                // 3 aim, 4 motto, 5 song.
                Constant.my_collection_iconid = "1";
                startActivity(new Intent(My_Collection_Main.this,My_collection_second.class));
                // Zero for both animation resources makes the switch to the next page instant.
                overridePendingTransition(0,0);
                break;
            case R.id.iv_law:
                Constant.my_collection_iconid = "2";
                startActivity(new Intent(My_Collection_Main.this,My_collection_second.class));
                overridePendingTransition(0,0);
                break;
            case R.id.iv_aim:
                Constant.my_collection_iconid = "3";
                startActivity(new Intent(My_Collection_Main.this,My_collection_second.class));
                overridePendingTransition(0,0);
                break;
            case R.id.iv_motto:
                Constant.my_collection_iconid = "4";
                startActivity(new Intent(My_Collection_Main.this,My_collection_second.class));
                overridePendingTransition(0,0);
                break;
            case R.id.iv_song:
                Constant.my_collection_iconid = "5";
                startActivity(new Intent(My_Collection_Main.this,My_collection_second.class));
                overridePendingTransition(0,0);
                break;

            // The footer has no lock check and always opens the master awards page, without
            // setting a category code.
            case R.id.iv_collection_footer:
                startActivity(new Intent(My_Collection_Main.this,My_collection_MasterActivity.class));
                overridePendingTransition(0,0);
                break;
        }
    }
}
