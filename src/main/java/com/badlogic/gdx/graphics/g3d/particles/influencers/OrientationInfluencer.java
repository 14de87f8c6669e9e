/*
 * Base for influencers that give each particle an up vector and a right vector: allocateChannels
 * adds both channels to the controller's particles, and subclasses fill them through the
 * package-visible fields.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;

public abstract class OrientationInfluencer extends Influencer {
   ParallelArray.FloatChannel upVectorChannel;
   ParallelArray.FloatChannel rightVectorChannel;

   public void allocateChannels() {
      this.upVectorChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.UpVector);
      this.rightVectorChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.RightVector);
   }
}
