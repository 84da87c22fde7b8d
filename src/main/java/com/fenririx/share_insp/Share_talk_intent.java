/*
 * Lets the user send an inspiration share to one buddy. On start it loads the user's buddy list
 * from the web service; the user picks a buddy from an overlay list and, for share type 3, a
 * pep-talk phrase from a second overlay, then the share is posted and the screen closes. The
 * static Share_insp_main.share_type decides whether the pep-talk picker works and which extra
 * fields send() posts. Picking a buddy stores its id in tobuddyid, which send() later reads, and
 * the Send button checks the visible texts so a buddy is chosen first.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share_talk_intent extends AppCompatActivity implements View.OnClickListener {

     ListView share_list,share_list_second;
    TextView tv_sharetype,tv_title;

    TextView tv_Send,tv_open_list;
    RelativeLayout list_relative,list_relative_second,root;
    ImageView iv_readermain_footer;
    ImageView iv_shareblur;
    ImageView homenbackimg;

    /**
     * bid and datalist are parallel lists: entry i of bid is the id of the buddy whose name is
     * entry i of datalist, and list row i maps to both.
     */
    ArrayList<String> bid;
    ArrayList<String> datalist;
    /**
     * Fixed phrases shown in the second list. Empty strings sit at positions 0, 4, 5, 10 and 11,
     * and the item handler skips exactly those positions, so the two must be kept in step when
     * phrases are added or moved.
     */
    ArrayList<String> peptalks;
    TextView main_content;

     /**
      * Stays empty until a buddy row is tapped; send() posts it as it is.
      */
     String tobuddyid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_talk_intent);

        getSupportActionBar().hide();

        homenbackimg = (ImageView)findViewById(R.id.homenbackimg);
        iv_shareblur = (ImageView)findViewById(R.id.iv_shareblur);

        setback();

        bid = new ArrayList<>();
        datalist = new ArrayList<>();
        peptalks = new ArrayList<>();


        share_list = (ListView)findViewById(R.id.share_list);
        share_list_second = (ListView)findViewById(R.id.share_list_second);
        tv_sharetype = (TextView)findViewById(R.id.tv_sharetype);
        tv_title = (TextView)findViewById(R.id.tv_title);
        main_content = (TextView) findViewById(R.id.main_content);
        list_relative = (RelativeLayout)findViewById(R.id.list_relative);
        root = (RelativeLayout)findViewById(R.id.root);
        list_relative_second = (RelativeLayout)findViewById(R.id.list_relative_second);
        tv_open_list = (TextView)findViewById(R.id.tv_open_list);
        tv_Send = (TextView)findViewById(R.id.tv_Send);



        iv_readermain_footer = (ImageView) findViewById(R.id.iv_readermain_footer);
        iv_readermain_footer.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_Send.setOnClickListener(this);
        tv_open_list.setOnClickListener(this);
        // The type extra is only displayed. Behaviour is driven by Share_insp_main.share_type,
        // which must be non-null here because equals is called on it.
        String type = getIntent().getStringExtra("type");
        tv_sharetype.setText(type);

        // For type 3 the content starts with the placeholder text that the Send guard later
        // compares against, so changing this string means changing the check in onClick too.
        if (Share_insp_main.share_type.equals("3")){
            main_content.setText("select pep-talk");
        }

        // root acts as a backdrop behind the open list; tapping it closes whichever overlay is
        // showing, along with itself.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                list_relative.setVisibility(View.GONE);
                list_relative_second.setVisibility(View.GONE);
                root.setVisibility(View.GONE);

            }
        });

        // The request runs asynchronously, so the buddy list has no adapter until the response
        // arrives; opening it earlier shows no rows.
        getbuddy();

        peptalks.add("");
        peptalks.add("praying 4 you");
        peptalks.add("great work");
        peptalks.add("well done");
        peptalks.add("");
        peptalks.add("");
        peptalks.add("moving on up huh");
        peptalks.add("hottest move yet");
        peptalks.add("superb");
        peptalks.add("sweet performance");
        peptalks.add("");
        peptalks.add("");
        peptalks.add("luvin how you conquer lessons");
        peptalks.add("im diggin your progress");
        peptalks.add("unstoppable");
        peptalks.add("your study and reading inspires");
        peptalks.add("your energy is contagious");
        peptalks.add("outstanding display pf spirit");


        ArrayAdapter<String> adapter_static = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.share_list , peptalks );
        share_list_second.setAdapter(adapter_static);







        share_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                list_relative.setVisibility(View.GONE);
                root.setVisibility(View.GONE);

                // Row position i indexes both parallel lists; for example, tapping the third row
                // takes bid.get(2) as the recipient and shows datalist.get(2) as the title.
                tobuddyid = bid.get(i);

                tv_title.setText(datalist.get(i));

            }
        });



        main_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 3 uses the pep-talk picker; for other types tapping the content does
                // nothing.
                if (Share_insp_main.share_type.equals("3")){
                    list_relative.setVisibility(View.GONE);
                    list_relative_second.setVisibility(View.VISIBLE);

                    root.setVisibility(View.VISIBLE);
                }



            }
        });



        share_list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the blank entries are separators and cannot be selected
                if (position == 0 || position == 4 || position == 5||position == 10||position == 11 ){
                    //Do nothing
                }else {
                    // Example: tapping position 6 writes moving on up huh into the content and
                    // closes the overlay, which also lets the Send guard pass.
                    if (Share_insp_main.share_type.equals("3")){
                        main_content.setText(peptalks.get(position));
                        list_relative_second.setVisibility(View.GONE);
                        root.setVisibility(View.GONE);
                    }
                }


            }
        });

    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_readermain_footer:
                // The footer button leaves the share flow for the Bible screen and finishes this
                // one so it is not kept on the back stack.
                startActivity(new Intent(this, Bible_main2.class));
                this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.tv_title:

                // Opening the buddy list hides the pep-talk list so only one overlay shows above
                // the root backdrop.
                list_relative.setVisibility(View.VISIBLE);
                list_relative_second.setVisibility(View.GONE);
                root.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_Send:

                // && binds tighter than ||, so this reads as: no buddy chosen, or (no pep-talk
                // chosen and type 3). Lowercasing makes the match ignore case; for types 1 and 2
                // only the buddy check applies.
                if (tv_title.getText().toString().toLowerCase().equals("select buddy")||main_content.getText().toString().toLowerCase().equals("select pep-talk")&&Share_insp_main.share_type.equals("3")){
                    //Do nothing
                }else {
                    send();
                }


            default:
                break;
        }

    }

    // set the background images for this page from the assets
    void setback() {
        // Both assets are opened before either view is set, so if opening either one throws, the
        // exception is swallowed and neither image is changed.
        try {
            AssetManager assetManager = getAssets();
            InputStream homebackstream = assetManager.open("share_insp/share_ins_back.png");

            InputStream faithstream = assetManager.open("faithback/faithpan.png");

            Bitmap bm = BitmapFactory.decodeStream(homebackstream);
            Bitmap bm_blur = BitmapFactory.decodeStream(faithstream);
            homebackstream.close();
            faithstream.close();

            homenbackimg.setImageBitmap(bm);

            iv_shareblur.setImageBitmap(bm_blur);
        } catch (Exception ee) {
        }

    }


    void send(){

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Every share posts the action, both buddy ids and the type; the branch below adds the
        // fields for that type.
        params.add("action", "sendshareinspiration");
        params.add("tobuddyid", tobuddyid);
        params.add("frombuddyid",Constant.user_id);
        params.add("type",Share_insp_main.share_type);

        // Type 1 sends the note chosen on the notes screen, type 2 the current lesson row, button
        // position and sort order, and any other type, such as 3, the pep-talk text shown in
        // main_content.
        if (Share_insp_main.share_type.equals("1")){
            params.put("noteid",Share_OpenNotes.selected_noteid);
        }else if (Share_insp_main.share_type.equals("2")){
            params.put("fklessionid",Constant.bible_rd_rowposition);
            params.put("fklessionlevelid",Constant.bible_rd_buttonposition);
            params.put("sortorder",Constant.shortorder);
        }else{
            params.put("message",main_content.getText().toString());
        }





        //  this is to checkauth using webservice
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On network failure the screen stays open with its selections, so the user can
                // tap Send again.
                Toast.makeText(Share_talk_intent.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                // Passing 0, 0 closes the screen without an exit animation once the request
                // succeeds; the response body is not inspected.
                overridePendingTransition( 0, 0);
                finish();

            }
        });


    }
    void getbuddy(){

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.add("action", "getallbuddy");
        params.add("fkuserid",Constant.user_id);


        //  this is to checkauth using webservice
        client.post(Constant.app_uri, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(Share_talk_intent.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                // Clearing both lists first keeps them parallel and avoids duplicate rows if the
                // request is repeated.
                bid.clear();
                datalist.clear();

                try {

                    JSONObject response = new JSONObject(responseString);
                    String status = response.getString("success");
                    // Buddies are loaded only when success is the string true; otherwise the list
                    // gets no adapter and shows nothing.
                    if (status.equals("true")){

                        JSONArray blist = response.getJSONArray("data");
                        for(int j = 0; j < blist.length(); j++){

                            bid.add( blist.getJSONObject(j).getString("fkbuddyid"));
                            datalist.add( blist.getJSONObject(j).getString("buddyname"));
                        }
                        // The adapter wraps datalist itself, so row order matches bid for the item
                        // click handler.
                        ArrayAdapter<String> listad = new ArrayAdapter<String>(
                                getApplicationContext(), R.layout.share_list, datalist  );
                        share_list.setAdapter(listad);

                    }

                } catch (JSONException e) {
                    // A malformed response is only logged; rows added before the error stay in the
                    // lists, but no adapter is attached.
                    e.printStackTrace();
                }

            }
        });

    }

}
