package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RefreshClickListener extends VisibleClickListener {
   private HeroSummaryWindow window;

   RefreshClickListener(HeroSummaryWindow window) {
      this.window = window;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Rebuilds the window from its current hero without changing which hero is shown.
      HeroSummaryWindow.setHeroUnits(this.window, this.window.hero);
   }
}
