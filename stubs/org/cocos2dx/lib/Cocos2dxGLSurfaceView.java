/*
 * Stand-in for the Cocos2d-x engine's GL view: it renders nothing. The event queue of the GL
 * thread is the view's looper, so queued events run in order on the thread that created it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView instance;
    private final Handler glThread;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        glThread = new Handler(context.getMainLooper());
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void queueEvent(Runnable event) {
        glThread.post(event);
    }
}
