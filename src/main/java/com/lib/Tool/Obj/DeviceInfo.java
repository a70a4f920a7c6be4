/*
 * Holds the installation's uuid and token as one LitePal row, where each field is a column. Each
 * setter returns the same object, so the values can be set in one chained call.
 */
package com.lib.Tool.Obj;

import org.litepal.crud.DataSupport;

/**
 * LitePal-stored identity of this installation, written once by DeviceManagement.
 */
public class DeviceInfo extends DataSupport {
    private String uuid;
    private String token;

    public String getUuid() {
        return uuid;
    }

    public DeviceInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getToken() {
        return token;
    }

    public DeviceInfo setToken(String token) {
        this.token = token;
        return this;
    }
}
