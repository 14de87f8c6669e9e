/*
 * Builds an undirected grid graph from a dungeon's tiles. Each passable cell is linked to its
 * passable right and lower neighbours by weight-one edges. The resulting edge array goes to the
 * Graph constructor, which creates the nodes from it. Node numbers come from GridPosition.indexOf
 * with the dungeon width.
 */
package com.prirevik.voxelgo.pathfinding;

import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

import java.util.ArrayList;
import java.util.List;

public final class DungeonGraph extends Graph {

    public DungeonGraph(DungeonState state) {
        super(buildEdges(state));
    }

    private static Edge[] buildEdges(DungeonState state) {
        List edgeList;
        edgeList = new ArrayList();
        final int width = state.getWidth();

        // Only the right and lower neighbours are checked, so each adjacent pair yields exactly
        // one edge. Graph adds that edge to both ends, which makes movement work in both
        // directions.
        for (int x = 0; x < state.getWidth(); x++) {
            for (int y = 0; y < state.getHeight(); y++) {
                if (!DungeonHelper.isPassableCell(state.getTile(x, y))) {
                    continue;
                }
                final int index = GridPosition.indexOf(x, y, width);
                if (DungeonHelper.isPassableCell(state.getTile(x + 1, y))) {
                    edgeList.add(new Edge(index, GridPosition.indexOf(x + 1, y, width), 1));
                }

                if (DungeonHelper.isPassableCell(state.getTile(x, y + 1))) {
                    edgeList.add(new Edge(index, GridPosition.indexOf(x, y + 1, width), 1));
                }

            }
        }
        // The cast is needed because the list is raw, so toArray is typed to return Object[].
        return (Edge[]) edgeList.toArray(new Edge[edgeList.size()]);
    }
}
