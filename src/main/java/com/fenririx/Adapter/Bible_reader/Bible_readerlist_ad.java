/*
 * Shows a list of levels, each row holding a level name and four lock images, and opens a notes
 * screen when an unlocked image is tapped. The first four characters of each row's lock-level
 * string pick the images: character i controls image i+1, where '0' picks a lock drawable and '1'
 * picks an unlocklevel drawable. Only a '1' lets a tap through. A tap first writes the row's
 * lesson id, button number, level name, stage label, "N" plus the 1-based row number and the lock
 * position into static fields of Constant. It then starts Bible_reader_notelist, so those fields
 * are set before that screen launches.
 */
package com.fenririx.Adapter.Bible_reader;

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

import com.fenririx.Bible_Reader.Bible_reader_notelist;
import com.fenririx.Model.bible_reader_model;
import com.fenririx.R;
import com.fenririx.Utils.Constant;

import java.util.ArrayList;

public class Bible_readerlist_ad extends RecyclerView.Adapter<Bible_readerlist_ad.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list reference, not a copy.
     * Changes the caller makes show up once the adapter is notified.
     */
    ArrayList<bible_reader_model> leavellist = new ArrayList<bible_reader_model>();
    /**
     * Must be an Activity. The click handlers cast it to Activity to call
     * overridePendingTransition, and any other Context type throws ClassCastException there.
     */
    Context context;
    String lockzero="0",lockone="1";
    public Bible_readerlist_ad(Context context, ArrayList<bible_reader_model> leavellist) {
        this.context = context;
        this.leavellist = leavellist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bible_readerlist, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The typeface is created from the asset file on every bind and applied only to the level
        // name.
        Typeface azof = Typeface.createFromAsset(context.getAssets(), "font/azoftsans.ttf");
        holder.tv_leavel.setTypeface(azof);
        holder.tv_leavel.setText(leavellist.get(position).getLeavelname());


        // The lock-level string needs at least four characters, or charAt throws
        // StringIndexOutOfBoundsException. A character other than '0' or '1' sets no drawable, so
        // a recycled view keeps its old image. Example: "1100" shows unlocklevel1 and unlocklevel2
        // for images 1 and 2, and singlelock3 and singlesafelocks for images 3 and 4.
        if (leavellist.get(position).getLocklevel().toString().charAt(0)=='0') {
            holder.iv_scn_lock1.setImageResource(R.drawable.singlelocks1);

        } else if (leavellist.get(position).getLocklevel().toString().charAt(0)=='1'){
            holder.iv_scn_lock1.setImageResource(R.drawable.unlocklevel1);

        }

        if (leavellist.get(position).getLocklevel().toString().charAt(1)=='0') {
            holder.iv_scn_lock2.setImageResource(R.drawable.singlelocks);

        } else if (leavellist.get(position).getLocklevel().toString().charAt(1)=='1'){
            holder.iv_scn_lock2.setImageResource(R.drawable.unlocklevel2);

        }

        if (leavellist.get(position).getLocklevel().toString().charAt(2)=='0') {
            holder.iv_scn_lock3.setImageResource(R.drawable.singlelock3);

        } else if (leavellist.get(position).getLocklevel().toString().charAt(2)=='1'){
            holder.iv_scn_lock3.setImageResource(R.drawable.unlocklevel3);

        }

        if (leavellist.get(position).getLocklevel().toString().charAt(3)=='0') {
            holder.iv_scn_lock4.setImageResource(R.drawable.singlesafelocks);

        } else if (leavellist.get(position).getLocklevel().toString().charAt(3)=='1'){
            holder.iv_scn_lock4.setImageResource(R.drawable.unlocklevel4);

        }

        // Listeners are set again on every bind, so a recycled holder acts for its current row.
        // Each listener captures the bind-time position and checks the same character again, so
        // tapping a locked image does nothing.
        holder.iv_scn_lock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(0) == '1') {
                    // Static shared state for the next screen. Example: tapping image 1 on the
                    // third row (position 2) sets button "1", stage "GO-GETTER", level_no "N3" and
                    // lockpos "1".
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition="1";
                    Constant.biblerd_level_name=leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage="GO-GETTER";
                    Constant.biblerd_level_no="N"+String.valueOf(position+1);
                    Constant.biblerd_level_lockpos="1";
                    // The transition override comes right after startActivity so the fade
                    // animations apply to this launch.
                    context.startActivity(new Intent(context, Bible_reader_notelist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                }

            }

        });
        // Same flow as image 1, but it checks character 1 and uses button and lockpos "2".
        holder.iv_scn_lock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(1) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition="2";
                    Constant.biblerd_level_name=leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage="DOUBLE DIPPER";
                    Constant.biblerd_level_no="N"+String.valueOf(position+1);
                    Constant.biblerd_level_lockpos="2";
                    context.startActivity(new Intent(context, Bible_reader_notelist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                }

            }
        });
        // Checks character 2 and uses button and lockpos "3".
        holder.iv_scn_lock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(2) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition="3";
                    Constant.biblerd_level_name=leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage="OVER ACHiEVER";
                    Constant.biblerd_level_no="N"+String.valueOf(position+1);
                    Constant.biblerd_level_lockpos="3";
                    context.startActivity(new Intent(context, Bible_reader_notelist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                }

            }
        });
        // Checks character 3 and uses button and lockpos "4".
        holder.iv_scn_lock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leavellist.get(position).getLocklevel().toString().charAt(3) == '1') {
                    Constant.bible_rd_rowposition = leavellist.get(position).getPklessionid();
                    Constant.bible_rd_buttonposition="4";
                    Constant.biblerd_level_name=leavellist.get(position).getLeavelname();
                    Constant.biblerd_level_stage="DARE-DEVIL-IN-A-PRETY FACE";
                    Constant.biblerd_level_no="N"+String.valueOf(position+1);
                    Constant.biblerd_level_lockpos="4";
                    context.startActivity(new Intent(context, Bible_reader_notelist.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                }

            }
        });




    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return leavellist.size();
    }


    /**
     * Caches the five child views found once per inflated row, so binding does no repeated
     * findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_leavel;
        ImageView iv_scn_lock1,iv_scn_lock2,iv_scn_lock3,iv_scn_lock4;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_leavel = (TextView) itemView.findViewById(R.id.tv_leavel);
            iv_scn_lock1 = (ImageView) itemView.findViewById(R.id.iv_scn_lock1);
            iv_scn_lock2 = (ImageView) itemView.findViewById(R.id.iv_scn_lock2);
            iv_scn_lock3 = (ImageView) itemView.findViewById(R.id.iv_scn_lock3);
            iv_scn_lock4 = (ImageView) itemView.findViewById(R.id.iv_scn_lock4);

        }
    }
}
