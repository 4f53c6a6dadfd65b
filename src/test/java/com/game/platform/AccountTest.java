package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.opensdk.OpenSDK;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AccountTest extends AppTest {

    @Test
    public void loginAnswersTokenAndShowsBuoy() {
        Platform.login(7);
        idle();
        List<String> lua = logs(Cocos2dxLuaJavaBridge.TAG);
        // The token is the stub's random UUID, 36 hex digits and dashes, so only its form is
        // checked.
        assertTrue(lua.get(0), lua.get(0).matches("call 7 success\\|[-0-9a-f]{36}"));
        assertEquals("release 7", lua.get(1));
        assertEquals(Arrays.asList("showSmallWindow"), logs(BuoyOpenSDK.TAG));
    }

    @Test
    public void failedLoginAnswersFail() {
        OpenSDK.setSignInFails(true);
        // The finally puts successful sign-ins back even if login throws, since OpenSDK keeps the
        // setting in a static field that later tests would see.
        try {
            Platform.login(8);
        } finally {
            OpenSDK.setSignInFails(false);
        }
        idle();
        assertEquals(Arrays.asList("call 8 fail", "release 8"), logs(Cocos2dxLuaJavaBridge.TAG));
        // A failed sign-in shows no buoy.
        assertTrue(logs(BuoyOpenSDK.TAG).isEmpty());
    }

    @Test
    public void switchAccountAndLogoutStoreTheHandleForTheNextAnswer() {
        Platform.switchAccount(3);
        // recallLua answers whichever handle was stored last: 3 gets "a", then logout stores 4,
        // which gets "b".
        Platform.recallLua("a");
        Platform.logout(4);
        Platform.recallLua("b");
        idle();
        assertEquals(Arrays.asList("call 3 a", "release 3", "call 4 b", "release 4"), logs(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void changeAccountTipButtonCallsLuaSwitchAccount() {
        Platform.changeAccountTip();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The button passes an empty string to the Lua global switchAccount, hence the trailing
        // space in the report.
        assertEquals(Arrays.asList("global switchAccount "), logs(Cocos2dxLuaJavaBridge.TAG));
    }

    @Test
    public void buoyFollowsLifecycleOnlyAfterLogin() {
        app.pause().resume();
        // Before login, pausing and resuming the activity touches no buoy.
        assertTrue(logs(BuoyOpenSDK.TAG).isEmpty());
        Platform.login(1);
        // Clearing drops login's own reports so only the lifecycle's remain.
        ShadowLog.clear();
        app.pause().resume();
        // Pause hides both windows; resume shows the small one again.
        assertEquals(Arrays.asList("hideSmallWindow", "hideBigWindow", "showSmallWindow"), logs(BuoyOpenSDK.TAG));
        assertEquals(Arrays.asList("onPause", "onResume"), logs(TalkingDataGA.TAG));
    }
}
