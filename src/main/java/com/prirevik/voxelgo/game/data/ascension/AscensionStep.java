/*
 * Single step constant ONE, built with 0; the constructor keeps no field.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionStep {
    ONE(0);

    AscensionStep(int value) {}
}
