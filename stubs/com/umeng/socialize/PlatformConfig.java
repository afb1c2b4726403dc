// Stand-in for the Umeng share SDK (WeChat share and sign-in), a sign-in service that is not served.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
