/*
 * Change handler on a shard button. It opens a count dialog that starts at 1 and hands the chosen
 * count to a callback that reads this listener's shard type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.EmberShardType;

final class GiveEmberShardClickListener extends ChangeListener {
   private DebugGiveItemsScreen owner;
   /**
    * Package-visible so the count callback can read which shard type to grant.
    */
   final EmberShardType type;

   GiveEmberShardClickListener(DebugGiveItemsScreen owner, EmberShardType type) {
      this.owner = owner;
      this.type = type;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      (new NumberInputDialog("How many?", new GiveEmberShardCountListener(this), "how many?", 1)).show();
   }
}
