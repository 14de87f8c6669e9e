/*
 * Public fields with epic dungeon settings, loaded by a VGOConstantStats in DungeonStats and read
 * through its forge, key cost, max floor and torch burn getters.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.stats.RequiredColumn;

public class DungeonStats$EpicDungeonExtraConstants {

    public int KEY_COST = 20;

    public int EPIC_EPIC_COST = 18;

    @RequiredColumn
    public long FORGE_TIME = 1200000L;

    public int BASE_FORGE_CHARGES = 3;

    public int MAX_CHARGES = 20;

    public int MAX_FLOOR = 70;

    public float EPIC_EPIC_TORCH_BURN_MULTIPLIER = 1.5F;

}
