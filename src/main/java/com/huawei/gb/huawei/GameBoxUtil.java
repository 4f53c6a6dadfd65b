/*
 * Builds and starts a Huawei in-app payment for one order. pay puts the order fields and the
 * configured application and payer IDs into a map, turns it into a sign string, and RSA-signs that
 * string with the private key from PlatformConfig. It then copies the same values into a request
 * map, adds the signature and fixed display options, and hands that map and the caller's handler
 * to MobileSecurePayHelper. startPay only forwards to pay.
 */
package com.huawei.gb.huawei;

import android.app.Activity;

import com.android.huawei.pay.plugin.IHuaweiPay;
import com.android.huawei.pay.plugin.IPayHandler;
import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.game.platform.PlatformConfig;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;

import java.util.HashMap;
import java.util.Map;

public class GameBoxUtil {

    public static final String TAG = GameBoxUtil.class.getSimpleName();

    /**
     * The signed map and the request map both use these keys, so each signed field appears under
     * the same key in both.
     */
    public interface PayParams {
        String APPLICATION_ID = "applicationID";
        String NOTIFY_URL = "notifyUrl";
        String AMOUNT = "amount";
        String PRODUCT_NAME = "productName";
        String REQUEST_ID = "requestId";
        String SIGN = "sign";
        String PRODUCT_DESC = "productDesc";
        String SDK_CHANNEL = "sdkChannel";
        String URL_VER = "urlver";
        String USER_ID = "userID";
        String USER_NAME = "userName";
        String SHOW_LOG = "showLog";
        String SCREEN_ORIENT = "screentOrient";
        String SERVICE_CATALOG = "serviceCatalog";
    }

    public static void pay(Activity activity, String price, String productName, String productDesc, String requestId, IPayHandler handler) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put(PayParams.USER_ID, PlatformConfig.PAY_ID);
        keyValues.put(PayParams.APPLICATION_ID, PlatformConfig.APP_ID);
        keyValues.put(PayParams.AMOUNT, price);// 购买商品金额
        keyValues.put(PayParams.PRODUCT_NAME, productName);// 商品信息
        keyValues.put(PayParams.PRODUCT_DESC, productDesc);
        keyValues.put(PayParams.REQUEST_ID, requestId);// 订单号

        // Only the six entries in keyValues go into the sign string. The user name, catalog, log
        // and orientation entries added to params later are not covered by the signature.
        String noSign = HuaweiPayUtil.getSignData(keyValues);
        DebugConfig.d("startPay","签名参数noSign："+noSign);
        String sign = Rsa.sign(noSign, PlatformConfig.PAY_RSA_PRIVATE);
        DebugConfig.d("startPay","签名： "+sign);
        // 在请求参数中加入签名
        Map<String, Object> params = new HashMap<>();
        params.put(PayParams.AMOUNT, price);// 购买商品金额
        params.put(PayParams.PRODUCT_NAME, productName);// 商品信息
        params.put(PayParams.REQUEST_ID, requestId);// 订单号
        params.put(PayParams.PRODUCT_DESC, productDesc);
        params.put(PayParams.USER_NAME, "示例商户");
        params.put(PayParams.APPLICATION_ID, PlatformConfig.APP_ID);
        params.put(PayParams.USER_ID, PlatformConfig.PAY_ID);
        params.put(PayParams.SIGN, sign);
        params.put(PayParams.SERVICE_CATALOG, "X6");
        // The values here include a Boolean and an Integer, which is why params is a Map<String,
        // Object> while the signed map holds only strings.
        params.put(PayParams.SHOW_LOG, true);
        params.put(PayParams.SCREEN_ORIENT, 1);
        DebugConfig.d("startPay","支付请求参数 : "+params.toString());
        IHuaweiPay payHelper = new MobileSecurePayHelper();
        payHelper.startPay(activity, params, handler);

    }

    public static void startPay(Activity activity, String price, String productName, String productDesc, String requestId, IPayHandler handler) {
        pay(activity, price, productName, productDesc, requestId, handler);
    }
}
