/*
 * Tests MVInterstitialPictureAgent against the stub picture interstitial: a show before any load
 * fails, a load then show runs to closed, a repeated show of the same request fails, and an empty
 * unit id fails the load.
 */
package app.ad.mvagent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MVInterstitialPictureAgentTest {

    @Test
    public void pictureInterstitialLoadsAndShows() {
        SDKManager.getInstance().setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        MVInterstitialPictureAgent agent = new MVInterstitialPictureAgent();
        ADParam early = new ADParam(1, "picture1");
        agent.showInterstitial(early);
        assertEquals(List.of("openFail  Interstitial picture is not ready", "closed"), early.getEvents());

        ADParam p = new ADParam(2, "picture1");
        agent.loadInterstitial(p);
        agent.showInterstitial(p);
        assertEquals(List.of("loadSuccess", "show", "openSuccess", "closed"), p.getEvents());
        agent.showInterstitial(p);
        // subList(4, 6) is what the second show added after the first show's four events; the stub
        // clears its ready flag on each show, hence its message.
        assertEquals(List.of("openFail  interstitial is not ready", "closed"), p.getEvents().subList(4, 6));

        ADParam empty = new ADParam(3, "");
        agent.loadInterstitial(empty);
        assertEquals(List.of("loadFail  unit id is empty"), empty.getEvents());
    }
}
