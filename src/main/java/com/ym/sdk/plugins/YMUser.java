/*
 * Process-wide holder of the user plug-in list that ZENLAVIO.init sets.
 */
package com.ym.sdk.plugins;

import com.ym.sdk.utils.IUser;

import java.util.ArrayList;
import java.util.List;

public class YMUser {
    private static YMUser instance;
    private List ymuserPluginlist = new ArrayList();

    public static YMUser getInstance() {
        if (instance == null) {
            instance = new YMUser();
        }
        return instance;
    }

    public void setPlugins(List plugins) {
        ymuserPluginlist = plugins;
    }

    /** 事件交给支持 SendEvent 的用户插件 */
    public void SendEvent(String eventtype, String eventid, String event) {
        // Every plug-in that reports SendEvent support gets the event, in list order. An empty
        // list does nothing, and an entry that is not an IUser throws ClassCastException.
        for (Object plugin : ymuserPluginlist) {
            IUser user = (IUser) plugin;
            if (user.isSupportMethod("SendEvent")) {
                user.SendEvent(eventtype, eventid, event);
            }
        }
    }
}
