// Stand-in for the game's C++ core: AndroidUtils' native method.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidUtils.class)
public class ShadowAndroidUtils
{
    @Implementation
    protected static void native_permission_checked_callback(boolean granted)
    {
        GameCore.call("native_permission_checked_callback", granted);
    }
}
