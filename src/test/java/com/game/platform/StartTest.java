/*
 * Checks that launching the activity keeps the expected package name and initializes TalkingData
 * game analytics, AppCpa and the Huawei sign-in SDK with the ids from PlatformConfig and the
 * channel hw.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.opensdk.OpenSDK;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launchInitializesTalkingDataAndHuaweiSdk() {
        assertEquals("com.evdalin.dhzsj.huawei", app.get().getPackageName());
        assertTrue(logs(TalkingDataGA.TAG).contains("init " + PlatformConfig.gameId + " hw"));
        assertTrue(logs(TalkingDataAppCpa.TAG).contains("init " + PlatformConfig.adId + " hw"));
        assertTrue(logs(OpenSDK.TAG).contains(
                "init " + PlatformConfig.APP_ID + " " + PlatformConfig.PAY_ID + " " + PlatformConfig.float_privateKey));
    }
}
