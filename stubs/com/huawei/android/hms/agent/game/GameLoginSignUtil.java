// Stand-in for the HMS agent's login sign check (sign-in service, not part of this project): the
// real one asks the game server; this one signs the player's data with the game private key and
// verifies that sign with the game public key.
package com.huawei.android.hms.agent.game;

import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.game.GameUserData;

public class GameLoginSignUtil {
    public static void checkLoginSign(String appId, String cpId, String privateKey, String publicKey,
            GameUserData userData, ICheckLoginSignHandler handler) {
        String content = "appId=" + appId + "&cpId=" + cpId + "&playerId=" + userData.getPlayerId()
                + "&playerLevel=" + userData.getPlayerLevel();
        try {
            boolean ok = PaySignUtil.verify(content, PaySignUtil.sign(content, privateKey), publicKey);
            handler.onCheckResult(ok ? "0" : "-1", ok ? "check sign success" : "check sign fail", ok);
        } catch (IllegalArgumentException e) {
            handler.onCheckResult("-1", e.getMessage(), false);
        }
    }
}
