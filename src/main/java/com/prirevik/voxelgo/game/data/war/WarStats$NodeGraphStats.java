/*
 * Reads a square table with WarLineupSlot rows and columns, where each non-blank cell marks a
 * directed edge from the row node to the column node. Edges are one-way: an edge A→B does not add
 * B→A. onSizes gives every slot an empty set before cells are applied, so nodes without edges map
 * to an empty set rather than null.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Stores data that describes how the various war nodes are connected in the
 * overall network of nodes.
 */
class WarStats$NodeGraphStats extends VGOGeneralStats {
    /**
     * WarStats.getAdjacentNodes returns these sets themselves, not copies, so any change a caller
     * makes to a returned set alters the graph.
     */
    Map<WarLineupSlot, Set<WarLineupSlot>> adjacency;

    @Override
    protected final void applyValue(Object key0, Object key1, String value) {
        WarLineupSlot from = (WarLineupSlot) key0;
        WarLineupSlot to = (WarLineupSlot) key1;
        // Any non-blank text, such as "x" or "0", adds an edge. Cells holding only whitespace add
        // nothing.
        if (!value.trim().isEmpty()) {
            adjacency.get(from).add(to);
        }
    }

    WarStats$NodeGraphStats() {
        super(new EnumKeyMap<>(WarLineupSlot.class), new EnumKeyMap<>(WarLineupSlot.class));
        loadWithDefaultSource("war_node_graph_stats.tab");
    }

    @Override
    protected final void onSizes(int rows, int columns) {
        adjacency = new EnumMap<>(WarLineupSlot.class);
        for (WarLineupSlot key : WarLineupSlot.values()) {
            adjacency.put(key, EnumSet.noneOf(WarLineupSlot.class));
        }
    }
}
