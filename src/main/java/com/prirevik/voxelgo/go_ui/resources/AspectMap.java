/*
 * An EnumMap over the constant-free AspectFields, left empty by its constructor.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class AspectMap extends EnumMap<AspectFields, String> {
   AspectMap(Class<AspectFields> keyType) {
      super(keyType);
   }
}
