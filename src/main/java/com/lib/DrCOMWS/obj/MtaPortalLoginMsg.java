/*
 * Four uppercase-named String fields with getters and setters, each null until set.
 */
package com.lib.DrCOMWS.obj;

/**
 * 因为字段较多，因此该实体类专门用于Mta的Passport解析对象
 */
public class MtaPortalLoginMsg {

    private String SCHOOLID;

    private String UUID;

    private String USER;

    private String PORTALID;

    /**
     * Null before setSCHOOLID runs.
     */
    public String getSCHOOLID() {
        return SCHOOLID;
    }

    public void setSCHOOLID(String SCHOOLID) {
        this.SCHOOLID = SCHOOLID;
    }

    /**
     * Stored as given; no UUID format check.
     */
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Plain text with no check on its content.
     */
    public String getUSER() {
        return USER;
    }

    public void setUSER(String USER) {
        this.USER = USER;
    }

    /**
     * Kept apart from SCHOOLID; nothing here compares them.
     */
    public String getPORTALID() {
        return PORTALID;
    }

    public void setPORTALID(String PORTALID) {
        this.PORTALID = PORTALID;
    }
}
