/*
 * Unclearable status that ties a WorgenSkill2 to its owner. Each kill adds hits equal to the
 * skill's W stat, rounded. Its additive stats are the skill's own statBonuses map, so tier updates
 * reach the stat system without re-adding the buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WorgenSkill2$WorgenFerocityBuff extends BaseStatus implements IOnKillAwareBuff, IStatAdditionBuff, IUnclearableBuff {

    private WorgenSkill2 skill;

    public WorgenSkill2$WorgenFerocityBuff(WorgenSkill2 skillIn2) {
        this.skill = skillIn2;
    }

    @Override
    public void onKill(GameEntity self, GameEntity enemy) {
        // roundPositive rounds halves up, e.g. W 2.5 adds 3 hits and W 2.4 adds 2.
        this.skill.addHits(MathUtils.roundPositive(SkillStats.getStatW(this.skill)));
    }

    @Override
    public ObjectFloatMap<ItemStat> getAdditiveStats() {
        // Returns the skill's map itself, not a copy.
        return this.skill.statBonuses;
    }
}
