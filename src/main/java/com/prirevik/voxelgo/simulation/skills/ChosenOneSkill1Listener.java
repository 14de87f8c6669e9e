/*
 * Tween callback that deals the skill's damage from its owner to the skill's current target. Then,
 * only when a chained skill exists, it asks the skill to refresh its engulf targets.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;

final class ChosenOneSkill1Listener implements aurelienribon.tweenengine.TweenCallback {
    private ChosenOneSkill1 skill;

    ChosenOneSkill1Listener(ChosenOneSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public void onEvent(int arg0, aurelienribon.tweenengine.BaseTween<?> source) {
        CombatHelper.doDamage(this.skill.owner, this.skill.damageSource, this.skill.target);
        if(this.skill.chainedSkill != null) {
            this.skill.refreshEngulfTargets();
        }
    }
}
