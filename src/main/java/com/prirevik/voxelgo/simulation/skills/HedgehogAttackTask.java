/*
 * Acts as a tween callback that, when fired, launches a SHINY_SPINY_SKILL_2 projectile from the
 * GeodeHedgehogSkill2 owner at a target fixed at construction, using the skill's damageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class HedgehogAttackTask implements aurelienribon.tweenengine.TweenCallback {

    private GeodeHedgehogSkill2 skill;
    private BattleUnit target;
    
    HedgehogAttackTask(GeodeHedgehogSkill2 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        // A null target fires nothing, and the tween type and source arguments are ignored.
        if(this.target != null) {
            ProjectileSpawner.createProjectileAtTarget(this.skill.owner, this.target, AttackVariant.SHINY_SPINY_SKILL_2, this.skill.damageSource);
        }

    }

}
