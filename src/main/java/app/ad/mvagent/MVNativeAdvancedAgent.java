/*
 * Shows one MBridge native advanced ad at a time inside a RelativeLayout with an added close
 * button. The ad goes to the ADParam as NativeAdData, whose register hook attaches the container
 * to the host's view group. A single handler is held in nativeHandler. While a loaded ad is open,
 * the loaded flag is true and further loadNative calls wait in pendingParams keyed by id. The
 * close button, onAdClosed and the SDK's onClose each clear the flag and load the queued param
 * with the lowest id. getInstance returns the last constructed instance, creating one if there is
 * none.
 */
package app.ad.mvagent;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.sdk.mintegral.msdk.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.core.common.ui.UIConmentUtil;

import java.util.List;

public class MVNativeAdvancedAgent {
    private MBNativeAdvancedHandler nativeHandler;
    private boolean loaded;
    /**
     * Handlers keyed by the param id that loaded them; removed when that param is closed through
     * the button or onAdClosed.
     */
    private SparseArray<MBNativeAdvancedHandler> handlers = new SparseArray<>();
    private String TAG = "MVNativeAdvancedAgent";
    private RelativeLayout adContainer = null;
    private ImageView closeButton;
    /**
     * Loads that arrived while an ad was loaded, keyed by param id, so two queued loads with the
     * same id keep only the later one.
     */
    private SparseArray<ADParam> pendingParams = new SparseArray<>();
    /**
     * Param of the latest loadNative that got past the queue; the close button's listener closes
     * this one.
     */
    private ADParam currentParam;
    /**
     * Every constructor call overwrites this field, so getInstance returns the most recently
     * constructed object.
     */
    private static MVNativeAdvancedAgent instance=null;//单例

    public MVNativeAdvancedAgent(){
        instance=this;
    }
    public static MVNativeAdvancedAgent getInstance(){
         if(instance==null){
             // The discarded object is still kept, because the constructor assigns it to instance.
             new MVNativeAdvancedAgent();
         }
         return instance;
    }

    /**
     * Does nothing, not even setting the closed status, when no handler exists. Releasing the
     * handler makes the next loadNative build a new handler and views.
     */
    public void onAdClosed(ADParam p) {
        if (nativeHandler != null) {
            p.setStatusClosed();
            loaded = false;
            nativeHandler.release();
            handlers.remove(p.getId());
            nativeHandler = null;
            // SparseArray keeps keys sorted, so pending ids 7 and 3 load 3 first. The removal after
            // loadNative is safe to do later because loaded is false by then, so the param is not
            // queued again.
            if (pendingParams.size() > 0) {
                int key = pendingParams.keyAt(0);
                loadNative(pendingParams.get(key));
                pendingParams.remove(key);
            }
        }
    }

    /**
     * Clears the handler, the flag and the stored handlers; queued params stay in pendingParams.
     */
    public void onDestroy() {
        if (nativeHandler != null) {
            Log.i(TAG, "mbNativeAdvancedHandler.onDestroy()");
            nativeHandler.release();
            nativeHandler = null;
            loaded = false;
            handlers.clear();
        }
    }

    public void loadNative(final ADParam p) {
        Log.i(TAG, "isReLoad  = " + loaded);
        Log.i(TAG, "adParam.getId() = " + p.getId());
        // Only one ad is handled at a time, so a load during a loaded ad waits until a close path
        // dequeues it.
        if (loaded) {
            pendingParams.put(p.getId(), p);
            return;
        }
        Log.i(TAG, "mbNativeAdvancedHandler==null  : " + (nativeHandler == null));
        // View setup runs only when a handler is created. A reload that reuses a handler keeps the
        // old container and close button, whose listener closes currentParam, the latest load.
        currentParam = p;
        if (nativeHandler == null) {
            nativeHandler = new MBNativeAdvancedHandler(SDKManager.getInstance().getCurrentActivity(), "", p.getCode());
            nativeHandler.setNativeViewSize(300, 340);
            nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
            nativeHandler.setPlayMuteState(1);
            nativeHandler.autoLoopPlay(3);

            adContainer = new RelativeLayout(SDKManager.getInstance().getCurrentActivity());

            // With attachToRoot true the close layout goes into the SDK's ad view group, and
            // inflate returns that group, so findViewById searches it.
            View nativeView = LayoutInflater.from(SDKManager.getInstance().getCurrentActivity()).inflate(R.layout.mtg_native_close, nativeHandler.getAdViewGroup(), true);
            closeButton = nativeView.findViewById(R.id.img_close);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButton.setLayoutParams(params);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads currentParam and nativeHandler when clicked, so it acts on the latest
                    // load rather than the one that built the button.
                    currentParam.setStatusClosed();
                    handlers.remove(currentParam.getId());
                    // Takes the container out of the host view before releasing the handler.
                    UIConmentUtil.removeView(adContainer);
                    loaded = false;
                    nativeHandler.release();
                    nativeHandler = null;
                    if (pendingParams.size() > 0) {
                        int key = pendingParams.keyAt(0);
                        loadNative(pendingParams.get(key));
                        pendingParams.remove(key);
                    }
                }
            });
        }
        // Set again on every load so these callbacks report to this call's p, even when the
        // handler is reused.
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadSuccessed(final MBridgeIds ids) {
                // loaded stays true until a close or onDestroy, and every loadNative call until then
                // is queued.
                loaded = true;
                // Stored under p's id so a later close by id can remove it.
                handlers.put(p.getId(), nativeHandler);
                Log.i(TAG, "--+put adParam id " + p.getId());
                // Empties the container first, because on a reused handler the ad view group is
                // still its child, and Android throws when a view that has a parent is added
                // again.
                adContainer.removeAllViews();
                NativeAdData data = new NativeAdData(SDKManager.getInstance().getApplication(), p);
                data.setRenderType("model");
                data.setRegisterListener(new NativeData.RegisterListener() {
                    @Override
                    public void registerAd(ViewGroup viewGroup, List<View> list, FrameLayout.LayoutParams layoutParams) {
                        // The parent check keeps the container from being added twice if
                        // registerAd runs again.
                        if (adContainer != null && adContainer.getParent() == null) {
                            viewGroup.addView(adContainer);
                        }
                    }
                });
                p.setNativeDataLoadSuccess(data);
                adContainer.addView(nativeHandler.getAdViewGroup(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Log.i(TAG, "onLoadSuccessed.isReady()+ " + nativeHandler.isReady());

            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String errorMsg) {
                Log.i(TAG, "onLoadFailed : " + ids.getUnitId() + "-" + errorMsg);
                // loaded stays false after a failure, so the next loadNative proceeds instead of
                // queuing.
                p.setStatusLoadFail("", errorMsg);
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                Log.i(TAG, "onLogImpression" + ids.getUnitId());
                // Impression and click report to this load's p, captured when the listener was
                // set.
                p.onADShow();
            }

            @Override
            public void onClick(MBridgeIds ids) {
                Log.i(TAG, "onClick");
                p.onClicked();
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {
                Log.i(TAG, "onLeaveApp" + ids.getUnitId());
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {
                Log.i(TAG, "showFullScreen" + ids.getUnitId());
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {
                Log.i(TAG, "closeFullScreen" + ids.getUnitId());
            }

            // This close path keeps the handler, so the next loadNative reuses it. The lowest
            // queued id is loaded next, as on the other close paths.
            @Override
            public void onClose(MBridgeIds ids) {
                Log.i(TAG, "onClose" + ids.getUnitId());
                loaded = false;
                p.setStatusClosed();
                if (pendingParams.size() > 0) {
                    int key = pendingParams.keyAt(0);
                    loadNative(pendingParams.get(key));
                    pendingParams.remove(key);
                }
            }
        });
        nativeHandler.load();
    }

    /**
     * Passes activity pause and resume to the handler when one exists; with none they do nothing.
     */
    public void onPause() {
        if (nativeHandler != null) {
            Log.i(TAG, "mbNativeAdvancedHandler.onPause()");
            nativeHandler.onPause();
        }
    }

    public void onResume() {
        if (nativeHandler != null) {
            Log.i(TAG, "mbNativeAdvancedHandler.onResume()");
            nativeHandler.onResume();
        }
    }
}
