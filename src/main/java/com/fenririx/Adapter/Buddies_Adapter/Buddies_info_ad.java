/*
 * Renders study_buddies_model items as rows with a title and a main title. The super constructor
 * gets only a layout, so ArrayAdapter's own storage stays empty. The row count comes from
 * getCount, which returns this class's list size, and getView reads that same list by position.
 */
package com.fenririx.Adapter.Buddies_Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenririx.Model.study_buddies_model;
import com.fenririx.R;

import java.util.ArrayList;

public class Buddies_info_ad extends ArrayAdapter<String> {
    ArrayList<study_buddies_model> listt=new ArrayList<study_buddies_model>();
    Context ctx;
    public Buddies_info_ad(Context context, ArrayList<study_buddies_model> listt) {
        super(context, R.layout.studybuddies_info);
        this.listt=listt;
        this.ctx=context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh row.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.studybuddies_info,parent,false);
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView main_title = (TextView) v.findViewById(R.id.main_title);
            tv_title.setText(listt.get(position).getTitle());
        main_title.setText(listt.get(position).getMain_title());
        return v;
    }
 @Override
    public int getCount() {
      // Logs the list size under the tag "Count" every time the count is requested.
      Log.d("Count",String.valueOf(listt.size()));
        return listt.size();
    }
}
