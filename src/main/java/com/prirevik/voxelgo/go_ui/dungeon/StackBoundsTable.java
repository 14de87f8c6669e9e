/*
 * Keeps a stack sized around this table each time the table lays out.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

// Lays the stack out 40 scaled units past every edge of this table
final class StackBoundsTable extends Table {
   private DungeonMapView owner;
   private Stack stack;

   StackBoundsTable(DungeonMapView owner, Stack stack) {
      this.owner = owner;
      this.stack = stack;
   }

   @Override
   public final void layout() {
      // Runs after the table's own layout, so the stack is resized on every layout pass; the 80
      // added to each size covers the 40 margin on both sides.
      super.layout();
      this.stack.setBounds(-UiIconPaths.scaleDp(40.0F), -UiIconPaths.scaleDp(40.0F), this.getWidth() + UiIconPaths.scaleDp(80.0F), this.getHeight() + UiIconPaths.scaleDp(80.0F));
   }
}
