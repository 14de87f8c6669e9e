/*
 * Runs at the end of a forge reveal. It adds a hidden white overlay at 75% alpha to the screen's
 * main stack and passes it to showFlash. It then removes the animated stack and glow from their
 * parents, clears the screen's rebuilding flag and refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class CleanupRunnable implements Runnable {
  private EpicForgeScreen screen;
  private Stack stack;
  private com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow;
  
  CleanupRunnable(EpicForgeScreen screen, Stack stack, com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow) {
    this.screen = screen;
    this.stack = stack;
    this.glow = glow;
  }
  
  @Override
  public final void run() {
    Image overlay = WidgetFactory.whiteSquare(this.screen.skin, Color.WHITE);
    overlay.getColor().a = 0.75f;
    overlay.setVisible(false);
    this.screen.mainStack.add(overlay);
    EpicForgeScreen.showFlash(this.screen, overlay);
    this.stack.remove();
    this.glow.remove();
    // The flag is cleared before refresh(), so the refresh already sees it as false.
    this.screen.rebuilding = false;
    this.screen.refresh();
  }
}
