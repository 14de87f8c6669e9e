/*
 * Acts as a tween callback that, when its timeline step fires, spawns one projectile from the
 * volley skill's owner at a fixed target, using the skill's aura as damage source, and removes any
 * CastingFreeze buffs from the new projectile.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class CastingFreezeTask implements aurelienribon.tweenengine.TweenCallback {

    /**
     * aura is read only when onEvent runs, so refreshChained must have built it on the skill by
     * then.
     */
    private CastingFreezeVolleySkill skill;
    private BattleUnit target;
    
    CastingFreezeTask(CastingFreezeVolleySkill skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        SceneObject projectile = ProjectileSpawner.createProjectileAtTarget(this.skill.owner, this.target, AttackVariant.SHINY_SPINY_SKILL_1, this.skill.aura);
        if(projectile.hasBuffOfType(CastingFreeze.class)) {
            projectile.removeBuffsOfType(CastingFreeze.class);
        }

    }

}
