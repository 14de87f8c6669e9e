/*
 * Queues a timed volley of five projectiles spread over the current enemies in round-robin order,
 * each spawned later by a CastingFreezeTask. The aura built in refreshChained is the damage source
 * those tasks use. The hitCount field is reset on each cast and counts the shots queued so far.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public class CastingFreezeVolleySkill extends CastingSkill {

    protected SkillBuilder aura;
    private int hitCount;
    private int maxHits = 5;
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Rebuilt on every refresh with SECONDARY damage type; CastingFreezeTask reads it when the
        // shot fires, not when it is queued.
        this.aura = SkillBuilder.create(this, DamageType.SECONDARY);
    }

    @Override
    protected final void applyEffect(String eventName) {
        Array enemies = TargetSelector.findEnemies(this.owner);
        // With no enemies nothing is queued and the method simply ends.
        if(enemies.size != 0) {
            this.hitCount = 0;
            aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createSequence();

            // cycles through the enemies until five projectiles are queued
            while (this.hitCount < 5) {
                // Each pass walks the enemy list from the start, so with enemies A and B the shots
                // go A, B, A, B, A. Null entries are skipped and do not count toward the five.
                for(int i = 0; i < enemies.size; ++i) {
                    if(this.hitCount >= 5) {
                        break;
                    }

                    BattleUnit enemy = (BattleUnit)enemies.get(i);
                    if(enemy != null) {
                        ++this.hitCount;
                        // Pauses go only between shots, so five shots are separated by four pauses
                        // of 0.1, 0.4 in total.
                        if(this.hitCount > 1) {
                            sequence.pushPause(0.1F);
                        }

                        sequence.push(aurelienribon.tweenengine.Tween.call(new CastingFreezeTask(this, enemy)));
                    }
                }
            }

            DelayedEffectTask task;
            // The sequence is handed to the owner as a queued action rather than started here, so
            // the shots run through the owner's action queue.
            task = SimulationFactory.createTimedEvent(this.owner, sequence);
            this.owner.addQueuedAction(task);
            return;
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
