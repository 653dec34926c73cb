// Stand-in for the HMS agent's login sign check callback (sign-in service, not part of this project).
package com.huawei.android.hms.agent.game.handler;

public interface ICheckLoginSignHandler {
    void onCheckResult(String retCode, String resultDesc, boolean isCheckSuccess);
}
