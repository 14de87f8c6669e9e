/*
 * A debuff with no state, drawn as a blue energy circle at the root bone. A TWIN_TRACKERS owner
 * places the single static instance held in TwinTrackerSkill2 on each defender it hits, and the
 * other tracker unit removes it for bonus damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * The mark consumed by the other tracker unit for bonus damage
 */
public class TwinTrackerSkill2$TwinTrackerBowMark extends BaseStatus implements IDebuff, IHasVFX, ISoloStatus {
   public TwinTrackerSkill2$TwinTrackerBowMark() {
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.ROOT_BONE;
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.BlindFighterBlade_skill2_energy_circle_blue;
   }

   @Override
   public final void onTransfer(BuffTarget newTarget) {
   }
}
