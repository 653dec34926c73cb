// Stand-in for the HMS pay result entity (billing service, not part of this project).
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    public String orderID;
    public String requestId;
    public String sign;
}
