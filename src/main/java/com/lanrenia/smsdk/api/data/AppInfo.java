package com.lanrenia.smsdk.api.data;

/**
 * One recommended app of the exit dialog, as the game's JSON lists it.
 */
public class AppInfo {
    /**
     * Field names follow the JSON keys as they stand, mixed styles included.
     */
    public String icon_url;
    public String apkname;
    public String packageName;
    public String url;
    public String app_des;
}
