/*
 * User plug-in contract; YMUser checks isSupportMethod before calling SendEvent on each plug-in.
 */
package com.ym.sdk.utils;

public interface IUser {
    void login();

    void exit();

    boolean isSupportMethod(String method);

    void SendEvent(String eventtype, String eventid, String event);

    void CountlyLevel(String levelid, String levelmsg);

    void moreGame();

    void aboutInfo();
}
