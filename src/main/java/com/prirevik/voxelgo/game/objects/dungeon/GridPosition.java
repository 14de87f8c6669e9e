/*
 * Mutable x,y grid cell with conversion to and from a flat row-major index for a given row width;
 * equals, hashCode and compareTo all use both coordinates.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

public final class GridPosition implements Cloneable, Comparable {
    public int x;
    public int y;

    @Override
    public final int compareTo(Object obj) {
        GridPosition pos = (GridPosition) obj;
        // Orders by row, then by column, matching flat-index order: (5,1) sorts before (0,2).
        if (this.y == pos.y) {
            return this.x - pos.x;
        }
        return this.y - pos.y;
    }

    public static GridPosition fromIndex(int idx, int width) {
        // Inverse of toIndex: index 17 at width 5 gives y 3 and x 2.
        int y = idx / width;
        int x = idx - (width * y);
        return new GridPosition(x, y);
    }

    public GridPosition() {
        this.x = 0;
        this.y = 0;
    }

    public GridPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int toIndex(int width) {
        return (this.y * width) + this.x;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GridPosition) {
            GridPosition other = (GridPosition) obj;
            return other.x == this.x && other.y == this.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Distinct cells can share a hash when x reaches 47 or more, for example (47,0) and (0,1);
        // equals still tells them apart.
        return (this.y * 47) + this.x;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }

    @Override
    public final Object clone() {
        return new GridPosition(this.x, this.y);
    }

    public static int indexOf(int x, int y, int width) {
        return (width * y) + x;
    }
}
