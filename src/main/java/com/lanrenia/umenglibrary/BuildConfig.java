package com.lanrenia.umenglibrary;

/**
 * Build constants of this library.
 */
public final class BuildConfig {

    public static final int VERSION_CODE = 200618;

    public static final String VERSION_NAME = "1.0.20";

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lanrenia.umenglibrary";

    public static final String BUILD_TYPE = "release";


}
