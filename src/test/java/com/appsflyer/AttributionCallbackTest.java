/*
 * Each test builds the callback directly, from a baseline attribution map and a weak reference to
 * a built AppActivity. A recording listener is assigned to AppsFlyerLib.ˋॱ before the callback's
 * entry points are called. Outcomes are read back from the "appsflyer-data" preferences under
 * "deeplinkAttribution" and from the list of recorded arguments.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The SDK's attribution callback merges, stores and forwards the data.
@RunWith(RobolectricTestRunner.class)
public class AttributionCallbackTest
{
    private AppActivity activity;
    /**
     * Baseline attribution handed to each callback. Its campaign "old" is what the received data
     * overrides in the merge test.
     */
    private final Map<String, String> attribution = new HashMap<String, String>();
    private final List<Object> reported = new ArrayList<Object>();

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        attribution.put("media_source", "ads");
        attribution.put("campaign", "old");
        // Each map is copied when recorded, so a later change by the caller cannot alter what the
        // assertions compare.
        AppsFlyerLib.ˋॱ = new AppsFlyerConversionListener()
        {
            public void onAppOpenAttribution(Map<String, String> data)
            {
                reported.add(new HashMap<String, String>(data));
            }

            public void onAttributionFailure(String errorMessage)
            {
                reported.add(errorMessage);
            }
        };
    }

    private AppsFlyerLib$4 callback()
    {
        // A new callback on each call, holding the activity only through a WeakReference.
        return new AppsFlyerLib$4(AppsFlyerLib.getInstance(), attribution, new WeakReference<AppActivity>(activity));
    }

    private SharedPreferences preferences()
    {
        return activity.getSharedPreferences("appsflyer-data", 0);
    }

    @Test
    public void receivedDataIsMergedStoredAndForwarded() throws Exception
    {
        Map<String, String> received = new HashMap<String, String>();
        received.put("campaign", "new");
        received.put("link", "game://garage");
        callback().ˎ(received);

        JSONObject stored = new JSONObject(preferences().getString("deeplinkAttribution", null));
        // Three keys result: link and campaign from the received map, and media_source from the
        // baseline. The received campaign "new" replaces "old".
        assertEquals(3, stored.length());
        assertEquals("game://garage", stored.getString("link"));
        assertEquals("new", stored.getString("campaign"));
        assertEquals("ads", stored.getString("media_source"));
        // The listener is expected to receive the baseline map, not the merged one.
        assertEquals(attribution, reported.get(0));
    }

    @Test
    public void failureIsStoredAndReportedOnlyToAListener() throws Exception
    {
        // With no listener assigned, the failure path must leave the preferences without a
        // "deeplinkAttribution" entry.
        AppsFlyerLib.ˋॱ = null;
        callback().ॱ("timeout");
        assertFalse(preferences().contains("deeplinkAttribution"));

        // setUp assigns the listener again. The same failure then stores the baseline, whose
        // campaign is "old", and forwards the message "timeout".
        setUp();
        callback().ॱ("timeout");
        assertEquals("old", new JSONObject(preferences().getString("deeplinkAttribution", null)).getString("campaign"));
        assertEquals("timeout", reported.get(0));
    }
}
