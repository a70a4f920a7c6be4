/*
 * Mutable description of one share, filled through setters before it is passed to
 * ShareHelper.goShare. ShareHelper reads channel to choose the share back-end, and type names the
 * kind of content; the string fields carry that content. audioUrl and videoUrl have getters but no
 * setters, so nothing in this class ever fills them.
 */
package com.quanovex.duodianbase.obj;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;

/**
 * One share for ShareHelper: where (channel), what kind (type) and its content. username, path
 * and wxmtype are for a WeChat mini program (wxmtype 正式版:0，测试版:1，体验版:2).
 */
public class NewShareInfo {
    /**
     * Must be set before goShare; a null channel fails in ShareHelper's switch.
     */
    private ShareHelper.Channel channel;
    /**
     * With WXMiniProgramObject, the username, path and wxmtype fields below are the ones that
     * describe the mini program.
     */
    private ShareHelper.Type type;
    private String imageUrl;
    private String title;
    private String contentText;
    private String description;
    private String url;
    private String audioUrl;
    private String videoUrl;
    private String username;
    private String path;
    /**
     * A primitive int, so an instance that never calls the setter has 0, the 正式版 value.
     */
    private int wxmtype;

    public ShareHelper.Channel getChannel() {
        return channel;
    }

    public void setChannel(ShareHelper.Channel channel) {
        this.channel = channel;
    }

    public ShareHelper.Type getType() {
        return type;
    }

    public void setType(ShareHelper.Type type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWxmtype() {
        return wxmtype;
    }

    public void setWxmtype(int wxmtype) {
        this.wxmtype = wxmtype;
    }
}
