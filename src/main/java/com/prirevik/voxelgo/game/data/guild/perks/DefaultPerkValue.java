package com.prirevik.voxelgo.game.data.guild.perks;

import app.SupportUtils;

/**
 * Final class with a private constructor, so instances can only be created from inside this class.
 */
final class DefaultPerkValue implements PerkValueSource {
   private DefaultPerkValue() {}

   /**
    * @return An int value to use for this Perk
    */
   @Override
   public final int getValue() {
      // Read from SupportUtils.game on every call and never cached here, so each call returns the
      // current value.
      return SupportUtils.game.getPerkValue();
   }
}
