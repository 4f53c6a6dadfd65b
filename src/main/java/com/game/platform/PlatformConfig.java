/*
 * Holds the static ids and keys that Platform reads: the OpenSDK init values, the public key that
 * verifies pay results in payHandler, and the TalkingData ids, with channel "hw" passed to both
 * trackers.
 */
package com.game.platform;

public class PlatformConfig {
		public static String	APP_ID = "YOUR_APP_ID";
		public static String	PAY_ID = "YOUR_PAY_ID";
		
		public static String float_privateKey="YOUR_FLOAT_PRIVATE_KEY";

		// 华为支付 私钥与平台公钥
		public static String PAY_RSA_PRIVATE = "YOUR_PAY_RSA_PRIVATE_KEY";
		public static String PAY_RSA_PUBLIC = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIM3py6xLewvVsv/W3jP2uEzTXYW4PM4NmjhVsny94+8fIGeDi3VgrWss0zqPQSH28vXzHmBTPwCyXx7oYsw1PUCAwEAAQ==";
		//TD
		public static String gameId = "YOUR_TALKINGDATA_GAME_ID";
		public static String adId = "YOUR_TALKINGDATA_AD_ID";
		public static String channelId = "hw";
}
