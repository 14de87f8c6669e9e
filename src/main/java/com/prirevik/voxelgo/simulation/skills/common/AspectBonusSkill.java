/*
 * When the timed skill begins, it picks an enemy using the unit-kind targeting order and rolls a
 * hit chance against it. It then adds stat X on success, or stat Y on failure, to the owner's
 * aspect damage amp buff, so the bonus stacks onto the buff that AspectSkill adds in onInit.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.AspectSkill;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.UnitKindOrders;

public class AspectBonusSkill extends TimedSkill {

    @Override
    public final void onBegin() {
        super.onBegin();
        BattleUnit unit = TargetSelector.pickEnemy(this.owner, UnitKindOrders.kindOrder);
        AspectSkill.AspectDamageAmp amp = this.owner.getBuffOfType(AspectSkill.AspectDamageAmp.class);
        if (amp != null) {
            // Stats are scaled by 0.01, so a stat of 15 adds 0.15 to the attack bonus; without the
            // buff nothing is added.
            amp.addAttackBonus((rollHitChance(unit) ? SkillStats.getStatX(this) : SkillStats.getStatY(this)) * 0.01f);
        }
    }

}
