/*
 * Passes refresh and hero-selection events from the panel's stats table on to the panel's info
 * listener, reading it on every call so a listener set later through setInfoListener still
 * receives them; while none is set, events are dropped.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class InfoListenerForwarder implements CryptSquadListener {
   private UnitInfoPanel owner;

   InfoListenerForwarder(UnitInfoPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      if(this.owner.infoListener != null) {
         this.owner.infoListener.onRefresh();
      }

   }

   @Override
   public final void onHeroSelected(UnitData unitData, LootItemKind item, SlotNumber slot) {
      if(this.owner.infoListener != null) {
         this.owner.infoListener.onHeroSelected(unitData, item, slot);
      }

   }
}
