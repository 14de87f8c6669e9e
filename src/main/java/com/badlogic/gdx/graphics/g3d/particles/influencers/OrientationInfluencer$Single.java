/*
 * Gives every new particle fixed up and right vectors. The configured vectors are carried through
 * the controller's transform at activation and never changed afterwards, since update does
 * nothing. read and write store the configured pair under the key "value".
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.values.OrientationValue;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class OrientationInfluencer$Single extends OrientationInfluencer {
   public OrientationValue orientationValue = new OrientationValue();

   public OrientationInfluencer$Single() {
   }

   public OrientationInfluencer$Single(OrientationInfluencer$Single rotationInfluencer) {
      this();
      this.set(rotationInfluencer);
   }

   public void set(OrientationInfluencer$Single rotationInfluencer) {
      this.orientationValue.load(rotationInfluencer.orientationValue);
   }

   public void allocateChannels() {
      // The channel descriptors are shared static objects, so fresh ids are set on them before the
      // base class adds the channels under those ids.
      ParticleChannels.UpVector.id = this.controller.particleChannels.newId();
      ParticleChannels.RightVector.id = this.controller.particleChannels.newId();
      super.allocateChannels();
   }

   public void activateParticles(int startIndex, int count) {
      int i = this.upVectorChannel.strideSize * startIndex;
      int j = this.rightVectorChannel.strideSize * startIndex;

      for(int c = i + count * this.upVectorChannel.strideSize; i < c; j += this.rightVectorChannel.strideSize) {
         TMP_M4.set(this.controller.transform);
         // Zeroing the translation makes the multiply turn and scale the vectors without moving
         // them. For example, up (0, 1, 0) under a 90 degree turn about z with translation (10, 0,
         // 0) is stored as (-1, 0, 0).
         TMP_M4.setTranslation(0.0F, 0.0F, 0.0F);
         TMP_V1.set(this.orientationValue.getUpValue());
         TMP_V1.mul(TMP_M4);
         this.upVectorChannel.data[i + 0] = TMP_V1.x;
         this.upVectorChannel.data[i + 1] = TMP_V1.y;
         this.upVectorChannel.data[i + 2] = TMP_V1.z;
         TMP_V1.set(this.orientationValue.getRightValue());
         TMP_V1.mul(TMP_M4);
         this.rightVectorChannel.data[j + 0] = TMP_V1.x;
         this.rightVectorChannel.data[j + 1] = TMP_V1.y;
         this.rightVectorChannel.data[j + 2] = TMP_V1.z;
         i += this.upVectorChannel.strideSize;
      }

   }

   public void update() {
   }

   public OrientationInfluencer$Single copy() {
      return new OrientationInfluencer$Single(this);
   }

   public void write(Json json) {
      json.writeValue("value", this.orientationValue);
   }

   public void read(Json json, JsonValue jsonData) {
      this.orientationValue = json.readValue("value", OrientationValue.class, jsonData);
   }
}
