/*
 * Holds a Player item with a count and a limit, each through a plain getter and setter.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.Player;

public class SlotState extends BaseEffect {
    private Player item;
    private int count;
    private int limit;

    public final Player getItem() {
        return item;
    }

    public final int getCount() {
        return count;
    }

    public final void setItem(Player socket) {
        this.item = socket;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public void reset() {
        // Item goes back to null and both numbers to 0, the same values a new instance starts
        // with.
        this.item = null;
        this.count = 0;
        this.limit = 0;
    }
}
