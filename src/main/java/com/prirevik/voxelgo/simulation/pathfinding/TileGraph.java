/*
 * Indexed pathfinding graph whose nodes can also be looked up by coordinates.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;

public interface TileGraph<N extends GraphNode<N>> extends IndexedGraph<N> {
    N getNode(int x, int y);
}
