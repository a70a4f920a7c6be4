/*
 * Tracks whether the app is in the foreground by setting Application.isAppRunningForeground on
 * process lifecycle events: ON_START sets it true and ON_STOP sets it false, and other events
 * leave it unchanged.
 */
package com.quanovex.duodianbase;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class MyAppLifeCycleObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

        switch (event) {
            case ON_START:
                Log.i("TAG_MyActivityLifecycle", "onForeground ");
                Application.isAppRunningForeground = true;
                break;

            case ON_STOP:
                Log.i("TAG_MyActivityLifecycle", "onBackground ");
                Application.isAppRunningForeground = false;
                break;
        }

    }
}
