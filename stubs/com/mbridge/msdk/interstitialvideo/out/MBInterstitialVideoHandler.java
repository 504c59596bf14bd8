/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBInterstitialVideoHandler {
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = ids.canLoad();
        if (ready) {
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        } else {
            listener.onVideoLoadFail(ids, "unit id is empty");
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the video to a viewer who watches it to the end. */
    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "video is not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onEndcardShow(ids);
        listener.onAdClose(ids, new RewardInfo(true, "", "0"));
    }
}
