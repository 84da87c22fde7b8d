/*
 * Shows seven master tier icons in the haward5 layout, according to getMasterCollectionAward of
 * the first Holoframemain.lst entry. Each icon starts on its lkl drawable, and a leading run of
 * them is switched to the lk drawables. Seven checks for "1" through "7" run in order. A match at
 * level k sets icons 1 to k to lk, and a miss resets icons k+1 to 7 to lkl, so a later miss never
 * undoes an earlier match. The list is read only when the view is created and must be filled
 * before that.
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

public class HAward5 extends Fragment {
    VideoView videoview;
    ImageView iv_play;
    /**
     * Icon order is aluxx, quartz, gold, platinum, titanium, sapphire and diamond. Icon 5 uses the
     * mystatstitanium drawables, whose names lack the "master" part that the other six carry.
     */
    ImageView iv_mastericon1,iv_mastericon2,iv_mastericon3,iv_mastericon4,iv_mastericon5,iv_mastericon6,iv_mastericon7;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getMasterCollectionAward must not return null, or this method throws before returning
        // the view. An empty Holoframemain.lst leaves all seven icons on lkl, as in HAward1.
        View v=inflater.inflate(R.layout.haward5,container,false);

        // A missing id or a non-ImageView in haward5 makes this cast, or the later
        // setBackgroundResource, throw.
        iv_mastericon1=(ImageView)v.findViewById(R.id.iv_mastericon1);
        iv_mastericon2=(ImageView)v.findViewById(R.id.iv_mastericon2);
        iv_mastericon3=(ImageView)v.findViewById(R.id.iv_mastericon3);
        iv_mastericon4=(ImageView)v.findViewById(R.id.iv_mastericon4);
        iv_mastericon5=(ImageView)v.findViewById(R.id.iv_mastericon5);
        iv_mastericon6=(ImageView)v.findViewById(R.id.iv_mastericon6);
        iv_mastericon7=(ImageView)v.findViewById(R.id.iv_mastericon7);

        // These lkl drawables are also the final state for any value outside "1" to "7", such as
        // "0", "8" or "07".
        iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlkl);
        iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlkl);
        iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlkl);
        iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlkl);
        iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlkl);
        iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
        iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);


        if (Holoframemain.lst.isEmpty()) return v;
        // Matching is by exact String.equals, so the value must be one of the seven strings with
        // no padding or whitespace. Each check calls the getter again on entry 0.
        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("1")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
        }else{

            // Trace for "5": the misses at levels 1 to 4 keep icons 5 to 7 on lkl, and the "5"
            // match sets icons 1 to 5 to lk. The "6" miss then resets only icon 7, so icons 6 and
            // 7 end on lkl.
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlkl);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlkl);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlkl);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlkl);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);



        }



        // Level 2 turns aluxx and quartz to lk, and its miss resets icons 3 to 7.
        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("2")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
        }else {

            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlkl);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlkl);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlkl);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);

        }



        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("3")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlk);
        }else{

            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlkl);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlkl);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);
        }



        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("4")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlk);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlk);
        }else{

            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlkl);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);


        }



        // Level 5 sets icon 5 to mystatstitaniumlk, and its miss touches only icons 6 and 7.
        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("5")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlk);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlk);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlk);
        }else{
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelkl);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);
        }



        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("6")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlk);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlk);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlk);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelk);
        }else{
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlkl);
        }
        // Only "7" reaches diamond's lk drawable. With no else branch here, any lower value leaves
        // icon 7 on the lkl set earlier.
        if (Holoframemain.lst.get(0).getMasterCollectionAward().equals("7")) {
            iv_mastericon1.setBackgroundResource(R.drawable.mystatsmasteraluxxlk);
            iv_mastericon2.setBackgroundResource(R.drawable.mystatsmasterquartzlk);
            iv_mastericon3.setBackgroundResource(R.drawable.mystatsmastergoldlk);
            iv_mastericon4.setBackgroundResource(R.drawable.mystatsmasterplatiniumlk);
            iv_mastericon5.setBackgroundResource(R.drawable.mystatstitaniumlk);
            iv_mastericon6.setBackgroundResource(R.drawable.mystatsmastersapphirelk);
            iv_mastericon7.setBackgroundResource(R.drawable.mystatsmasterdiamondlk);
        }
        // The icons keep these backgrounds until the view is recreated, so a change to the list
        // afterwards does not show.
        return v;
    }

}
