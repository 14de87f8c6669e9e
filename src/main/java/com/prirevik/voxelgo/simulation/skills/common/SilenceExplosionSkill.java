/*
 * A death-triggered explosion that silences: tryActivate passes only once the owner is dead, and
 * checkCastConditions queues a blocking timed event tied to the death animation. Halfway through
 * the death clip ExplosionEffectCallback plays the explosion effect. 0.2 s later
 * ShieldBurstCallback strips shields and damages the enemies with this skill's trigger. Because
 * this skill listens to that trigger, each hit applies a silence debuff lasting the skill's effect
 * duration.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SilenceExplosionSkill extends AspectDamageSkill implements HitListener {

    private SkillBuilder trigger;

    @Override
    protected final void onInit() {
        this.trigger = SkillBuilder.create(this, DamageType.PRIMARY);
        // This registration links the damage dealt in ShieldBurstCallback to onHit below; without
        // it, the burst damages but never silences.
        this.trigger.addListener(this);
    }

    @Override
    public final boolean tryActivate(boolean fromAI) {
        return !this.owner.isAlive();
    }

    @Override
    protected final boolean checkCastConditions() {
        BattleUnit unit = this.owner;
        SkillBuilder tempTrigger = this.trigger;
        // The explosion starts halfway through the death animation
        float deathDuration = unit.getModel() != null
                ? unit.getModel().getAnimationDuration(AnimationState.deathClipForType(unit.getUnitType())) : 0.0F;
        // Example: a 2.0 s death clip puts the effect at 1.0 s and the burst at 1.2 s; with no
        // model both start at once apart from the 0.2 s pause.
        unit.addQueuedAction(SimulationFactory.createTimedEvent(unit,
                ((aurelienribon.tweenengine.Timeline) ((aurelienribon.tweenengine.Timeline) aurelienribon.tweenengine.Timeline.createSequence().delay(deathDuration / 2.0F)).push(aurelienribon.tweenengine.Tween.call(new ExplosionEffectCallback(this, unit))).pushPause(0.2F))
                .push(aurelienribon.tweenengine.Tween.call(new ShieldBurstCallback(this, unit, tempTrigger)))).setBlocking(true), false);
        return true;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        // The debuff goes on the second entity passed in, with the owner credited as its source,
        // and a new debuff is made for each hit.
        gameEntity2.addBuff(new SilenceDebuff().setDuration(getEffectDuration()), this.owner);
    }
}
