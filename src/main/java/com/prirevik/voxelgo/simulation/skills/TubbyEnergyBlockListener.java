/*
 * A post-hit listener that gives the struck unit an EnergyBlockedBuff lasting the skill's power
 * cost, credited to the skill owner. A null hit entity is skipped.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class TubbyEnergyBlockListener
implements HitListener {
    private TubbyTravellerSkill2 skill;

    TubbyEnergyBlockListener(TubbyTravellerSkill2 tubbyTravellerSkill2) {
        this.skill = tubbyTravellerSkill2;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        if (gameEntity2 != null) {
            gameEntity2.addBuff(new EnergyBlockedBuff().setDuration(this.skill.getPowerCost()), this.skill.owner);
        }
    }
}
