/*
 * Builds the lookup table that UI$buff_icons.get reads, an EnumMap keyed by BuffIconsFields whose
 * values are asset paths under base/buff_icons/. The constructor passes the key class to EnumMap
 * and then stores one path per constant, so the finished map holds thirty entries, one for each
 * constant. UI$buff_icons keeps a single instance in a static final field, built when that class
 * initializes.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class BuffIconsMap extends EnumMap<BuffIconsFields, String> {
   /**
    * The puts follow enum declaration order, but lookup does not depend on order; what matters is
    * that each constant is put once, since a second put on the same key would replace the first
    * path.
    */
   BuffIconsMap(Class<BuffIconsFields> keyType) {
      super(keyType);
      // Each value is base/buff_icons/ plus the constant's name; buff_avenger maps to
      // base/buff_icons/buff_avenger, the same string as UI$buff_icons.buff_avenger.
      this.put(BuffIconsFields.buff_avenger, "base/buff_icons/buff_avenger");
      this.put(BuffIconsFields.buff_bleed, "base/buff_icons/buff_bleed");
      this.put(BuffIconsFields.buff_bless, "base/buff_icons/buff_bless");
      this.put(BuffIconsFields.buff_blind, "base/buff_icons/buff_blind");
      this.put(BuffIconsFields.buff_channel, "base/buff_icons/buff_channel");
      this.put(BuffIconsFields.buff_crit, "base/buff_icons/buff_crit");
      this.put(BuffIconsFields.buff_cursed, "base/buff_icons/buff_cursed");
      this.put(BuffIconsFields.buff_dazed, "base/buff_icons/buff_dazed");
      this.put(BuffIconsFields.buff_defenseless, "base/buff_icons/buff_defenseless");
      this.put(BuffIconsFields.buff_disable, "base/buff_icons/buff_disable");
      this.put(BuffIconsFields.buff_execute, "base/buff_icons/buff_execute");
      this.put(BuffIconsFields.buff_fatigued, "base/buff_icons/buff_fatigued");
      this.put(BuffIconsFields.buff_haste, "base/buff_icons/buff_haste");
      this.put(BuffIconsFields.buff_hot, "base/buff_icons/buff_hot");
      this.put(BuffIconsFields.buff_immobilized, "base/buff_icons/buff_immobilized");
      this.put(BuffIconsFields.buff_knockback, "base/buff_icons/buff_knockback");
      this.put(BuffIconsFields.buff_pacifist, "base/buff_icons/buff_pacifist");
      this.put(BuffIconsFields.buff_piercing, "base/buff_icons/buff_piercing");
      this.put(BuffIconsFields.buff_possession, "base/buff_icons/buff_possession");
      this.put(BuffIconsFields.buff_rage, "base/buff_icons/buff_rage");
      this.put(BuffIconsFields.buff_silence, "base/buff_icons/buff_silence");
      this.put(BuffIconsFields.buff_sleep, "base/buff_icons/buff_sleep");
      this.put(BuffIconsFields.buff_slow, "base/buff_icons/buff_slow");
      this.put(BuffIconsFields.buff_splash, "base/buff_icons/buff_splash");
      this.put(BuffIconsFields.buff_stun, "base/buff_icons/buff_stun");
      this.put(BuffIconsFields.damage_mitigation_icon, "base/buff_icons/damage_mitigation_icon");
      this.put(BuffIconsFields.debuff_magic_weak, "base/buff_icons/debuff_magic_weak");
      this.put(BuffIconsFields.debuff_magic_weak_2, "base/buff_icons/debuff_magic_weak_2");
      this.put(BuffIconsFields.debuff_physical_weak, "base/buff_icons/debuff_physical_weak");
      // Last put; a constant appended to BuffIconsFields needs its own put after this one, or get
      // returns null for it.
      this.put(BuffIconsFields.invulnerable_status_icon, "base/buff_icons/invulnerable_status_icon");
   }
}
