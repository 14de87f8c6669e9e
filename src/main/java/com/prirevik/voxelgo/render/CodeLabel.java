/*
 * Holds a numeric level and a text label; the static PRIORITY constants supply three negative
 * level values.
 */
package com.prirevik.voxelgo.render;

public final class CodeLabel {
    public static int PRIORITY_LOW = -5;
    public static int PRIORITY_MID = -4;
    public static int PRIORITY_HIGH = -2;
    public int level;
    private String label;

    public CodeLabel() {
    }

    public CodeLabel(int level, String msg) {
        this.level = level;
        this.label = msg;
    }
}
