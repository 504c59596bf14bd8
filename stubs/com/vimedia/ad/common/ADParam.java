/* Stand-in for the host ad framework that loads this adapter, which cannot be had here: it keeps what the adapter tells it for the host to read. */
package com.vimedia.ad.common;

import com.vimedia.ad.nat.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class ADParam {
    private final int id;
    private final String code;
    private final List<String> events = new ArrayList<>();
    private NativeAdData nativeData;

    public ADParam(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /** What the adapter told this request, in order. */
    public List<String> getEvents() {
        return events;
    }

    public NativeAdData getNativeData() {
        return nativeData;
    }

    public void setStatusLoadSuccess() {
        events.add("loadSuccess");
    }

    public void setStatusLoadFail(String errorCode, String errorMsg) {
        events.add("loadFail " + errorCode + " " + errorMsg);
    }

    public void onDataLoaded() {
        events.add("dataLoaded");
    }

    public void onADShow() {
        events.add("show");
    }

    public void openSuccess() {
        events.add("openSuccess");
    }

    public void openFail(String errorCode, String errorMsg) {
        events.add("openFail " + errorCode + " " + errorMsg);
    }

    public void onClicked() {
        events.add("clicked");
    }

    public void onADReward() {
        events.add("reward");
    }

    public void setStatusClosed() {
        events.add("closed");
    }

    public void setNativeDataLoadSuccess(NativeAdData data) {
        nativeData = data;
        events.add("nativeDataLoaded");
    }
}
