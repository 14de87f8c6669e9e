/*
 * Builds one row of the milestone list on the guild check-in screen for a given check-in count.
 * The row shows the count, the player reward for reaching it, and a cell whose content depends on
 * three things: whether the guild reached the count today, whether the user checked in, and
 * whether that reward was already collected. Claim buttons hand off to NotCheckedInListener or
 * CheckInRewardListener, which reach the owning screen through this row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.GearStateCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class CheckInDayRow extends ClickablePanel {
   /**
    * Package-visible so CheckInRewardListener can reach the screen through its row to refresh it.
    */
   final GuildCheckInScreen screen;

   public CheckInDayRow(GuildCheckInScreen screen, AtlasSkin skin, int checkInRequired, int rowIndex) {
      super(skin, rowIndex, false);
      this.screen = screen;
      Table amountTable = new Table();
      amountTable.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)checkInRequired), 20));
      amountTable.row();
      amountTable.add(WidgetFactory.contentLabelSized(UiResources.CHECKINS_LABEL, 16));
      // A requirement above the guild's member count cannot be met by today's check-ins, so such a
      // row says it is locked instead of leaving the cell empty.
      boolean locked = checkInRequired > SupportUtils.game.getGuild().getMemberCount();
      // True while today's guild total is still below this row's requirement, e.g. 12 check-ins
      // against a row of 15.
      boolean notCheckedIn = screen.checkinData.totalCheckinsToday < checkInRequired;
      Table rewardTable = new Table();
      rewardTable.add(WidgetFactory.contentLabelSized(UiResources.REWARD_LABEL, 14)).padRight(UiIconPaths.scaleDp(20.0F));
      RewardDrop reward = GuildCheckinStats.getReward(checkInRequired, SupportUtils.game.getGuild());
      // The reward widget is picked in order: an item unless the item kind is BY_MESSAGE, else a
      // resource unless DEFAULT, else an ember shard unless DEFAULT; if all three are unset the
      // reward cell stays empty.
      if (reward.itemType != LootItemKind.BY_MESSAGE) {
         rewardTable.add(new ItemSlot2(skin, reward.itemType, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
      } else if (reward.resourceType != ResourceType.DEFAULT) {
         rewardTable.add(new ItemCard(skin, reward.resourceType, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
      } else if (reward.emberShardData.type != EmberShardType.DEFAULT) {
         rewardTable.add(new GearStateCard(skin, reward.emberShardData, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
      }

      rewardTable.add().expandX();
      Table buttonTable = new Table();
      // Once the total meets the requirement, the cell takes one of three forms. It shows a gray
      // Claim that only shows an error if the user has not checked in today, a green Claim if this
      // milestone is not yet in the user's claimed set, and otherwise a checkmark.
      if (!notCheckedIn) {
         if (!SupportUtils.hasClaimedGuildCheckin(SupportUtils.game.getUser(), com.prirevik.voxelgo.util.TimeUtil.serverNow())) {
            Button button = WidgetFactory.pillButtonStyled(skin, UiResources.CLAIM, StandardButtonStyle.GRAY);
            button.addListener(new NotCheckedInListener(this, screen));
            buttonTable.add(button);
         } else if (!SupportUtils.game.getUser().getClaimedCheckinRewards().contains(checkInRequired)) {
            Button button = WidgetFactory.pillButtonStyled(skin, UiResources.CLAIM, StandardButtonStyle.GREEN);
            button.addListener(new CheckInRewardListener(this, screen, checkInRequired, skin));
            buttonTable.add(button);
         } else {
            buttonTable.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiIconPaths.scaleDp(35.0F)).expand();
         }
      } else if (locked) {
         buttonTable.add(WidgetFactory.contentLabelAligned(UiResources.CHECKIN_REWARD_LOCKED, 14, 1)).expandX().fillX();
      }

      Table fullTable = new Table();
      fullTable.pad(UiIconPaths.scaleDp(5.0F));
      fullTable.add(amountTable).padRight(UiIconPaths.scaleDp(10.0F));
      fullTable.add(rewardTable).expandX().fillX();
      // The fixed width keeps the button column aligned across all rows.
      fullTable.add(buttonTable).width(UiIconPaths.scaleDp(100.0F));
      this.add(fullTable);
   }
}
