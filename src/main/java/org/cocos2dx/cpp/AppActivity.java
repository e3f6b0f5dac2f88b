/*
 * Keeps ScheduledNotification.ApplicationInForeground true from onResume until onPause, so other
 * code can tell whether the game is showing.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
    @Override
    protected void onResume()
    {
        super.onResume();
        ScheduledNotification.ApplicationInForeground = true;
    }

    @Override
    protected void onPause()
    {
        ScheduledNotification.ApplicationInForeground = false;
        super.onPause();
    }
}
