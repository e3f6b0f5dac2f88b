/*
 * Builds AppActivity through its full Robolectric lifecycle and checks that it becomes
 * Cocos2dxActivity's context and that ScheduledNotification.ApplicationInForeground follows pause
 * and resume.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The README's start command: the launcher activity starts and tracks the foreground.
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void appActivityStartsAndTracksTheForeground()
    {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(controller.get(), Cocos2dxActivity.getContext());
        assertTrue(ScheduledNotification.ApplicationInForeground);
        // Pausing alone clears the flag and resuming sets it again, with no stop or start in
        // between.
        controller.pause();
        assertFalse(ScheduledNotification.ApplicationInForeground);
        controller.resume();
        assertTrue(ScheduledNotification.ApplicationInForeground);
    }
}
