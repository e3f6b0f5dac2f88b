// Stand-in for the game's C++ core: the shadows beside it log each native call, with its arguments, under TAG.
package org.cocos2dx.cpp;

import android.util.Log;

public class GameCore
{
    public static final String TAG = "GameCore";

    public static void call(String name, Object... args)
    {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args)
            line.append(' ').append(arg);
        Log.i(TAG, line.toString());
    }
}
