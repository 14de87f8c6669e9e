/*
 * Lifts a unit upward at a steady rate while it carries the stasis debuff. The rise ends when the
 * debuff is gone or when the skill's effect duration has elapsed. Attaching or detaching the task
 * with a target sets the pop action followed by its follow-up action, then sends the bubble-burst
 * particle and the labeled pop effect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationTask;

/**
 * Simmed action that causes a target to float up in the air while it holds the stasis debuff.
 */
public final class WaterElementalStasisRise extends SimulationTask<BattleUnit> implements SimMarker {
    private WaterElementalSkill2 skill;
    private BattleUnit target;
    private long duration;
    private int elapsed;
    private float riseSpeed;
    
    public WaterElementalStasisRise(WaterElementalSkill2 skill) {
        this.skill = skill;
    }
    
    public final void start(BattleUnit target) {
        this.duration = this.skill.getEffectDuration();
        this.elapsed = 0;
        this.target = target;
        // The speed is chosen so that the full duration covers 300 units of height: a 2000 ms
        // effect rises 0.15 units per millisecond.
        this.riseSpeed = 300.0f / this.duration;
    }

    @Override
    public final void update(long delta) {
        if (this.target == null) {
            this.finish(delta);
            return;
        }

        // Ends early once the debuff is removed, passing the whole delta on as leftover time.
        if (!this.target.hasBuffOfType(WaterElementalSkill2$WaterElementalStasisDebuff.class)) {
            this.finish(delta);
            return;
        }
        
        this.elapsed += delta;
        
        if (this.elapsed >= this.duration) {
            // The overshoot past the duration is passed on as leftover time; the update that
            // crosses the duration does not move the unit.
            this.finish(this.elapsed - this.duration);
            return;
        }
    
        this.target.getPosition().add(0, this.riseSpeed * delta, 0);
    }
    
    private void popBubble() {
        // Does nothing when start was never called.
        if (this.target != null) {
            this.target.setCurrentAction(this.skill.popAction);
            this.target.setCurrentAction(this.skill.popFollowUpAction);
            
            EventBus.send(EffectFactory.createTimingState(this.target,
                    ParticleEffect2.WaterElemental_Skill2_enemy_explodebubble));
            EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.target,
                    FrameSequences.getPath("water_elemental_bubble_pop")));
        }
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        this.popBubble();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.popBubble();
    }

    @Override
    protected final void clearState() {
    }
}
