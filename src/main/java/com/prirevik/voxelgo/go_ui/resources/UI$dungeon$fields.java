/*
 * Enum keys for the six dungeon resource paths held in UI$dungeon.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$dungeon$fields {
Minimap_Torch_Icon,
boss_dungeon_key,
dungeon_xp,
epic_dungeon_key,
forge_slot,
how_to_get
}
