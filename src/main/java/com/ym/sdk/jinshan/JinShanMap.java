/*
 * Translates a distribution channel name, read from UMENG_CHANNEL metadata by JinShanSDK.init,
 * into the numeric channel string that is handed to FusionMain.init.
 */
package com.ym.sdk.jinshan;

import java.util.HashMap;
import java.util.Map;

public class JinShanMap {
	/**
	 * The map is a public, mutable static built with an anonymous HashMap subclass initializer,
	 * and a name not listed here looks up as null.
	 */
	public static Map<String, String> JSchannel = new HashMap<String, String>() {
		{
			put("爱奇艺", "8160901");
			put("金立通信", "8160902");
			put("金立软件商店", "8160903");
			put("华为", "8160904");
			put("PPTV", "8160905");
			put("安智网", "8160906");
			put("步步高", "8160907");
			put("OPPO", "8160908");
			put("4399", "8160909");
			put("腾讯应用宝", "8160910");
			put("QQ浏览器", "8160911");
			put("腾讯手机管家", "8160912");
			put("腾讯手机游戏", "8160913");
			put("QQ管家", "8160914");
			put("酷派", "8160915");
			put("魅族", "8160916");
			put("联想乐商店", "8160917");
			put("联想游戏中心", "8160918");
			put("百度手机助手", "8160919");
			put("百度91助手", "8160920");
			put("百度多酷", "8160921");
			put("百度贴吧", "8160922");
			put("卓易市场", "8160923");
			put("二三四五", "8160924");
			put("小米渠道", "8160925");
			put("阿里云游戏", "8160926");
			put("乐视", "8160927");
			put("柠檬助手", "8160928");
			put("掌星立意900", "8160929");
			put("掌星立意应用管家", "8160931");
			put("三星", "8160930");
			put("中兴", "8160932");
			put("酷比", "8160933");
			put("努比亚", "8160934");
			put("UC", "8160935");
			put("优酷", "8160936");
			put("豌豆荚", "8160937");
			// "matrix" shares its number with the first entry, so lookups are not one-to-one in
			// reverse.
			put("matrix", "8160901");
		}
	};
}
