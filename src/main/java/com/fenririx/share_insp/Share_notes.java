/*
 * Fetches the notes of the user in Constant.user_id from the server and shows them in a vertical
 * list; tapping a note opens Share_OpenNotes with that note's fields and closes this screen.
 * onCreate looks up the views, fills the backdrop and then calls Notemainlist. Its asynchronous
 * callback parses the JSON reply into noteList, binds an adapter and hides the progress bar. The
 * parser and the click handler share noteList, and the handler reads it by adapter position.
 */
package com.fenririx.share_insp;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.NoteAdapter.NoteListAdapter;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.notesmodel;
import com.fenririx.R;
import com.fenririx.Utils.Constant;
import com.fenririx.Utils.RecyclerItemClickListener;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share_notes extends AppCompatActivity {
RecyclerView rv_sharnotes;
    /**
     * Filled only on a "true" reply and cleared first, so a repeated fetch replaces the old
     * entries instead of appending to them.
     */
    ArrayList<notesmodel> noteList=new ArrayList<>();
    ProgressBar pb_dialogue;
    ImageView homenbackimg,iv_shareblur;
    ImageView iv_readermain_footer;

    ArrayList<Integer>starimg=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_notes);
        getSupportActionBar().hide();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView) findViewById(R.id.iv_shareblur);

        iv_readermain_footer= (ImageView) findViewById(R.id.iv_readermain_footer);
        rv_sharnotes= (RecyclerView) findViewById(R.id.rv_sharnotes);
        pb_dialogue= (ProgressBar) findViewById(R.id.pb_dialogue);

        // The backdrop is drawn before the request starts, so it shows while the progress bar is
        // visible.
        setback();

        Notemainlist();

        iv_readermain_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer image returns to Bible_main2 and finishes this screen, so back from
                // there does not reopen the list.
                Intent go=new Intent(Share_notes.this, Bible_main2.class);
                startActivity(go);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * Same backdrop loading as the other share screens: two asset PNGs are decoded into the
     * backdrop and overlay views, and any exception leaves the views as the layout set them.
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

    // get all the list of notes made by the user from the server database
    public void Notemainlist() {

        // Without an active, connected network the request is skipped: the progress bar is hidden,
        // a network message is shown and the list stays empty.
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            // The server chooses the operation from "action", and "fkuserid" selects whose notes
            // come back.
            params.put("action","getusernotes");
            params.put("fkuserid", Constant.user_id);
            client.post(Constant.app_uri, params,

                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            if (responseString != null) {
                                Log.d("res", responseString);
                                try {
                                    // getString coerces a non-string value, so a JSON boolean true
                                    // and the string "true" both pass the equals check below.
                                    JSONObject jObj = new JSONObject(responseString);
                                    String res = jObj.getString("success");
                                    Log.d("res", String.valueOf(res));
                                    if (res.equals("true")) {
                                        noteList.clear();
                                        JSONArray resultsarray = jObj.getJSONArray("data");

                                        for (int i = 0; i < resultsarray.length(); i++) {
                                            // Each note gets a display number from its index, so
                                            // element 0 becomes "N1" and element 1 becomes "N2";
                                            // the third argument is always "pending". Every
                                            // element must contain topic, label, rating,
                                            // noteimage, note, pknoteid and notetext. If one is
                                            // missing, getString throws and the loop stops, and
                                            // the notes already added stay in the list.
                                            noteList.add(new notesmodel("N" + String.valueOf(i + 1), resultsarray.getJSONObject(i).getString("topic"), "pending", resultsarray.getJSONObject(i).getString("label"), resultsarray.getJSONObject(i).getString("rating"), resultsarray.getJSONObject(i).getString("noteimage"), resultsarray.getJSONObject(i).getString("note"), resultsarray.getJSONObject(i).getString("pknoteid"), resultsarray.getJSONObject(i).getString("notetext")));
                                        }
                                    } else if (res.equals("false")) {
                                        // A "false" reply hides the progress bar and leaves
                                        // noteList as it was; any other value also leaves it
                                        // unchanged.
                                        pb_dialogue.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    // On a parse error the code below still runs and binds
                                    // whatever was added before the failure.
                                    e.printStackTrace();
                                }
                                // The adapter is bound after every non-null reply, including
                                // "false" and parse errors, so the list always reflects noteList's
                                // current contents.
                                rv_sharnotes.setHasFixedSize(true);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(Share_notes.this, LinearLayoutManager.VERTICAL, false);
                                rv_sharnotes.setLayoutManager(mLayoutManager);
                                NoteListAdapter listadap = new NoteListAdapter(Share_notes.this, noteList);
                                rv_sharnotes.setAdapter(listadap);

                                pb_dialogue.setVisibility(View.GONE);
                                // Positions from this listener index noteList directly, which
                                // lines up with the rows because the adapter was given the same
                                // list object.
                                rv_sharnotes.addOnItemTouchListener(new RecyclerItemClickListener(Share_notes.this,
                                        new RecyclerItemClickListener.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {


                                                String topic = noteList.get(position).getNotetopic();
                                                String label = noteList.get(position).getNotetye();
                                                String rating = noteList.get(position).getStars();
                                                // Joins the model's image URL and image name with no
                                                // separator, so any separator must already be part
                                                // of one of them.
                                                String noteimage = noteList.get(position).getImgurl() + noteList.get(position).getImgname();
                                                String notetext = noteList.get(position).getNotetxt();
                                                String pknoeid = noteList.get(position).getPknoteid();
                                                String noteno = noteList.get(position).getNoteno();

                                                // The receiving screen must read these exact keys,
                                                // including "pknoeid" as spelled here.
                                                Intent go = new Intent(Share_notes.this, Share_OpenNotes.class).putExtra("noteno",noteno).putExtra
                                                        ("topic", topic).putExtra
                                                        ("label", label).putExtra
                                                        ("noteimage", noteimage).putExtra
                                                        ("notetext", notetext).putExtra
                                                        ("pknoeid", pknoeid).putExtra
                                                        ("rating", rating);
                                                startActivity(go);
                                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                                                // Closing the list after opening a note means back
                                                // from the note does not return to this screen.
                                                finish();



                                            }
                                        }));
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable
                                t) {
                            // On an HTTP or network failure only the progress bar is hidden;
                            // noteList and the adapter stay as they were.
                            pb_dialogue.setVisibility(View.GONE);
                        }
                    });
        } else {pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);
        }
    }

    //  check network connection.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected; a null
        // active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
