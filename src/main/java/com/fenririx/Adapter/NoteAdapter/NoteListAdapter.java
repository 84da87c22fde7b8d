/*
 * Binds a list of note records to RecyclerView rows, each showing the note's number, topic, date
 * and type label, plus a star image picked from its star count. The list given to the constructor
 * is kept by reference, so getItemCount and every bind read it as it stands at that moment. Each
 * holder looks up its child views once when created, and every later bind reuses them.
 */
package com.fenririx.Adapter.NoteAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Model.notesmodel;
import com.fenririx.R;

import java.util.ArrayList;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.MyViewHolder> {

    ArrayList<notesmodel> noteList = new ArrayList<>();
    ArrayList<Integer> starimg = new ArrayList<>();

    /**
     * The list is assigned, not copied, so if the caller changes it later, the adapter must be
     * notified before the rows reflect the change.
     */
    public NoteListAdapter(Context context, ArrayList<notesmodel> list) {
        this.context = context;
        this.noteList = list;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NoteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notelist_item, parent, false);

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(NoteListAdapter.MyViewHolder holder, final int position) {
        holder.tv_noteno.setText(noteList.get(position).getNoteno());
        holder.tv_notetopic.setText(noteList.get(position).getNotetopic());
        holder.tv_notedate.setText(noteList.get(position).getNotedate());
        holder.tv_notelabel.setText(noteList.get(position).getNotetye());

        // Stars is compared as a string: "0" through "3" select the matching drawable, while any
        // other value, such as "4" or "", sets no image. A recycled holder then keeps the star
        // image of the row it showed before.
        if(noteList.get(position).getStars().equals("0"))
            holder.iv_setstar.setImageResource(R.drawable.zerostar);
        else if(noteList.get(position).getStars().equals("1"))
            holder.iv_setstar.setImageResource(R.drawable.onestar);
        else if(noteList.get(position).getStars().equals("2"))
            holder.iv_setstar.setImageResource(R.drawable.twostar);
        else if(noteList.get(position).getStars().equals("3"))
            holder.iv_setstar.setImageResource(R.drawable.threestar);
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_setstar;
        TextView tv_noteno, tv_notetopic, tv_notedate, tv_notelabel;

        /**
         * Resolves each child view once by id so binds avoid repeated lookups. An id missing from
         * the inflated layout leaves that field null, and the first bind that uses it fails.
         */
        public MyViewHolder(View v) {
            super(v);

            iv_setstar = (ImageView) v.findViewById(R.id.iv_setstar);
            tv_noteno = (TextView) v.findViewById(R.id.tv_noteno);
            tv_notetopic = (TextView) v.findViewById(R.id.tv_notetopic);
            tv_notedate = (TextView) v.findViewById(R.id.tv_notedate);
            tv_notelabel = (TextView) v.findViewById(R.id.tv_notelabel);

        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected. A null result
     * from getActiveNetworkInfo, as when no network is up, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    Context context;


}
