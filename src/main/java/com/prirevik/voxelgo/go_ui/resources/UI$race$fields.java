/*
 * The six race keys that UI$race.get can resolve.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$race$fields {
    race_beast,
    race_dwarf,
    race_elemental,
    race_elf,
    race_human,
    race_titan;

}
