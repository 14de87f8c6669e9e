package com.prirevik.common.util;

public abstract class ModeHolder {
    
    /**
     * Starts at 0, which matches none of the mode constants until setMode is called.
     */
    private static int mode;
    
    public static void setMode(int mode) {
        ModeHolder.mode = mode;
    }
    
    public static boolean isModeOne() {
        return mode == ModeConstants.MODE_ONE;
    }

    public static boolean isModeFour() {
        return mode == ModeConstants.MODE_FOUR;
    }

    public static boolean isModeThree() {
        return mode == ModeConstants.MODE_THREE;
    }

    /**
     * Also true before setMode is ever called.
     */
    public static boolean isNotModeFour() {
        return mode != ModeConstants.MODE_FOUR;
    }
}
