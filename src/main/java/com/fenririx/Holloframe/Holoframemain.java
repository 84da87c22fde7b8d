/*
 * A hub screen, full screen with no title bar, that shows the user's total award count and tiles
 * opening the gallery, collection, stats and Bible screens. onCreate finds the progress view and
 * calls intalicecomponent. That method wires the views and font, loads the asset backgrounds and
 * starts getAwards. getAwards posts a request to the app's server. When the response's success
 * flag is "true", it fills one Awards_model, shows its zero-padded total and stores the model in
 * the static lst. Each tile starts its screen and finishes this one, and back is ignored.
 */
package com.fenririx.Holloframe;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Holloframe.Gallria.Gallariya_Activity;
import com.fenririx.Holloframe.Mystatsprogress.Actionawards;
import com.fenririx.Holloframe.mycollection.My_Collection_Main;
import com.fenririx.Model.Awards_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Holoframemain extends AppCompatActivity implements View.OnClickListener {

    TextView tv_awardcount;
    ImageView iv_holoblur, iv_hofback, iv_hf1ic, iv_collection, iv_mystatus, iv_allthing_footer;
    /**
     * Shared at class level. Each creation replaces it with a new empty list, and after a
     * successful parse it holds that one model. Until then it is empty, so readers must allow for
     * an empty list.
     */
    public static ArrayList<Awards_model> lst;


    /**
     * Loading overlay. getAwards shows it first and hides it on request failure, after a parsed
     * success, or at once when no network is available.
     */
    RelativeLayout progress;
    Typeface cafenero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_holoframemain);
        getSupportActionBar().hide();
        // Found before intalicecomponent, because getAwards, reached from there, shows it
        // immediately.
        progress = (RelativeLayout) findViewById(R.id.progress);
        intalicecomponent();

    }

    /**
     * Empty override with no super call, so back does nothing; the tiles are the way out.
     */
    @Override
    public void onBackPressed() {
    }

    public void intalicecomponent() {

        iv_holoblur = (ImageView) findViewById(R.id.iv_holoblur);
        iv_hofback = (ImageView) findViewById(R.id.iv_hofback);
        iv_hf1ic = (ImageView) findViewById(R.id.iv_hf1ic);
        tv_awardcount = (TextView) findViewById(R.id.tv_awardcount);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        iv_mystatus = (ImageView) findViewById(R.id.iv_mystatus);
        iv_allthing_footer = (ImageView) findViewById(R.id.iv_allthing_footer);

        iv_mystatus.setOnClickListener(this);
        iv_collection.setOnClickListener(this);

        // Loaded from assets on each creation and applied only to the award count text.
        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");
        tv_awardcount.setTypeface(cafenero);

        iv_hf1ic.setOnClickListener(this);
        iv_allthing_footer.setOnClickListener(this);

        hofsetback();

        // Created before getAwards so that onSuccess can clear and fill it.
        lst = new ArrayList<Awards_model>();

        getAwards();

    }

    /**
     * Shows the overlay, then either posts the request or, with no network, shows a toast and
     * hides the overlay. The post is asynchronous; its result arrives later in onSuccess or
     * onFailure of the handler below.
     */
    void getAwards() {
        progress.setVisibility(View.VISIBLE);
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            final AsyncHttpClient client = new AsyncHttpClient();
            final RequestParams params = new RequestParams();
            // Form fields sent: the action naming the award list, and the user id held in
            // Constant.
            params.add("action", "totalawardcollectionlist");
            params.add("fkuserid", Constant.user_id);

            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    progress.setVisibility(View.GONE);
                    // Prefixing "" turns Networkmessage into a String for makeText; a null would
                    // print as "null".
                    Toast.makeText(Holoframemain.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Cleared first, so a response never adds to a model from an earlier one.
                    lst.clear();
                    try {
                        Awards_model mainmodel = new Awards_model();
                        JSONObject jsonObj = new JSONObject(responseString);
                        // Only a "success" value equal to the string "true" fills the model.
                        // getString throws JSONException when a key is missing, which the catch
                        // below handles.
                        if (jsonObj.getString("success").equals("true")) {
                            mainmodel.setTotalcollection(jsonObj.getString("totalcollection"));

                            // This block and the two below read only element 0 of each data array;
                            // getJSONObject(0) throws on an empty array.
                            JSONArray awardData = jsonObj.getJSONObject("award").getJSONArray("data");

                            mainmodel.setGoGetter(awardData.getJSONObject(0).getString("goGetter"));
                            mainmodel.setDoubleDipper(awardData.getJSONObject(0).getString("doubleDipper"));
                            mainmodel.setOverAchiever(awardData.getJSONObject(0).getString("overAchiever"));
                            mainmodel.setDareDevilInAPrettyFace(awardData.getJSONObject(0).getString("dareDevilInAPrettyFace"));
                            mainmodel.setPledge(awardData.getJSONObject(0).getString("pledge"));
                            mainmodel.setLaw(awardData.getJSONObject(0).getString("law"));
                            mainmodel.setAim(awardData.getJSONObject(0).getString("aim"));
                            mainmodel.setMotto(awardData.getJSONObject(0).getString("motto"));
                            mainmodel.setSong(awardData.getJSONObject(0).getString("song"));
                            mainmodel.setComboAward(awardData.getJSONObject(0).getString("comboAward"));
                            mainmodel.setMasterCollectionAward(awardData.getJSONObject(0).getString("masterCollectionAward"));


                            JSONArray dyamic = jsonObj.getJSONObject("dynamixaward").getJSONArray("data");
                            mainmodel.setBreathTakingNoteAward(dyamic.getJSONObject(0).getString("breathTakingNoteAward"));
                            mainmodel.setSavvyAward(dyamic.getJSONObject(0).getString("savvyAward"));
                            mainmodel.setBuddyMakerAward(dyamic.getJSONObject(0).getString("buddyMakerAward"));
                            mainmodel.setBibleShowdownAward(dyamic.getJSONObject(0).getString("bibleShowdownAward"));
                            mainmodel.setShareInspireAward(dyamic.getJSONObject(0).getString("shareInspireAward"));

                            JSONArray pin = jsonObj.getJSONObject("pin").getJSONArray("data");
                            mainmodel.setPinCollectorAward(pin.getJSONObject(0).getString("pinCollectorAward"));

                            // Pads a single-digit total: "7" becomes "07", while "12" and "120"
                            // stay unchanged.
                            String total = mainmodel.getTotalcollection();
                            if (total.length() == 1)
                                total = "0" + total;
                            mainmodel.setTotalcollection(total);
                            // On success the progress view is hidden here, after every field has
                            // been read.
                            progress.setVisibility(View.GONE);
                            tv_awardcount.setText(mainmodel.getTotalcollection());
                            lst.add(mainmodel);
                        }
                    } catch (Exception e) {
                        Log.d("ERRR", e.getMessage());
                    }
                }
            });
        } else {
            // No request is made, so the progress view is hidden here and a toast is shown.
            Toast.makeText(this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
            progress.setVisibility(View.GONE);
        }
    }


    /**
     * Decodes hofbackground.png as the full background and faithpan.png as the blur overlay. An
     * IOException from open is only printed.
     */
    public void hofsetback() {
        AssetManager assetManager = getAssets();
        InputStream ims = null, ims1 = null;
        try {
            ims = assetManager.open("holloframe/hofbackground.png");
            ims1 = assetManager.open("faithback/faithpan.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Bitmap background = BitmapFactory.decodeStream(ims);
        Bitmap background_blur = BitmapFactory.decodeStream(ims1);

        iv_hofback.setImageBitmap(background);
        iv_holoblur.setImageBitmap(background_blur);
    }

    /**
     * Each of the four tiles starts its activity with a fade and finishes this one. Coming back
     * later therefore creates a new Holoframemain and runs getAwards again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hf1ic:
                startActivity(new Intent(Holoframemain.this, Gallariya_Activity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.iv_collection:
                startActivity(new Intent(Holoframemain.this, My_Collection_Main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.iv_mystatus:
                startActivity(new Intent(Holoframemain.this, Actionawards.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.iv_allthing_footer:
                startActivity(new Intent(Holoframemain.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            // Other ids are ignored.
            default:
                break;
        }
    }

}
