/*
 * Click handler for one slot icon in StatToggleTable. It flips the hero's enabledFlags entry for
 * that SlotNumber name and grays the icon when the flag ends up false. The map must already hold
 * the key, because the Boolean read is unboxed before it is negated.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class StatToggleListener extends VisibleClickListener {

   private StatToggleTable table;
   private SlotNumber stat;
   private ItemSlot2 toggle;

   StatToggleListener(StatToggleTable table, SlotNumber stat, ItemSlot2 toggle) {
      this.table = table;
      this.stat = stat;
      this.toggle = toggle;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.table.editor.hero.enabledFlags.put(this.stat.name(), !this.table.editor.hero.enabledFlags.get(this.stat.name()));
      this.toggle.setGrayed(!this.table.editor.hero.enabledFlags.get(this.stat.name()));
   }

}
