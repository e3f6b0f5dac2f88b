/*
 * Drives AppsFlyerHelper, FlurryHelper and an injector built by ll against a built AppActivity,
 * and reads back the messages GameCore records per tag. Events are built in steps: begin, add
 * parameters, then commit. The tests pin which commits record something and which parameters end
 * up in each event.
 */
package com.zenvito.earntodie3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryEventRecordStatus;
import com.vungle.publisher.li;
import com.vungle.publisher.ll;

import java.util.Arrays;

import javax.inject.Provider;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameCore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// AppsFlyer events, Flurry events and the Vungle injector.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
    private AppActivity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void appsFlyerEvents()
    {
        AppsFlyerHelper.Init(activity, "devKey");
        // The event assertions below start at index 3, skipping the first three AppsFlyer
        // messages, which include startTracking.
        assertTrue(GameCore.messages("AppsFlyer").contains("startTracking devKey"));

        AppsFlyerHelper.trackLevel(7);
        AppsFlyerHelper.trackPurchase("4.99", "USD", "truck");
        // A parameter added before startTrackEvent belongs to no recorded event, and a second
        // commit of the same event logs nothing. So only three trackEvent lines are expected, and
        // race holds just car and distance.
        AppsFlyerHelper.addParameter("dropped", 1);
        AppsFlyerHelper.startTrackEvent("race");
        AppsFlyerHelper.addParameter("distance", 120);
        AppsFlyerHelper.addParameter("car", "truck");
        AppsFlyerHelper.commitTrackEvent();
        AppsFlyerHelper.commitTrackEvent();
        assertEquals(Arrays.asList("trackEvent af_level_achieved {af_level=7}",
                "trackEvent af_purchase {af_content_id=truck, af_currency=USD, af_price=4.99, af_quantity=1, af_revenue=4.99}",
                "trackEvent race {car=truck, distance=120}"),
                GameCore.messages("AppsFlyer").subList(3, GameCore.messages("AppsFlyer").size()));
    }

    @Test
    public void flurryEvents()
    {
        FlurryHelper.Init(activity, "apiKey");
        assertEquals(Arrays.asList("on_session_started"), GameCore.messages(GameCore.TAG));
        // A commit with no event begun returns kFlurryEventFailed.
        assertEquals(FlurryEventRecordStatus.kFlurryEventFailed, FlurryHelper.commitEvent());

        FlurryHelper.beginEvent("shop");
        FlurryHelper.addParameter("item", "truck");
        FlurryHelper.addParameter("price", "5");
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryHelper.commitEvent());
        // Committing again right after a recorded event also fails, so each begin allows one
        // commit.
        assertEquals(FlurryEventRecordStatus.kFlurryEventFailed, FlurryHelper.commitEvent());
        FlurryHelper.beginStartTimedEvent("race");
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryHelper.commitEvent());
        // The end of a timed event carries its own parameters, logged as {result=won}, while its
        // start was logged with none.
        FlurryHelper.beginEndTimedEvent("race");
        FlurryHelper.addParameter("result", "won");
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryHelper.commitEvent());
        assertEquals(Arrays.asList("session started apiKey", "event shop {item=truck, price=5}", "timed event race {}",
                "end timed event race {result=won}"), GameCore.messages("Flurry"));
    }

    @Test
    public void vungleInjector()
    {
        // The injector from ll.a(provider) is expected to put this very provider into the
        // instance's field a, so assertSame compares references.
        Provider<li> provider = () -> new li();
        li.a instance = new li.a();
        ll.a(provider).injectMembers(instance);
        assertSame(provider, instance.a);
        // Injecting into null throws NullPointerException with this exact message.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new ll(provider).a((li.a)null));
        assertEquals("Cannot inject members into a null reference", e.getMessage());
    }
}
