/*
 * Settings passed to UmengAPI.init. The WeChat fields default to "", and the rest default to null,
 * 0 or false.
 */
package com.lanrenia.smsdk.api.params;

public class UmengParams {
    public String umengAppKey;

    public String umengChannel;

    public int umengDeviceType;

    public String pushSecret;

    public boolean isSetLog = false;

    public String umengWechatAppId = "";
    public String umengWechatAppSecret = "";
}
