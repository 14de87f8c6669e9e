/*
 * Object categories as plain enum constants with no behaviour attached.
 */
package com.prirevik.voxelgo.game.objects;

public enum ObjectCategory {
    DEFAULT, PENDING, PVP, PVE, COLLECTION, BURN, GENERAL
}
