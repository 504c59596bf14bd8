/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final FrameLayout adViewGroup;
    private NativeAdvancedAdListener listener;
    private boolean ready;
    private String state = "created";

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
        adViewGroup = new FrameLayout(activity) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onLogImpression(ids);
            }
        };
        adViewGroup.setTag(this);
        adViewGroup.setOnClickListener(v -> listener.onClick(ids));
    }

    public void setNativeViewSize(int width, int height) {
        adViewGroup.setMinimumWidth(width);
        adViewGroup.setMinimumHeight(height);
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    /** One view group a handler; its tag is the handler, so the host can find it from the view. */
    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = ids.canLoad();
        if (ready) {
            state = "loaded";
            listener.onLoadSuccessed(ids);
        } else {
            listener.onLoadFailed(ids, "unit id is empty");
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** The viewer taps the SDK's own close button. */
    public void closeByViewer() {
        listener.onClose(ids);
    }

    public void onPause() {
        state = "paused";
    }

    public void onResume() {
        state = "resumed";
    }

    public void release() {
        ready = false;
        state = "released";
    }

    /** created, loaded, paused, resumed or released: the last of those that happened. */
    public String getState() {
        return state;
    }
}
