/*
 * Carries out a charm on a unit. It starts the charm in combat, drops the unit's current and
 * queued actions, and adds a charm effect with no delay. It then queues a hit animation, an idle,
 * or both, which together fill the charm's duration, and finally broadcasts an entity event. Any
 * CastingFreeze on the unit is added to that duration and removed.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

final class CharmEffectTask implements Runnable {
    private CharmBuff charmBuff;
    private GameEntity charmed;
    private GameEntity charmer;
    
    CharmEffectTask(CharmBuff charmBuff, GameEntity charmed, GameEntity charmer) {
        this.charmBuff = charmBuff;
        this.charmed = charmed;
        this.charmer = charmer;
    }
    
    @Override
    public final void run() {
        CombatHelper.beginCharm((BattleUnit)charmed, (BattleUnit)charmer);
        
        // Both current and queued actions are dropped, so the charm effect is not scheduled behind
        // anything already pending.
        charmed.clearActions(false);
        charmed.clearQueuedActions(false);
        charmed.addAction(SimulationFactory.createCharmEffect((BattleUnit)charmed, charmBuff.skill.getSkill(), charmBuff.source, charmBuff.skill).setDelay(0));
        
        // This is the total time the animation and idle must fill; for example, a 3000 ms charm
        // plus a 500 ms CastingFreeze gives 3500 ms.
        long remainingTime = charmBuff.getDurationMillis();
        CastingFreeze freeze = charmed.getBuffOfType(CastingFreeze.class);
        if (freeze != null) {
            remainingTime += freeze.getDuration();
            charmed.removeBuff(freeze);
        }

        // Only perform the charm animation if the unit is not steadfast.
        long timeLeftAfterAnimation = 0;
        if (!charmed.hasBuffOfType(ISteadfast.class)) {
            String clip = AnimationState.hit.clipFor(charmed);
            long playDuration = AnimationPlayer.durationMillisOf(charmed, clip);
            // With 3500 ms remaining and a 1200 ms clip this gives 1200, so the flag effect plays
            // the clip and 2300 ms of idle follow. With a 4000 ms clip it gives 3500, so a timed
            // effect plays for the remaining time and no idle follows.
            timeLeftAfterAnimation = Math.min(remainingTime, playDuration);
            if (timeLeftAfterAnimation == remainingTime) {
                AnimationAction action = SimulationFactory.createStringEffect(charmed, clip, timeLeftAfterAnimation);
                action.setSpeed(1);
                charmed.addAction(action);
                
            } else {
                AnimationAction action = SimulationFactory.createStringFlagEffect(charmed, clip, 1, false);
                action.setSpeed(1);
                charmed.addAction(action);
            }
        }

        // If there is leftover time after the animation, tack on an idle for the remaining time.
        timeLeftAfterAnimation = remainingTime - timeLeftAfterAnimation;
        if (timeLeftAfterAnimation > 0) {
            charmed.addAction(SimulationFactory.createIdleTimedEffect(charmed, timeLeftAfterAnimation));
        }

        EventBus.send(EffectFactory.createEntityEvent(charmed));
    }
}
