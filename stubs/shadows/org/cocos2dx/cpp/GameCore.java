// Stand-in for the game's C++ core: the shadows beside it log each native call, with its arguments, under TAG.
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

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

    // What was logged under a tag so far: the native calls under TAG, a stand-in's reports under its own
    public static List<String> messages(String tag)
    {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }
}
