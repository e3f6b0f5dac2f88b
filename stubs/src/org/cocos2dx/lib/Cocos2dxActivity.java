// Stand-in for the cocos2d-x engine's activity: keeps the running activity, shows the game's GL view and hands
// activity results to the listeners added through Cocos2dxHelper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Cocos2dxActivity extends Activity
{
    private static Context sContext;

    public static Context getContext()
    {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.sOnActivityResultListeners)
            listener.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
