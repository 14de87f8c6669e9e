/*
 * Reacts to a click on the hero panel's evolve button by opening a skin selection panel for the
 * panel's current hero, passing its unit type, current equipment and a callback that writes the
 * choice back into the same panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SkinSelectionPanel;

final class EvolveClickListener extends VisibleClickListener {
   final HeroDetailPanel panel;
   final AtlasSkin screenContext;

   EvolveClickListener(HeroDetailPanel panel, AtlasSkin screenContext) {
      this.panel = panel;
      this.screenContext = screenContext;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The callback keeps this listener so it can reach both the panel and the skin context once
      // a choice arrives.
      EvolveResultCallback evolveCallback = new EvolveResultCallback(this);
      (new SkinSelectionPanel(this.panel.hero.getUnitType(), this.panel.hero.getEquipment(), evolveCallback)).show();
   }
}
