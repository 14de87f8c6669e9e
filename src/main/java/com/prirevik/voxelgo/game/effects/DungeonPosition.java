/*
 * Holds a column and row on a dungeon grid, together with the DungeonState floor they belong to.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;

public class DungeonPosition extends BaseEffect {

    /**
     * Column and row are set together. The floor is set on its own and has no getter in this
     * class.
     */
    public final void setPosition(int col, int row) {
        this.column = col;
        this.row = row;
    }

    public final void setFloor(DungeonState newFloor) {
        this.floor = newFloor;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }

    private int column;
    private int row;
    private DungeonState floor;

    @Override
    public void reset() {
        // After reset the position reads 0,0, which looks the same as a real cell at column 0, row
        // 0.
        this.column = 0;
        this.row = 0;
        this.floor = null;

    }
}
