package com.quadafen.duodianstatistics.obj;

/**
 * Reply of the vsinsert services; success is ok true with code 0.
 */
public class StatisticResponse {
    private boolean ok;
    private int code;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }
}
