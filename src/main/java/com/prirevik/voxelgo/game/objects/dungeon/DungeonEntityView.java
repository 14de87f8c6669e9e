/*
 * Read access to a floor object's cell, type, count and expiry, plus changing its type and
 * activated state.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;

public interface DungeonEntityView {
    int getY();

    void setType(DungeonObjectType dungeonTileType2);

    void markActivated(boolean state);

    int getX();

    DungeonObjectType getType();

    int getCount();

    long getExpiry();

    boolean isActivated();
}
