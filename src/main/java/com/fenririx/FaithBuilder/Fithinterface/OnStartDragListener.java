package com.fenririx.FaithBuilder.Fithinterface;

import android.support.v7.widget.RecyclerView;

/**
 * Single-method callback through which a view holder asks for a drag to begin.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
