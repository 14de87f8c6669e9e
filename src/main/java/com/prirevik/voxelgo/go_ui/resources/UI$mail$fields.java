/*
 * Lists the 17 mail icon keys. MailMap gives each one a path, and UI$mail.get reads the map only
 * for a string that resolves to one of them.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$mail$fields {
    icon_battle_arena,
    icon_chat_silence,
    icon_defeat_by_another,
    icon_defended,
    icon_general_purchase,
    icon_global_mail,
    icon_guild_gifts,
    icon_mercenary,
    icon_merged,
    icon_new_user_rewards,
    icon_new_user_tips,
    icon_new_user_welcome,
    icon_special_event_first_daily_purchase,
    icon_special_event_team_level_challenge,
    icon_split,
    icon_system_message,
    icon_vip_bonus_diamonds
}
