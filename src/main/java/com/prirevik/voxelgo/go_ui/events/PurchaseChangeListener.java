/*
 * On a change event, sends a diamond bundle purchase for the captured special event to the server,
 * using the primary event schedule config, and leaves the outcome to a PurchaseResultCallback.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;

final class PurchaseChangeListener extends ChangeListener {
   /**
    * Package-visible so the callback built in changed can reach the panel once the server answers.
    */
   final EventPanel panel;
   private SpecialEvent event;

   PurchaseChangeListener(EventPanel panel, SpecialEvent event) {
      this.panel = panel;
      this.event = event;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      PurchaseResultCallback callback = new PurchaseResultCallback(this);
      ServerRequests.buyDiamondBundleEvent(EventSchedules.getPrimaryConfig(), this.event.getId(), callback);
   }
}
