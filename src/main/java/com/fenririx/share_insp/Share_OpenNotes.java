/*
 * Shows one shared note passed in through intent extras: its number, label and topic as text, its
 * rating as a star image, and its picture fetched by Glide from the noteimage URL, over two asset
 * backgrounds. The footer image returns to Bible_main2 and closes this screen. The share text
 * opens Share_talk_intent with type "More" and keeps this screen beneath it.
 */
package com.fenririx.share_insp;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;

import java.io.InputStream;

public class Share_OpenNotes extends AppCompatActivity implements View.OnClickListener {


    ImageView homenbackimg, iv_shareblur, iv_server, iv_binotelistreader_footer, iv_setstar;
    TextView tv_name, share_intent, tv_topic, tv_lbl;
    /**
     * Static so other classes can read the open note's id; each onCreate overwrites it with the
     * "pknoeid" extra, which is null when that extra is absent.
     */
    public static String selected_noteid;
    String label, topic, noteimage,  notetext, rating, noteno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share__open_notes);
        getSupportActionBar().hide();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
         iv_setstar = (ImageView)findViewById(R.id.iv_setstar);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);
        iv_server = (ImageView) findViewById(R.id.iv_server);
        iv_binotelistreader_footer = (ImageView) findViewById(R.id.iv_binotelistreader_footer);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        tv_lbl = (TextView) findViewById(R.id.tv_lbl);
        share_intent = (TextView) findViewById(R.id.share_intent);


        share_intent.setOnClickListener(this);
        iv_binotelistreader_footer.setOnClickListener(this);
        setback();
        // getExtras() must return a bundle, so the activity has to be started with extras; noteno,
        // topic, label and notetext are read from it.
        noteno = getIntent().getExtras().getString("noteno");
        topic = getIntent().getExtras().getString("topic");
        label = getIntent().getExtras().getString("label");
        noteimage = getIntent().getStringExtra("noteimage");
        notetext = getIntent().getExtras().getString("notetext");
        rating=getIntent().getStringExtra("rating");
        selected_noteid = getIntent().getStringExtra("pknoeid");



        Log.d("notename", notetext);
        Log.d("notelbl", label);
        Log.d("topic", topic);
        Log.d("noteno", noteno);

        tv_name.setText(noteno);
        tv_lbl.setText(label);
        tv_topic.setText(topic);
        // rating must be present, since equals is called on it; "0" to "3" pick the star image,
        // and any other value leaves the layout's own image.
        if(rating.equals("0"))
        {
            iv_setstar.setImageResource(R.drawable.zerostar);
        }   else if(rating.equals("1")) {
            iv_setstar.setImageResource(R.drawable.onestar);
        } else if(rating.equals("2")) {
            iv_setstar.setImageResource(R.drawable.twostar);
        } else if(rating.equals("3")) {
            iv_setstar.setImageResource(R.drawable.threestar);
        }

        // The bitmap loads in the background and arrives in onResourceReady on the main thread,
        // where it is put into iv_server directly.
        Glide.with(this).load(noteimage).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_server.setImageBitmap(resource);



            }
        });


    }

    @Override
    public void onClick(View view) {
        // Both listeners registered in onCreate are routed here by view id.
        switch (view.getId()) {
            case R.id.iv_binotelistreader_footer:
                startActivity(new Intent(Share_OpenNotes.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.share_intent:
                // No finish here, so going back from the share screen returns to this note.
                startActivity(new Intent(Share_OpenNotes.this, Share_talk_intent.class).putExtra("type", "More"));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * Loads the same asset backgrounds as the lesson list screen; any failure is swallowed and
     * both images stay unset.
     */
    void setback() {
        try {
            AssetManager assetManager = getAssets();
            InputStream istr = assetManager.open("share_insp/share_ins_back.png");
            InputStream is1 = assetManager.open("faithback/faithpan.png");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            Bitmap bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_shareblur.setImageBitmap(bitmap2);
        } catch (Exception e) {

        }
    }
}
