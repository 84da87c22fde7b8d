/*
 * Shows a full-screen menu with two asset images as its backdrop and four tappable images. Three
 * of the images store a choice in the static share_type ("1", "2" or "3") and open the matching
 * screen with a fade, leaving this menu on the back stack. The fourth opens Bible_main2 and closes
 * the menu. setback writes into the two backdrop views, so it must run after they are looked up.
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

import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;

import java.io.InputStream;

public class Share_insp_main extends AppCompatActivity implements View.OnClickListener {

    ImageView homenbackimg,iv_shareblur;
    ImageView iv_readermain_footer,iv_share_notes,iv_share_bible,iv_share_talk;
    /**
     * Starts at "0" and holds the last choice tapped here. Because it is static and public, it
     * keeps its value across instances of this screen and other classes can read it.
     */
    public static String share_type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_insp_main);
        getSupportActionBar().hide();

        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);
        setback();

        iv_readermain_footer= (ImageView) findViewById(R.id.iv_readermain_footer);
        iv_share_notes= (ImageView) findViewById(R.id.iv_share_notes);
        iv_share_bible= (ImageView) findViewById(R.id.iv_share_bible);
        iv_share_talk= (ImageView) findViewById(R.id.iv_share_talk);

        // This activity is the single listener for all four images; onClick tells them apart by
        // view id.
        iv_share_notes.setOnClickListener(this);
        iv_share_bible.setOnClickListener(this);
        iv_share_talk.setOnClickListener(this);
        iv_readermain_footer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_share_notes:
                share_type="1";
                Intent shareintent = new Intent(getApplicationContext(), Share_notes.class);
                startActivity(shareintent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_share_bible:
                share_type="2";
                Intent shareintent2 = new Intent(getApplicationContext(), Share_Biblelist.class);
                startActivity(shareintent2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_share_talk:
                share_type="3";
                // Only this choice attaches a "type" extra, and "More" is the same value the
                // "more" image in Share_talk and Share_notes_with sends.
                Intent share_talk = new Intent(this, Share_talk_intent.class).putExtra("type", "More");
                startActivity(share_talk);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_readermain_footer:
                Intent in = new Intent(this, Bible_main2.class);
                startActivity(in);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing after the launch removes this menu from the back stack, so going back
                // from Bible_main2 does not return here.
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * The empty override consumes the back key, so the footer image is how the user leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Decodes two PNGs from the app's assets, one for the full backdrop and one for the overlay
     * view. Any exception while opening or decoding is caught with no action, so a view that was
     * not yet set keeps whatever its layout gives it.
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
