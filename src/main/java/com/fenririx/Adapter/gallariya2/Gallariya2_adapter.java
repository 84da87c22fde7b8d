/*
 * Pages through pairs of image resources, each page holding a main image and a message image that
 * swap places when tapped. The page count comes from the main list alone. The message list
 * therefore needs at least as many entries, or instantiateItem fails with an index error on the
 * extra pages.
 */
package com.fenririx.Adapter.gallariya2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenririx.R;

import java.util.ArrayList;

public class Gallariya2_adapter extends PagerAdapter {

    private Context mContext;

    ArrayList<Integer> imgs_main_lst=new ArrayList<>();
    ArrayList<Integer> imgs_msg_lst=new ArrayList<>();

    public Gallariya2_adapter(Context context, ArrayList<Integer> imgs_main,ArrayList<Integer> imgs_msg) {
        mContext = context;
        imgs_msg_lst=imgs_msg;
        imgs_main_lst=imgs_main;
    }

    @Override
    public int getCount() {
        return imgs_main_lst.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // comparison is enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.gallariya2_vpage, container, false);

        final ImageView imgs_main = (ImageView) itemView.findViewById(R.id.imgs_main);
        final ImageView imgs_msg = (ImageView) itemView.findViewById(R.id.imgs_msg);

        imgs_main.setImageResource(imgs_main_lst.get(position));
        imgs_msg.setImageResource(imgs_msg_lst.get(position));

        // Tapping either image hides it and shows the other, so the two images toggle back and
        // forth on the same page.
        imgs_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                imgs_msg.setVisibility(View.VISIBLE);
            }
        });

        imgs_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                imgs_main.setVisibility(View.VISIBLE);
            }
        });



        // The page is added to the container here, and destroyItem later removes this same view
        // object.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
