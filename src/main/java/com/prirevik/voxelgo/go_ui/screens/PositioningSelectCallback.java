/*
 * Applies a pick from the strategy list: stores it on the screen, hides the list, renames the
 * positioning button and rebuilds the parameter rows. The row-building loop matches
 * PositioningScreen.refreshStrategyTable, so a layout change there needs the same change here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionEvent;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback2;

final class PositioningSelectCallback implements SelectionCallback2<FormationBase> {
   private PositioningChangeListener listener;

   PositioningSelectCallback(PositioningChangeListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSelected(SelectionEvent<FormationBase> event) {
      PositioningScreen screen = this.listener.screen;
      // Set before the rebuild, since the button text and the rows below read selectedStrategy.
      screen.selectedStrategy = event.getItem();
      event.getOwner().hide();
      // Rebuild the parameter rows for the newly chosen strategy
      screen.strategyTable.clearChildren();
      screen.positioningButton.setText(screen.selectedStrategy.getName());

      // Each parameter becomes a right-aligned name and a button showing its value, which
      // ConfigChangeListener handles.
      for(TuningParameter param : screen.selectedStrategy.getParams()) {
         DistanceFieldLabel title = WidgetFactory.contentLabel(param.getName());
         WrappedTextButton button = WidgetFactory.pillButton(screen.skin, (CharSequence) Float.toString(param.getValue()));
         button.addListener(new ConfigChangeListener(screen, param));
         screen.strategyTable.row();
         screen.strategyTable.add(title).expandX().right();
         screen.strategyTable.add(button).fillX().uniform();
      }

   }
}
