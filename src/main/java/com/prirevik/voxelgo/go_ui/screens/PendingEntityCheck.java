/*
 * Watches an object for changes and runs the dungeon screen's event action for the stored entity.
 * It does so only while the screen is in phase 2 and the dungeon cursor's column and row both
 * match the target.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.ObjectListener;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;

final class PendingEntityCheck implements ObjectListener {
   private DungeonMapScreen screen;
   private DungeonEntity entity;
   private SizedObject sizedObject;

   PendingEntityCheck(DungeonMapScreen screen, DungeonEntity entity, SizedObject sizedObject) {
      this.screen = screen;
      this.entity = entity;
      this.sizedObject = sizedObject;
   }

   @Override
   public final void onChanged() {
      if(this.screen.phase == 2 && this.screen.dungeon.getCursorCol() == this.screen.dungeon.getTargetCol() && this.screen.dungeon.getCursorRow() == this.screen.dungeon.getTargetRow()) {
         this.screen.handleEventAction(this.entity);
      }

   }
}
