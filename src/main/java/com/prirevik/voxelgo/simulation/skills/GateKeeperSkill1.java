/*
 * Opens a portal projectile at the farthest target and, when spawning succeeds, queues a task on
 * that portal built from this skill, its damage source and the target. On refresh, the damage
 * source is recreated as a primary source. Its flat bonus is this skill's stat X, plus the chained
 * skill's stat X when a skill is chained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class GateKeeperSkill1 extends CastingSkill {

    public GateKeeperSkill1() {
    }

    @Override
    protected final void applyEffect(String id) {

        Vector3 vel = GdxPools.obtainVector3().set(owner.getPosition());
        if (owner.isInactive()) {
            vel.x = PlayArea.getInactiveSideX();
        } else {
            vel.x = PlayArea.getActiveSideX();
        }

        GdxPools.freeVector3(vel);
        SceneObject portal = ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.GATE_KEEPER_1, damageSource);

        // Spawning can return null; in that case no follow-up task is queued.
        if (portal != null) {
            portal.addQueuedAction(SimulationFactory.createSourceSkill(this, damageSource, portal, target));
        }

    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        primaryProfile.setPicker(TargeterFactory.farthestTargeter);

        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);

        if (chainedSkill != null) {
            // Example: a stat X of 10 here and 6 on the chained skill give a flat bonus of 16.
            // Without a chained skill, the bonus stays at 10.
            damageSource.setFlatBonus(SkillStats.getStatX(this) + SkillStats.getStatX(chainedSkill));
        } else {
            damageSource.setFlatBonus(SkillStats.getStatX(this));
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
