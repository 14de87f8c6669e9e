/*
 * Duration buff that raises the damage its carrier deals to any enemy with a SleepDebuff. The
 * bonus percentage is the Z stat of the owning skill's chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WileECoyoteSkill2$EpicAllySleepDamage extends SimpleDurationBuff implements IModifyDamageDealtStage1 {

    private WileECoyoteSkill2 skill;

    public WileECoyoteSkill2$EpicAllySleepDamage(WileECoyoteSkill2 skillIn2) {
        this.skill = skillIn2;
    }

    @Override
    public float modifyDamage(GameEntity self, GameEntity enemy, float amount, AttackContext ctx, SkillInstance ability) {
        // Enemies without a sleep buff take the unchanged amount.
        if (enemy.hasBuffOfType(SleepDebuff.class)) {
            // The Z stat is a percentage, read at each hit, e.g. Z 25 turns 100 damage into 100 ×
            // 1.25 = 125.
            return amount * (1.0f + (SkillStats.getStatZ(this.skill.chainedSkill) * 0.01f));
        }
        return amount;
    }
}
