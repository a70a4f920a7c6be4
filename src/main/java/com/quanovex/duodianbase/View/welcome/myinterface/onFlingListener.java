package com.quanovex.duodianbase.View.welcome.myinterface;

/**
 * Asked by MyViewGroup on a fast swipe: true lets the swipe turn the page.
 */
public interface onFlingListener {
    boolean onFling();
}
