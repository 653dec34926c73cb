/*
 * Connects a game to the FusionMain billing SDK and routes purchases across the YMPay plugin list.
 * init reads channel and id metadata, registers lifecycle callbacks at once, and starts FusionMain
 * four seconds later. FusionMain's init listener fills the static giftchannel and paychannel,
 * builds the GiftPackage and sets initSuccess. sendEvent and pay depend on that state: gifts
 * appear only after initSuccess, and pay picks its route from paychannel, the SIM state and
 * card_type. Outcomes are reported through ZENLAVIO.onResult (6 success, 7 failure) together with
 * Constants.payover.
 */
package com.ym.sdk.jinshan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnFusionInitListener;
import com.isdkiapfusion.OnPurchaseListener;
import com.thirdparty.isdk.manager.AlipaySDK;
import com.ym.giftpackage.GiftPackage;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IPay;

import java.util.HashMap;

public class JinShanSDK {
	private static final String TAG = "edlog_JinShan";

	private static JinShanSDK instance = null;

	private JinShanSDK() {

	}

	public static JinShanSDK getInstance() {
		if (instance == null) {
			instance = new JinShanSDK();
		}
		return instance;
	}

	/**
	 * Both hold "1" until the init listener replaces them, so a pay call made earlier matches no
	 * channel branch unless the SIM is not ready.
	 */
	public static String giftchannel = "1";
	public static String paychannel = "1";

	private String channelIdJS;
	private String channelId;
	private String appid;// 开发者appId
	private String cpid;// 计费的id
	private Activity actcontext;// activity上下文
	GiftPackage giftPackage;
	private boolean initSuccess = false;
	/**
	 * Static and 0 until onCreate runs, and 0 matches no carrier in pay's "105" branch.
	 */
	private static int card_type;
	private FusionMain mFusionMain;// 加载sdk对象

	public void init(Activity act) {

		actcontext = act;
		/* 渠道名取自UMENG_CHANNEL，再映射为金山渠道号 */
		channelIdJS = ZENLAVIO.getInstance().getMetaData()
				.getString("UMENG_CHANNEL");
		// channelId is null when the name is missing from JinShanMap, and that null is still
		// passed to FusionMain.init.
		channelId = JinShanMap.JSchannel.get(channelIdJS);

		/* 开发者ID和开发者计费ID，去掉末位字符 */
		appid = ZENLAVIO.getInstance().getMetaData().getString("jinshan_appid");
		// An empty or missing metadata value makes this line throw, because substring needs at
		// least one character.
		appid = appid.substring(0, appid.length() - 1);
		cpid = ZENLAVIO.getInstance().getMetaData().getString("jinshan_cpid");
		cpid = cpid.substring(0, cpid.length() - 1);

		Log.e(TAG, "cpid=" + cpid + "---appid：" + appid + "---channelIdJS:"
				+ channelIdJS + "---channelId:" + channelId);

		/* 延迟4秒初始化金山SDK */
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mFusionMain = FusionMain.getInstance();
				Log.e(TAG, "金山SDK初始化");
				mFusionMain.init(actcontext, cpid, channelId, appid,
						false, new OnFusionInitListener() {
							public void setOnListener(int code, HashMap result) {
								// If a key is absent the field becomes null, and no paychannel
								// comparison in pay will then match.
								giftchannel = (String) result.get("gifts");
								paychannel = (String) result.get("opration");
								Log.e(TAG, "arg0:" + code + " \n arg1:" + result
										+ "\n channelId:" + channelId
										+ "\n giftchannel:" + giftchannel);
								// This listener is the only place giftPackage is created, which is
								// why sendEvent checks initSuccess first.
								giftPackage = new GiftPackage(actcontext,
										giftchannel, paychannel);
								initSuccess = true;

							}
						});
			}
		}, 4000);
		cbsetup();
	}

	/**
	 * Splits the plugin list's toString on commas and returns the first index whose text contains
	 * ThePayer. A name that is not found falls back to the last index, so with four plugins and no
	 * "LCPay" the result is 3.
	 */
	public static int getPayerNum(String ThePayer) {
		String[] EachPayer = YMPay.getInstance().getympayPluginlist().toString()
				.split(",");
		int n = 0;
		for (n = 0; n < EachPayer.length; n++) {
			if (EachPayer[n].contains(ThePayer)) {
				return n;
			}
		}
		return EachPayer.length - 1;
	}

	/**
	 * Only SIM_STATE_READY counts as usable; any exception while querying leaves the result false.
	 */
	public static boolean getSimUsable(Context context) {
		boolean isSimUsable = false;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
				isSimUsable = true;
			} else {
				isSimUsable = false;
			}
		} catch (Exception ex) {

		}
		return isSimUsable;
	}

	/**
	 * Registers lifecycle hooks with ZENLAVIO. Most hooks only log, onCreate records the carrier
	 * type and onNewIntent forwards to AlipaySDK, and a registration failure is reported as result
	 * code 2.
	 */
	private void cbsetup() {
		try {
			ZENLAVIO.getInstance().setActivityCallback(new IActivityCallback() {
				@Override
				public void onStop() {
					Log.e(TAG, "执行金山onStop");
				}

				@Override
				public void onStart() {
					Log.e(TAG, "执行金山onStart");
				}

				@Override
				public void onResume() {
					Log.e(TAG, "执行金山onResume");
				}

				@Override
				public void onRestart() {
					Log.e(TAG, "执行金山onRestart");
				}

				@Override
				public void onPause() {
					Log.e(TAG, "执行金山onPause");
				}

				@Override
				public void onDestroy() {
					Log.e(TAG, "执行金山onDestroy");
				}

				@Override
				public void onCreate() {
					Log.e(TAG, "执行金山onCreate");
					card_type = TelephoneUtils
							.getProvidersType(actcontext);

				}

				@Override
				public void onBackPress() {

				}

				@Override
				public void onActivityResult(int requestCode, int resultCode,
						Intent data) {
					Log.e(TAG, "执行金山onActivityResult");
				}
				
				public void onRequestPermissionsResult(int requestCode, String[] permissions,
						int[] grantResults) {
					
				}

				@Override
				public void onNewIntent(Intent newIntent) {
					Log.d(TAG, "AlipaySDK.onNewIntent");
					AlipaySDK.onNewIntent(newIntent);
				}
			});
		} catch (Exception e) {
			ZENLAVIO.getInstance().onResult(2, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 按界面事件弹出礼包，仅在初始化完成后生效
	 */
	public void sendEvent(String action, String event, String activity) {
		try {
			if ("breakfree".equals(action)) {
				if (initSuccess) {
					// A null activity throws inside the try and is swallowed, and any name not
					// listed here shows nothing.
					switch (activity) {
					case "MainStart":
						Log.e(TAG, "主界面弹礼包");
						giftPackage.pop(3, "7");
						break;
					case "ShopStart":
						Log.e(TAG, "商店界面弹礼包");
						giftPackage.pop(3, "7");
						break;
					case "LevelSelectStart":
						Log.e(TAG, "选关界面弹礼包");
						giftPackage.pop(2, "8");
						break;
					case "CharacterStart":
						Log.e(TAG, "角色界面弹礼包");
						giftPackage.pop(2, "8");
						break;

					case "PassGiftStart":
						Log.e(TAG, "通关界面弹礼包");
						giftPackage.pop(2, "8");
						break;
					case "ShopEnd":
						Log.e(TAG, "离开商店界面弹礼包");
						giftPackage.pop(1, "4");
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pay(String index) {
		Log.e(TAG, "调用JS的pay");
		// Carrier code "103", or a SIM that is not ready, sends payment to the last plugin in the
		// list.
		if ("103".equals(paychannel) || !getSimUsable(actcontext)) {
			// Two or fewer plugins is treated as having no third-party payer, so payment fails at
			// once with code 7.
			if (YMPay.getInstance().getympayPluginlist().size() <= 2) {
				Log.e(TAG, "缺少计费方式");
				ZENLAVIO.getInstance().onResult(7, "下发道具失败");
				Constants.payover = true;
			} else {
				Log.e(TAG, "使用第三方支付");
				((IPay) YMPay.getInstance().getympayPluginlist()
						.get(getPayerNum("TheLastOne"))).pay(index);
				Constants.payover = true;
			}
		} else if ("104".equals(paychannel)) {
			// Equal indexes mean "LCPay" resolved to the last slot, including the not-found
			// fallback, and in that case no payment is made.
			if (getPayerNum("LCPay") != getPayerNum("TheLastOne")) {
				((IPay) YMPay.getInstance().getympayPluginlist()
						.get(getPayerNum("LCPay"))).pay(index);
			}
		} else if ("105".equals(paychannel)) {
			// 1:移动 2:联通 3:电信
			if (card_type == 1) {
				Log.e("edlog", "调用移动MM支付");
				((IPay) YMPay.getInstance().getympayPluginlist()
						.get(getPayerNum("MMPay"))).pay(index);
			} else if (card_type == 2) {
				Log.e("edlog", "调用联通支付");
				((IPay) YMPay.getInstance().getympayPluginlist()
						.get(getPayerNum("UnicomPay"))).pay(index);
			} else if (card_type == 3) {
				Log.e("edlog", "调用电信支付");
				((IPay) YMPay.getInstance().getympayPluginlist()
						.get(getPayerNum("EgamePay"))).pay(index);
			}
		} else if ("99".equals(paychannel)) {
			Log.e(TAG, "paychannel=" + paychannel);
			String payCode;
			// android 实现index 自补零
			if (index.length() == 1) {
				payCode = appid + "0" + index;
			} else {
				payCode = appid + index;
			}

			Log.e(TAG, "appid=" + appid + ",index=" + index);

			Log.e(TAG, "使用JS计费,payCode=" + payCode);
			// paychannel can only be "99" after the init listener ran, and by then mFusionMain has
			// already been assigned.
			actcontext.runOnUiThread(new Runnable() {
				public void run() {
					mFusionMain.order(actcontext, payCode, "exdata",
							new OnPurchaseListener() {
								public void setOnListener(int code, HashMap result) {
									Log.i(TAG, "arg1:" + code);
									// Only code 1 counts as success, and both outcomes set
									// payover.
									if (code == 1) {
										ZENLAVIO.getInstance().onResult(6, "下发道具成功");
										Constants.payover = true;
									} else {
										ZENLAVIO.getInstance().onResult(7, "下发道具失败");
										Constants.payover = true;
									}
								}
							});
				}
			});

		}

	}

}
