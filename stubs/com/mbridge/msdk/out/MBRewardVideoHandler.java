/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail(ids, "video is not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onEndcardShow(ids);
        listener.onAdClose(ids, new RewardInfo(true, "reward " + rewardId, "1"));
    }
}
