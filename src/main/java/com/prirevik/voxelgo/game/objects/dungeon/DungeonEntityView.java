package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.network.messages.DungeonTileType2;

/**
 * Read and write access to one floor object.
 */
public interface DungeonEntityView {
    int getY();

    void setType(DungeonTileType2 dungeonTileType2);

    void markActivated(boolean state);

    int getX();

    DungeonTileType2 getType();

    int getCount();

    long getExpiry();

    boolean isActivated();
}
