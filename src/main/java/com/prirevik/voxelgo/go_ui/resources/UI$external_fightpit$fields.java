/*
 * Lists the eleven fightpit asset keys that the path map and the name lookup accept.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_fightpit$fields {
   arena_promotion,
   list_divider,
   rank_down,
   rank_up,
   trophy,
   trophy_bronze,
   trophy_challenger,
   trophy_copper,
   trophy_gold,
   trophy_platinum,
   trophy_silver;
}
