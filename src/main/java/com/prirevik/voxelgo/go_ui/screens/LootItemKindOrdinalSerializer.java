/*
 * Reads a LootItemKind from JSON by its "ordinal" field and uses that index into the cached values
 * array.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.LootItemKind;

class LootItemKindOrdinalSerializer extends Json.ReadOnlySerializer<LootItemKind> {
   final CombatSimScreen screen;

   LootItemKindOrdinalSerializer(CombatSimScreen screen) {
      this.screen = screen;
   }

   @Override
   public LootItemKind read(Json json, JsonValue value, Class type) {
      // A missing ordinal falls back to 0, which is the first cached value. An index outside the
      // array throws.
      int ordinal = ((Integer)json.readValue("ordinal", Integer.TYPE, Integer.valueOf(0), value)).intValue();
      return LootItemKind.cachedValues()[ordinal];
   }
}
