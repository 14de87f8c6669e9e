/*
 * Strips the PantherStalkerSkill1$PantherStalkerEthereal buffs from the skill's owner unit when
 * its tween event fires; the landing timeline delays it so it fires as the landing move ends.
 */
package com.prirevik.voxelgo.simulation.skills;

final class PantherStalkerEtherealRemover implements aurelienribon.tweenengine.TweenCallback {

   private PantherStalkerSkill1Landing landing;


   PantherStalkerEtherealRemover(PantherStalkerSkill1Landing landing) {
      this.landing = landing;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      this.landing.skill.getOwnerUnit().removeBuffsOfType(PantherStalkerSkill1$PantherStalkerEthereal.class);
   }
}
