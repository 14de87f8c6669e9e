/*
 * A stat-addition status whose bonuses are computed once, in the constructor, from the unit's
 * stats at that moment. Attack speed and energy regen each grow by a percentage of their current
 * values (stats Y and W), and attack damage gets stat X as a flat amount.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BULL_DOZER_GearSkill$BullDozerThreatStatBoost extends BaseStatus implements IStatAdditionBuff {
    private BULL_DOZER_GearSkill skill;
    private ObjectFloatMap<ItemStat> statAdditions = new ObjectFloatMap();
    private BattleUnit unit;
    private float baseAttackSpeed;
    private float baseEnergyRegen;

    public BULL_DOZER_GearSkill$BullDozerThreatStatBoost(BULL_DOZER_GearSkill skill, BattleUnit unit) {
        this.skill = skill;
        this.unit = unit;
        // Base values are snapshotted here, so the bonus does not follow later changes to those
        // stats. For example, 1.2 attack speed with a 0.5 fraction adds 0.6 for the buff's whole
        // life.
        this.baseAttackSpeed = unit.getStat(ItemStat.ATTACK_SPEED_MODIFIER);
        this.baseEnergyRegen = unit.getStat(ItemStat.ENERGY_REGEN_PER_SEC);
        this.statAdditions.clear();
        this.statAdditions.put(ItemStat.ATTACK_SPEED_MODIFIER,
                this.baseAttackSpeed * SkillInstance.percentToFraction(SkillStats.getStatY(skill)));
        this.statAdditions.put(ItemStat.ENERGY_REGEN_PER_SEC,
                this.baseEnergyRegen * SkillInstance.percentToFraction(SkillStats.getStatW(skill)));
        this.statAdditions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatX(skill));
        // Stats are recalculated on the skill owner inside the constructor, before the watcher
        // hands this buff to addBuff.
        skill.owner.recalculateStats();
    }

    @Override
	public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        // Returns the same map built in the constructor on every call.
        return this.statAdditions;
    }

    @Override
	public final String getLabel() {
        return "Bull Dozer Threat Stat Boost";
    }

    @Override
	public final boolean isDispellable() {
        return false;
    }

    @Override
	public final boolean isBlocking() {
        return false;
    }
}
