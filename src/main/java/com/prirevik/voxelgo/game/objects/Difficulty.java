/*
 * Difficulty levels as plain constants, from DEFAULT up to VERY_HARD.
 */
package com.prirevik.voxelgo.game.objects;

public enum Difficulty {
    DEFAULT, EASY, MEDIUM, HARD, VERY_HARD
}
