/*
 * Display-only status for the starting energy cosmetic that carries no values. Its label shows the
 * collection kind if present, otherwise a two-line text naming the set kind or its absence.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.SkillStatus;

public class CosmeticStartingEnergy$CosmeticEnergyStatus extends SkillStatus<CollectionCosmeticSkill> {
   private CosmeticStartingEnergy energy;

   public CosmeticStartingEnergy$CosmeticEnergyStatus(CosmeticStartingEnergy energy) {
      this.energy = energy;
   }

   @Override
   public final String getLabel() {
      // When no collection kind is set, this label puts a line break between the collection part
      // and the set part.
      String label = this.energy.collectionCosmetic != null ? " [" + this.energy.collectionCosmetic + "] " : ("NO COLLECTIONS, \n" + (this.energy.setCosmetic == null ? "NO SETS" : " [" + this.energy.setCosmetic + "]"));
      label = "ENERGY SKIN " + label;
      return label;
   }
}
