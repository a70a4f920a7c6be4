/*
 * Public-field record for one share button: an int id, int name and icon values, a
 * ShareHelper.Channel and a visibility flag.
 */
package com.quanovex.duodianbase.obj;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;

public class ShareToFriendItem {
    public int id;
    public int btnName;
    public int btnIcon;
    public ShareHelper.Channel type;
    public boolean visible;
}
