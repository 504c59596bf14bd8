/*
 * Loads and shows MBridge picture interstitials for ADParams. loadInterstitial builds a handler
 * from the current activity, with an empty placement id and the param's code as unit id. It stores
 * that handler by param id once the preload succeeds. showInterstitial looks the handler up and
 * reports openFail at once when it is missing. showInterstitial also stores the param in a shared
 * field, which the show, click and close callbacks of any handler report to. A per-id shown flag
 * lets the close callback report openSuccess only after a show was seen.
 */
package app.ad.mvagent;

import android.util.Log;
import android.util.SparseArray;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import java.util.HashMap;

public class MVInterstitialPictureAgent {
    private MBInterstitialHandler mbInterstitialHandler;
    /**
     * Loaded handlers keyed by param id; a load that fails does not replace an earlier stored
     * handler.
     */
    private SparseArray<MBInterstitialHandler> handlers = new SparseArray<>();
    /**
     * Shown flag per param id: set false by showInterstitial, set true on show success, and read
     * then removed on close.
     */
    private SparseArray<Boolean> shownFlags = new SparseArray<>();
    /**
     * Param last passed to showInterstitial; each show, click and close callback reports to it
     * rather than to the param that loaded.
     */
    private ADParam interstitialParam;
    private HashMap<String, ADParam> params = new HashMap<>();
    private static String TAG = "MVInterstitiaPictureAgent";

    public void loadInterstitial(final ADParam p) {

        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put(MBridgeConstans.PLACEMENT_ID, "");
        properties.put("unit_id", p.getCode());

        Log.d(TAG, "loadIntersitial" + p.getCode());
        // The handler is built on the current activity, so a load needs an activity to be present.
        mbInterstitialHandler = new MBInterstitialHandler(SDKManager.getInstance().getCurrentActivity(), properties);
        final MBInterstitialHandler loadHandler = mbInterstitialHandler;

        mbInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mbridgeIds) {
                Log.w(TAG, "Plaque load intersitialad  picture Success.id=" + p.getId());
                p.setStatusLoadSuccess();
                // This load's own handler, even if another load has since replaced the shared field.
                handlers.put(p.getId(), loadHandler);
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mbridgeIds, String errorMsg) {
                Log.e(TAG, "Plaque load intersitialad picture fail. errorMsg:" + errorMsg + ".id=" + p.getId());
                p.setStatusLoadFail("", errorMsg);
                params.remove(p.getCode());
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mbridgeIds) {
                Log.e(TAG, "onInterstitialShowSuccess");
                // Reports to interstitialParam, so a show from any stored handler is attributed to
                // the most recent show call.
                interstitialParam.onADShow();
                shownFlags.put(interstitialParam.getId(), true);
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mbridgeIds, String errorMsg) {
                Log.e(TAG, "onInterstitialShowFail : " + errorMsg);
                interstitialParam.openFail("", errorMsg);
                interstitialParam.setStatusClosed();
            }

            @Override
            public void onInterstitialClosed(MBridgeIds mbridgeIds) {
                // The flag is true only if a show success arrived after the last showInterstitial;
                // otherwise the close only sets the closed status.
                if (shownFlags.get(interstitialParam.getId())) {
                    interstitialParam.openSuccess();
                }
                shownFlags.remove(interstitialParam.getId());
                interstitialParam.setStatusClosed();
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds mbridgeIds) {
                interstitialParam.onClicked();
            }
        });
        mbInterstitialHandler.preload();
    }

    public void showInterstitial(final ADParam p) {
        interstitialParam = p;
        // Reset before show so the close callback does not see a shown state left from an earlier
        // show of this id.
        shownFlags.put(p.getId(), false);
        MBInterstitialHandler handler = handlers.get(p.getId());
        if (handler != null) {
            // Only a stored handler is needed here; there is no readiness check, unlike the video
            // agent.
            handler.show();
        } else {
            p.openFail("", "Interstitial picture is not ready");
            p.setStatusClosed();
        }
    }
}
