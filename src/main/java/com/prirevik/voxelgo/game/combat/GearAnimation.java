package com.prirevik.voxelgo.game.combat;

/**
 * Animations a gear slot can play; PROMOTE is played on every slot when its hero is promoted.
 */
public enum GearAnimation {
    PROMOTE
}
