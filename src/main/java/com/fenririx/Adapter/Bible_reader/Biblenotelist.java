/*
 * Pages a list of note strings, one page per string. Each page inflates its own layout and puts
 * the string at its position into the page's single text view. The page is added to the container
 * on creation and removed again when the pager destroys it.
 */
package com.fenririx.Adapter.Bible_reader;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.R;

import java.util.ArrayList;

public class Biblenotelist extends PagerAdapter {

    private Context mContext;
    ArrayList<String> notearray;

    public Biblenotelist(Context context, ArrayList<String> notearray) {
        mContext = context;
        this.notearray = notearray;
    }

    @Override
    public int getCount() {
        return notearray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so a view matches
        // its key only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.biblenote_page, container, false);
        TextView tv_biblenote = (TextView) itemView.findViewById(R.id.tv_biblenote);
        tv_biblenote.setText(notearray.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be cast back and removed directly.
        container.removeView((View) object);
    }
}
