package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;

/**
 * Hero portrait click used when essence entries are also shown; it behaves the same as
 * HeroSlotTouchListener.
 */
final class HeroSlotClickListener extends VisibleClickListener {
   
   private HeroChooserPanel panel;
   private HeroPortrait chooserItem;
   private ChestResultHandler callback;
   
   HeroSlotClickListener(HeroChooserPanel panel, ChestResultHandler callback, HeroPortrait chooserItem) {
      super();
      this.panel = panel;
      this.callback = callback;
      this.chooserItem = chooserItem;
   }

   @Override
   public void onClick(InputEvent event) {
      // The top window is hidden before the callback fires, so a callback that opens a new window
      // is not closed right away.
      app.SupportUtils.game.getScreenManager().getTopScreen().hideTopWindow();
      callback.onResponse(chooserItem.getHero().getUnitType());
   }
}
