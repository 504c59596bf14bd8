/*
 * Shows a loaded splash ad for one host request: showSplash stacks a full-screen FrameLayout over
 * the current Activity's content, relays the handler's show, fail, click and dismiss callbacks to
 * the ADParam, then has the handler show into that container. The request ends marked closed after
 * a failed show or after dismissal, and dismissal also takes the container out again.
 */
package app.ad.mvagent;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.ui.UIConmentUtil;

/**
 * Shows a loaded splash in a full-screen container added to the current Activity, and removes the
 * container when the splash is dismissed.
 */
public class MVSplashAgent {

    public static void showSplash(MBSplashHandler splHandle, final ADParam p) {
        Activity activity = SDKManager.getInstance().getCurrentActivity();
        final FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set before show() so that no callback the show produces is missed.
        splHandle.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds ids) {
                Log.i("MVSplashAgent", "Splash show success");
                p.onADShow();
                p.openSuccess();
            }

            @Override
            public void onShowFailed(MBridgeIds ids, String msg) {
                Log.e("MVSplashAgent", "Splash show fail,errorMsg=" + msg);
                p.openFail("", msg);
                p.setStatusClosed();
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                p.onClicked();
            }

            @Override
            public void onDismiss(MBridgeIds ids, int type) {
                Log.i("MVSplashAgent", "Splash dismiss,type=" + type);
                // Without this an empty full-screen layer would stay over the Activity's content.
                UIConmentUtil.removeView(container);
                p.setStatusClosed();
            }
        });
        splHandle.show(container);
    }
}
