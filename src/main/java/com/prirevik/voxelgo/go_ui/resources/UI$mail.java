/*
 * Holds mail icon paths as public constants and also answers lookups by name through get. get
 * resolves the name to a UI$mail$fields constant and reads the path from a MailMap built once at
 * class initialisation. The constants and the map carry the same 17 strings, e.g. icon_defended is
 * "base/mail/icon_defended" in both.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$mail {
    public static final String icon_battle_arena =  "base/mail/icon_battle_arena";
    public static final String icon_chat_silence =  "base/mail/icon_chat_silence";
    public static final String icon_defeat_by_another =  "base/mail/icon_defeat_by_another";
    public static final String icon_defended =  "base/mail/icon_defended";
    public static final String icon_general_purchase =  "base/mail/icon_general_purchase";
    public static final String icon_global_mail =  "base/mail/icon_global_mail";
    public static final String icon_guild_gifts =  "base/mail/icon_guild_gifts";
    public static final String icon_mercenary =  "base/mail/icon_mercenary";
    public static final String icon_merged =  "base/mail/icon_merged";
    public static final String icon_new_user_rewards =  "base/mail/icon_new_user_rewards";
    public static final String icon_new_user_tips =  "base/mail/icon_new_user_tips";
    public static final String icon_new_user_welcome =  "base/mail/icon_new_user_welcome";
    public static final String icon_special_event_first_daily_purchase =  "base/mail/icon_special_event_first_daily_purchase";
    public static final String icon_special_event_team_level_challenge =  "base/mail/icon_special_event_team_level_challenge";
    public static final String icon_split =  "base/mail/icon_split";
    public static final String icon_system_message =  "base/mail/icon_system_message";
    public static final String icon_vip_bonus_diamonds =  "base/mail/icon_vip_bonus_diamonds";

    /**
     * Because MailMap puts every enum constant, map.get never returns null here, and any resolved
     * key yields a path.
     */
    private static final EnumMap<UI$mail$fields, String> map = new MailMap(UI$mail$fields.class);

    /**
     * Keys that do not resolve, including any name outside the 17 constants, return the empty
     * string instead of null.
     */
    protected static String get(String key) {
        UI$mail$fields enumKey = AdNetwork.tryValueOf(UI$mail$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
