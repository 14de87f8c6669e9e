/*
 * Search-field listener for the give-items screen. It ignores single keystrokes and, on each text
 * change, queues a list rebuild with the new text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

final class ItemSearchListener implements TextInputListener {
   private DebugGiveItemsScreen owner;

   ItemSearchListener(DebugGiveItemsScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onKeyTyped(BaseTextField field, char character) {
   }

   @Override
   public final void onTextChanged(String text) {
      // The rebuild is posted to run later through postRunnable, not inside the text-change
      // callback itself.
      Gdx.app.postRunnable(new RefreshItemsTask(this.owner, text));
   }
}
