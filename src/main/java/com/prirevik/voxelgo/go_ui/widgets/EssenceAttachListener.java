/*
 * Click handler that raises every attached essence of one hero class to the content's max rarity.
 * It first scans each available tier and each essence tier for an attached faction effect. It then
 * prices the raise and handles the result in order: it rejects a class with no attached essences
 * or one already at max, sends the user to the HERO_XP resource screen when the cost is
 * unaffordable, and otherwise opens a RewardSummaryDialog backed by EssenceAttachCallback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummaryDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.ClientErrorException;
import app.SupportUtils;

final class EssenceAttachListener extends VisibleClickListener {
   final HeroClass message;
   final HeroDetailPanel2 owner;

   EssenceAttachListener(HeroDetailPanel2 owner, HeroClass message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Any non-null faction effect in any tier and essence-tier pair counts. With none found, the
      // error is shown and no cost is computed.
      boolean hasAttached = false;
      for(Tier tier : HeroEssenceHelper.getAvailableTiers()) {
         for(EssenceTier essenceTier : EssenceTier.getConstants()) {
            if(this.owner.hero.getFactionEffect(this.message, tier, essenceTier) != null) {
               hasAttached = true;
               break;
            }
         }
      }

      if(!hasAttached) {
         SupportUtils.game.getScreenManager().getTopScreen().showError(new ClientErrorException(ActionError.NO_ESSENCES_ATTACHED));
         return;
      }

      int xpCost = HeroEssenceHelper.getTotalXpToRarity(this.owner.hero, this.message, ContentHelper.getContentStats().getMaxRarity());
      // A cost of zero or less is treated as nothing left to raise and reported as max rarity.
      if(xpCost <= 0) {
         SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.MAX_ESSENCE_RARITY);
      } else if(xpCost > SupportUtils.game.getUser().getResource(ResourceType.HERO_XP)) {
         UiNavHelper.navigateToResource(ResourceType.HERO_XP);
      } else {
         (new RewardSummaryDialog(UiResources.MAX_ESSENCES_PROMPT, new EssenceAttachCallback(this, xpCost))).show();
      }

   }
}
