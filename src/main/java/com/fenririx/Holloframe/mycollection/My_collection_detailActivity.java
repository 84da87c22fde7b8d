/*
 * Shows one earned award in full: the shared backgrounds and collection count, plus a single image
 * chosen at run time. The "action" extra set by My_collection_MasterActivity decides whether the
 * image comes from the combo award or from the master collection award of the first record in
 * Holoframemain.lst.
 */
package com.fenririx.Holloframe.mycollection;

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

import java.io.IOException;
import java.io.InputStream;

public class My_collection_detailActivity extends AppCompatActivity {

    ImageView  iv_collectionblur,iv_collectionback,iv_collections;
    Typeface cafenero;
    TextView tv_collection_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_collection_detail);
        getSupportActionBar().hide();

        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");
        iv_collectionblur = (ImageView) findViewById(R.id.iv_collectionblur);
        iv_collectionback = (ImageView) findViewById(R.id.iv_collectionback);
        iv_collections = (ImageView) findViewById(R.id.iv_collections);

        tv_collection_no = (TextView) findViewById(R.id.tv_collection_no);


        tv_collection_no.setTypeface(cafenero);
        // Reads the first record of the shared list, so the list must hold an entry before this
        // page opens.
        tv_collection_no.setText(Holoframemain.lst.get(0).getTotalcollection());

        // The backgrounds are set on the back and blur views; the award image below goes into a
        // separate view.
        hofsetback();
        {
            // the award level selects the drawable by its resource name
            if(getIntent().getStringExtra("action").equals("start"))
            {
                // The award value is appended to a fixed prefix; for a combo award of "2" the name
                // becomes "combo2".
                String uri = "combo"+Holoframemain.lst.get(0).getComboAward();
                // getIdentifier looks up that name among the app's drawables and returns 0 when
                // none exists, so every award value that can reach this page needs a matching
                // drawable such as combo2.
                int imageResource = getResources().getIdentifier(uri, "drawable", getPackageName());
                iv_collections.setImageResource(imageResource);
            }else{
                // Any action other than "start" lands here; a master award of "3" gives the name
                // "master3".
                String uri = "master"+Holoframemain.lst.get(0).getMasterCollectionAward();
                int imageResource = getResources().getIdentifier(uri, "drawable", getPackageName());
                iv_collections.setImageResource(imageResource);
            }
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

}
