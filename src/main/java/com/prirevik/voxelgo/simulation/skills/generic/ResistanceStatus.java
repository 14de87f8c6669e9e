/*
 * Undispellable status that scales incoming damage by the holder's resistance type, using
 * multipliers loaded into static fields from CombatConstants. Attacks from sources below red
 * rarity are treated as NONE damage; otherwise the physical or magical damage-increase debuff
 * applies when present. A DefenselessDebuff on the target, or a type of NONE, sends damage through
 * the fixed multipliers. MAGICAL and PHYSICAL use their own tables, and BOTH takes whichever gives
 * less damage. setBonus lowers some multipliers by a percent.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;

public class ResistanceStatus extends BaseStatus implements IModifyTakenDamageStage1, IUnclearableBuff, LabeledBuff, IResistanceStatus {
   public ResistanceType type;
   /**
    * Percent points taken off a multiplier: 10 lowers 0.5 to 0.4. It stays 0 until setBonus is
    * called.
    */
   private float extraResistance;
   /**
    * These static fields read CombatConstants once, when the class is initialised.
    */
   private static float magicalResist = CombatConstants.getMrVMd();
   private static float physicalResist = CombatConstants.getMrVPd();
   private static float noneResist = CombatConstants.getMrVNone();
   private static float trueResist = CombatConstants.getMrVTrue();
   private static float magicalVulnerability = CombatConstants.getPrVMd();
   private static float physicalVulnerability = CombatConstants.getPrVPd();
   private static float noneVulnerability = CombatConstants.getPrVNone();
   private static float trueVulnerability = CombatConstants.getPrVTrue();
   private static float magicalDefenseless = CombatConstants.getNrVMd();
   private static float physicalDefenseless = CombatConstants.getNrVPd();
   private static float noneDefenseless = CombatConstants.getNrVNone();
   private static float trueDefenseless = CombatConstants.getNrVTrue();

   public ResistanceStatus(ResistanceType type) {
      this.type = type;
   }

   public final ResistanceStatus setBonus(float bonus) {
      this.extraResistance = bonus;
      return this;
   }

   @Override
   public String getLabel() {
      return this.type.toString() + " RESISTANCE";
   }

   /**
    * The bonus lowers only the MAGICAL and NONE multipliers; physical and true damage use fixed
    * values. Example: damage 200, multiplier 0.6 and bonus 10 give 200*0.5=100.
    */
   private float applyMagicalResistance(DamageType damageType, float damage) {
      switch(damageType) {
      case MAGICAL:
         damage *= magicalResist - this.extraResistance / 100.0F;
         break;
      case PHYSICAL:
         damage *= physicalResist;
         break;
      case NONE:
         damage *= noneResist - this.extraResistance / 100.0F;
         break;
      case TRUE:
         damage *= trueResist;
      }

      return damage;
   }

   /**
    * Here the bonus lowers the PHYSICAL and NONE multipliers instead, while magical and true
    * damage use fixed values.
    */
   private float applyPhysicalResistance(DamageType damageType, float damage) {
      switch(damageType) {
      case MAGICAL:
         damage *= magicalVulnerability;
         break;
      case PHYSICAL:
         damage *= physicalVulnerability - this.extraResistance / 100.0F;
         break;
      case NONE:
         damage *= noneVulnerability - this.extraResistance / 100.0F;
         break;
      case TRUE:
         damage *= trueVulnerability;
      }

      return damage;
   }

   /**
    * Static because it ignores extraResistance; it serves Defenseless targets and the NONE type.
    */
   private static float applyFixedMultiplier(DamageType damageType, float damage) {
      switch(damageType) {
      case MAGICAL:
         damage *= magicalDefenseless;
         break;
      case PHYSICAL:
         damage *= physicalDefenseless;
         break;
      case NONE:
         damage *= noneDefenseless;
         break;
      case TRUE:
         damage *= trueDefenseless;
      }

      return damage;
   }

   @Override
   public float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
      DamageType damageType = attack.getDamageType();
      // The cast means the source must be a BattleUnit. Below red rarity the damage becomes NONE
      // and the damage-increase debuffs are skipped.
      if(!HeroProgression.isAtLeastRarity(((BattleUnit)source).getUnitInfo(), RarityTier.RED)) {
         damageType = DamageType.NONE;
      } else {
         if(target.hasBuffOfType(PhysDamageIncreaseDebuff.class) && damageType == DamageType.PHYSICAL) {
            damage *= CombatConstants.getPhysIncreasedDamageDebuff();
         }

         if(target.hasBuffOfType(MagicDamageIncreaseDebuff.class) && damageType == DamageType.MAGICAL) {
            damage *= CombatConstants.getMagicIncreasedDamageDebuff();
         }
      }

      // Defenseless takes precedence over every resistance type, BOTH included.
      if(target.hasBuffOfType(DefenselessDebuff.class)) {
         return applyFixedMultiplier(damageType, damage);
      } else {
         switch(this.type) {
         case NONE:
            return applyFixedMultiplier(damageType, damage);
         case BOTH:
            // Example: NONE damage of 100 whose two tables give 70 and 60 returns 60.
            float magicalResult = this.applyMagicalResistance(damageType, damage);
            float physicalResult = this.applyPhysicalResistance(damageType, damage);
            if(magicalResult < physicalResult) {
               return magicalResult;
            }

            return physicalResult;
         case MAGICAL:
            return this.applyMagicalResistance(damageType, damage);
         case PHYSICAL:
            return this.applyPhysicalResistance(damageType, damage);
         default:
            return applyFixedMultiplier(damageType, damage);
         }
      }
   }

   /**
    * Returns false, so dispel logic that checks this flag leaves the status in place.
    */
   @Override
   public final boolean isDispellable() {
      return false;
   }
}
