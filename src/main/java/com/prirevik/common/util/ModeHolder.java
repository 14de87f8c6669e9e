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

    /** Whether a JUnit runner is on the class path; looked up once. */
    private static Boolean unitTest;

    /**
     * True when the code runs under unit tests (JUnit is on the class path), where shared helpers
     * that are not thread safe warn of it.
     */
    public static boolean isUnitTest() {
        if (unitTest == null) {
            unitTest = isLoadable("org.junit.Test") || isLoadable("org.junit.jupiter.api.Test");
        }
        return unitTest;
    }

    private static boolean isLoadable(String className) {
        try {
            Class.forName(className, false, ModeHolder.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
