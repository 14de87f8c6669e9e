/*
 * Mutable per-node record for Graph: the edges touching the node, plus the distance and visited
 * flag that computeShortestPaths resets and fills.
 */
package com.prirevik.voxelgo.pathfinding;

import java.util.ArrayList;

public final class Node {
    /**
     * Integer.MAX_VALUE marks a node that has not been reached.
     */
    private int distance = Integer.MAX_VALUE;
    private boolean visited;
    private ArrayList<Edge> edges = new ArrayList();

    public final int getDistance() { return distance; }

    public final void setDistance(int _distance) {
        distance = _distance;
    }


    public final boolean isVisited() {
        return visited;
    }

    public final void setVisited(boolean _visited) {
        visited = _visited;
    }


    public final ArrayList<Edge> getEdges() {
        return edges;
    }
}
