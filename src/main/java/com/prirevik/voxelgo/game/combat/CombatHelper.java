/*
 * Resolves combat between game entities with static helpers. A hit runs through attacker and
 * defender buff hooks, staged damage modifiers and shields. It then changes health and handles
 * energy, threat, kill and on-hit notifications, and finally lifesteal, recording the outcome on
 * the AttackContext with setTiming. Healing follows a shorter path of healing hooks, modifiers,
 * health change, threat and post-hit listeners. Knockback tweens a target away from a point,
 * clamped to the PlayArea bounds, and may be refused for heavy or immovable targets. The remaining
 * helpers are lookups over battle modes, unit types and revive costs.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.game.buff.BrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.GuaranteedCrit;
import com.prirevik.voxelgo.game.buff.HeavyBuff;
import com.prirevik.voxelgo.game.buff.IDamageModifyingBuff;
import com.prirevik.voxelgo.game.buff.IDamageToTargetAware;
import com.prirevik.voxelgo.game.buff.IEnergyAwareStatus;
import com.prirevik.voxelgo.game.buff.IFinalDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IFinalDamageToTargetAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.ILifeSteal;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.IModifyHealingReceived;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IOnAttackStatus;
import com.prirevik.voxelgo.game.buff.IOnAttackingStatus;
import com.prirevik.voxelgo.game.buff.IOnBeingHitAware;
import com.prirevik.voxelgo.game.buff.IOnHealedBuff;
import com.prirevik.voxelgo.game.buff.IOnHealingBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IOnKilled;
import com.prirevik.voxelgo.game.buff.IOnLifeSteal;
import com.prirevik.voxelgo.game.buff.IOnMissStatus;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.ISteadfast;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IThreatAwareStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill1$EmpressEpicCurseCheck;
import com.prirevik.voxelgo.simulation.skills.common.MeleeCleaveSkill$MeleeCleaveBuff;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageCheckBuff;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill$SpellCleaveBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract and holding only static members, it acts as a namespace of combat routines rather than
 * a type to instantiate.
 */
public abstract class CombatHelper {
   /**
    * Ninety seconds expressed in milliseconds, 90000.
    */
   public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(90L);
   public static final RarityTier DEFAULT_CURRENCY = RarityTier.GOLD_14;
   private static Log LOG = LogFactory.getLog(CombatHelper.class);

   /**
    * Resolves one hit of attack from attacker on defender and returns the damage counted, which
    * includes any amount soaked by shields; skill may be null. Each exit calls attack.setTiming
    * with the counted amount, whether no damage landed and whether the defender was killed;
    * applyKnockback later checks for that timing. A mirrored attack skips the pre-damage hooks,
    * energy, threat, attack, kill and on-hit notifications and lifesteal, but still changes
    * health.
    */
   public static float doDamage(GameEntity attacker, GameEntity defender, AttackContext attack, SkillInstance skill) {
      // Taken from the raw amount before any modifier runs, so only the raw amount decides whether
      // the damage number may be shown at the end.
      boolean isRealDamage = attack.getAmount() > 0.0F;
      // A defender already at zero health takes nothing; the timing records zero damage, no damage
      // landed and no kill.
      if(defender.getHealth() <= 0.0F) {
         attack.setTiming(0.0F, true, false);
         return 0.0F;
      } else {
         Array buffs = GdxPools.obtainArray();
         Iterator iterator;
         // Attacker hooks run before defender hooks, and both receive the attack, so either may
         // end or cancel it before the check below.
         if(!attack.isMirrored()) {
            IPreDealingDamageAwareBuff dealingBuff = null;
            iterator = attacker.collectBuffsOfType(IPreDealingDamageAwareBuff.class, buffs).iterator();

            while(iterator.hasNext()) {
               dealingBuff = (IPreDealingDamageAwareBuff)iterator.next();
               dealingBuff.onPreDealingDamage(attacker, defender, attack, skill);
            }

            IPreDamageAwareBuff damageBuff = null;
            iterator = defender.collectBuffsOfType(IPreDamageAwareBuff.class, buffs).iterator();

            while(iterator.hasNext()) {
               damageBuff = (IPreDamageAwareBuff)iterator.next();
               damageBuff.onPreDamage(attacker, defender, attack, skill);
            }
         }

         // An attack ended by a hook counts as a miss: the attacker's IOnMissStatus buffs are
         // told, and a label is shown unless the attack was cancelled.
         if(attack.isEnded()) {
            IOnMissStatus onMissStatus = null;
            iterator = attacker.collectBuffsOfType(IOnMissStatus.class, buffs).iterator();

            while(iterator.hasNext()) {
               onMissStatus = (IOnMissStatus)iterator.next();
               onMissStatus.onMiss(attacker, defender);
            }

            attack.setTiming(0.0F, true, false);
            if(!attack.isCancelled()) {
               EventBus.send(EffectFactory.createTextEffect(defender, attack.getLabel() != null?attack.getLabel():UiResources.defaultLabel.toString(), GameConstants.labelColor));
            }

            GdxPools.freeArray(buffs);
            return 0.0F;
         } else {
            GdxPools.freeArray(buffs);
            // The crit roll happens before the amount is checked, so a zero-amount attack can
            // still draw from the owner's random generator.
            boolean isCrit = rollCrit(attacker, defender, attack);
            float damage = attack.getAmount();
            // A non-positive amount skips every modifier stage, and a disabled attack keeps its
            // raw amount without modifiers.
            if(damage <= 0.0F) {
               damage = 0.0F;
            } else if(!attack.isDisabled()) {
               // Entities that are not both units keep the raw amount, and a warning is logged.
               if(attacker instanceof BattleUnit && defender instanceof BattleUnit) {
                  // Records the crit result on the context before any modifier stage runs.
                  attack.setCleared(isCrit);
                  Class dealtStage1 = IModifyDamageDealtStage1.class;
                  // Stages run in a fixed order: attacker stage 0, attacker stage 1, defender
                  // taken stage 1, the crit doubling, attacker stage 2, then defender taken stage
                  // 2, clamped at zero. For example, 100 with a +10% stage 1 buff and a -20% taken
                  // stage 1 buff gives 110, then 88, and a crit makes it 176 before stage 2.
                  damage = applyDamageModifiers(IModifyDamageDealtStage0.class, attacker, attacker, defender, damage, attack, skill);
                  float modified = applyDamageModifiers(IModifyTakenDamageStage1.class, defender, attacker, defender, applyDamageModifiers(dealtStage1, attacker, attacker, defender, damage, attack, skill), attack, skill);
                  // Math.max(1.0F, 2.0F) is 2, so a crit doubles the amount between the two stage
                  // groups.
                  if(isCrit) {
                     damage = modified * Math.max(1.0F, 2.0F);
                  } else {
                     damage = modified;
                  }

                  modified = applyDamageModifiers(IModifyDamageDealtStage2.class, attacker, attacker, defender, damage, attack, skill);
                  damage = Math.max(0.0F, applyDamageModifiers(IModifyTakenDamageStage2.class, defender, attacker, defender, modified, attack, skill));
                  // Outside the live environment, the forced REDUCED_DAMAGE debug flag makes every
                  // unit-on-unit hit deal exactly 1.
                  if(!GameConfig.environment.isLive() && DebugFlags.forceEnabled && DebugFlags.flags.get(DebugFlag.REDUCED_DAMAGE).booleanValue()) {
                     damage = 1.0F;
                  }
               } else {
                  LOG.warn("Can\'t fully calculate damage for entities that aren\'t Units.");
               }
            }

            // noDamage may also be set later by invincibility, bonuses that do not apply, or a
            // pinned attack.
            boolean noDamage = false;
            if(damage <= 0.0F) {
               noDamage = true;
               damage = 0.0F;
            }

            float absorbed;
            float remainingDamage;
            // A locked attack bypasses shields entirely, so all of it reaches the post-shield
            // stage.
            if(damage > 0.0F && !attack.isLocked()) {
               Array shields = defender.getBuffsOfType(IShieldBuff.class);
               // Shields absorb in priorityOrder, each getting what the previous one left, and the
               // loop stops once nothing remains.
               shields.sort(IShieldBuff.priorityOrder);
               remainingDamage = damage;
               iterator = shields.iterator();

               while(iterator.hasNext()) {
                  IShieldBuff shield = (IShieldBuff)iterator.next();
                  // absorb returns the damage left over, or -1 when the shield negates the whole
                  // hit; then both the absorbed and the remaining damage become zero below.
                  float remaining = shield.absorb(remainingDamage, attack, defender);
                  if(remaining == -1.0F) {
                     remainingDamage = -1.0F;
                     break;
                  }

                  String skillText = skill == null?"":" from skill: " + skill.getSkill().name();
                  // The event reports what this shield took: with 100 incoming and 70 left over,
                  // it reports 30.
                  EventBus.send(EffectFactory.createNamedEntityEvent(defender, remainingDamage - remaining, "(Shield): " + shield.getClass().getSimpleName() + skillText));
                  remainingDamage = remaining;
                  if(remaining <= 0.0F) {
                     break;
                  }
               }

               GdxPools.freeArray(shields);
               if(remainingDamage != -1.0F) {
                  // Absorbed is the part the shields soaked: 100 incoming and 0 left gives 100
                  // absorbed, which still counts toward the returned total.
                  absorbed = damage - remainingDamage + 0.0F;
               } else {
                  remainingDamage = 0.0F;
                  absorbed = 0.0F;
               }
            } else {
               remainingDamage = damage;
               absorbed = 0.0F;
            }

            // Post-shield modifiers act only on the damage that got through the shields; a
            // disabled attack skips them.
            if(!attack.isDisabled()) {
               remainingDamage = applyDamageModifiers(IModifyTakenDamagePostShield.class, defender, attacker, defender, remainingDamage, attack, skill);
            }

            float energyGain = 0.0F;
            // The defender's energy gain is proportional to the health the hit can actually
            // remove, so overkill gives no extra. For example, ENERGY_WHEN_ATTACKED 0.5, health
            // 800 of 1000 and 200 damage give 0.5 × 100 × 0.2 = 10.
            if(!attack.isMirrored() && attack.isAutoExpire() && attacker instanceof BattleUnit && defender instanceof BattleUnit) {
               float damageFraction = Math.min(defender.getHealth(), remainingDamage) / defender.getMaxHP();
               BattleUnit defendingUnit = (BattleUnit)defender;
               float energyWhenAttacked = defendingUnit.getStat(ItemStat.ENERGY_WHEN_ATTACKED);
               SkillInstance manaSkin = defendingUnit.findSkill(AbilityType.MANA_SKIN);
               // When the defender's MANA_SKIN skill fails its hit roll against the attacker, the
               // energy stat is lowered by the skill's X value before the gain is computed.
               if(manaSkin != null && !manaSkin.rollHitChance(attacker)) {
                  energyWhenAttacked -= SkillStats.getStatX(manaSkin);
               }

               energyGain = energyWhenAttacked * 100.0F * damageFraction;
            }

            float charge;
            // An interrupted attack removes exactly the defender's current health, which the kill
            // check below treats as lethal.
            if(attack.isInterrupted()) {
               charge = defender.getHealth();
            } else {
               charge = remainingDamage;
            }

            // An IInvincible buff zeroes the health change whether or not it reports invincible;
            // only an active one disables the attack and shows the invincible text. Shield
            // absorption is kept, so the total can stay above zero.
            IInvincible id = defender.getBuffOfType(IInvincible.class);
            if(id != null) {
               if(id.isInvincible()) {
                  attack.setEnabled(false);
                  EventBus.send(EffectFactory.createTextEffect(defender, UiResources.invincibleText.toString(), GameConstants.labelColor));
               }

               charge = 0.0F;
               noDamage = true;
            }

            boolean isUnitTarget = defender instanceof BattleUnit;
            // When the defender's bonuses do not apply to this attack, the hit changes no health.
            if(isUnitTarget && !((BattleUnit)defender).getUnitInfo().getBonuses().appliesTo(attack)) {
               noDamage = true;
               charge = 0.0F;
            }

            // Calls since the first check, such as shield absorb and post-shield modifiers,
            // received the attack and may have ended it; then 0 is returned before lifesteal, kill
            // hooks or events.
            if(attack.isEnded()) {
               attack.setTiming(0.0F, true, false);
               if(!attack.isCancelled()) {
                  EventBus.send(EffectFactory.createTextEffect(defender, attack.getLabel() != null?attack.getLabel():UiResources.defaultLabel.toString(), GameConstants.labelColor));
               }

               return 0.0F;
            } else {
               // The returned total adds shield-absorbed damage to health damage; lifesteal,
               // threat, the timing and the skill event all use it.
               final float totalDamage = absorbed + charge;
               float lifeSteal = 0.0F;
               if(!attack.isMirrored()) {
                  // This is the attacker's summed ILifeSteal rates times the total; IOnLifeSteal
                  // buffs further down may replace it.
                  lifeSteal = getLifeStealAmount(attacker, defender, attack.getDamageType(), totalDamage);
               }

               DebugUtil.verify();
               boolean killed;
               // The kill is decided from health before it changes, and before the on-attack hooks
               // run.
               if(charge >= defender.getHealth()) {
                  killed = true;
               } else {
                  killed = false;
               }

               // Kept so that threat below is capped at the health the defender actually had.
               float healthBefore = defender.getHealth();
               // Defender IOnAttackStatus buffs are told first, then attacker IOnAttackingStatus
               // buffs, each loop notifying at the end of its iteration.
               if(!attack.isMirrored()) {
                  Class attackStatusClass = IOnAttackStatus.class;
                  buffs = GdxPools.obtainArray();
                  IOnAttackStatus attackStatus = null;

                  for(iterator = defender.collectBuffsOfType(attackStatusClass, buffs).iterator(); iterator.hasNext(); attackStatus.onAttack(attacker, defender, attack)) {
                     attackStatus = (IOnAttackStatus)iterator.next();
                  }

                  IOnAttackingStatus attackingStatus = null;

                  for(iterator = attacker.collectBuffsOfType(IOnAttackingStatus.class, buffs).iterator(); iterator.hasNext(); attackingStatus.onAttacking(attacker, defender, attack)) {
                     attackingStatus = (IOnAttackingStatus)iterator.next();
                  }

                  GdxPools.freeArray(buffs);
               }

               if(charge > 0.0F) {
                  if(DebugFlags.isEnabled(DebugFlag.SHOW_DAMAGE_TYPE)) {
                     EventBus.send(EffectFactory.createTextEffect(defender, attack.getDamageType().toString(), GameConstants.labelColor));
                  }

                  if(DebugFlags.isEnabled(DebugFlag.SHOW_ASPECT_TYPE)) {
                     EventBus.send(EffectFactory.createTextEffect(defender, attack.getSource() != null?attack.getSource().toString():"NULL ASPECT", GameConstants.labelColor));
                  }

                  // A pinned attack leaves health untouched and marks no damage, yet for a
                  // non-mirrored attack the energy, stagger and kill handling below still run.
                  if(attack.isPinned2()) {
                     noDamage = true;
                  } else {
                     // Checked before the health change; a defender holding the rampage check buff
                     // is never reported killed by this hit, even if the charge covers its health.
                     boolean rampage = defender.hasBuffOfType(RampageSkill$RampageCheckBuff.class);
                     defender.changeHealthWithSource(defender.getHealth() - charge, (skill != null?skill.getSkill().name():"") + " (" + attack.getDamageType() + ")");
                     if(rampage) {
                        killed = false;
                     }
                  }

                  if(!attack.isMirrored()) {
                     // The defender gains the energy computed earlier, with no text, unless an
                     // energy-aware status refuses it.
                     tryAddEnergy(attacker, defender, energyGain, true, true, false, skill);
                     buffs = GdxPools.obtainArray();
                     if(isUnitTarget) {
                        final BattleUnit defendingUnit = (BattleUnit)defender;
                        boolean stagger = false;
                        // A stagger needs a chainable attack from a unit, a defender without
                        // steadfast, stun or casting-freeze buffs, and a health loss above the
                        // threshold scaleHpToStagger derives from the defender's max HP.
                        if(attack.isChainable() && attacker instanceof BattleUnit && !defendingUnit.hasBuffOfType(ISteadfast.class) && !defendingUnit.hasBuffOfType(IStunBuff.class) && !defendingUnit.hasBuffOfType(CastingFreeze.class) && charge > SkillStats.scaleHpToStagger(defendingUnit.getMaxHP())) {
                           stagger = true;
                        }

                        if(stagger) {
                           // Posted to the owner as a CastFinishTask rather than run now, so it
                           // runs after this hit finishes.
                           queueAttackAction(defendingUnit, attacker);
                        }
                     }

                     // Attacker IOnKillAwareBuff buffs are told before defender IOnKilled buffs;
                     // the pooled array is freed and re-obtained first.
                     if(killed) {
                        Class killAwareClass = IOnKillAwareBuff.class;
                        GdxPools.freeArray(buffs);
                        buffs = GdxPools.obtainArray();
                        IOnKillAwareBuff killAwareBuff = null;

                        for(iterator = attacker.collectBuffsOfType(killAwareClass, buffs).iterator(); iterator.hasNext(); killAwareBuff.onKill(attacker, defender)) {
                           killAwareBuff = (IOnKillAwareBuff)iterator.next();
                        }

                        IOnKilled killedStatus = null;

                        for(iterator = defender.collectBuffsOfType(IOnKilled.class, buffs).iterator(); iterator.hasNext(); killedStatus.onKilled(attacker)) {
                           killedStatus = (IOnKilled)iterator.next();
                        }
                     }

                     GdxPools.freeArray(buffs);
                  }

                  // Sent for mirrored attacks too, whenever health damage was positive and the
                  // kill flag is still set.
                  if(killed) {
                     EventBus.send(EffectFactory.createToggleActionEvent(attacker, defender));
                  }
               } else {
                  // Zero or negative health damage only sends a named event tagged damagefail; no
                  // hooks, energy or kill handling run.
                  EventBus.send(EffectFactory.createNamedEntityEvent(defender, charge, (skill != null?skill.getSkill().name():"") + " (" + attack.getDamageType() + ")damagefail"));
               }

               // Threat grows only for non-mirrored hits that counted some damage and whose skill,
               // if any, has no finish pending.
               if(!attack.isMirrored() && totalDamage > 0.0F && (skill == null || !skill.isFinishPending())) {
                  float linearCoeff = CombatConstants.getThreatCoeffLinearDamage();
                  float rootCoeff = CombatConstants.getThreatCoeffRootDamage();
                  // Damage percent uses health before the hit, so overkill adds nothing: 250
                  // counted against 1000 max HP gives 25, and threat rises by linear × 25 + root ×
                  // 5.
                  float damagePercent = Math.max(0.0F, Math.min(healthBefore, totalDamage) / defender.getMaxHP()) * 100.0F;
                  float threat = attacker.getThreat() + linearCoeff * damagePercent + rootCoeff * (float)Math.sqrt((double)damagePercent);
                  // A threat-aware status on the attacker is told the increase, not the new total.
                  IThreatAwareStatus threatStatus = attacker.getBuffOfType(IThreatAwareStatus.class);
                  if(threatStatus != null) {
                     threatStatus.onThreat(attacker, threat - attacker.getThreat());
                  }

                  attacker.setThreat(threat);
               }

               // Stores the outcome on the attack; killed may still be true for a pinned hit.
               attack.setTiming(totalDamage, noDamage, killed);
               Array finalBuffs = GdxPools.obtainArray();

               // these buffs are gathered but not notified
               for(Object finalDamageBuff : defender.collectBuffsOfType(IFinalDamageAwareBuff.class, finalBuffs)) {
               }

               // The attacker's final-damage buffs see the total, including shield absorption.
               iterator = attacker.collectBuffsOfType(IFinalDamageToTargetAwareBuff.class, finalBuffs).iterator();

               while(iterator.hasNext()) {
                  IFinalDamageToTargetAwareBuff targetBuff = (IFinalDamageToTargetAwareBuff)iterator.next();
                  targetBuff.modifyFinalDamageToTarget(defender, totalDamage, attack);
               }

               GdxPools.freeArray(finalBuffs);
               // The skill event and on-hit hooks are skipped if something has ended the attack by
               // now; lifesteal below still runs.
               if(!attack.isEnded()) {
                  // The damage number shows only for a non-pinned, enabled attack with a positive
                  // raw amount on a defender without locked health.
                  boolean showDamage = !attack.isPinned2() && attack.isEnabled() && isRealDamage && !defender.hasBuffOfType(ILockedHealth.class);
                  EventBus.send(EffectFactory.createSkillEvent(attacker, defender, totalDamage, attack.getDamageType(), isCrit, showDamage, skill));
                  if(!attack.isMirrored()) {
                     applyOnHitBuffs(attacker, defender, attack);
                  }
               }

               if(!attack.isMirrored()) {
                  Class lifeStealClass = IOnLifeSteal.class;
                  Array lifeStealBuffs = GdxPools.obtainArray();
                  Iterator lifeStealIterator = attacker.collectBuffsOfType(lifeStealClass, lifeStealBuffs).iterator();

                  while(lifeStealIterator.hasNext()) {
                     IOnLifeSteal onLifeSteal = (IOnLifeSteal)lifeStealIterator.next();
                     // Each IOnLifeSteal buff replaces the amount, so the last one in the list
                     // decides it.
                     lifeSteal = onLifeSteal.getLifeSteal();
                  }

                  GdxPools.freeArray(lifeStealBuffs);
                  // The heal passes through the attacker's own healing-received modifiers, is
                  // capped at missing health, and is skipped for an attacker at zero health: 30
                  // healed at 980 of 1000 restores 20.
                  float healed = applyDamageModifiers(IModifyHealingReceived.class, attacker, attacker, attacker, lifeSteal, attack, skill);
                  if(healed > 0.0F && attacker.getHealth() > 0.0F) {
                     healed = Math.min(healed, attacker.getMaxHP() - attacker.getHealth());
                     attacker.changeHealthWithSource(attacker.getHealth() + healed, "lifesteal");
                     EventBus.send(EffectFactory.createAimState(attacker, attacker, healed, skill));
                  }
               }

               return totalDamage;
            }
         }
      }
   }

   /**
    * Expires each collected buff of the given class on e, working from a pooled array freed
    * afterwards.
    */
   public static void removeDurationBuffs(GameEntity e, Class<? extends SimpleDurationBuff> clazz) {
      Array buffs = GdxPools.obtainArray();
      e.collectBuffsOfType(clazz, buffs);

      for(int i = 0; i < buffs.size; ++i) {
         ((SimpleDurationBuff)buffs.get(i)).expire();
      }

      GdxPools.freeArray(buffs);
   }

   /**
    * Runs the attack's own hit listeners first, then the source's IOnHitAwareBuff buffs, each with
    * source, target and attack.
    */
   private static void applyOnHitBuffs(GameEntity source, GameEntity target, AttackContext attackInfo) {
      Array listeners = attackInfo.getListeners();
      if(listeners != null) {
         Iterator listenerIterator = listeners.iterator();

         while(listenerIterator.hasNext()) {
            HitListener listener = (HitListener)listenerIterator.next();
            listener.onHit(source, target, attackInfo);
         }
      }

      Class hitAwareClass = IOnHitAwareBuff.class;
      Array buffs = GdxPools.obtainArray();
      Iterator iterator = source.collectBuffsOfType(hitAwareClass, buffs).iterator();

      while(iterator.hasNext()) {
         IOnHitAwareBuff hitBuff = (IOnHitAwareBuff)iterator.next();
         hitBuff.onHit(source, target, attackInfo);
      }

      // these buffs are gathered but not notified
      for(Object beingHitBuff : source.collectBuffsOfType(IOnBeingHitAware.class, buffs)) {
      }

      GdxPools.freeArray(buffs);
   }

   /**
    * Runs the attack's post listeners for one target; applyHealing calls it after each living
    * target is handled.
    */
   private static void notifyAfterDamage(GameEntity source, GameEntity target, AttackContext attackInfo) {
      Array listeners = attackInfo.getPostListeners();
      if(listeners != null) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            HitListener listener = (HitListener)iterator.next();
            listener.onHit(source, target, attackInfo);
         }
      }

   }

   /**
    * The unit's owner runs the task later through postRunnable; doDamage uses it when a hit
    * staggers the defender.
    */
   public static void queueAttackAction(BattleUnit unit, GameEntity recentAttacker) {
      unit.getOwner().postRunnable(new CastFinishTask(unit, recentAttacker));
   }

   /**
    * Decides a crit in this order: an inactive attack never crits and a complete one always does.
    * Self-hits, non-unit sources and non-unit targets never crit, and a GuaranteedCrit buff always
    * does. Otherwise the CRIT stat is rolled.
    */
   public static boolean rollCrit(GameEntity source, GameEntity target, AttackContext attackInfo) {
      if(!attackInfo.isActive()) {
         return false;
      } else if(attackInfo.isComplete()) {
         return true;
      } else if(source == target) {
         return false;
      } else if(!(source instanceof BattleUnit)) {
         return false;
      } else {
         boolean isUnit = target instanceof BattleUnit;
         if(!isUnit) {
            return false;
         } else {
            BattleUnit u = (BattleUnit)source;
            if(u.hasBuffOfType(GuaranteedCrit.class)) {
               return true;
            } else {
               float critChance = u.getStat(ItemStat.CRIT);
               SkillInstance critSkill = u.findSkill(AbilityType.CRIT);
               if(isUnit && critSkill != null) {
                  boolean called = critSkill.rollHitChance(target);
                  if(!called) {
                     // When the CRIT skill's hit roll fails, its X is swapped for X × Y: CRIT 0.3,
                     // X 0.2 and Y 0.5 give 0.3 - 0.2 + 0.1 = 0.2.
                     critChance = critChance - SkillStats.getStatX(critSkill) + SkillStats.getStatX(critSkill) * SkillStats.getStatY(critSkill);
                  }
               }

               // A non-positive chance returns false without drawing from the owner's random
               // generator, leaving the random sequence unchanged.
               return critChance > 0.0F && source.getOwner().getRandom().nextFloat() < critChance;
            }
         }
      }
   }

   /**
    * Only unit-on-unit hits steal life: the source's ILifeSteal rates against the target are
    * summed and multiplied by amount, so rates 0.1 and 0.05 on 200 damage give 30.
    */
   private static float getLifeStealAmount(GameEntity source, GameEntity target, DamageType type, float amount) {
      boolean isUnit = target instanceof BattleUnit;
      float lifeStealRate = 0.0F;
      if(isUnit) {
         if(source instanceof BattleUnit) {
            BattleUnit sourceUnit = (BattleUnit)source;
            Array lifeStealBuffs = sourceUnit.getBuffsOfType(ILifeSteal.class);

            for(int i = 0; i < lifeStealBuffs.size; ++i) {
               ILifeSteal lifesteal = (ILifeSteal)lifeStealBuffs.get(i);
               lifeStealRate += lifesteal.getLifeStealRate(target);
            }

            GdxPools.freeArray(lifeStealBuffs);
            lifeStealRate *= amount;
         }

         return lifeStealRate;
      } else {
         return lifeStealRate;
      }
   }

   /**
    * Heals one target with the given attack, unless it is already at zero health, by wrapping it
    * in a pooled one-element array.
    */
   public static void heal(GameEntity source, GameEntity target, AttackContext attack, SkillInstance skill) {
      if(target.getHealth() > 0.0F) {
         Array targets = GdxPools.obtainArray();
         targets.add(target);
         applyHealing(source, targets, attack, skill);
         GdxPools.freeArray(targets);
      }
   }

   /**
    * A heal of a set amount: a pooled context carries the amount and the flags (whether the heal
    * number is shown, whether the heal is shown at all, whether it counts as critical) and is freed
    * after the heal.
    */
   public static void heal(GameEntity source, GameEntity target, float amount, boolean enabled, boolean visible, boolean critical, SkillInstance skill) {
      AttackContext attack = AttackContext.obtain().setAmount(amount).setEnabled(enabled);
      attack.setVisible(visible);
      attack.setCritical(critical);
      heal(source, target, attack, skill);
      AttackContext.free(attack);
   }

   /**
    * The heal works on a pooled copy of healer.createAttack(), freed afterwards.
    */
   public static void healFromSource(GameEntity source, GameEntity target, Attacker healer, SkillInstance skill) {
      AttackContext attack = AttackContext.obtain().copyFrom(healer.createAttack());
      heal(source, target, attack, skill);
      AttackContext.free(attack);
   }

   /**
    * Like healFromSource, but one copy of the attack serves every target.
    */
   public static void healTargets(GameEntity source, Array<? extends GameEntity> targets, Attacker healer, SkillInstance skill) {
      AttackContext attack = AttackContext.obtain().copyFrom(healer.createAttack());
      applyHealing(source, targets, attack, skill);
      AttackContext.free(attack);
   }

   /**
    * Heals each living target in turn, then records the negated total healing as the attack's
    * timing, so a heal is stored as negative damage.
    */
   private static void applyHealing(GameEntity source, Array<? extends GameEntity> targets, AttackContext attack, SkillInstance skill) {
      AbilityType abilityType = skill == null?AbilityType.DEFAULT:skill.getSkill();
      float totalHealed = 0.0F;

      for(int i = 0; i < targets.size; ++i) {
         GameEntity target = targets.get(i);
         if(!(target.getHealth() <= 0.0F)) {
            // The base is the attack amount clamped at zero. A source IOnHealingBuff replaces it
            // outright, the last such buff winning, and target IOnHealedBuff buffs then each
            // transform it.
            float amount = getHealAmount(attack);
            Class healingClass = IOnHealingBuff.class;
            Array buffs = GdxPools.obtainArray();
            Iterator iterator = source.collectBuffsOfType(healingClass, buffs).iterator();

            while(iterator.hasNext()) {
               IOnHealingBuff healingBuff = (IOnHealingBuff)iterator.next();
               amount = healingBuff.onHealing();
            }

            iterator = target.collectBuffsOfType(IOnHealedBuff.class, buffs).iterator();

            while(iterator.hasNext()) {
               IOnHealedBuff healedBuff = (IOnHealedBuff)iterator.next();
               amount = healedBuff.onHealed(target, amount);
            }

            GdxPools.freeArray(buffs);
            // Healing-received modifiers are held by the target; a result of zero or below takes
            // the healfail branch.
            float healed = applyDamageModifiers(IModifyHealingReceived.class, target, source, target, amount + 0.0F, attack, skill);
            totalHealed += healed;
            DebugUtil.verify();
            if(healed > 0.0F) {
               // Gained is the part that fits under max HP: 300 healed at 900 of 1000 gains 100,
               // though the full 300 is passed to changeHealthWithSource.
               float gained = target.getHealth() + healed >= target.getMaxHP()?target.getMaxHP() - target.getHealth():healed;
               target.changeHealthWithSource(target.getHealth() + healed, abilityType.name());
               // A locked-health target counts as gaining nothing, for threat and display.
               if(target.hasBuffOfType(ILockedHealth.class)) {
                  gained = 0.0F;
               }

               // Threat from healing uses the same linear plus square-root form as damage, applied
               // to the percent of max HP gained.
               if(gained >= 0.0F) {
                  float linearCoeff = CombatConstants.getThreatCoeffLinearHealing();
                  float rootCoeff = CombatConstants.getThreatCoeffRootHealing();
                  float healPercent = gained / target.getMaxHP() * 100.0F;
                  source.setThreat(source.getThreat() + linearCoeff * healPercent + rootCoeff * (float)Math.sqrt((double)healPercent));
               }

               if(attack.isEnabled() && gained > 0.0F) {
                  EventBus.send(EffectFactory.createAimState(source, target, gained, skill));
               }

               EventBus.send(EffectFactory.createStrikeEvent(source, target, gained, attack.getDamageType(), attack.isEnabled(), skill));
            } else {
               EventBus.send(EffectFactory.createNamedEntityEvent(target, healed, abilityType.name() + "healfail"));
               if(target.getBuffOfType(ExiledEmpressSkill1$EmpressEpicCurseCheck.class) != null) {
                  target.hasBuffOfType(Cursed.class);
               }
            }

            // Post listeners run for every living target, failed heals included.
            notifyAfterDamage(source, target, attack);
         }
      }

      attack.setTiming(-totalHealed, false, false);
   }

   /**
    * Each buff of clazz on holder gets the previous buff's output, in the order getBuffsOfType
    * returns them; with no buffs, amount comes back unchanged. The pooled array is freed before
    * returning.
    */
   public static <T extends IDamageModifyingBuff> float applyDamageModifiers(Class<T> clazz, GameEntity holder, GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance skill) {
      Array buffs = holder.getBuffsOfType(clazz);

      for(IDamageModifyingBuff buff : (Array<IDamageModifyingBuff>)buffs) {
         amount = buff.modifyDamage(source, target, amount, attack, skill);
      }

      GdxPools.freeArray(buffs);
      return amount;
   }

   private static float getHealAmount(AttackContext attack) {
      return Math.max(0.0F, attack.getAmount());
   }

   /**
    * Sums one hit per target, each followed by its cleave triggers.
    */
   public static float doDamage(GameEntity source, Attacker attacker, Array<? extends GameEntity> targets) {
      float total = 0.0F;

      for(int i = 0; i < targets.size; ++i) {
         total += doDamage(source, attacker, targets.get(i));
      }

      return total;
   }

   /**
    * One hit, then the source's spell cleave when attacker.canTarget(source) holds and melee
    * cleave when attacker.canHit(source) holds, both after the damage.
    */
   public static float doDamage(GameEntity source, Attacker attacker, GameEntity target) {
      float damage = dealDamage(source, attacker, target);
      if(attacker.canTarget(source)) {
         SpellCleaveSkill$SpellCleaveBuff.applyCleave(source, target);
      }

      if(attacker.canHit(source)) {
         MeleeCleaveSkill$MeleeCleaveBuff.applyCleave(source, target);
      }

      return damage;
   }

   /**
    * One hit on target with a fresh pooled copy of the attacker's attack, credited to the given
    * skill instead of the attacker's own. No cleave triggers run.
    */
   public static float doDamage(GameEntity source, GameEntity target, Attacker attacker, SkillInstance skill) {
      AttackContext attack = AttackContext.obtain().copyFrom(attacker.createAttack());
      float damage = doDamage(source, target, attack, skill);
      AttackContext.free(attack);
      return damage;
   }

   /**
    * One hit of a set amount on target, credited to the given skill: the amount is dealt through a
    * fixed-damage builder, so no stat scaling or cleave triggers apply.
    */
   public static float dealSkillDamage(GameEntity source, GameEntity target, float amount, SkillInstance skill) {
      return doDamage(source, target, SkillBuilder.fixedDamage(amount), skill);
   }

   /**
    * A null target deals nothing. The hit runs on a pooled copy of attacker.createAttack(),
    * credited to the attacker's own skill, and the copy is freed after.
    */
   private static float dealDamage(GameEntity source, Attacker attacker, GameEntity target) {
      if(target != null) {
         if(!attacker.isFinished()) {
            Array buffs = source.getBuffsOfType(IDamageToTargetAware.class);
            buffs.sort(IDamageToTargetAware.damageToTargetOrder);

            // these buffs are sorted but not notified
            for(Object buff : buffs) {
            }

            GdxPools.freeArray(buffs);
         }

         AttackContext attack = AttackContext.obtain().copyFrom(attacker.createAttack());
         float damage = doDamage(source, target, attack, attacker.getSkill());
         AttackContext.free(attack);
         return damage;
      }

      return 0.0F;
   }

   /**
    * Shields the target with the builder's fixed amount for the skill's power cost (its effect
    * time), credited to the source.
    */
   public static void applyFromSkill(GameEntity source, GameEntity target, SkillBuilder shield, SkillInstance skill) {
      target.addBuff(new com.prirevik.voxelgo.game.buff.SimpleShieldBuff(com.prirevik.voxelgo.game.buff.BuffKind.NORMAL).setShieldAmount(shield.getFixedValue()).setDuration(skill.getPowerCost()), source);
   }

   /**
    * A ranged attack's status effect: the target is pushed back by strength world units over at
    * most the effect's duration, given in milliseconds.
    */
   public static float applyStatusEffect(GameEntity source, GameEntity target, float strength, long durationMillis) {
      // 1500 milliseconds becomes a 1.5 second maximum duration.
      return knockback(source, target, strength, durationMillis / 1000.0F);
   }

   /**
    * A charmed unit finishes what it was casting and turns to face its charmer.
    */
   public static void beginCharm(BattleUnit charmed, BattleUnit charmer) {
      // Each skill is finished or deferred before the facing changes.
      for(int i = 0; i < charmed.getSkills().size; ++i) {
         charmed.getSkills().get(i).finishOrDefer();
      }

      Vector3 toCharmer = GdxPools.obtainVector3().set(charmer.getPosition()).sub(charmed.getPosition());
      // y is zeroed so the unit turns only in the horizontal plane; nor then normalises the flat
      // vector.
      toCharmer.y = 0.0F;
      charmed.setFacingDirection(toCharmer.nor());
      GdxPools.freeVector3(toCharmer);
   }

   /**
    * Unblocks casting on the entity's CastingFreeze buff without removing the buff; nothing
    * happens if there is none.
    */
   public static void stopCastingFreeze(GameEntity entity) {
      CastingFreeze castingFreeze = entity.getBuffOfType(CastingFreeze.class);
      if(castingFreeze != null) {
         castingFreeze.blockCasting(false);
      }

   }

   /**
    * Looks in the same pool as u, the inactive units when u is inactive and the active ones
    * otherwise, so u itself counts.
    */
   public static boolean hasAliveUnits(BattleUnit u) {
      boolean bench = u.isInactive();
      Array active;
      if(bench) {
         active = u.getOwner().getInactiveUnits();
      } else {
         active = u.getOwner().getActiveUnits();
      }

      for(int i = 0; i < active.size; ++i) {
         BattleUnit ally = (BattleUnit)active.get(i);
         if(ally.getHealth() > 0.0F) {
            return true;
         }
      }

      return false;
   }

   /**
    * Adds energy with no text, and with checkCanChange set for the energy-aware statuses.
    */
   public static boolean tryAddEnergy(GameEntity attacker, GameEntity defender, float amount) {
      return changeEnergyUnlessBlocked(attacker, defender, amount, false, (SkillInstance)null, true);
   }

   public static boolean tryAddEnergy(GameEntity attacker, GameEntity defender, float amount, boolean isPos, boolean realChange, boolean showText, SkillInstance skill) {
      return changeEnergyUnlessBlocked(attacker, defender, amount, showText, skill, false);
   }

   /**
    * Returns false only when an IEnergyAwareStatus blocks the change. An EnergyBlockedBuff makes a
    * gain return true without changing energy, while a loss still reaches the status checks.
    */
   private static boolean changeEnergyUnlessBlocked(GameEntity source, GameEntity target, float amount, boolean showText, SkillInstance skill, boolean checkCanChange) {
      if(target.hasBuffOfType(EnergyBlockedBuff.class) && amount > 0.0F) {
         return true;
      } else {
         Array buffs = target.getBuffsOfType(IEnergyAwareStatus.class);
         boolean blocked = false;

         for(int i = 0; i < buffs.size; ++i) {
            IEnergyAwareStatus status = (IEnergyAwareStatus)buffs.get(i);
            if(status.blocksEnergyChange(source, target, amount, skill, checkCanChange)) {
               blocked = true;
               break;
            }
         }

         GdxPools.freeArray(buffs);
         if(blocked) {
            return false;
         }

         float energy = target.getEnergy();
         // The change shown is the value setEnergy returns, rounded to a whole number; a result
         // rounding to zero shows no text.
         float energyChange = Math.round(target.setEnergy(energy + amount));
         if(showText && energyChange != 0.0F) {
            EventBus.send(EffectFactory.createDurationEffectState(target, energyChange, skill));
         }

         return true;
      }
   }

   /**
    * Type, rarity, stars and level are all set before applyBaseSkills is called on the data, and
    * auto recalculation is switched on last.
    */
   public static UnitData createUnit(UnitType unitType, RarityTier rarity, int stars, int level, boolean fullyUpgraded) {
      UnitData unitData = new UnitData();
      unitData.setLevel(level);
      unitData.setRarity(rarity);
      unitData.setStars(stars);
      unitData.setUnitType(unitType);
      HeroProgression.applyBaseSkills(unitData, fullyUpgraded);
      unitData.setAutoRecalc(true);
      return unitData;
   }

   /**
    * Knockback away from the source's position, with the maximum duration derived from the
    * distance by scaleToPercent.
    */
   public static float knockback(GameEntity source, GameEntity target, float distance) {
      return knockback(source, target, (Vector3)null, distance);
   }

   public static float knockback(GameEntity source, GameEntity target, Vector3 vec, float distance) {
      return applyKnockback((AttackContext)null, source, target, vec, distance, scaleToPercent(distance));
   }

   public static float knockback(GameEntity source, GameEntity target, float distance, float maxDuration) {
      return knockback(source, target, (Vector3)null, distance, maxDuration);
   }

   /**
    * No attack context is passed, so there is no timing check and no reverse or critical
    * exemption.
    */
   public static float knockback(GameEntity source, GameEntity target, Vector3 vec, float distance, float maxDuration) {
      return applyKnockback((AttackContext)null, source, target, vec, distance, maxDuration);
   }

   /**
    * Same as the full overload, with the maximum duration derived from the distance.
    */
   public static float knockbackFromSource(AttackContext hitter, GameEntity source, GameEntity target, float distance) {
      return knockbackFromSource(hitter, source, target, (Vector3)null, distance, scaleToPercent(distance));
   }

   /**
    * Requires an attack context that has gone through doDamage; a null one throws
    * IllegalArgumentException.
    */
   public static float knockbackFromSource(AttackContext hitter, GameEntity source, GameEntity target, Vector3 vec, float distance, float maxDuration) {
      if(hitter == null) {
         throw new IllegalArgumentException("doKnockback needs a damage source. If you want to do a knockback without depending on damage, call doDirectKnockback.");
      } else {
         return applyKnockback(hitter, source, target, vec, distance, maxDuration);
      }
   }

   /**
    * Pushes to away from vec, or from from's position when vec is null, by distance, and returns
    * the push time in seconds, or 0 when the push is refused. Refusals are checked in order:
    * hitter timing, reverse or critical hitter, heavy immunity unless defences are broken,
    * immovable, then the edge case.
    */
   private static float applyKnockback(AttackContext hitter, GameEntity from, GameEntity to, Vector3 vec, float distance, float maxDuration) {
      if(hitter != null) {
         // setTiming, which doDamage calls on every exit, supplies the timing, so a context that
         // never went through doDamage is rejected.
         if(!hitter.hasTiming()) {
            throw new IllegalArgumentException("doKnockback needs a damageSource that has been given to CombatHelper.doDamage. If you want to do a knockback without depending on damage, call doDirectKnockback.");
         }

         if(hitter.isReverse()) {
            return 0.0F;
         }

         if(hitter.isCritical()) {
            return 0.0F;
         }
      }

      if(to instanceof BattleUnit) {
         BattleUnit unit = (BattleUnit)to;
         if(!unit.hasBuffOfType(BrokenDefensesDebuff.class)) {
            SkillInstance heavySkill = unit.findSkill(AbilityType.HEAVY);
            HeavyBuff heavyBuff = unit.getBuffOfType(HeavyBuff.class);
            // An active heavy flag always grants immunity; otherwise the HEAVY skill or the heavy
            // buff's skill may roll it against from. The immune text is suppressed only for a
            // cancelled hitter.
            if(heavyBuff != null && heavyBuff.heavy) {
               if(hitter == null || !hitter.isCancelled()) {
                  EventBus.send(EffectFactory.createTextEffect(to, UiResources.immuneText.toString(), GameConstants.labelColor));
               }

               return 0.0F;
            }

            if(heavySkill != null && heavySkill.rollHitChance(from) || heavyBuff != null && heavyBuff.getSkill().rollHitChance(from)) {
               if(hitter == null || !hitter.isCancelled()) {
                  EventBus.send(EffectFactory.createTextEffect(to, UiResources.immuneText.toString(), GameConstants.labelColor));
               }

               return 0.0F;
            }
         }
      }

      if(to.hasBuffOfType(IImmovable.class)) {
         return 0.0F;
      } else {
         Vector3 origin = vec;
         if(vec == null) {
            origin = from.getPosition();
         }

         // Any casting freeze on the target is removed once the push is not refused, even if the
         // edge case below moves it nowhere.
         to.removeBuffsOfType(CastingFreeze.class);
         float deltaX = to.getPosition().x - origin.x;
         // atan2 of the z and x offsets gives the direction from the origin to the target, and the
         // destination lies distance further along it; y is unchanged.
         float angle = (float)Math.atan2((double)(to.getPosition().z - origin.z), (double)deltaX);
         float targetX = (float)((double)to.getPosition().x + Math.cos((double)angle) * (double)distance);
         float targetZ = (float)((double)to.getPosition().z + (double)distance * Math.sin((double)angle));
         // A push that would leave the play area from within 5 units of an edge does not move the
         // target. It only plays the hit animation, unless the target is steadfast, stunned or
         // casting-frozen, and returns 0.
         if(isOutOfBounds(targetX, targetZ) && isNearEdge(to.getPosition().x, to.getPosition().z)) {
            if(!to.hasBuffOfType(ISteadfast.class) && !to.hasBuffOfType(IStunBuff.class) && !to.hasBuffOfType(CastingFreeze.class)) {
               to.clearActions(false);
               to.addAction(SimulationFactory.createStringFlagEffect(to, AnimationState.hitClip(to), 1, false));
            }

            return 0.0F;
         } else {
            // Otherwise the destination is clamped into the bounds rectangle, whose y range is
            // used for z.
            targetX = Math.max(Math.min(targetX, PlayArea.bounds.x + PlayArea.bounds.width), PlayArea.bounds.x);
            targetZ = Math.max(Math.min(targetZ, PlayArea.bounds.y + PlayArea.bounds.height), PlayArea.bounds.y);
            float travelled = to.getPosition().dst(targetX, to.getPosition().y, targetZ);
            // Time scales with the share of the push left after clamping: distance 20 clamped to
            // 10 travelled, with a 0.5 second maximum, gives 0.25 seconds.
            float knockbackTime = travelled / distance * maxDuration;
            // A clamped push of zero length would give a zero-length tween, so 0.05 seconds is
            // used instead.
            if(knockbackTime == 0.0F) {
               knockbackTime = 0.05F;
            }

            // The tween eases the position to the destination, fast at first then slowing
            // (Expo.OUT). It is queued behind the hit animation after both action lists are
            // cleared.
            DelayedEffectTask pathTask = SimulationFactory.createTimedEvent(to, aurelienribon.tweenengine.Tween.to(to.getPosition(), 5, knockbackTime).target(targetX, targetZ).ease(aurelienribon.tweenengine.equations.Expo.OUT)).disableScaling(false);
            pathTask.setAutoApply(false);
            to.clearActions(false);
            to.clearQueuedActions(false);
            long duration = Math.max((long)(1000.0F * knockbackTime), 500L);
            to.addAction(SimulationFactory.createStringFlagEffect(to, AnimationState.hitClip(to), 1, false));
            to.addQueuedAction(pathTask, false);
            EventBus.send(EffectFactory.createKnockbackEffect(from, to, Math.abs(travelled)));
            return knockbackTime;
         }
      }
   }

   /**
    * True when either coordinate lies within 5 units of one of the four bounds edges, on either
    * side.
    */
   private static boolean isNearEdge(float x, float y) {
      return isWithinEdge(x, PlayArea.bounds.x)?true:(isWithinEdge(x, PlayArea.bounds.x + PlayArea.bounds.width)?true:(isWithinEdge(y, PlayArea.bounds.y)?true:isWithinEdge(y, PlayArea.bounds.y + PlayArea.bounds.height)));
   }

   /**
    * The bounds rectangle's y and height describe the z range of the play area.
    */
   private static boolean isOutOfBounds(float x, float y) {
      return x < PlayArea.bounds.x || x > PlayArea.bounds.x + PlayArea.bounds.width || y < PlayArea.bounds.y || y > PlayArea.bounds.y + PlayArea.bounds.height;
   }

   /**
    * Battle modes in which a revive can be charged; chargeReviveCost rejects any other.
    */
   public static boolean isBattleMode(BattleMode mode) {
      switch(mode) {
      case COMBAT_SIM:
      case CAMPAIGN_BASIC:
      case CAMPAIGN_ELITE:
      case CHALLENGES_FINESSE:
      case CHALLENGES_FOCUS:
      case CHALLENGES_FURY:
      case MOUNTAIN_CAVES:
      case MOUNTAIN_SUMMIT:
      case EXPEDITION:
      case CRYPT:
      case CHALLENGES_MAGIC_DAMAGE:
      case CHALLENGES_PHYSICAL_DAMAGE:
         return true;
      default:
         return false;
      }
   }

   /**
    * Expedition revives cost 100 diamonds and every other mode 50, as charged by chargeReviveCost.
    */
   public static int getReviveCost(BattleMode mode) {
      return mode == BattleMode.EXPEDITION?100:50;
   }

   public static boolean canReviveAttackers() {
      // In-battle revives belong to the Korea build (KOREA_REVIVE_IN_BATTLE is refused unless its flag is on).
      return com.prirevik.voxelgo.game.combat.DebugFlags.isEnabled() || DebugFlags.isEnabled(DebugFlag.REVIVE_ATTACKERS);
   }

   /**
    * Throws ClientErrorException with ActionError.ERROR for a mode outside isBattleMode before
    * anything is burned. Otherwise it burns the mode's cost in diamonds, tagged with the mode
    * name.
    */
   public static void chargeReviveCost(Player player, BattleMode battleMode) throws ClientErrorException {
      if(!isBattleMode(battleMode)) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         int cost = getReviveCost(battleMode);
         ResourceHelper.burnResource(player, ResourceType.DIAMONDS, cost, new String[]{"Revive Heroes in Battle", battleMode.name()});
      }
   }

   /**
    * EXPEDITION and CRYPT count as both dungeon and battle modes.
    */
   public static boolean isDungeonMode(BattleMode mode) {
      switch(mode) {
      case EXPEDITION:
      case CRYPT:
      case DUNGEON_ENDLESS:
      case DUNGEON_BOSS:
      case DUNGEON_EPIC:
      case CASTLE_WAR:
         return true;
      default:
         return false;
      }
   }

   /**
    * Unit types treated as heroes; any type not listed returns false.
    */
   public static boolean isHeroUnit(UnitType ut) {
      switch(ut) {
      case BLUE_MAGE:
      case GIRL_BACK_HOME:
      case GRUG:
      case SWASHBUCKLER:
      case NOOB_HERO:
      case MAGIC_SHREK:
      case VIKING_SHIELDMAIDEN:
      case STOICK:
      case DARK_MAGICAL_GIRL:
      case HOUSE:
      case PRINCESS_BUTTERCUP:
      case ANTIHERO:
      case WISP:
      case ENGINEER:
      case PROFESSOR_MCGONAGALL:
      case HIGHWAYMAN:
      case MASS_DESTRUCTION:
      case SCARRED_BRAWLER:
      case WILE_E_COYOTE:
      case LADY_KNIFE_FIGHTER:
      case HARDENED_MERC:
      case OWLBEAR:
      case WARP_MAGE:
      case ANCIENT_SIREN:
      case DRAGON_HEIR:
      case PANTHER_STALKER:
      case DRAGOON:
      case SERPENT_KING:
      case ICE_BERG:
      case BRASS_MONK:
      case FORGOTTEN_CHAMPION:
      case TEMPEST:
      case EXILED_EMPRESS:
      case WANDERING_SWORD:
      case KATNISS:
      case MAGIC_KNIGHT:
      case OLD_ALCHEMIST:
      case SILVER_SABER:
      case JELLY_CUBE:
      case STEAM_STROLLER:
      case SHINY_SPINY:
      case MARROW_KING:
      case FURMILIAR:
      case CRYSTAL_CLERIC:
      case PESKY_PIXIE:
      case FROST_BITER:
      case VALKYRIE:
      case FLINT_LOCK:
         return true;
      default:
         return false;
      }
   }

   /**
    * Converts a knockback distance into the maximum duration used by the overloads that take none:
    * 50 units gives 50 / 25 × 0.125 = 0.25.
    */
   public static float scaleToPercent(float distance) {
      return distance / 25.0F * 0.125F;
   }

   /**
    * The 5-unit band on either side of the edge counts, so points just inside both the lower and
    * the upper bounds are detected.
    */
   private static boolean isWithinEdge(float coord, float edge) {
      return Math.abs(coord - edge) <= 5.0F;
   }
}
