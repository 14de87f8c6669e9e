/*
 * After each layout, finds the stage button for the screen's current level. It then scales this
 * table by 1.25 around that button's coordinates. When no button matches, nothing is scaled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNode;

final class HighlightTable extends Table {
   private CampaignMapScreen screen;

   HighlightTable(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void layout() {
      super.layout();
      CampaignNode nodeTypes = null;
      for(CampaignNode node : this.screen.stageTable.getStageButtons()) {
         // If several buttons match, the last one found is used.
         if(node.getNode() == this.screen.level) {
            nodeTypes = node;
         }
      }

      if(nodeTypes != null) {
         this.setOrigin(nodeTypes.getX(), nodeTypes.getY());
         this.setTransform(true);
         this.setScale(1.25F);
      }
   }
}
