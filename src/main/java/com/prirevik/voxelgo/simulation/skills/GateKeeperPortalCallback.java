/*
 * Sound callback that launches the second gate-keeper projectile from the skill's owner toward the
 * given target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.SoundCallback;

final class GateKeeperPortalCallback implements SoundCallback {

    private GATE_KEEPER_Skill2 skill;

    GateKeeperPortalCallback(GATE_KEEPER_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onSound(GameEntity target) {

        // The blocker and damage source are read from the skill when the sound fires.
        ProjectileSpawner.launchProjectile(skill.owner, null, skill.portalBlocker, AttackVariant.GATE_KEEPER_2, target, null, skill.damageSource);
    }

}
