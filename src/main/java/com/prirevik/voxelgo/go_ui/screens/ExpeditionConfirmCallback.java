/*
 * Acts on the answer to the end-expedition choice. Options 1 and 2 each hide the choice dialog,
 * call finishExpedition when a screen was given, then hide the rewards dialog; only the third flag
 * differs, true for 1 and false for 2.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExpeditionConfirmCallback implements IntCallback {
   private ExpeditionConfirmListener parent;
   private ChoiceDialog dialog;

   ExpeditionConfirmCallback(ExpeditionConfirmListener parent, ChoiceDialog dialog) {
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public final void accept(int event) {
      // Any other value leaves both dialogs open.
      switch(event) {
         case 1:
            this.dialog.hide();
            if (this.parent.handler != null) {
               this.parent.handler.finishExpedition(true, false, true);
            }

            this.parent.screen.hide();
            break;
         case 2:
            this.dialog.hide();
            if (this.parent.handler != null) {
               this.parent.handler.finishExpedition(true, false, false);
            }

            this.parent.screen.hide();
      }
   }
}
