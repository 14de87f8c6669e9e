package com.prirevik.voxelgo.simulation.skills;

/**
 * Tween callback that strips the ethereal buff from the landing skill's owner.
 */
final class PantherStalkerEtherealRemover implements a.a.m {

   private PantherStalkerSkill1Landing landing;


   PantherStalkerEtherealRemover(PantherStalkerSkill1Landing landing) {
      this.landing = landing;
   }

   @Override
   public final void a(int type) {
      this.landing.skill.getOwnerUnit().removeBuffsOfType(PantherStalkerSkill1.PantherStalkerEthereal.class);
   }
}
