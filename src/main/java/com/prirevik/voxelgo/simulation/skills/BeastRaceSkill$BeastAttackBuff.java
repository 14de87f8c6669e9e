/*
 * A non-transferable amplification status whose stats are the owning BeastRaceSkill's
 * statAdditions map itself, so edits to that map reach every such buff at once.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class BeastRaceSkill$BeastAttackBuff extends BaseStatus implements INonTransferrable, IStatAmplificationBuff {
    private BeastRaceSkill skill;

    @Override
	public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
        return this.skill.statAdditions;
    }

    /**
     * Must be called before getAmplifiedStats, since skill starts null; returns this for chaining
     * into addBuff.
     */
    public final LabeledBuff setSkill(BeastRaceSkill skill) {
        this.skill = skill;
        return this;
    }
}
