// Stand-in for the game's C++ core: GameServices' native methods; achievements are logged as id=progress.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native calls only become GameCore log lines here, never reaching C++.
 */
@Implements(GameServices.class)
public class ShadowGameServices
{
    @Implementation
    protected static void native_load_callback(GameServices.AchievementData data[])
    {
        Object[] achievements = new Object[data.length];
        for (int i = 0; i < data.length; i++)
            achievements[i] = data[i].id + "=" + data[i].progress;
        GameCore.call("native_load_callback", achievements);
    }

    @Implementation
    protected static void native_signin_callback()
    {
        GameCore.call("native_signin_callback");
    }
}
