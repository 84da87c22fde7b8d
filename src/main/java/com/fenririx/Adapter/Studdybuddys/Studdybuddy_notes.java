/*
 * Pages a list of note models, one page per entry. Each page shows the entry's path, loaded as a
 * bitmap by Glide into an image view, and the entry's message in a text view. The page view is
 * returned as its own key, added on creation and removed on destroy, so isViewFromObject compares
 * by identity.
 */
package com.fenririx.Adapter.Studdybuddys;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenririx.Model.Study_buddies_notes;
import com.fenririx.R;

import java.util.ArrayList;

public class Studdybuddy_notes extends PagerAdapter {

    private Context mContext;
    ArrayList<Study_buddies_notes> list_img;

    public Studdybuddy_notes(Context context, ArrayList<Study_buddies_notes> list_img) {
        mContext = context;
        this.list_img = list_img;
    }

    @Override
    public int getCount() {
        return list_img.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.studdybuddy_notes_page, container, false);
        ImageView iv_sdnote_img = (ImageView) itemView.findViewById(R.id.iv_sdnote_img);
        TextView tv_sdnote_msg = (TextView) itemView.findViewById(R.id.tv_sdnote_msg);
        // Glide loads the image asynchronously, so it may appear after the page is attached, while
        // the message text below is set at once.
        Glide.with(mContext).load(list_img.get(position).getPath()).asBitmap().into(iv_sdnote_img);
        tv_sdnote_msg.setText(list_img.get(position).getMsg());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
