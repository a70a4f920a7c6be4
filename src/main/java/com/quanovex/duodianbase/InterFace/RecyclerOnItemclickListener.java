/*
 * Click callback for list items, with one overload that has the position and one that does not.
 */
package com.quanovex.duodianbase.InterFace;

import android.view.View;

public interface RecyclerOnItemclickListener {
    void onItemClick(View v);

    void onItemClick(View v, int position);
}
