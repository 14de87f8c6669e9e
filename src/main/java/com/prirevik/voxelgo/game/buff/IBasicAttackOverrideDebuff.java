package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * If applied to one unit, the other unit can only deal damage to it using its basic attack
 */
public interface IBasicAttackOverrideDebuff extends LabeledBuff {
    
    /**
     * When present, this status represents the ONLY unit that can deal damage to this one
     */
    public BattleUnit getBasicAttackOverride();

}
