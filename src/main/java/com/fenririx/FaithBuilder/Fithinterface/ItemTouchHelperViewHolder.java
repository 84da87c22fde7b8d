package com.fenririx.FaithBuilder.Fithinterface;

/**
 * Implemented by view holders that show a grabbed state and later clear it.
 */
public  interface ItemTouchHelperViewHolder {

    /**
     * Called when the item has been grabbed.
     */
    public void onItemSelected();


    /**
     * Called when the item's selected state should be cleared.
     */
    public void onItemClear();

}
