/*
 * Hit listener for the alchemist's attack. On each hit, it adds an attack buff tied to the skill
 * onto the target. With a chained skill, it also deals extra skill damage equal to the skill
 * builder's damage, credited to that chained skill. Finally it activates the target's blue-rarity
 * skill if that unit has one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class OldAlchemistAttackListener implements HitListener {

   private OldAlchemistSkill2 skill;


   OldAlchemistAttackListener(OldAlchemistSkill2 skill) {
      this.skill = skill;
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext event) {
      // The cast requires every target to be a BattleUnit; any other entity throws
      // ClassCastException here.
      BattleUnit unit = (BattleUnit)target;
      ItemRarity rarity = ItemRarity.RARITY_BLUE;
      // Read before the buff and damage are applied, so any later change to that slot is not seen.
      SkillInstance blueSkill = unit.getRarityBlueSkill();
      target.addBuff(new OldAlchemistSkill2$OldAlchemistSkill2AttackBuff(this.skill), source);
      if(this.skill.chainedSkill != null) {
         CombatHelper.dealSkillDamage(source, target, this.skill.skillBuilder.getDamage(), this.skill.chainedSkill);
      }

      if(blueSkill != null) {
         blueSkill.activate(true);
      }

   }
}
