package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attribute;

final class SharedAttribute extends Attribute {
   SharedAttribute(long type) {
      super(type);
   }

   @Override
   public final int compareTo(Attribute other) {
      // Ordering is by type id.
      return (int)(this.type - ((Attribute)other).type);
   }

   // Stateless, so the same instance can be shared
   @Override
   public final Attribute copy() {
      return this;
   }
}
