// Stand-in for the IronSource SDK's integration check: the stand-in SDK is always complete.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper
{
    /**
     * Checks nothing; only logs.
     */
    public static void validateIntegration(Activity activity)
    {
        Log.i("IronSource", "validateIntegration " + activity.getPackageName());
    }
}
