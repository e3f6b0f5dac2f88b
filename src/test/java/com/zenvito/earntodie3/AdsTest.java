/*
 * Initialises IronSourceHelper with a built AppActivity and an app key. The tests then check,
 * through the listeners IronSource holds, which listener types were installed and in what order
 * setup was called. They also check which message GameCore records for each ad callback.
 */
package com.zenvito.earntodie3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameCore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// IronSource setup, and its callbacks reaching the game core.
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    @Before
    public void setUp()
    {
        IronSourceHelper.Init(Robolectric.buildActivity(AppActivity.class).setup().get(), "appKey");
    }

    @Test
    public void initAndInterstitialCallbacks()
    {
        assertTrue(IronSource.rewardedVideoListener instanceof RewardedListener);
        assertTrue(IronSource.interstitialListener instanceof InterstitialListener);
        // Setup order: both listeners, then consent, then one init per ad unit, interstitial
        // first, and last an integration check with the game's package name.
        assertEquals(Arrays.asList("setRewardedVideoListener " + RewardedListener.class.getName(),
                "setInterstitialListener " + InterstitialListener.class.getName(), "setConsent true",
                "init appKey [INTERSTITIAL]", "init appKey [REWARDED_VIDEO]", "validateIntegration com.zenvito.earntodie3"),
                GameCore.messages("IronSource"));

        // Each callback becomes one message: the event name followed by its arguments. A failure
        // keeps only the error code, 509 here, and drops the text "No fill".
        IronSource.interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
        IronSource.interstitialListener.onInterstitialAdReady();
        assertEquals(Arrays.asList("on_interstitial_load_failed 509", "on_interstitial_ready"), GameCore.messages(GameCore.TAG));
    }

    @Test
    public void rewardedVideoCallbacks()
    {
        // A reward is reported with the placement name and amount, as "coins 50". A failed show
        // keeps only its code 520.
        IronSource.rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("coins", 50));
        IronSource.rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
        IronSource.rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(520, "No internet"));
        assertEquals(Arrays.asList("on_rewarded_video_rewarded coins 50", "on_rewarded_video_availability_changed false",
                "on_rewarded_video_show_failed 520"), GameCore.messages(GameCore.TAG));
    }
}
