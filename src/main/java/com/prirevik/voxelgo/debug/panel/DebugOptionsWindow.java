/*
 * Dialog that lists every debug flag with a toggle, sorted by KeyNameComparator, beneath a
 * Settings button wired to OpenScreenListener. Each toggle starts from the flag's stored value in
 * DebugFlags.flags and reports changes through ToggleListener. Closing the dialog sets
 * DebugFlags.forceEnabled when any flag is on and HIDE_DEBUG is off, which makes isEnabled read
 * the map instead of the defaults.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.widgets.ExpandableToggle;

import java.util.Map;

import org.apache.commons.lang.WordUtils;

public final class DebugOptionsWindow extends BaseDialog {

   public DebugOptionsWindow() {
      this(true);
   }

   public DebugOptionsWindow(boolean showFullEnergy) {
      super("Debug Options");
      Array<Map.Entry<DebugFlag,Boolean>> flags = new Array<>();
      // The entries are copied into an Array so they can be sorted, since the HashMap's iteration
      // order is not defined.
      for (Map.Entry<DebugFlag,Boolean> flag : DebugFlags.flags.entrySet()) flags.add(flag);
      flags.sort(new KeyNameComparator(this));
      WrappedTextButton btnSettings = WidgetFactory.pillButton(this.skin, "Settings");
      btnSettings.addListener(new OpenScreenListener(this));
      this.contentTable.add(btnSettings).colspan(2);
      this.contentTable.row();

      for(Map.Entry<DebugFlag,Boolean> entry : flags) {
         DebugFlag flag = entry.getKey();
         // When showFullEnergy is false, only the FULL_ENERGY row is dropped; the no-argument
         // constructor shows every row.
         if(showFullEnergy || flag != DebugFlag.FULL_ENERGY) {
            ExpandableToggle toggle = new ExpandableToggle(this.skin, entry.getValue());
            toggle.setListener(new ToggleListener(this, flag));
            toggle.setTransform(true);
            toggle.setOrigin(toggle.getPrefWidth()/2.0F, toggle.getPrefHeight()/2.0F);
            toggle.setScale(0.7F);
            // Labels come from the constant name, so DEBUG_TEXT becomes "Debug Text".
            String name = entry.getKey().name().replace("_", " ");
            name = WordUtils.capitalizeFully(name);
            this.contentTable.add(WidgetFactory.contentLabel(name));
            this.contentTable.add(toggle).pad(UiIconPaths.scaleDp(0.0F));
            this.contentTable.row();
         }
      }

      this.contentTable.pad(UiIconPaths.scaleDp(10.0F));
   }

   @Override
   public final void hide() {
      // This only sets forceEnabled and never clears it. If every flag is off, or HIDE_DEBUG is
      // on, forceEnabled keeps its prior value.
      for(Boolean enabled : DebugFlags.flags.values()) {
         if(enabled && !DebugFlags.flags.get(DebugFlag.HIDE_DEBUG)) {
            DebugFlags.forceEnabled = true;
         }
      }

      super.hide();
   }
}
