/*
 * Pairs the app-level and activity-level init parameters. The constructor stores both references
 * as given. The fields are public, so callers can also read or replace them directly.
 */
package com.lanrenia.smsdk.api.params;

public class SMGParams {
    public CommonAppInitParams commonAppInitParams;
    public CommonActivityInitParams commonActivityInitParams;
    public SMGParams(CommonAppInitParams commonAppInitParams,CommonActivityInitParams commonActivityInitParams) {
        this.commonAppInitParams = commonAppInitParams;
        this.commonActivityInitParams = commonActivityInitParams;
    }

    public CommonAppInitParams getCommonAppInitParams() {
        return commonAppInitParams;
    }

    public CommonActivityInitParams getCommonActivityInitParams() {
        return commonActivityInitParams;
    }
}
