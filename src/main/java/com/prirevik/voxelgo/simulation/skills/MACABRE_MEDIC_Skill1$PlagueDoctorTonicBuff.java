package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * An interval buff on the medic that adds stat X to attack damage while it lasts. Each tick
 * damages the owner by stat Z percent of max HP. Through modifyDamage, it heals the skill owner by
 * stat Y percent of each amount passing through, except when the owner damages itself. The
 * self-damage and the heal reuse the skill's two shared meters, which the skill creates in its
 * onInit. A second tonic counts as the same buff, and both its stack rule and stack action are
 * SAME_TYPE.
 */
public class MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff extends SimpleIntervalBuff implements IModifyDamageDealtStage1, IStatAdditionBuff {
    private MACABRE_MEDIC_Skill1 skill;
    private ObjectFloatMap<ItemStat> attributeBonuses;

    public MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff(MACABRE_MEDIC_Skill1 skill, float amount) {
        attributeBonuses = new ObjectFloatMap();
        this.skill = skill;
        // The map holds a single entry, ATTACK_DAMAGE, returned as the additive stats.
        attributeBonuses.put(ItemStat.ATTACK_DAMAGE, amount);
    }

    @Override
    protected final void onTick(GameEntity target) {
        // The self-damage per tick is stat Z as a fraction of the owner's max HP, so 10 at 2000
        // max HP gives 200.
        skill.primaryMeter.setDamage(SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)) * getOwner().getMaxHP());
        // The damage goes from the skill owner to the skill owner, which is the case modifyDamage
        // below skips.
        CombatHelper.doDamage(this.skill.owner, skill.primaryMeter, this.skill.owner);
    }

    @Override
    public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        return this.attributeBonuses;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
        return buff instanceof MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity target) {
        if (buff instanceof MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff) return BuffResult2.SAME_TYPE;
        return super.getStackRule(buff, target);
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity target) {
        if (buff instanceof MACABRE_MEDIC_Skill1$PlagueDoctorTonicBuff) return BuffKind.SAME_TYPE;
        // Unlike the sibling Lion Knight buff, stack actions for other buffs defer to the base
        // class.
        return super.getStackAction(buff, target);
    }

    @Override
    public final float modifyDamage(GameEntity caster, GameEntity target, float amount, AttackContext attackContext, SkillInstance skillInstance) {
        // The heal is skipped only when caster, target and skill owner are all the same entity.
        // This keeps the tonic's self-damage tick from healing.
        if (caster != target || target != this.skill.owner) {
            // With stat Y of 20 and 500 damage, the secondary meter is set to 100 and that much is
            // healed to the owner.
            this.skill.secondaryMeter.setDamage(SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)) * amount);
            CombatHelper.heal(this.skill.owner, this.skill.owner, skill.secondaryMeter.createAttack(), skillInstance);
        }
        // The damage itself passes through unchanged, since the heal is a side effect.
        return amount;
    }
}
