/*
 * Drives each agent once under Robolectric as the host framework would, and prints the events each
 * ADParam recorded. A real Activity is made the SDKManager's current one first, because
 * MVSplashAgent.showSplash takes its Activity from there. Through one MVAgent it loads and shows a
 * splash, an interstitial video and a reward video, and it shows a reward video that was never
 * loaded. It then loads and shows a picture interstitial, and takes the native agent through two
 * queued loads, a close tap, pause, resume, a repeated close and destroy.
 */
package app.ad.mvagent;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.sdk.mintegral.msdk.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: hands each agent its requests, as the ad framework would, and prints what each request was told. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setCurrentActivity(activity);

        MVAgent agent = new MVAgent();
        agent.initSdk(new ADSourceParam("app1", "key1"));
        System.out.println("SDK init succeeded: " + MBridgeSDKFactory.getMBridgeSDK().isInitialized());
        ADParam splash = new ADParam(1, "splash1");
        agent.loadSplash(splash);
        agent.showSplash(splash);
        print("splash", splash);
        ADParam video = new ADParam(2, "video1");
        agent.loadInterstitial(video);
        agent.showInterstitial(video);
        print("interstitial video", video);
        ADParam reward = new ADParam(3, "reward1");
        agent.loadRewardVideo(reward);
        agent.showRewardVideo(reward);
        print("reward video", reward);
        // Never loaded, so per MVAgentTest this records an open failure and then closed.
        ADParam early = new ADParam(4, "reward2");
        agent.showRewardVideo(early);
        print("reward video shown before its load", early);

        MVInterstitialPictureAgent pictureAgent = new MVInterstitialPictureAgent();
        ADParam picture = new ADParam(5, "picture1");
        pictureAgent.loadInterstitial(picture);
        pictureAgent.showInterstitial(picture);
        print("picture interstitial", picture);

        MVNativeAdvancedAgent nativeAgent = MVNativeAdvancedAgent.getInstance();
        ADParam first = new ADParam(6, "native1");
        ADParam second = new ADParam(7, "native2");
        nativeAgent.loadNative(first);
        // Asked while the first ad is still out; per MVNativeAdvancedAgentTest this one records
        // nothing until the first closes.
        nativeAgent.loadNative(second);
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        first.getNativeData().renderAd(group);
        group.findViewById(R.id.img_close).performClick();
        System.out.println("native container left the group: " + (group.getChildCount() == 0));
        second.getNativeData().renderAd(group);
        // The close button's parent's parent is the stub ad view group, whose tag is its handler.
        View adView = (View) group.findViewById(R.id.img_close).getParent().getParent();
        MBNativeAdvancedHandler handler = (MBNativeAdvancedHandler) adView.getTag();
        nativeAgent.onPause();
        String states = handler.getState();
        nativeAgent.onResume();
        // With the stub, states reads "paused, resumed" here.
        states += ", " + handler.getState();
        nativeAgent.onAdClosed(second);
        nativeAgent.onAdClosed(second);
        System.out.println("second native handler: " + states + ", " + handler.getState());
        print("native 1", first);
        print("native 2", second);
        ADParam third = new ADParam(8, "native3");
        nativeAgent.loadNative(third);
        nativeAgent.onDestroy();
        ADParam fourth = new ADParam(9, "native4");
        nativeAgent.loadNative(fourth);
        print("native 3, then onDestroy", third);
        print("native 4, after onDestroy", fourth);
    }

    private static void print(String job, ADParam p) {
        // Prints, for example, "splash (1): [loadSuccess, show, openSuccess, closed]".
        System.out.println(job + " (" + p.getId() + "): " + p.getEvents());
    }
}
