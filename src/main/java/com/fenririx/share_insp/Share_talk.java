/*
 * Six-target share menu with its own layout that otherwise matches Share_notes_with. Each target
 * image opens Share_talk_intent with a "type" naming it and fades between the two screens. setback
 * fills the backdrop after the two background views are found, and this screen stays open beneath
 * the one it launches.
 */
package com.fenririx.share_insp;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenririx.R;

import java.io.InputStream;

public class Share_talk extends AppCompatActivity implements View.OnClickListener{

    /**
     * The first two are backdrop views filled by setback; the six images below are the share
     * targets.
     */
    ImageView iv_shareblur,homenbackimg;
    ImageView iv_shareins_fb,iv_shareins_mobile,iv_shareins_twit,iv_shareins_mail,iv_shareins_insta,iv_shareins_more;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_talk);
        getSupportActionBar().hide();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);
        setback();

        iv_shareins_fb = (ImageView) findViewById(R.id.iv_shareins_fb);
        iv_shareins_mobile = (ImageView) findViewById(R.id.iv_shareins_mobile);
        iv_shareins_twit = (ImageView) findViewById(R.id.iv_shareins_twit);
        iv_shareins_mail = (ImageView) findViewById(R.id.iv_shareins_mail);
        iv_shareins_insta = (ImageView) findViewById(R.id.iv_shareins_insta);
        iv_shareins_more = (ImageView) findViewById(R.id.iv_shareins_more);

        // Registering this activity as the listener for all six images routes every tap to
        // onClick.
        iv_shareins_fb.setOnClickListener(this);
        iv_shareins_mobile.setOnClickListener(this);
        iv_shareins_twit.setOnClickListener(this);
        iv_shareins_mail.setOnClickListener(this);
        iv_shareins_insta.setOnClickListener(this);
        iv_shareins_more.setOnClickListener(this);
  }

    @Override
    public void onClick(View view) {

        // Dispatches by view id; each case differs only in the "type" string it sends.
        switch (view.getId()) {
            case R.id.iv_shareins_fb:
                Intent shareintentfb = new Intent(this, Share_talk_intent.class).putExtra("type", "Facebook");
                startActivity(shareintentfb);
                // overridePendingTransition is called straight after startActivity so that the
                // fade applies to this launch.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;
            case R.id.iv_shareins_mobile:

                Intent shareintentmobile = new Intent(this, Share_talk_intent.class).putExtra("type", "Mobile");
                startActivity(shareintentmobile);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;
            case R.id.iv_shareins_twit:

                Intent shareintenttwitt = new Intent(this, Share_talk_intent.class).putExtra("type", "Twitter");
                startActivity(shareintenttwitt);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_shareins_mail:

                Intent shareintentmail = new Intent(this, Share_talk_intent.class).putExtra("type", "Mail");
                startActivity(shareintentmail);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_shareins_insta:

                Intent shareintentinsta = new Intent(this, Share_talk_intent.class).putExtra("type", "Instagram");
                startActivity(shareintentinsta);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;
            case R.id.iv_shareins_more:

                // "More" is the same value Share_insp_main sends when its talk option is tapped.
                Intent shareintentmore = new Intent(this, Share_talk_intent.class).putExtra("type", "More");
                startActivity(shareintentmore);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                break;

            // Taps on any other id do nothing.
            default:
                break;
        }

    }
    /**
     * Decodes two asset PNGs into the backdrop and overlay views, in the same way as the other
     * share screens. Any exception while opening or decoding is caught with no action, leaving an
     * unset view with what its layout provides.
     */
    void setback() {
        try {
            AssetManager assetManager =getAssets();
            InputStream homebackstream = assetManager.open("share_insp/share_ins_back.png");
            InputStream faithstream = assetManager.open("faithback/faithpan.png");

            Bitmap bt_homenback = BitmapFactory.decodeStream(homebackstream);
            Bitmap bt_shareblur = BitmapFactory.decodeStream(faithstream);
            homebackstream.close();
            faithstream.close();

            homenbackimg.setImageBitmap(bt_homenback);
            iv_shareblur.setImageBitmap(bt_shareblur);
        } catch (Exception e) {
        }
    }
}
