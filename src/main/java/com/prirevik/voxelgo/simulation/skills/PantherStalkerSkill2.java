/*
 * Casting skill that, on its animation, collects all enemies, sorts them with threatOrder, and
 * queues a timed sequence of two bola launches 0.1 apart. onInit gives the owner the permanent
 * stun-crit buff and builds the bola action with its hit listener and the damage source. Primary
 * targeting is turned off and its picker cleared; targets come from the enemy search in
 * applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

public class PantherStalkerSkill2 extends CastingSkill {

    private final int maxTargets = 2;
    /**
     * Refilled on each cast; each launcher gets this skill and an index into it.
     */
    Array<BattleUnit> targets = new Array<>(2);
    SkillBuilder bolaAction;

    public PantherStalkerSkill2() {
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.owner.addBuff(new PantherStalkerSkill2$PantherStalkerStunCrit().setDuration(-1L), this.owner);
        this.bolaAction = SkillBuilder.create(this, DamageType.PRIMARY);
        this.bolaAction.addListener(new PantherStalkerBolaHitHandler(this, (byte) 0));
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.setEnabled(false);
        this.primaryProfile.setPicker((TargetPicker)null);
    }

    @Override
    public final boolean tryActivate(boolean bl) {
        return super.tryActivate(bl);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void applyEffect(String string) {
        Array<BattleUnit> targetList = TargetSelector.findEnemies(this.owner);
        this.targets.clear();
        this.targets.addAll(targetList);
        // The pooled result is copied first and then returned to the pool, so the skill keeps its
        // own list.
        GdxPools.freeArray(targetList);
        aurelienribon.tweenengine.Timeline builder = aurelienribon.tweenengine.Timeline.createSequence();
        this.targets.sort(threatOrder);
        // The sequence comes out as launch 0, a 0.1 pause, then launch 1.
        for (int i = 0; i < 2; ++i) {

            if (i > 0) {
                builder.pushPause(0.1f);
            }
            builder.push(aurelienribon.tweenengine.Tween.call(new PantherStalkerBolaLauncher(this, i)));
        }
        this.owner.addQueuedAction(SimulationFactory.createTimedEvent(this.owner, builder));
    }
}
