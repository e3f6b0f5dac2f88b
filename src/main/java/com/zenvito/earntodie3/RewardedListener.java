package com.zenvito.earntodie3;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Passes each IronSource rewarded video callback to a native method of the same meaning.
 */
public class RewardedListener implements RewardedVideoListener
{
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
        on_rewarded_video_closed();
    }

    /**
     * Invoked when there is a change in the ad availability status.
     * @param availability true when rewarded videos are available, false otherwise.
     */
    public void onRewardedVideoAvailabilityChanged(boolean availability)
    {
        on_rewarded_video_availability_changed(availability);
    }

    /**
     * Invoked when the video ad starts playing.
     */
    public void onRewardedVideoAdStarted()
    {
        on_rewarded_video_started();
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    public void onRewardedVideoAdEnded()
    {
        on_rewarded_video_ended();
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     * @param placement the Placement the user completed a video from.
     */
    public void onRewardedVideoAdRewarded(Placement placement)
    {
        on_rewarded_video_rewarded(placement.getRewardName(), placement.getRewardAmount());
    }

    /**
     * Invoked when showing a rewarded video has failed.
     */
    public void onRewardedVideoAdShowFailed(IronSourceError error)
    {
        on_rewarded_video_show_failed(error.getErrorCode());
    }

    /**
     * Invoked when the RewardedVideo ad view is about to be opened.
     */
    public void onRewardedVideoAdOpened()
    {
        on_rewarded_video_opened();
    }

    /**
     * Invoked when the user clicks on the RewardedVideo ad.
     * @param placement the Placement the user clicked from.
     */
    public void onRewardedVideoAdClicked(Placement placement)
    {
        on_rewarded_video_clicked();
    }
}
