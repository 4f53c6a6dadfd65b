package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdalin.dhzsj.huawei.AppActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its launcher does; the stand-ins' reports are read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<AppActivity> app;

    @Before
    public void start() throws Exception {
        resetPlatform("_loginSucc", false);
        resetPlatform("_mAccount", null);
        resetPlatform("_luaFunc", 0);
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs what is queued for the GL thread and the UI thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Platform's state lives as long as the test JVM; this puts a field back to its start value. */
    private static void resetPlatform(String field, Object value) throws Exception {
        java.lang.reflect.Field f = Platform.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
