/*
 * Gives Gson the full List<AppInfo> type through getType(), which exit uses to parse its app-list
 * JSON despite erasure.
 */
package com.lanrenia.smsdk.bridge;

import com.google.gson.reflect.TypeToken;
import com.lanrenia.smsdk.api.data.AppInfo;

import java.util.List;

final class AppInfoListType extends TypeToken<List<AppInfo>> {
    final SdkApiImpl sdkApi;

    AppInfoListType(SdkApiImpl sdkApiImpl) {
        this.sdkApi = sdkApiImpl;
    }
}
