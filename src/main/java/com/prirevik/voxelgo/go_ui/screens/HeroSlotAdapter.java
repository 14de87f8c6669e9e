/*
 * Adapts a MerchantHeroSlot to the MerchantSlotHost interface used by the picker. It exposes the
 * slot's merchant type and tier, and turns a picked hero into a two-button confirmation dialog.
 * The dialog's answer goes to a HeroPurchaseCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

final class HeroSlotAdapter implements MerchantSlotHost {
   final MerchantHeroSlot slot;

   HeroSlotAdapter(MerchantHeroSlot slot) {
      this.slot = slot;
   }

   @Override
   public final void onHeroPicked(UnitType hero) {
      // The message names the hero and a duration equal to MerchantManager.addHeroCooldown(now)
      // minus the current server time. For example, a returned time one hour past now yields one
      // hour of text.
      new ChoiceDialog(UiResources.dialogTitle)
         .setMessage(UiResources.merchantHeroConfirmText.format(DisplayStringUtil.unitName(hero), DisplayStringUtil.durationTextLimited(MerchantManager.addHeroCooldown(TimeUtil.serverNow()) - TimeUtil.serverNow(), 2)))
         .setFirstText(UiResources.firstButtonText)
         .setSecondText(UiResources.secondButtonText)
         .setCallback(new HeroPurchaseCallback(this, hero))
         .confirm();
   }

   @Override
   public final MerchantType getHero() {
      return this.slot.hero;
   }

   @Override
   public final HeroSlot getTier() {
      return this.slot.tier;
   }
}
