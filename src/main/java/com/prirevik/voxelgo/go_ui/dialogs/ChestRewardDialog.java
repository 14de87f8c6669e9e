/*
 * Builds a dialog that lists a chest's reward odds as label and percentage rows. The constructor
 * replaces the top table's contents with a heading and then a two-column table. That table is
 * filled tier by tier from white to red and then with four bonus rows, and every chance is read
 * from ChestStats for the stored chest type. Rows whose chance is zero or less are left out, so
 * only rewards the chest can yield appear. Gold chests also get three note paragraphs below the
 * table.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.chest.ChestBonusType;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/**
 * Shows a dialog listing the chances of each kind of reward from a chest.
 */
public final class ChestRewardDialog extends BaseDialog {
   private boolean flagUnused = false;
   /**
    * Chest kind passed to every ChestStats lookup and compared against GOLD to decide whether the
    * extra notes appear.
    */
   private RewardSource rewardType;
   /**
    * Stored alongside the chest type; in this class it only feeds the title built in the
    * constructor.
    */
   private EventBonusManager chestStats;

   public ChestRewardDialog(RewardSource chestType, EventBonusManager chestStats) {
      super(DisplayStringUtil.rewardLabel(chestType, chestStats));
      this.rewardType = chestType;
      this.chestStats = chestStats;
      // Clears whatever the base dialog placed in the top table so the odds heading becomes the
      // first row.
      this.topTable.clearChildren();
      this.topTable.add(WidgetFactory.headingLabel(UiResources.chestOddsHeading)).left().top().expandX();
      this.topTable.row();
      Table infoTable = new Table();
      infoTable.defaults().space(UiIconPaths.scaleDp(5.0F)).left();
      GuildWrapper guild = SupportUtils.game.getGuild();
      // The tier calls run in ascending order, which fixes the row order from white to red; the
      // player's guild is passed through to each perk chance lookup.
      this.addColorRewards(infoTable, RarityTier.WHITE, guild);
      this.addColorRewards(infoTable, RarityTier.GREEN, guild);
      this.addColorRewards(infoTable, RarityTier.BLUE, guild);
      this.addColorRewards(infoTable, RarityTier.PURPLE, guild);
      this.addColorRewards(infoTable, RarityTier.ORANGE, guild);
      this.addColorRewards(infoTable, RarityTier.RED, guild);
      // Bonus rows follow the tier rows and are also dropped when their chance is zero.
      addPercentRow(infoTable, UiResources.bonusItemLabel + ":", ChestStats.getBonusChance(this.rewardType, ChestBonusType.BONUS_ITEM));
      addPercentRow(infoTable, UiResources.bonusCurrencyLabel + ":", ChestStats.getBonusChance(this.rewardType, ChestBonusType.BONUS_CURRENCY));
      addPercentRow(infoTable, UiResources.bonusMaterialLabel + ":", ChestStats.getBonusChance(this.rewardType, ChestBonusType.BONUS_MATERIAL));
      addPercentRow(infoTable, DisplayStringUtil.resourceName(ResourceType.HERO_XP) + ":", ChestStats.getBonusChance(this.rewardType, ChestBonusType.HERO_XP));
      this.topTable.add(infoTable);
      this.topTable.row();
      // Only gold chests show the three notes, each limited to 85 percent of the width and spaced
      // below the table.
      if (this.rewardType == RewardSource.GOLD) {
         this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.goldChestNote, 14, 8)).width(UiIconPaths.widthPercent(85.0F)).padTop(UiIconPaths.scaleDp(20.0F));
         this.topTable.row();
         this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.goldChestDetail, 14, 8)).width(UiIconPaths.widthPercent(85.0F)).padTop(UiIconPaths.scaleDp(10.0F));
         this.topTable.row();
         this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.goldChestTip, 14, 8)).width(UiIconPaths.widthPercent(85.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      }
   }

   /**
    * Adds one label and percentage row. The chance is printed as given with one decimal and is not
    * scaled, so 12.34 shows as 12.3%. String.format uses the default locale, so the decimal mark
    * can differ between devices. Zero or negative chances add nothing.
    */
   private static void addPercentRow(Table infoTable, CharSequence label, float chance) {
      if (chance <= 0.0F) {
         return;
      }
      infoTable.add(WidgetFactory.contentLabelSized(label, 12));
      CharSequence percent = String.format("%1$.1f%%", Float.valueOf(chance));
      infoTable.add(WidgetFactory.contentLabelSized(percent, 12));
      infoTable.row();
   }

   /**
    * Adds up to two rows for one tier. Reel and shard chances are summed under the shard category
    * name, so reel 2.0 and shard 3.5 give a single row of 5.5%. Gear gets its own row, and either
    * row is skipped when its chance is zero.
    */
   private void addColorRewards(Table infoTable, RarityTier color, Guild guild) {
      float reelChance = ChestStats.getPerkChestChance(this.rewardType, ItemCategory.REEL, color, guild);
      float shardChance = ChestStats.getPerkChestChance(this.rewardType, ItemCategory.SHARD, color, guild);
      addPercentRow(infoTable, getColorName(color) + " - " + DisplayStringUtil.itemCategoryName(ItemCategory.SHARD), reelChance + shardChance);
      float gearChance = ChestStats.getPerkChestChance(this.rewardType, ItemCategory.GEAR, color, guild);
      addPercentRow(infoTable, getColorName(color) + " - " + DisplayStringUtil.itemCategoryName(ItemCategory.GEAR), gearChance);
   }

   private static CharSequence getColorName(RarityTier color) {
      // Tiers map through UnitStats.getCappedRarity first, and every sub-tier of a colour shares
      // that colour's name.
      switch(UnitStats.getCappedRarity(color)) {
         case WHITE:
            return UiResources.colorWhite;
         case BLUE:
         case BLUE_1:
         case BLUE_2:
            return UiResources.colorBlue;
         case GREEN:
         case GREEN_1:
            return UiResources.colorGreen;
         case PURPLE:
         case PURPLE_1:
         case PURPLE_2:
         case PURPLE_3:
         case PURPLE_4:
            return UiResources.colorPurple;
         case ORANGE:
         case ORANGE_1:
         case ORANGE_2:
         case ORANGE_3:
         case ORANGE_4:
         case ORANGE_5:
         case ORANGE_6:
         case ORANGE_7:
         case ORANGE_8:
            return UiResources.colorOrange;
         case RED:
         case RED_1:
         case RED_2:
         case RED_3:
         case RED_4:
         case RED_5:
         case RED_6:
         case RED_7:
         case RED_8:
         case RED_9:
         case RED_10:
         case RED_11:
         case RED_12:
         case RED_13:
         case RED_14:
            return UiResources.colorRed;
         default:
            return "";
      }
   }
}
