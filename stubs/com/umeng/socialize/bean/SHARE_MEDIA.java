// Stand-in for the Umeng share SDK (WeChat share and sign-in), a sign-in service that is not served.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
