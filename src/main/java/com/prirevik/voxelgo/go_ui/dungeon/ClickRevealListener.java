/*
 * Click handler that ends a forge reveal. It starts the crystal-fuse animation with the table,
 * stack and glow it was built with, then calls unlock on the screen with false, and finally makes
 * the carousel pane touchable again.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ClickRevealListener extends VisibleClickListener {
  private EpicForgeScreen screen;
  private Table table;
  private Stack stack;
  private com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow;
  
  ClickRevealListener(EpicForgeScreen screen, Table table, Stack stack, com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow) {
    super();
    this.screen = screen;
    this.table = table;
    this.stack = stack;
    this.glow = glow;
  }

  @Override
  public final void onClick(InputEvent event) {
    EpicForgeScreen.playCrystalFuse(this.screen, this.table, this.stack, this.glow);
    EpicForgeScreen.unlock(this.screen, false);
    // Touchable.enabled lets the carousel pane and its children receive input.
    this.screen.carouselPane.setTouchable(Touchable.enabled);
  }
}
