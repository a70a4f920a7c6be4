/*
 * Holds one inviter's invite code, nickname, icon reference, selection flag and last-update time
 * as plain getter and setter state, with the three strings defaulting to empty rather than null.
 */
package com.quanovex.duodianbase.obj;

public class InviterInfo {

    private String invite_code = "";
    private String weixin_nickname = "";
    private String weixin_pericon = "";
    /**
     * The flag starts false and changes only through setSelect, so each entry carries its own
     * selected state.
     */
    private boolean select = false;
    /**
     * Unlike the strings, this has no initializer and reads 0 until set.
     */
    private long lastupdate;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    public String getWeixin_pericon() {
        return weixin_pericon;
    }

    public void setWeixin_pericon(String weixin_pericon) {
        this.weixin_pericon = weixin_pericon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(long lastupdate) {
        this.lastupdate = lastupdate;
    }
}
