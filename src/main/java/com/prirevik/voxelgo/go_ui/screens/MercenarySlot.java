/*
 * Holds the data for one JobBoardScreen slot: either a posted mercenary with its expiry time, or
 * an empty slot with the VIP level needed to open it. Fields that are not set stay 0 or null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.MercenaryHeroData;

final class MercenarySlot {
   private JobBoardScreen screen;
   int slotLimit;
   MercenaryHeroData mercenary;
   long expiryTime;

   private MercenarySlot(JobBoardScreen screen) {
      this.screen = screen;
      this.slotLimit = 0;
      this.mercenary = null;
      this.expiryTime = 0L;
   }

   MercenarySlot(JobBoardScreen screen, byte marker) {
      this(screen);
   }
}
