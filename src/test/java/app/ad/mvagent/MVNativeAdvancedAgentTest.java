/*
 * Tests MVNativeAdvancedAgent against the stub native handler, whose ad view group carries the
 * handler as its tag. setUp makes an empty FrameLayout the Activity's content, so a rendered ad
 * view is attached to a window, where the stub reports its impression. The cases cover a second
 * load queued behind a shown ad, closing by the close button and by the SDK, pause, resume and
 * destroy reaching the handler, and a failed load.
 */
package app.ad.mvagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.sdk.mintegral.msdk.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MVNativeAdvancedAgentTest {
    private FrameLayout group;
    /**
     * JUnit makes a new test object per method, so each test has its own agent.
     */
    private final MVNativeAdvancedAgent agent = new MVNativeAdvancedAgent();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setCurrentActivity(activity);
        group = new FrameLayout(activity);
        activity.setContentView(group);
    }

    @Test
    public void nativeShowsClosesAndLoadsTheQueuedOne() {
        ADParam first = new ADParam(1, "native1");
        ADParam second = new ADParam(2, "native2");
        agent.loadNative(first);
        agent.loadNative(second);
        // The second load records nothing while the first ad is out.
        assertEquals(List.of(), second.getEvents());

        first.getNativeData().renderAd(group);
        assertEquals(List.of("nativeDataLoaded", "show"), first.getEvents());
        group.findViewById(R.id.img_close).performClick();
        assertEquals(List.of("nativeDataLoaded", "show", "closed"), first.getEvents());
        assertEquals(0, group.getChildCount());
        // Closing the first reports the second as loaded but does not show it.
        assertEquals(List.of("nativeDataLoaded"), second.getEvents());

        agent.onAdClosed(second);
        // The repeated close adds no second closed event.
        agent.onAdClosed(second);
        assertEquals(List.of("nativeDataLoaded", "closed"), second.getEvents());
    }

    @Test
    public void sdkCloseLoadsTheQueuedOneAndTheCloseButtonClosesThatOne() {
        ADParam first = new ADParam(5, "native5");
        ADParam second = new ADParam(6, "native6");
        agent.loadNative(first);
        agent.loadNative(second);
        first.getNativeData().renderAd(group);
        handlerIn(group).closeByViewer();
        assertEquals(List.of("nativeDataLoaded", "show", "closed"), first.getEvents());
        // A close from the SDK both closes the first ad and shows the second, here in the same
        // group.
        assertEquals(List.of("nativeDataLoaded", "show"), second.getEvents());

        group.findViewById(R.id.img_close).performClick();
        assertEquals(List.of("nativeDataLoaded", "show", "closed"), first.getEvents());
        assertEquals(List.of("nativeDataLoaded", "show", "closed"), second.getEvents());
    }

    @Test
    public void lifecycleReachesTheHandler() {
        ADParam p = new ADParam(3, "native3");
        agent.loadNative(p);
        p.getNativeData().renderAd(group);
        MBNativeAdvancedHandler handler = handlerIn(group);
        agent.onPause();
        assertEquals("paused", handler.getState());
        agent.onResume();
        assertEquals("resumed", handler.getState());
        agent.onDestroy();
        assertEquals("released", handler.getState());

        ADParam next = new ADParam(7, "native3");
        agent.loadNative(next);
        // A load after onDestroy is still reported.
        assertEquals(List.of("nativeDataLoaded"), next.getEvents());
    }

    @Test
    public void failedLoadIsReported() {
        ADParam p = new ADParam(4, "");
        agent.loadNative(p);
        assertEquals(List.of("loadFail  unit id is empty"), p.getEvents());
        assertNull(p.getNativeData());
    }

    private static MBNativeAdvancedHandler handlerIn(FrameLayout group) {
        // The close button's parent's parent is the stub ad view group.
        View adView = (View) group.findViewById(R.id.img_close).getParent().getParent();
        return (MBNativeAdvancedHandler) adView.getTag();
    }
}
