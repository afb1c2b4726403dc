package com.lanrenia.smsdk.api.params;

/**
 * 穿山甲接入 抖音
 * */
public class CommonActivityInitParams {
    /**
     * 抖音 应用ID
     * */
    public String TTAppId;
    /**
     *  抖音 是否显示日志 默认不显示
     * */
    public boolean TTShowLog;
    //快手
    /**
     *  快手 应用ID
     * */
    public String KSAppId;
    /**
     *  快手 应用名称
     * */
    public String KSAppName;
    /**
     *  快手  是否显示日志 默认不显示
     * */
    public boolean KSShowLog;
}
