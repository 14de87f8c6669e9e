/*
 * Timeline callback for the goose silence. Each event takes the first unit in the skill's
 * silenceTargets, damages it, silences it for the power cost and removes it from the list.
 * Repeated events therefore walk the list in its sorted order, and an empty list makes an event do
 * nothing.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SilenceVictimCallback implements aurelienribon.tweenengine.TweenCallback {

    private GooseSilenceSkill skill;

    SilenceVictimCallback(GooseSilenceSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onEvent(int count, aurelienribon.tweenengine.BaseTween<?> source) {
        if (skill.silenceTargets.size > 0) {
            BattleUnit victim = skill.silenceTargets.get(0);
            CombatHelper.doDamage(skill.owner, skill.damageSource, victim);
            victim.addBuff(new SilenceDebuff().setDuration(skill.getPowerCost()), skill.owner);
            skill.silenceTargets.removeValue(victim, true);
        }
    }

}
