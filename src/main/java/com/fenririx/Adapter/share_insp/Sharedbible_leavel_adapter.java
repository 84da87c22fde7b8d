/*
 * Lists levels, each row showing a level name in a custom font and four lock icons. Each icon
 * looks locked or unlocked according to one character of the level's locklevel string. Tapping an
 * unlocked icon records the chosen lesson, button number, level name, stage title, level number,
 * lock position and sort order in static fields of Constant, then starts Share_biblenotes. Taps on
 * locked icons do nothing. Because the selection travels through shared static state rather than
 * intent extras, the field writes must come before startActivity, and any later tap on any row
 * overwrites them.
 */
package com.fenririx.Adapter.share_insp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Model.Shareinsbible_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;
import com.fenririx.share_insp.Share_biblenotes;

import java.util.ArrayList;

public class Sharedbible_leavel_adapter extends RecyclerView.Adapter<Sharedbible_leavel_adapter.MyViewHolder> {

    /**
     * Kept by reference from the constructor; every bind and click reads it by position.
     */
    ArrayList<Shareinsbible_model> leavellist = new ArrayList<>();
    Context context;

    public Sharedbible_leavel_adapter(Context context, ArrayList<Shareinsbible_model> leavellist) {
        this.context = context;
        this.leavellist = leavellist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharedbible_leavel_adapter, parent, false);
        return new Sharedbible_leavel_adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // The font is loaded from assets on every bind. The path must exist under assets, or
        // createFromAsset throws.
        Typeface azof = Typeface.createFromAsset(context.getAssets(), "font/azoftsans.ttf");
        holder.tv_leavel.setTypeface(azof);
        holder.tv_leavel.setText(leavellist.get(position).getLeavelname());

        // getLocklevel must give at least four characters, one per lock, where '0' means locked
        // and '1' unlocked. For example, "1100" shows the first two icons unlocked and the last
        // two locked. A shorter value throws StringIndexOutOfBoundsException, and any other
        // character leaves that icon's image unchanged.
        if (leavellist.get(position).getLocklevel().toString().charAt(0) == '0') {
            holder.iv_scn_lock1.setImageResource(R.drawable.singlelocks1);
        } else if (leavellist.get(position).getLocklevel().toString().charAt(0) == '1') {
            holder.iv_scn_lock1.setImageResource(R.drawable.unlocklevel1);
        }

        if (leavellist.get(position).getLocklevel().toString().charAt(1) == '0') {
            holder.iv_scn_lock2.setImageResource(R.drawable.singlelocks);
        } else if (leavellist.get(position).getLocklevel().toString().charAt(1) == '1') {
            holder.iv_scn_lock2.setImageResource(R.drawable.unlocklevel2);
        }

        if (leavellist.get(position).getLocklevel().toString().charAt(2) == '0') {
            holder.iv_scn_lock3.setImageResource(R.drawable.singlelock3);
        } else if (leavellist.get(position).getLocklevel().toString().charAt(2) == '1') {
            holder.iv_scn_lock3.setImageResource(R.drawable.unlocklevel3);
        }

        if (leavellist.get(position).getLocklevel().toString().charAt(3) == '0') {
            holder.iv_scn_lock4.setImageResource(R.drawable.singlesafelocks);
        } else if (leavellist.get(position).getLocklevel().toString().charAt(3) == '1') {
            holder.iv_scn_lock4.setImageResource(R.drawable.unlocklevel4);
        }

        // The lock state is read again at click time, so the handler acts on whatever entry sits
        // at the bound position when tapped. A '0' in the first character makes the tap do
        // nothing.
        holder.iv_scn_lock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(0) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition = "1";
                    Constant.biblerd_level_name = leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage = "GO-GETTER";
                    // Level numbers are one-based, so position 0 gives "N1" and position 4 gives
                    // "N5".
                    Constant.biblerd_level_no = "N" + String.valueOf(position + 1);
                    Constant.biblerd_level_lockpos = "1";
                    // All the Constant fields are set before startActivity, so the static values
                    // describe this level when Share_biblenotes starts.
                    Constant.shortorder = leavellist.get(position).getSorder();


                    // NEW_TASK allows starting from a non-Activity context, but the cast on the
                    // next statement needs context to be an Activity for the fade transition.
                    context.startActivity(new Intent(context, Share_biblenotes.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }

            }
        });

        // Works like the first lock but checks the second character and records button "2" with
        // the stage "DOUBLE DIPPER".
        holder.iv_scn_lock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(1) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition = "2";
                    Constant.biblerd_level_name = leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage = "DOUBLE DIPPER";
                    Constant.biblerd_level_no = "N" + String.valueOf(position + 1);
                    Constant.biblerd_level_lockpos = "2";
                    Constant.shortorder = leavellist.get(position).getSorder();

                    context.startActivity(new Intent(context, Share_biblenotes.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
            }
        });


        // Third lock: checks the third character and records button and lock position "3" with its
        // own stage title.
        holder.iv_scn_lock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(2) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition = "3";
                    Constant.biblerd_level_name = leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage = "OVER ACHiEVER";
                    Constant.biblerd_level_no = "N" + String.valueOf(position + 1);
                    Constant.biblerd_level_lockpos = "3";
                    Constant.shortorder = leavellist.get(position).getSorder();

                    context.startActivity(new Intent(context, Share_biblenotes.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
            }
        });


        // Fourth lock: checks the fourth character and records button and lock position "4" with
        // its own stage title.
        holder.iv_scn_lock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(3) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition = "4";
                    Constant.biblerd_level_name = leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage = "DARE-DEVIL-IN-A-PRETY FACE";
                    Constant.biblerd_level_no = "N" + String.valueOf(position + 1);
                    Constant.biblerd_level_lockpos = "4";
                    Constant.shortorder = leavellist.get(position).getSorder();

                    context.startActivity(new Intent(context, Share_biblenotes.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return leavellist.size();
    }

    /**
     * Holds the name view and the four lock icons so each bind reuses them instead of looking them
     * up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_scn_lock1, iv_scn_lock2, iv_scn_lock3, iv_scn_lock4;
        TextView tv_leavel;

        public MyViewHolder(View v) {
            super(v);

            tv_leavel = (TextView) v.findViewById(R.id.tv_leavel);
            iv_scn_lock1 = (ImageView) v.findViewById(R.id.iv_scn_lock1);
            iv_scn_lock2 = (ImageView) v.findViewById(R.id.iv_scn_lock2);
            iv_scn_lock3 = (ImageView) v.findViewById(R.id.iv_scn_lock3);
            iv_scn_lock4 = (ImageView) v.findViewById(R.id.iv_scn_lock4);
        }
    }
}
