/*
 * Casting skill that charms and damages one target. applyEffect takes the first entry in targets
 * and adds a siren charm whose chance comes from stat Y, whose duration comes from stat Z, and
 * whose intensity is the power cost. It then deals damage through the primary damage source built
 * at init. Targeting uses only the in-bounds filter, with no picker.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class TentacleSirenSkill2 extends CastingSkill {





    @Override
    protected final void onInit() {
        super.onInit();
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void applyEffect(String behaviorKey) {
        // Requires targets to hold at least one unit when applyEffect runs, because index 0 is
        // read without a size check.
        BattleUnit tripleTarget = this.targets.get(0);
        TentacleSirenSkill2$TentacleSirenCharm sirenCharm = new TentacleSirenSkill2$TentacleSirenCharm(this, SkillStats.getStatY(this), SkillStats.getStatZ(this), this.owner);
        sirenCharm.setIntensity(this.getPowerCost());
        tripleTarget.addBuff(sirenCharm, this.owner);
        // Damage is dealt after the charm is added, so the hit lands on a target that already
        // carries it.
        CombatHelper.doDamage(this.owner, this.damageSource, tripleTarget);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // In-bounds is the only filter added after the base targeting is cleared.
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setReady(true);
        this.primaryProfile.setPicker((TargetPicker) null);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
