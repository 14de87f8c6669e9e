/*
 * Resizes a unit while the status lasts. onAdded tweens the owner's scale to scaleFactor times its
 * base display size, onUpdate pins that size once the tween ends, and removal or death tweens it
 * back. Statuses stack independently, and on removal the size to return to is taken from another
 * one still on the unit.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

public class ScaleChangeStatus extends SkillStatus<SkillInstance> implements IAddAwareBuff, IDebuff, IRemoveAwareBuff, IScaleModifyingStatus, IUpdateAwareBuff {

    /**
     * Target scale on all three axes, set in onAdded.
     */
    private Vector3 scaleVector;
    private float scaleFactor;
    private float unitScale;
    private DelayedEffectTask scaleTween;

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.INDEPENDENT;
    }

    @Override
    public final void onRemove(GameEntity entity) {
        Array<ScaleChangeStatus> statuses = entity.getBuffsOfType(ScaleChangeStatus.class);
        for (int i = 0; i < statuses.size; ++i) {
            if (statuses.get(i) != this) {
                // The last other status in array order wins and supplies its own target, e.g. 1.5
                // × 2.0 = 3.0. With no other status, unitScale keeps this status's base size.
                this.unitScale = statuses.get(i).scaleFactor * statuses.get(i).unitScale;
            }
        }
        // The array is pooled and must not be used after this.
        GdxPools.freeArray(statuses);

        this.applyScaleTween();
    }

    @Override
    public final void onAdded(GameEntity entity, GameEntity source) {
        BattleUnit unit = (BattleUnit) entity;
        // The base size is the unit type's display scale plus the boss bonus for boosted units,
        // e.g. 1.0 + 0.5 = 1.5, which a factor of 2 turns into 3.0 per axis.
        this.unitScale = DisplayDataUtil.getUnitScale(unit.getUnitType()) + (unit.getUnitInfo().isBoosted() ? CombatConstants.getBossScaling() : 0.0f);
        this.scaleVector = new Vector3(this.scaleFactor * this.unitScale, this.scaleFactor * this.unitScale, this.scaleFactor * this.unitScale);

        // Without an owner no tween is queued and scaleTween stays null, yet onUpdate reads it.
        if (this.getOwner() != null) {
            aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.getOwner().getScale(), 7, 1.0f).target(this.scaleVector.x, this.scaleVector.y, this.scaleVector.z).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
            this.scaleTween = SimulationFactory.createTimedEvent(this.getOwner(), tween).setEffect(this.getOwner().getScale(), 7, this.scaleVector.x, this.scaleVector.y, this.scaleVector.z);
            this.scaleTween.setBlocking(false);
            this.getOwner().addQueuedAction(this.scaleTween, false);
        }
    }

    /**
     * Must be called before the status is added, since onAdded reads scaleFactor.
     */
    public final ScaleChangeStatus setScaleFactor(float scale) {
        this.scaleFactor = scale;
        return this;
    }

    @Override
    public final void onUpdate(GameEntity entity, long delta) {
        super.onUpdate(entity, delta);
        // Once the tween has finished, the scale is set directly on every update, which keeps the
        // unit at its target size.
        if (this.scaleTween.isCompleted()) {
            entity.setScale(this.scaleVector);
        }
    }

    // Tweens the owner to the stored unit scale.
    private void applyScaleTween() {
        if (this.getOwner() == null) {
            return;
        }

        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.getOwner().getScale(), 7, 1.0F).target((float) this.unitScale, (float) this.unitScale, (float) this.unitScale).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        DelayedEffectTask task = SimulationFactory.createTimedEvent(this.getOwner(), tween);
        task = task.setEffect(this.getOwner().getScale(), 7, this.unitScale, this.unitScale, this.unitScale);
        task.setBlocking(false);
        this.getOwner().addQueuedAction(task, false);
    }

    @Override
    public final String getLabel() {
        return "Scale Change Status: [" + this.scaleFactor + "]";
    }

    @Override
    public final boolean isScaleEffect() {
        return true;
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }

    @Override
    public final void onDeath(GameEntity entity, boolean applyEffect) {
        // Unlike onRemove, this does not look at other scale statuses; it tweens to whatever
        // unitScale currently holds.
        this.applyScaleTween();
    }
}
