/*
 * User plug-in whose constructor initialises the JinShanSDK singleton with the activity. It
 * declares only SendEvent as supported, so YMUser routes events here, and they go unchanged to
 * JinShanSDK.sendEvent; login, exit and the other calls do nothing.
 */
package com.ym.sdk.jinshan;

import android.app.Activity;

import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class JinShanUser implements IUser {
	public JinShanUser(Activity act) {
		JinShanSDK.getInstance().init(act);
	}

	@Override
	public void login() {

	}

	@Override
	public void exit() {

	}

	private String[] supportedmethod = new String[] { "SendEvent" };

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedmethod, method);
	}

	@Override
	public void SendEvent(String eventtype, String eventid, String event) {
		JinShanSDK.getInstance().sendEvent(eventtype, eventid, event);
	}

	@Override
	public void CountlyLevel(String levelid, String levelmsg) {

	}

	@Override
	public void moreGame() {

	}

	@Override
	public void aboutInfo() {

	}
}
