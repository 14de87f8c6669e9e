/*
 * Among the units that this skill's energy gain would push to 100 or more, picks the one with the
 * least current energy. When no unit would reach 100, it picks the unit with the most energy.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;

final class WispTargetSelector implements TargetPicker {
    private WispSkill2 skill;

    WispTargetSelector(WispSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final BattleUnit pick(GameEntity actor, Array<BattleUnit> unfilteredUnits) {
        // The Y stat is added to each unit's energy in both 100 checks.
        float range = SkillStats.getStatY(this.skill);
        boolean hasUnitOver100 = false;
        
        for (int i = 0; i < unfilteredUnits.size; i++) {
            if ((unfilteredUnits.get(i).getEnergy() + range) >= 100) {
                hasUnitOver100 = true;
            }
        }
        
        // Starts at Integer.MAX_VALUE in the first case and at -1 in the second, so the first
        // eligible unit sets the bar.
        float energyCheck = -1f;
        if (hasUnitOver100) {
            energyCheck = (float)Integer.MAX_VALUE;
        }
        BattleUnit result = null;
        // Ties go to the later unit, since only strictly worse energies are skipped. With range
        // 30, energies 50, 75 and 90 pick 75; energies 10 and 40 pick 40; an empty array gives
        // null.
        for (int i = 0; i < unfilteredUnits.size; i++) {
            BattleUnit target = unfilteredUnits.get(i);
                        
            if (hasUnitOver100 && ((target.getEnergy() + range) < 100)) {
                continue;
            }
            if (hasUnitOver100 && (target.getEnergy() > energyCheck))  {
                continue;
            }
            if (!hasUnitOver100 && (target.getEnergy() < energyCheck)) {
                continue;
            }
            result = target;
            energyCheck = target.getEnergy();
        }
        return result;
    }
}
