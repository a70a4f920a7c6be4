/*
 * Callback for a clicked item: its view, position, expanded flag and the icon and text views
 * inside it.
 */
package com.quanovex.duodianbase.InterFace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface CreditDetailOnItemclickListener {
    /**
     * @param v    条目view
     * @param btn  是否展开
     */
    void onItemClick(View v, int position, boolean btn, ImageView iv, TextView tv);
}
