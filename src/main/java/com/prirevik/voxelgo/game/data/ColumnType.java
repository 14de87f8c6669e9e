package com.prirevik.voxelgo.game.data;

/**
 * The columns of a constants .tab file. Only VALUE is read; it holds the constant's value.
 */
public enum ColumnType {
    VALUE
}
