package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Display states of a location node on the main screen map, as passed to
 * {@link com.prirevik.voxelgo.go_ui.mainscreen.NodeWidget#setState(int)}. Constants, so they can
 * label switch cases.
 */
public final class NodeState {
    /**
     * The state a node has before its first setState, so the first call always applies.
     */
    public static final int INITIAL = 0;
    public static final int HIDDEN = 1;
    public static final int LOCKED = 2;
    /**
     * Shown but with nothing to offer right now; the node keeps its current look.
     */
    public static final int UNAVAILABLE = 3;
    public static final int UNLOCKED = 4;
    /**
     * Unlocked and drawing attention: the torch burns on top of the unlocked look.
     */
    public static final int IN_CYCLE = 5;

    private NodeState() {
    }
}
