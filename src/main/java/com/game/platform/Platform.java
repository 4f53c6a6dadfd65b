/*
 * Connects a Cocos2d-x Lua game to the Huawei login, pay and buoy SDKs and to TalkingData
 * analytics, all through static methods. Lua calls login, pay, switchAccount or logout with a Lua
 * function handle, and each of these stores it through setLuaFunc on the UI thread. SDK callbacks
 * later answer that handle through recallLua on the GL thread with "success|token", "success" or
 * "fail". All state is static and shared: the activity, the pending handle, the login flag that
 * controls the buoy window, and the order and role ids that link a pay request to its result
 * report. initPlatform or setCurrentActivity must set the activity before any method that uses it.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.android.huawei.pay.plugin.IPayHandler;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.inter.UserInfo;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;
import com.huawei.gb.huawei.GameBoxUtil;
import com.huawei.opensdk.OpenSDK;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Platform
{
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Set by initPlatform and setCurrentActivity; dialogs, UI-thread posts, toasts and SDK calls
	 * all use it, so it must be set first.
	 */
	private static Activity _gameActivity =  null;
	
	/**
	 * Handle of the Lua function waiting for a result; 0 means none is stored.
	 */
	private static int _luaFunc = 0;
	public static void setLuaFunc(int luaFunc)
	{
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		// A handle still stored was never answered: release it on the GL thread before it is replaced.
		final int oldFunc = _luaFunc;
		if (oldFunc != 0) {
			// The release is queued rather than run here because the callers run setLuaFunc on the
			// UI thread, while Lua bridge calls go to the GL thread.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				public void run() { Cocos2dxLuaJavaBridge.releaseLuaFunction(oldFunc); }
			});
		}
		_luaFunc = luaFunc;
	}
	// 在GL线程回调当前保存的lua函数，回调后释放
	public static void recallLua(final String data)
	{
		// Holds the handle and payload as fields, so the queued call uses the values that were
		// present when recallLua ran.
		class LuaRunnable implements Runnable
		{
			public int luaFunc;
			public String data;
			
			public LuaRunnable(int luaFunc, String data)
			{
	            this.luaFunc = luaFunc;
	            this.data = data;
			}
			public void run()
			{
				try {
					Log.e(TAG, "recallLua calling...luaFunc=" + luaFunc);
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run
		}//LuaRunnable;
		
		// The handle is read now, so a later setLuaFunc does not redirect a callback already
		// queued. The handle is released after one call and no longer stored, so each stored handle
		// is answered by at most one recallLua.
		LuaRunnable r = new LuaRunnable(_luaFunc, data);
		_luaFunc = 0;
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}
	
	/**
	 * Calls a Lua global by name on the GL thread; it needs no stored handle and releases nothing,
	 * so it can be called any number of times.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
	        @Override
	        public void run()
	        {
	        	try {
		           	Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
        	}
		});
	}
	/**
	 * The dialog cannot be cancelled, so its button is the only way out, and that button calls the
	 * Lua global switchAccount with an empty string.
	 */
	public static void changeAccountTip() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(_gameActivity);
		builder.setMessage("请重新登录游戏！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				javaCallLuaFunc("switchAccount","");
			}
		});
		builder.setCancelable(false);		
		builder.show();
	}
	/**
	 * Asks the activity to finish, then ends the process with status 0, so no code after this call
	 * runs.
	 */
	public static void destroyGame()
	{
		_gameActivity.finish();
		System.exit(0);
	}
	public static Activity getGameActivity() 
	{
		return _gameActivity;
	}
	/**
	 * Stores the activity, starts both TalkingData trackers, then initializes OpenSDK with a
	 * UserInfo callback that answers the stored Lua handle with the login result; an exception
	 * from init is only logged.
	 */
	public static void initPlatform(Activity gameActivity)
	{
		_gameActivity = gameActivity;	
		TalkingDataGA.init(_gameActivity, PlatformConfig.gameId, PlatformConfig.channelId);
		TalkingDataAppCpa.init(_gameActivity, PlatformConfig.adId, PlatformConfig.channelId);
		
		try {
			int retCode = OpenSDK.init(_gameActivity, PlatformConfig.APP_ID,
					PlatformConfig.PAY_ID, PlatformConfig.float_privateKey,
					new UserInfo() {

						@Override
						public void dealUserInfo(HashMap<String, String> userInfo) {
							
							// A null map and any loginStatus other than "1" both answer "fail".
							// For example, loginStatus "1" with accesstoken "abc" sends
							// "success|abc" to Lua.
							if (userInfo == null) {
								Log.e(TAG, "用户信息为null");
								recallLua("fail");
							} else if ("1".equals(userInfo.get("loginStatus")))
							{
								String token = userInfo.get("accesstoken");
								// Set before the buoy is shown, so that onResume and onPause later
								// know to show and hide it.
								_loginSucc = true;
								BuoyOpenSDK.getIntance().showSmallWindow(_gameActivity);
								
								Log.e(TAG, "loginStatus ok" );
								recallLua("success|" + token);
							}
							else
							{
								Log.e(TAG, "loginStatus failed" );
								recallLua("fail");
							}
						}
			});

			DebugConfig.d(TAG, "OpenSDK init retCode is:" + retCode);
			Log.d(TAG, "OpenSDK init retCode is:" + retCode);				
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}	
	}
	
	public static void setCurrentActivity(Activity gameActivity)
	{
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}
	
	/**
	 * No shown code sets this back to false, so after one successful login the buoy is handled on
	 * every resume and pause.
	 */
	private static boolean _loginSucc= false;
	/**
	 * Stores the handle on the UI thread, then calls OpenSDK.start; the result comes back through
	 * the UserInfo callback given in initPlatform.
	 */
	public static void login(final int luaFunc) 
	{
		Log.e(TAG, "login calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					setLuaFunc(luaFunc);
					OpenSDK.start();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run()
		});	
	}
	
	public static void switchAccount(final int luaFunc) 
	{		
		// Only stores the handle. It is answered by the next recallLua, such as a login or pay
		// result, or released unanswered when another handle is stored first.
		Log.e(TAG, "switchAccount calling...");		
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					setLuaFunc(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run()
		});	
	}
	/**
	 * Like switchAccount, this only stores the handle and calls no SDK logout.
	 */
	public static void logout(final int luaFunc) 
	{
		Log.e(TAG, "logout calling..."+"luaFunc="+luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "logout run calling...");
					setLuaFunc(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run()
		});	
	}
	public static void tdPay(int luaFunc, String orderId,int money,int gameMoney, String productName)
	{
		payFunc(luaFunc, orderId,money,gameMoney,productName);
	}
	public static void pay(int luaFunc, String orderId,int money, String productName)
	{
		// Sets gameMoney to 100 for callers that give none; only TalkingData reads that value.
		payFunc(luaFunc, orderId,money,100,productName);
	}
	public static void payFunc(final int luaFunc, final String orderId,final int money,final int gameMoney, final String productName) 
	{
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		 
		// Saved outside the runnable so payHandler can report this order, because it has no access
		// to these arguments; a second pay before the first result overwrites them.
		_orderId = orderId;
		_money = money;
		_gameActivity.runOnUiThread(new Runnable() {
			@Override  
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");
					// The handle is stored before startPay so that the recallLua in payHandler
					// finds it. The amount is sent as whole units with ".00", so money 6 becomes
					// "6.00".
					setLuaFunc(luaFunc);	
					
					// 调用华为支付 
					GameBoxUtil.startPay(_gameActivity, Integer.toString(money) + ".00", productName,
							productName, orderId,
							payHandler);
					
					//// talkingData
					// 订单请求
					TDGAVirtualCurrency.onChargeRequest(orderId, productName, money, "RMB", gameMoney, "AliPay");

					// 唯一订单Id（必传参数，否则订单跟踪无效）
					// 货币金额（必传参数，否则订单跟踪无效）
					// 货币名称（必传参数，否则订单跟踪无效）
					Order order = Order.createOrder(orderId, money, "CNY").addItem(productName,productName, (money*100), 1);
					// The item price is money*100, so money 6 gives 600; _roleId is whatever
					// gameLogin set last.
					TalkingDataAppCpa.onPlaceOrder(_roleId, order);					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run()
		});	
	}
	/**
	 * Last amount and order id from payFunc, read by payHandler when it reports a successful
	 * charge.
	 */
	private static int _money;
	/**
	 * _roleId is set by gameLogin and tags the order and payment events.
	 */
	private static String _orderId;		private static String _roleId;
	/*** 华为支付结果回调：验签并通知lua*/
	private static IPayHandler payHandler = new IPayHandler() {

		// paid becomes true only when returnCode is "0", errMsg is "success" and the signature
		// verifies. Every other result, including the 30002 timeout, reaches Lua as "fail".
		public void onFinish(Map<String, String> payResp) {

			DebugConfig.d(TAG, "支付结束：payResp= " + payResp);
			String result;
			boolean paid = false;
			result = "支付未成功！";
			DebugConfig.d(TAG,
					"支付结束，返回码： returnCode=" + payResp.get("returnCode"));

			// A returnCode of "0" is not enough on its own: errMsg must also be "success" and the
			// signature must verify.
			if ("0".equals(payResp.get("returnCode"))) {
				if ("success".equals(payResp.get("errMsg"))) { // 支付成功

					// With isCheckReturnCode "yes", only the flag is removed and returnCode stays
					// in the signed data; otherwise returnCode is removed as well before
					// getSignData rebuilds the string.
					if (payResp.containsKey("isCheckReturnCode")
							&& "yes".equals(payResp.get("isCheckReturnCode"))) {
						payResp.remove("isCheckReturnCode");
					} else {
						payResp.remove("isCheckReturnCode");
						payResp.remove("returnCode");
					}
					// sign is taken out before the rest is serialized, and the map is changed in
					// place, so later reads of payResp no longer see the removed keys.
					String sign = payResp.remove("sign");
					String noSign = HuaweiPayUtil.getSignData(payResp);
					boolean verified = Rsa.doCheck(noSign, sign,
							PlatformConfig.PAY_RSA_PUBLIC);
					if (verified) {// 验签成功，则支付成功。
						result = "支付成功！";
						paid = true;
					} else {// 验签失败。
						result = "支付成功，但验签失败！";
					}
					DebugConfig.d(TAG, "支付结束：sign= " + sign + "，待验证字段："
							+ noSign + "，Rsa.doChec = " + verified);
				} else {
					DebugConfig.d(TAG,
							"支付失败 errMsg= " + payResp.get("errMsg"));
				}
			} else if ("30002".equals(payResp.get("returnCode"))) { // 支付结果查询超时
				result = "支付结果查询超时！";
			}
			DebugConfig.d(TAG, " 支付结果 result = " + result);
			// The toast is shown for every outcome, before Lua is answered.
			Toast.makeText(_gameActivity, result, Toast.LENGTH_SHORT)
					.show();
			if (paid) 
			{
				// The reports use _orderId and _money from the latest payFunc, and AppCpa takes
				// _money*100, so money 12 gives 1200.
				recallLua("success");
				
				// talkingData
				TDGAVirtualCurrency.onChargeSuccess(_orderId);
				// cps
				// 充值成功
				TalkingDataAppCpa.onOrderPaySucc(_roleId, _orderId, (_money*100), "CNY", "AliPay");
			} 
			else 
			{
				recallLua("fail");
			}
		}// onFinish
		
	};
	
	/**
	 * Only logs on the UI thread; the handle is neither stored nor answered.
	 */
	public static void exitGame(final int luaFunc) 
	{
		Log.e(TAG, "c calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		 
		_gameActivity.runOnUiThread(new Runnable() {
			@Override  
			public void run() {
				try {
					Log.e(TAG, "exitGame run calling...");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}//run()
		});	
	}

	public static void onResume()
	{
		// The buoy window is shown only after a successful login, while TalkingData session
		// tracking resumes in every case.
		if (_loginSucc)
		{
			BuoyOpenSDK.getIntance().showSmallWindow(_gameActivity);
		}
		
		TalkingDataGA.onResume(_gameActivity);
		
	}
	public static void onPause()
	{
		// Hides both buoy windows when logged in, to match the window shown in onResume.
		if (_loginSucc)
		{
			BuoyOpenSDK.getIntance().hideSmallWindow(_gameActivity);
			BuoyOpenSDK.getIntance().hideBigWindow(_gameActivity);
		}
		
		TalkingDataGA.onPause(_gameActivity);
	}
	public static void onDestroy() {
	}
	//创建角色成功
		public static void createRole(String name) 
		{
			Log.e(TAG,"创建角色成功...");
			// cps
			TalkingDataAppCpa.onCreateRole(name);
		}
		
		//关卡统计
		public static void guanKaTongJi(String guanKaId ,int state) 
		{	
			// Any state other than 0, 1 or 2 is logged but reports nothing.
			Log.e(TAG,"===关卡统计..."+guanKaId);
			// state:0开始关卡;1完成关卡;2失败
			if (0==state) 
			{
				TDGAMission.onBegin(guanKaId);
			}
			else if (1==state) 
			{
				TDGAMission.onCompleted(guanKaId);
			}
			else if(2==state)
			{
				//关卡失败
				TDGAMission.onFailed(guanKaId, "fail");
			}
		}
	
		//游戏币统计：正数记为获得的虚拟币，否则记为一次物品购买
		public static void jinBiTongJi(String reason,int virtualCurrencyAmount) 
		{
			Log.e(TAG,"游戏币统计...");
			if (virtualCurrencyAmount>0) 
			{
				TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
			}
			else 
			{
				Log.e(TAG,"游戏币统计..." + (-virtualCurrencyAmount));
				// Zero also lands here; the spent amount is recorded as a positive price.
				TDGAItem.onPurchase(reason, 1, -virtualCurrencyAmount);	
			}		
		}
		/**
		 * Null until gameLogin runs, which is why userUpLv checks it.
		 */
		private static TDGAAccount _mAccount;
		//游戏登录
		public static void gameLogin(String roleId,String roleName, int level,String serviceArea)
		{
			//TD
			_roleId = roleId;
			// 账号
			_mAccount = TDGAAccount.setAccount(_roleId);
			// 帐号类型
			_mAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
			// 帐号名字
			_mAccount.setAccountName(roleName);
			// 帐号等级
			_mAccount.setLevel(level);
			// 玩家性别
			_mAccount.setGender(TDGAAccount.Gender.UNKNOW);
			// 年龄
			_mAccount.setAge(20);
			// 玩家的游戏区服 
			_mAccount.setGameServer(serviceArea);
			  
			// 用户登录，使用角色Id
			TalkingDataAppCpa.onLogin(_roleId);
		}
		/**
		 * Calls made before gameLogin do nothing; a level that is not numeric makes
		 * Integer.parseInt throw to the caller.
		 */
		public static void userUpLv(String level) 
		{
			if (_mAccount!=null)
			{
				// 帐号等级
				_mAccount.setLevel(Integer.parseInt(level));
			}
		}
}
