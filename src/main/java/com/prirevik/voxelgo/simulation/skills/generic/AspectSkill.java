/*
 * Aspect matchups between power types: onInit attaches an aspect damage amp buff to the owner, and
 * resolveAspect maps an attacker and a defender aspect to advantage, disadvantage or neutral.
 * Before damage is dealt, the buff raises it on advantage by stat X plus the accumulated attack
 * bonus plus any hollow cosmetic bonus. When damage is taken, the matchup the case table selects
 * lowers it by stat Y plus the defense bonus, never below zero. Other skills, such as
 * AspectBonusSkill, grow the bonuses through the public adders.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.AttackContext;

public class AspectSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        AspectSkill.AspectDamageAmp amp = new AspectSkill.AspectDamageAmp();
        amp.setAspect(this);
        this.owner.addBuff(amp, this.owner);
    }

    /**
     * The switch map turns enum ordinals into case numbers, and resolution is cyclic: case 1 beats
     * 2, 2 beats 3, and 3 beats 1. Equal aspects, or any value outside the three cases, give
     * NEUTRAL, and a null aspect throws on ordinal().
     */
    public static int resolveAspect(PowerType attackerAspect, PowerType defenderAspect) {
        switch (AttributeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[attackerAspect.ordinal()]) {
            case 1:
                switch (AttributeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[defenderAspect.ordinal()]) {
                    case 2:
                        return AspectMatchup.ADVANTAGE;
                    case 3:
                        return AspectMatchup.DISADVANTAGE;
                    default:
                        return AspectMatchup.NEUTRAL;
                }
            case 2:
                switch (AttributeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[defenderAspect.ordinal()]) {
                    case 1:
                        return AspectMatchup.DISADVANTAGE;
                    case 3:
                        return AspectMatchup.ADVANTAGE;
                    default:
                        return AspectMatchup.NEUTRAL;
                }

            case 3:
                switch (AttributeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$PowerType[defenderAspect.ordinal()]) {
                    case 1:
                        return AspectMatchup.ADVANTAGE;
                    case 2:
                        return AspectMatchup.DISADVANTAGE;
                    default:
                        return AspectMatchup.NEUTRAL;
                }
        }
        return AspectMatchup.NEUTRAL;
    }

    /**
     * One buff per aspect skill, holding the skill whose stats it reads plus two bonuses that
     * start at zero and only change through the adders.
     */
    public static class AspectDamageAmp extends BaseStatus
        implements IModifyTakenDamageStage1, IPreDealingDamageAwareBuff, IBuffDebugInfo, ISoloStatus, LabeledBuff {

        private AspectSkill aspect;
        /**
         * A fraction added directly to stat X on advantage, so 0.15 means 15 extra percent of the
         * base damage.
         */
        private float attackBonus;
        private float defenseBonus;

        /**
         * Must run before the buff sees any damage or debug query, since both hooks and
         * getDebugInfo read stats through this field; onInit sets it before adding the buff.
         */
        public final void setAspect(AspectSkill aspect) {
            this.aspect = aspect;
        }

        public final void addAttackBonus(float bonus) {
            this.attackBonus = this.attackBonus + bonus;
        }

        public final void addDefenseBonus(float bonus) {
            this.defenseBonus = this.defenseBonus + bonus;
        }

        @Override
        public final void onPreDealingDamage(GameEntity source, GameEntity target, AttackContext context, SkillInstance skill) {
            if (target instanceof BattleUnit && source instanceof BattleUnit) {
                BattleUnit defender = (BattleUnit) target;
                BattleUnit attacker = (BattleUnit) source;
                PowerType defenderAspect = UnitStats.getUnitGroup(defender.getUnitType());
                PowerType attackerAspect = UnitStats.getUnitGroup(attacker.getUnitType());
                // An aspect carried by the attack context takes precedence over the attacker's
                // unit-group aspect.
                int matchup = AspectSkill.resolveAspect(context.getSource() != null ? context.getSource() : attackerAspect, defenderAspect);
                float amount = context.getAmount();
                // originalAmount keeps the value before the bonus, so the effect can report only
                // the added part.
                float originalAmount = context.getAmount();
                float hollowBonus = 0.0F;
                // The hollow bonus is read from the owner of the skill dealing the damage, and
                // stays 0 when there is no skill, owner or hollow status.
                if (skill != null && skill.owner != null) {
                    CosmeticHollowAspect$CosmeticHollowApsectStatus hollowStatus = skill.owner.getBuffOfType(CosmeticHollowAspect$CosmeticHollowApsectStatus.class);
                    if (hollowStatus != null) {
                        hollowBonus = hollowStatus.bonusPercent;
                    }
                }

                // Only advantage changes outgoing damage; neutral and disadvantage leave the
                // context amount as it was.
                if (matchup == AspectMatchup.ADVANTAGE) {
                    // Example: stat X 0.2, attack bonus 0.15 and no hollow bonus turn 100 into 100
                    // * 1.35 = 135, and the effect reports a delta of 35.
                    amount = amount * (1.0F + (SkillStats.getStatX(this.aspect) + this.attackBonus + hollowBonus));
                    EventBus.send(EffectFactory.createEffect(source, target, originalAmount, amount - originalAmount));
                    context.setAmount(amount);
                }

            }

        }

        @Override
        public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext context, SkillInstance skill) {
            if (target instanceof BattleUnit && source instanceof BattleUnit) {
                BattleUnit defender = (BattleUnit) target;
                BattleUnit attacker = (BattleUnit) source;
                PowerType defenderAspect = UnitStats.getUnitGroup(defender.getUnitType());
                PowerType attackerAspect = UnitStats.getUnitGroup(attacker.getUnitType());
                int matchup = AspectSkill.resolveAspect(context.getSource() != null ? context.getSource() : attackerAspect, defenderAspect);
                // A matchup of 0 is skipped before the table is indexed with matchup - 1, which
                // would be out of range.
                if (matchup != 0) {
                    // Only the table entry equal to case 1 reduces damage; every other matchup
                    // falls through and returns damage unchanged.
                    switch (AttributeSwitchMap.matchupCases[matchup - 1]) {
                        case 1:
                            {
                                // Example: defense bonus 0.1 and stat Y 0.25 turn 100 into 100 *
                                // 0.65 = 65; reductions summing above 1 clamp the factor to 0, so
                                // damage never goes negative.
                                float reduced = Math.max(0.0F, 1.0F - (this.defenseBonus + SkillStats.getStatY(this.aspect))) * damage;
                                EventBus.send(EffectFactory.createEffect(source, target, damage, reduced - damage));
                                return reduced;
                            }
                        default:
                            break;
                    }
                }
            }
            return damage;
        }

        @Override
        public final String getDebugInfo() {
            // The label starts as the group name of the skill owner's unit type, so setAspect must
            // have run.
            String str = UnitStats.getUnitGroup(this.aspect.getOwnerUnit().getUnitType()).name();
            // Bonuses are shown only when either is nonzero, as percents: an attack bonus of 0.15
            // prints as 15.0%.
            if (this.attackBonus != 0.0F || this.defenseBonus != 0.0F) {
                str = str + " (Attack Bonus: " + this.attackBonus * 100.0F + "%" + ", Defense Bonus: " + this.defenseBonus * 100.0F + "%)";
            }
            return str;
        }
    }

}
