/*
 * Static wrapper around one AppsFlyerLib instance and one Activity, both set by Init, which must
 * run before any other method or they reach null fields. Events are sent either at once through
 * the track methods or in steps: startTrackEvent opens a TrackEventState, addParameter fills it,
 * and commitTrackEvent sends it and closes it. At most one step-built event is open at a time.
 */
package com.zenvito.earntodie3;

import android.app.Activity;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerHelper
{
    private static AppsFlyerLib agent;
    private static Activity context;
    private static TrackEventState trackState;
    /**
     * Passed to setMinTimeBetweenSessions; 300 matches the name only if the unit is seconds, while
     * FlurryHelper uses 300000 in milliseconds for the same span.
     */
    private static final int FIVE_MINUTES = 300;

    public static void Init(Activity activity, String devKey)
    {
        agent = AppsFlyerLib.getInstance();
        context = activity;
        agent.setDebugLog(true);
        agent.setMinTimeBetweenSessions(FIVE_MINUTES);
        agent.startTracking(context.getApplication(), devKey);
    }

    static void addParameter(String key, int value)
    {
        // Parameters added when no event is open are dropped without notice.
        if (trackState != null) trackState.addParameter(key, value);
    }

    static void addParameter(String key, String value)
    {
        if (trackState != null) trackState.addParameter(key, value);
    }

    static void commitTrackEvent()
    {
        if (trackState != null) trackState.commit();
        // Cleared in all cases, so a second commit without a new start sends nothing.
        trackState = null;
    }

    static void startTrackEvent(String name)
    {
        // Replaces any event not yet committed, and its parameters are lost.
        trackState = new TrackEventState(agent, context, name);
    }

    static void trackAchievement()
    {
        agent.trackEvent(context, AFInAppEventType.ACHIEVEMENT_UNLOCKED, null);
    }

    static void trackEvent(String eventStr)
    {
        agent.trackEvent(context, eventStr, null);
    }

    static void trackLevel(int level)
    {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AFInAppEventParameterName.LEVEL, level);
        agent.trackEvent(context, AFInAppEventType.LEVEL_ACHIEVED, eventValues);
    }

    /**
     * The revenue string is sent both as revenue and as price, with quantity fixed at 1, so one
     * call records one unit at that price.
     */
    static void trackPurchase(String revenue, String currency, String contentId)
    {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AFInAppEventParameterName.REVENUE, revenue);
        eventValues.put(AFInAppEventParameterName.CURRENCY,currency);
        eventValues.put(AFInAppEventParameterName.QUANTITY, 1);
        eventValues.put(AFInAppEventParameterName.PRICE, revenue);
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, contentId);
        agent.trackEvent(context, AFInAppEventType.PURCHASE, eventValues);
    }

    static void trackTutorial()
    {
        agent.trackEvent(context, AFInAppEventType.TUTORIAL_COMPLETION, null);
    }
}
