/*
 * Hit listener that adds a max HP reduction debuff equal to the target's missing health, with
 * duration -1. The debuff is attributed to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.MaxHPReductionDebuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class MaxHpReductionEffect implements HitListener {

    private SerpentKingSkill skill;

    private MaxHpReductionEffect(SerpentKingSkill skill) {
        this.skill = skill;
    }

    MaxHpReductionEffect(SerpentKingSkill skill, byte marker) {
        this(skill);
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
        // Missing health is read at hit time. For example, max HP 1000 and health 700 give a
        // reduction of 300, and a target at full health gets 0.
        float missingHp = target.getMaxHP() - target.getHealth();
        target.addBuff(new MaxHPReductionDebuff().setReduction(missingHp).setSkill(skill).setDuration(-1L), this.skill.owner);
    }
}
