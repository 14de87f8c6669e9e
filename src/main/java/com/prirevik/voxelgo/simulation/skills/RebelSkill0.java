/*
 * Basic attack that fires a projectile at its target using this skill's damage source at a 0.5
 * multiplier. When a chained skill exists, refreshChained also gives the owner a
 * RebelSkill0$RebelEpicCritStack and a flat CRIT bonus, both driven by the chained skill's stats.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class RebelSkill0 extends BasicAttackSkill {
   @Override
   protected final void onInit() {
      super.onInit();
      // The multiplier is fixed once during init and is not touched by refreshChained.
      this.damageSource.setMultiplier(0.5F);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      if (this.chainedSkill != null) {
         // Every refresh with a chained skill adds both buffs again; the stack reads its stats
         // from the chained skill, not from this one.
         this.owner.addBuff(new RebelSkill0$RebelEpicCritStack((byte)0).setSkill(this.chainedSkill), this.owner);
         ObjectFloatMap<ItemStat> critBonus = new ObjectFloatMap<>();
         // The chained skill's getStatZ is used directly as the CRIT addition, with no scaling.
         critBonus.put(ItemStat.CRIT, SkillStats.getStatZ(this.chainedSkill));
         this.owner.addBuff(new StatAdditionBuff().setStatAdditions(critBonus), this.owner);
      }
   }

   @Override
   protected final void applyEffect(String event) {
      // The projectile carries this skill's damage source, so hits use the 0.5 multiplier set in
      // onInit.
      ProjectileSpawner.launchProjectile(this.owner, null, this.projectileEffect, this.getSkillElement(), this.target, null, this.damageSource);
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
