/*
 * Shows six award counts from the first entry of the shared static list Holoframemain.lst in the
 * haward1 layout. onCreateView inflates the layout and looks up one text view per count. It then
 * writes each getter's string into its view, using the same two-character padding rule for every
 * count. The list is read only while the view is created, so it must be filled before then, and
 * later changes to it appear only when the view is built again.
 */
package com.fenririx.Holloframe.Mystatsprogress.Frames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.fenririx.AppController.TextView2;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;

public class HAward1 extends Fragment {
    VideoView videoview;
    ImageView iv_play;
    /**
     * Each view shows one getter of entry 0: tv_notes shows getBreathTakingNoteAward, tv_savvy
     * getSavvyAward, tv_inspire getShareInspireAward, tv_collection getPinCollectorAward, tv_maker
     * getBuddyMakerAward and tv_chowdown getBibleShowdownAward.
     */
    TextView2 tv_notes,tv_savvy,tv_inspire,tv_collection,tv_maker,tv_chowdown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.haward1,container,false);
        // The casts need TextView2 views under these ids in haward1. Another view type throws
        // ClassCastException, and a missing id leaves a null field that fails at its setText
        // below.
        tv_notes=(TextView2)v.findViewById(R.id.tv_notes);
        tv_savvy=(TextView2)v.findViewById(R.id.tv_savvy);
        tv_inspire=(TextView2)v.findViewById(R.id.tv_inspire);
        tv_collection=(TextView2)v.findViewById(R.id.tv_collection);
        tv_maker=(TextView2)v.findViewById(R.id.tv_maker);
        tv_chowdown=(TextView2)v.findViewById(R.id.tv_chowdown);

        // An empty Holoframemain.lst (award request not answered yet, failed or skipped offline)
        // leaves the counts as the layout has them. Each getter must return non-null, or
        // onCreateView throws. A single-character value gets a leading zero, so "7" shows as
        // "07", while "12" and "123" show unchanged.
        if (Holoframemain.lst.isEmpty()) return v;
        // Only element 0 is read, so any further entries are ignored. The padding tests character
        // count, not numeric value, so an empty string shows as "0".
        if (Holoframemain.lst.get(0).getBreathTakingNoteAward().length() <2) {
            tv_notes.setText("0" + Holoframemain.lst.get(0).getBreathTakingNoteAward().toString());
        } else {
            tv_notes.setText(Holoframemain.lst.get(0).getBreathTakingNoteAward().toString());
        }
        if (Holoframemain.lst.get(0).getSavvyAward().length() <2) {
            tv_savvy.setText("0" + Holoframemain.lst.get(0).getSavvyAward().toString());
        }else{
            tv_savvy.setText(Holoframemain.lst.get(0).getSavvyAward().toString());
        }
        if (Holoframemain.lst.get(0).getShareInspireAward().length() <2) {
            tv_inspire.setText("0" + Holoframemain.lst.get(0).getShareInspireAward().toString());
        }else {
            tv_inspire.setText(Holoframemain.lst.get(0).getShareInspireAward().toString());
        }
        if (Holoframemain.lst.get(0).getPinCollectorAward().length() <2) {
            tv_collection.setText("0" + Holoframemain.lst.get(0).getPinCollectorAward().toString());
        } else {
            tv_collection.setText(Holoframemain.lst.get(0).getPinCollectorAward().toString());
        }
        if (Holoframemain.lst.get(0).getBuddyMakerAward().length() <2) {
            tv_maker.setText("0" + Holoframemain.lst.get(0).getBuddyMakerAward().toString());
        }else{
            tv_maker.setText(Holoframemain.lst.get(0).getBuddyMakerAward().toString());
        }
        if (Holoframemain.lst.get(0).getBibleShowdownAward().length() <2 ) {
            tv_chowdown.setText("0" + Holoframemain.lst.get(0).getBibleShowdownAward().toString());

        } else {
            tv_chowdown.setText(Holoframemain.lst.get(0).getBibleShowdownAward().toString());
        }
        return v;
    }
}
