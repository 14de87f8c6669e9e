/*
 * Handles the impact of the primary blind projectile by launching one secondary projectile at each
 * unit on the struck entity's team, each carrying the skill's blindBuffStats damage source.
 * Whenever the base check passes, the collision is accepted and returns true, even if no unit is
 * found.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

import java.util.Iterator;

final class BlindSkillHitHandler extends BaseProjectileEffect {
    private BlindSkill2 owner;

    BlindSkillHitHandler(BlindSkill2 blindSkill2) {
        this.owner = blindSkill2;
    }

    @Override
    public final boolean canCollide(SceneObject sceneObject, GameEntity gameEntity, GameEntity gameEntity2, Vector3 vector) {
        if (!super.canCollide(sceneObject, gameEntity, gameEntity2, vector)) {
            return false;
        }
        Array<BattleUnit> findUnits;
        // With a chained skill the spread takes every matching unit regardless of distance;
        // otherwise it takes only units within getMinRange of the struck entity's position.
        if (this.owner.chainedSkill != null) {
            findUnits = TargetSelector.findAllUnits(gameEntity, TeamFilter.sameTeamAs(gameEntity2), this.targetFilter);
        } else {
            findUnits = TargetSelector.findUnits(gameEntity, TeamFilter.sameTeamAs(gameEntity2), this.targetFilter, RangeCondition.ofPoint(gameEntity2.getPosition(), this.owner.getMinRange()));
        }
        Iterator<BattleUnit> it = findUnits.iterator();
        while (it.hasNext()) {
            ProjectileSpawner.launchProjectile(this.owner.owner, vector, BaseProjectileEffect.NOOP, this.owner.getSkillElement(), it.next(), null, this.owner.blindBuffStats);
        }
        // The array comes from TargetSelector and is returned to it after use, so it must not be
        // kept past this call.
        TargetSelector.freeArray(findUnits);
        return true;
    }
}
