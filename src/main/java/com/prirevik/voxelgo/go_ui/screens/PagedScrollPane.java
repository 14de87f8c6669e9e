/*
 * Scroll pane that returns to the chooser's current page after every layout, using page times
 * screen width as the offset.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class PagedScrollPane extends ScrollPane {

   private ChallengesChooserScreen chooser;

   PagedScrollPane(ChallengesChooserScreen chooser, Actor widget) {
      super(widget);
      this.chooser = chooser;
   }

   @Override
   public final void layout() {
      super.layout();
      // updateVisualScroll applies the offset at once instead of letting the pane animate toward
      // it.
      this.chooser.scrollPane9.setScrollX((float)(Gdx.graphics.getWidth() * this.chooser.currentPage));
      this.chooser.scrollPane9.updateVisualScroll();
   }
}
