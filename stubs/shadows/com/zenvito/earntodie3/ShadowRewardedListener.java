// Stand-in for the game's C++ core: RewardedListener's native methods.
package com.zenvito.earntodie3;

import org.cocos2dx.cpp.GameCore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these in place of the native methods: each call only logs a GameCore line, and
 * no C++ runs.
 */
@Implements(RewardedListener.class)
public class ShadowRewardedListener
{
    @Implementation
    protected void on_rewarded_video_availability_changed(boolean availability)
    {
        GameCore.call("on_rewarded_video_availability_changed", availability);
    }

    @Implementation
    protected void on_rewarded_video_clicked()
    {
        GameCore.call("on_rewarded_video_clicked");
    }

    @Implementation
    protected void on_rewarded_video_closed()
    {
        GameCore.call("on_rewarded_video_closed");
    }

    @Implementation
    protected void on_rewarded_video_ended()
    {
        GameCore.call("on_rewarded_video_ended");
    }

    @Implementation
    protected void on_rewarded_video_opened()
    {
        GameCore.call("on_rewarded_video_opened");
    }

    @Implementation
    protected void on_rewarded_video_rewarded(String name, int amount)
    {
        GameCore.call("on_rewarded_video_rewarded", name, amount);
    }

    @Implementation
    protected void on_rewarded_video_show_failed(int errCode)
    {
        GameCore.call("on_rewarded_video_show_failed", errCode);
    }

    @Implementation
    protected void on_rewarded_video_started()
    {
        GameCore.call("on_rewarded_video_started");
    }
}
