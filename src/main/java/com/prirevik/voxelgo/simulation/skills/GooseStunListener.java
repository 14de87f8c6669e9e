/*
 * Hit listener for the chained honk. A defender that already carries an ISilence buff is stunned
 * for the chained skill's power cost, so the honk stuns only silenced units. It reads
 * chainedSkill, which the honk sets before adding this listener.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ISilence;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class GooseStunListener implements HitListener {

    private GooseHonkSkill skill;

    GooseStunListener(GooseHonkSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {
        if (defender.hasBuffOfType(ISilence.class))
            defender.addBuff(new SimpleStunBuff().setDuration(skill.chainedSkill.getPowerCost()), skill.owner);
    }

}
