/*
 * Maps the SIM operator code to a small carrier number for code that chooses behaviour by carrier.
 */
package com.ym.sdk.jinshan;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
	/**
	 * 由SIM卡的运营商代码(MCC+MNC)判断运营商 1:移动 2:联通 3:电信 0:其他或无卡
	 */
	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		// A null operator must return before the switch, because switching on a null String throws
		// NullPointerException; an empty or unlisted code such as "310260" falls to default.
		if (operator == null) {
			return 0;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
