// Stand-in for the cocos2d-x engine's GL view; the game's renderer is not here.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context)
    {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance()
    {
        return sInstance;
    }
}
