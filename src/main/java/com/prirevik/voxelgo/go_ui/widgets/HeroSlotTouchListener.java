package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;

/**
 * Hero portrait click used when only heroes are listed; it closes the top window and returns the
 * hero type.
 */
final class HeroSlotTouchListener extends VisibleClickListener {
   
   private HeroChooserPanel panel;
   private HeroPortrait chooserItem;
   private ChestResultHandler callback;
   
   HeroSlotTouchListener(HeroChooserPanel panel, ChestResultHandler callback, HeroPortrait chooserItem) {
      super();
      this.panel = panel;
      this.callback = callback;
      this.chooserItem = chooserItem;
   }

   @Override
   public void onClick(InputEvent event) {
      // Hiding first leaves any window opened by the callback on top.
      app.SupportUtils.game.getScreenManager().getTopScreen().hideTopWindow();
      callback.onResponse(chooserItem.getHero().getUnitType());
   }
}
