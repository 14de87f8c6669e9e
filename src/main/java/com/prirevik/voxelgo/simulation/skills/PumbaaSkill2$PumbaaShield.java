/*
 * A PumbaaSkill2 shield that shows a sparkle aura at the hit-position bone. It absorbs later
 * shields of the same class instead of sitting beside them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class PumbaaSkill2$PumbaaShield extends SimpleShieldBuff implements IHasVFX {
   public PumbaaSkill2$PumbaaShield(int slot) {
      super(slot);
      // The duration is set to -1 rather than a timed value.
      this.setDuration(-1L);
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.Pumbaa_skill2_aura_sparkle;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.HIT_POS_BONE;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity target, GameEntity source, LabeledBuff other) {
      // A new shield of this kind is merged into the existing one
      if (other instanceof PumbaaSkill2$PumbaaShield) {
         // The incoming shield's getShieldDuration() is folded in through addShield, and true is
         // returned. Any other buff returns false.
         this.addShield(((PumbaaSkill2$PumbaaShield)other).getShieldDuration());
         return true;
      } else {
         return false;
      }
   }
}
