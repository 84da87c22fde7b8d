/*
 * Shows a list of gallery levels with number, name and floor text, and opens Gallariya2_activity
 * when a level's name is tapped. The tapped row's adapter position is sent as a string extra named
 * positionlevel; for example, the third row sends "2". After that the list screen fades out and
 * finishes.
 */
package com.fenririx.Adapter.Holloframe_ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.Holloframe.Gallria.Gallariya2_activity;
import com.fenririx.Model.Gallaria_levellist;
import com.fenririx.R;

import java.util.ArrayList;

public class GalleriaListAdapter extends RecyclerView.Adapter<GalleriaListAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because the click handler casts it to set the transition and to finish
     * the screen.
     */
    Context context;
    ArrayList<Gallaria_levellist> gallrialist;

    public GalleriaListAdapter(Context context, ArrayList<Gallaria_levellist> gallrialist) {
        this.context = context;
        this.gallrialist = gallrialist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gallaria_item, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_lvlno.setText(gallrialist.get(position).getLvl_no());
        holder.tv_level_titlte.setText(gallrialist.get(position).getLvl_name());
        holder.tv_stagelvl.setText(gallrialist.get(position).getLvl_floor());

        // Only the title text is clickable; the number and floor views have no listener.
        holder.tv_level_titlte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position passed here is the one captured when this row was bound. The fade
                // is set immediately after the start, and finish keeps Back from returning to this
                // list.
                context.startActivity(new Intent(context, Gallariya2_activity.class)
                        .putExtra("positionlevel", String.valueOf(position))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                ((Activity) context).finish();


            }
        });
    }


    @Override
    public int getItemCount() {
        return gallrialist.size();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Holds the three text views of a row, looked up once when the row layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stagelvl, tv_level_titlte, tv_lvlno;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_stagelvl = itemView.findViewById(R.id.tv_stagelvl);
            tv_level_titlte = itemView.findViewById(R.id.tv_level_titlte);
            tv_lvlno = itemView.findViewById(R.id.tv_lvlno);


        }
    }
}
