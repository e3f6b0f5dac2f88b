/*
 * Collects parameters for one named AppsFlyer event and sends them in a single trackEvent call on
 * commit. The agent, context and name are fixed at construction.
 */
package com.zenvito.earntodie3;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class TrackEventState
{
    private final AppsFlyerLib agent;
    private final Context context;
    private final String eventName;
    private Map<String, Object> args;

    TrackEventState(AppsFlyerLib agent, Context context, String eventName)
    {
        this.agent = agent;
        this.context = context;
        this.eventName = eventName;
        args = new HashMap<String, Object>();
    }

    void addParameter(String key, Object value)
    {
        // A repeated key replaces its earlier value.
        args.put(key, value);
    }

    void commit()
    {
        // Each call sends the current map again, so committing twice records the event twice.
        agent.trackEvent(context, eventName, args);
    }
}
