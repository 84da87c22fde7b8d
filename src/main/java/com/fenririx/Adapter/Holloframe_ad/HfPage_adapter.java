/*
 * Supplies a fixed five-page pager of award fragments, mapping positions 0 to 4 to HAward1 through
 * HAward5 in order.
 */
package com.fenririx.Adapter.Holloframe_ad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenririx.Holloframe.Mystatsprogress.Frames.HAward1;
import com.fenririx.Holloframe.Mystatsprogress.Frames.HAward2;
import com.fenririx.Holloframe.Mystatsprogress.Frames.HAward3;
import com.fenririx.Holloframe.Mystatsprogress.Frames.HAward4;
import com.fenririx.Holloframe.Mystatsprogress.Frames.HAward5;

public class HfPage_adapter extends FragmentPagerAdapter {

    public HfPage_adapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag;

        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, so each call builds a new instance.
        switch (position) {

            case 0:
                frag = new HAward1();
                break;

            case 1:
                frag = new HAward2();
                break;

            case 2:
                frag = new HAward3();
                break;


            case 3:
                frag = new HAward4();
                break;

            case 4:
                frag = new HAward5();

                break;
            // Positions 0 to 4 from getCount never reach this branch; any other value falls back
            // to the first award page.
            default:
                frag = new HAward1();
                break;
        }
        return frag;
    }


    @Override
    public int getCount() {
        // Must match the number of cases above; a larger count without a new case would show
        // HAward1 again through the default branch.
        return 5;
    }
}
