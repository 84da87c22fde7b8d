/*
 * Lists five gallery floor levels in a vertical RecyclerView over asset backgrounds, in full
 * screen with no title bar. onCreate finds the views, then gallarialist fills levelList, attaches
 * GalleriaListAdapter and wires the footer click, and hofsetback loads the bitmaps. The footer
 * opens Bible_main2 and a horizontal swipe opens Holoframemain; both finish this activity, and
 * back does nothing.
 */
package com.fenririx.Holloframe.Gallria;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenririx.Adapter.Holloframe_ad.GalleriaListAdapter;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.Model.Gallaria_levellist;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Gallariya_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_gallry_bg, iv_gallryblur, iv_gallriyo_footer;
    RecyclerView rv_galariya;
    RecyclerView.Adapter listAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows for the list; the adapter is given this same list object.
     */
    ArrayList<Gallaria_levellist> levelList=new ArrayList<>();

    /**
     * x positions from touch-down and touch-up, compared with MIN_DISTANCE (150 pixels as measured
     * by getX) to detect a swipe.
     */
    private float x1, x2;
    static final int MIN_DISTANCE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallariya_main);
        getSupportActionBar().hide();
        iv_gallry_bg = (ImageView) findViewById(R.id.iv_gallry_bg);
        iv_gallryblur = (ImageView) findViewById(R.id.iv_gallryblur);
        iv_gallriyo_footer = (ImageView) findViewById(R.id.iv_gallriyo_footer);

        rv_galariya = (RecyclerView) findViewById(R.id.rv_galariya);

        // gallarialist uses rv_galariya and iv_gallriyo_footer, so both must be found first.
        gallarialist();
        hofsetback();
    }

    public void gallarialist() {
        // Clearing first keeps a repeated call from adding the five entries twice.
        levelList.clear();
        levelList.add(new Gallaria_levellist("1", "action & dynamix hall", "floor leve1"));
        levelList.add(new Gallaria_levellist("2", "CHALLENGE LEVEL FLOOR", "floor leve2"));
        levelList.add(new Gallaria_levellist("3", "PF EMBLEM ROOM", "floor leve3"));
        levelList.add(new Gallaria_levellist("4", "COMBO SET AMPHITHEATER", "floor leve4"));
        levelList.add(new Gallaria_levellist("5", "MASTER SET HYPER CHAMBER", "floor leve5"));


        /*********  recyclerview setup    ************/
        rv_galariya.setHasFixedSize(true);
        // Vertical and not reversed, so the entry with id "1" is at the top.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_galariya.setLayoutManager(mLayoutManager);
        listAdapter = new GalleriaListAdapter(this, levelList);
        rv_galariya.setAdapter(listAdapter);
        // The footer does nothing until this line has run.
        iv_gallriyo_footer.setOnClickListener(this);
    }


    /**
     * Same steps as hofsetback in Gallariya2_activity, but with galleriabg.png as the main
     * background. Open errors are only printed, and the close step catches any Exception.
     */
    public void hofsetback() {
        AssetManager assetManager = getAssets();
        InputStream ims = null, ims1 = null;
        try {
            ims = assetManager.open("gallriyo/galleriabg.png");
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


    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
// when user first touches the screen we get the x coordinate
            case MotionEvent.ACTION_DOWN: {
                // Control continues into the ACTION_UP case, which sets x2 to this same x. On
                // touch-down the difference is 0, so nothing opens.
                x1 = touchevent.getX();
            }
            case MotionEvent.ACTION_UP: {
                // Example: down at x=500 and up at x=320 gives |320 - 500| = 180 > 150, so
                // Holoframemain opens with a slide and this activity finishes.
                x2 = touchevent.getX();
                //if horizontal swipe in either direction on screen
                if (Math.abs(x2 - x1) > MIN_DISTANCE) {
                    startActivity(new Intent(getApplicationContext(), Holoframemain.class));
                    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                    finish();
                }
            }
        }

        return false;
    }

    /**
     * Back is ignored; the screen is left by a swipe or by the footer.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than the footer's match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_gallriyo_footer:
                startActivity(new Intent(Gallariya_Activity.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }
}
