package com.lanrenia.smsdk.api.data;

import java.util.List;

/**
 * The package names passed to SMGameAPI.isExistsApps: {"list":[...]}.
 */
public class JsonAppBean {
    public List<String> list;
}
