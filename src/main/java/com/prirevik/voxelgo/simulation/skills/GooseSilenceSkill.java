/*
 * Damages and silences enemies one at a time. Each cast gathers every enemy of the owner, orders
 * them by threatOrder, and queues a timeline on the owner that fires SilenceVictimCallback twice,
 * 0.1 seconds apart. Each callback takes the head of silenceTargets and removes it, so that list
 * is state shared with the callbacks and must keep its order until both have run.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.util.GdxPools;

public class GooseSilenceSkill extends CastingSkill {

    /**
     * Number of callbacks pushed per cast. With only one enemy, the second callback finds an empty
     * list and does nothing.
     */
    private final int silenceCount = 2;

    /**
     * Package-visible so SilenceVictimCallback can read it and shrink it.
     */
    Array<BattleUnit> silenceTargets;

    public GooseSilenceSkill() {
        // Capacity hint of two only; the list grows to the number of enemies.
        silenceTargets = new Array(silenceCount);
    }

    @Override
    protected final void applyEffect(String msg) {
        Array<BattleUnit> potentialVictims = TargetSelector.findEnemies(owner);
        // Units left over from an earlier cast are cleared first, so no enemy is listed twice.
        silenceTargets.clear();
        // The elements are copied in before the pooled array is freed below, so freeing that array
        // leaves this list intact.
        silenceTargets.addAll(potentialVictims);
        aurelienribon.tweenengine.Timeline dTimer = aurelienribon.tweenengine.Timeline.createSequence();

        EventBus.send(EffectFactory.createTargetConfig(owner, owner.getHitLocationType(), ParticleEffect2.Goose_Skill2_Honks));

        silenceTargets.sort(threatOrder);

        silenceTargets.sort(threatOrder);

        // one silencing hit per step, 0.1s apart
        for (int i = 0; i < silenceCount; i++) {
            if (i > 0) {
                // A pause comes before every call except the first, giving call, pause 0.1, call.
                dTimer.pushPause(0.1f);
            }

            dTimer.push(aurelienribon.tweenengine.Tween.call(new SilenceVictimCallback(this)));
        }
        GdxPools.freeArray(potentialVictims);
        // No unit is damaged until the owner runs this queued event.
        owner.addQueuedAction(SimulationFactory.createTimedEvent(owner, dTimer));
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        primaryProfile.setReady(true);
        primaryProfile.setPicker(null);
    }

    @Override
    public final boolean tryActivate(boolean force) {

        return super.tryActivate(force);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
