/*
 * Attack bonus driven by a skill: withSkill takes the damage from the skill's stat X and the
 * duration from its power cost. Unlike Attack, it replaces an existing BattlePreppedBuff rather
 * than keeping it, though it still merges. It marks itself blocking when transferred.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;

public class BattlePreppedBuff extends Attack implements IBlessed, IBuff, IGenericSkillStatus, ITransferrable, SkillMarker {

    private SkillInstance skillInstance;

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof BattlePreppedBuff;
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.REPLACE;
    }

    @Override
    public final void onTransfer(BuffTarget owner) {
        // Becomes blocking once it moves to another holder.
        markBlocking(true);
    }

    @Override
    public final LabeledBuff withSkill(SkillInstance skill) {
        this.skillInstance = skill;
        // Attack damage comes from the skill's stat X, and the duration from its power cost.
        setAttackDamage(SkillStats.getStatX(this.skillInstance));
        setDuration(this.skillInstance.getPowerCost());
        return this;
    }

}
