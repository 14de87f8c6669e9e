/*
 * Timed effect that, when it fires, brings a fallen unit back for the reviver's owner with at
 * least one health and with energy and threat zeroed. The unit and any linked next unit get the
 * wraith hero visual and doom buffs, and the unit is marked as resurrected. It then plays a short
 * hit animation and copies the source skill's auto-cast setting onto the revived unit's first
 * skill. Finally the unit grows from zero scale over one second; setup must run first to supply
 * the units, skill and health.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.go_ui.resources.DungeonEffectKeys;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TimedEffect;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Task that handles the reviving part of the Wraith's skill
 */
public class WraithReviveTask extends TimedEffect<BattleUnit> {

    private SkillInstance sourceSkill;
    private BattleUnit reviver;
    private BattleUnit corpse;
    private float healthAmount;

    public final void setup(SkillInstance source, long duration, BattleUnit reviver, BattleUnit corpse, float healthAmount) {
        super.setDuration(duration);

        sourceSkill = source;
        this.reviver = reviver;
        this.corpse = corpse;
        this.healthAmount = healthAmount;
    }

    @Override
    public final void getPosition() {
        // The unit is deactivated before restoreUnit and reactivated only after its health, buffs,
        // actions and effects have been reset.
        corpse.setActive(false);

        reviver.getOwner().restoreUnit(corpse);

        // Floored at 1 so that the unit comes back alive: an amount of 0.4 gives 1 health.
        corpse.setHealth(Math.max(1, healthAmount), DungeonEffectKeys.SHRINE_REVIVE.toString());
        corpse.setEnergy(0f);
        corpse.setThreat(0f);
        corpse.setPosition(corpse.getFacingDirection());
        corpse.getRotation().set(Vector3.Y, corpse.isInactive() ? 90 : 270);

        // The linked next unit gets the same health floor, zeroed energy and threat, and the same
        // two buffs, but not ResurrectedStatus.
        if (corpse.getNextUnit() != null) {
            BattleUnit stateChampion = corpse.getNextUnit();

            stateChampion.setSummonCount(PhaseType.STATE_DONE);
            stateChampion.setHealth(Math.max(1, healthAmount), null);
            stateChampion.setEnergy(0f);
            stateChampion.setThreat(0f);
            stateChampion.disableRemoveOnFinish(false);
            stateChampion.addBuff(WraithSkill2.heroVfx, reviver);
            stateChampion.addBuff(WraithSkill2.doomStatus, reviver);
        }

        corpse.disableRemoveOnFinish(false);
        corpse.addBuff(WraithSkill2.heroVfx, reviver);
        corpse.addBuff(WraithSkill2.doomStatus, reviver);
        corpse.addBuff(new ResurrectedStatus(), reviver);

        // Cleared before the hit animation and the grow tween are added, so neither is dropped.
        corpse.clearActions(true);

        // Play a short hit animation on the revived unit
        String hitClip = AnimationState.hitClip((GameEntity) corpse);
        // The animation is capped at 50 ms: a 400 ms hit clip plays for 50, and a 30 ms clip plays
        // for 30.
        long ticks = Math.min(50, AnimationPlayer.durationMillisOf(corpse, hitClip));
        AnimationAction action = SimulationFactory.createStringEffect(corpse, hitClip, ticks);
        action.setSpeed(1f);
        corpse.addAction(action);

        BattleUnitHelper.clearUnitEffects(corpse, false);

        corpse.setActive(true);
        corpse.setThreat(0f);

        SkillInstance nature1 = corpse.findFirstSkillOfType();
        if (nature1 != null) {
            // Only the first skill found is affected; a unit with no such skill is left unchanged.
            nature1.setAlwaysCastable(sourceSkill.isAutoCastAllowed());
        }

        EventBus.send(EffectFactory.createNamedEntityEvent(corpse, 0f, "revive"));

        corpse.setThreat(0f);

        float scale = corpse.getScale().y;
        // Falls back to unitScale when the current scale is zero or negative, so the tween never
        // targets zero.
        if (scale <= 0) {
            scale = corpse.unitScale;
        }

        corpse.setScaleUniform(0f);
        // Scale the unit up from zero
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(corpse.getScale(), 7, 1f)
                .target(scale, scale, scale).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        DelayedEffectTask task = SimulationFactory.createTimedEvent(corpse, tween)
                .setEffect(corpse.getScale(), 7, scale, scale, scale);

        corpse.addAction(task, false);

        EventBus.send(EffectFactory.createOffsetConfig(corpse.getPosition(), ParticleEffect2.Wraith_Skill2_sparkle_enemy, 1f, 1f));
    }

    @Override
    protected final void clearState() {

    }
}
