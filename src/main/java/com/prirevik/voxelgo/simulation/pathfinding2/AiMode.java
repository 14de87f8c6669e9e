package com.prirevik.voxelgo.simulation.pathfinding2;

/**
 * How AiDispatcher chooses a unit's AI. Any mode other than PER_UNIT_TYPE leaves units without AI.
 */
final class AiMode {
    /** Each unit runs the AI kept for its unit type. */
    static final int PER_UNIT_TYPE = 0;

    private AiMode() {
    }
}
