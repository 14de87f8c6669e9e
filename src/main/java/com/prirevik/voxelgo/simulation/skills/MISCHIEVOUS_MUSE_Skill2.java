/*
 * Casts at the farthest in-bounds unit, deals damage to it and then charms it. When a chained
 * skill is present, the charm is wrapped so that a silence follows it, and the chained skill also
 * sets the silence's length and intensity and adds a flat damage bonus.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class MISCHIEVOUS_MUSE_Skill2 extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.farthestTargeter);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (chainedSkill != null) {
            // The chained skill's stat X is added as a flat bonus to this skill's damage.
            damageSource.setFlatBonus(SkillStats.getStatX(chainedSkill));
        }
    }

    @Override
    protected final void applyEffect(String castID) {
        if (this.target != null) {
            CombatHelper.doDamage(owner, damageSource, target);
        }
        // The target is checked again after the damage call, before any debuff is built.
        if (this.target != null) {
            SimpleDurationBuff charmDebuff = new CharmBuff(0.0F, 0.5F, this.owner).setDuration(this.getPowerCost()).setIntensity(getActiveLevel());
            // Without a chained skill, only the plain charm is added and the method returns.
            if (chainedSkill == null) {
                target.addBuff(charmDebuff, this.owner);
                return;
            }
            
            SimpleDurationBuff silenceDebuff = new SilenceDebuff().setDuration(chainedSkill.getPowerCost()).setIntensity(chainedSkill.getActiveLevel());
            // The wrapper's timer uses this skill's power cost, the same length as its charm, so
            // the silence starts when the charm's length has run out.
            SimpleDurationBuff buff = new MISCHIEVOUS_MUSE_Skill2$MuseCharmSilenceDebuff(this, silenceDebuff, target).setDuration(this.getPowerCost()).setIntensity(chainedSkill.getActiveLevel());
            target.addBuff(buff, owner);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
