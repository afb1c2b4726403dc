/*
 * Public string constants: one tag named for cached parameters and four ad-type identifiers.
 */
package com.lanrenia.smsdk.data;

public class Constants {
    public static final String CHCHE_TAG = "SMG_PARAMS";
    public static final String AD_TYPE_CSJ = "AD_CSJ";
    public static final String AD_TYPE_TOPON = "AD_TOPON";
    public static final String AD_TYPE_CQ_MIX = "AD_CQ_MIX";
    public static final String AD_TYPE_GDT = "AD_GDT";
}
