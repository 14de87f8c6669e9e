/*
 * Stores a chosen seed on the combat sim screen and shows it on the seed button, cut to 16
 * characters.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class SeedSelectionListener implements SeedCallback {
   private SeedChangeListener listener;

   SeedSelectionListener(SeedChangeListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSeedChosen(long seed) {
      this.listener.window.owner.seed = seed;
      String seedText = Long.toString(this.listener.window.owner.seed);
      // show at most 16 digits of the seed
      seedText = seedText.substring(0, Math.min(seedText.length(), 16));
      // Long.MAX_VALUE has 19 digits, so it shows as 9223372036854775 followed by "...".
      if(Long.toString(this.listener.window.owner.seed).length() > 16) {
         seedText = seedText + "...";
      }

      this.listener.button.setText(seedText);
   }
}
