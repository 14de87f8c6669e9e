package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * If applied it prevents an entity from gaining energy in certain cases
 */
public interface IEnergyAwareStatus extends LabeledBuff {

    /**
     * Buff needs to be on owner. True blocks the change (CombatHelper stops at the first true).
     */
    public boolean blocksEnergyChange(GameEntity owner, GameEntity caster, float initialAmount, SkillInstance skill, boolean addToOwner);

}
