/*
 * Holds a tile base color and, per grass color, one packed mixed-color float for each alpha,
 * filled by addTileColor.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class GroundDisplayData$TerritoryColorVariations {
    public Color baseColor;
    public Array<Array<Float>> variation; // indexed [GRASS_VARIATION][ALPHA]

    public GroundDisplayData$TerritoryColorVariations() {
        baseColor = new Color();
        variation = new Array<>();
    }
}
