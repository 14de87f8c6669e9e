/*
 * Gives the unit an egg shell that cuts incoming damage in proportion to its remaining HP
 * fraction, and breaks the shell once HP drops below the fraction from stat W. refreshChained adds
 * the damage-cutting EggShellBuff to the owner with no end (duration -1). If that buff is removed
 * while still intact, onRemove puts on EggShellBuffNoDamageMit, which keeps the same break check
 * without any reduction. Breaking either shell sends a burst effect. With a chained skill,
 * breaking also deals the owner fixed self-damage and adds an EnergyGenBoost. The buffs read and
 * write the skill's shellDamage field, so the skill object is state they share.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.StatAmplificationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

import java.util.Objects;

public class EGGSECUTIONER_Skill2 extends TimedSkill {

    /**
     * Rebuilt on every shell break from the owner's max HP at that moment, so it only holds the
     * latest break's amount.
     */
    SkillBuilder shellDamage;
    /**
     * Holds the most recent shell added by refreshChained; each call replaces it with a new
     * instance.
     */
    private EggShellBuff eggShellBuff;

    /**
     * Shell variant that reduces damage; its stack rule REFRESH applies only against another
     * EggShellBuff.
     */
    public static class EggShellBuff extends SimpleDurationBuff implements IDamageMitigation, IModifyTakenDamageStage1, IRemoveAwareBuff, IUpdateAwareBuff {

        private boolean broken = false;
        /**
         * Fixed at construction: a roll other than BuffResult.NONE picks stat X as the reduction
         * scale, otherwise stat Y is used.
         */
        private boolean hasEggShell = false;
        /**
         * Fraction of incoming damage removed, recomputed on each update while the shell holds;
         * modifyDamage reads the last value.
         */
        private float damageReduction = 0;
        private EGGSECUTIONER_Skill2 skill;
        private BattleUnit owner;

        public EggShellBuff(BattleUnit owner, EGGSECUTIONER_Skill2 skill) {

            this.owner = owner;
            this.skill = skill;

            hasEggShell = BuffHelper.rollUnitBuffResult(owner, skill) != BuffResult.NONE;

        }

        @Override
        public String getLabel() {
            if (broken) {
                return "Egg Shell Buff: Broken! He's free! " + damageReduction;
            } else {
                return "Egg Shell Buff: Intact " + damageReduction;
            }
        }

        @Override
        public void onUpdate(GameEntity src, long deltaTime) {
            super.onUpdate(src, deltaTime);

            // Assumes a non-zero max HP; the result is a fraction, e.g. 600 of 1000 HP gives 0.6.
            float currHpPercent = owner.getHealth() / owner.getMaxHP();

            // The shell breaks once HP falls below the threshold
            if (currHpPercent < percentToFraction(SkillStats.getStatW(skill))) {
                // broken must be set before removeBuff, because onRemove checks it and would
                // otherwise replace this shell with the no-mitigation variant.
                broken = true;
                owner.removeBuff(this);

                EventBus.send(EffectFactory.createTargetConfig(owner, owner.getHitLocationType(),
                        ParticleEffect2.Eggsecutioner_Skill2_ShellBurst));

                // Without a chained skill the shell just breaks; EnergyGenBoost's constructor also
                // reads the chained skill, so it is only built here.
                if (skill.chainedSkill !=null) {
                    // Self-damage equals the chained skill's Y fraction of max HP, e.g. 0.2 × 1000
                    // max HP = 200 damage dealt by the owner to itself.
                    skill.shellDamage = SkillBuilder.fixedDamage(percentToFraction(SkillStats.getStatY(skill.chainedSkill)) * owner.getMaxHP());

                    CombatHelper.doDamage(owner, owner, skill.shellDamage, skill.chainedSkill);
                    owner.addBuff(new EnergyGenBoost(Objects.requireNonNull(skill)).setDuration(-1), owner);
                }
            } else {
                if (hasEggShell) {
                    // Reduction scales linearly with HP: with HP fraction 0.8, Z fraction 0.5 and
                    // X fraction 0.4, it is 0.8 / 0.5 × 0.4 = 0.64.
                    damageReduction = (currHpPercent / percentToFraction(SkillStats.getStatZ(skill))) * percentToFraction(SkillStats.getStatX(skill));
                } else {
                    damageReduction = (currHpPercent / percentToFraction(SkillStats.getStatZ(skill))) * percentToFraction(SkillStats.getStatY(skill));
                }
            }

        }

        @Override
        public float modifyDamage(GameEntity src, GameEntity target, float damage, AttackContext context, SkillInstance source) {
            // Removes the reduction share, e.g. 100 damage with reduction 0.64 leaves 36.
            return damage - (damage * this.damageReduction);
        }

        @Override
        protected int getStackRule(LabeledBuff o, GameEntity target) {
            return BuffResult2.REFRESH;
        }

        @Override
        protected boolean isSameBuff(LabeledBuff o, GameEntity target) {
            return o instanceof EggShellBuff;
        }

        @Override
        public void onRemove(GameEntity src) {
            // Removal for any reason other than breaking swaps in the variant without mitigation,
            // so the break check keeps running.
            if (!broken) {
                owner.addBuff(new EggShellBuffNoDamageMit(owner, skill).setDuration(-1), owner);
            }
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    }

    /**
     * Shell without damage reduction; it only watches HP and breaks exactly as EggShellBuff does.
     */
    public static class EggShellBuffNoDamageMit extends SimpleDurationBuff implements IUpdateAwareBuff {

        private boolean broken = false;
        private EGGSECUTIONER_Skill2 skill;
        private BattleUnit owner;

        public EggShellBuffNoDamageMit(BattleUnit owner, EGGSECUTIONER_Skill2 skill) {

            this.owner = owner;
            this.skill = skill;

        }

        @Override
        public String getLabel() {
            if (broken) {
                return "Egg Shell Buff (No damage mit): Broken! He's free! ";
            } else {
                return "Egg Shell Buff (No damage mit): Intact ";
            }
        }

        @Override
        public void onUpdate(GameEntity src, long deltaTime) {
            super.onUpdate(src, deltaTime);

            float currHpPercent = owner.getHealth() / owner.getMaxHP();

            if (currHpPercent < percentToFraction(SkillStats.getStatW(skill))) {
                broken = true;
                // Unlike EggShellBuff this type has no onRemove, so the broken flag only changes
                // its label.
                owner.removeBuff(this);

                EventBus.send(EffectFactory.createTargetConfig(owner, owner.getHitLocationType(),
                        ParticleEffect2.Eggsecutioner_Skill2_ShellBurst));

                if (skill.chainedSkill !=null) {
                    skill.shellDamage = SkillBuilder.fixedDamage(percentToFraction(SkillStats.getStatY(skill.chainedSkill)) * owner.getMaxHP());

                    CombatHelper.doDamage(owner, owner, skill.shellDamage, skill.chainedSkill);
                    owner.addBuff(new EnergyGenBoost(Objects.requireNonNull(skill)).setDuration(-1), owner);
                }
            }

        }
        @Override
        protected int getStackRule(LabeledBuff o, GameEntity target) {
            return BuffResult2.REFRESH;
        }


        @Override
        protected boolean isSameBuff(LabeledBuff o, GameEntity target) {
            // Matches either shell type, so adding either type refreshes against an existing
            // shell.
            return o instanceof EggShellBuff || o instanceof EggShellBuffNoDamageMit;
        }
        @Override
        public boolean isPersistent() {
            return false;
        }
    }

    /**
     * Energy regen amplification granted on a shell break, lasting until removed; a second copy
     * stacks rather than refreshes.
     */
    public static class EnergyGenBoost extends StatAmplificationBuff implements IBuff, ITransferrable {

        private EGGSECUTIONER_Skill2 skill;
        private ObjectFloatMap<ItemStat> regenStats = new ObjectFloatMap<>();

        public EnergyGenBoost(EGGSECUTIONER_Skill2 skill) {

            this.skill = skill;

            // Requires skill.chainedSkill to be non-null; the amplification is the chained skill's
            // Z stat as a fraction.
            regenStats.put(ItemStat.ENERGY_REGEN_PER_SEC, percentToFraction(SkillStats.getStatZ(skill.chainedSkill)));
            setStatAmplifications(regenStats);
        }

        @Override
        protected boolean isSameBuff(LabeledBuff o, GameEntity target) {
            return o instanceof EnergyGenBoost;
        }

        @Override
        public void onTransfer(BuffTarget src) {

        }

        @Override
        protected int getStackRule(LabeledBuff o, GameEntity target) {
            return BuffResult2.STACK;
        }

        @Override
        protected int getStackAction(LabeledBuff o, GameEntity target) {
            return BuffKind.BUFF;
        }
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // A new shell is built on every call, so its X-or-Y roll is redone and the REFRESH rule
        // merges it with any existing EggShellBuff.
        eggShellBuff = new EggShellBuff(owner, this);
        eggShellBuff.setDuration(-1);
        owner.addBuff(eggShellBuff, owner);
    }

}
