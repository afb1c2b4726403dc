package com.lanrenia.umenglibrary;

/**
 * Build constants of this library.
 */
public final class u6211u6253u6c5fu5357u8d70u8fc7_2 {

    public static final int 恰若青石的街道向晚 = 200618;

    public static final String 你的心是小小的窗扉紧掩 = "1.0.20";

    public static final boolean 我打江南走过 = false;

    public static final String 那等在季节里的容颜如莲花的开落 = "com.lanrenia.umenglibrary";

    public static final String 你的心如小小寂寞的城 = "release";


}
