/*
 * Shows a full-screen gift-pack popup whose image, when tapped, starts a YMPay payment with the
 * pay ID passed to pop. The constructor scales the image size by screen density and reads popfreq,
 * poptrig and popspan from a JSON string into fields shared by every instance. pop shows the popup
 * only when the pay channel is 99 and the settings are valid, clearing allowPopUp and spending one
 * popfreq each time. The first qualifying pop also starts a CountingThread with popspan converted
 * to milliseconds.
 */
package com.ym.giftpackage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ym.sdk.giftpackage.R;
import com.ym.sdk.plugins.YMPay;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPackage {
	
	private PopupWindow popupWindow;
	private Activity currentActivityRef;
	private float fzoom = 0;              //手机适配因子
	private int packageImageWidth;        //礼包图片宽度
	private int packageImageHeight;       //礼包图片高度
	private int payChan;                  //支付通道配置
	private View anchorView;
	private static GiftPackage instance;
	/**
	 * These three are static, so every instance shares them and each constructor's JSON overwrites
	 * them.
	 */
	public static int popfreq = 0;
	public static int popspan = 50;
	public static boolean allowPopUp = true;
	/**
	 * Per instance, so each new GiftPackage starts its own counting thread on its first qualifying
	 * pop.
	 */
	private boolean isFirstPop = true;
	private String payIndex;
	private JSONObject jsonObject;
	private String poptrig;

	public GiftPackage(){}
	
	public GiftPackage(Activity activity, String giftparam, String paychan){
		currentActivityRef = activity;
		packageImageHeight = 230;
		packageImageWidth = 250;
		// Integer.valueOf throws NumberFormatException for a non-numeric channel, and the
		// constructor passes that exception on.
		payChan = Integer.valueOf(paychan);
		// The base sizes are in density-independent units; at density 2.0, 230 by 250 becomes 460
		// by 500 pixels.
		packageImageHeight = this.zoom(currentActivityRef, packageImageHeight);
		packageImageWidth = this.zoom(currentActivityRef, packageImageWidth);
		getGiftParam(giftparam);
	}
	
	private void getGiftParam(String giftparam){
		// All three values arrive as strings. A missing key throws JSONException at that point, so
		// later fields keep their prior values.
		try {
			jsonObject = new JSONObject(giftparam);
			popfreq = Integer.valueOf(jsonObject.getString("popfreq"));
			poptrig = jsonObject.getString("poptrig");
			popspan = Integer.valueOf(jsonObject.getString("popspan"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void pop(int giftType, String payID) {
		Log.d("test", "propfreq is " + popfreq + " allowPopUp is " + allowPopUp);
		// Nothing is shown unless poptrig is set to something other than "0" and both popfreq and
		// popspan are positive.
		if(payChan == 99){
			if(poptrig != null && !"0".equals(poptrig)){//弹窗模式已经配置
				if(popfreq > 0 && popspan > 0){//配置有效
					//第一次弹窗判断
					if(isFirstPop){
						isFirstPop = false;
						// popspan counts seconds, so the default 50 gives 50000 milliseconds.
						new CountingThread(popspan*1000, new CountingThreadHandler()).start();
					}
					//首次后判断
					if(allowPopUp){
						showpopup(giftType, payID);
						popfreq--;
						allowPopUp = false;
					}
				}
			}
		}
	}
	public void close(){
		
	}
	
	private void showpopup(int packageType, String payID){
		View rootview = LayoutInflater.from(currentActivityRef).inflate(R.layout.rootviewlayout, null);
		anchorView = rootview.findViewById(R.id.rootview);
		View popupWindowView = LayoutInflater.from(currentActivityRef).inflate(R.layout.pkglayout, null);
		LinearLayout pkglayout = popupWindowView.findViewById(R.id.giftpackage);
		pkglayout.removeAllViews();
		ImageView imageview = new ImageView(currentActivityRef);
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(packageImageWidth, packageImageHeight));
		// Every type stores the same payID, so only the image differs; unknown types use the type
		// 1 image.
		switch(packageType){
			case 1:{
				imageview.setImageResource(R.drawable.pkg1500);
				payIndex = payID;
			}
			break;
			case 2:{
				imageview.setImageResource(R.drawable.pkg2000);
				payIndex = payID;
			}
			break;
			case 3:{
				imageview.setImageResource(R.drawable.pkg2900);
				payIndex = payID;
			}
			break;
			default:{
				imageview.setImageResource(R.drawable.pkg1500);
				payIndex = payID;
			}
			break;
		}
		pkglayout.addView(imageview);
		//--->添加礼包图片显示<---- 
		
		popupWindowView.setFocusableInTouchMode(true);
		popuponclick myClick = new popuponclick();
		if (popupWindowView != null) {
			View close_btn = popupWindowView.findViewById(R.id.close_btn);
			close_btn.setOnClickListener(myClick);
			
			View giftpackage = popupWindowView.findViewById(R.id.giftpackage);
			giftpackage.setOnClickListener(myClick);
		}
		
		popupWindowView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// The window is shown unfocusable, the immersive flags are applied, and only then is focus
		// enabled. update() applies that change to the window already on screen.
		popupWindow = new PopupWindow(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupWindowView);  
        popupWindow.setFocusable(false);  
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   
        popupWindow.setClippingEnabled(false);  
		popupWindow.showAsDropDown(anchorView);  
        fullScreenImmersive(popupWindow.getContentView());  
        popupWindow.setFocusable(true);  
        popupWindow.update();  
	}

	private int zoom(Activity context, int length){//适配调节因子
		// Zero marks the density as not yet read, so the display is queried once and the value is
		// reused afterwards.
		if(fzoom == 0){
			WindowManager wm = context.getWindowManager();   		
	    	Display display = wm.getDefaultDisplay();   		
	    	DisplayMetrics metrics = new DisplayMetrics();   		
	    	display.getMetrics(metrics);   
	    	fzoom = metrics.density;
		}
		return (int)(length*fzoom);
	}
	
	public void fullScreenImmersive(Window view) {//设置全屏沉浸模式
		if(view!=null){
			fullScreenImmersive(view.getDecorView());
		}
	}

	public void fullScreenImmersive(View view) {
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older versions keep their
		// default system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN ;
			view.setSystemUiVisibility(uiOptions);
		}
	}
	
	private class popuponclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Log.d("tag", "v id is "+v.getId());
			int id = v.getId();
			// Only a tap on the gift image pays; the close button and any other view just dismiss.
			if (id != R.id.close_btn && id == R.id.giftpackage) {
				YMPay.getInstance().pay(payIndex);
			}
			// Dismisses the window created by the most recent showpopup call.
			popupWindow.dismiss();
		}
	}
}
