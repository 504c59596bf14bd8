/* Stand-in for the host ad framework that loads this adapter, which cannot be had here: it keeps what the adapter tells it for the host to read. */
package com.vimedia.ad.common;

public class ADSourceParam {
    private final String appId;
    private final String appKey;

    public ADSourceParam(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
