package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;

/**
 * Hero portrait click used when only heroes are listed; it closes the chooser panel and returns the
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
      // The chooser is the screen's info widget (tutorialLayer); it is closed before the callback.
      app.SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
      callback.onResponse(chooserItem.getHero().getUnitType());
   }
}
