package com.zenvito.earntodie3;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Passes each IronSource interstitial callback to a native method of the same meaning.
 */
public class InterstitialListener implements com.ironsource.mediationsdk.sdk.InterstitialListener
{
    private native void on_interstitial_clicked();
    private native void on_interstitial_closed();
    private native void on_interstitial_load_failed(int errorCode);
    private native void on_interstitial_opened();
    private native void on_interstitial_ready();
    private native void on_interstitial_show_failed(int errorCode);
    private native void on_interstitial_show_succeed();

    /**
     * Invoked when the Interstitial Ad Unit is clicked.
     */
    public void onInterstitialAdClicked()
    {
        on_interstitial_clicked();
    }

    /**
     * Invoked when the interstitial ad closed.
     */
    public void onInterstitialAdClosed()
    {
        on_interstitial_closed();
    }

    /**
     * Invoked when loading the interstitial ad failed.
     */
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError)
    {
        // Only the numeric error code reaches native code; the error message is lost.
        on_interstitial_load_failed(ironSourceError.getErrorCode());
    }

    /**
     * Invoked when the interstitial ad opened.
     */
    public void onInterstitialAdOpened()
    {
        on_interstitial_opened();
    }

    /**
     * Invoked when the ad is ready to be shown after it's loaded.
     */
    public void onInterstitialAdReady()
    {
        on_interstitial_ready();
    }

    /**
     * Invoked when showing the Interstitial ad failed.
     */
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError)
    {
        // As with load failures, only the error code is passed on.
        on_interstitial_show_failed(ironSourceError.getErrorCode());
    }

    /**
     * Invoked after the Interstitial ad was successfully shown.
     */
    public void onInterstitialAdShowSucceeded()
    {
        on_interstitial_show_succeed();
    }
}
