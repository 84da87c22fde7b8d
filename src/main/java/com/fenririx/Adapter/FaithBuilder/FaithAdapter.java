/*
 * Renders a list of levels. Each row shows a level number, a name and four lock icons, and each
 * icon's locked or unlocked image comes from one character of the level's lock string. Tapping an
 * icon whose character is '1' copies that row's name, number and session id into static fields of
 * Constant, along with a stage title and the icon's slot number. It then opens
 * FaithquestiontickActivity with a fade and finishes the current screen. The intent carries no
 * extras, so those static fields are the only data handed to the next screen, and every listener
 * sets them before starting it.
 */
package com.fenririx.Adapter.FaithBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.FaithBuilder.FaithquestiontickActivity;
import com.fenririx.Model.Faithbuilder_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import java.util.ArrayList;

public class FaithAdapter extends RecyclerView.Adapter<FaithAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because each click handler casts it to set the transition and to finish
     * the screen.
     */
    Context context;
    /**
     * The empty list created here is replaced in the constructor, which keeps the caller's list
     * reference instead of a copy.
     */
    ArrayList<Faithbuilder_model> levelList = new ArrayList<>();

    public FaithAdapter(Context context, ArrayList<Faithbuilder_model> levelList) {
        this.context = context;
        this.levelList = levelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_faith_builder, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The font is loaded from assets on every bind and then applied to both text views.
        Typeface azof = Typeface.createFromAsset(context.getAssets(), "font/azoftsans.ttf");

        holder.tv_faith_lvlno.setTypeface(azof);
        holder.tv_faithlvlname.setTypeface(azof);

        holder.tv_faith_lvlno.setText(levelList.get(position).getLvl_no());
        holder.tv_faithlvlname.setText(levelList.get(position).getLeavelname());

        // The lock string must have at least four characters, since indexes 0 to 3 are read. For
        // example, "1100" shows the first two icons unlocked and the last two locked. A character
        // other than '0' or '1' leaves that icon's image unchanged.
        if (levelList.get(position).getLocklevel().toString().charAt(0) == '0') {
            holder.iv_faith_lock1.setImageResource(R.drawable.singlelocks1);
        } else if (levelList.get(position).getLocklevel().toString().charAt(0) == '1') {
            holder.iv_faith_lock1.setImageResource(R.drawable.unlocklevel1);
        }

        if (levelList.get(position).getLocklevel().toString().charAt(1) == '0') {
            holder.iv_faith_lock2.setImageResource(R.drawable.singlelocks);
        } else if (levelList.get(position).getLocklevel().toString().charAt(1) == '1') {
            holder.iv_faith_lock2.setImageResource(R.drawable.unlocklevel2);
        }

        if (levelList.get(position).getLocklevel().toString().charAt(2) == '0') {
            holder.iv_faith_lock3.setImageResource(R.drawable.singlelock3);
        } else if (levelList.get(position).getLocklevel().toString().charAt(2) == '1') {
            holder.iv_faith_lock3.setImageResource(R.drawable.unlocklevel3);
        }
        if (levelList.get(position).getLocklevel().toString().charAt(3) == '0') {
            holder.iv_faith_lock4.setImageResource(R.drawable.singlesafelocks);
        } else if (levelList.get(position).getLocklevel().toString().charAt(3) == '1') {
            holder.iv_faith_lock4.setImageResource(R.drawable.unlocklevel4);
        }

        // The listener keeps the bind-time position and rechecks the same character on tap, so
        // pressing a locked icon does nothing.
        holder.iv_faith_lock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (levelList.get(position).getLocklevel().toString().charAt(0) == '1') {
                    Constant.faith_level_name = levelList.get(position).getLeavelname();
                    // The stage label and lockpos together record which of the four slots was
                    // chosen; this is slot 1.
                    Constant.faith_level_stage = "GO-GETTER";
                    Constant.faith_level_no = levelList.get(position).getLvl_no();
                    Constant.faith_level_lockpos = "1";
                    Constant.faith_level_sessionid = levelList.get(position).getPklessionid();
                    // FLAG_ACTIVITY_NEW_TASK is set on the intent, but the casts that follow still
                    // require an Activity context. The fade must be set right after startActivity
                    // to apply to this switch, and finish closes the list so Back does not return
                    // to it.
                    context.startActivity(new Intent(context, FaithquestiontickActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((Activity) context).finish();
                }
            }
        });
        // Mirrors the first icon's handler for slot 2, checking the character at index 1 of the
        // lock string.
        holder.iv_faith_lock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (levelList.get(position).getLocklevel().toString().charAt(1) == '1') {
                    Constant.faith_level_name = levelList.get(position).getLeavelname();
                    Constant.faith_level_stage = "DOUBLE DIPPER";
                    Constant.faith_level_no = levelList.get(position).getLvl_no();
                    Constant.faith_level_lockpos = "2";
                    Constant.faith_level_sessionid = levelList.get(position).getPklessionid();
                    context.startActivity(new Intent(context, FaithquestiontickActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((Activity) context).finish();
                }
            }
        });
        // Mirrors the first icon's handler for slot 3, checking the character at index 2 of the
        // lock string.
        holder.iv_faith_lock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (levelList.get(position).getLocklevel().toString().charAt(2) == '1') {
                    Constant.faith_level_name = levelList.get(position).getLeavelname();
                    Constant.faith_level_stage = "OVER ACHiEVER";
                    Constant.faith_level_no = levelList.get(position).getLvl_no();
                    Constant.faith_level_lockpos = "3";
                    Constant.faith_level_sessionid = levelList.get(position).getPklessionid();
                    context.startActivity(new Intent(context, FaithquestiontickActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((Activity) context).finish();
                }
            }
        });

        // Mirrors the first icon's handler for slot 4, checking the character at index 3, the last
        // one read.
        holder.iv_faith_lock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (levelList.get(position).getLocklevel().toString().charAt(3) == '1') {
                    Constant.faith_level_name = levelList.get(position).getLeavelname();
                    Constant.faith_level_stage = "DARE-DEVIL-IN-A-PRETY FACE";
                    Constant.faith_level_no = levelList.get(position).getLvl_no();
                    Constant.faith_level_lockpos = "4";
                    Constant.faith_level_sessionid = levelList.get(position).getPklessionid();
                    context.startActivity(new Intent(context, FaithquestiontickActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return levelList.size();
    }

    /**
     * Returns true only when the system reports an active network that is connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Looks up the two text views and four lock icons once per inflated row, so binding reuses
     * them instead of searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_faith_lvlno, tv_faithlvlname;
        ImageView iv_faith_lock1, iv_faith_lock2, iv_faith_lock3, iv_faith_lock4;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_faith_lvlno = itemView.findViewById(R.id.tv_faith_lvlno);
            tv_faithlvlname = itemView.findViewById(R.id.tv_faithlvlname);
            iv_faith_lock1 = itemView.findViewById(R.id.iv_faith_lock1);
            iv_faith_lock2 = itemView.findViewById(R.id.iv_faith_lock2);
            iv_faith_lock3 = itemView.findViewById(R.id.iv_faith_lock3);
            iv_faith_lock4 = itemView.findViewById(R.id.iv_faith_lock4);

        }
    }
}
