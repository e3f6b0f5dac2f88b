/*
 * Sets up IronSource ads. It registers the rewarded video and interstitial listeners that pass
 * events on to native code, grants consent, initializes each ad unit in its own call with the same
 * app key, and then runs the integration check.
 */
package com.zenvito.earntodie3;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

public class IronSourceHelper
{
    public static void Init(Activity context, String appKey)
    {
        IronSource.setRewardedVideoListener(new RewardedListener());
        IronSource.setInterstitialListener(new InterstitialListener());
        IronSource.setConsent(true);
        IronSource.init(context, appKey, IronSource.AD_UNIT.INTERSTITIAL );
        IronSource.init(context, appKey, IronSource.AD_UNIT.REWARDED_VIDEO );
        IntegrationHelper.validateIntegration(context);
    }
}
