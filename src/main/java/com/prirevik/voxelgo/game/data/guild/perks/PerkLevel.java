/*
 * Three perk levels declared in ascending order, so ordinal() runs from 0 to 2.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum PerkLevel {
   LEVEL_1,
   LEVEL_2,
   LEVEL_3
}
