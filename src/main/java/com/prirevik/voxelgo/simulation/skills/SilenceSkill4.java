/*
 * A silencing cast that sorts its targets, then queues up to three delayed projectiles, one per
 * target, through SilenceDelayedTask. Each hit calls onHit, which silences the unit; with a
 * chained skill it also blocks the unit's energy and strips its SimpleShieldBuffs. refreshChained
 * must run first, because it registers onHit on damageSource and sets that source's damage to stat
 * X.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

import java.util.ArrayList;

public class SilenceSkill4 extends CastingSkill implements HitListener {

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        damageSource.addListener(this);
        // Stat X is set as the source's amount on every refresh.
        damageSource.setDamage(SkillStats.getStatX(this));
    }

    @Override
    protected final void applyEffect(String name) {
        // The chained skill's stat X is applied as a flat bonus at cast time, so the projectiles
        // queued below carry it.
        if (chainedSkill != null) {
            damageSource.setFlatBonus(SkillStats.getStatX(chainedSkill));
        }
        // Queue a staggered projectile for each of up to three targets
        targets.sort(threatOrder);
        int numberOfProjectile = 3;
        int index = 0;
        // The list is sorted by threatOrder and then reversed, so the tasks take the last three
        // units of the sorted order.
        targets.reverse();
        for (int i = 0; i < targets.size && numberOfProjectile > 0; i++) {
            numberOfProjectile--;
            index = i;
            if (index >= targets.size) {
                index = targets.size - 1;
            }
            // Delays are index * 100, so three targets get 0, 100 and 200; each task reads targets
            // again when it runs.
            owner.addQueuedAction(SimulationFactory.createDelayedRunnable(owner, index * 100, new SilenceDelayedTask(this, index)));
        }
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext attackContext) {
        // Silence lasts for this skill's getPowerCost(), while the energy block below uses the
        // chained skill's power cost.
        target.addBuff(new SilenceDebuff().setDuration(getPowerCost()), owner);
        EventBus.send(EffectFactory.createTargetConfig(target, target.getHitLocationType(),
                ParticleEffect2.DwarfMage_Skill2_ImpactSmoke));

        if (chainedSkill != null) {
            target.addBuff(new EnergyBlockedBuff().setDuration(chainedSkill.getPowerCost()), owner);

            // Shields are collected first and removed afterwards, so the buff collection is not
            // changed during its own iteration.
            ArrayList<LabeledBuff> blocked = new ArrayList<LabeledBuff>();

            if (target.hasBuffOfType(SimpleShieldBuff.class)) {
                for (LabeledBuff buff : target.getBuffs()) {
                    if (buff instanceof SimpleShieldBuff) {
                        blocked.add(buff);
                    }
                }
            }

            for (LabeledBuff blockedBuff : blocked) {
                target.removeBuff(blockedBuff);
            }

        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
