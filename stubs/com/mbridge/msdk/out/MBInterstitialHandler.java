/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

public class MBInterstitialHandler {
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean ready;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        ids = new MBridgeIds((String) properties.get(MBridgeConstans.PLACEMENT_ID), (String) properties.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        ready = ids.canLoad();
        if (ready) {
            listener.onInterstitialLoadSuccess(ids);
        } else {
            listener.onInterstitialLoadFail(ids, "unit id is empty");
        }
    }

    /** Shows the picture; the viewer closes it. */
    public void show() {
        if (!ready) {
            listener.onInterstitialShowFail(ids, "interstitial is not ready");
            return;
        }
        ready = false;
        listener.onInterstitialShowSuccess(ids);
        listener.onInterstitialClosed(ids);
    }
}
