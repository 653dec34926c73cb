/*
 * Runs once per settings call to push per-title switches into the Unity scene. It strips the name
 * the same way as SpecialPay, then sends a string flag to the Unity object "PlatformSetting" for
 * three titles. It also stores jiDi in a static field that SpecialPay reads.
 */
package com.fendeno.other;

import android.app.Activity;

import com.fendeno.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.jinshan.TelephoneUtils;
import com.zenlavio.R;

public class SpecialSetparams {

	private static final String TAG = "edlog_SpecialSetparams";
	/**
	 * Static and shared with SpecialPay.SpecialGame, which keeps certain pay codes unchanged when
	 * this equals 2.
	 */
	public static int isJiDi;
	public static void SpecialGame(Activity mContext,int paycode_unity,int daiSF,int jdPrice,int mgzrPrice,int isShow2000,int jiDi,int skinId,int skinTime,
			int isShow50,int isSoundMuted,int paymentMode,int isHaveTrial,int isActivityManager,int skinType) {
		String game = mContext.getString(R.string.app_name);
		int type = TelephoneUtils.getProvidersType(mContext);
		JinShanSDK.getSimUsable(mContext);
		// Stored before the name check, so every title, matched or not, updates the value.
		isJiDi = jiDi;
		//去掉名称末尾的"HD"
		if (game.contains("HD")) {
			game = game.substring(0,game.length()-2);
		}
		switch (game) {
		case "奥特超人大战僵尸":
			UnityPlayer.UnitySendMessage("PlatformSetting","SetIsUsedThirdPartyPayment","false");
			break;
		case "热血奥特超人骑士联赛":
			UnityPlayer.UnitySendMessage("PlatformSetting","SetIsShowedMonthCardGift","false");
			break;
		case "猪猪侠之传奇车神":
			if (game.equals("猪猪侠之传奇车神") && type == 1
					&& UnityPlayerActivity.UnityPlayerActivity_isjidi == 1) {
				UnityPlayer.UnitySendMessage("PlatformSetting",
						"SetIsMiGuPay", "true");
			}
			break;
		default:
			return;
		}
	}
}
