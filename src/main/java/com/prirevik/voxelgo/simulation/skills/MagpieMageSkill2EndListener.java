package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Immobilized;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * The watcher's strike roots the unit for the chained skill's power cost, as the magpie's first
 * skill roots units with its own.
 */
final class MagpieMageSkill2EndListener implements HitListener {

    private final MAGPIE_MAGE_Skill2 skill;

    MagpieMageSkill2EndListener(MAGPIE_MAGE_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
        if (this.skill.chainedSkill != null) {
            target.addBuff(new Immobilized().setDuration(this.skill.chainedSkill.getPowerCost()), this.skill.owner);
        }
    }
}
