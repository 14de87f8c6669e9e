/*
 * Lookup table from direction values to the case numbers that TutorialArrow switches on. It is
 * indexed by direction minus one, and the values run from 1 to 5.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.tutorial.ButtonStyle;

/**
 * Maps arrow direction values to the switch cases used by {@link TutorialArrow}.
 */
final class ArrowDirectionMap {
    /**
     * Sized by ButtonStyle.values().length. A slot that no block below sets stays 0, and 0 matches
     * no case in TutorialArrow's switches.
     */
    static final int[] CASES = new int[ButtonStyle.values().length];

    static {
        // Each block reads one ButtonStyle constant before writing its slot. A NoSuchFieldError is
        // swallowed, so a missing constant only leaves that slot at 0.
        try {
            int bottom = ButtonStyle.BOTTOM;
            CASES[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int top = ButtonStyle.TOP;
            CASES[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int center = ButtonStyle.CENTER;
            CASES[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int left = ButtonStyle.LEFT;
            CASES[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int right = ButtonStyle.RIGHT;
            CASES[3] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
