/*
 * Relays Flurry's session-started callback to the native method on_session_started.
 */
package com.zenvito.earntodie3;

import com.flurry.android.FlurryAgentListener;

public class FlurryListener implements FlurryAgentListener
{
    private native void on_session_started();

    public void onSessionStarted()
    {
        on_session_started();
    }
}
