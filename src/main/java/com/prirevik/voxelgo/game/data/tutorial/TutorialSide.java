package com.prirevik.voxelgo.game.data.tutorial;

/**
 * Represents the side of a battle a unit is on.
 */
public enum TutorialSide {
    /**
     * Names must match the SIDE column text of the tutorial units table exactly.
     */
    PLAYER,
    ENEMY,
    ;
}
