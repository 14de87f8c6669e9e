/*
 * Stores an edge array and one Node per index, from zero to the highest edge endpoint, each node
 * listing every edge touching it. computeShortestPaths runs Dijkstra with a linear scan for the
 * next node. It writes distances and visited flags into the shared Node objects that getNodes
 * exposes, so callers read results only after the call.
 */
package com.prirevik.voxelgo.pathfinding;

import java.util.ArrayList;

public class Graph {
    private Edge[] edges;

    private int nodeCount;

    private Node[] nodes;

    private int edgeCount;

    public Graph(Edge[] edgeList) {
        edges = edgeList;
        // The node count is the highest index plus one, so an index with no edges gets a node with
        // no edges. An empty edge array gives one node.
        nodeCount = countNodes(edgeList);
        nodes = new Node[nodeCount];
        int e = 0;
        for (int n = 0; n < nodeCount; n++) {
            nodes[n] = new Node();
        }
        edgeCount = edgeList.length;
        for (; e < edgeCount; e++) {
            // Each edge is registered at both endpoints, which is what makes the graph undirected.
            nodes[edgeList[e].getFrom()].getEdges().add(edgeList[e]);
            nodes[edgeList[e].getTo()].getEdges().add(edgeList[e]);
        }
    }

    private static int countNodes(Edge[] edgeList) {
        int max = 0;
        for (Edge edge : edgeList) {
            if (edge.getTo() > max) {
                max = edge.getTo();
            }
            if (edge.getFrom() > max) {
                max = edge.getFrom();
            }
        }
        ++max;
        return max;
    }

    /**
     * Dijkstra: fills every node's distance from the source node.
     */
    public final void computeShortestPaths(int source) {
        Node[] allNodes = nodes;
        // This variable first holds the node count and is later reused for candidate distances.
        int distance = allNodes.length;
        for (int n = 0; n < distance; n++)
        {
            Node node = allNodes[n];
            node.setDistance(Integer.MAX_VALUE);
            node.setVisited(false);
        }
        nodes[source].setDistance(0);
        int currentNode = source;
        int i = 0;
        // The loop runs once per node. If no unvisited node has a finite distance, the scan leaves
        // n at 0.
        while (i < nodes.length) {
            ArrayList<Edge> currentNodeEdges = nodes[currentNode].getEdges();
            // an unreachable node has no distance to pass on
            if (nodes[currentNode].getDistance() != Integer.MAX_VALUE) {
                for (int s = 0; s < currentNodeEdges.size(); s++) {
                    int neighbor = currentNodeEdges.get(s).otherEnd(currentNode);
                    if (!nodes[neighbor].isVisited()) {
                        distance = nodes[currentNode].getDistance() + currentNodeEdges.get(s).getWeight();
                        // Example: a current node at distance 2 with a weight-1 edge lowers an
                        // unreached neighbour from Integer.MAX_VALUE to 3.
                        if (distance < nodes[neighbor].getDistance()) {
                            nodes[neighbor].setDistance(distance);
                        }
                    }
                }
            }
            nodes[currentNode].setVisited(true);
            int n = 0;
            int minDistance = Integer.MAX_VALUE;
            // Picks the unvisited node with the smallest finite distance; ties go to the lowest
            // index.
            for (int u = 0; u < nodes.length; u++) {
                distance = nodes[u].getDistance();
                if (!nodes[u].isVisited() && distance < minDistance) {
                    minDistance = distance;
                    n = u;
                }
            }
            currentNode = n;
            ++i;
        }
    }

    public final Node[] getNodes() {
        return nodes;
    }
}
