/*
 * Holds the ad slot id returned for a native ad, read through a getter only.
 */
package com.quanovex.duodianbase.obj;

/**
 * 捷云原生广告的返回，adpid 为广告位 id。
 */
public class JieYunNativeAdResult {
    private String adpid;

    public String getAdpid() {
        return adpid;
    }
}
