package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * Serpent King's basic attack: each hit lowers the target's max HP by the HP it has already lost
 * (MaxHpReductionEffect).
 */
public class SerpentKingSkill extends BasicAttackSkill {

    @Override
    protected final void onInit() {
        super.onInit();
        // Added once per init on the basic attack's damage source, so every hit carries it.
        this.damageSource.addListener(new MaxHpReductionEffect(this, (byte) 0));
    }
}
