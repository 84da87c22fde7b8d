/*
 * Shows one row per study_buddies item: the buddy's name, six text statistics and five icons. The
 * holder looks up all twelve views once when a row is inflated. Binding copies each item's strings
 * into the text views and its int values into the image views.
 */
package com.fenririx.Adapter.Buddies_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Model.study_buddies;
import com.fenririx.R;

import java.util.ArrayList;

public class Buddies_list extends RecyclerView.Adapter<Buddies_list.Myholder>{
    Context ctx;
    /**
     * Replaced in the constructor by the caller's list reference, so both share the same data.
     */
    ArrayList<study_buddies> stllist=new ArrayList<study_buddies>();
    public Buddies_list(Context ctx,ArrayList<study_buddies> stlist) {
        this.ctx=ctx;
        this.stllist=stlist;
    }
    @Override
    public Buddies_list.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_study_buddies,parent,false);
        Buddies_list.Myholder myholder=new Buddies_list.Myholder(v);
        return myholder;
    }

    @Override
    public void onBindViewHolder(Buddies_list.Myholder holder, int position) {
        // Talks has a text field only and no matching icon, so there are seven texts against five
        // images.
        holder.tv_buddies_name.setText(stllist.get(position).getBuddies_name());
        holder.tv_bd_lesson.setText(stllist.get(position).getBd_lesson());
        holder.tv_bd_pins.setText(stllist.get(position).getBd_pins());
        holder.tv_bd_pinset.setText(stllist.get(position).getBd_pinset());
        holder.tv_bd_award.setText(stllist.get(position).getBd_award());
        holder.tv_bd_power.setText(stllist.get(position).getBd_power());
        holder.tv_bd_talks.setText(stllist.get(position).getBd_talks());
        // Each getIbd_ value is passed to setImageResource, so it must be a drawable resource id.
        holder.iv_bd_lesson.setImageResource(stllist.get(position).getIbd_lesson());
        holder.iv_bd_pins.setImageResource(stllist.get(position).getIbd_pins());
        holder.iv_bd_pinset.setImageResource(stllist.get(position).getIbd_pinset());
        holder.iv_bd_award.setImageResource(stllist.get(position).getIbd_award());
        holder.iv_bd_power.setImageResource(stllist.get(position).getIbd_power());
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, and an empty list shows nothing.
        return stllist.size();
    }

    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    class Myholder extends RecyclerView.ViewHolder{
        TextView tv_buddies_name,tv_bd_lesson,tv_bd_pins,tv_bd_pinset,tv_bd_award,tv_bd_power,tv_bd_talks;
        ImageView iv_bd_lesson,iv_bd_pins,iv_bd_pinset,iv_bd_award,iv_bd_power;

        public Myholder(View itemView) {
            super(itemView);



            tv_buddies_name= (TextView) itemView.findViewById(R.id.tv_buddies_name);
            tv_bd_lesson= (TextView) itemView.findViewById(R.id.tv_bd_lesson);
            tv_bd_pins= (TextView) itemView.findViewById(R.id.tv_bd_pins);
            tv_bd_pinset= (TextView) itemView.findViewById(R.id.tv_bd_pinset);
            tv_bd_award= (TextView) itemView.findViewById(R.id.tv_bd_award);
            tv_bd_power= (TextView) itemView.findViewById(R.id.tv_bd_power);
            tv_bd_talks= (TextView) itemView.findViewById(R.id.tv_bd_talks);

            iv_bd_lesson= (ImageView) itemView.findViewById(R.id.iv_bd_lesson);
            iv_bd_pins= (ImageView) itemView.findViewById(R.id.iv_bd_pins);
            iv_bd_pinset= (ImageView) itemView.findViewById(R.id.iv_bd_pinset);
            iv_bd_award= (ImageView) itemView.findViewById(R.id.iv_bd_award);
            iv_bd_power= (ImageView) itemView.findViewById(R.id.iv_bd_power);

        }
    }
}
