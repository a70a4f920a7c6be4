// Stand-in for NiftyNotification's Effects (com.gitonway.lee.niftynotification, no registry serves it):
// the entry effect named by callers; this stand-in shows notices without animation.
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    flip
}
