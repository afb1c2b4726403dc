// Stand-in for the zsrun promotion (ad attribution) library's init settings (not served).
package com.zsrun.generalizes.params;

public class PromotionInitParams {
    public String KSAppId;
    public String KSAppName;
    public String KSChannel;
    public boolean KSShowLog;
    public String TTAppId;
    public String TTChannel;
    public boolean TTShowLog;
}
