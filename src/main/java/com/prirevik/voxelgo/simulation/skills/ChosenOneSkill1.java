/*
 * A casting skill that drops an engulf effect on its target and, 0.3 seconds later, runs a
 * listener queued on the owner. onInit wires the damage source with a kill handler and a stun
 * copy. refreshChained sets the damage from the chained skill and puts a silence watcher on every
 * enemy. refreshEngulfTargets then damages the silenced enemies other than the target, and it
 * needs refreshChained to have run with a chained skill, because that is where targets2 is
 * created.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;
import com.prirevik.voxelgo.util.GdxPools;

public class ChosenOneSkill1 extends CastingSkill {

    /**
     * Reused list of enemies, refilled on each engulf pass; it is created only when a chained
     * skill exists.
     */
    private Array<BattleUnit> targets2;

    @Override
    protected final void applyEffect(String castEvent) {
        EventBus.send(EffectFactory.createOffsetConfig(target.getPosition(), ParticleEffect2.ChosenOne_Skill1_EngulfDown, 1.0F, 1.5F));
        // The timeline waits 0.3 s and then calls the listener, which receives this skill. The
        // task is bound to the target and queued on the owner instead of running at once.
        Timeline actionBuilder = Timeline.createSequence();
        actionBuilder.delay(0.3F);
        actionBuilder.push(Tween.call(new ChosenOneSkill1Listener(this)));
        DelayedEffectTask sim = SimulationFactory.createTimedEvent(target, actionBuilder);
        sim.disableScaling(false);
        sim.disableRemoveOnFinish(false);
        owner.addQueuedAction(sim, false);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        // Tracking is turned off on the shared damage source. Each hit it deals also goes through
        // the kill handler and copies a stun whose duration is the skill's power cost.
        this.damageSource.disableTracking(true);
        this.damageSource.addListener(new OnKillHandler());
        this.damageSource.addListener(new BuffCopyEffect(new SimpleStunBuff().setDuration(getPowerCost())));
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Without a chained skill the damage is 0, so engulf hits deal nothing; with one, the
        // damage equals its X stat.
        this.damageSource.setDamage(this.chainedSkill != null ? SkillStats.getStatX(this.chainedSkill) : 0.0F);
        if (this.chainedSkill != null) {
            this.targets2 = new Array();
            // Each enemy present at refresh time gets its own silence watcher pointing back at
            // this skill. The pooled array is returned after the loop.
            Array<BattleUnit> data = TargetSelector.findEnemies(this.owner);
            for (int i = 0; i < data.size; i++) {
                ((BattleUnit) data.get(i)).addBuff(new ChosenOneSkill1$ChosenOneEpicSilenceCheck(this), owner);
            }
            GdxPools.freeArray(data);
        }
    }

    // Damages every silenced enemy other than the main target.
    protected final void refreshEngulfTargets() {
        Array<BattleUnit> data = TargetSelector.findEnemies(this.owner);
        // The pooled enemy list is copied into targets2 before it is freed, so the loop never
        // reads a returned array.
        this.targets2.clear();
        this.targets2.addAll(data);
        GdxPools.freeArray(data);
        for (int i = 0; i < this.targets2.size; i++) {
            // The comparison is by reference, so the main target is skipped even when it is
            // silenced.
            if (this.targets2.get(i) != this.target
                    && ((BattleUnit) this.targets2.get(i)).hasBuffOfType(SilenceDebuff.class)) {
                EventBus.send(EffectFactory.createOffsetConfig(((BattleUnit) this.targets2.get(i)).getPosition(),
                                ParticleEffect2.ChosenOne_Skill1_EngulfDown, 1.0F, 1.5F));
                CombatHelper.doDamage(this.owner, this.damageSource, (BattleUnit) this.targets2.get(i));
            }
        }
    }

}
