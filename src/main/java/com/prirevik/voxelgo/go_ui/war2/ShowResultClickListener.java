/*
 * Opens a result dialog for one spar battle when the result button of a log entry is clicked. Each
 * click builds the dialog from the stored battle.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class ShowResultClickListener extends VisibleClickListener {
   private WarSparLogEntry entry;
   private WarSparLogScreen logScreen;
   private WarBattle battle;

   ShowResultClickListener(WarSparLogEntry entry, WarSparLogScreen logScreen, WarBattle battle) {
      this.entry = entry;
      this.logScreen = logScreen;
      this.battle = battle;
   }

   @Override
   public final void onClick(InputEvent event) {
      // No dialog is kept between clicks, so repeated clicks each construct and show a new one
      // from the same battle data.
      WarSparResultDialog dialog = new WarSparResultDialog(this.battle);
      dialog.show();
   }
}
