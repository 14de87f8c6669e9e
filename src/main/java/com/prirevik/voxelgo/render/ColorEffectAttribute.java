/*
 * Registers two extra colour attribute types, darken and gray, so they can be used with the
 * standard ColorAttribute class.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

public final class ColorEffectAttribute extends ColorAttribute {
   public static final long darkenId = register("darkenColor");
   public static final long grayId = register("grayColor");

   static {
      // ColorAttribute's constructor rejects any type not in its Mask. Without adding these ids,
      // constructing this class with darkenId or grayId would throw.
      ColorAttribute.Mask |= darkenId | grayId;
   }

   public ColorEffectAttribute(long type, Color color) {
      super(type, color);
   }
}
