// Stand-in for the IronSource ads SDK: keeps the listeners it is given and logs them, the consent and the ad units.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/**
 * init and setConsent only log, and this class never calls the stored listeners, so no ad loads,
 * shows or rewards, unlike IronSource.
 */
public class IronSource
{
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    public static RewardedVideoListener rewardedVideoListener;
    public static InterstitialListener interstitialListener;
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
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
    }
}
