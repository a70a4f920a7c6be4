package com.quanovex.duodianbase.Activity.share;

import com.quanovex.duodianbase.obj.Shareinfo;

/**
 * The content the next share uses; set before ShareActivity is started.
 */
public class ShareExinfo {
    public static Shareinfo info;
}
