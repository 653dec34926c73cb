/*
 * Routes a payment request from the game for a fixed set of titles, picked by the app's display
 * name. The name has its last two characters removed whenever it contains "HD". For a matched
 * title the method adjusts the code and starts the payment itself. It may adjust by provider type,
 * SIM usability, the static SpecialSetparams.isJiDi or UnityPlayerActivity fields, then returns
 * false. For any other name it returns true with nothing paid. isJiDi is written by
 * SpecialSetparams.SpecialGame, so that call must come first for this method to see a current
 * value.
 */
package com.fendeno.other;

import android.app.Activity;
import android.util.Log;

import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.IPay;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.jinshan.TelephoneUtils;
import com.zenlavio.R;

public class SpecialPay {
	
	private static final String TAG = "edlog_SpecialPay";

	/**
	 * Returns true only when the name matches no case, so the caller can go on with its own
	 * payment flow.
	 */
	public static boolean SpecialGame(Activity mContext,int paycode_unity) {
		boolean isGoOn = true;
		String game = mContext.getString(R.string.app_name);
		int type = TelephoneUtils.getProvidersType(mContext);
		boolean isHaveSIMCard = JinShanSDK.getSimUsable(mContext);

		//去掉名称末尾的"HD"
		if (game.contains("HD")) {
			// For example, "XYZHD" becomes "XYZ"; a name with "HD" in the middle also loses its
			// last two characters.
			game = game.substring(0, game.length() - 2);
		}
		switch (game) {
		case "热血奥特超人向前冲":
			Log.d(TAG, "热血奥特超人向前冲执行SpecialPay");
			isGoOn = false;
			int paycode = 0;
			// Unless the provider type is 1, codes above 2 shift down by one, so 5 pays as "4";
			// codes 0 to 2 pass through unchanged.
			if (type != 1 && paycode_unity > 2) {
				paycode = paycode_unity - 1;
			} else {
				paycode = paycode_unity;
			}
			YMPay.getInstance().pay(paycode+"");
			break;
		case "奥特超人大战僵尸":
			Log.d(TAG, "奥特超人大战僵尸执行SpecialPay");
			isGoOn = false;
			// Codes of 1000 and up bypass YMPay's default pay and go to the plugin whose index
			// getPayerNum returns for "TheLastOne".
			if(paycode_unity>=1000){
				((IPay) YMPay.getInstance().getympayPluginlist().get(JinShanSDK.getPayerNum("TheLastOne"))).pay(paycode_unity+"");
			}else{
				YMPay.getInstance().pay(paycode_unity+"");
			}
			break;
		case "奥特超人勇闯关":
			Log.d(TAG, "奥特超人勇闯关");
			isGoOn = false;
			int paycode_index2;
			// Code 0 is treated as 17, which sends it into the JinShan branch below.
			if(paycode_unity == 0)
				paycode_index2 = 17;
			else
				paycode_index2 = paycode_unity;
			if(paycode_index2>=17){
				// The JinShan code is the game code plus the activity-wide offset, so 20 with
				// offset 100 becomes 120.
				int paycode_jinshan = paycode_index2+UnityPlayerActivity.jinshanpaycode;
				Log.e("edlog","paycode_jinshan="+paycode_jinshan);
				((IPay) YMPay.getInstance().getympayPluginlist().get(JinShanSDK.getPayerNum("JinShanPay"))).pay(paycode_jinshan+"");
			}else{
				YMPay.getInstance().pay(paycode_unity+"");
			}
			break;
		case "热血奥特超人跑酷":
			Log.d(TAG, "热血奥特超人跑酷执行SpecialPay");
			isGoOn = false;
			if(paycode_unity>=12){
				// Subtracting 12 and adding 17 makes code 12 here line up with code 17 of the
				// title above, so 12 with offset 100 becomes 105.
				int paycode_jinshan = paycode_unity+UnityPlayerActivity.jinshanpaycode+17-12;
				Log.e("edlog","paycode_jinshan="+paycode_jinshan);
				((IPay) YMPay.getInstance().getympayPluginlist().get(JinShanSDK.getPayerNum("JinShanPay"))).pay(paycode_jinshan+"");
			}else{
				Log.e("edlog","paycode_index="+paycode_unity);
				YMPay.getInstance().pay(paycode_unity+"");
			}
			break;
		case "热血奥特超人格斗":
			Log.d(TAG, "热血奥特超人格斗执行SpecialPay");
			isGoOn = false;
			// A usable SIM with isJiDi 2 leaves the code as is. Otherwise, with a SIM, codes of 2
			// and up move down for type 3 and up for type 2, so 5 becomes 4 or 6. With no SIM,
			// codes of 2 and up always move down by one.
			if (isHaveSIMCard == true) {
				if(SpecialSetparams.isJiDi == 2){
				}else{
					if (type == 3) {
						if (paycode_unity >= 2) {
							paycode_unity = paycode_unity - 1;
						}
					} else if (type == 2) {
						if (paycode_unity >= 2) {
							paycode_unity = paycode_unity + 1;
						}
					}
				}
			} else {
				if (paycode_unity >= 2) {
					paycode_unity = paycode_unity - 1;
				}
			}
			YMPay.getInstance().pay(paycode_unity+"");
			break;
		case "美食大冒险之美食保卫战":
			Log.d(TAG, "美食大冒险之美食保卫战执行SpecialPay");
			isGoOn = false;
			// Codes of 2 and up drop by one on every path except two: a usable SIM with isJiDi 2,
			// or a SIM with a provider type other than 1, 2 or 3.
			if (isHaveSIMCard == true) {
				if(SpecialSetparams.isJiDi == 2){
				}else{
					if (type == 3) {
						if (paycode_unity >= 2) {
							paycode_unity = paycode_unity - 1;
						}
					} else if (type == 1) {
						if (paycode_unity >= 2) {
							paycode_unity = paycode_unity - 1;
						}
					} else if (type == 2) {
						if (paycode_unity >= 2) {
							paycode_unity = paycode_unity - 1;
						}
					}
				}
			} else {
				if (paycode_unity >= 2) {
					paycode_unity = paycode_unity - 1;
				}
			}
			YMPay.getInstance().pay(paycode_unity+"");
			break;
		case "猪猪侠之传奇车神":
			Log.d(TAG, "猪猪侠之传奇车神");
			isGoOn = false;
			// Only code 17 is remapped, to "18", and only when the provider type is 1 and the
			// activity flag equals 1.
			if (paycode_unity == 17 && type == 1
					&& UnityPlayerActivity.UnityPlayerActivity_isjidi == 1) {
				YMPay.getInstance().pay("18");
			} else {
				YMPay.getInstance().pay(paycode_unity+"");
			}
			break;
		default:
			return isGoOn;
		}
		return isGoOn;
	}
}
