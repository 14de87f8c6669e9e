package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.EpicGear;

/**
 * An interface for skill/buff data when aspects are equipped
 */
public interface AspectOwner {
    /**
     * Unit whose buffs receive aspect bonuses.
     */
    BattleUnit getOwnerUnit();
    void setAspect(EpicGear aspect);
    EpicGear getAspect();
}
