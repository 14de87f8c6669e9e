/*
 * One directed step between two grid positions for gdx-ai path finding. Its cost is summed once
 * from DungeonHelper's exit cost for the source tile and enter cost for the target tile, under the
 * map's config.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.ai.pfa.Connection;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

public final class TileConnection implements Connection<GridPosition> {
    private GridPosition fromNode;
    private GridPosition toNode;
    /**
     * Fixed at construction, so later changes to either tile do not alter it.
     */
    private float cost;

    public TileConnection(GridPosition fromNode, GridPosition toNode, DungeonState map) {
        this.fromNode = fromNode;
        this.toNode = toNode;
        this.cost = DungeonHelper.getExitCost(map.getConfig(), map.getTile(fromNode.x, fromNode.y));
        this.cost += DungeonHelper.getEnterCost(map.getConfig(), map.getTile(toNode.x, toNode.y));
    }

    @Override
    public final float getCost() {
        return cost;
    }

    @Override
    public final GridPosition getFromNode() {
        return this.fromNode;
    }

    @Override
    public final GridPosition getToNode() {
        return this.toNode;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (obj instanceof TileConnection) {
            TileConnection conn = (TileConnection) obj;
            // Equality compares endpoints only and never cost; hashCode uses the same two nodes,
            // so equal connections hash alike.
            return conn.fromNode.equals(this.fromNode) && conn.toNode.equals(this.toNode);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return this.fromNode.hashCode() * 31 + this.toNode.hashCode();
    }
    
    @Override
    public final String toString() {
        return this.fromNode + " -> " + this.toNode;
    }
}
