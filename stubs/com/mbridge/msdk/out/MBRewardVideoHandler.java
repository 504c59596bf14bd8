/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;
    /** Set by a test: the viewer skips the video, or the show fails with this message. */
    public static boolean viewerSkips;
    public static String showError;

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

    /** Plays the video to a viewer who watches it to the end, unless viewerSkips is set. */
    public void show(String rewardId) {
        if (!ready || showError != null) {
            listener.onShowFail(ids, ready ? showError : "video is not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        if (!viewerSkips) {
            listener.onVideoComplete(ids);
        }
        listener.onEndcardShow(ids);
        listener.onAdClose(ids, new RewardInfo(!viewerSkips, "reward " + rewardId, "1"));
    }
}
