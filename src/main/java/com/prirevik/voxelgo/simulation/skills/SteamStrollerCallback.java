/*
 * A tween callback that launches the second, delayed shot of SteamStrollerSkill2 at the skill's
 * target from the stored position, using stunSkill as the damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SteamStrollerCallback implements TweenCallback {

    private SteamStrollerSkill2 owner;
    private Vector3 position;

    SteamStrollerCallback(SteamStrollerSkill2 owner, Vector3 position) {
        this.owner = owner;
        // The vector is kept by reference, so it holds whatever the skill last wrote into it.
        this.position = position;
    }

    @Override
    public final void onEvent(int id, BaseTween<?> source) {
        ProjectileSpawner.launchProjectile(owner.owner, position, BaseProjectileEffect.NOOP, owner.getSkillElement(), owner.target,
                null, owner.stunSkill);
    }
}
