/*
 * Keys for the thirty buff and status icon paths held in BuffIconsMap; each name equals the
 * matching field name in UI$buff_icons and the last segment of its path.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum BuffIconsFields {
   buff_avenger,
   buff_bleed,
   buff_bless,
   buff_blind,
   buff_channel,
   buff_crit,
   buff_cursed,
   buff_dazed,
   buff_defenseless,
   buff_disable,
   buff_execute,
   buff_fatigued,
   buff_haste,
   buff_hot,
   buff_immobilized,
   buff_knockback,
   buff_pacifist,
   buff_piercing,
   buff_possession,
   buff_rage,
   buff_silence,
   buff_sleep,
   buff_slow,
   buff_splash,
   buff_stun,
   damage_mitigation_icon,
   debuff_magic_weak,
   debuff_magic_weak_2,
   debuff_physical_weak,
   invulnerable_status_icon;
}
