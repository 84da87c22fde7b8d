/*
 * Fills four award counts in the haward2 layout from the first entry of Holoframemain.lst, using
 * the same two-character padding as HAward1. The list is read once in onCreateView, so it must
 * hold its data before this fragment's view is created.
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

public class HAward2 extends Fragment {
    VideoView videoview;
    ImageView iv_play;
    /**
     * tv_gogetter shows getGoGetter, tv_double shows getDoubleDipper, tv_over_archive shows
     * getOverAchiever and tv_pretty_face shows getDareDevilInAPrettyFace.
     */
    TextView2 tv_gogetter,tv_double,tv_over_archive,tv_pretty_face;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.haward2,container,false);

        // Each id must exist in haward2 as a TextView2, otherwise the cast or the later setText
        // throws.
        tv_gogetter=(TextView2)v.findViewById(R.id.tv_gogetter);
        tv_double=(TextView2)v.findViewById(R.id.tv_double);
        tv_over_archive=(TextView2)v.findViewById(R.id.tv_over_archive);
        tv_pretty_face=(TextView2)v.findViewById(R.id.tv_pretty_face);

        // Each getter must return non-null. A length under 2 prepends "0", so "5" becomes "05"
        // while "10" is kept. An empty Holoframemain.lst leaves the layout's text, as in HAward1.
        if (Holoframemain.lst.isEmpty()) return v;
        if (Holoframemain.lst.get(0).getGoGetter().length() <2) {
            tv_gogetter.setText("0" + Holoframemain.lst.get(0).getGoGetter().toString());
        }else{
            tv_gogetter.setText(Holoframemain.lst.get(0).getGoGetter().toString());
        }


        // The padding tests string length only: an empty value shows as "0", while "-1" already
        // has length 2 and shows unchanged.
        if (Holoframemain.lst.get(0).getDoubleDipper().length() <2) {
            tv_double.setText("0" + Holoframemain.lst.get(0).getDoubleDipper().toString());
        } else {
            tv_double.setText(Holoframemain.lst.get(0).getDoubleDipper().toString());
        }
        if (Holoframemain.lst.get(0).getOverAchiever().length() <2) {
            tv_over_archive.setText("0" + Holoframemain.lst.get(0).getOverAchiever().toString());
        }else{
            tv_over_archive.setText(Holoframemain.lst.get(0).getOverAchiever().toString());
        }
        if (Holoframemain.lst.get(0).getDareDevilInAPrettyFace().length() <2) {
            tv_pretty_face.setText("0" + Holoframemain.lst.get(0).getDareDevilInAPrettyFace().toString());
        } else {
            tv_pretty_face.setText(Holoframemain.lst.get(0).getDareDevilInAPrettyFace().toString());
        }
        // The view is returned with whatever text was set, and nothing here refreshes it later.
        return v;
    }

}
