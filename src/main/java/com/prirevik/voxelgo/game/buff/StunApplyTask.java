/*
 * Applies a stun when run: it drops the unit's current and queued actions, plays the hit
 * animation, idles for any time left over and posts an entity event. The whole run is skipped if
 * the unit no longer holds the stun source buff, so a stun that was removed before this task runs
 * does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

final class StunApplyTask implements Runnable {

    private SimpleStunBuff stunBuff;
    private GameEntity unit;
    private LabeledBuff stunSource;

    StunApplyTask(SimpleStunBuff stunBuff, GameEntity unit, LabeledBuff stunSource) {
        this.stunBuff = stunBuff;
        this.unit = unit;
        this.stunSource = stunSource;
    }

    @Override
    public final void run() {
        if (!this.unit.hasBuff(this.stunSource)) {
            return;
        }
        this.unit.clearActions(false);
        this.unit.clearQueuedActions(false);
        long duration = stunBuff.getDurationMillis();
        // An active CastingFreeze is folded into the stun: its duration is added to the stun time
        // and the freeze buff is removed from the unit.
        CastingFreeze castingFreeze = unit.getBuffOfType(CastingFreeze.class);

        if (castingFreeze != null) {
            duration += castingFreeze.getDuration();
            unit.removeBuff(castingFreeze);
        }

        String hitClip = AnimationState.hitClip(unit);
        long hitClipDuration = AnimationPlayer.durationMillisOf(unit, hitClip);
        long stunHitDuration = Math.min(duration, hitClipDuration);
        // Example: a 2000 ms stun with a 600 ms hit clip gives stunHitDuration 600 and
        // stunDuration 1400. A 400 ms stun gives 400 and -200, so no idle action is added.
        long stunDuration = duration - hitClipDuration;

        // Just smash the hit animation through the entire stun
        if (stunHitDuration == duration) {
            AnimationAction action = SimulationFactory.createStringEffect(unit, hitClip, stunHitDuration);
            action.setSpeed(1f);
            unit.addAction(action);
        } else {
            AnimationAction action = SimulationFactory.createStringFlagEffect(unit, hitClip, 1, false);
            action.setSpeed(1f);
            unit.addAction(action);
        }
        // If we need to hang around longer, idle
        if (stunDuration > 0) {
            unit.addAction(SimulationFactory.createIdleTimedEffect(unit, stunDuration));
        }

        EventBus.send(EffectFactory.createEntityEvent(unit));
    }
}
