/*
 * Holds one undirected connection between two node indices, with accessors and a way to cross it
 * from either endpoint.
 */
package com.prirevik.voxelgo.pathfinding;

public final class Edge {
    private int from;
    private int to;
    private int weight;

    public Edge(int from, int to, int weight) {
        this.from = from;
        this.to = to;
        // every edge costs one step, whatever weight is passed
        this.weight = 1;
    }

    public final int getFrom() {
        return from;
    }

    public final int getTo() {
        return to;
    }

    public final int getWeight() {
        return weight;
    }

    /**
     * Returns from for any node other than from, including indices not on this edge. A self-loop
     * returns the same node.
     */
    public final int otherEnd(int node) {
        if (from == node) {
            return to;
        }
        return from;
    }
}
