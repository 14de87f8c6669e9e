/*
 * Package-private enum whose three constant names are the keys UI$fightpit.get accepts.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$fightpit$fields {
    list_arrow,
    new_reserved,
    token_fight_pit,
}
