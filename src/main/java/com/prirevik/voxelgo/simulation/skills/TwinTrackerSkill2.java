/*
 * Holds the shared blade and bow mark instances. On init it builds a second PRIMARY damage builder
 * for the extra mark hit and attaches the TwinTrackerMarkOnDamage status to the owner, which does
 * all the marking and consuming.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class TwinTrackerSkill2 extends TimedSkill {

    public static final TwinTrackerSkill2$TwinTrackerBladeMark bladeMark = new TwinTrackerSkill2$TwinTrackerBladeMark();
    public static final TwinTrackerSkill2$TwinTrackerBowMark bowMark = new TwinTrackerSkill2$TwinTrackerBowMark();

    private SkillBuilder markDamage;

    @Override
    protected final void onInit() {
        super.onInit();

        this.markDamage = SkillBuilder.create(this, DamageType.PRIMARY);
        // The status keeps this skill to reach getMarkDamage, its stats and chainedSkill.
        owner.addBuff(new TwinTrackerSkill2$TwinTrackerMarkOnDamage(this), owner);
    }

    protected final SkillBuilder getMarkDamage() {
        return markDamage;
    }
}
