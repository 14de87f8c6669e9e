/*
 * Dialog that shows the dungeon confirmation message above one blue pill button. The caller's
 * click listener is attached to that button, so the caller alone decides what confirming does.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class DungeonConfirmDialog extends com.prirevik.voxelgo.go_ui.dialogs.BaseDialog {
  @Override
  protected final boolean closesOnOutsideClick() {
    return false;
  }

  public DungeonConfirmDialog(com.prirevik.voxelgo.go_ui.VisibleClickListener listener) {
    super(com.prirevik.voxelgo.go_ui.resources.UiResources.uiResource87);
    
    Table content = new Table();
    // The label cell is fixed at widthPercent(55), so a long message wraps inside that width.
    content.add(com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelAligned(UiResources.dungeonConfirmMessage, 14, 1))
      .width(UiIconPaths.widthPercent(55.0F));

    Button button = com.prirevik.voxelgo.go_ui.WidgetFactory.pillButtonStyled(this.skin,
      UiResources.dungeonConfirmButton, com.prirevik.voxelgo.go_ui.StandardButtonStyle.BLUE);
    button.addListener(listener);

    this.topTable.add(content);
    this.topTable.row();
    this.topTable.add(button).expandX().center().padTop(UiIconPaths.scaleDp(15.0F));
  }
}
