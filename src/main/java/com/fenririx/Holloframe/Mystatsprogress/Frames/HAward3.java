/*
 * Writes five values from the first entry of Holoframemain.lst into the haward3 layout, padding
 * single-character values to two characters. Unlike HAward1 and HAward2, these views are cast to
 * android.widget.TextView, so the layout's views need only be TextView or a subclass.
 */
package com.fenririx.Holloframe.Mystatsprogress.Frames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;

public class HAward3 extends Fragment {
    /**
     * tv_pledge, tv_law, tv_aim, tv_motto and tv_song show getPledge, getLaw, getAim, getMotto and
     * getSong of entry 0.
     */
    TextView tv_pledge,tv_law,tv_aim,tv_motto,tv_song;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.haward3,container,false);

        tv_pledge=(TextView)v.findViewById(R.id.tv_pledge);
        tv_law=(TextView)v.findViewById(R.id.tv_law);
        tv_aim=(TextView)v.findViewById(R.id.tv_aim);
        tv_motto=(TextView)v.findViewById(R.id.tv_motto);
        tv_song=(TextView)v.findViewById(R.id.tv_song);

        // Values shorter than two characters get a "0" in front, so "4" shows as "04". Longer
        // values are shown as they are and never truncated. A null getter result throws here. An
        // empty Holoframemain.lst leaves the layout's text, as in HAward1.
        if (Holoframemain.lst.isEmpty()) return v;
        // Entry 0 must exist: the isEmpty guard above keeps get(0) from throwing
        // IndexOutOfBoundsException on an empty list.
        if (Holoframemain.lst.get(0).getPledge().length() <2) {
            tv_pledge.setText("0" + Holoframemain.lst.get(0).getPledge().toString());
        } else {
            tv_pledge.setText(Holoframemain.lst.get(0).getPledge().toString());
        }
        if (Holoframemain.lst.get(0).getLaw().length() <2) {
            tv_law.setText("0" + Holoframemain.lst.get(0).getLaw().toString());
        }else{
            tv_law.setText(Holoframemain.lst.get(0).getLaw().toString());
        }
        if (Holoframemain.lst.get(0).getAim().length() <2) {
            tv_aim.setText("0" + Holoframemain.lst.get(0).getAim().toString());
        }else {
            tv_aim.setText(Holoframemain.lst.get(0).getAim().toString());
        }
        if (Holoframemain.lst.get(0).getMotto().length() <2) {
            tv_motto.setText("0" + Holoframemain.lst.get(0).getMotto().toString());
        } else {
            tv_motto.setText(Holoframemain.lst.get(0).getMotto().toString());
        }
        // An empty song value has length 0 and shows as "0".
        if (Holoframemain.lst.get(0).getSong().length() <2) {
            tv_song.setText("0" + Holoframemain.lst.get(0).getSong().toString());
        }else{
            tv_song.setText(Holoframemain.lst.get(0).getSong().toString());
        }
        // Padded or copied text stays as set until the view is rebuilt.
        return v;
    }

}
