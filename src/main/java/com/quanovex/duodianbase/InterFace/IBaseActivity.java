/*
 * Lifecycle steps for an activity: read the intent, build the UI, refresh it, load data.
 */
package com.quanovex.duodianbase.InterFace;

public interface IBaseActivity {
    void onGetIntent();

    void onInitUI();

    void onReflashUI();

    void onInitData();
}
