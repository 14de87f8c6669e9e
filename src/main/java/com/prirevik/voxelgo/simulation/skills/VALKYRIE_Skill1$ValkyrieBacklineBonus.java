/*
 * A timed buff that VALKYRIE_Skill1 places on back-row allies. For basic attacks only, it adds a
 * flat damage bonus in the first dealt-damage stage and grants 50 energy through tryAddEnergy in
 * the pre-dealing-damage hook. It always exposes the amplified stat map handed in by the skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/*
* The bonuses a unit gets on the back line
*/
public class VALKYRIE_Skill1$ValkyrieBacklineBonus extends SimpleDurationBuff implements IModifyDamageDealtStage1, IPreDealingDamageAwareBuff, IStatAmplificationBuff {
   private VALKYRIE_Skill1 skill;
   /**
    * Stored as given, not copied. VALKYRIE_Skill1 passes the same attack-speed map to every bonus
    * it applies.
    */
   private ObjectFloatMap<ItemStat> statMods;
   /**
    * Zero when the casting skill has no chained skill, which switches the damage bonus off.
    */
   private float bonusAmount;

   public VALKYRIE_Skill1$ValkyrieBacklineBonus(VALKYRIE_Skill1 skill, ObjectFloatMap statMods, float bonusAmount) {
      this.skill = skill;
      this.bonusAmount = bonusAmount;
      this.statMods = statMods;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float amount, AttackContext context, SkillInstance source) {
      boolean isBasic = source instanceof BasicAttackSkill;

      // Example: a bonus of 15 on a 100-damage basic attack returns 115. Skill damage, and any hit
      // when the bonus is zero, pass through unchanged.
      if (isBasic && this.bonusAmount > 0.0F) {
         amount += this.bonusAmount;
      }

      return amount;
   }

   @Override
   public final void onPreDealingDamage(GameEntity attacker, GameEntity defender, AttackContext context, SkillInstance originSkill) {
      if (originSkill instanceof BasicAttackSkill) {
         CombatHelper.tryAddEnergy(attacker, defender, 50.0F);
      }

   }

   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
      return this.statMods;
   }
}
