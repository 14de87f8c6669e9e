/*
 * Estimates remaining cost as the sum of x and y distances; e.g. (1, 2) to (4, 0) gives 3 + 2 = 5.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.pfa.Heuristic;

public final class ManhattanHeuristic<N extends GraphNode<N>> implements Heuristic {
    @Override
    public final float estimate(Object node, Object endNode) {
        GraphNode fromNode = (GraphNode) node;
        GraphNode toNode = (GraphNode) endNode;
        return (float) (Math.abs(toNode.x - fromNode.x) + Math.abs(toNode.y - fromNode.y));
    }
}
