/*
 * Material attribute of its own registered type that carries one colour. Its copy gives the new
 * attribute a separate Color with the same value.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public final class DungeonSpotAttribute extends Attribute {
   public static final long DUNGEON_SPOT_TYPE = register("DungeonSpot");
   public final Color color = new Color();

   @Override
   public final int compareTo(Attribute other) {
      // Ordering looks only at the attribute type, so two instances with different colours compare
      // as equal.
      return (int)(this.type - ((Attribute)other).type);
   }

   public DungeonSpotAttribute() {
      super(DUNGEON_SPOT_TYPE);
   }

   @Override
   public final Attribute copy() {
      DungeonSpotAttribute attr = new DungeonSpotAttribute();
      attr.color.set(this.color);
      return attr;
   }
}
