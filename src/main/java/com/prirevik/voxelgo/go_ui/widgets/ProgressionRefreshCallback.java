/*
 * Event listener that ignores the event's contents. On each event it refreshes the owner's stats
 * for its current hero and selected class, then replaces the essence button with one built for
 * that selected class.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ProgressionRefreshCallback implements EventListener2 {
   private HeroDetailPanel2 owner;

   ProgressionRefreshCallback(HeroDetailPanel2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.owner.refreshStats(this.owner.hero, this.owner.selectedClass);
      Container container = this.owner.essenceButtonContainer;
      HeroDetailPanel2 panel = this.owner;
      // The button is built from selectedClass as it stands now, which may be null after a hero
      // change has cleared it.
      container.setActor(panel.buildEssenceButton(panel.selectedClass));
   }
}
