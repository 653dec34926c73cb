package com.ym.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class string {
        public static final int APP_PROXY_NAME=0x7f070036;
        public static final int PAY_PLUGINS=0x7f070037;
        public static final int SDK_EXIT=0x7f070038;
        public static final int SDK_EXITWITHJIDI=0x7f070039;
        public static final int USER_PLUGINS=0x7f07003a;
        public static final int app_name=0x7f070043;
    }
    public static final class color {
        public static final int colorAccent=0x7f0a0000;
        public static final int colorPrimary=0x7f0a0001;
        public static final int colorPrimaryDark=0x7f0a0002;
    }
}
