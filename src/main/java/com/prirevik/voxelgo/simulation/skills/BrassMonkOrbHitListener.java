/*
 * Projectile effect that calls dischargeAll on the orb data passed to its constructor each time a
 * collision check runs. It keeps that orb data for its whole lifetime.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.skills.BrassMonkSkill0$BrassMonkOrbsData;

public final class BrassMonkOrbHitListener extends BaseProjectileEffect {

    private BrassMonkSkill0$BrassMonkOrbsData orbsData;

    public BrassMonkOrbHitListener(BrassMonkSkill0$BrassMonkOrbsData orbsData) {
        super();
        this.orbsData = orbsData;
    }

    @Override
    public boolean canCollide(SceneObject proj, GameEntity owner, GameEntity obj, Vector3 arg3) {
        // The base check runs first and its result is returned unchanged, so the discharge happens
        // whether or not this collision counts.
        boolean canCollide = super.canCollide(proj, owner, obj, arg3);
        this.orbsData.dischargeAll();
        return canCollide;
    }

}
