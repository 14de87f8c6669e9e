/*
 * Holds two flags saying whether particles follow their parent transform's translation and
 * rotation; both start off. write stores them under "parentTranslation" and "parentRotation" after
 * the base fields, and read expects the same keys.
 */
package com.badlogic.gdx.graphics.g3d.particles.values;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class AttachedValue extends ParticleValue {
   private boolean parentTranslation = false;
   private boolean parentRotation = false;

   public AttachedValue() {
   }

   /**
    * Copies the base fields, then both flags; AttachedInfluencer uses this to take its settings
    * from another influencer.
    */
   public void load(AttachedValue value) {
      super.load(value);
      this.parentTranslation = value.parentTranslation;
      this.parentRotation = value.parentRotation;
   }

   public void write(Json json) {
      super.write(json);
      json.writeValue("parentTranslation", this.parentTranslation);
      json.writeValue("parentRotation", this.parentRotation);
   }

   public void read(Json json, JsonValue jsonData) {
      super.read(json, jsonData);
      this.parentTranslation = json.readValue("parentTranslation", Boolean.class, jsonData);
      this.parentRotation = json.readValue("parentRotation", Boolean.class, jsonData);
   }

   public boolean isParentTranslation() {
      return this.parentTranslation;
   }

   public void setParentTranslation(boolean parentTranslation) {
      this.parentTranslation = parentTranslation;
   }

   public boolean isParentRotation() {
      return this.parentRotation;
   }

   public void setParentRotation(boolean parentRotation) {
      this.parentRotation = parentRotation;
   }
}
