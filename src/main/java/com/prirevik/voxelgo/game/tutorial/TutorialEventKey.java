/*
 * Keys naming the entries of the argument map that handleEvent receives.
 */
package com.prirevik.voxelgo.game.tutorial;

public enum TutorialEventKey {
    SCREEN, WINDOW, EVENT, OLD_VALUE, NEW_VALUE, TYPE, UNIT, ID
}
