/*
 * Hit listener that strips every BlessBuff and BattlePreppedBuff from the unit it hits. The stored
 * skill is never read.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BattlePreppedBuff;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class FurmilliarBlessClearListener implements HitListener {

    private FurmilliarSkill1 skill;

    FurmilliarBlessClearListener(FurmilliarSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity target, AttackContext context) {
        // Each removal is guarded by a presence check, so a target without either buff is left
        // untouched.
        if (target.hasBuffOfType(BlessBuff.class))
            target.removeBuffsOfType(BlessBuff.class);

        if (target.hasBuffOfType(BattlePreppedBuff.class))
            target.removeBuffsOfType(BattlePreppedBuff.class);
    }

}
