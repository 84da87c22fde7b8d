/*
 * Edits one existing note: the launching Intent supplies its topic, label, image URL, text, rating
 * and id, which onCreate loads into text fields, a rating bar and a drawing canvas. Every tap on
 * the screen and in the bottom sheet goes through the single onClick switch, which toggles panels,
 * sets the label, and switches between typing mode and drawing mode. Saving runs in a fixed order:
 * storage permission, then a title check, then a label check, then saveImage writes the canvas
 * bitmap into the shared `file` field, and then updatenote posts the note with that file. Deleting
 * needs two taps on the delete icon before Deletenote posts its request, and both requests return
 * to NotesMain when the server answers success.
 */
package com.fenririx.Notes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.R;
import com.fenririx.Utils.CanvasView;
import com.fenririx.Utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NotesEditActivity extends AppCompatActivity implements View.OnClickListener
{
    Typeface cafenero;
    LinearLayout ll_spl_mkenu;
    RelativeLayout rl_spcl_lbl_menu,rl_view_edit;
    TextView tv_spl_lbl1,tv_spl_lbl2,tv_spl_lbl3,tv_spl_lbl4,tv_spl_lbl5,tv_spl_lbl6,tv_spl_lbl7,
            tv_spl_lbl8,tv_spl_lbl9,tv_spl_lbl10
            ,tv_spl_lbl11,tv_spl_lbl12,tv_spl_lbl13,tv_spl_lbl14,tv_spl_lbl15,tv_spl_lbl16,tv_spl_lbl17,tv_set_splval,tv_delmsg;
    ImageView iv_notesback,iv_notesblur,iv_ntedit_footer,iv_note_save,iv_note_edit,iv_note_delete,iv_close_dialog;
    /**
     * Static, so the value is shared by every instance; onCreate reads pcolor and fsize once, so a
     * change only reaches a canvas created afterwards.
     */
    public static int pcolor = Color.WHITE;
    public static int fsize = 20;
    ProgressDialog pdialogue;
    /**
     * Note id read from the "pknoeid" extra; it is sent as "pknoteid" and left out of both
     * requests when null.
     */
    String pknoeid;
    /**
     * Written by saveImage and read by updatenote, so an image must be saved before the update
     * request is built.
     */
    File file;
    CanvasView canvas1;
    EditText et_notes_text,et_topic;
    ImageButton ib_red,ib_green,ib_blue,ib_orange,ib_black,ib_cofee,ib_drkgreen,ib_white,ib_yellow,ib_transparent;
    /**
     * Created only in bottomdialogue; the palette cases in onClick call dismiss on it, so they
     * depend on that method having run first.
     */
    BottomSheetDialog dialog;
    FrameLayout frm;
    RatingBar ratingBar2;
    Button bt_view_open;
    ImageView tv_entertxt,tv_dialogueopen;
    /**
     * Builds the screen, wires every clickable view to onClick, then fills the fields from the
     * Intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, which is why
        // this call comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notes_edit);
        getSupportActionBar().hide();
        pdialogue=new ProgressDialog(this);
        canvas1=(CanvasView)findViewById(R.id.canvas1);
        // The canvas starts with the shared static width and color; opening the colour picker
        // later replaces the width with a dimension resource.
        canvas1.setPaintStrokeWidth(fsize);
        canvas1.setPaintStrokeColor(pcolor);
        frm=(FrameLayout)findViewById(R.id.frm);
        et_notes_text=(EditText)findViewById(R.id.et_notes_text);
        et_topic=(EditText)findViewById(R.id.et_topic);
        ratingBar2=(RatingBar)findViewById(R.id.ratingBaredit);
        tv_delmsg=(TextView)findViewById(R.id.tv_delmsg);
        iv_close_dialog=(ImageView)findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(this);
        rl_view_edit=(RelativeLayout)findViewById(R.id.rl_view_edit);
        iv_notesback=(ImageView)findViewById(R.id.iv_notesback);
        iv_notesblur=(ImageView)findViewById(R.id.iv_notesblur) ;
        bt_view_open=(Button)findViewById(R.id.bt_view_open);
        tv_entertxt=(ImageView)findViewById(R.id.tv_entertxt);
        rl_spcl_lbl_menu=(RelativeLayout)findViewById(R.id.rl_spcl_lbl_menu);
        ll_spl_mkenu=(LinearLayout)findViewById(R.id.ll_spl_mkenu);
        ll_spl_mkenu.setOnClickListener(this);
        bt_view_open.setOnClickListener(this);
        // One Typeface is loaded from assets and shared by all the label views below and the
        // chosen-label view.
        cafenero = Typeface.createFromAsset(getAssets(), "font/cafenero.ttf");
        iv_ntedit_footer=(ImageView) findViewById(R.id.iv_ntedit_footer);
        iv_ntedit_footer.setOnClickListener(this);
        tv_entertxt.setOnClickListener(this);
        tv_dialogueopen=(ImageView)findViewById(R.id.tv_dialogueopen);
        tv_set_splval=(TextView)findViewById(R.id.tv_set_splval);
        tv_spl_lbl1=(TextView)findViewById(R.id.tv_spl_lbl1);
        tv_spl_lbl2=(TextView)findViewById(R.id.tv_spl_lbl2);
        tv_spl_lbl3=(TextView)findViewById(R.id.tv_spl_lbl3);
        tv_spl_lbl4=(TextView)findViewById(R.id.tv_spl_lbl4);
        tv_spl_lbl5=(TextView)findViewById(R.id.tv_spl_lbl5);
        tv_spl_lbl6=(TextView)findViewById(R.id.tv_spl_lbl6);
        tv_spl_lbl7=(TextView)findViewById(R.id.tv_spl_lbl7);
        tv_spl_lbl8=(TextView)findViewById(R.id.tv_spl_lbl8);
        tv_spl_lbl9=(TextView)findViewById(R.id.tv_spl_lbl9);
        tv_spl_lbl10=(TextView)findViewById(R.id.tv_spl_lbl10);
        tv_spl_lbl11=(TextView)findViewById(R.id.tv_spl_lbl11);
        tv_spl_lbl12=(TextView)findViewById(R.id.tv_spl_lbl12);
        tv_spl_lbl13=(TextView)findViewById(R.id.tv_spl_lbl13);
        tv_spl_lbl14=(TextView)findViewById(R.id.tv_spl_lbl14);
        tv_spl_lbl15=(TextView)findViewById(R.id.tv_spl_lbl15);
        tv_spl_lbl16=(TextView)findViewById(R.id.tv_spl_lbl16);
        tv_spl_lbl17=(TextView)findViewById(R.id.tv_spl_lbl17);
        iv_note_save=(ImageView)findViewById(R.id.iv_note_save);
        iv_note_edit=(ImageView)findViewById(R.id.iv_note_edit);
        iv_note_delete=(ImageView)findViewById(R.id.iv_note_delete);
        iv_note_save.setOnClickListener(this);
        iv_note_edit.setOnClickListener(this);
        iv_note_delete.setOnClickListener(this);

        tv_spl_lbl1.setTypeface(cafenero);
        tv_spl_lbl2.setTypeface(cafenero);
        tv_spl_lbl3.setTypeface(cafenero);
        tv_spl_lbl4.setTypeface(cafenero);
        tv_spl_lbl5.setTypeface(cafenero);
        tv_spl_lbl6.setTypeface(cafenero);
        tv_spl_lbl7.setTypeface(cafenero);
        tv_spl_lbl8.setTypeface(cafenero);
        tv_spl_lbl9.setTypeface(cafenero);
        tv_spl_lbl10.setTypeface(cafenero);
        tv_spl_lbl11.setTypeface(cafenero);
        tv_spl_lbl12.setTypeface(cafenero);
        tv_spl_lbl13.setTypeface(cafenero);
        tv_spl_lbl14.setTypeface(cafenero);
        tv_spl_lbl15.setTypeface(cafenero);
        tv_spl_lbl16.setTypeface(cafenero);
        tv_spl_lbl17.setTypeface(cafenero);
        tv_set_splval.setTypeface(cafenero);
        tv_spl_lbl1.setOnClickListener(this);
        tv_spl_lbl2.setOnClickListener(this);
        tv_spl_lbl3.setOnClickListener(this);
        tv_spl_lbl4.setOnClickListener(this);
        tv_spl_lbl5.setOnClickListener(this);
        tv_spl_lbl6.setOnClickListener(this);
        tv_spl_lbl7.setOnClickListener(this);
        tv_spl_lbl8.setOnClickListener(this);
        tv_spl_lbl9.setOnClickListener(this);
        tv_spl_lbl10.setOnClickListener(this);
        tv_spl_lbl11.setOnClickListener(this);
        tv_spl_lbl12.setOnClickListener(this);
        tv_spl_lbl13.setOnClickListener(this);
        tv_spl_lbl14.setOnClickListener(this);
        tv_spl_lbl15.setOnClickListener(this);
        tv_spl_lbl16.setOnClickListener(this);
        tv_spl_lbl17.setOnClickListener(this);
        tv_dialogueopen.setOnClickListener(this);
        notessetback();
        // The caller must supply extras with the keys topic, label, notetext and noteimage; a
        // missing key yields null, and the isEmpty checks below would then throw.
        String topic=getIntent().getExtras().getString("topic");
        String label=getIntent().getExtras().getString("label");
        String noteimage=getIntent().getStringExtra("noteimage");
        String notetext=getIntent().getExtras().getString("notetext");
        String rating=getIntent().getStringExtra("rating");

        // rating must be a numeric string such as "3.5"; null or text that is not a number makes
        // parseFloat throw.
        ratingBar2.setRating(Float.parseFloat(rating));
        pknoeid=getIntent().getStringExtra("pknoeid");
        if(!topic.isEmpty()){
            et_topic.setText(topic);
        }
        if(!label.isEmpty()){
            tv_set_splval.setText(label);
        }
        if(!notetext.isEmpty()){
            et_notes_text.setText(notetext);
        }
        // Glide loads the image off the main thread and hands the decoded bitmap to
        // canvas1.drawBitmap when it is ready, so the picture can appear after the screen is
        // already shown.
        if(!noteimage.isEmpty()){
            Log.d("imguri",noteimage);
            Glide.with(this)
                    .load(noteimage)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                        {
                            canvas1.drawBitmap(resource);
                        }
                    });
        }
    }

    /**
     * After the default back handling, NotesMain is started explicitly, so back always leads to
     * the notes list and not to whatever screen opened this one.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(this,NotesMain.class));
        finish();

    }

    /**
     * Decodes two bundled PNG assets into the background and overlay image views. Both opens share
     * one try block, so if the first one fails the second is never tried and both streams stay
     * null.
     */
    public void notessetback()
        {
            InputStream ims = null;
            InputStream ims1=null;
            AssetManager assetManager = getAssets();

            try
            {
                ims= assetManager.open("notesmodule/notesbackground.png");
                ims1= assetManager.open("faithback/faithpan.png");

            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap= BitmapFactory.decodeStream(ims);
            Bitmap bitmap1=BitmapFactory.decodeStream(ims1);
            iv_notesback.setImageBitmap(bitmap);
            iv_notesblur.setImageBitmap(bitmap1);
        }

    /**
     * One dispatcher for every view registered with this listener, including the buttons inside
     * the bottom sheet built by bottomdialogue.
     */
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            // Opens the label menu; each label case below hides it again.
            case R.id.ll_spl_mkenu:
                rl_spcl_lbl_menu.setVisibility(View.VISIBLE);
                break;
            // Toggles the options panel. Closing it also clears any pending delete confirmation by
            // hiding the message and close icon and bringing save and edit back.
            case R.id.bt_view_open:
                if(rl_view_edit.getVisibility()==View.VISIBLE)
                {
                    rl_view_edit.setVisibility(View.GONE);
                    iv_note_save.setVisibility(View.VISIBLE);
                    iv_note_edit.setVisibility(View.VISIBLE);
                    tv_delmsg.setVisibility(View.GONE);
                    iv_close_dialog.setVisibility(View.GONE);
                }
                else
                {
                    rl_view_edit.setVisibility(View.VISIBLE);
                }


                break;
            // Cancels the delete confirmation: the panel and message are hidden, save and edit
            // return, and note text editing is allowed again.
            case R.id.iv_close_dialog:
                rl_view_edit.setVisibility(View.GONE);
                tv_delmsg.setVisibility(View.GONE);
                iv_note_save.setVisibility(View.VISIBLE);
                iv_note_edit.setVisibility(View.VISIBLE);
                iv_close_dialog.setVisibility(View.INVISIBLE);
                et_notes_text.setEnabled(true);
                break;
            // Checks run in order: permission, then a non-empty title, then a non-empty label. For
            // example, the title "Psalm" with no label hides the panel and only shows the label
            // toast, and nothing is sent.
            case R.id.iv_note_save:
                if(checkPermission())
                {
                    if (!et_topic.getText().toString().isEmpty())
                    {
                        if(!tv_set_splval.getText().toString().isEmpty()){
                            rl_view_edit.setVisibility(View.GONE);
                            // The image is written first so `file` points at the new PNG before
                            // updatenote adds it to the request.
                            saveImage(canvas1.getBitmap());
                            updatenote();
                        }
                        else
                        {
                            rl_view_edit.setVisibility(View.GONE);
                            Toast.makeText(this, "Please Select label", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(this,"Please Enter title",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Asking for permission does not save anything; the user has to tap save again
                    // once access is granted.
                    requestPermission();
                }

                break;
            case R.id.iv_note_edit:
                rl_view_edit.setVisibility(View.GONE);
                break;
            case R.id.iv_note_delete:
                // a second tap while the confirmation message is shown deletes the note
                if(tv_delmsg.getVisibility()==View.VISIBLE)
                {
                    Deletenote();
                }

                // Also runs on the second tap, after Deletenote has started, so the confirmation
                // stays on screen while the request is in flight.
                tv_delmsg.setVisibility(View.VISIBLE);
                iv_note_save.setVisibility(View.INVISIBLE);
                iv_note_edit.setVisibility(View.INVISIBLE);
                iv_close_dialog.setVisibility(View.VISIBLE);
                break;
            // Every label case does the same thing: it hides the menu and copies its own text into
            // tv_set_splval, and that text is what gets checked on save and sent as "label".
            case R.id.tv_spl_lbl1:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl1.getText().toString());
                break;
            case R.id.tv_spl_lbl2:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl2.getText().toString());
                break;
            case R.id.tv_spl_lbl3:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl3.getText().toString());
                break;
            case R.id.tv_spl_lbl4:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl4.getText().toString());
                break;
            case R.id.tv_spl_lbl5:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl5.getText().toString());
                break;
            case R.id.tv_spl_lbl6:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl6.getText().toString());
                break;
            case R.id.tv_spl_lbl7:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl7.getText().toString());
                break;
            case R.id.tv_spl_lbl8:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl8.getText().toString());
                break;
            case R.id.tv_spl_lbl9:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl9.getText().toString());
                break;
            case R.id.tv_spl_lbl10:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl10.getText().toString());
                break;
            case R.id.tv_spl_lbl11:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl11.getText().toString());
                break;
            case R.id.tv_spl_lbl12:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl12.getText().toString());
                break;
            case R.id.tv_spl_lbl13:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl13.getText().toString());
                break;
            case R.id.tv_spl_lbl14:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl14.getText().toString());
                break;
            case R.id.tv_spl_lbl15:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl15.getText().toString());
                break;
            case R.id.tv_spl_lbl16:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl16.getText().toString());
                break;
            case R.id.tv_spl_lbl17:
                rl_spcl_lbl_menu.setVisibility(View.GONE);
                tv_set_splval.setText(tv_spl_lbl17.getText().toString());
                break;
            // Typing mode: the picker frame is hidden, the footer and both fields work again, and
            // canvas opacity drops to 0, the opposite of the 255 set in drawing mode.
            case R.id.tv_entertxt:
                frm.setVisibility(View.GONE);
                iv_ntedit_footer.setClickable(true);
                et_topic.setEnabled(true);
                et_notes_text.setEnabled(true);
                et_notes_text.setBackgroundColor(Color.TRANSPARENT);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_notes_text, InputMethodManager.SHOW_IMPLICIT);
                canvas1.setOpacity(0);
                break;

            // Drawing mode: a new Colorpiker is added into frm with add rather than replace, so
            // every tap puts in another instance. The text fields and the footer are disabled
            // while it is open.
            case R.id.tv_dialogueopen:
                Colorpiker cp=new Colorpiker();
                FragmentManager fm=getSupportFragmentManager();
                FragmentTransaction ft=fm.beginTransaction();
                ft.add(R.id.frm, cp);
                ft.commit();
                iv_ntedit_footer.setClickable(false);
                frm.setVisibility(View.VISIBLE);
                et_notes_text.setEnabled(false);
                et_topic.setEnabled(false);
                // The stroke width comes from a dimension resource here and replaces the fsize
                // applied in onCreate.
                canvas1.setPaintStrokeWidth(getResources().getDimension(R.dimen.seven));
                canvas1.setOpacity(255);
                break;
            // Leaves for Bible_main2 without saving, using no transition animation; drawing mode
            // turns this off through setClickable(false).
            case R.id.iv_ntedit_footer:

                startActivity(new Intent(NotesEditActivity.this, Bible_main2.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            // The undo, redo and clear buttons live in the bottom sheet and do not dismiss it.
            case R.id.btnundo:
                canvas1.undo();
                break;
            case R.id.btnredu:
                canvas1.redo();
                break;
            case R.id.btnclear:
                canvas1.clear();
                break;
            // Each palette choice sets the stroke color and closes the sheet; because the sheet is
            // not cancelable, picking a color or the eraser is the only way shown here to close
            // it.
            case R.id.ib_red:
                canvas1.setPaintStrokeColor(Color.RED);
                dialog.dismiss();
                break;
            case R.id.ib_green:
                canvas1.setPaintStrokeColor(Color.GREEN);
                dialog.dismiss();
                break;
            case R.id.ib_blue:
                canvas1.setPaintStrokeColor(Color.BLUE);
                dialog.dismiss();
                break;
            case R.id.ib_yellow:
                canvas1.setPaintStrokeColor(Color.YELLOW);
                dialog.dismiss();
                break;
            case R.id.ib_black:
                canvas1.setPaintStrokeColor(Color.BLACK);
                dialog.dismiss();
                break;
            case R.id.ib_cofee:
                // parseColor reads "#RRGGBB" as fully opaque, so these custom colors behave like
                // the Color constants.
                canvas1.setPaintStrokeColor(Color.parseColor("#6f4e37"));
                dialog.dismiss();
                break;
            case R.id.ib_drkgreen:
                canvas1.setPaintStrokeColor(Color.parseColor("#006400"));
                dialog.dismiss();
                break;
            case R.id.ib_white:
                canvas1.setPaintStrokeColor(Color.WHITE);
                dialog.dismiss();
                break;
            case R.id.ib_orange:
                canvas1.setPaintStrokeColor(Color.parseColor("#ffa500"));
                dialog.dismiss();
                break;
            // This choice puts the canvas into eraser mode instead of setting a color.
            case R.id.ib_transparent:
                canvas1.setMode(CanvasView.Mode.ERASER);
                dialog.dismiss();
                break;
        }
    }


    /**
     * Asks for external storage write access with request code 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
    }
    /**
     * Below API 23 (Android M) permissions are granted at install time, so result stays
     * PERMISSION_GRANTED and this returns true.
     */
    public boolean checkPermission() {
        int result = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Posts the edited note with action "updatenote". Unlike Deletenote, nothing happens and no
     * message is shown when there is no network.
     */
    private void updatenote() {
        if (isNetworkAvailable())
        {
            pdialogue.show();
            pdialogue.setMessage("Loading...");
            pdialogue.setCancelable(false);
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds: 800000 ms is 800 seconds, about 13.3 minutes.
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "updatenote");
            params.put("fkuserid", Constant.user_id);
            params.put("topic", et_topic.getText().toString());
            params.put("label",tv_set_splval.getText().toString());
            params.put("rating",ratingBar2.getRating());
            if(pknoeid!=null) {
                params.put("pknoteid", pknoeid);
            }
            try
            {
                // loopj throws FileNotFoundException when the file is null or does not exist, for
                // example after saveImage deleted a failed write; the exception is caught, and the
                // request is then sent without a noteimage part.
                params.put("noteimage", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            params.put("notetext",et_notes_text.getText().toString());

            // The callbacks show toasts and start activities, so they rely on loopj delivering
            // them on the thread that made the request, here the UI thread.
            client.post(Constant.app_uri, params, new TextHttpResponseHandler()
            {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    pdialogue.dismiss();
                    Toast.makeText(NotesEditActivity.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    if (s != null)
                    {
                        Log.d("res", s);
                        JSONObject jsonObject = null;
                        try
                        {
                            jsonObject = new JSONObject(s);
                            // getString turns non-string values into text, so both
                            // {"success":true} and {"success":"true"} match below. A missing key
                            // throws JSONException, which the catch handles by dismissing the
                            // dialog.
                            String res = jsonObject.getString("success");
                            Log.d("res", String.valueOf(res));
                            if (res.equals("true"))
                            {
                                pdialogue.dismiss();

                                startActivity(new Intent(NotesEditActivity.this,NotesMain.class));
                                overridePendingTransition(0, 0);
                                finish();
                            }
                            else if(res.equals("false"))
                            {
                                pdialogue.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pdialogue.dismiss();

                        }


                    }

                }

            });


        }

    }

    /**
     * Writes the bitmap as a PNG named Image-n.png in a Pathfinder folder under external storage,
     * and keeps its path in `file` for updatenote.
     */
    void saveImage(Bitmap img)
    {
        String RootDir = Environment.getExternalStorageDirectory()
                + File.separator + "Pathfinder";
        File myDir = new File(RootDir);
        // mkdirs returns false when the folder already exists; its result is not checked, so an
        // existing folder is fine.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999, so the name ranges from Image-0.png to Image-9999.png
        // and can repeat between saves.
        n = generator.nextInt(n);
        String Pathfinder = "Image-" + n + ".png";
        file = new File(myDir, Pathfinder);
        // An earlier file with the same random name is removed so the new image replaces it.
        if (file.exists())
        {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by compress.
            img.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, but `file` still holds its path, so the later put
            // in updatenote finds no file.
            file.delete();
        }



    }

    /**
     * Builds a bottom sheet with undo, redo, clear and a color palette, and routes all of its
     * buttons to onClick. Each call makes a new dialog and replaces the `dialog` field.
     */
    public void bottomdialogue()
    {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialogueoption, null);
        dialog = new BottomSheetDialog(this,R.style.CustomDialog);
        dialog.setContentView(dialogView);
        // Not cancelable, so tapping outside the sheet or pressing back does not close it; only
        // the palette cases dismiss it.
        dialog.setCancelable(false);

        Button btnundo=(Button)dialogView.findViewById(R.id.btnundo);
        Button btnredu=(Button)dialogView.findViewById(R.id.btnredu);
        Button btnclear=(Button)dialogView.findViewById(R.id.btnclear);
        ib_red=(ImageButton)dialogView.findViewById(R.id.ib_red);
        ib_green=(ImageButton)dialogView.findViewById(R.id.ib_green);
        ib_blue=(ImageButton)dialogView.findViewById(R.id.ib_blue);
        ib_orange=(ImageButton)dialogView.findViewById(R.id.ib_orange);
        ib_black=(ImageButton)dialogView.findViewById(R.id.ib_black);
        ib_cofee=(ImageButton)dialogView.findViewById(R.id.ib_cofee);
        ib_drkgreen=(ImageButton)dialogView.findViewById(R.id.ib_drkgreen);
        ib_white=(ImageButton)dialogView.findViewById(R.id.ib_white);
        ib_yellow=(ImageButton)dialogView.findViewById(R.id.ib_yellow);
        ib_transparent=(ImageButton)dialogView.findViewById(R.id.ib_transparent);
        btnundo.setOnClickListener(this);
        btnredu.setOnClickListener(this);
        btnclear.setOnClickListener(this);
        ib_red.setOnClickListener(this);
        ib_green.setOnClickListener(this);
        ib_blue.setOnClickListener(this);
        ib_orange.setOnClickListener(this);
        ib_black.setOnClickListener(this);
        ib_cofee.setOnClickListener(this);
        ib_drkgreen.setOnClickListener(this);
        ib_white.setOnClickListener(this);
        ib_yellow.setOnClickListener(this);
        ib_transparent.setOnClickListener(this);
        dialog.show();

    }
    /**
     * Sends action "deletenote" with the note id. On success it opens NotesMain with the default
     * transition, since this path does not call overridePendingTransition.
     */
    private void Deletenote() {
        // The progress dialog is shown before the network check, so the offline branch below has
        // to dismiss it.
        pdialogue.show();
        pdialogue.setMessage("Loading...");
        pdialogue.setCancelable(false);
        if (isNetworkAvailable())
        {

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(800000);
            RequestParams params = new RequestParams();
            params.put("action", "deletenote");
            if(pknoeid!=null) {
                params.put("pknoteid", pknoeid);
            }
            client.post(Constant.app_uri, params, new TextHttpResponseHandler()
            {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable)
                {
                    pdialogue.dismiss();
                    Toast.makeText(NotesEditActivity.this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    if (s != null)
                    {
                        Log.d("res", s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            String res = jsonObject.getString("success");
                            Log.d("res", String.valueOf(res));
                            // This matches the update handler: "true" leaves for the notes list,
                            // "false" or a JSON error only closes the progress dialog.
                            if (res.equals("true"))
                            {
                                pdialogue.dismiss();

                                startActivity(new Intent(NotesEditActivity.this,NotesMain.class));
                                finish();
                            }
                            else if(res.equals("false")){

                                pdialogue.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pdialogue.dismiss();
                        }


                    }

                }

            });


        }
        else
        {
            pdialogue.dismiss();
            Toast.makeText(this, "" + Constant.Networkmessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the application context so the connectivity service is not tied to this activity;
     * getActiveNetworkInfo returns null when there is no default network, and the null check
     * covers that case.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
