/*
 * Node path that a path smoother can shorten: each node's grid coordinates are read as a position,
 * and the list is truncated in place. getNodePosition reuses one vector, so a returned value
 * changes on the next call.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.SmoothableGraphPath;
import com.badlogic.gdx.math.Vector2;

public final class TilePath<N extends GraphNode<N>> extends DefaultGraphPath<N> implements SmoothableGraphPath<N, Vector2> {

    private Vector2 position = new Vector2();

    @Override
    public final void swapNodes(int index1, int index2) {
        this.nodes.set(index1, this.nodes.get(index2));
    }

    @Override
    public final Vector2 getNodePosition(int index) {
        GraphNode graphNode = (GraphNode) this.nodes.get(index);
        return this.position.set((float) graphNode.x, (float) graphNode.y);
    }

    @Override
    public final void truncatePath(int newLength) {
        this.nodes.truncate(newLength);
    }
}
