/*
 * Damage modifier that cuts damage only when the source is a BattleUnit whose unit type maps,
 * through UnitStats.getUnitGroup, to the configured PowerType. Any other source, including an
 * entity that isn't a BattleUnit, passes through unchanged. It is a mage tower buff, reports
 * itself as transferable and does no extra work on transfer.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Mage Tower buff that reduces damage from units of one group
 */
public class MageTowerMitigateAspect extends SimpleDurationBuff implements IModifyDamageDealtStage1, IMageTowerBuff {

    private PowerType unitClass;
    private float mitigation;

    public MageTowerMitigateAspect(PowerType unitClass, float mitigation) {
        this.unitClass = unitClass;
        this.mitigation = mitigation;
    }

    @Override
    public float modifyDamage(GameEntity source, GameEntity target, float normalDamage, AttackContext context, SkillInstance skill) {
        if (source instanceof BattleUnit) {
            PowerType sourceClass = UnitStats.getUnitGroup(((BattleUnit)source).getUnitInfo().getUnitType());
            if (sourceClass == unitClass) {
                // The factor is clamped at zero. Mitigation 0.3 turns 100 into 70, mitigation of 1
                // or more yields 0, and a negative mitigation raises the damage.
                return normalDamage * Math.max(0, 1 - mitigation);
            }
        }
        return normalDamage;
    }

    @Override
    public void onTransfer(BuffTarget previous) {
        // No additional transfer logic needed
    }

    @Override
    public boolean isTransferable() {
        return true;
    }
}
