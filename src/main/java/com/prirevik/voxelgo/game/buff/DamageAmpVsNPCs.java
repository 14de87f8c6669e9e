/*
 * First-stage damage modifier that amplifies damage only against battle units whose type is an
 * NPC.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class DamageAmpVsNPCs extends BaseStatus implements IModifyDamageDealtStage1, ISoloStatus, IUnclearableBuff, LabeledBuff {
    private float amplification;

    public DamageAmpVsNPCs(float amp) {
        amplification = amp;
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance skill) {
        // Targets that are not battle units, and units that are not NPCs, get the amount back
        // unchanged.
        if (!((target instanceof BattleUnit) && UnitStats.isNpc(((BattleUnit) target).getUnitType()))) {
            return amount;
        }
        // The amplification is a fraction added to 1, so 0.2 turns 100 into 120.
        return amount * (amplification + 1.0f);
    }

}
