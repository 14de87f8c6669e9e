package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback2;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionEvent;

/**
 * Applies a picked value to the listener's parameter, then closes the picker before handing the
 * screen on.
 */
final class ConfigResultCallback implements SelectionCallback2<Float> {
   private ConfigChangeListener listener;

   ConfigResultCallback(final ConfigChangeListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSelected(SelectionEvent<Float> event) {
      // Only the first selected item is used; the parameter keeps a primitive float.
      this.listener.setting.setValue(event.getItem().floatValue());
      event.getOwner().hide();
      // Runs after the value is stored, so the rebuilt rows show the new setting.
      this.listener.screen.refreshStrategyTable();
   }
}
