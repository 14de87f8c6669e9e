/*
 * Buff that CosmeticCooldownReduction attaches to hold a cooldown reduction in milliseconds. The
 * amount is the skill's stat plus any matching collection and set cosmetic bonuses. The
 * constructor zeroes both amounts. addReduction then fills them from the owning skill's
 * collectionCosmetic and setCosmetic fields, logging at debug level when a kind is NONE or does
 * not match. getLabel reads the same two fields to build the display text.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.network.messages.ItemRarity;

public class CosmeticCooldownReduction$CooldownReductionBuff extends SkillStatus<SkillInstance> {
   public ItemRarity rarity;
   /**
    * Set by addReduction from the seconds argument plus, for COLLECTION_CRD only, the collection
    * bonus.
    */
   public long collectionReductionMs;
   public long setReductionMs;
   private CosmeticCooldownReduction reduction;

   public CosmeticCooldownReduction$CooldownReductionBuff(CosmeticCooldownReduction reduction) {
      this.reduction = reduction;
      this.rarity = ItemRarity.RARITY_BLUE;
      this.collectionReductionMs = 0L;
      this.setReductionMs = 0L;
   }

   /**
    * Converts seconds to milliseconds and adds a bonus only for the matching kinds, COLLECTION_CRD
    * and SET_CRD. Example: 1.5 seconds gives 1500 ms, plus whatever getCollectionBonus returns. It
    * returns this so the call can chain into setSkill.
    */
   public final CosmeticCooldownReduction$CooldownReductionBuff addReduction(float seconds) {
      // The cast truncates toward zero, so 0.0015 seconds becomes 1 ms.
      this.collectionReductionMs = (long)(seconds * 1000.0F);
      if (this.reduction.collectionCosmetic == CollectionBonusKind.COLLECTION_CRD) {
         this.collectionReductionMs += CosmeticsStats.getCollectionBonus(this.reduction.collectionCosmetic);
      } else if (this.reduction.collectionCosmetic == CollectionBonusKind.NONE) {
         SkillInstance.LOG.debug("No collection bonus for " + this.reduction.owner.getUnitType() + "'s " + this.reduction.request.toString());
      } else {
         SkillInstance.LOG.debug("WRONG collection bonus for " + this.reduction.owner.getUnitType() + "'s " + this.reduction.request.toString() + " [ " + this.reduction.getSkill() + " ]");
      }

      // The set amount is added to its current value, which is 0 on a freshly built buff.
      if (this.reduction.setCosmetic == CollectionBonusKind.SET_CRD) {
         this.setReductionMs += CosmeticsStats.getSetBonus(this.reduction.setCosmetic);
      } else if (this.reduction.setCosmetic == CollectionBonusKind.NONE) {
         SkillInstance.LOG.debug("No set bonus for " + this.reduction.owner.getUnitType() + "'s " + this.reduction.request.toString());
      } else {
         SkillInstance.LOG.debug("WRONG set bonus for " + this.reduction.owner.getUnitType() + "'s " + this.reduction.request.toString() + " [ " + this.reduction.getSkill() + " ]");
      }

      return this;
   }

   /**
    * The collection kind takes precedence: when it is non-null the set kind is not shown. The text
    * says neither is present only when both are null.
    */
   @Override
   public final String getLabel() {
      StringBuilder suffix = new StringBuilder();
      if (this.reduction.collectionCosmetic != null) {
         suffix.append(" [").append(this.reduction.collectionCosmetic).append("] ");
      } else if (this.reduction.setCosmetic == null) {
         suffix.append("NO COLLECTIONS, NO SETS");
      } else {
         suffix.append(" [").append(this.reduction.setCosmetic).append("]");
      }

      return "CDR SKIN " + suffix.toString();
   }
}
