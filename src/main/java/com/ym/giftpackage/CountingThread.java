/*
 * Sleeps millis, posts empty message 0 to handler, and repeats while GiftPackage.popfreq is above
 * zero; at least one message always goes out, and an interrupt during sleep ends the thread
 * silently.
 */
package com.ym.giftpackage;

import android.os.Handler;

/**
 * 礼包弹窗计时：每隔 millis 毫秒通知 handler，直到弹窗次数用完
 */
public class CountingThread extends Thread {
	private final long millis;
	private final Handler handler;

	public CountingThread(long millis, Handler handler) {
		this.millis = millis;
		this.handler = handler;
	}

	@Override
	public void run() {
		do {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				return;
			}
			handler.sendEmptyMessage(0);
		} while (GiftPackage.popfreq > 0);
	}
}
