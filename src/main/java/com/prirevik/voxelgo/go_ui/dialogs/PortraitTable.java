/*
 * Table that, on every layout pass, pins the forge dialog's free-floating blacksmith portrait to
 * its bottom-left corner at 100 by 100 dp, then invalidates itself so the next pass reapplies
 * those bounds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PortraitTable extends Table {
  private ForgeDialog owner;
  private Image portrait;

  PortraitTable(ForgeDialog owner, Image portrait) {
    this.owner = owner;
    this.portrait = portrait;
  }

  @Override
  public void layout() {
    super.layout();
    this.portrait.setBounds(0, 0, scaleDp(100f), scaleDp(100f));
    this.portrait.layout();
    invalidate();
  }
}
