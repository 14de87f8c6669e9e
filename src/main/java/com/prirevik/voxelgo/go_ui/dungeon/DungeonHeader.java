/*
 * Dungeon information popup: a ChoicePopup built with the dungeon info title and the second flag
 * true, then given the info message and the button text.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class DungeonHeader extends ChoicePopup {
  public DungeonHeader() {
    super(UiResources.dungeonInfoTitle, true);
    
    setText(UiResources.dungeonInfoMessage);
    setButtonText(UiResources.dungeonInfoButton);
  }
}
