/*
 * Plain data holder for one travel tab entry: a picture id, a name and a flag for whether it can
 * be selected.
 */
package com.quadafen.ui.View.controls.TravelTab;

public class TraveltabItem {
    public int mItemPicIDs=0;
    public String mItemNames="";
    public boolean mSelectable =true;
}
