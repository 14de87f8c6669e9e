/*
 * A timed effect whose getPosition step brings a unit back into the roster of the source's owner.
 * It resets the unit's health, energy and threat, moves and turns it, and makes it untargetable
 * and doomed with a looping visual. It does the same for the unit's next unit, if there is one. It
 * then queues a short hit clip, clears effects, copies the skill's level onto the unit's first
 * skill, and grows the unit from zero scale back to its size. init must run first, because
 * getPosition reads every field it sets.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.resources.ResourceName;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TimedEffect;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ReviveAction extends TimedEffect<BattleUnit> {
    private SkillInstance skill;
    private BattleUnit source;
    private BattleUnit unit;
    /**
     * Passed to setHealth when the unit is revived, raised to at least 1.
     */
    private float duration2;

    public final void init(SkillInstance skill, long duration, BattleUnit source, BattleUnit unit, float duration2) {
        super.setDuration(duration);
        this.skill = skill;
        this.source = source;
        this.unit = unit;
        this.duration2 = duration2;
    }

    @Override
    public final void getPosition() {
        // The unit stays inactive while it is reset and is set active again further down.
        unit.setActive(false);

        source.getOwner().addUnit(unit);
        // A duration2 of 0 or less still revives the unit with 1 health. The reason string marks
        // the change as a revive.
        unit.setHealth(Math.max(1.0f, duration2), ResourceName.REVIVE.toString());
        unit.setEnergy(0.0f);
        unit.setThreat(0.0f);

        BattleUnit ring = unit;

        ring.setPosition(ring.getFacingDirection());
        // The rotation about the Y axis is 90 degrees when isInactive reports true and 270
        // otherwise.
        unit.getRotation().set(Vector3.Y, unit.isInactive() ? 90.0f : 270.0f);

        // The next unit gets the same health, energy and threat reset, loses targeting and gets
        // the visual and doom. Its health change has a null reason, and its summon count is set to
        // idle.
        if (unit.getNextUnit() != null) {
            BattleUnit next = unit.getNextUnit();

            next.setSummonCount(PhaseType.STATE_IDLE);

            next.setHealth(Math.max(1.0f, duration2), null);
            next.setEnergy(0.0f);
            next.setThreat(0.0f);
            next.setTargetable(false);

            // The Integer.MAX_VALUE duration keeps the visual from running out.
            next.addBuff(new BEEP_BORP_Skill1$BeepBorpHeroVFX()
                    .setInterval(1000)
                    .setDuration(Integer.MAX_VALUE), source);
            // doomStatus is one shared instance from WraithSkill2, added to both units.
            next.addBuff(WraithSkill2.doomStatus, source);
        }

        unit.setTargetable(false);
        unit.addBuff(new BEEP_BORP_Skill1$BeepBorpHeroVFX()
                .setInterval(1000)
                .setDuration(Integer.MAX_VALUE), source);
        unit.addBuff(WraithSkill2.doomStatus, source);

        unit.addBuff(new ResurrectedStatus(), source);
        unit.setHasPendingAction(true);

        String animationName = AnimationState.hitClip((GameEntity) unit);
        // The hit clip is capped at 50 ms. Example: a 300 ms clip is queued as a 50 ms action.
        final long travelTime = Math.min(50L, AnimationPlayer.durationMillisOf(unit, animationName));
        AnimationAction superAction = SimulationFactory.createStringEffect(unit, animationName, travelTime);
        superAction.setSpeed(1.0f);
        unit.addAction(superAction);

        BattleUnitHelper.clearUnitEffects(unit, false);

        unit.setActive(true);
        unit.setThreat(0.0f);

        // Null when the unit has no such skill, in which case no level is copied.
        final SkillInstance generator = unit.findFirstSkillOfType();

        if (generator != null) {
            generator.setLevel(skill.getLevel());
        }

        EventBus.dispatch(EffectFactory.createNamedEntityEvent(unit, 0.0f, "revive"));

        unit.setThreat(0.0f);
        // facingAngle holds the scale to grow back to: the current Y scale or, when that is zero
        // or below, unitScale.
        float facingAngle  = unit.getScale().y;
        if (facingAngle <= 0.0f) {
            facingAngle = unit.unitScale;
        }

        // The scale is set to zero, and the tween below grows it back to facingAngle on all three
        // axes over a duration of 1.0 with easeInQuint.
        unit.setScaleUniform(0.0f);

        aurelienribon.tweenengine.Tween t1 = aurelienribon.tweenengine.Tween.to(unit.getScale(), 7, 1.0f).target(facingAngle, facingAngle, facingAngle).ease(aurelienribon.tweenengine.TweenEquations.easeInQuint);
        // The task wraps the tween and also carries the same end values, so it finishes at
        // facingAngle.
        DelayedEffectTask t2 =  SimulationFactory.createTimedEvent(unit, t1).setEffect(unit.getScale(), 7, facingAngle, facingAngle, facingAngle);
        unit.addAction(t2, false);

        EventBus.dispatch(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.Alien_Skill1_Sparkles, 1.0f, 1.0f));
    }

    @Override
    protected final void clearState() {

    }

}
