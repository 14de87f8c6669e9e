/*
 * Pairs a trail name with its display data; getTrail finds trails by this name.
 */
package com.prirevik.voxelgo.game.data.display;

public class TrailDisplayDataJSON {
    
    public String name;
    public TrailDisplayData displayData = new TrailDisplayData();
    
}
