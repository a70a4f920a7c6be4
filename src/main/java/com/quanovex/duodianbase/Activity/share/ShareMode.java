package com.quanovex.duodianbase.Activity.share;

/**
 * CUSTOM: share the content put in ShareExinfo.info.
 */
public enum ShareMode {
    CUSTOM
}
