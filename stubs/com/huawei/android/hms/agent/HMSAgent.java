// Stand-in for the HMS agent (Huawei sign-in and billing services, not part of this project).
// connect answers 0 and login a signed-in player; pay and getOrderDetail answer unpaid unless a
// test sets the answer. Answers are posted to the main looper, as the real ones come after the
// service's own screen.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    private static final String TAG = "HMSAgent";

    public static boolean init(Application app) {
        Log.i(TAG, "init " + app.getPackageName());
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        post(() -> handler.onConnect(0));
    }

    public static void checkUpdate(Activity activity) {
        Log.i(TAG, "checkUpdate: no update");
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Game {
        private static int loginRetCode = 0;

        /** For tests: the retCode that login answers; 0 answers a signed-in player. */
        public static void setLoginAnswer(int retCode) {
            loginRetCode = retCode;
        }

        public static void login(final LoginHandler handler, int forceLogin) {
            final int retCode = loginRetCode;
            post(() -> handler.onResult(retCode,
                    retCode == 0 ? new GameUserData("900086000000000001", "player", 1, 1) : null));
        }

        public static void showFloatWindow(Activity activity) {
            Log.i(TAG, "showFloatWindow");
        }

        public static void hideFloatWindow(Activity activity) {
            Log.i(TAG, "hideFloatWindow");
        }
    }

    public static final class Pay {
        /** 30000: the player left the pay screen without paying. */
        private static int payRetCode = 30000;
        private static PayResultInfo payInfo;
        /** 30012: the order is not processed yet. */
        private static int orderRetCode = 30012;
        private static OrderResult orderResult;

        /** For tests: what pay answers next. */
        public static void setPayAnswer(int retCode, PayResultInfo info) {
            payRetCode = retCode;
            payInfo = info;
        }

        /** For tests: what getOrderDetail answers; a null result answers for the asked request. */
        public static void setOrderAnswer(int retCode, OrderResult result) {
            orderRetCode = retCode;
            orderResult = result;
        }

        public static void pay(PayReq request, final PayHandler handler) {
            Log.i(TAG, "pay " + request.getRequestId() + " amount " + request.amount + " sign " + request.sign);
            final int retCode = payRetCode;
            final PayResultInfo info = payInfo;
            post(() -> handler.onResult(retCode, info));
        }

        public static void getOrderDetail(OrderRequest request, final GetOrderHandler handler) {
            Log.i(TAG, "getOrderDetail " + request.getRequestId());
            OrderResult result = orderResult;
            if (result == null) {
                result = new OrderResult();
                result.returnCode = orderRetCode;
                result.requestId = request.getRequestId();
            }
            final int retCode = orderRetCode;
            final OrderResult answer = result;
            post(() -> handler.onResult(retCode, answer));
        }
    }
}
