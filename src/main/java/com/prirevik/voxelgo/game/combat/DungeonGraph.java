/*
 * Builds a gdx-ai indexed graph over a dungeon's tile grid for path finding. The constructor scans
 * every tile once and keeps those that DungeonHelper reports as passable. With optimizeView set, a
 * tile is kept only if isTileBlocked also returns true for it. Each kept tile is linked to those
 * of its up to four orthogonal neighbours that pass the same tests. One GridPosition per kept tile
 * is stored in nodes and reused by every connection that touches it. After construction, lookups
 * only read the two maps.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

public final class DungeonGraph implements IndexedGraph<GridPosition> {

    private DungeonState map;
    /**
     * Applied both to a scanned tile and to each of its neighbours, so whenever A links to B, B
     * also links to A.
     */
    private boolean optimizeView;
    /**
     * Counts every tile, including those left out of the graph; for example, a 10 by 8 map gives
     * 80.
     */
    private int nodeCount;
    /**
     * Outgoing links, keyed by the same tile index as nodes.
     */
    private IntMap<Array<Connection<GridPosition>>> connections;
    /** The graph's own node of each tile: the path finder knows its end node by identity. */
    private IntMap<GridPosition> nodes;

    public DungeonGraph(DungeonState map, boolean optimizeView) {
        this.map = map;
        this.optimizeView = optimizeView;
        this.nodeCount = this.map.getWidth() * this.map.getHeight();
        // Initial capacity is a quarter of the tiles, for example 20 for 80; the map grows past
        // that as needed.
        this.connections = new IntMap<Array<Connection<GridPosition>>>(nodeCount / 4);

        IntMap<GridPosition> nodes = this.nodes = new IntMap<GridPosition>(nodeCount / 4);

        for (int ty = 0; ty < this.map.getHeight(); ty++) {
            for (int tx = 0; tx < this.map.getWidth(); tx++) {
                // only walkable tiles join the graph; with optimizeView set, the tile must also pass isTileBlocked
                if (!DungeonHelper.isPassableCell(this.map.getTile(tx, ty))) {
                    continue;
                }

                if (this.optimizeView && !this.map.isTileBlocked(tx, ty)) {
                    continue;
                }

                int index = GridPosition.indexOf(tx, ty, this.map.getWidth());
                // The node may already exist, created earlier by addConnection as a neighbour
                // target.
                GridPosition currentNode = nodes.get(index);
                if (currentNode == null) {
                    currentNode = new GridPosition(tx, ty);
                    nodes.put(index, currentNode);
                }

                Array<Connection<GridPosition>> connections = new Array<Connection<GridPosition>>(4);

                // check for connection to the left
                if (currentNode.x > 0) {
                    addConnection(connections, nodes, currentNode, tx - 1, ty);
                }

                // check for connection to the bottom
                if (currentNode.y > 0) {
                    addConnection(connections, nodes, currentNode, tx, ty - 1);
                }

                // check for connection to the right
                if (currentNode.x < this.map.getWidth() - 1) {
                    addConnection(connections, nodes, currentNode, tx + 1, ty);
                }

                // check for connection to the top
                if (currentNode.y < this.map.getHeight() - 1) {
                    addConnection(connections, nodes, currentNode, tx, ty + 1);
                }

                // A kept tile with no linked neighbour stores nothing, and getConnections then
                // returns its default empty array.
                if (connections.size > 0) {
                    this.connections.put(index, connections);
                }
            }
        }
    }
    
    /**
     * Adds a link from currentNode to the tile at (targetX, targetY) only if that tile passes the
     * same tests as scanned tiles, creating its shared node when missing. Callers check bounds
     * first, because getTile is called here without a guard.
     */
    private void addConnection(Array<Connection<GridPosition>> connections, IntMap<GridPosition> nodes, GridPosition currentNode, int targetX, int targetY) {
        if (!DungeonHelper.isPassableCell(this.map.getTile(targetX, targetY))) {
            return;
        }

        if (this.optimizeView && !this.map.isTileBlocked(targetX, targetY)) {
            return;
        }

        int index = GridPosition.indexOf(targetX, targetY, this.map.getWidth());
        GridPosition targetNode = nodes.get(index);

        if (targetNode == null) {
            targetNode = new GridPosition(targetX, targetY);
            nodes.put(index, targetNode);
        }
        // The cost is fixed now from the two tiles' current types.
        connections.add(new TileConnection(currentNode, targetNode, this.map));
    }
    
    @Override
    public final Array<Connection<GridPosition>> getConnections(GridPosition fromNode) {
        // When ModeHolder.isNotModeFour() is true, a node without links gets the shared
        // DungeonHelper.emptyConnections; otherwise each call gets a new empty array.
        return connections.get(fromNode.toIndex(this.map.getWidth()), ModeHolder.isNotModeFour() ? DungeonHelper.emptyConnections : new Array<Connection<GridPosition>>(0));
    }

    @Override
    public final int getIndex(GridPosition node) {
        // Must match the index keys used at build time, because the path finder keeps its per-node
        // records by this index, sized by getNodeCount.
        return node.toIndex(this.map.getWidth());
    }

    @Override
    public final int getNodeCount() {
        return nodeCount;
    }

    /** The node of the tile at (x, y), or a new one where no walkable tile joins the graph. */
    public final GridPosition getNode(int x, int y) {
        GridPosition node = this.nodes.get(GridPosition.indexOf(x, y, this.map.getWidth()));
        return node != null ? node : new GridPosition(x, y);
    }
}
