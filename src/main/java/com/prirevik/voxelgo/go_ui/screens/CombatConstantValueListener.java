/*
 * Dialog callback that parses the entered text as a float, stores it in the reflected
 * combat-constant field, and then rebuilds the owner screen so the button labels show the new
 * value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.dialogs.TextInputCallback;

final class CombatConstantValueListener implements TextInputCallback {
   private CombatConstantFieldListener listener;

   CombatConstantValueListener(CombatConstantFieldListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onResult(String value, boolean cancelled) {
      if(!cancelled) {
         try {
            // Bad text makes parseFloat throw NumberFormatException, a kind of
            // IllegalArgumentException, so the set and refresh are both skipped. Field.set unboxes
            // the Float into the primitive float field.
            Float parsed = Float.parseFloat(value);
            this.listener.field.set(CombatConstants.getInstance(), parsed);
            this.listener.owner.refresh();
         } catch (IllegalArgumentException e) {
            ;
         } catch (IllegalAccessException e) {
            ;
         }
      }

   }
}
