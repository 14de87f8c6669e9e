/*
 * Edge between two tiles costing 1 when the grid uses uniform costs or the tiles share a row or
 * column, otherwise the square root of two for a diagonal step.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.DefaultConnection;

public final class GridConnection extends DefaultConnection<TileNode> {
    private static float DIAGONAL_COST = 1.4142135f;

    private TileGrid grid;

    public GridConnection(TileGrid grid, TileNode fromNode, TileNode toNode) {
        super(fromNode, toNode);
        this.grid = grid;
    }

    @Override
    public final float getCost() {
        if (this.grid.uniformCost) {
            return 1.0f;
        }
        if (((TileNode) getToNode()).x == ((TileNode) getFromNode()).x || ((TileNode) getToNode()).y == ((TileNode) getFromNode()).y) {
            return 1.0f;
        }
        return DIAGONAL_COST;
    }
}
