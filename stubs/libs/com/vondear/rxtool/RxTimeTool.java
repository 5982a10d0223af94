package com.vondear.rxtool;

/**
 * Stand-in for RxTool's RxTimeTool: the current time.
 */
public class RxTimeTool {

    private RxTimeTool() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
