/*
 * Wraps the MBridge SDK for splash, interstitial video and rewarded video ads, moving each ADParam
 * through load, show and close states. Each load method builds a new SDK handler for the param's
 * code. It stores that handler in a SparseArray keyed by the param's id once the SDK reports
 * success. The matching show method looks the handler up by id and reports openFail at once when
 * none is stored or ready. The show methods also store the shown param in a shared field, so show,
 * click and close callbacks from any loaded handler report to the last param passed to show, not
 * to the param that loaded it. initSdk starts the SDK from the source's app id and key; its result
 * callbacks do nothing, and loads do not wait for them.
 */
package app.ad.mvagent;

import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;
import com.vimedia.ad.common.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class MVAgent {

    /**
     * Last param passed to showRewardVideo; every rewarded show, click and close callback reports
     * to it, whichever handler fires.
     */
    private ADParam rewardParam;
    /**
     * Splash handlers keyed by param id, added only when a preload succeeds.
     */
    private SparseArray<MBSplashHandler> splashHandlers = new SparseArray<>();
    private SparseArray<MBInterstitialVideoHandler> interstitialVideoHandlers = new SparseArray<>();
    /**
     * Per-id shown flag for interstitials: set false by showInterstitial, set true by onAdShow,
     * then read and removed by onAdClose.
     */
    private SparseArray<Boolean> interstitialShownFlags = new SparseArray<>();
    private ADParam interstitialParam;
    private boolean interstitialLoading;
    private boolean rewardClosed;

    private SparseArray mintegralAdViewArray = new SparseArray();
    private boolean canVideoLoad = true;
    private SparseArray<MBRewardVideoHandler> rewardVideoHandlers = new SparseArray<>();
    private HashMap<String, ADParam> rewardParams = new HashMap<>();
    private boolean isLoadingVideo = false;
    private HashMap<String, ADParam> interstitialParams = new HashMap<>();

    public void initSdk(ADSourceParam msp) {
        String appId = msp.getAppId();
        String appkey = msp.getAppKey();
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = sdk.getMBConfigurationMap(appId, appkey);
        MBridgeConstans.DEBUG = true;
        sdk.init(map, SDKManager.getInstance().getApplication(), new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail(String error) {
            }
        });
    }

    public void onParamReady(ADParam p) {
    }

    public void onParamRelease(ADParam p) {
    }

    /**
     * Preloads a splash for p's code; showSplash can find it only after onLoadSuccessed has stored
     * it under p's id.
     */
    public void loadSplash(final ADParam p) {
        //is Supports Zoom Out
        final MBSplashHandler splHandle = new MBSplashHandler("", p.getCode(), true, 5);
        // No orientation is set unless the device is in landscape.
        if (SDKManager.getInstance().getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            splHandle.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
        splHandle.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds ids, int i) {
                Log.i("MVAgent", "Splash load success");
                p.setStatusLoadSuccess();
                // Only success stores the handler, so a failed load leaves any handler stored
                // earlier for this id in place.
                splashHandlers.put(p.getId(), splHandle);
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String s, int i) {
                Log.i("MVAgent", "Splash load fail,errorMsg=" + s + ",errorCode=" + i);
                p.setStatusLoadFail(i + "", s);
            }
        });
        splHandle.preLoad();
    }

    /**
     * With no stored handler this returns without telling p anything, so the caller gets no fail
     * or close status.
     */
    public void showSplash(final ADParam p) {
        MBSplashHandler splHandle = splashHandlers.get(p.getId());
        if (splHandle != null) {
            MVSplashAgent.showSplash(splHandle, p);
        }
    }

    public void loadInterstitial(final ADParam p) {
        Log.d("MVAgent", "loadIntersitial" + p.getCode());
        // Keyed by code, so a later load with the same code replaces the entry; a video load
        // failure removes it.
        interstitialParams.put(p.getCode(), p);
        // A new handler is built on every call, with an empty placement id and p's code as unit
        // id.
        MBInterstitialVideoHandler playVideoHandler = new MBInterstitialVideoHandler(SDKManager.getInstance().getApplication(), "", p.getCode());
        playVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Log.w("MVAgent", "Plaque ad loads successfully, but not ready to be displayed,need to wait download video");
                interstitialLoading = false;
                rewardClosed = false;
                p.onDataLoaded();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Log.w("MVAgent", "Plaque load intersitialad  video Success.id=" + p.getId());
                p.setStatusLoadSuccess();
                // Only from here can showInterstitial find this handler, so a show before the
                // video download finishes reports openFail.
                interstitialVideoHandlers.put(p.getId(), playVideoHandler);
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e("MVAgent", "Plaque load intersitialad fail. errorMsg:" + s + ".id=" + p.getId());
                p.setStatusLoadFail("", s);
                interstitialLoading = true;
                rewardClosed = false;
                interstitialParams.remove(p.getCode());
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.i("MVAgent", "plaque AdShow");
                // Uses interstitialParam, the param last passed to showInterstitial, rather than
                // p.
                interstitialParam.onADShow();
                interstitialShownFlags.put(interstitialParam.getId(), true);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e("MVAgent", "Plaque on intersitialad show Fail.errorMsg:" + s + ".id=" + interstitialParam.getId());
                interstitialParam.openFail("", s);
                interstitialParam.setStatusClosed();
                interstitialLoading = true;
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                interstitialParam.onClicked();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.i("MVAgent", "Plaque onVideoAdClicked,s=" + mBridgeIds.getUnitId());
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.i("MVAgent", "Plaque onVideoAdClicked,s=" + mBridgeIds.getUnitId() + ",s1=" + mBridgeIds.getPlacementId() + ".id=" + interstitialParam.getId());
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // showInterstitial sets the flag to false before showing, so openSuccess needs a
                // real onAdShow in between. Example: show id 4 puts false, onAdShow puts true, and
                // onAdClose then reports openSuccess and closes. Without onAdShow, the close only
                // sets the closed status.
                if (interstitialShownFlags.get(interstitialParam.getId())) {
                    interstitialParam.openSuccess();
                }
                // Removing the flag keeps the array from growing with one entry per shown id.
                interstitialShownFlags.remove(interstitialParam.getId());
                interstitialParam.setStatusClosed();
                interstitialLoading = true;
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            }
        });

        playVideoHandler.load();

    }

    public void showInterstitial(final ADParam p) {
        // Must be set before handler.show, because the show and close callbacks read this field.
        interstitialParam = p;
        // The flag is reset on every show, so a shown state from an earlier show of the same id
        // does not carry over.
        interstitialShownFlags.put(interstitialParam.getId(), false);
        MBInterstitialVideoHandler handler = interstitialVideoHandlers.get(p.getId());
        Log.i("MVAgent", "准备" + (handler != null && handler.isReady()));
        if (handler != null && handler.isReady()) {
            Log.i("MVAgent", "最终播放" + p.getCode());
            handler.show();
        } else {
            // The failure is reported here, on the spot, because no SDK callback follows when show
            // is never called.
            p.openFail("", "Interstital video is not ready");
            p.setStatusClosed();
        }

    }

    /**
     * Starts a rewarded video load for p's code. The handler is stored when the ad data arrives,
     * and p is marked load-success when the video finishes downloading.
     */
    public void loadRewardVideo(final ADParam p) {
        rewardParams.put(p.getCode(), p);
        Log.i("MVAgent", "canVideoLoad = " + canVideoLoad + "----isLoadVideoing" + isLoadingVideo);
        Log.i("MVAgent", "开始加载" + p.getCode());
        isLoadingVideo = true;
        final MBRewardVideoHandler rewardHandler = new MBRewardVideoHandler(SDKManager.getInstance().getApplication(), "", p.getCode());
        rewardHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                p.onDataLoaded();
                isLoadingVideo = false;
                // Stored at onLoadSuccess, earlier than interstitials, so showRewardVideo can find
                // the handler before the video is downloaded; its isReady check then decides.
                rewardVideoHandlers.put(p.getId(), rewardHandler);
                Log.w("MVAgent", "Video ad loads successfully, but not ready to be displayed,need to wait download video");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                Log.w("MVAgent", "Video load success,id=" + p.getId());
                p.setStatusLoadSuccess();
                canVideoLoad = false;
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
                Log.e("MVAgent", "Video load fail. errorMsg:" + errorMsg + ",id=" + p.getId());
                p.setStatusLoadFail("", errorMsg);
                canVideoLoad = true;
                isLoadingVideo = false;
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.i("MVAgent", "Video onAdVideoShow,id=" + rewardParam.getId());
                rewardParam.onADShow();
            }

            // A completed view is rewarded and reports openSuccess; anything else reports openFail.
            // The status is closed in both cases.
            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.i("MVAgent", "Video Close.RewardName:" + rewardInfo.getRewardName() + " RewardAmout:" + rewardInfo.getRewardAmount() + " isCompleteView:" + rewardInfo.isCompleteView()+",id="+rewardParam.getId());
                // rewardParam is still null if a close arrives before any showRewardVideo call, so
                // nothing is reported then.
                if (rewardParam != null) {
                    if (rewardInfo.isCompleteView()) {
                        rewardParam.onADReward();
                        rewardParam.openSuccess();
                    } else {
                        rewardParam.openFail("", "video is not complete");
                    }
                    rewardParam.setStatusClosed();
                }
                canVideoLoad = true;
            }

            @Override
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                Log.e("MVAgent", "Video Show Fail.errorMsg:" + errorMsg+",id="+rewardParam.getId());
                rewardParam.openFail("", errorMsg);
                rewardParam.setStatusClosed();
                canVideoLoad = true;
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                Log.i("MVAgent", "Video Clicked,id="+rewardParam.getId());
                if (rewardParam != null) {
                    rewardParam.onClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.i("MVAgent", "Video Complete,,id="+rewardParam.getId());
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                // The reward waits for onAdClose, which tells whether the view was complete.
            }
        });
        rewardHandler.load();
    }

    public void showRewardVideo(final ADParam p) {
        // Set before show so every rewarded callback reports to this param.
        rewardParam = p;

        MBRewardVideoHandler handler = rewardVideoHandlers.get(p.getId());
        Log.d("MVAgent", "open Video!" + (handler != null && handler.isReady()));
        // Both the stored handler and its readiness are needed; either missing gives an immediate
        // openFail and closed status.
        if (handler != null && handler.isReady()) {
            Log.d("MVAgent", "openVideo is ready!");
            Log.i("MVAgent", "最终播放" + p.getCode());
            handler.show("1");
        } else {
            // The failed show sets canVideoLoad back, just as a close or a show failure does.
            canVideoLoad = true;
            p.openFail("", "openVideo not ready or video is null!");
            p.setStatusClosed();
            Log.d("MVAgent", "openVideo not ready!");
        }
    }
}
