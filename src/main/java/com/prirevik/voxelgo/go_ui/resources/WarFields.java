/*
 * Keys for WarMap; each name equals a path field in UI$War.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum WarFields {
   Guild_Level,
   Resource_AttackPoints,
   Resource_Influence,
   Resource_WarTokens,
   Tower_Icon,
   guildtower_target;
}
