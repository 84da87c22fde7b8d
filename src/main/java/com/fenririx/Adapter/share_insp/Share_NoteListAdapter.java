/*
 * Binds note records to RecyclerView rows showing number, topic, date, type label and a star
 * image, and makes each row open Share_OpenNotes for its note. The detail screen receives the
 * note's number, topic and label as intent extras, read back from the row's text views. The list
 * passed in is kept by reference and read directly by getItemCount and every bind.
 */
package com.fenririx.Adapter.share_insp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.Model.notesmodel;
import com.fenririx.R;
import com.fenririx.share_insp.Share_OpenNotes;

import java.util.ArrayList;

public class Share_NoteListAdapter extends RecyclerView.Adapter<Share_NoteListAdapter.MyViewHolder> {

    ArrayList<notesmodel> noteList = new ArrayList<>();
    ArrayList<Integer> starimg = new ArrayList<>();


    /**
     * Stores the list without copying it, so the caller's later changes appear only after the
     * adapter is notified.
     */
    public Share_NoteListAdapter(Context context, ArrayList<notesmodel> list) {
        this.context = context;
        this.noteList = list;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public Share_NoteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_noteslist_adapter, parent, false);

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final Share_NoteListAdapter.MyViewHolder holder, final int position) {
        holder.tv_noteno.setText(noteList.get(position).getNoteno());
        holder.tv_notetopic.setText(noteList.get(position).getNotetopic());
        holder.tv_notedate.setText(noteList.get(position).getNotedate());
        holder.tv_notelabel.setText(noteList.get(position).getNotetye());

        // Only the strings "0" to "3" pick a drawable. Any other value sets nothing, so a recycled
        // row keeps the star image it showed before.
        if(noteList.get(position).getStars().equals("0"))
            holder.iv_setstar.setImageResource(R.drawable.zerostar);
        else if(noteList.get(position).getStars().equals("1"))
            holder.iv_setstar.setImageResource(R.drawable.onestar);
        else if(noteList.get(position).getStars().equals("2"))
            holder.iv_setstar.setImageResource(R.drawable.twostar);
        else if(noteList.get(position).getStars().equals("3"))
            holder.iv_setstar.setImageResource(R.drawable.threestar);


        holder.ll_itm_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Extras are read from the holder's TextViews at click time, so they carry
                // whatever this bind wrote there. The note number travels under the key "name".
                Intent i = new Intent(context, Share_OpenNotes.class);
                i.putExtra("name", holder.tv_noteno.getText().toString());
                i.putExtra("topic", holder.tv_notetopic.getText().toString());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context. The
                // cast to Activity for the fade transition, however, still needs an Activity
                // context, or it throws ClassCastException.
                i.putExtra("notelbl", holder.tv_notelabel.getText().toString()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


            }
        });

    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_setstar;
        TextView tv_noteno, tv_notetopic, tv_notedate, tv_notelabel;

        /**
         * The row container that receives the tap opening the shared note.
         */
        LinearLayout ll_itm_send;

        public MyViewHolder(View v) {
            super(v);

            iv_setstar = (ImageView) v.findViewById(R.id.iv_setstar);
            tv_noteno = (TextView) v.findViewById(R.id.tv_noteno);
            tv_notetopic = (TextView) v.findViewById(R.id.tv_notetopic);
            tv_notedate = (TextView) v.findViewById(R.id.tv_notedate);
            tv_notelabel = (TextView) v.findViewById(R.id.tv_notelabel);
            ll_itm_send = (LinearLayout) v.findViewById(R.id.ll_itm_send);

        }
    }


    /**
     * Reports true only for an active network that is connected; a null NetworkInfo gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    Context context;


}
