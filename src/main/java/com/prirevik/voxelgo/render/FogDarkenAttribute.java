/*
 * Registers three float attribute types for fog start, darken and light/dark square size. It also
 * gives a factory for the darken value.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

public final class FogDarkenAttribute extends FloatAttribute {
   public static final long FOG_START = register("fogStart");
   public static final long DARKEN = register("darken");
   public static final long LIGHT_DARK_SQUARE_SIZE = register("lightDarkSquareSize");

   public static FloatAttribute createDarken(float value) {
      // The result is a plain FloatAttribute of the DARKEN type, not an instance of this class.
      return new FloatAttribute(DARKEN, value);
   }

   protected FogDarkenAttribute() {
      super(0L);
   }
}
