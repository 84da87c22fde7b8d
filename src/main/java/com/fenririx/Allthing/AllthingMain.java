/*
 * Full-screen landing screen that layers two asset pictures as its background, sets an asset font
 * on two text views and sends taps on four image views to one onClick switch keyed by view id. Two
 * of those taps open other screens of the app with a fade, and two hand a web address to whatever
 * app can view it. The back button is swallowed, so leaving is done through the taps.
 */
package com.fenririx.Allthing;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;

import java.io.IOException;
import java.io.InputStream;

public class AllthingMain extends AppCompatActivity implements View.OnClickListener{
    ImageView iv_allthingback,iv_allthingblur,iv_oskosh_logo,iv_allthing_footer,iv_adventist,iv_adventarue;
    TextView tv_allthing_text,tv_allthing_edition;
    Typeface azoftsans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_allthing_main);
        getSupportActionBar().hide();
        azoftsans=Typeface.createFromAsset(getAssets(),"font/azoftsans.ttf");
        iv_allthingback=(ImageView)findViewById(R.id.iv_allthingback);
        iv_allthingblur=(ImageView)findViewById(R.id.iv_allthingblur);
        tv_allthing_text=(TextView)findViewById(R.id.tv_allthing_text);
        tv_allthing_edition=(TextView)findViewById(R.id.tv_allthing_edition);
        iv_oskosh_logo=(ImageView)findViewById(R.id.iv_oskosh_logo);
        iv_allthing_footer=(ImageView)findViewById(R.id.iv_allthing_footer);
        iv_adventarue=(ImageView)findViewById(R.id.iv_adventarue);
        iv_adventist=(ImageView)findViewById(R.id.iv_adventist);
        // Each tappable view shares this activity as its listener, so all four taps meet in
        // onClick and are told apart by id.
        iv_allthing_footer.setOnClickListener(this);
        iv_adventist.setOnClickListener(this);
        iv_oskosh_logo.setOnClickListener(this);
        iv_adventarue.setOnClickListener(this);
        tv_allthing_text.setTypeface(azoftsans);
        tv_allthing_edition.setTypeface(azoftsans);
        // Runs after the lookups above because it writes into the two background image views.
        allthingback();
    }
    /**
     * Left empty so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Opens both PNG assets, decodes each into a bitmap, closes the streams and only then puts the
     * bitmaps into the back and blur views; errors are printed, not rethrown.
     */
    public void allthingback(){
        AssetManager assetback=getAssets();
        InputStream inback = null,inpan=null;
        try {
            inback = assetback.open("allthing/allthingbacking.png");
            inpan = assetback.open("faithback/faithpan.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream reads the stream to its end, so the streams can be closed right after
        // without losing the images.
        Bitmap bmback = BitmapFactory.decodeStream(inback);
        Bitmap bmpan= BitmapFactory.decodeStream(inpan);
        try {
            inback.close();
            inpan.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_allthingback.setImageBitmap(bmback);
        iv_allthingblur.setImageBitmap(bmpan);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_oskosh_logo:
                Intent iallthingoshkosh =new Intent(AllthingMain.this,AllthingoshkoshActivity.class);
                startActivity(iallthingoshkosh);
                // Called straight after startActivity so the fade replaces the default switch
                // animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;
            case R.id.iv_allthing_footer:
                // Unlike the logo case, this one calls finish, so backing out of the Bible screen
                // does not return here.
                Intent ibible=new Intent(AllthingMain.this,Bible_main2.class);
                startActivity(ibible);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.iv_adventist:
                // An implicit view intent: the system chooses an installed app that can open the
                // address.
                Intent iadventist = new Intent(Intent.ACTION_VIEW);
                iadventist.setData(Uri.parse("http://ministry.example/"));
                startActivity(iadventist);
                break;
            case R.id.iv_adventarue:
                Intent iadventure = new Intent(Intent.ACTION_VIEW);
                iadventure.setData(Uri.parse("https://www.store.example/catalog/"));
                startActivity(iadventure);
                break;

            default:
                break;
        }
    }
}
