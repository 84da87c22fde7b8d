/*
 * Shows the signed-in user's notes as a vertical list fetched from the server, and routes the user
 * to the add, edit or Bible screens. onCreate wires the views and paints two background images
 * from assets. onResume then calls Notemainlist on every return, which posts a request, rebuilds
 * noteList from the JSON reply and installs a new adapter and item-click listener. noteList is
 * shared by the adapter and the click listener, so a tap reads its row from the latest fetch. Each
 * way out starts the next activity and finishes this one, and the back key is swallowed.
 */
package com.fenririx.Notes;

import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesMain extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_notesback, iv_notesblur, iv_notesm_footer;
    RecyclerView rv_notelist;
    TextView tv_add_notes;
    RecyclerView.Adapter listAdapter;
    ProgressBar pb_dialogue;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled only by a successful fetch. It is cleared just before it is refilled, so a failed or
     * rejected fetch leaves the previous notes in place.
     */
    ArrayList<notesmodel> noteList = new ArrayList<>();
    RecyclerItemClickListener itemclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws. The
        // fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notes_main);
        getSupportActionBar().hide();
        iv_notesback = (ImageView) findViewById(R.id.iv_notesback);
        iv_notesblur = (ImageView) findViewById(R.id.iv_notesblur);
        rv_notelist = (RecyclerView) findViewById(R.id.rv_notelist);
        tv_add_notes = (TextView) findViewById(R.id.tv_add_notes);
        iv_notesm_footer = (ImageView) findViewById(R.id.iv_notesm_footer);
        iv_notesm_footer.setOnClickListener(this);
        tv_add_notes.setOnClickListener(this);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_note_dialogue);
        notessetback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to this screen always fetches
        // the list again.
        Notemainlist();
    }

    /**
     * Decodes two bundled images from assets and sets them as the backdrop and the overlay image.
     */
    public void notessetback() {
        AssetManager assetManager = getAssets();
        InputStream is = null;
        InputStream is1 = null;
        try {
            is = assetManager.open("notesmodule/notesbackground.png");
            is1 = assetManager.open("faithback/faithpan.png");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both streams are decoded in full before either one is closed.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
        try {
            is.close();
            is1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_notesback.setImageBitmap(bitmap);
        iv_notesblur.setImageBitmap(bitmap1);
    }

    /**
     * Left empty without calling super, so the back key does nothing here. The screen is left only
     * through the click handlers, which start another activity and finish this one.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Without a connection no request is sent; the spinner is hidden and the network message is
     * shown instead.
     */
    public void Notemainlist() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // AsyncHttpClient takes this timeout in milliseconds, so 800000 is 800 seconds.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            // The server picks the operation from the action field and the user from fkuserid,
            // which is read from Constant at call time.
            params.put("action", "getusernotes");
            params.put("fkuserid", Constant.user_id);
            client.post(Constant.app_uri, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failed request only hides the spinner; the list and adapter are left as
                    // they were.
                    pb_dialogue.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null) {
                        Log.d("res", responseString);
                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            // success arrives as a string and is compared as text. A value other
                            // than "true" or "false" skips both branches but still reaches the
                            // adapter setup below.
                            String res = jObj.getString("success");
                            Log.d("res", String.valueOf(res));
                            if (res.equals("true")) {

                                // Cleared only after success is confirmed. If a field is missing,
                                // getString throws part-way through, the catch below ends the
                                // loop, and the list holds just the rows parsed so far.
                                noteList.clear();
                                JSONArray resultsarray = jObj.getJSONArray("data");
                                for (int i = 0; i < resultsarray.length(); i++) {
                                    // Each note gets a display id from its position, so the third
                                    // entry becomes "N3", plus a fixed "pending" status. The
                                    // remaining fields are copied from the matching JSON keys.
                                    noteList.add(new notesmodel("N" + String.valueOf(i + 1), resultsarray.getJSONObject(i).getString("topic"),
                                            "pending", resultsarray.getJSONObject(i).getString("label"),
                                            resultsarray.getJSONObject(i).getString("rating"),
                                            resultsarray.getJSONObject(i).getString("noteimage"),
                                            resultsarray.getJSONObject(i).getString("note"),
                                            resultsarray.getJSONObject(i).getString("pknoteid"),
                                            resultsarray.getJSONObject(i).getString("notetext")));
                                }
                            } else if (res.equals("false")) {
                                // With success "false" the list is not cleared, so the adapter
                                // built below shows whatever the previous fetch left; for example,
                                // five earlier notes stay on screen.
                                pb_dialogue.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The adapter and layout manager are rebuilt on every successful callback,
                        // even after a JSON error, so the view always reflects noteList's current
                        // contents.
                        rv_notelist.setHasFixedSize(true);
                        // use a linear layout manager
                        mLayoutManager = new LinearLayoutManager(NotesMain.this, LinearLayoutManager.VERTICAL, false);
                        rv_notelist.setLayoutManager(mLayoutManager);
                        // specify an adapter
                        listAdapter = new NoteListAdapter(NotesMain.this, noteList);
                        rv_notelist.setAdapter(listAdapter);
                        pb_dialogue.setVisibility(View.GONE);
                        // The listener from the previous fetch is removed first. Otherwise each
                        // resume would add one more, and a single tap would start the edit screen
                        // once per listener.
                        if (itemclick != null) rv_notelist.removeOnItemTouchListener(itemclick);
                        rv_notelist.addOnItemTouchListener(itemclick = new RecyclerItemClickListener(NotesMain.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The row is read from noteList at click time, so the position
                                // indexes whatever the list holds at that moment.
                                String topic = noteList.get(position).getNotetopic();
                                String label = noteList.get(position).getNotetye();
                                String rating = noteList.get(position).getStars();
                                // The image reference passed on is the model's url part and name
                                // part joined with no separator.
                                String noteimage = noteList.get(position).getImgurl() + noteList.get(position).getImgname();
                                String notetext = noteList.get(position).getNotetxt();
                                String pknoeid = noteList.get(position).getPknoteid();
                                Log.d("count", String.valueOf(position));
                                // Whatever reads these extras must use the same keys, including
                                // pknoeid as spelled.
                                startActivity(new Intent(NotesMain.this, NotesEditActivity.class).putExtra("topic", topic).putExtra("label", label).putExtra("noteimage", noteimage).putExtra("notetext", notetext).putExtra("pknoeid", pknoeid).putExtra("rating", rating));
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                // Finishing here drops this screen from the back stack. Coming
                                // back means a new instance, whose onResume fetches the list
                                // again.
                                finish();
                            }
                        }));


                    }


                }
            });

        } else {
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(NotesMain.this, Message.Network_message);
        }

    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both branches start the next screen with a fade and finish this one, so it is
            // recreated, and refetches its list, when the user returns.
            case R.id.tv_add_notes:
                startActivity(new Intent(NotesMain.this, Notes_AddActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.iv_notesm_footer:
                startActivity(new Intent(NotesMain.this, Bible_main2.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

        }
    }
}
