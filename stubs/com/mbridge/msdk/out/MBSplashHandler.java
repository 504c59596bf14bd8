/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    /** The code that a failed load reports. */
    public static final int ERROR_NO_UNIT = 1;
    private final MBridgeIds ids;
    private int orientation = 1;
    private boolean ready;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        ready = ids.canLoad();
        if (ready) {
            loadListener.onLoadSuccessed(ids, 1);
        } else {
            loadListener.onLoadFailed(ids, "unit id is empty", ERROR_NO_UNIT);
        }
    }

    /** Shows a plain view in the group; the count-down ends and the splash dismisses (type 1). */
    public void show(ViewGroup group) {
        if (!ready) {
            showListener.onShowFailed(ids, "splash is not ready");
            return;
        }
        ready = false;
        View ad = new View(group.getContext());
        ad.setContentDescription("splash " + ids.getUnitId());
        group.addView(ad);
        showListener.onShowSuccessed(ids);
        showListener.onDismiss(ids, 1);
    }
}
