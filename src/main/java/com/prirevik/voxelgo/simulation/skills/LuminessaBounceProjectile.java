/*
 * A bouncing projectile whose collision check also applies Luminessa's skill hit, and whose next
 * target is chosen from the team of the unit last struck. canCollide runs the base check first,
 * and the skill's onHit is called only for a collision that check accepts. findBounceTarget then
 * picks the closest attackable unit to the projectile.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

/**
 * Luminessa's light bolt: silences each unit it hits (the skill's onHit) and bounces to the
 * closest attackable unit on the hit unit's team.
 */
final class LuminessaBounceProjectile extends BouncingProjectileEffect {

    private final LUMINESSA_Skill1 skill;

    LuminessaBounceProjectile(LUMINESSA_Skill1 skill, int bounces) {
        super(bounces);
        this.skill = skill;
    }

    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity caster, GameEntity target, Vector3 hitPoint) {
        if (!super.canCollide(projectile, caster, target, hitPoint)) {
            return false;
        }
        // Reached only after the base check accepts, so a refused contact applies nothing; no
        // attack context is passed.
        this.skill.onHit(caster, target, null);
        return true;
    }

    @Override
    protected final BattleUnit findBounceTarget(SceneObject projectile, GameEntity lastTarget) {
        // Distance is taken from the projectile, not the caster, and only units on lastTarget's
        // team qualify.
        return TargetSelector.pickEnemy(projectile, TargeterFactory.closestTargeter, TeamFilter.sameTeamAs(lastTarget), TargetPredicates.attackable);
    }
}
