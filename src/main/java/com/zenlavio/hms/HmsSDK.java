/*
 * Drives HMS login and in-app payment for the host activity and keeps a local ledger of
 * unconfirmed orders. init connects, logs in once connected and hooks the activity lifecycle. pay
 * builds and signs a PayReq, launches it and records its request id in SharedPreferences. A
 * payment result or an activity onCreate may trigger checkPay, which re-queries every recorded
 * order, reports verified ones as ZENLAVIO result code 11, and then either drops each entry or
 * bumps its retry counter through removeCacheRequestId. All state lives on the singleton, and init
 * must run first because every step uses the stored activity.
 */
package com.zenlavio.hms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.GameLoginSignUtil;
import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IActivityCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class HmsSDK {
    private static HmsSDK instance ;
    private static String TAG = "edlog_hms";
    private boolean loginResult = false;
    /**
     * These drop the first six and five characters of the meta-data values; a shorter or missing
     * value throws during class initialization, and the class then cannot be used.
     */
    private static final String APP_ID = AppConfig.appid.substring(6);
    private static final String CP_ID = AppConfig.cpid.substring(5);
    private static final String PAY_PRI_KEY = AppConfig.payprikey;
    private static final String PAY_PUB_KEY = AppConfig.paypubkey;
    private static final String GAME_PRI_KEY = AppConfig.gameprikey;
    private static final String GAME_PUB_KEY = AppConfig.gamepubkey;
    /**
     * Set by init and used for every SharedPreferences access, toast, float-window call and
     * runOnUiThread, so pay and checkPay need init to have run.
     */
    private Activity actcontext;
    /**
     * 本地保存未确认订单requestId的key
     */
    private static final String UNCHECKPAYREQUESTID = "UN_CHECK_PAY_REQUEST_IDS";
    /**
     * 本地保存支付请求的requestId的SharedPreferences文件名
     */
    private static final String SP_PAY_REQUESTID = "pay_request_ids";
    /**
     * Created on first call and reused afterwards, so the login flag and pending request id
     * persist across plugin calls.
     */
    public static HmsSDK getInstance(){
        if(instance==null){
            instance = new HmsSDK();
        }
        return instance;
    }

    /**
     * Scratch fields overwritten by each verified order-query callback in checkPay: the last
     * request id, its split on "ym", and the product id taken from that split.
     */
    String check_request_Id = "";
    String check_payid = "";
    String[] check_split;

    /**
     * Login is started only when the connect result is 0, so loginResult stays false if connecting
     * fails. The update check and callback registration run at once and do not wait for the
     * connection.
     */
    public void init(Activity act){
        actcontext = act;
        HMSAgent.connect(act, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
               Log.e(TAG, "HMS connect end:" + rst);
                if (rst == 0) {
                    login();
                }
            }
        });
        HMSAgent.checkUpdate(act);
        cbsetup();
       Log.e(TAG, "APP_ID:"+APP_ID +"\n CP_ID:"+CP_ID +"\n PAY_PUB_KEY:"+ PAY_PUB_KEY);
       Log.e(TAG,"GAME_PUB_KEY:"+GAME_PUB_KEY );
    }
    /**
     * onCreate re-queries pending orders, and onResume and onPause show and hide the game float
     * window. A registration failure is reported as result code 7 with the exception message.
     */
    private void cbsetup(){
        try{
            ZENLAVIO.getInstance().setActivityCallback(new IActivityCallback() {
                @Override
                public void onCreate() {
                    checkPay();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onResume() {
                    HMSAgent.Game.showFloatWindow(actcontext);
                }

                @Override
                public void onNewIntent(Intent intent) {

                }

                @Override
                public void onPause() {
                    HMSAgent.Game.hideFloatWindow(actcontext);
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onRestart() {

                }

                @Override
                public void onDestroy() {

                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent intent) {

                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                }

                @Override
                public void onBackPress() {

                }
            });
        }catch(Exception e){
            ZENLAVIO.getInstance().onResult(7,e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Composite cache key (requestId_millis_count) of the latest purchase, so the success branch
     * removes exactly that entry.
     */
    private String currentRequestId = "";
    /**
     * Payment needs a verified login. Otherwise login is started and the method returns without
     * paying, so the caller must request the purchase again.
     */
    public void pay(String id){
        if(loginResult){
            Log.e(TAG, "账号已登录");

            PayReq payReq = new PayReq();

            // The request id is a 17-character timestamp, then (random+1)*100000, which lies in
            // 100000..199999 and so always prints six digits despite %05d, then "ym" and the
            // product id. checkPay reads the product id back as the text after the first "ym",
            // which holds only if neither the product id nor the earlier digits contain another
            // "ym".
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddhhmmssSSS");
            String str = sdf1.format(new Date());
            int i = (int)((Math.random() + 1)*100000);
            str = String.format("%s%05d", str, i);
            str += "ym"+ id;

            payReq.productName = PayParams.getInstance().getProductName(id);
            payReq.productDesc = PayParams.getInstance().getProductName(id);
            payReq.merchantId = CP_ID;

            payReq.applicationID = APP_ID;
            // The LC code is read as hundredths and formatted with two decimals. "10" gives
            // 10/100.0f = 0.1, printed "0.1" plus "0", so "0.10". Any other code uses integer
            // division: "600" gives 6, so "6.00".
            if(PayParams.getInstance().getLCCode(id).equals("10")){
                payReq.amount = Float.parseFloat(PayParams.getInstance().getLCCode(id))/100.0f +"0";
            }else{
                payReq.amount = Integer.parseInt(PayParams.getInstance().getLCCode(id))/100+".00";
            }
            payReq.requestId = str;
            payReq.sdkChannel = 3;
            payReq.sign = PaySignUtil.calculateSignString(payReq, PAY_PRI_KEY);

            payReq.merchantName = AppConfig.company_name;
            payReq.serviceCatalog = "X6";

            Log.e(TAG, "amount:" + payReq.amount +"\n productName:" + payReq.productName +
                    "\n productDesc:" + payReq.productDesc + "\n merchantId:" + payReq.merchantId +
                    "\n applicationId:" + payReq.applicationID + "\n requestId:" + payReq.requestId +
                    "\n sdkchannel:" + payReq.sdkChannel + "\n merchantname:" + payReq.merchantName +
                    "\n servicecatalog:" + payReq.serviceCatalog);

            // Every branch sets Constants.payover, so the caller sees the purchase as finished
            // whatever the outcome.
            HMSAgent.Pay.pay(payReq, new PayHandler() {
                @Override
                public void onResult(int retCode, PayResultInfo payInfo) {

                    // Success needs retCode 0, a non-null result and a signature that checks
                    // against the pay public key. It then reports code 6 and removes the cached
                    // entry, because isNeedCheckAgain=true always drops it. A bad signature falls
                    // back to querying the server.
                    if (retCode == 0 && payInfo != null) {
                        boolean checkRst = PaySignUtil.checkSign(payInfo, PAY_PUB_KEY);
                        Log.e(TAG, "game pay: onResult: pay success and checksign=" + checkRst);
                        if(checkRst){
                            ZENLAVIO.getInstance().onResult(6,"下发道具成功");
                            Constants.payover=true;
                            removeCacheRequestId(currentRequestId, true);
                        }else{
                            Log.e(TAG, "game pay: onResult: 签名失败");
                            Constants.payover=true;
                            checkPay();
                        }
                    } else if (retCode == -1005 || retCode == 30002
                            || retCode == 30005) {
                        // For -1005, 30002 and 30005 the outcome is not decided here; checkPay
                        // queries every pending order, this one included.
                        Constants.payover=true;
                        checkPay();
                    } else {
                        // 支付返回失败，游戏方可以根据retCode的值提示给用户具体的错误原因
                        Log.e(TAG, "game pay: onResult: pay fail=" + retCode + "\n " + payInfo);
                        // Other codes report code 7 and leave the entry cached, so the next
                        // checkPay still queries it.
                        Constants.payover=true;
                        ZENLAVIO.getInstance().onResult(7,"下发道具失败");
                    }
                }
            });


            // The entry stays in the ledger until a result removes it, so an interrupted purchase
            // is queried again on the next activity onCreate.
            currentRequestId = addRequestIdToCache(payReq.getRequestId());
            Log.e(TAG, "getrequest:" + payReq.getRequestId());


        }else{
            Log.e(TAG, "账号未登录，先登录再进行支付" + loginResult);
            login();
        }
    }

    /**
     * 查询本地缓存中未确认的订单，验签成功则补发对应商品
     */
    private void checkPay(){
        // Runs on the UI thread because the callbacks show toasts. For each entry, the order is
        // queried by the text before the first "_", with the current time, key type "1" and the
        // merchant id, signed with the pay private key.
        actcontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = actcontext.getSharedPreferences(SP_PAY_REQUESTID, Context.MODE_PRIVATE);
                // The set is copied because the set returned by getStringSet must not be modified.
                Set<String> unCheckPayRequestId = new HashSet<String>(sp.getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>()));

                Log.e(TAG, "获取订单号:" + unCheckPayRequestId);

                // An empty ledger only logs, and the loop below then does nothing.
                if (unCheckPayRequestId.isEmpty()) {
                    Log.e(TAG, "game checkPay: no pay to check");
                }
                for (final String reqId : unCheckPayRequestId) {
                    OrderRequest or = new OrderRequest();
                    String[] split = reqId.split("_");
                    Log.e(TAG, "game checkPay: begin=" + reqId + "split:" + split[0]);
                    or.setRequestId(split[0]);
                    or.setTime(String.valueOf(System.currentTimeMillis()));
                    or.setKeyType("1");
                    or.setMerchantId(CP_ID);
                    or.sign = PaySignUtil.calculateSignString(or, PAY_PRI_KEY);
                    HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {
                        @Override
                        public void onResult(int retCode, OrderResult checkPayResult) {
                            // Results that are null, or whose return code differs from retCode,
                            // are ignored and their entries stay cached unchanged.
                            if (checkPayResult != null && checkPayResult.getReturnCode() == retCode) {
                                // Code 0 returns the order record. With a valid signature, the
                                // product id after "ym" is reported as code 11: a request id
                                // ending "ym1001" yields "1001". With or without a valid
                                // signature, the entry is then removed.
                                if (retCode == 0) {
                                    boolean checkRst = PaySignUtil.checkSign(checkPayResult, PAY_PUB_KEY);
                                    Log.e(TAG, "game checkPay: requId=" + checkPayResult.getRequestId() + "   "
                                            + "onResult: checkPay success and checksign=" + checkRst);
                                    if(checkRst){
                                        check_request_Id = checkPayResult.getRequestId();
                                        check_split = check_request_Id.split("ym");
                                        check_payid = check_split[1];
                                        Log.e(TAG, "发放对应商品");
                                        ZENLAVIO.getInstance().onResult(11,check_payid);
                                        Log.e(TAG, "req_id:"+ check_request_Id +"   check_payid:"+ check_payid);
                                    }else{
                                        Toast.makeText(actcontext, "验证签名失败,支付失败", Toast.LENGTH_LONG).show();
                                        Log.e(TAG, "验证签名失败,支付失败");
                                    }
                                    removeCacheRequestId(reqId, true);
                                } else if (retCode == 30012
                                        || retCode == 30013 || retCode == 30002) {

                                    // Codes 30012, 30013 and 30002 mean the order is still being
                                    // processed. isNeedCheckAgain=false keeps the entry with its
                                    // counter incremented, within the day and five-retry limits.
                                    Toast.makeText(actcontext, "订单查询异常，请重启应用并保持良好网络", Toast.LENGTH_LONG).show();
                                    removeCacheRequestId(reqId, false);
                                    Log.e(TAG,
                                            "game checkPay: requId=" + reqId + " 支付查询结果：订单还未处理完，过段时间再次查询。如30分钟后再次查询");
                                } else if (retCode == 30005) {
                                    // Network failure gets the same retry bookkeeping as the
                                    // in-progress codes.
                                    Toast.makeText(actcontext, "网络连接失败，请重启应用并保持良好网络", Toast.LENGTH_LONG).show();
                                    removeCacheRequestId(reqId, false);
                                    Log.e(TAG, "game checkPay: requId=" + reqId + " 支付查询结果：网络问题导致失败，请查询前确保网络是连接的");
                                } else {
                                    Log.e(TAG, "game checkPay: requId=" + check_request_Id + "  fail=" + retCode);

                                    // Any other code is also kept for retry.
                                    Toast.makeText(actcontext, "订单查询异常，请重启应用并保持良好网络", Toast.LENGTH_LONG).show();
                                    removeCacheRequestId(reqId, false);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * loginResult becomes true only when the player is authenticated and the asynchronous sign
     * check succeeds; pay calls made before then still see false.
     */
    private void login(){
        Log.e(TAG, "game login: begin");
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onResult(int retCode, GameUserData user) {
                if (retCode == 0 && user != null) {
                    Log.e(TAG, "game login: onResult: retCode=" + retCode + "  user=" + user.getDisplayName() + "|"
                            + user.getPlayerId() + "|" + user.getIsAuth() + "|" + user.getPlayerLevel());
                    // An unauthenticated player leaves loginResult unchanged, so an earlier value
                    // remains.
                    if (user.getIsAuth() == 1) {
                        GameLoginSignUtil.checkLoginSign(APP_ID, CP_ID, GAME_PRI_KEY, GAME_PUB_KEY, user,
                                new ICheckLoginSignHandler() {

                                    @Override
                                    public void onCheckResult(String retCode, String resultDesc,
                                                              boolean isCheckSuccess) {
                                        Log.e(TAG, "game login check sign: onResult: retCode=" + retCode
                                                + "  resultDesc=" + resultDesc + "  isCheckSuccess=" + isCheckSuccess);
                                        loginResult = isCheckSuccess;
                                    }
                                });
                    }
                } else {
                    Log.e(TAG, "game login: onResult: retCode=" + retCode);
                    loginResult = false;
                }
            }

            @Override
            public void onChange() {
                Log.e(TAG, "game login: login changed!");
                login();
            }
        },1);
    }

    /**
     * 增添订单ID到缓存
     *
     * @param requestId 新增订单号，与查询结果相关
     * @return 拼接过后的key(requestId_timeMillis_dealNum),用于后期移除便捷拼接
     */
    private String addRequestIdToCache(String requestId) {
        Log.e(TAG, "增添订单号:" + requestId);
        SharedPreferences sp = actcontext.getSharedPreferences(SP_PAY_REQUESTID, Context.MODE_PRIVATE);
        Set<String> unCheckPayRequestId = new HashSet<String>(sp.getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>()));
        // The millis start the 24-hour retry window and the trailing 0 counts failed queries;
        // removeCacheRequestId reads both back.
        String str = requestId + "_" + System.currentTimeMillis() + "_" + 0;
        unCheckPayRequestId.add(str);
        Log.e(TAG, "当前订单号:" + unCheckPayRequestId.toString());
        // commit writes synchronously, so the entry is stored before this method returns.
        sp.edit().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId).commit();
        return str;
    }

    /**
     * 通过订单号移除本地缓存中对应key
     *
     * @param requestId         移除的订单号
     * @param isNeedCheckAgain  是否需要再次check
     */
    private void removeCacheRequestId(String requestId, boolean isNeedCheckAgain) {
        Log.e(TAG, "移除订单号:" + requestId);
        SharedPreferences sp = actcontext.getSharedPreferences(SP_PAY_REQUESTID, Context.MODE_PRIVATE);
        Set<String> unCheckPayRequestId = new HashSet<String>(sp.getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>()));
        // The key is parsed as written by addRequestIdToCache; split[1] and split[2] must exist
        // and be numeric, or the parsing below throws.
        String[] split = requestId.split("_");

        if (split[1].length() < 3) {// 时间戳不完整，则直接移除
            unCheckPayRequestId.remove(requestId);
        }

        Long timeMills = Long.valueOf(split[1]);
        Integer times = Integer.valueOf(split[2]);
        // A key R_T_4 that fails again within a day becomes R_T_5. One more failure gives 6 > 5,
        // so it is dropped, as is any key older than 86,400,000 ms or any key removed with
        // isNeedCheckAgain=true.
        times++;

        // 当前没超过1天(24h），同时次数不超过5次，同时不需要再次check则重新添加
        if (System.currentTimeMillis() - timeMills <= 60 * 60 * 1000 * 24 && times <= 5 && !isNeedCheckAgain) {
            unCheckPayRequestId.remove(requestId);
            unCheckPayRequestId.add(split[0] + "_" + split[1] + "_" + times);
        } else {
            unCheckPayRequestId.remove(requestId);
        }
        Log.e(TAG, "当前订单号:" + unCheckPayRequestId.toString());
        sp.edit().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId).commit();
    }

}
