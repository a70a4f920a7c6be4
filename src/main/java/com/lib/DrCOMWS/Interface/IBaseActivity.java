/*
 * Hooks an activity implements to build, refresh and load its screen.
 */
package com.lib.DrCOMWS.Interface;

public interface IBaseActivity {
    void onInitUI();

    void onReflashUI();

    void onInitData();
}
