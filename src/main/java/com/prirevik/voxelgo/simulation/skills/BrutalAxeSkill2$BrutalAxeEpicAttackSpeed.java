/*
 * Adds the chained attack speed bonus to its holder and cannot be removed. getAdditiveStats
 * returns the skill's statModifiers map itself, which refreshChained fills with the chained
 * skill's stat Y under ATTACK_SPEED_MODIFIER.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class BrutalAxeSkill2$BrutalAxeEpicAttackSpeed extends SkillStatus<BrutalAxeSkill2> implements IStatAdditionBuff
{

    public BrutalAxeSkill2$BrutalAxeEpicAttackSpeed() {
    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public ObjectFloatMap<ItemStat> getAdditiveStats() {
        return skill.statModifiers;
    }

    @Override
    public String getLabel()
    {
        return "Brutal Axe Attack Speed";
    }
}
