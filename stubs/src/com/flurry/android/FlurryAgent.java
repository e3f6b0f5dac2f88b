// Stand-in for the Flurry analytics SDK: build starts a session; events are logged and recorded only inside one.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent
{
    private static final String TAG = "Flurry";
    private static String sSessionKey;

    public static class Builder
    {
        private FlurryAgentListener mListener;

        /**
         * withLogEnabled, withCaptureUncaughtExceptions, withContinueSessionMillis and
         * withLogLevel ignore their arguments here, though the Flurry SDK applies each.
         */
        public Builder withLogEnabled(boolean enabled)
        {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener)
        {
            mListener = listener;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture)
        {
            return this;
        }

        public Builder withContinueSessionMillis(long millis)
        {
            return this;
        }

        public Builder withLogLevel(int level)
        {
            return this;
        }

        public void build(Context context, String apiKey)
        {
            sSessionKey = apiKey;
            Log.i(TAG, "session started " + apiKey);
            if (mListener != null)
                mListener.onSessionStarted();
        }
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters)
    {
        return logEvent(eventId, parameters, false);
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters, boolean timed)
    {
        if (sSessionKey == null)
            return FlurryEventRecordStatus.kFlurryEventFailed;
        Log.i(TAG, (timed ? "timed event " : "event ") + eventId + " " + new TreeMap<String, String>(parameters));
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters)
    {
        if (sSessionKey != null)
            Log.i(TAG, "end timed event " + eventId + " " + new TreeMap<String, String>(parameters));
    }
}
