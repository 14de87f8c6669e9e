package com.prirevik.voxelgo.game.data.kaiju.data;

/**
 * A proxy class to expose the various kaiju unit stats.
 */
public class KaijuUnitStats {

    /**
     * Built once when the class loads. The constructor reads kaiju_units.tab, so the first access
     * pays for the load.
     */
    private static KaijuUnitFlagStats instance =new KaijuUnitFlagStats();


    public static KaijuUnitFlagStats getInstance(){
        return instance;
    }

}
