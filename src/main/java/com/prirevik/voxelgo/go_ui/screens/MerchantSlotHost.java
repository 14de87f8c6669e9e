/*
 * Connects the hero picker to a slot: it names the merchant and tier, and receives the picked
 * hero.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.UnitType;

interface MerchantSlotHost {
   MerchantType getHero();

   void onHeroPicked(UnitType hero);

   HeroSlot getTier();
}
