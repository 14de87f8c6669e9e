/*
 * Base node for grid pathfinding: fixed integer coordinates, a mutable state where the tile code
 * treats 1 as open, and the outgoing connections handed to the graph.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.utils.Array;

public abstract class GraphNode<N extends GraphNode<N>> {
    public final int x;
    public final int y;

    protected Array<Connection<N>> connections;
    public int state;

    public GraphNode(int x, int y, int state, Array<Connection<N>> connections) {
        this.x = x;
        this.y = y;
        this.state = state;
        this.connections = connections;
    }

    public final Array<Connection<N>> getConnections() {
        return this.connections;
    }
}
