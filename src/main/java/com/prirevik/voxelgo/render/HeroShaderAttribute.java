/*
 * Material attribute holding per-hero shading values: glow, rim, tint, colour adjustments, ambient
 * and specular settings, and highlight and shadow colours. The static block registers two types,
 * HERO_SHADER for instances of this class and HERO_TAG. It then builds HERO_MASK from both and a
 * shared HERO_DEFAULT that carries only the tag type. Because HERO_DEFAULT is a SharedAttribute,
 * copying it returns the same instance.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public final class HeroShaderAttribute extends Attribute {
   public static final long HERO_SHADER;
   public static final long HERO_TAG;
   public static final long HERO_MASK;
   public static final Attribute HERO_DEFAULT;
   public float glowStrength;
   public float rimStrength;
   public final Color tintColor;
   public float hueShift;
   public float saturation;
   public float brightness;
   public float contrast;
   public float ambientStrength;
   public float specularPower;
   public float specularIntensity;
   public final Color highlightColor;
   public final Color shadowColor;

   @Override
   public final int compareTo(Attribute other) {
      // Only the type is compared, so two hero attributes with different parameter values compare
      // as equal.
      return (int)(this.type - ((Attribute)other).type);
   }

   public HeroShaderAttribute() {
      super(HERO_SHADER);
      // The three Colors are final and owned by each instance. Changes to them go through set
      // rather than by swapping in another object.
      this.tintColor = new Color();
      this.highlightColor = new Color();
      this.shadowColor = new Color();
   }

   @Override
   public final Attribute copy() {
      // Floats are copied by value, and each Color is copied into the new instance's own Color.
      // The copy therefore shares no mutable state with this one.
      HeroShaderAttribute attr = new HeroShaderAttribute();
      attr.glowStrength = this.glowStrength;
      attr.rimStrength = this.rimStrength;
      attr.tintColor.set(this.tintColor);
      attr.hueShift = this.hueShift;
      attr.saturation = this.saturation;
      attr.brightness = this.brightness;
      attr.contrast = this.contrast;
      attr.ambientStrength = this.ambientStrength;
      attr.specularPower = this.specularPower;
      attr.specularIntensity = this.specularIntensity;
      attr.highlightColor.set(this.highlightColor);
      attr.shadowColor.set(this.shadowColor);
      return attr;
   }

   static {
      HERO_SHADER = register("HeroShader");
      HERO_TAG = register("HeroTag");
      // HERO_MASK must be built after both register calls, because before then each type is still
      // 0.
      HERO_MASK = HeroShaderAttribute.HERO_TAG | HeroShaderAttribute.HERO_SHADER;
      HERO_DEFAULT = new SharedAttribute(HeroShaderAttribute.HERO_TAG);
   }
}
