/*
 * The five postgame tip keys that UI$postgame_tips.get accepts.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$postgame_tips$fields {
    aspect_fury,
    item_manablade,
    tip_evolve_heroes,
    tip_level_up_heroes,
    tip_upgrade_skills;

}
