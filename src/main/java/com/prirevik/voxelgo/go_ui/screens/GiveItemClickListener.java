/*
 * Change handler on an item button. It opens a count dialog that starts at 1 and passes the result
 * to a callback that reads this listener's item kind.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class GiveItemClickListener extends ChangeListener {
   private DebugGiveItemsScreen owner;
   /**
    * Package-visible so the count callback can read which kind to grant.
    */
   final LootItemKind item;

   GiveItemClickListener(DebugGiveItemsScreen owner, LootItemKind item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      (new NumberInputDialog("How many?", new GiveItemCountListener(this), "how many?", 1)).show();
   }
}
