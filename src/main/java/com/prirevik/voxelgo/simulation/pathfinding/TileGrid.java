/*
 * A fixed 10 by 16 tile graph for indexed pathfinding. Nodes are stored column by column at x × 16
 * + y, the same value TileNode.getIndex gives. init creates every tile open and then links each to
 * its open orthogonal neighbours. After tile states change, buildConnections has to run again for
 * the edges to follow; resetStates reopens all tiles but leaves edges as they were.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public final class TileGrid implements TileGraph {

    private int width;

    private int height;

    private Array<TileNode> nodes;
    /**
     * Read by every GridConnection each time its cost is asked, so changing it affects existing
     * edges at once.
     */
    public boolean uniformCost = false;
    public TileNode defaultNode = null;

    @Override
    public final GraphNode getNode(int x, int y) {
        return getTile(x, y);
    }

    @Override
    public final Array getConnections(Object obj) {
        return ((TileNode) obj).getConnections();
    }

    @Override
    public final int getIndex(Object obj) {
        return ((TileNode) obj).getIndex();
    }

    // The grid size is fixed; the arguments are not used.
    public final void init(int requestedWidth, int requestedHeight) {
        this.width = 10;
        this.height = 16;
        int capacity = this.width * this.height;
        this.nodes = new Array(capacity);
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                // x is the outer loop, so list position equals x × height + y, which getTile
                // relies on; passing height as the column count keeps each tile's index equal to
                // that position.
                this.nodes.add(new TileNode(x, y, 1, 4, this.height));
            }
        }
        buildConnections();
    }

    public final void resetStates() {
        Iterator it = this.nodes.iterator();
        while (it.hasNext()) {
            ((TileNode) it.next()).state = 1;
        }
    }

    /**
     * Clears before relinking, so it can be called repeatedly. Only orthogonal neighbours are
     * linked, so these edges always cost 1. Edges lead only to tiles whose state is 1, while a
     * non-open tile still gets edges out to open neighbours.
     */
    public final void buildConnections() {
        for (int x = 0; x < this.width; x++) {
            int rowStart = this.height * x;
            for (int y = 0; y < this.height; y++) {
                TileNode tileNode = (TileNode) this.nodes.get(rowStart + y);
                tileNode.getConnections().clear();
                if (x > 0) {
                    addConnection(tileNode, -1, 0);
                }
                if (y > 0) {
                    addConnection(tileNode, 0, -1);
                }
                if (x < this.width - 1) {
                    addConnection(tileNode, 1, 0);
                }
                if (y < this.height - 1) {
                    addConnection(tileNode, 0, 1);
                }
            }
        }
    }

    /**
     * E.g. (2, 3) gives 2 × 16 + 3 = 35.
     */
    public final TileNode getTile(int x, int y) {
        return (TileNode) this.nodes.get((x * this.height) + y);
    }

    @Override
    public final int getNodeCount() {
        return this.nodes.size;
    }

    private void addConnection(TileNode tileNode, int dx, int dy) {
        TileNode neighbor = getTile(tileNode.x + dx, tileNode.y + dy);
        if (neighbor.state == 1) {
            tileNode.getConnections().add(new GridConnection(this, tileNode, neighbor));
        }
    }
}
