// Stand-in for the game's C++ core: InterstitialListener's native methods.
package com.zenvito.earntodie3;

import org.cocos2dx.cpp.GameCore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these instead of the native methods, so each call only logs a GameCore line.
 */
@Implements(InterstitialListener.class)
public class ShadowInterstitialListener
{
    @Implementation
    protected void on_interstitial_clicked()
    {
        GameCore.call("on_interstitial_clicked");
    }

    @Implementation
    protected void on_interstitial_closed()
    {
        GameCore.call("on_interstitial_closed");
    }

    @Implementation
    protected void on_interstitial_load_failed(int errorCode)
    {
        GameCore.call("on_interstitial_load_failed", errorCode);
    }

    @Implementation
    protected void on_interstitial_opened()
    {
        GameCore.call("on_interstitial_opened");
    }

    @Implementation
    protected void on_interstitial_ready()
    {
        GameCore.call("on_interstitial_ready");
    }

    @Implementation
    protected void on_interstitial_show_failed(int errorCode)
    {
        GameCore.call("on_interstitial_show_failed", errorCode);
    }

    @Implementation
    protected void on_interstitial_show_succeed()
    {
        GameCore.call("on_interstitial_show_succeed");
    }
}
