/*
 * Shows the signed-in user's study buddies in a RecyclerView, lets them add a buddy by name with
 * server-backed autocomplete, remove one through a two-step confirmation overlay, and see incoming
 * buddy requests. onCreate binds the views, routes their clicks to onClick, loads the background
 * images, and starts two requests: getallbuddy fills the buddy list and getrequest fills the
 * request panel. Each server call posts a form with an "action" field to Constant.app_uri through
 * AsyncHttpClient, and its callback updates views. The tapped buddy's id is held in delid between
 * the row tap and the final delete confirmation, and addbuddy and deletebuddy end by calling
 * getallbuddy so the list is reloaded from the server.
 */
package com.fenririx.Study_buddies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Adapter.Buddies_Adapter.Buddies_list;
import com.fenririx.Adapter.Studdybuddys.Request_adapter;
import com.fenririx.AppController.Message;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Model.Findbuddy_model;
import com.fenririx.Model.Request_model;
import com.fenririx.Model.study_buddies;
import com.fenririx.R;
import com.fenririx.Utils.RecyclerItemClickListener;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for most of its views; onClick dispatches on the view
 * id.
 */
public class Study_buddies_list extends AppCompatActivity implements View.OnClickListener {

    TextView btn_add_submit;
    public TextView tv_firest_request;
    public TextView tv_requestcount;

    ImageView homenbackimg;

    ImageView iv_studyblur, iv_studdybuddy_footer, iv_dialog_no, iv_close_dialog, iv_dialog_yes, iv_dialog_final_yes;


    LinearLayout ll_dialog_conform_yes, ll_dialog_delornot;


    TextView tv_dialogCancel, tv_cancel, tv_plusaddbuddy;

    RelativeLayout add_buddy_dialog, rl_view_edit, count_layout, relative_bd_msg, notifi_layout;

    ListView list_request;

    /**
     * Rows shown in rv_studylist, in server order; a new list is built on each successful
     * getallbuddy, and it is indexed by adapter position when a row is tapped to read its buddy
     * id.
     */
    ArrayList<study_buddies> stlist;
    /**
     * Search results from findbuddy; findnames holds the same usernames in the same order and
     * feeds the autocomplete dropdown.
     */
    ArrayList<Findbuddy_model> findlist;
    /**
     * Incoming requests; getrequest appends to this list and it backs list_request through
     * Request_adapter.
     */
    ArrayList<Request_model> requestlist;

    RecyclerView rv_studylist;
    LinearLayout listview_layout, ll_noti;
    RelativeLayout requestname;


    AutoCompleteTextView et_name;
    ArrayList<String> findnames;
    ProgressBar pb_dialogue;
    /**
     * Non-cancelable "Loading.." progress dialog that the network callbacks dismiss.
     */
    ProgressDialog dialog;

    /**
     * Buddy id of the row last tapped; set by the item-click listener, sent by deletebuddy on
     * final confirmation, and reset to "" when that request completes.
     */
    String delid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so these window settings come first
        // to give a full-screen screen with no title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_study_buddies_list);
        getSupportActionBar().hide();

        findlist = new ArrayList<>();
        findnames = new ArrayList<>();
        requestlist = new ArrayList<>();
        homenbackimg = (ImageView) findViewById(R.id.homenbackimg);
        iv_studyblur = (ImageView) findViewById(R.id.iv_studyblur);
        rv_studylist = (RecyclerView) findViewById(R.id.rv_studylist);
        relative_bd_msg = (RelativeLayout) findViewById(R.id.relative_bd_msg);
        iv_studdybuddy_footer = (ImageView) findViewById(R.id.iv_studdybuddy_footer);
        add_buddy_dialog = (RelativeLayout) findViewById(R.id.add_buddy_dialog);
        btn_add_submit = (TextView) findViewById(R.id.btn_add_submit);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_plusaddbuddy = (TextView) findViewById(R.id.tv_plusaddbuddy);
        et_name = (AutoCompleteTextView) findViewById(R.id.et_name);
        iv_dialog_no = (ImageView) findViewById(R.id.iv_dialog_no);
        pb_dialogue = (ProgressBar) findViewById(R.id.pb_dialogue);
        tv_firest_request = (TextView) findViewById(R.id.tv_firest_request);
        tv_requestcount = (TextView) findViewById(R.id.tv_requestcount);
        tv_requestcount.setOnClickListener(this);
        requestname = (RelativeLayout) findViewById(R.id.requestname);
        count_layout = (RelativeLayout) findViewById(R.id.count_layout);
        listview_layout = (LinearLayout) findViewById(R.id.listview_layout);
        list_request = (ListView) findViewById(R.id.list_request);
        rl_view_edit = (RelativeLayout) findViewById(R.id.rl_view_edit);
        tv_dialogCancel = (TextView) findViewById(R.id.tv_dialogCancel);
        iv_dialog_yes = (ImageView) findViewById(R.id.iv_dialog_yes);
        iv_dialog_final_yes = (ImageView) findViewById(R.id.iv_dialog_final_yes);
        iv_close_dialog = (ImageView) findViewById(R.id.iv_close_dialog);
        ll_dialog_delornot = (LinearLayout) findViewById(R.id.ll_dialog_delornot);
        ll_dialog_conform_yes = (LinearLayout) findViewById(R.id.ll_dialog_conform_yes);
        ll_noti = (LinearLayout) findViewById(R.id.ll_noti);
        notifi_layout = (RelativeLayout) findViewById(R.id.notifi_layout);

        ll_noti.setOnClickListener(this);
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Loading..");
        btn_add_submit.setOnClickListener(this);

        // A threshold of 1 lets the suggestion dropdown appear after a single typed character.
        et_name.setThreshold(1);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change sends a separate search, so typing "ann" sends requests
                // for "a", "an" and "ann"; whichever response arrives last sets the suggestions.
                if (!et_name.getText().toString().isEmpty()) {
                    findbuddy(et_name.getText().toString());
                }
            }
        });

        tv_dialogCancel.setOnClickListener(this);
        iv_dialog_yes.setOnClickListener(this);
        iv_dialog_final_yes.setOnClickListener(this);
        iv_close_dialog.setOnClickListener(this);
        ll_dialog_delornot.setOnClickListener(this);
        ll_dialog_conform_yes.setOnClickListener(this);
        count_layout.setOnClickListener(this);
        tv_plusaddbuddy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_dialog_no.setOnClickListener(this);
        iv_studdybuddy_footer.setOnClickListener(this);
        relative_bd_msg.setOnClickListener(this);
        // Background images are set before the two list requests start; getallbuddy and getrequest
        // run independently, and their callbacks update separate views.
        setback();
        getallbuddy();
        getrequest();
        // Tapping a buddy row opens the delete overlay in its first step (ll_dialog_delornot
        // shown, ll_dialog_conform_yes hidden).
        rv_studylist.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        rl_view_edit.setVisibility(View.VISIBLE);
                        ll_dialog_delornot.setVisibility(View.VISIBLE);
                        ll_dialog_conform_yes.setVisibility(View.GONE);
                        // The position comes from the adapter built over stlist, so it indexes the
                        // same list the row was drawn from.
                        delid = stlist.get(position).getBdid();
                    }
                }));


    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * Loads every buddy for Constant.user_id and replaces the RecyclerView adapter with a fresh
     * one built from the response.
     */
    void getallbuddy() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // 1000 * 800 = 800,000 ms, so the client waits up to 800 seconds.
            client.setTimeout(1000 * 800);
            RequestParams par = new RequestParams();
            par.put("action", "getallbuddy");
            par.put("fkuserid", Constant.user_id);
            client.post(Constant.app_uri, par, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Shows the raw response body; when there is none, "" + null produces the text
                    // "null".
                    Toast.makeText(Study_buddies_list.this, "" + responseString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dialog.dismiss();
                    try {
                        // A new list on each call means an earlier adapter keeps its own list
                        // instead of seeing it change underneath it.
                        stlist = new ArrayList<>();
                        stlist.clear();
                        JSONObject object = new JSONObject(responseString);
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Only buddyname and pkbuddyid are read from each JSON entry; every
                            // other constructor argument is a fixed literal or drawable id,
                            // identical for every row, and pkbuddyid is passed last.
                            stlist.add(new study_buddies(array.getJSONObject(i).getString("buddyname"),
                                    "12", R.drawable.singlelocks1,
                                    "12", R.drawable.singlelocks2,
                                    "5", R.drawable.singlelock3,
                                    "15", R.drawable.singlelocks,
                                    "12", 0, "O", array.getJSONObject(i).getString("pkbuddyid")));

                        }

                        // A new adapter is set on each response, replacing the previous one.
                        Buddies_list ad = new Buddies_list(getApplicationContext(), stlist);
                        rv_studylist.setAdapter(ad);
                        pb_dialogue.setVisibility(View.GONE);
                    }
                    catch (Exception e)
                    {
                        // If the body is not JSON or lacks a "data" array, only the progress bar
                        // is hidden and the previously set adapter stays on screen.
                        pb_dialogue.setVisibility(View.GONE);
                    }
                }
            });


        } else {
            // With no active connection no request is sent; the progress bar is hidden and a toast
            // is shown.
            pb_dialogue.setVisibility(View.GONE);
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Searches users whose names match s; the suggestions come from findnames. No connectivity
     * check is made, no timeout is set so the library default applies, and a failed request
     * changes nothing.
     */
    void findbuddy(String s) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("action", "buddysearch");
        params.add("fkuserid", Constant.user_id);
        params.add("searchtext", s);
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("Str", responseString);
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // The "success" value is compared as a string, so the lists are cleared and
                    // rebuilt only when it reads exactly "true"; otherwise the previous
                    // suggestions stay.
                    if (obj.getString("success").equals("true")) {
                        findlist.clear();
                        findnames.clear();
                        JSONArray arr = obj.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            Findbuddy_model findbuddyModel = new Findbuddy_model();

                            findbuddyModel.setPkuserid(arr.getJSONObject(i).getString("pkuserid"));
                            findbuddyModel.setUsername(arr.getJSONObject(i).getString("username"));
                            findlist.add(findbuddyModel);
                            findnames.add(arr.getJSONObject(i).getString("username"));
                        }
                        // A new ArrayAdapter over findnames, using the findsingle row layout, is
                        // attached on each successful response.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.findsingle, findnames);

                        et_name.setAdapter(adapter);


                    }
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Decodes two asset images into the back and blur ImageViews. Both files are opened before
     * either image is set, so if either open throws, the exception is swallowed and neither view
     * gets its asset image.
     */
    void setback() {
        AssetManager assetManager = getAssets();
        InputStream istr;
        InputStream is1;
        Bitmap bitmap;
        Bitmap bitmap2;

        try {


            istr = assetManager.open("study_buddies/back.png");
            is1 = assetManager.open("faithback/faithpan.png");
            bitmap = BitmapFactory.decodeStream(istr);
            bitmap2 = BitmapFactory.decodeStream(is1);
            istr.close();
            is1.close();
            homenbackimg.setImageBitmap(bitmap);
            iv_studyblur.setImageBitmap(bitmap2);

        } catch (Exception e) {

        }

    }

    /**
     * Single click dispatcher; ids without a case fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Resets the overlay to its first step and then hides it, so the next open starts from
            // a known state.
            case R.id.iv_close_dialog:
                rl_view_edit.setVisibility(View.VISIBLE);
                ll_dialog_delornot.setVisibility(View.VISIBLE);
                ll_dialog_conform_yes.setVisibility(View.GONE);
                rl_view_edit.setVisibility(View.GONE);
                break;
            case R.id.tv_plusaddbuddy:
                // Opens the add-buddy form with an empty name field; clearing the text fires
                // afterTextChanged, but the empty check there means no search is sent.
                add_buddy_dialog.setVisibility(View.VISIBLE);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                et_name.setText("");
                break;

            case R.id.relative_bd_msg:
                // The shared Constant.studdy_type is set to "3" before the info screen opens, and
                // finish removes this screen from the back stack.
                Constant.studdy_type = "3";
                Intent infoIntent = new Intent(getApplicationContext(), Study_buddies_info.class);
                startActivity(infoIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.ll_noti:
                // The notification screen opens without finish, so this screen stays beneath it.
                Intent intent = new Intent(this, Studdybuddy_Notification .class);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;

            case R.id.iv_studdybuddy_footer:
                // Goes to Bible_main2 and finishes this screen.
                Intent i = new Intent(this, Bible_main2.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            case R.id.btn_add_submit:
                // Sends whatever name is currently in et_name.
                addbuddy();
                break;
            case R.id.tv_cancel:
                // Hides the add form without sending anything.
                add_buddy_dialog.setVisibility(View.GONE);
                break;

            case R.id.tv_dialogCancel:
                rl_view_edit.setVisibility(View.VISIBLE);
                ll_dialog_delornot.setVisibility(View.VISIBLE);
                ll_dialog_conform_yes.setVisibility(View.GONE);
                rl_view_edit.setVisibility(View.GONE);
                break;
            // Second-step confirmation: resets and hides the overlay, then deletes the buddy whose
            // id was stored when the row was tapped.
            case R.id.iv_dialog_final_yes:
                rl_view_edit.setVisibility(View.VISIBLE);
                ll_dialog_delornot.setVisibility(View.VISIBLE);
                ll_dialog_conform_yes.setVisibility(View.GONE);
                rl_view_edit.setVisibility(View.GONE);
                deletebuddy(delid);
                break;
            // Resets and hides the overlay without deleting, showing a "No" toast.
            case R.id.iv_dialog_yes:
                rl_view_edit.setVisibility(View.VISIBLE);
                ll_dialog_delornot.setVisibility(View.VISIBLE);
                ll_dialog_conform_yes.setVisibility(View.GONE);
                rl_view_edit.setVisibility(View.GONE);
                Toast.makeText(this, "No", Toast.LENGTH_SHORT).show();
                break;
            // Moves the overlay from its first step to the final confirmation step.
            case R.id.iv_dialog_no:
                ll_dialog_delornot.setVisibility(View.GONE);
                ll_dialog_conform_yes.setVisibility(View.VISIBLE);
                break;
            case R.id.count_layout:
                // Toggles the request list and its header together; tapping twice returns them to
                // the state they started in.
                if (listview_layout.getVisibility() == View.VISIBLE) {
                    listview_layout.setVisibility(View.GONE);
                    requestname.setVisibility(View.GONE);
                } else {
                    listview_layout.setVisibility(View.VISIBLE);
                    requestname.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_requestcount:
                // Same toggle as count_layout, so either the count text or its layout opens and
                // closes the request panel.
                if (listview_layout.getVisibility() == View.VISIBLE) {
                    listview_layout.setVisibility(View.GONE);
                    requestname.setVisibility(View.GONE);
                } else {
                    listview_layout.setVisibility(View.VISIBLE);
                    requestname.setVisibility(View.VISIBLE);
                }
                break;


            default:
                break;
        }
    }

    /**
     * Sends a delete for the given pkbuddyid; needs delid set by a prior row tap.
     */
    void deletebuddy(String deleteid) {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(1000 * 800);
            RequestParams par = new RequestParams();
            par.put("action", "deletebuddy");
            par.put("pkbuddyid", deleteid);
            client.post(Constant.app_uri, par, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statuscode, Header[] headers, String responsestring, Throwable throwable) {
                    // Success and failure are handled the same: the stored id is cleared and the
                    // list is reloaded, so the screen shows whatever the server now holds.
                    dialog.dismiss();
                    delid = "";
                    getallbuddy();
                }

                @Override
                public void onSuccess(int statuscode, Header[] headers, String responsestring) {
                    dialog.dismiss();
                    delid = "";
                    getallbuddy();
                }
            });

        } else {

            // Offline: no request is sent, the progress bar is hidden, and delid keeps its value.
            pb_dialogue.setVisibility(View.GONE);
            Message.showmessage(this, Message.Network_message);
        }


    }


    /**
     * Adds a buddy by the name typed in et_name, sending the text as entered, including an empty
     * string.
     */
    void addbuddy() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(1000 * 800);
            RequestParams par = new RequestParams();
            par.put("action", "addbuddy");
            par.put("fkuserid", Constant.user_id);
            par.put("buddyname", et_name.getText().toString());
            client.post(Constant.app_uri, par, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statuscode, Header[] headers, String responsestring, Throwable throwable) {
                    // On failure the form is closed without reloading the list.
                    dialog.dismiss();
                    add_buddy_dialog.setVisibility(View.GONE);

                }

                @Override
                public void onSuccess(int statuscode, Header[] headers, String responsestring) {
                    // Shows the server's raw response, closes the form, and reloads the list so
                    // the new buddy can appear.
                    Toast.makeText(Study_buddies_list.this, "" + responsestring, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    add_buddy_dialog.setVisibility(View.GONE);
                    getallbuddy();


                }
            });

        } else {
            pb_dialogue.setVisibility(View.GONE);
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * True only when there is an active network and it reports itself connected; a null
     * NetworkInfo, as when no network is active, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fetches buddy requests for Constant.user_id and, when any exist, shows the count, a headline
     * naming the first request, and the full list.
     */
    void getrequest() {
        if (isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(1000 * 800);
            RequestParams par = new RequestParams();
            par.put("action", "fetchallrequest");
            par.put("fkuserid", Constant.user_id);
            // The current et_name text is also sent; on the first call from onCreate the field is
            // still empty.
            par.put("buddyname", et_name.getText().toString());
            client.post(Constant.app_uri, par, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statuscode, Header[] headers, String responsestring, Throwable throwable) {
                    // On failure only the progress bar is hidden; the request panel stays in its
                    // layout state.
                    pb_dialogue.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(int statuscode, Header[] headers, String responsestring) {
                    dialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(responsestring);
                        if (object.getString("success").equals("true")) {
                            JSONArray array = object.getJSONArray("data");
                            for (int k = 0; k < array.length(); k++) {
                                Request_model model = new Request_model();
                                model.setName(array.getJSONObject(k).getString("buddyname"));
                                model.setRequestid(array.getJSONObject(k).getString("pkrequestid"));
                                // Entries are appended to requestlist, which is never cleared in
                                // this method, so the list grows with each successful call.
                                requestlist.add(model);
                            }
                            // The panel is revealed only when the response has entries; with two
                            // requests the count reads "2" and the headline uses the name of
                            // requestlist's first element.
                            if (array.length() != 0) {
                                requestname.setVisibility(View.VISIBLE);
                                count_layout.setVisibility(View.VISIBLE);
                                tv_requestcount.setText("" + array.length());
                                // The headline reads from requestlist.get(0), the first element of
                                // the whole list.
                                tv_firest_request.setText(requestlist.get(0).getName() + " ADDED YOU AS AN AWESOME STUDY BUDDY");
                                notifi_layout.setVisibility(View.VISIBLE);
                                // A new adapter over requestlist is attached; the divider is
                                // removed so rows sit directly against each other.
                                Request_adapter adapter = new Request_adapter(getApplicationContext(), requestlist);
                                list_request.setDivider(null);
                                list_request.setAdapter(adapter);
                                pb_dialogue.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure or a missing field only hides the progress bar, leaving
                        // the request panel as it was.
                        pb_dialogue.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            pb_dialogue.setVisibility(View.GONE);
            // Offline: no request is sent, the progress bar is hidden, and the shared network
            // message is shown.
            Message.showmessage(this, Message.Network_message);
        }


    }


}
