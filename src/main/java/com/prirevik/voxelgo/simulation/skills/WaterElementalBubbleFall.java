/*
 * Drops a unit toward the floor with a step that grows on every update. On landing it switches the
 * unit to the skill's landing action, calls clearSkillActive and deals the skill's damage to the
 * unit. When the task is attached or detached with a target set, a target holding an
 * uninterruptible status gets a delayed buff removal status. Any other target is snapped to the
 * floor, grown to the stored scale and given the bubble visual.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;

/**
 * Causes a target to fall down then spawn a bubble.
 */
public final class WaterElementalBubbleFall extends SimulationTask<BattleUnit> implements SimMarker {
    private WaterElementalSkill2 skill;
    private BattleUnit           target;
    private float                floorY, offsetY, scale;
    
    public WaterElementalBubbleFall(WaterElementalSkill2 skill) {
        this.skill = skill;
    }
    
    /**
     * Resets the fall step to zero; start must run before update, because update finishes at once
     * while the target is null.
     */
    public final void start(BattleUnit target, float floorY, float scale) {
        this.target = target;
        // The floor is always at zero height
        this.floorY = 0.0f;
        this.offsetY = 0.0f;
        this.scale = scale;
    }

    @Override
    public final void update(long delta) {
        if (this.target == null) {
            this.finish(delta);
            return;
        }

        // offsetY works as a per-update downward step that grows by 15 units for each second of
        // delta: with 100 ms updates the unit drops 1.5, then 3.0, then 4.5.
        this.offsetY -= 15f * (delta / 1000f);
        this.target.getPosition().add(0, this.offsetY, 0);
        
        // Landing is detected only once y has passed below the floor, not when it reaches it.
        if (this.target.getPosition().y < this.floorY) {
            this.target.setCurrentAction(this.skill.landingAction);
            WaterElementalSkill2.clearSkillActive(this.skill, false);
            
            this.finish(0);
            CombatHelper.doDamage(skill.getOwnerUnit(), skill.getDamageSource(), this.target);
        }
    }
    
    public final void applyBubble() {
        // Dereferences the target without a check; releaseTarget is the caller that guards against
        // null.
        this.target.getPosition().y = this.floorY;
        // Grows the scale over one second toward the scale given to start, using a quintic
        // ease-in.
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.target.getScale(), 7, 1f)
                .target(this.scale, this.scale, this.scale).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        DelayedEffectTask task = SimulationFactory.createTimedEvent(this.target, tween)
                .setEffect(this.target.getScale(), 7, this.scale, this.scale, this.scale);

        this.target.addQueuedAction(task, false);
        this.target.setCurrentAction(this.skill.landingAction);
        WaterElementalSkill2.clearSkillActive(this.skill, false);
        
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.target,
                FrameSequences.getPath("water_elemental_bubble_feet")));
    }
    
    private void releaseTarget() {
        if (this.target != null) {
            if (this.target.hasBuffOfType(IUninteruptableStatus.class)) {
                // Uninterruptible targets skip the bubble here and get a removal status sourced
                // from the skill's owner instead.
                this.target.addBuff(new WaterElementalSkill2$DelayedBuffRemovalStatus(this.skill), this.skill.owner);
            } else {
                applyBubble();
            }
        }
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        releaseTarget();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseTarget();
    }

    @Override protected final void clearState() {}
}
