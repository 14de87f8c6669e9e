/*
 * Callback contract with a completion hook and a hook that receives a selected arena row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.ArenaRow;

public interface HeroDetailCallback {
   void onDone();

   void onSelected(ArenaRow row);
}
