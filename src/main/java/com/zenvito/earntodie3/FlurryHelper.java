/*
 * Builds one Flurry event at a time in static state. A begin method records the identifier, a
 * fresh parameter map and which of three kinds the event is (plain, timed start, timed end).
 * addParameter adds entries only while that transaction is open, and commitEvent sends the event
 * according to its kind and then closes the transaction. Init builds the Flurry agent with a
 * FlurryListener and clears all flags, so a begin call is needed before anything is recorded.
 */
package com.zenvito.earntodie3;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.HashMap;

public class FlurryHelper
{
    private static HashMap<String, String> m_arguments;
    private static boolean m_transactionBegin;
    private static boolean m_simpleEvent;
    private static boolean m_startTimedEvent;
    private static boolean m_endTimedEvent;
    private static String m_identifier;
    /**
     * 300000 ms passed to withContinueSessionMillis, that is 5 minutes.
     */
    private static final int FIVE_MINUTES = 300000;

    public static void addParameter(String key, String value)
    {
        // m_arguments stays null until the first begin call; the flag check keeps this put from
        // reaching it.
        if (m_transactionBegin) m_arguments.put(key, value);
    }

    public static void beginEndTimedEvent(String identifier)
    {
        m_identifier = identifier;
        m_arguments = new HashMap<String, String>();
        m_transactionBegin = true;
        m_simpleEvent = false;
        m_startTimedEvent = false;
        m_endTimedEvent = true;
    }

    public static void beginEvent(String identifier)
    {
        m_identifier = identifier;
        m_arguments = new HashMap<String, String>();
        m_transactionBegin = true;
        m_simpleEvent = true;
        m_startTimedEvent = false;
        m_endTimedEvent = false;
    }

    public static void beginStartTimedEvent(String identifier)
    {
        m_identifier = identifier;
        m_arguments = new HashMap<String, String>();
        m_transactionBegin = true;
        m_simpleEvent = false;
        m_startTimedEvent = true;
        m_endTimedEvent = false;
    }

    public static FlurryEventRecordStatus commitEvent()
    {
        // Returned unchanged when no transaction is open.
        FlurryEventRecordStatus flurryEventStatus = FlurryEventRecordStatus.kFlurryEventFailed;
        if (m_transactionBegin)
        {
            // Each begin method sets exactly one kind flag, so only one of these branches runs.
            if (m_simpleEvent) flurryEventStatus = FlurryAgent.logEvent(m_identifier, m_arguments);
            if (m_startTimedEvent) flurryEventStatus = FlurryAgent.logEvent(m_identifier, m_arguments, true);
            if (m_endTimedEvent)
            {
                FlurryAgent.endTimedEvent(m_identifier, m_arguments);
                // endTimedEvent gives no status here, so success is assumed.
                flurryEventStatus = FlurryEventRecordStatus.kFlurryEventRecorded;
            }
        }
        // Closed whether or not anything was sent, so a repeated commit returns failed.
        m_transactionBegin = false;
        return flurryEventStatus;
    }

    public static void Init(Activity context, String apiKey)
    {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withListener(new FlurryListener())
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(FIVE_MINUTES)
                .withLogLevel(Log.VERBOSE)
                .build(context, apiKey);
        m_transactionBegin = false;
        m_simpleEvent = false;
        m_startTimedEvent = false;
        m_endTimedEvent = false;
    }
}
