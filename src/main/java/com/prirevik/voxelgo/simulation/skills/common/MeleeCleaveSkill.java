/*
 * At init, attaches the cleave status pointing back at this skill and builds the non-instant,
 * primary-type attacker that applyCleave uses.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class MeleeCleaveSkill extends TimedSkill {

    /**
     * Null until onInit runs; applyCleave reaches it through the status.
     */
    public Attacker cleave;

    @Override
    protected final void onInit() {
        this.owner.addBuff(new MeleeCleaveSkill$MeleeCleaveBuff().withOwner(this), this.owner);
        this.cleave = SkillBuilder.create(this, DamageType.PRIMARY).setInstant(false);
    }
}
