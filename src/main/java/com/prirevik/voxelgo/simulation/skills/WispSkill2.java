/*
 * Timed skill that spreads WispOnDeath statuses. refreshChained puts one on every unit returned by
 * findAllUnits, and onTargetHit puts one on each hit target. onInit builds the damage builder, the
 * impact and healing hits, a team-based filter and a WispTargetSelector picker, and keeps them in
 * package-visible fields.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.util.SoundFilters;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class WispSkill2 extends TimedSkill {

    SkillBuilder skillBuilder;
    WispImpactHit impactHit;
    WispHealingHit healingHit;
    TargetPicker picker;
    TargetFilter filter;

    @Override
    protected void onInit() {
        super.onInit();
        skillBuilder = SkillBuilder.create(this, DamageType.PRIMARY);

        impactHit = new WispImpactHit(this, (byte) 0);
        healingHit = new WispHealingHit(this, (byte) 0);
        // Team 1 gets teamOneFilter; every other team value gets teamTwoFilter.
        filter = owner.getTeam() == 1 ? SoundFilters.teamOneFilter : SoundFilters.teamTwoFilter;
        picker = new WispTargetSelector(this);
    }

    @Override
    public void refreshChained() {
        // Runs whether or not a skill is chained; chainedSkill is not read here.
        Array<BattleUnit> targets = TargetSelector.findAllUnits(this.owner);
        for (int i = 0; i < targets.size; i++) {
            // Each unit gets its own new status instance.
            targets.get(i).addBuff(new WispSkill2$WispOnDeath(this, (byte) 0), this.owner);
        }
    }

    @Override
    public void onTargetHit(BattleUnit target) {
        target.addBuff(new WispSkill2$WispOnDeath(this, (byte) 0), this.owner);
    }

    /**
     * Static upcast to SkillInstance.
     */
    static SkillInstance asSkillInstance(WispSkill2 skill) {
        return skill;
    }
}
