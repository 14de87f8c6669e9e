/*
 * An AOEOT subclass tied to Bouncing Basher's first skill. It only supplies its visuals, pairing a
 * smoke particle effect with the root-bone hit location, and leaves all other behavior to AOEOT.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BOUNCING_BASHER_Skill1$KangarooTrample extends AOEOT implements IHasVFX {
   private BOUNCING_BASHER_Skill1 skill;

   public BOUNCING_BASHER_Skill1$KangarooTrample(BOUNCING_BASHER_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.PantherStalker_skill1_smoke;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.ROOT_BONE;
   }
}
