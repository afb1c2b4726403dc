// Stand-in for the Cocos2d-x JS bridge (the game engine is not part of this SDK).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** No JS engine here: what would reach the game is logged under the tag "GameJS". */
    public static int evalString(String value) {
        Log.i("GameJS", value);
        return 0;
    }
}
