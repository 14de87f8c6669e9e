/*
 * Area status owned by the IceBerg caster, with its range read from the skill. Each call to
 * applyToTargets gets a batch of units. Every unit gets a fresh IceBergSlow, and units with an
 * active SturdyBuff also get the shared slow-immunity buff. One wind effect event is sent for the
 * whole batch when at least one unit was not already slowed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.AoEStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.common.SturdySkill$SturdyBuff;

public class IceBergSkill2$IceBergAoeStatus extends AoEStatus implements LabeledBuff {
    private IceBergSkill2 skill;

    public IceBergSkill2$IceBergAoeStatus(final IceBergSkill2 skill) {
        super();
        this.skill = skill;
    }

    @Override protected float getRange() {
        return this.skill.getRange();
    }

    @Override public void applyToTargets(Array<BattleUnit> targets) {
        // Set when any target lacked the slow beforehand, so the effect event goes out at most
        // once per call instead of once per unit.
        boolean shouldPlaySound = false;
        for (int i = 0; i < targets.size; ++i) {
            BattleUnit mob = targets.get(i);
            // Checked before addBuff, because afterwards every target would report the slow.
            boolean hadSlow = mob.hasBuffOfType(IceBergSkill2$IceBergSlow.class);
            // Damage and speed multipliers are 1 minus stats Y and Z, so a stat of 0.3 gives 0.7.
            // The duration reuses the skill's power cost.
            mob.addBuff(new IceBergSkill2$IceBergSlow(1.0f - SkillStats.getStatY(skill), 1.0f - SkillStats.getStatZ(skill)).setDuration(skill.getPowerCost()),
                skill.getOwnerUnit());
            if (!hadSlow) {
                shouldPlaySound = true;
            }
            // Sturdy units receive the one permanent immunity instance, the type that primary
            // targeting filters on.
            if (SturdySkill$SturdyBuff.isActive(mob)) {
                mob.addBuff(IceBergSkill2.slowImmuneBuff, mob);
            }
        }
        if (shouldPlaySound) {
            GameEntity ownerEntity = this.skill.owner;
            EventBus.send(EffectFactory.createLabeledEntityEvent(ownerEntity, FrameSequences.getPath("snow_hulk_skill2_wind_1")));
        }

    }

}
