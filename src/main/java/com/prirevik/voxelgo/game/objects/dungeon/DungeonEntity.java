/*
 * One placed object on a floor grid, built from a DungeonObjectData. The flat cell index is split
 * into x and y once, using the owning floor's width, and is never recomputed. Only the type and
 * the activated state can change afterwards, so the per-cell index that DungeonInstance builds
 * from the original location stays valid.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.network.messages.DungeonObjectData;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

public final class DungeonEntity implements DungeonEntityView {
    private DungeonObjectType type;
    private int x;
    private int y;
    private boolean activated;
    private int count;
    private long expiry;
    private boolean special;

    /**
     * The floor must already have its width set, since both coordinates depend on it;
     * DungeonInstance assigns width before it builds its entities.
     */
    public DungeonEntity(DungeonInstance floor, DungeonObjectData data) {
        this.type = data.type;
        // Here y is location / width and x is the remainder, e.g. location 23 at width 10 gives x
        // 3, y 2, as GridPosition.fromIndex does.
        this.y = data.location / floor.getWidth();
        this.x = data.location - (this.y * floor.getWidth());
        this.activated = data.disabled;
        this.count = data.subtype;
        this.expiry = data.seed;
        this.special = data.revealed;
    }

    @Override
    public final int getY() {
        return this.y;
    }

    @Override
    public final int getX() {
        return this.x;
    }

    @Override
    public final void setType(DungeonObjectType type) {
        this.type = type;
    }

    @Override
    public final DungeonObjectType getType() {
        return this.type;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final long getExpiry() {
        return this.expiry;
    }

    @Override
    public final boolean isActivated() {
        return this.activated;
    }

    @Override
    public final void markActivated(boolean newState) {
        this.activated = newState;
    }

    public final boolean isSpecial() {
        return this.special;
    }
}
