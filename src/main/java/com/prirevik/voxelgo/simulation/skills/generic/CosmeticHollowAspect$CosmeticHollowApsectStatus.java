/*
 * Status holding the hollow aspect cosmetic's bonus. The bonus is the skill's X stat plus matching
 * collection and set bonuses, stored as a fraction. CosmeticHollowAspect creates it and calls
 * applyBonus before passing it to the base cosmetic buff logic. getLabel reads the aspect's
 * collectionCosmetic and setCosmetic fields for display.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;

public class CosmeticHollowAspect$CosmeticHollowApsectStatus extends SkillStatus<CosmeticHollowAspect> {
   /**
    * Holds a fraction once applyBonus finishes, for example 0.15 for 15 percent; before that it is
    * 0.
    */
   public float bonusPercent;
   private CosmeticHollowAspect aspect;

   public CosmeticHollowAspect$CosmeticHollowApsectStatus(CosmeticHollowAspect aspect) {
      this.aspect = aspect;
   }

   /**
    * Uses the same precedence as the other cosmetic labels: a collection kind hides the set kind.
    */
   @Override
   public final String getLabel() {
      StringBuilder suffix = new StringBuilder();
      if (this.aspect.collectionCosmetic != null) {
         suffix.append(" [").append(this.aspect.collectionCosmetic).append("] ");
      } else if (this.aspect.setCosmetic == null) {
         suffix.append("NO COLLECTIONS, NO SETS");
      } else {
         suffix.append(" [").append(this.aspect.setCosmetic).append("]");
      }

      return "HOLLOW SKIN " + suffix.toString();
   }

   /**
    * Adds bonuses only for COLLECTION_ASPECT and SET_ASPECT. NONE or null is logged as absent and
    * any other kind as mismatched. Example: percent 10 with a collection bonus of 5 and no set
    * bonus gives 15, then 0.15.
    */
   public final void applyBonus(float percent) {
      this.bonusPercent = percent;
      if (this.aspect.collectionCosmetic == CollectionBonusKind.COLLECTION_ASPECT) {
         this.bonusPercent += CosmeticsStats.getCollectionBonus(this.aspect.collectionCosmetic);
      } else if (this.aspect.collectionCosmetic == CollectionBonusKind.NONE || this.aspect.collectionCosmetic == null) {
         SkillInstance.LOG.debug("No collection bonus for " + this.aspect.owner.getUnitType() + "'s " + this.aspect.request.toString());
      } else {
         SkillInstance.LOG.debug("WRONG collection bonus for " + this.aspect.owner.getUnitType() + "'s " + this.aspect.request.toString() + " [ " + this.aspect.getSkill() + " ]");
      }

      if (this.aspect.setCosmetic == CollectionBonusKind.SET_ASPECT) {
         this.bonusPercent += CosmeticsStats.getSetBonus(this.aspect.setCosmetic);
      } else if (this.aspect.setCosmetic == CollectionBonusKind.NONE || this.aspect.setCosmetic == null) {
         SkillInstance.LOG.debug("No set bonus for " + this.aspect.owner.getUnitType() + "'s " + this.aspect.request.toString());
      } else {
         SkillInstance.LOG.debug("WRONG set bonus for " + this.aspect.owner.getUnitType() + "'s " + this.aspect.request.toString() + " [ " + this.aspect.getSkill() + " ]");
      }

      // Scaling comes last, so all bonuses are summed in percent units before conversion.
      this.bonusPercent *= 0.01F;
   }
}
