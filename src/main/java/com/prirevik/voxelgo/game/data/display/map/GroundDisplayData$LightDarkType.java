/*
 * Band kinds that GroundDisplayData.addBand uses to choose a list.
 */
package com.prirevik.voxelgo.game.data.display.map;

public enum GroundDisplayData$LightDarkType {
    GRASS,
    LIGHT,
    DARK,
    COLOR
}
