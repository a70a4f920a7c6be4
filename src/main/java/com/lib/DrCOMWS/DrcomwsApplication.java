/*
 * Application entry point: after LitePal's own setup, it stores the application context in
 * DrcomwsApplicationManager.
 */
package com.lib.DrCOMWS;

import org.litepal.LitePalApplication;

public class DrcomwsApplication extends LitePalApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        new DrcomwsApplicationManager().init(this);
    }
}
