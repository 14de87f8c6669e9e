/*
 * Gives buff and status icon paths under base/buff_icons/ two ways: thirty public String constants
 * for direct use, and get for a name known only at run time. get converts the name to a
 * BuffIconsFields constant through AdNetwork.tryValueOf and reads the path from a single
 * BuffIconsMap built at class initialization. Both routes yield the same string for the same name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$buff_icons {
   /**
    * Each constant here must stay equal to the value BuffIconsMap puts for the same-named key, or
    * the two lookup routes would disagree.
    */
   public static final String buff_avenger = "base/buff_icons/buff_avenger";
   public static final String buff_bleed = "base/buff_icons/buff_bleed";
   public static final String buff_bless = "base/buff_icons/buff_bless";
   public static final String buff_blind = "base/buff_icons/buff_blind";
   public static final String buff_channel = "base/buff_icons/buff_channel";
   public static final String buff_crit = "base/buff_icons/buff_crit";
   public static final String buff_cursed = "base/buff_icons/buff_cursed";
   public static final String buff_dazed = "base/buff_icons/buff_dazed";
   public static final String buff_defenseless = "base/buff_icons/buff_defenseless";
   public static final String buff_disable = "base/buff_icons/buff_disable";
   public static final String buff_execute = "base/buff_icons/buff_execute";
   public static final String buff_fatigued = "base/buff_icons/buff_fatigued";
   public static final String buff_haste = "base/buff_icons/buff_haste";
   public static final String buff_hot = "base/buff_icons/buff_hot";
   public static final String buff_immobilized = "base/buff_icons/buff_immobilized";
   public static final String buff_knockback = "base/buff_icons/buff_knockback";
   public static final String buff_pacifist = "base/buff_icons/buff_pacifist";
   public static final String buff_piercing = "base/buff_icons/buff_piercing";
   public static final String buff_possession = "base/buff_icons/buff_possession";
   public static final String buff_rage = "base/buff_icons/buff_rage";
   public static final String buff_silence = "base/buff_icons/buff_silence";
   public static final String buff_sleep = "base/buff_icons/buff_sleep";
   public static final String buff_slow = "base/buff_icons/buff_slow";
   public static final String buff_splash = "base/buff_icons/buff_splash";
   public static final String buff_stun = "base/buff_icons/buff_stun";
   public static final String damage_mitigation_icon = "base/buff_icons/damage_mitigation_icon";
   public static final String debuff_magic_weak = "base/buff_icons/debuff_magic_weak";
   public static final String debuff_magic_weak_2 = "base/buff_icons/debuff_magic_weak_2";
   public static final String debuff_physical_weak = "base/buff_icons/debuff_physical_weak";
   public static final String invulnerable_status_icon = "base/buff_icons/invulnerable_status_icon";
   /**
    * Built once when the class initializes; it is private and read only by get, so it keeps its
    * thirty entries unchanged.
    */
   private static final EnumMap<BuffIconsFields, String> map = new BuffIconsMap(BuffIconsFields.class);

   /**
    * Example: get("buff_stun") yields BuffIconsFields.buff_stun and returns
    * base/buff_icons/buff_stun; when tryValueOf gives null the method returns an empty string
    * instead of null.
    */
   protected static String get(String name) {
      BuffIconsFields field = (BuffIconsFields)AdNetwork.tryValueOf(BuffIconsFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
