package com.zenvito.earntodie3;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Every callback here is empty, so rewarded video events never reach the native methods declared
 * below.
 */
public class RewardedListener implements RewardedVideoListener
{
    /**
     * Declared for native code but called from nowhere in this class.
     */
    private native void on_rewarded_video_availability_changed(boolean availability);
    private native void on_rewarded_video_clicked();
    private native void on_rewarded_video_closed();
    private native void on_rewarded_video_ended();
    private native void on_rewarded_video_opened();
    private native void on_rewarded_video_rewarded(String name, int amount);
    private native void on_rewarded_video_show_failed(int errCode);
    private native void on_rewarded_video_started();

    /**
     * Invoked when the RewardedVideo ad view is about to be closed.
     */
    public void onRewardedVideoAdClosed()
    {
    }

    /**
     * Invoked when there is a change in the ad availability status.
     * @param availability true when rewarded videos are available, false otherwise.
     */
    public void onRewardedVideoAvailabilityChanged(boolean availability)
    {
    }

    /**
     * Invoked when the video ad starts playing.
     */
    public void onRewardedVideoAdStarted()
    {
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    public void onRewardedVideoAdEnded()
    {
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     * @param placement the Placement the user completed a video from.
     */
    public void onRewardedVideoAdRewarded(Placement placement)
    {
    }

    /**
     * Invoked when showing a rewarded video has failed.
     */
    public void onRewardedVideoAdShowFailed(IronSourceError error)
    {
    }

    /**
     * Invoked when the RewardedVideo ad view is about to be opened.
     */
    public void onRewardedVideoAdOpened()
    {
    }

    /**
     * Invoked when the user clicks on the RewardedVideo ad.
     * @param placement the Placement the user clicked from.
     */
    public void onRewardedVideoAdClicked(Placement placement)
    {
    }
}
