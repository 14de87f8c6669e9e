/*
 * Damage-over-time buff for the Gail Force first skill that reports a tornado particle effect
 * anchored at the root bone. Its duration, interval, intensity and damage source are set by
 * GAIL_FORCE_Skill1.applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class GAIL_FORCE_Skill1$GailForceSkill1Tornado extends SimpleDOT implements IHasVFX {
   private GAIL_FORCE_Skill1 skill;

   public GAIL_FORCE_Skill1$GailForceSkill1Tornado(GAIL_FORCE_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.AirSorceress_skill01_tornade;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.ROOT_BONE;
   }
}
