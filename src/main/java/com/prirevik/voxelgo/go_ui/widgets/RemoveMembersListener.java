/*
 * Change callback handed to WarRewardDialog. When the dialog fires it, the boxes just offered are
 * removed from the panel detail's benchmark list, so the next rebuild of the claim button no
 * longer counts them there.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RemoveMembersListener extends ChangeListener {
   private BulkActionListener bulkListener;

   RemoveMembersListener(BulkActionListener bulkListener) {
      this.bulkListener = bulkListener;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.bulkListener.panel.detail.benchmarkRewardBoxes.removeAll(this.bulkListener.rewardBoxes);
   }
}
