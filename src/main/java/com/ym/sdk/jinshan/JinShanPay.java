/*
 * Pay plug-in that claims every method and hands each pay id unchanged to the JinShanSDK
 * singleton.
 */
package com.ym.sdk.jinshan;

import android.app.Activity;

import com.ym.sdk.utils.IPay;

public class JinShanPay implements IPay {
	public JinShanPay(Activity act) {

	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public void pay(String payID) {
		JinShanSDK.getInstance().pay(payID);
	}
}
