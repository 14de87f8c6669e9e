/*
 * A scroll pane that, after each layout, scrolls the owner's carousel to the selected page,
 * treating each page as one screen width wide.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ScrollLayoutPane extends ScrollPane {
   private EpicForgeScreen owner;

   ScrollLayoutPane(EpicForgeScreen screen, Actor content) {
      super(content);
      this.owner = screen;
   }

   @Override
   public final void layout() {
      super.layout();
      // keep the pager scrolled to the selected page after every layout
      this.owner.carouselPane.setScrollX((float)(Gdx.graphics.getWidth() * this.owner.selectedIndex));
      this.owner.carouselPane.updateVisualScroll();
   }
}
