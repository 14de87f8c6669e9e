/*
 * Single ascension scalar constant, STAR_SCALAR, built with 0; the constructor keeps no field.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionScalar {
    STAR_SCALAR(0);

    AscensionScalar(int value) {}
}
