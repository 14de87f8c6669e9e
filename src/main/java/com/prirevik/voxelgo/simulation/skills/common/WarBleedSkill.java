/*
 * When initialised, gives the owner a WarBleedOnHit buff that lasts Y stat seconds, then builds
 * bleedStat, the attacker that the applied bleeds use as their damage source.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A damage dealer skill that makes their hits apply a bleed.
 */
public class WarBleedSkill extends TimedSkill {

    public Attacker bleedStat;

    @Override
    protected final void onInit() {
        // The cast happens after the multiply, so a Y of 1.5 becomes 1500 ms rather than 1000.
        SimpleDurationBuff buff = new WarBleedSkill$WarBleedOnHit(this).setDuration((long) (1000 * SkillStats.getStatY(this)));
        ((WarBleedSkill$WarBleedOnHit) buff).setSkill(this);
        owner.addBuff(buff, owner);
        this.bleedStat = SkillBuilder.create(this, DamageType.PRIMARY).setNotChainable(false);
    }
}
