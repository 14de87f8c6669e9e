/*
 * Fills an EnumMap from each of the 17 UI$mail$fields constants to a resource path made of
 * "base/mail/" followed by the constant's name. UI$mail builds one instance and uses it as its
 * lookup table.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class MailMap extends EnumMap<UI$mail$fields, String> {
    /**
     * The class argument goes straight to EnumMap and must be the key enum's class. EnumMap
     * rejects null with a NullPointerException, and the raw Class of another enum would make the
     * first put fail with ClassCastException.
     */
    MailMap(Class clazz) {
        super(clazz);
        // Each value equals the same-named constant in UI$mail, e.g. icon_split maps to
        // "base/mail/icon_split". The order of the puts does not matter, since EnumMap iterates in
        // enum declaration order.
        put(UI$mail$fields.icon_battle_arena,  "base/mail/icon_battle_arena");
        put(UI$mail$fields.icon_chat_silence,  "base/mail/icon_chat_silence");
        put(UI$mail$fields.icon_defeat_by_another,  "base/mail/icon_defeat_by_another");
        put(UI$mail$fields.icon_defended,  "base/mail/icon_defended");
        put(UI$mail$fields.icon_general_purchase,  "base/mail/icon_general_purchase");
        put(UI$mail$fields.icon_global_mail,  "base/mail/icon_global_mail");
        put(UI$mail$fields.icon_guild_gifts,  "base/mail/icon_guild_gifts");
        put(UI$mail$fields.icon_mercenary,  "base/mail/icon_mercenary");
        put(UI$mail$fields.icon_merged,  "base/mail/icon_merged");
        put(UI$mail$fields.icon_new_user_rewards,  "base/mail/icon_new_user_rewards");
        put(UI$mail$fields.icon_new_user_tips,  "base/mail/icon_new_user_tips");
        put(UI$mail$fields.icon_new_user_welcome,  "base/mail/icon_new_user_welcome");
        put(UI$mail$fields.icon_special_event_first_daily_purchase,  "base/mail/icon_special_event_first_daily_purchase");
        put(UI$mail$fields.icon_special_event_team_level_challenge,  "base/mail/icon_special_event_team_level_challenge");
        put(UI$mail$fields.icon_split,  "base/mail/icon_split");
        put(UI$mail$fields.icon_system_message,  "base/mail/icon_system_message");
        put(UI$mail$fields.icon_vip_bonus_diamonds,  "base/mail/icon_vip_bonus_diamonds");
    }
}
