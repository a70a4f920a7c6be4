/*
 * Reports a click on a RecyclerView row, passing the row's view and its position.
 */
package com.lib.DrCOMWS.Interface;

import android.view.View;

public interface RecyclerOnItemclickListener {
    void onItemClick(View view, int position);
}
