/*
 * Callbacks for moving an item between positions and for dismissing one.
 */
package com.fenririx.FaithBuilder.Fithinterface;

public  interface ItemTouchHelperAdapter {

 boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
