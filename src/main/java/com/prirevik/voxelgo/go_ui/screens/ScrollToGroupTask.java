/*
 * Deferred task that scrolls the hero screen to the content group named after a tier; showTab
 * schedules it only when args has a second entry, which this reads.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.network.messages.Tier;

final class ScrollToGroupTask implements Runnable {
  private HeroDetailScreen screen;
  private String[] args;

  ScrollToGroupTask(HeroDetailScreen screen, String[] args) {
    this.screen = screen;
    this.args = args;
  }

  @Override
  public final void run() {

    // Tier.NONE, the fallback passed to tryValueOf, means no scroll.
    Tier tier = AdNetwork.tryValueOf(Tier.class, this.args[1], Tier.NONE);
    if(tier != Tier.NONE) {
      WidgetGroup group = (WidgetGroup) this.screen.contentTable.findActor(tier.name());
      if(group != null) {
        // Validating first gives the group its final bounds, so the converted position and size
        // are current; both true flags center the group.
        group.validate();
        Vector2 position = group.localToAscendantCoordinates(this.screen.scrollPane.getActor(), new Vector2());
        this.screen.scrollPane.scrollTo(position.x, position.y, group.getWidth(), group.getHeight(), true, true);
        this.screen.scrollPane.updateVisualScroll();
      }

    }
  }
}
