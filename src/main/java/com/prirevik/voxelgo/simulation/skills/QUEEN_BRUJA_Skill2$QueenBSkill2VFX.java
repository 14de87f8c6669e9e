/*
 * Timed buff that only shows the QueenBruja_Skill2_Sparkles effect at its holder's hit-position
 * bone.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class QUEEN_BRUJA_Skill2$QueenBSkill2VFX extends SimpleDurationBuff implements IHasVFX {
   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.QueenBruja_Skill2_Sparkles;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.HIT_POS_BONE;
   }
}
