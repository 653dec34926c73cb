// Stand-in for the HMS pay request entity (billing service, not part of this project).
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String sign;
    public String merchantName;
    public String serviceCatalog;

    public String getRequestId() {
        return requestId;
    }
}
