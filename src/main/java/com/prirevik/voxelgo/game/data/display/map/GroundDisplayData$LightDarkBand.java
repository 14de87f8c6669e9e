/*
 * Holds a band's base name, type and threshold; GroundDisplayData.addBand picks a list by type and
 * orders LIGHT and DARK by threshold.
 */
package com.prirevik.voxelgo.game.data.display.map;

public class GroundDisplayData$LightDarkBand {
    public String base;
    public GroundDisplayData$LightDarkType type;
    public float threshold;

    public GroundDisplayData$LightDarkBand() {}
    
    public GroundDisplayData$LightDarkBand(String base, GroundDisplayData$LightDarkType type, float threshold) {
        this.base = base;
        this.type = type;
        this.threshold = threshold;
    }
}
