/*
 * Casting skill that marks its target with a floor effect and, after a delay, runs a WispDotTask
 * on it. spawnDot creates a projectile at the target's position that carries a 750 delayed
 * runnable and an idle-state effect. WispDot uses the same path through spawnDotOn when its
 * carrier dies, so one cast can hop across units. Targets are chosen by SortOrders.leastMissing,
 * set in init after the base setup.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class WispSkill1 extends CastingSkill {

    /**
     * Static bridge that lets WispDot reach the private spawnDot.
     */
    static void spawnDotOn(WispSkill1 skill, BattleUnit target) {
        skill.spawnDot(target);
    }

    @Override
    protected void applyEffect(String phaseName) {
        EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Wisp_skill1_floor_enemys, -1, true, true, 1.0f));
        spawnDot(target);
    }

    // Spawns a projectile at the target that runs a WispDotTask after a delay
    private void spawnDot(BattleUnit target) {
        // A null target spawns nothing.
        if (target == null) {
            return;
        }

        // Create a projectile at the position of the target
        SceneObject projectile = ProjectileSpawner.createProjectileAtPoint(getOwnerUnit(), target.getPosition(), AttackVariant.NONE);

        // The task holds the target chosen now, not whatever unit is at that spot when the delay
        // ends.
        projectile.addAction(SimulationFactory.createDelayedRunnable(getOwnerUnit(), 750, new WispDotTask(this, target)));
        projectile.addAction(SimulationFactory.createIndexedEffect(projectile, PhaseType.STATE_IDLE));
    }

    @Override
    protected void init(BattleUnit owner, AbilityType trainedSkill, int level) {
        super.init(owner, trainedSkill, level);

        // The picker is set in init, after the base initialisation.
        this.primaryProfile.setPicker(SortOrders.leastMissing);
    }

    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }
}
