/*
 * Counts qualifying skill hits by its owner and, on every Y-th one, puts a random debuff from the
 * skill's pool on the victim. With a chained skill, the same proc also blesses and heals the owner
 * and a number of allies. The proc counter, the debuff pool, the damage builders and the chained
 * skill all live on the MagicKnightSkill1 instance. That skill must have run refreshChained before
 * hits arrive, because it fills the pool, builds debuffStat and allyStat, and sets the counter.
 * The status's own skill, set through setSkill, supplies the stat Y that refills the counter.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.Immobilized;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimplePossession;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class MagicKnightSkill1$MagicKnightDebuffStatus extends SkillStatus<MagicKnightSkill1> implements IPreDealingDamageAwareBuff {

    private MagicKnightSkill1 skill8;

    public MagicKnightSkill1$MagicKnightDebuffStatus(MagicKnightSkill1 skill8) {
        this.skill8 = skill8;
    }

    @Override
    public final void onPreDealingDamage(GameEntity attacker, GameEntity victim, AttackContext attack, SkillInstance skill) {
        // Only hits made by a skill instance whose owner unit is this skill's owner count, and
        // hits with a null skill are ignored.
        if (skill == null || skill.getOwnerUnit() != skill8.owner) return;
        // Only four ability types advance the counter, and any other skill leaves it untouched.
        if (skill.getSkill() != AbilityType.MAGIC_KNIGHT_0 && skill.getSkill() != AbilityType.MAGIC_KNIGHT_1 && skill.getSkill() != AbilityType.MAGIC_KNIGHT_2 && skill.getSkill() != AbilityType.MAGIC_KNIGHT_GEAR_1) return;
        
        skill8.remainingProcs--;
        // The proc fires only when the counter lands exactly on zero. Example: with stat Y of 3
        // the counter goes 3, 2, 1, 0, so the third qualifying hit procs and the counter is
        // refilled to 3.
        if (skill8.remainingProcs != 0) return;
        skill8.remainingProcs = (int)SkillStats.getStatY(this.skill);
        // The victim is cast without a check, so it must be a BattleUnit.
        BattleUnit victimUnit = (BattleUnit)victim;
        ParticleEffect2 debuffEffect;
        if (skill8.debuffPool.size > 0) {
            debuffEffect = null;
            // One entry is picked uniformly by index, so a type listed twice in the pool is twice
            // as likely to be picked.
            StatusEffectType debuffType = skill8.debuffPool.get(skill8.ownerLists.getRandom().nextInt(skill8.debuffPool.size));
            switch (debuffType) {
                case BLEED: {
                    // Each debuff lasts the skill's power cost, and bleed also takes its damage
                    // from the tertiary builder made in refreshChained.
                    victimUnit.addBuff(new BleedDebuff().setDamageSource(skill8.debuffStat).setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_bleed;
                    break;
                }
                case BLIND: {
                    victimUnit.addBuff(new BlindBuff().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_blind;
                    break;
                }
                case CHARM: {
                    victimUnit.addBuff(new CharmBuff(skill8.owner.getHitRadius(), 1.0f, skill8.owner).setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_charmed;
                    break;
                }
                case CURSE: {
                    victimUnit.addBuff(new Cursed().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_curse;
                    break;
                }
                case IMMOBILIZE: {
                    victimUnit.addBuff(new Immobilized().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_immobilize;
                    break;
                }
                case POSSESSION: {
                    victimUnit.addBuff(new SimplePossession().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_possessed;
                    break;
                }
                case SILENCE: {
                    victimUnit.addBuff(new SilenceDebuff().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_silence;
                    break;
                }
                case SLEEP: {
                    // Sleep is given two remaining hits as well as its duration.
                    victimUnit.addBuff(new SleepDebuff().setHitsRemaining(2).setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_sleep;
                    break;
                }
                case SLOW: {
                    victimUnit.addBuff(new Slow().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_slow;
                    break;
                }
                case STUN: {
                    victimUnit.addBuff(new SimpleStunBuff().setDuration(skill8.getPowerCost()), skill8.owner);
                    debuffEffect = ParticleEffect2.MagicKnight_skill2_stun;
                    break;
                }
                default: {
                    debuffEffect = null;
                }
            }
            // The chosen particle is played at the victim's hit location.
            EventBus.send(EffectFactory.createTargetConfig(victimUnit, "HitLocation", debuffEffect, 1.0f, 2.0f, true, false));
        }
        if (skill8.chainedSkill != null) {
            // Stat W is multiplied by 1000 for the duration, so a W of 3 gives 3000.
            skill8.owner.addBuff(new BlessBuff().setDuration((long) SkillStats.getStatW(skill8.chainedSkill) * 1000L), skill8.owner);
            CombatHelper.healFromSource(skill8.owner, skill8.owner, skill8.allyStat, this.skill);
            GdxPools.obtainArray();
            // The owner's own side, without the owner.
            Array<BattleUnit> allies = TargetSelector.findOwnSide(skill8.owner, TargetPredicates.notSelf);
            if (allies.size > 0) {
                allies.sort(SortOrders.defaultOrder);
                int allyToBuff = 0;
                // The loop runs while the counter is below stat Y, and the size check skips
                // indices past the end of the list. Example: Y of 2.5 with five allies buffs
                // indices 0, 1 and 2, and Y of 4 with two allies runs four rounds but buffs only
                // the first two.
                while ((float)allyToBuff < SkillStats.getStatY(skill8.chainedSkill)) {
                    if (allyToBuff < allies.size) {
                        BattleUnit ally = allies.get(allyToBuff);
                        // Each picked ally gets bless with itself as the source, a heal from
                        // allyStat, and the attack-speed buff with stat Z for the chained skill's
                        // power cost.
                        ally.addBuff(new BlessBuff().setDuration((long) SkillStats.getStatW(skill8.chainedSkill) * 1000L), ally);
                        CombatHelper.healFromSource(skill8.owner, ally, skill8.allyStat, this.skill);
                        ally.addBuff(new MagicKnightSkill1$MagicKnightEpicAllyBuff(skill8).setAttackSpeedModifier(SkillStats.getStatZ(skill8.chainedSkill)).setDuration(skill8.chainedSkill.getPowerCost()), skill8.owner);
                    }
                    ++allyToBuff;
                }
            }
            // The ally array goes back to the pool whether or not it had entries.
            TargetSelector.freeArray(allies);
        }
    }
}
