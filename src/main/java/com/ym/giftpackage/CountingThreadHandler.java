/*
 * Bound to the main looper, so any message, whatever its content, sets GiftPackage.allowPopUp on
 * the main thread.
 */
package com.ym.giftpackage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 计时到后允许下一次弹窗
 */
public class CountingThreadHandler extends Handler {
	public CountingThreadHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		GiftPackage.allowPopUp = true;
	}
}
