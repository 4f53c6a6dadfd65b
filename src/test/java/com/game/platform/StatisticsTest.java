/*
 * Tests how Platform's statistics calls map onto TalkingData events, read from the log after the
 * launch's own reports are cleared. It also checks that the account set by gameLogin feeds later
 * orders and level changes, and that exitGame leaves the stored Lua handle alone.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StatisticsTest extends AppTest {

    @Before
    public void clearStartLogs() {
        ShadowLog.clear();
    }

    @Test
    public void createRoleReachesAppCpa() {
        Platform.createRole("hero");
        assertEquals(Arrays.asList("onCreateRole hero"), logs(TalkingDataAppCpa.TAG));
    }

    @Test
    public void guanKaStates() {
        // State 3 is expected to log nothing: only 0, 1 and 2 give begin, completed and failed.
        for (int state = 0; state <= 3; state++) {
            Platform.guanKaTongJi("m" + state, state);
        }
        assertEquals(Arrays.asList("onBegin m0", "onCompleted m1", "onFailed m2 fail"), logs(TalkingDataGA.TAG));
    }

    @Test
    public void jinBiAmounts() {
        // A positive amount is a reward; zero or negative is a purchase of one item at the
        // absolute value, so -30 reports 30.0 and 0 reports 0.0.
        Platform.jinBiTongJi("quest", 50);
        Platform.jinBiTongJi("shop", -30);
        Platform.jinBiTongJi("gift", 0);
        assertEquals(Arrays.asList("onReward 50.0 quest", "onPurchase shop 1 30.0", "onPurchase gift 1 0.0"),
                logs(TalkingDataGA.TAG));
    }

    @Test
    public void gameLoginSetsAccountAndRoleOfLaterOrders() {
        Platform.gameLogin("r1", "Ann", 5, "s1");
        // Gender UNKNOW and age 20 come out the same whatever the arguments.
        assertEquals(Arrays.asList("setAccount r1", "account r1 type REGISTERED", "account r1 name Ann",
                "account r1 level 5", "account r1 gender UNKNOW", "account r1 age 20", "account r1 server s1"),
                logs(TalkingDataGA.TAG));
        Platform.pay(2, "o3", 1, "gem");
        // The order carries role id r1, and the price 1 is reported as 100.
        assertEquals(Arrays.asList("onLogin r1", "onPlaceOrder r1 o3 1 CNY [gem gem 100 x1]"), logs(TalkingDataAppCpa.TAG));
    }

    @Test
    public void userUpLvChangesLevelOnlyAfterGameLogin() {
        Platform.userUpLv("9");
        assertTrue(logs(TalkingDataGA.TAG).isEmpty());
        Platform.gameLogin("r2", "Bo", 1, "s1");
        Platform.userUpLv("9");
        // Index 7 is the first report after gameLogin's seven.
        assertEquals("account r2 level 9", logs(TalkingDataGA.TAG).get(7));
    }

    @Test
    public void exitGameNeitherStoresNorAnswersTheHandle() {
        Platform.switchAccount(3);
        // exitGame with handle 4 neither answers it nor replaces handle 3, which recallLua then
        // answers.
        Platform.exitGame(4);
        idle();
        assertTrue(logs(Cocos2dxLuaJavaBridge.TAG).isEmpty());
        Platform.recallLua("x");
        idle();
        assertEquals(Arrays.asList("call 3 x", "release 3"), logs(Cocos2dxLuaJavaBridge.TAG));
    }
}
