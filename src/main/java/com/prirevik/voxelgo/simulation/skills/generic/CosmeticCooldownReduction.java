/*
 * On each refresh, looks up the owner's blue-rarity skill and, if there is one, attaches a
 * cooldown reduction buff bound to it, using this skill's X stat as seconds. It then applies the
 * shared cosmetic buff from the base class.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;

public class CosmeticCooldownReduction extends CollectionCosmeticSkill {
   private SkillInstance skin;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      ItemRarity rarity = ItemRarity.RARITY_BLUE;
      this.skin = this.owner.getRarityBlueSkill();
      // When the owner has no such skill, no buff is added, but applyCosmeticBuff still runs.
      if (this.skin != null) {
         SkillStatus<SkillInstance> buff = new CosmeticCooldownReduction$CooldownReductionBuff(this).addReduction(SkillStats.getStatX(this)).setSkill(this.skin);
         this.owner.addBuff(buff, this.owner);
      }

      this.applyCosmeticBuff();
   }
}
