/*
 * Reduces damage to its owner by a fraction that grows as the owner loses health, capped by stat
 * W. The fraction is set at creation and recomputed on each update from current and max HP. A new
 * instance replaces an existing one instead of stacking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class CARL_NIVORE_Skill1$CarlNivoreDamageMitigation extends SimpleDamageMitigation
{
    public CARL_NIVORE_Skill1$CarlNivoreDamageMitigation(CARL_NIVORE_Skill1 skill, BattleUnit vamp) {
        this.skill = skill;

        this.owner = vamp;
        // Mitigation is the missing health fraction: at 300 of 1000 HP it is 0.7, then it is cut
        // to the cap if W's fraction is lower, such as 0.5.
        this.mitigationAmount = 1.0f - (vamp.getHealth() / vamp.getMaxHP());

        // Don't do more then the max mitigation
        if(mitigationAmount > SkillInstance.percentToFraction(SkillStats.getStatW(skill))) {
            mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatW(skill));
        }
    }

    private CARL_NIVORE_Skill1 skill;
    private BattleUnit owner;

    @Override
    protected boolean isSameBuff(LabeledBuff otherBuff, GameEntity target) {
        return otherBuff instanceof CARL_NIVORE_Skill1$CarlNivoreDamageMitigation;
    }

	@Override
	protected int getStackRule(LabeledBuff otherBuff, GameEntity target) {
		// Another mitigation of this class is replaced rather than stacked, while other buffs
		// follow the base rule.
		if (otherBuff instanceof CARL_NIVORE_Skill1$CarlNivoreDamageMitigation) {
			return BuffResult2.REPLACE;
		} else {
			return super.getStackRule(otherBuff, target);
		}
	}

    @Override
    public float modifyDamage(GameEntity attacker, GameEntity target, float amount, AttackContext attack, SkillInstance skillInstance) {
        if(target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return amount;
        }

        // True damage, reversed attacks and attacks already ended pass through unchanged.
        // Otherwise 200 damage at mitigation 0.5 becomes 100.
        return attack.getDamageType() == DamageType.TRUE || attack.isReverse() || attack.isEnded() ? amount : amount * (1.0f - mitigationAmount);
    }

    @Override
    public void onUpdate(GameEntity entity, long delta)
    {
        super.onUpdate(entity, delta);

        // Recomputed after the base update so the reduction follows the owner's current health.
        mitigationAmount = 1.0f - (owner.getHealth() / owner.getMaxHP());

        // Don't do more then the max mitigation
        if(mitigationAmount > SkillInstance.percentToFraction(SkillStats.getStatW(skill))) {
            mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatW(skill));
        }
    }
}
