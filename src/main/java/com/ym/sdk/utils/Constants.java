/*
 * Holds a static flag that pay code shares across the process.
 */
package com.ym.sdk.utils;

public class Constants {
    /** 一次支付流程结束（成功或失败）后置为true */
    public static boolean payover = false;
}
