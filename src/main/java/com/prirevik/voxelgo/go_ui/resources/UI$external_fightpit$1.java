/*
 * Builds a fixed lookup from each fightpit key to its asset path, filled once in the constructor
 * so the holder class can share one instance. Every path is the group folder named twice followed
 * by the key's own name, so key and path always match in text.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_fightpit$1 extends EnumMap<UI$external_fightpit$fields, String> {
   /**
    * Takes the key class from the caller, because EnumMap needs it to size its slots. EnumMap
    * throws NullPointerException when that class is null.
    */
   UI$external_fightpit$1(Class keyType) {
      super(keyType);
      this.put(UI$external_fightpit$fields.arena_promotion, "external_fightpit/external_fightpit/arena_promotion");
      this.put(UI$external_fightpit$fields.list_divider, "external_fightpit/external_fightpit/list_divider");
      this.put(UI$external_fightpit$fields.rank_down, "external_fightpit/external_fightpit/rank_down");
      this.put(UI$external_fightpit$fields.rank_up, "external_fightpit/external_fightpit/rank_up");
      this.put(UI$external_fightpit$fields.trophy, "external_fightpit/external_fightpit/trophy");
      this.put(UI$external_fightpit$fields.trophy_bronze, "external_fightpit/external_fightpit/trophy_bronze");
      this.put(UI$external_fightpit$fields.trophy_challenger, "external_fightpit/external_fightpit/trophy_challenger");
      this.put(UI$external_fightpit$fields.trophy_copper, "external_fightpit/external_fightpit/trophy_copper");
      this.put(UI$external_fightpit$fields.trophy_gold, "external_fightpit/external_fightpit/trophy_gold");
      this.put(UI$external_fightpit$fields.trophy_platinum, "external_fightpit/external_fightpit/trophy_platinum");
      this.put(UI$external_fightpit$fields.trophy_silver, "external_fightpit/external_fightpit/trophy_silver");
   }
}
