/*
 * An EnumMap over the constant-free BannersFields, left empty by its constructor.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class BannersMap extends EnumMap<BannersFields, String> {
   BannersMap(Class<BannersFields> keyType) {
      super(keyType);
   }
}
