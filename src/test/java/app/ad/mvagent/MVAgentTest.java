/*
 * Checks MVAgent's splash, interstitial video and reward video paths against the stub SDK by
 * comparing the exact, ordered events each ADParam records. setUp gives every test a fresh
 * Robolectric Activity as the current one, which the splash path reads. It also resets the reward
 * stub's two static switches, since statics outlive a single test. The cases are load then show,
 * show without load, and a load that fails on an empty unit id.
 */
package app.ad.mvagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADSourceParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MVAgentTest {
    private Activity activity;
    /**
     * JUnit builds a new test object for each test method, so each test starts with its own
     * MVAgent.
     */
    private final MVAgent agent = new MVAgent();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setCurrentActivity(activity);
        MBRewardVideoHandler.viewerSkips = false;
        MBRewardVideoHandler.showError = null;
    }

    @Test
    public void initSdkHandsTheAppIdAndKeyToTheSdk() {
        agent.initSdk(new ADSourceParam("app1", "key1"));
        assertTrue(MBridgeSDKFactory.getMBridgeSDK().isInitialized());
    }

    @Test
    public void splashLoadsShowsAndLeavesNoContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted before the splash so the last assertion proves its container was taken out
        // again.
        int children = content.getChildCount();
        ADParam p = new ADParam(1, "splash1");
        agent.loadSplash(p);
        agent.showSplash(p);
        assertEquals(List.of("loadSuccess", "show", "openSuccess", "closed"), p.getEvents());
        assertEquals(children, content.getChildCount());

        ADParam empty = new ADParam(2, "");
        agent.loadSplash(empty);
        agent.showSplash(empty);
        // The 1 is the stub's ERROR_NO_UNIT code; showing after the failed load adds no event
        // here.
        assertEquals(List.of("loadFail 1 unit id is empty"), empty.getEvents());
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void interstitialVideoLoadsAndShows() {
        ADParam p = new ADParam(3, "video1");
        agent.loadInterstitial(p);
        agent.showInterstitial(p);
        assertEquals(List.of("dataLoaded", "loadSuccess", "show", "openSuccess", "closed"), p.getEvents());
    }

    @Test
    public void rewardVideoRewardsOnlyACompleteView() {
        ADParam p = new ADParam(4, "reward1");
        agent.loadRewardVideo(p);
        agent.showRewardVideo(p);
        // The reward lands between show and openSuccess; the skipped case below, with no
        // completion, gets none.
        assertEquals(List.of("dataLoaded", "loadSuccess", "show", "reward", "openSuccess", "closed"), p.getEvents());

        MBRewardVideoHandler.viewerSkips = true;
        ADParam skipped = new ADParam(9, "reward1");
        agent.loadRewardVideo(skipped);
        agent.showRewardVideo(skipped);
        // Two spaces because the error code is empty: "openFail " + "" + " " + message.
        assertEquals(List.of("dataLoaded", "loadSuccess", "show", "openFail  video is not complete", "closed"), skipped.getEvents());

        MBRewardVideoHandler.showError = "no activity";
        ADParam failed = new ADParam(10, "reward1");
        agent.loadRewardVideo(failed);
        agent.showRewardVideo(failed);
        // The stub fails before onAdShow, so no show event appears.
        assertEquals(List.of("dataLoaded", "loadSuccess", "openFail  no activity", "closed"), failed.getEvents());
    }

    @Test
    public void showBeforeLoadFailsAndCloses() {
        ADParam video = new ADParam(5, "video1");
        agent.showInterstitial(video);
        assertEquals(List.of("openFail  Interstital video is not ready", "closed"), video.getEvents());
        ADParam reward = new ADParam(6, "reward1");
        agent.showRewardVideo(reward);
        assertEquals(List.of("openFail  openVideo not ready or video is null!", "closed"), reward.getEvents());
    }

    @Test
    public void failedLoadIsReportedAndCannotBeShown() {
        ADParam video = new ADParam(7, "");
        agent.loadInterstitial(video);
        ADParam reward = new ADParam(8, "");
        agent.loadRewardVideo(reward);
        assertEquals(List.of("loadFail  unit id is empty"), video.getEvents());
        assertEquals(List.of("loadFail  unit id is empty"), reward.getEvents());
        agent.showInterstitial(video);
        // Only the third event is checked: after the load failure, the show must end in closed at
        // index 2.
        assertEquals("closed", video.getEvents().get(2));
    }
}
