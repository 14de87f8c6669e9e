/*
 * Returns (dX + dY + max(dX, dY)) / 2 from the absolute axis offsets.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.ai.pfa.Heuristic;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

/**
 * Estimates the remaining path cost between two grid positions.
 */
final class OctileHeuristic implements Heuristic<GridPosition> {
    @Override
    public final float estimate(GridPosition node, GridPosition endNode) {
        int dX = Math.abs(node.x - endNode.x);
        int dY = Math.abs(node.y - endNode.y);
        // For example, offsets 3 and 1 give (3 + 1 + 3) / 2 = 3.5, and offsets 2 and 2 give 3.
        return (dX + dY + Math.max(dX, dY)) / 2f;
    }
}
