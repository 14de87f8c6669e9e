package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Lowers the damage of each incoming hit (its Armor status).
 */
public class ArmorSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        // Added once at init with no duration set, so it lasts for the whole battle.
        owner.addBuff(new ArmorSkill$Armor().setSkill(this), owner);
    }
}
