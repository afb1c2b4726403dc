// Stand-in for the Cocos2d-x engine's helper (the game engine is not part of this SDK).
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /** No GL thread here: the task runs at once on the caller's thread. */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
