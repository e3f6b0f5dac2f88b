// Stand-in for the game's C++ core: FlurryListener's native method.
package com.zenvito.earntodie3;

import org.cocos2dx.cpp.GameCore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FlurryListener.class)
public class ShadowFlurryListener
{
    @Implementation
    protected void on_session_started()
    {
        GameCore.call("on_session_started");
    }
}
