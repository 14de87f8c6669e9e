package com.prirevik.voxelgo.pathfinding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The dungeon's distance field: every node gets its fewest steps from the source over the
 * undirected edges, and a node that cannot be reached keeps no distance.
 */
public class GraphTest {

    @Test
    public void distancesCountTheFewestStepsFromTheSource() {
        // 0-1-2-3 in a line, a short cut 1-4-3 of the same length, and 5-6 apart from the rest.
        final Graph graph = new Graph(new Edge[] {
                new Edge(0, 1, 1), new Edge(1, 2, 1), new Edge(2, 3, 1),
                new Edge(4, 1, 1), new Edge(3, 4, 1), new Edge(5, 6, 1)});
        graph.computeShortestPaths(2);
        final Node[] nodes = graph.getNodes();
        assertEquals(7, nodes.length);
        assertEquals(2, nodes[0].getDistance());
        assertEquals(1, nodes[1].getDistance());
        assertEquals(0, nodes[2].getDistance());
        assertEquals(1, nodes[3].getDistance());
        assertEquals(2, nodes[4].getDistance());
        assertEquals(Integer.MAX_VALUE, nodes[5].getDistance());
        assertEquals(Integer.MAX_VALUE, nodes[6].getDistance());

        // Computed anew from another source, nothing of the first run is left.
        graph.computeShortestPaths(0);
        assertEquals(0, nodes[0].getDistance());
        assertEquals(3, nodes[3].getDistance());
        assertEquals(2, nodes[4].getDistance());
    }
}
