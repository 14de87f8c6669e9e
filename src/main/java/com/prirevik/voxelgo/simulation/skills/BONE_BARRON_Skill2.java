/*
 * Bone Baron's second skill; refreshChained must run before a cast. It builds the zero-valued
 * fixed-damage builder that applyEffect fills, puts the curse ward and the HP tracker on the
 * owner, and hands every ally the base buff. Each cast blesses the owner and then damages the
 * owner by a share of its own max HP. The tracker later calls applyAllyBuffs again with
 * stack-scaled values.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class BONE_BARRON_Skill2 extends CastingSkill {
   private SkillBuilder bonusValue;

   @Override
   protected final String getAnimationName() {
      return "victory";
   }

   @Override
   protected final void applyEffect(String eventName) {
      this.owner.addBuff((new BlessBuff()).setDuration(this.getPowerCost()), this.owner);
      // This is recomputed on each cast so it follows the current max HP: a 2000 max HP and an X
      // of 5 give 2000 * 0.05 = 100 damage, dealt by the owner to itself.
      this.bonusValue.setFixedValue(this.owner.getMaxHP() * (SkillStats.getStatX(this) * 0.01F));
      CombatHelper.doDamage(this.owner, this.owner, this.bonusValue.createAttack(), this);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.bonusValue = SkillBuilder.fixedDamage(0.0F);
      this.owner.addBuff(new BONE_BARRON_Skill2$BoneBaronNoCurse(this), this.owner);
      this.owner.addBuff(new BONE_BARRON_Skill2$BoneBaronHPTracker(this), this.owner);
      this.applyAllyBuffs(SkillStats.getStatY(this), SkillStats.getStatZ(this));
   }

   // Gives every other unit of the owner's side the ally buff, or updates the one it already has.
   public final void applyAllyBuffs(float attackDamage, float attackSpeed) {
      Array allies = TargetSelector.findOwnSide(this.owner);

      for(int i = 0; i < allies.size; ++i) {
         if ((BattleUnit)allies.get(i) == this.owner) {
            continue;
         }

         BONE_BARRON_Skill2$BoneBaronAllyBuff existing = ((BattleUnit)allies.get(i)).getBuffOfType(BONE_BARRON_Skill2$BoneBaronAllyBuff.class);
         if (existing != null) {
            existing.setValues(attackDamage, attackSpeed);
         } else {
            BONE_BARRON_Skill2$BoneBaronAllyBuff allyBuff;
            (allyBuff = new BONE_BARRON_Skill2$BoneBaronAllyBuff(this)).setOwner((BattleUnit)allies.get(i));
            allyBuff.setValues(attackDamage, attackSpeed);
            ((BattleUnit)allies.get(i)).addBuff(allyBuff, this.owner);
         }

         ((BattleUnit)allies.get(i)).recalculateStats();
      }

      // This returns the pooled list from findOwnSide, which must not be used after this call.
      TargetSelector.freeArray(allies);
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }
}
