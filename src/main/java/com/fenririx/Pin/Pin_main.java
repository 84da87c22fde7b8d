/*
 * Serves as the full-screen entry page for the pin section: it paints the same two asset
 * backgrounds as the other pin screens and offers two tappable images. One opens Pin_recode on top
 * of this page, and the other swaps to Bible_main2 and closes this one. Back presses are ignored,
 * so the footer is the way out.
 */
package com.fenririx.Pin;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;

public class Pin_main extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_pinback, iv_pinblur, iv_pin_clcik, iv_pin_footer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pin_main);
        getSupportActionBar().hide();

        iv_pinback = (ImageView) findViewById(R.id.iv_pinback);
        iv_pinblur = (ImageView) findViewById(R.id.iv_pinblur);
        iv_pin_clcik = (ImageView) findViewById(R.id.iv_pin_clcik);
        iv_pin_footer = (ImageView) findViewById(R.id.iv_pin_footer);
        // Both images share the activity's single onClick, which tells them apart by view id.
        iv_pin_clcik.setOnClickListener(this);
        iv_pin_footer.setOnClickListener(this);

        pinback();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed()
    {
    }

    public void pinback() {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        InputStream istr1 = null;

        try {
            // Both opens share one try, so if the first throws, the second is skipped and its
            // stream stays null.
            istr = assetManager.open("pinbg/pinbg.png");// Folder 1
            istr1 = assetManager.open("faithback/faithpan.png");// Folder2

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        Bitmap bitmap1 = BitmapFactory.decodeStream(istr1);
        iv_pinback.setImageBitmap(bitmap);
        iv_pinblur.setImageBitmap(bitmap1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_pin_footer:

                startActivity(new Intent(this, Bible_main2.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                // Finishing here, together with the empty onBackPressed, means Bible_main2
                // replaces this page instead of stacking over it.
                finish();

                break;
            case R.id.iv_pin_clcik:

                // There is no finish here, so backing out of Pin_recode lands on this page again.
                startActivity(new Intent(this, Pin_recode.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );

                break;

            default:
                break;
        }
    }

}
