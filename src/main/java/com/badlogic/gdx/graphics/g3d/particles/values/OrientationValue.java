/*
 * Holds the up and right vectors an orientation influencer starts particles with, both zero by
 * default. It stores them under "upvalue" and "rightvalue" after the base fields.
 */
package com.badlogic.gdx.graphics.g3d.particles.values;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class OrientationValue extends ParticleValue {
   private Vector3 upValue = new Vector3();
   private Vector3 rightValue = new Vector3();

   public OrientationValue() {
   }

   public Vector3 getUpValue() {
      return this.upValue;
   }

   public Vector3 getRightValue() {
      return this.rightValue;
   }

   public void setUpValue(Vector3 upValue) {
      this.upValue = upValue;
   }

   public void setRightValue(Vector3 rightValue) {
      this.rightValue = rightValue;
   }

   public void load(OrientationValue value) {
      super.load(value);
      // Shares the other value's Vector3 objects instead of copying them, so a later change
      // through either value's getter shows in both.
      this.upValue = value.upValue;
      this.rightValue = value.rightValue;
   }

   public void write(Json json) {
      super.write(json);
      json.writeValue("upvalue", this.upValue);
      json.writeValue("rightvalue", this.rightValue);
   }

   public void read(Json json, JsonValue jsonData) {
      super.read(json, jsonData);
      this.upValue = json.readValue("upvalue", Vector3.class, jsonData);
      this.rightValue = json.readValue("rightvalue", Vector3.class, jsonData);
   }
}
