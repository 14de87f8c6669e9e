/*
 * A status that WarpMageSkill1 puts on its owner, and that WarpMageSkill2 also adds to shadows. It
 * sets the source aspect of damage from the unit group of the buffed unit. Outgoing hits from this
 * skill, or any outgoing hit while a chained skill exists, get their source from
 * pickAspectReverse. This skill's own hits also get a flat bonus. Incoming hits get their source
 * from pickAspectForward, but only when a chained skill exists.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WarpMageSkill1$WarpMageAspectBonusStatus extends SimpleDurationBuff$SoloMaxDurationBuff implements IPreDamageAwareBuff, IPreDealingDamageAwareBuff, LabeledBuff {

    private WarpMageSkill1 skill;

    public WarpMageSkill1$WarpMageAspectBonusStatus(WarpMageSkill1 skill) {
        this.skill = skill;

        // Record this immediately as well
        this.skill.recordAspect();
    }

    @Override
    public void onPreDealingDamage(GameEntity fromUnit, GameEntity buffedUnit, AttackContext damageInstance, SkillInstance parentDamageInstance) {
        // Returns early only when the hit comes from another skill and there is no chained skill.
        // With a chained skill, every outgoing hit has its aspect set.
        if (parentDamageInstance != this.skill && this.skill.chainedSkill == null) {
            return;
        }
        // The cast requires the holder to be a BattleUnit.
        PowerType enemyType = UnitStats.getUnitGroup(((BattleUnit) buffedUnit).getUnitType());

        // Set the aspect to be the correct thing here
        damageInstance.setSource(WarpMageSkill1.pickAspectReverse(enemyType, this.skill.selectedAspects));

        // If this is the warp mage skill1 instance, add the bonus damage here
        if (parentDamageInstance == this.skill) {
            float baseDamage = damageInstance.getAmount();
            float numAspectsSelected = this.skill.selectedAspects.size();
            float percent = SkillStats.getStatY(this.skill);
            // Y is added once per distinct recorded aspect. Example: base 100, Y of 20 and two
            // aspects give 140, and a chained skill adds its own X stat on top.
            baseDamage += percent * numAspectsSelected;
            baseDamage += this.skill.chainedSkill != null ? SkillStats.getStatX(this.skill.chainedSkill) : 0f;
            damageInstance.setAmount(baseDamage);
        }

    }

    @Override
    public void onPreDamage(GameEntity fromUnit, GameEntity buffedUnit, AttackContext damageInstance, SkillInstance parentDamageInstance) {
        // Without a chained skill, incoming damage keeps its source.
        if (this.skill.chainedSkill == null) {
            return;
        }
        // Pick the aspect for the incoming damage
        PowerType enemyType = UnitStats.getUnitGroup(((BattleUnit) buffedUnit).getUnitType());
        damageInstance.setSource(WarpMageSkill1.pickAspectForward(enemyType, this.skill.selectedAspects));
    }
}
