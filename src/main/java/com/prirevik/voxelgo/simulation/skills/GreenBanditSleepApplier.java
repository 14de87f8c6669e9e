/*
 * Puts a GreenBanditSleep buff lasting getPowerCost on each target hit by GREEN_BANDIT_Skill1.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class GreenBanditSleepApplier implements HitListener {

    private GREEN_BANDIT_Skill1 skill;
    
    GreenBanditSleepApplier(GREEN_BANDIT_Skill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // The hit count is statY cast to int, which truncates: a statY of 2.7 gives 2 hits.
        target.addBuff(new GREEN_BANDIT_Skill1.GreenBanditSleep(this.skill).setHitsRemaining((int)SkillStats.getStatY(this.skill)).setDuration(this.skill.getPowerCost()), this.skill.owner);
    }

}
