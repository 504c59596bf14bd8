/* Stand-in for the host ad framework that loads this adapter, which cannot be had here: it keeps what the adapter tells it for the host to read. */
package com.vimedia.ad.nat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeData {
    public interface RegisterListener {
        void registerAd(ViewGroup viewGroup, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    private RegisterListener registerListener;

    public void setRegisterListener(RegisterListener listener) {
        registerListener = listener;
    }

    /** The host's call: the adapter renders the ad into the group. */
    public void renderAd(ViewGroup group) {
        registerListener.registerAd(group, new ArrayList<>(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
