/*
 * Adds trail-specific settings to line display data: the minimum distance between vertices, a
 * maximum life and a maximum length, each with a chainable setter. The distance defaults are
 * converted from metres through VGOUnits$Combat.meters, and maxLife starts at -1.
 */
package com.prirevik.voxelgo.game.data.display;

public class TrailDisplayData extends LineDisplayData {
    
    /**
     * Default of 0.1 m, converted to combat units.
     */
    public float minVertDist        = VGOUnits$Combat.meters(0.1f);
    public float maxLife            = -1f;
    /**
     * Default of 3 m, converted to combat units.
     */
    public float maxLength          = VGOUnits$Combat.meters(3f);

    public TrailDisplayData setMinVertDist(float minVertDist) {
        this.minVertDist = minVertDist;
        return this;
    }

    public TrailDisplayData setMaxLife(float maxLife) {
        this.maxLife = maxLife;
        return this;
    }
    
    public TrailDisplayData setMaxLength(float maxLength){
        this.maxLength = maxLength;
        return this;
    }
    
}
