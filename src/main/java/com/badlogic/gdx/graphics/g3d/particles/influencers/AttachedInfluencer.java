/*
 * Moves and turns live particles along with their controller's transform, when the attached value
 * asks for it. allocateChannels adds the position, previous-position, 3D rotation and dirty
 * channels and records the current transform. activateParticles clears the dirty flag of new
 * particles. Each update applies the transform's change since the previous update to every
 * particle already marked dirty, then records the transform again. allocateChannels must run
 * before update, since lastTransform is null until then.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.values.AttachedValue;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class AttachedInfluencer extends Influencer {
   private ParallelArray.FloatChannel positionChannel;
   private ParallelArray.FloatChannel rotationChannel;
   private ParallelArray.FloatChannel prevPosChannel;
   private ParallelArray.BoolChannel dirtyChannel;
   /**
    * Controller transform as of the last update (or allocateChannels); the change from it to the
    * current transform is what gets applied to particles.
    */
   private Matrix4 lastTransform = null;
   public AttachedValue attachedValue = new AttachedValue();

   public AttachedInfluencer() {
   }

   public AttachedInfluencer(AttachedInfluencer regionInfluencer) {
      this();
      this.set(regionInfluencer);
   }

   public void set(AttachedInfluencer regionInfluencer) {
      this.attachedValue.load(regionInfluencer.attachedValue);
   }

   public void allocateChannels() {
      this.lastTransform = new Matrix4();
      this.lastTransform.set(this.controller.transform);
      this.positionChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.Position);
      this.prevPosChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.PreviousPosition);
      this.rotationChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.Rotation3D);
      this.dirtyChannel = (ParallelArray.BoolChannel)this.controller.particles.addChannel(ParticleChannels.Dirty);
   }

   /**
    * A particle activated here is skipped by the next update, which only marks it dirty; it first
    * follows the parent on the update after that.
    */
   public void activateParticles(int startIndex, int count) {
      for(int i = startIndex; i < startIndex + count; ++i) {
         this.dirtyChannel.data[i] = false;
      }

   }

   public void update() {
      if (this.attachedValue.isParentTranslation() || this.attachedValue.isParentRotation()) {
         // TMP_M4 becomes the current transform minus the last one, so its translation part is the
         // parent's movement since the previous update.
         TMP_M4.set(this.controller.transform);
         TMP_M4.sub(this.lastTransform);
         int i = 0;
         int k = 0;

         // i counts particles, and k advances by the position stride for each one. The same k
         // indexes the previous-position channel; the rotation channel has its own stride.
         for(int c = this.controller.particles.size; i < c; k += this.positionChannel.strideSize) {
            if (!this.dirtyChannel.data[i]) {
               this.dirtyChannel.data[i] = true;
            } else {
               // Example: the parent was at (2, 0, 0) and is now at (5, 0, 0), so x grows by 3 in
               // both position and previous position; shifting both keeps the gap between the two
               // channels unchanged.
               if (this.attachedValue.isParentTranslation()) {
                  TMP_M4.getTranslation(TMP_V1);
                  float x = this.positionChannel.data[k + 0];
                  float y = this.positionChannel.data[k + 1];
                  float z = this.positionChannel.data[k + 2];
                  this.positionChannel.data[k + 0] = x + TMP_V1.x;
                  this.positionChannel.data[k + 1] = y + TMP_V1.y;
                  this.positionChannel.data[k + 2] = z + TMP_V1.z;
                  this.prevPosChannel.data[k + 0] += TMP_V1.x;
                  this.prevPosChannel.data[k + 1] += TMP_V1.y;
                  this.prevPosChannel.data[k + 2] += TMP_V1.z;
               }

               // The parent's turn since the last update (its rotation now times the inverse of the
               // last one, normalized, since an unevenly scaled transform reads a longer one) turns
               // the particle's own rotation. A transform scaled to zero has no rotation (NaN), so
               // that update turns nothing.
               if (this.attachedValue.isParentRotation()
                     && this.controller.transform.getRotation(TMP_Q, true).mul(this.lastTransform.getRotation(TMP_Q2, true).conjugate()).len2() > 0f) {
                  TMP_Q.nor();
                  int r = i * this.rotationChannel.strideSize;
                  float rx = this.rotationChannel.data[r + 0];
                  float ry = this.rotationChannel.data[r + 1];
                  float rz = this.rotationChannel.data[r + 2];
                  float rw = this.rotationChannel.data[r + 3];
                  TMP_Q2.set(rx, ry, rz, rw).mulLeft(TMP_Q);
                  this.rotationChannel.data[r + 0] = TMP_Q2.x;
                  this.rotationChannel.data[r + 1] = TMP_Q2.y;
                  this.rotationChannel.data[r + 2] = TMP_Q2.z;
                  this.rotationChannel.data[r + 3] = TMP_Q2.w;
               }
            }

            ++i;
         }
      }

      // Recorded even when neither flag is set, so switching a flag on later applies only motion
      // from then on, not all motion since allocation.
      this.lastTransform.set(this.controller.transform);
   }

   public AttachedInfluencer copy() {
      return new AttachedInfluencer(this);
   }

   public void write(Json json) {
      json.writeValue("attachedValue", this.attachedValue);
   }

   public void read(Json json, JsonValue jsonData) {
      // Replaces the value object rather than loading into it, unlike set, which copies the flags
      // into the existing object with load.
      this.attachedValue = json.readValue("attachedValue", AttachedValue.class, jsonData);
   }
}
