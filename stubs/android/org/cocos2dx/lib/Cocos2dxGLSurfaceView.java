/*
 * Stand-in for the cocos2d-x engine's GL view. It has no renderer and so no GL thread:
 * queued events run later, in order, on the main looper.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "Cocos2dxGLSurfaceView";

    private final Handler events = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
            int alphaSize, int depthSize, int stencilSize) {
        Log.i(TAG, "setEGLConfigChooser " + redSize + " " + greenSize + " " + blueSize
                + " " + alphaSize + " " + depthSize + " " + stencilSize);
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }

    @Override
    public void queueEvent(Runnable r) {
        Log.i(TAG, "queueEvent");
        events.post(r);
    }
}
