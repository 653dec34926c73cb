/*
 * Pay plug-in contract; YMPay calls pay on its first plug-in.
 */
package com.ym.sdk.utils;

public interface IPay {
    boolean isSupportMethod(String method);

    void pay(String payID);
}
