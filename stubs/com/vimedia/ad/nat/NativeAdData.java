/* Stand-in for the host ad framework that loads this adapter, which cannot be had here: it keeps what the adapter tells it for the host to read. */
package com.vimedia.ad.nat;

import android.content.Context;

import com.vimedia.ad.common.ADParam;

public class NativeAdData extends NativeData {
    private String renderType;

    public NativeAdData(Context context, ADParam param) {
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }
}
