/*
 * A death-triggered area explosion: onInit builds a primary damage trigger, tryActivate always
 * agrees, and checkCastConditions queues a blocking timed event on the owner. The timeline waits
 * half the death clip, fires SpawnSkinCallback for the skin particle effect, pauses 0.2 seconds,
 * then fires HitLocationCallback, which damages the enemies TargetSelector finds using this
 * trigger.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class ExplosionSkill extends TimedSkill {

    private SkillBuilder trigger;

    @Override
    protected final void onInit() {
        this.trigger = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public final boolean tryActivate(boolean fromAI) {
        return true;
    }

    @Override
    protected final boolean checkCastConditions() {
        BattleUnit unit = this.owner;
        SkillBuilder tempTrigger = this.trigger;
        // The explosion starts halfway through the death animation
        float deathDuration = unit.getModel() != null
                ? unit.getModel().getAnimationDuration(AnimationState.deathClipForType(unit.getUnitType())) : 0.0F;
        // Example: a 1.6 s death clip gives a 0.8 s delay, the skin effect at 0.8 s and damage at
        // 1.0 s; with no model the delay is 0, so only the 0.2 s pause remains.
        unit.addQueuedAction(SimulationFactory.createTimedEvent(unit,
                ((aurelienribon.tweenengine.Timeline) ((aurelienribon.tweenengine.Timeline) aurelienribon.tweenengine.Timeline.createSequence().delay(deathDuration / 2.0F)).push(aurelienribon.tweenengine.Tween.call(new SpawnSkinCallback(this, unit))).pushPause(0.2F))
                .push(aurelienribon.tweenengine.Tween.call(new HitLocationCallback(this, unit, tempTrigger)))).setBlocking(true), false);
        return true;
    }
}
