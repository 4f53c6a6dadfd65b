/*
 * Launches the game: sets the engine's GL view as the content, hands the activity to Platform,
 * then forwards resume, pause and destroy to it.
 */
package com.evdalin.dhzsj.huawei;

import android.app.Activity;
import android.os.Bundle;

import com.game.platform.Platform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The launcher: the engine's view, then the platform layer, which gets the lifecycle calls. */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
        Platform.initPlatform(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Platform.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Platform.onPause();
    }

    @Override
    protected void onDestroy() {
        // Platform is told before the activity itself finishes being destroyed.
        Platform.onDestroy();
        super.onDestroy();
    }
}
