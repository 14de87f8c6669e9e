package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * On collision, spawns a portal at a scaled position and attaches a countdown task.
 */
final class PortalSpawnCollision extends BaseProjectileEffect {

    private GATE_KEEPER_Skill2 skill;

    PortalSpawnCollision(GATE_KEEPER_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity attacker, GameEntity defender, Vector3 intersection) {
        // spawn a portal

        Vector3 pos = GdxPools.obtainVector3().set(projectile.getPosition());
        // Scales the whole position by 0.7 toward the origin; y is then fixed at 80.
        pos.scl(0.7f);

        pos.y = 80f;

        SceneObject portal = ProjectileSpawner.createProjectileAtPoint(skill.owner, pos, AttackVariant.GATE_KEEPER_PORTAL_2);
        portal.setScaleUniform(1.5f);

        Quaternion ro = projectile.getRotation();

        // Negates z of the projectile's rotation to mirror the portal's orientation.
        Quaternion re = new Quaternion(ro.x, ro.y, -ro.z, ro.w);
        portal.setRotation(new Quaternion(re));
        GdxPools.freeVector3(pos);

        // The task is tracked both as a portal child and in portalBuffs.
        PortalArchitectPortalTask task = SimulationFactory.createChainSkill(skill.owner, skill, skill.damageSource, portal, defender);

        portal.addAction(task);
        skill.portalBuffs.add(task);

        // Always reports a collision.
        return true;
    }
}
