/*
 * LitePal-stored record of a URL seen on the clipboard, with its save time and a flag saying
 * whether the same URL may be announced again; ClipboardUtil inserts rows and reads the newest one
 * to decide whether to notify.
 */
package com.lib.Tool.Obj;

import org.litepal.crud.DataSupport;

public class Clipboard extends DataSupport {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public Clipboard setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public Clipboard setSaveTime(long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    private long saveTime;

    public boolean isWillHintAgain() {
        return willHintAgain;
    }

    public Clipboard setWillHintAgain(boolean willHintAgain) {
        this.willHintAgain = willHintAgain;
        return this;
    }

    /**
     * Defaults to false, so a newly saved URL suppresses repeat notices until setHintAgain sets it
     * to true.
     */
    private boolean willHintAgain = false;

}
