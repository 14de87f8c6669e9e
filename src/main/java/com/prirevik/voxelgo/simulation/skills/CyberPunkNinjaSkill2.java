/*
 * Casting skill that sorts its targets by lowestHealthOrder, reverses them, and schedules one
 * delayed CyberStrikeTask per target, up to the skill's Y stat, spaced 100 apart. This class is
 * the damage source's listener, so each hit comes back to onHit. There the target is stunned for
 * the power cost, and with a chained skill the owner is also healed by a share of the hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Stuns several targets with delayed strikes; the chained skill heals the owner on hit.
 *
 */
public class CyberPunkNinjaSkill2 extends CastingSkill implements HitListener {

    @Override
    protected String getAnimationName() {
        return "skill02";
    }

    @Override
    protected void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        this.damageSource.addListener(this);
    }

    @Override
    protected void applyEffect(String cue) {
        if (this.chainedSkill != null) {
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        }
        this.targets.sort(this.lowestHealthOrder);

        // The Y stat is truncated to an int strike count. Example: Y of 3.7 with five targets
        // schedules strikes at indices 0, 1 and 2 with delays 0, 100 and 200.
        int count = (int)SkillStats.getStatY(this);
        this.targets.reverse();

        for (int i = 0; count > 0 && i < this.targets.size; i++, count--) {
            if (i >= this.targets.size) {
                i = this.targets.size - 1;
            }

            this.owner.addQueuedAction(SimulationFactory.createDelayedRunnable(this.owner, i * 100, new CyberStrikeTask(this, i)));
        }

    }

    @Override
    public void onHit(GameEntity attacker, GameEntity target, AttackContext event) {
        target.addBuff(new SimpleStunBuff().setDuration(this.getPowerCost()), this.owner);
        if (this.chainedSkill != null) {
            // Example: an event duration of 400 and a chained Y of 25 heal 400 * 0.25 = 100,
            // credited to the chained skill.
            SkillBuilder damage = SkillBuilder.fixedDamage((event.getDuration() * (SkillStats.getStatY(this.chainedSkill) * .01f)));
            CombatHelper.healFromSource(this.owner, this.owner, damage, this.chainedSkill);
        }
    }
}
