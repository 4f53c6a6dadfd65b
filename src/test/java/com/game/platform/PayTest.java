/*
 * Tests paying through Platform with a fresh RSA key pair per test, the pay plugin stub answering
 * later on the UI thread. One test checks the signed request and the stub's default unpaid answer;
 * the other walks one paid answer through a good signature, a broken one and a timeout code,
 * checking the toast, the Lua answer and the TalkingData events each time.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TalkingDataGA;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    @Before
    public void keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // Each test stores a new key pair in PlatformConfig, so the request's signature can be
        // verified below with the public half.
        PlatformConfig.PAY_RSA_PRIVATE = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);
        PlatformConfig.PAY_RSA_PUBLIC = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Test
    public void payRequestIsSignedAndUnpaidAnswerFails() {
        Platform.pay(9, "o1", 6, "gem");
        idle();
        List<String> request = logs("startPay");
        // Fields are sorted by key as key=value pairs joined by '&', with the price written as
        // 6.00.
        String signed = "amount=6.00&applicationID=" + PlatformConfig.APP_ID
                + "&productDesc=gem&productName=gem&requestId=o1&userID=" + PlatformConfig.PAY_ID;
        // Reports under the tag startPay give the signed string first and the signature second,
        // each after a fixed prefix that is cut off before verifying.
        assertEquals("签名参数noSign：" + signed, request.get(0));
        assertTrue(Rsa.doCheck(signed, request.get(1).substring("签名： ".length()), PlatformConfig.PAY_RSA_PUBLIC));
        assertEquals("支付未成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("call 9 fail", "release 9"), logs(Cocos2dxLuaJavaBridge.TAG));
        assertTrue(logs(TalkingDataGA.TAG).contains("onChargeRequest o1 gem 6.0 RMB 100.0 AliPay"));
        // get(1) skips the AppCpa init from launch; the item price is in hundredths, so 6 becomes
        // 600.
        assertTrue(logs(TalkingDataAppCpa.TAG).get(1).matches("onPlaceOrder .* o1 6 CNY \\[gem gem 600 x1]"));
    }

    /** Pays 3 for order o2 through tdPay with the plugin's answer; returns the toast. */
    private String payWith(Map<String, String> answer) {
        // Clearing first lets each branch check only its own reports.
        ShadowLog.clear();
        // The stub uses this answer once, then falls back to unpaid.
        MobileSecurePayHelper.setNextAnswer(answer);
        Platform.tdPay(5, "o2", 3, 30, "coin");
        idle();
        assertTrue(logs(TalkingDataGA.TAG).contains("onChargeRequest o2 coin 3.0 RMB 30.0 AliPay"));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payResultBranches() {
        Map<String, String> paid = new HashMap<>();
        paid.put("errMsg", "success");
        paid.put("requestId", "o2");
        paid.put("amount", "3.00");
        // Only errMsg, requestId and amount are signed, as
        // "amount=3.00&errMsg=success&requestId=o2"; returnCode and sign are added after signing.
        String sign = Rsa.sign(HuaweiPayUtil.getSignData(paid), PlatformConfig.PAY_RSA_PRIVATE);
        paid.put("returnCode", "0");

        paid.put("sign", sign);
        assertEquals("支付成功！", payWith(paid));
        assertEquals(Arrays.asList("call 5 success", "release 5"), logs(Cocos2dxLuaJavaBridge.TAG));
        assertTrue(logs(TalkingDataGA.TAG).contains("onChargeSuccess o2"));
        // The paid 3 is reported in hundredths as 300.
        assertTrue(logs(TalkingDataAppCpa.TAG).get(1).matches("onOrderPaySucc .* o2 300 CNY AliPay"));

        // Changing amount after signing breaks the signature, so the plugin's success becomes a
        // failed check and Lua hears fail.
        paid.put("amount", "300.00");
        assertEquals("支付成功，但验签失败！", payWith(paid));
        assertEquals("call 5 fail", logs(Cocos2dxLuaJavaBridge.TAG).get(0));
        assertTrue(logs(TalkingDataGA.TAG).stream().noneMatch(event -> event.startsWith("onChargeSuccess")));

        // With returnCode 30002 the expected toast is the timeout one, and Lua again hears fail.
        paid.put("returnCode", "30002");
        assertEquals("支付结果查询超时！", payWith(paid));
        assertEquals("call 5 fail", logs(Cocos2dxLuaJavaBridge.TAG).get(0));
    }
}
