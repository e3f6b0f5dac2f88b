// Stand-in for the cocos2d-x engine's helper: the activity result listeners that Cocos2dxActivity calls.
package org.cocos2dx.lib;

import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper
{
    static final Set<PreferenceManager.OnActivityResultListener> sOnActivityResultListeners = new LinkedHashSet<PreferenceManager.OnActivityResultListener>();

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener)
    {
        sOnActivityResultListeners.add(listener);
    }
}
