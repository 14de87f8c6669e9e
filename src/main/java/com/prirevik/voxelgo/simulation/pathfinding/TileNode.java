/*
 * Grid tile whose index, x × columns + y, matches its position in TileGrid's node list, e.g. (2,
 * 3) with 16 columns gives 35; toString reports state 2 as blocked.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.utils.Array;

public final class TileNode extends GraphNode<TileNode> {

    private int columns;

    // New tiles always start open with room for four connections.
    public TileNode(int x, int y, int state, int connectionCapacity, int columns) {
        super(x, y, 1, new Array(4));
        this.columns = columns;
    }

    public final int getIndex() {
        return (this.x * this.columns) + this.y;
    }

    @Override
    public final String toString() {
        return "x: " + this.x + ", y: " + this.y + ", type: " + (this.state == 2 ? "Blocked" : "Not Blocked");
    }
}
