// Stand-in for the AppsFlyer SDK's entry point: keeps and logs the tracking key and each event with its values,
// and holds what the SDK's attribution callback (AppsFlyerLib$4) calls. It has no nested class, so that no
// class of javac's is named AppsFlyerLib$4.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib
{
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();
    static AppsFlyerConversionListener ˋॱ;

    public static AppsFlyerLib getInstance()
    {
        return sInstance;
    }

    public void setDebugLog(boolean enabled)
    {
        Log.i(TAG, "setDebugLog " + enabled);
    }

    public void setMinTimeBetweenSessions(int seconds)
    {
        Log.i(TAG, "setMinTimeBetweenSessions " + seconds);
    }

    public void startTracking(Application application, String devKey)
    {
        // Nothing is sent: the key is only logged, where the SDK starts tracking sessions.
        Log.i(TAG, "startTracking " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues)
    {
        Log.i(TAG, "trackEvent " + eventName + " " + (eventValues == null ? "{}" : new TreeMap<String, Object>(eventValues)));
    }

    // Stores a value in the SDK's preferences
    static void ˏ(Context context, String key, String value)
    {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // Forwards attribution data to the registered conversion listener
    static void access$8400(Map map)
    {
        if (ˋॱ != null)
            ˋॱ.onAppOpenAttribution(map);
    }
}
