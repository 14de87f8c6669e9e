/*
 * Hit listener for RandomStrikeSkill that stuns each hit target for the skill's power cost and
 * credits the stun to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class RandomStrikeStunEffect implements HitListener {

    private RandomStrikeSkill skill;

    RandomStrikeStunEffect(RandomStrikeSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
        // The duration is read at hit time, so a changed power cost changes later stuns.
        target.addBuff(new SimpleStunBuff().setDuration(this.skill.getPowerCost()), this.skill.owner);
    }
}
