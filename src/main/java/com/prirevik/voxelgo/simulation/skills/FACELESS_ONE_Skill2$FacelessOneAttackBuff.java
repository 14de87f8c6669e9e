/*
 * Attack buff whose bonus is fixed when applyTo runs. It builds a fresh map holding one
 * ATTACK_DAMAGE entry, taken as a fraction of the target's attack at that moment. The fraction
 * comes from stat X or stat W of the owning FACELESS_ONE_Skill2, depending on the buff roll.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class FACELESS_ONE_Skill2$FacelessOneAttackBuff extends StatAdditionBuff {

    private BattleUnit target;
    private FACELESS_ONE_Skill2 owner;
    private FACELESS_ONE_Skill2 caster;

    public FACELESS_ONE_Skill2$FacelessOneAttackBuff(FACELESS_ONE_Skill2 skill) {

        super();
        this.owner = skill;

    }

    /**
     * Must be called before the buff is added, since getAdditiveStats returns the map built here.
     * A roll other than DEFAULT uses stat X and DEFAULT uses stat W; a fraction of 0.25 on 200
     * attack adds 50.
     */
    public final FACELESS_ONE_Skill2$FacelessOneAttackBuff applyTo(BattleUnit target, FACELESS_ONE_Skill2 caster) {

        this.statModifiers = new ObjectFloatMap<>();
        this.target = target;
        this.caster = caster;
        BattleUnit caster2 = owner.owner;

        if (BuffHelper.rollUnitBuffResult(target, caster) != BuffResult.DEFAULT) {

            statModifiers.put(ItemStat.ATTACK_DAMAGE, target.getStat(ItemStat.ATTACK_DAMAGE) * SkillInstance.percentToFraction(SkillStats.getStatX(owner)));

        } else {

            statModifiers.put(ItemStat.ATTACK_DAMAGE, target.getStat(ItemStat.ATTACK_DAMAGE) * SkillInstance.percentToFraction(SkillStats.getStatW(owner)));

        }

        return this;

    }

    @Override
    public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        return statModifiers;
    }
}
