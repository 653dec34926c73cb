// Stand-in for the HMS agent's connect callback (sign-in service, not part of this project).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
