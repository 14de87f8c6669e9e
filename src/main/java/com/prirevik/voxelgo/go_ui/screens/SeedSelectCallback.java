/*
 * Stores a seed picked in SeedDialog in the static seed field and shows it on the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class SeedSelectCallback implements SeedChosenListener {
   private SeedDialogListener owner;

   SeedSelectCallback(SeedDialogListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onSeedChosen(long chosenSeed) {
      RandomCombatSimulatorScreen.seed = chosenSeed;
      // A seed of -1 reads "Seed: Default", and any other value prints as a number, for example
      // "Seed: 42".
      this.owner.label.setText("Seed: " + (RandomCombatSimulatorScreen.seed == -1L? "Default" : Long.valueOf(RandomCombatSimulatorScreen.seed)));
   }
}
