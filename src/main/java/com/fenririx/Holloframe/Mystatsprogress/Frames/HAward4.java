/*
 * Shows seven tier icons in the haward4 layout and switches a leading run of them to their ul
 * drawables, according to getComboAward of the first Holoframemain.lst entry. Every icon first
 * gets its base drawable. Seven checks for "1" through "7" then run in order. A match at level k
 * sets icons 1 to k to ul, and a miss resets icons k+1 to 7 to base. The list is read only while
 * the view is created, so it must be filled beforehand.
 */
package com.fenririx.Holloframe.Mystatsprogress.Frames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.R;

public class HAward4 extends Fragment {
    VideoView videoview;
    ImageView iv_play;
    /**
     * Icons 1 to 7 are, in order, aluxx, quartz, gold, platinum, titanum, sapphire and diamond,
     * matching the drawables set below.
     */
    ImageView iv_mastericon1,iv_mastericon2,iv_mastericon3,iv_mastericon4,iv_mastericon5,iv_mastericon6,iv_mastericon7;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.haward4,container,false);

        // Each id must exist in haward4 as an ImageView. A missing one gives a null field, and the
        // first setBackgroundResource call on it throws.
        iv_mastericon1=(ImageView)v.findViewById(R.id.iv_mastericon1);
        iv_mastericon2=(ImageView)v.findViewById(R.id.iv_mastericon2);
        iv_mastericon3=(ImageView)v.findViewById(R.id.iv_mastericon3);
        iv_mastericon4=(ImageView)v.findViewById(R.id.iv_mastericon4);
        iv_mastericon5=(ImageView)v.findViewById(R.id.iv_mastericon5);
        iv_mastericon6=(ImageView)v.findViewById(R.id.iv_mastericon6);
        iv_mastericon7=(ImageView)v.findViewById(R.id.iv_mastericon7);

        // Base drawables go first, so a combo value that matches no check still shows all seven
        // icons in their base form.
        iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboicon);
        iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboicon);
        iv_mastericon3.setBackgroundResource(R.drawable.goldcomboicon);
        iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboicon);
        iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboicon);
        iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
        iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);


        // An empty Holoframemain.lst leaves all seven plain, as in HAward1.
        if (Holoframemain.lst.isEmpty()) return v;
        // Matching uses String.equals, so only the exact strings "1" to "7" count. Values such as
        // "03", " 3" or "8" match no check and leave every icon on its base drawable. A null
        // getComboAward result throws NullPointerException here.
        if (Holoframemain.lst.get(0).getComboAward().equals("1")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
        }else{
            // A miss resets only icons above the level tested, so it never undoes what a matching
            // lower level set. Trace for "3": the "1" miss resets icons 2 to 7 and the "2" miss
            // resets 3 to 7. The "3" match then sets icons 1 to 3 to ul, and the later misses
            // reset only 5 to 7, 6 to 7 and 7. Icons 1 to 3 end on ul and 4 to 7 on base.
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboicon);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboicon);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboicon);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboicon);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }



        // Level 2 sets aluxx and quartz to ul, and its miss resets icons 3 to 7.
        if (Holoframemain.lst.get(0).getComboAward().equals("2")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
        }else {
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboicon);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboicon);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboicon);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }



        if (Holoframemain.lst.get(0).getComboAward().equals("3")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboiconul);
        }else{
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboicon);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboicon);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }


        if (Holoframemain.lst.get(0).getComboAward().equals("4")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboiconul);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboiconul);
        }else{
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboicon);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }



        if (Holoframemain.lst.get(0).getComboAward().equals("5")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboiconul);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboiconul);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboiconul);
        }else{
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboicon);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }



        if (Holoframemain.lst.get(0).getComboAward().equals("6")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboiconul);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboiconul);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboiconul);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboiconul);
        }else{
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboicon);
        }
        // Level 7 has no else branch, because the lower misses have already reset everything above
        // them. Only "7" turns all seven icons, diamond included, to ul.
        if (Holoframemain.lst.get(0).getComboAward().equals("7")) {
            iv_mastericon1.setBackgroundResource(R.drawable.aluxxcomboiconul);
            iv_mastericon2.setBackgroundResource(R.drawable.quartzcomboiconul);
            iv_mastericon3.setBackgroundResource(R.drawable.goldcomboiconul);
            iv_mastericon4.setBackgroundResource(R.drawable.platinumcomboiconul);
            iv_mastericon5.setBackgroundResource(R.drawable.titanumcomboiconul);
            iv_mastericon6.setBackgroundResource(R.drawable.sapphirecomboiconul);
            iv_mastericon7.setBackgroundResource(R.drawable.diamondcomboiconul);
        }
        // At most one check can match, so for a value k the final state is icons 1 to k on ul and
        // the rest on base.
        return v;
    }
}
