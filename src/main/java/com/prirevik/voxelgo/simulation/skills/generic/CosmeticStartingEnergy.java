/*
 * Grants energy to the owner on each refresh. The amount starts at the skill's X stat and gains
 * the collection bonus only for COLLECTION_ENERGY and the set bonus only for SET_ENERGY. A
 * labelled status is attached, then the energy is given through CombatHelper.tryAddEnergy with the
 * owner as both source and target.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.cosmetics.CollectionBonusKind;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public class CosmeticStartingEnergy extends CollectionCosmeticSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      float energy = SkillStats.getStatX(this);
      // A null kind matches neither COLLECTION_ENERGY nor NONE, so it reaches the mismatched-bonus
      // log branch; the set check below behaves the same way.
      if (this.collectionCosmetic == CollectionBonusKind.COLLECTION_ENERGY) {
         energy += CosmeticsStats.getCollectionBonus(this.collectionCosmetic);
      } else if (this.collectionCosmetic == CollectionBonusKind.NONE) {
         LOG.debug("No collection bonus for " + this.owner.getUnitType() + "'s " + this.request.toString());
      } else {
         LOG.debug("WRONG collection bonus for " + this.owner.getUnitType() + "'s " + this.request.toString() + " [ " + this.getSkill() + " ]");
      }

      if (this.setCosmetic == CollectionBonusKind.SET_ENERGY) {
         energy += CosmeticsStats.getSetBonus(this.setCosmetic);
      } else if (this.setCosmetic == CollectionBonusKind.NONE) {
         LOG.debug("No set bonus for " + this.owner.getUnitType() + "'s " + this.request.toString());
      } else {
         LOG.debug("WRONG set bonus for " + this.owner.getUnitType() + "'s " + this.request.toString() + " [ " + this.getSkill() + " ]");
      }

      this.owner.addBuff(new CosmeticStartingEnergy$CosmeticEnergyStatus(this), this.owner);
      // Example: an X stat of 20 with a collection bonus of 10 and no set bonus adds 30 energy.
      CombatHelper.tryAddEnergy(this.owner, this.owner, energy, false, false, false, this);
   }
}
