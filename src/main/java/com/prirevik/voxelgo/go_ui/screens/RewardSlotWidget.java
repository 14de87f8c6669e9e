/*
 * Builds one mercenary slot on the job board as a layered stack: a sunken panel, a hero portrait
 * with a label below it and, for locked slots, a VIP badge. The slot's state picks one of three
 * looks and click listeners. A locked slot opens the VIP upsell. An occupied slot shows the
 * mercenary with a countdown and reports its time left. An empty slot opens the picker and posts
 * the chosen hero through PostHeroCallback. Each frame, act checks an occupied slot's expiry and
 * rebuilds the board once it passes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

final class RewardSlotWidget extends Stack {
   /**
    * Read by the click listeners for its limit, expiry and mercenary.
    */
   MercenarySlot slot;
   /**
    * Nonzero only for an occupied slot. act resets it to 0 after expiry, so the refresh happens
    * once.
    */
   private long expiryTime = 0L;
   final JobBoardScreen screen;

   public RewardSlotWidget(JobBoardScreen screen, AtlasSkin skin, MercenarySlot slot) {
      this.screen = screen;
      this.slot = slot;

      // A slot is locked when its limit is above the user's VIP level: limit 3 with VIP level 2
      // locks, limit 2 does not.
      boolean isLocked = this.slot.slotLimit > SupportUtils.game.getUser().getVipLevel();
      this.add(WidgetFactory.sunkenPanel(skin));
      HeroPortrait artifactPortrait = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
      Table portraitTable = new Table();
      portraitTable.add(artifactPortrait).expand().fill();
      portraitTable.row();
      // Built for every slot. The empty branch also uses its preferred height, so the post label
      // has the same height as the slot-level label.
      Label topSlotStarsLabel = WidgetFactory.contentLabelSized(UiResources.slotLevelText.format(slot.slotLimit), 12);
      if (isLocked) {
         artifactPortrait.setLockVisible(true);
         portraitTable.add(topSlotStarsLabel).padBottom(UiIconPaths.scaleDp(5.0f));
         artifactPortrait.addListener(new ShowInfoListener(this, screen));
      } else if (this.slot.mercenary != null) {
         UnitData mercenaryData = MessageConverter.toBattleUnitData(this.slot.mercenary.programDataInProgram_heroData);
         mercenaryData.setFavorite(true);

         artifactPortrait.setHero(mercenaryData, null, false);
         CountdownLabel topSlotCountdownLabel = WidgetFactory.unfilledCounterLabel(this.slot.expiryTime, LabelStyleType.Button, 12, "white");
         topSlotCountdownLabel.setPrefix(UiResources.expiresPrefix + " ");
         topSlotCountdownLabel.setDecimalPlaces(2);
         portraitTable.add(topSlotCountdownLabel).padBottom(UiIconPaths.scaleDp(5.0f));
         artifactPortrait.addListener(new ShowTimeLeftListener(this, screen));
         this.expiryTime = this.slot.expiryTime;
      } else {
         portraitTable.add(WidgetFactory.buttonLabelColored(UiResources.postHeroText, 12, "bright_blue")).height(topSlotStarsLabel.getPrefHeight())
                 .padBottom(UiIconPaths.scaleDp(5.0f));
         artifactPortrait.setSelectedVisible(true);
         artifactPortrait.setPlusVisible(true);
         artifactPortrait.enableScaleOnPress(true);
         PostHeroCallback postHeroCallback = new PostHeroCallback(this, screen);
         artifactPortrait.addListener(new ChooseOptionListener(this, screen, postHeroCallback));
      }

      this.add(portraitTable);
      // The badge is added last, so it sits top-left above the portrait.
      if (isLocked) {
         Drawable vipBadge = skin.getDrawable(UiIconPaths.vipBadgePath(this.slot.slotLimit));
         Image starsImage = new Image(vipBadge, Scaling.fit);
         Table starTable = new Table();
         starTable.add(starsImage).expand().top().left();
         this.add(starTable);
      }
   }

   @Override
   public void act(float deltaSeconds) {
      super.act(deltaSeconds);
      // once the posting has expired, drop the mercenary and rebuild the board
      if (this.expiryTime > 0L && this.expiryTime < TimeUtil.serverNow()) {
         if (this.screen.jobBoard != null && this.slot.mercenary != null) {
            // Without a job board or mercenary the removal is skipped, but the refresh still runs.
            this.screen.jobBoard.mercenaries.remove(this.slot.mercenary);
         }

         this.screen.refresh();
         this.expiryTime = 0L;
      }
   }
}
