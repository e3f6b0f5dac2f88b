// Stand-in for the IronSource ads SDK: keeps and logs the listeners, consent and ad units it is given.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class IronSource
{
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    public static RewardedVideoListener rewardedVideoListener;
    public static InterstitialListener interstitialListener;
    public static final Set<AD_UNIT> initializedAdUnits = EnumSet.noneOf(AD_UNIT.class);
    private static final String TAG = "IronSource";

    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
        Log.i(TAG, "setRewardedVideoListener " + listener.getClass().getName());
    }

    public static void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
        Log.i(TAG, "setInterstitialListener " + listener.getClass().getName());
    }

    public static void setConsent(boolean consent)
    {
        Log.i(TAG, "setConsent " + consent);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits)
    {
        initializedAdUnits.addAll(Arrays.asList(adUnits));
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
    }
}
