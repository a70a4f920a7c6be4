package com.quadafen.DuoDianSchool;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Puts the JVM's own uncaught-exception handler back after each test (surefire's listener). The app
 * installs its CrashHandler and the crash reporter once a process (AppInitManager), and they end the
 * process on any uncaught exception: the app's background work of one test (the statistics pool,
 * downloads) can still be running when Robolectric resets the next test's state.
 */
public class CrashHandlerReset extends RunListener {
    private final Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(jvm);
    }
}
