/*
 * Displays the detail image for one pin on a full-screen page, picking the drawable from the
 * shared static Constant.pin_number_id that Pin_recode writes just before it starts this activity.
 * onCreate removes the title and action bar, wires the footer image to Bible_main2, selects the
 * drawable, and then calls pinback to fill the two background views from assets. Pressing back
 * simply finishes this screen, while the footer replaces it with Bible_main2.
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
import com.fenririx.Utils.Constant;

import java.io.IOException;
import java.io.InputStream;

public class Pin_Info extends AppCompatActivity {
    ImageView iv_pinback, iv_pinblur, iv_pin_footer,iv_info_imgset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pin__info);
        getSupportActionBar().hide();

        iv_pinback = (ImageView) findViewById(R.id.iv_pinback);
        iv_pinblur = (ImageView) findViewById(R.id.iv_pinblur);
        iv_pin_footer = (ImageView) findViewById(R.id.iv_pin_footer);

        iv_pin_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after startActivity removes this page from the back stack, so
                // back on Bible_main2 does not return here; the fade override must follow
                // startActivity to apply to that transition.
                startActivity(new Intent(Pin_Info.this, Bible_main2.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
                finish();
            }
        });

        iv_info_imgset = (ImageView) findViewById(R.id.iv_info_imgset);

        // Show the detail image for the pin selected on the previous screen
        if (Constant.pin_number_id.equals("1"))
        {
            // The ids "1" to "8" match the assignments in Pin_recode.onClick, e.g. tapping
            // tv_riddle_no stores "7" and lands on pininfodtholy; any other value matches no
            // branch and the view keeps whatever background the layout gives it.
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodetail);

        }else if (Constant.pin_number_id.equals("2"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodthonor);

        }else if (Constant.pin_number_id.equals("3"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodetailay);

        }else if (Constant.pin_number_id.equals("4"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodback);

        }else if (Constant.pin_number_id.equals("5"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodtsda);

        }else if (Constant.pin_number_id.equals("6"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodtintel);

        }else if (Constant.pin_number_id.equals("7"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodtholy);

        }else if (Constant.pin_number_id.equals("8"))
        {
            iv_info_imgset.setBackgroundResource(R.drawable.pininfodtcampimg);

        }

        // Runs after the findViewById calls because pinback writes straight into iv_pinback and
        // iv_pinblur.
        pinback();

    }

    public void pinback() {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        InputStream istr1 = null;

        try {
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
    public void onBackPressed()
    {
        // Returns to the screen underneath, normally Pin_recode, which starts this page without
        // finishing itself.
        finish();
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );

    }
}
