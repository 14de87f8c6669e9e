/*
 * Holds one grid x,y pair plus a next link that chains coordinates into a singly linked sequence.
 * Only this package can set the link.
 */
package com.prirevik.voxelgo.game.data.dungeon;

public final class DungeonCoordinate {
    DungeonCoordinate next;
    int x;
    int y;

    public DungeonCoordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final DungeonCoordinate getNext() {
        return this.next;
    }
}
