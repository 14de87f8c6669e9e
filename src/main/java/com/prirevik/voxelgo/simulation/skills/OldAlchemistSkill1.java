/*
 * Casting skill that, when its effect applies, schedules a staggered callback for each unit
 * returned by findEnemiesInBounds. On every chained refresh it rebuilds its damage source with a
 * stun listener attached.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class OldAlchemistSkill1 extends CastingSkill {

    @Override
    public final boolean tryActivate(boolean ignoreManaFull) {
        return super.tryActivate(ignoreManaFull);
    }

    @Override
    protected final void applyEffect(String aspect) {
        // With no allies nothing is queued, and the array is freed before returning.
        Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.owner);

        if (allies.size <= 0) {
            TargetSelector.freeArray(allies);
            return;
        }

        // Each unit gets its own sequence holding one OldAlchemistSkill1Callback, delayed by 0.1
        // per index, so the third unit waits 0.2.
        for (int i = 0; i < allies.size; ++i) {
            Timeline ab = Timeline.createSequence();
            BattleUnit ally = allies.get(i);
            // Each ally is handled a little after the previous one
            ab.push(Tween.call(new OldAlchemistSkill1Callback(this, ally))).delay(i * 0.1F);
            // Each sequence runs as a non-cancelable timed event passed to the applyEffect
            // overload that takes an event, not to this string overload.
            this.applyEffect(SimulationFactory.createTimedEvent(this.owner, ab).setCancelable(false));
        }

        TargetSelector.freeArray(allies);
    }

    @Override
    protected final String getAnimationName() { return "skill1"; }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A fresh builder replaces the damage source after super.refreshChained(), so the stun
        // listener is added to the new builder and not to the previous one.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        this.damageSource.addListener(new OldAlchemistStunListener(this));
    }

}
