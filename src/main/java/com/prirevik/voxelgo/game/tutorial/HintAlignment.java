package com.prirevik.voxelgo.game.tutorial;

/**
 * Display states of a tutorial hint, as int constants. A hint's priority doubles as its sort
 * order and as the narrator view's state, which is 1-based: 1 shows the hint without waiting,
 * 2 shows it and waits for a tap, 3 shows it dimmed and without voice.
 */
public final class HintAlignment {
    /** Shown without waiting for a tap. */
    public static final int NEAR_TARGET = 1;

    /** Shown and waiting for a tap; a tap dismisses it and fires the skip action. */
    public static final int DISPLAYED = 2;
    public static final int PRIMARY = DISPLAYED;
    public static final int LEFT = DISPLAYED;
    public static final int CENTER = DISPLAYED;
    public static final int WITH_CALLBACK = DISPLAYED;
    public static final int ALTERNATE = DISPLAYED;
    public static final int DEFAULT = DISPLAYED;

    /** Shown dimmed behind the current hint, without voice. */
    public static final int MUTED = 3;
    public static final int SECONDARY = MUTED;
    public static final int RIGHT = MUTED;

    private static final int[] ALL = { NEAR_TARGET, DISPLAYED, MUTED };

    private HintAlignment() {
    }

    /**
     * The distinct states in order; callers share this array and must not modify it.
     */
    public static int[] values() {
        return ALL;
    }
}
