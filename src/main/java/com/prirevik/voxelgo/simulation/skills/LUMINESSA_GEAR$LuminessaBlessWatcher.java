/*
 * When a BlessBuff is added to the unit carrying this watcher, it also gives that unit a damage
 * mitigation buff. Its strength comes from the gear's stat Z and it lasts for the gear's power
 * cost. The gear's owner is credited as the source. Other buffs pass through without effect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Each instance keeps a reference to the gear so it can read the gear's stats and owner when the
 * bless arrives.
 */
public class LUMINESSA_GEAR$LuminessaBlessWatcher implements IOtherBuffAddAwareBuff {
    private LUMINESSA_GEAR gear;

    public LUMINESSA_GEAR$LuminessaBlessWatcher(LUMINESSA_GEAR skill) {
        gear = skill;
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity target, GameEntity buffSource, LabeledBuff buff) {
        if (buff instanceof BlessBuff) {
            SimpleDamageMitigation mitigationBuff = new SimpleDamageMitigation();
            float reductionPercent = SkillInstance.percentToFraction(SkillStats.getStatZ(gear));
            // The amount is one minus the stat Z fraction. If percentToFraction turns 25 into
            // 0.25, the buff holds 0.75.
            mitigationBuff.mitigationAmount = 1.0f - reductionPercent;
            target.addBuff(mitigationBuff.setDuration(gear.getPowerCost()), gear.owner);
        }
        // The watcher returns false in every case, including after it reacts to a bless.
        return false;
    }

    @Override
    public final String getLabel() {
        return "Luminessa Bless Watcher (RG)";
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }
}
