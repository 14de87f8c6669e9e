/*
 * Builds the card for one reward drop. The constructor makes an item icon padded to fit a slot,
 * plus a detail table with the item name, required level and stats, shard progress for unit items,
 * or a resource name. rebuild then replaces the layout with the icon alone at full slot size, adds
 * an optional badge on top, and enables the tooltip and touch. MegaRaidResultsScreen calls rebuild
 * when a card leaves the chest or is placed directly.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Map;

public final class RewardItemCard extends Table {

    private boolean showBadge;
    private ItemIcon2 itemIcon;
    
    private AtlasSkin context;
    
    private Table detailTable;

   public RewardItemCard(AtlasSkin context, RewardDrop drop, boolean showBadge) {
      this.context = context;
      this.showBadge = showBadge;
      detailTable = new Table();
      itemIcon = new ItemIcon2(context, drop, false);
      // A drop with an item gets its name and details. A drop with no item but a resource type
      // gets only the resource name. Any other drop leaves the detail table empty.
      if(drop.itemType != LootItemKind.NO_ITEM) {
         int requiredLevel = (int)ItemStats.getStat(drop.itemType, ItemStat.REQUIRED_LEVEL);
         UnitType unitType = ItemStats.getUnitForItem(drop.itemType);
         detailTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(drop.itemType), 16));
         detailTable.row();
         // Items with no unit list their level and stats; items tied to a unit show shard progress
         // toward that unit.
         if(unitType == UnitType.DEFAULT) {
            detailTable.add(WidgetFactory.contentLabelSized(UiResources.REQUIRED_LEVEL_FORMAT.format(requiredLevel), 12))
            .left()
            .padLeft(UiIconPaths.scaleDp(5.0F));

            for(Map.Entry statEntry : ItemStats.getStatEntries(drop.itemType)) {
               // Only stats whose isWhole() is false are listed, truncated by intValue, e.g. 12.7
               // shows as 12.
               if(!((ItemStat)statEntry.getKey()).isWhole()) {
                  detailTable.row();
                  detailTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.statName((ItemStat)statEntry.getKey()) + ": " + ((Float)statEntry.getValue()).intValue(), 12))
                     .left()
                     .padLeft(UiIconPaths.scaleDp(5.0F));
               }
            }
         } else {
            UnitData unit = SupportUtils.game.getUser().getUnitData(unitType);
            // Five or more stars shows a full bar and the max-stars text instead of a count.
            boolean maxStars = unit != null && unit.getStars() >= 5;
            int shardsNeeded;
            // An owned unit needs its next star's cost; an unowned one needs the unit's total hero
            // stone amount.
            if(unit != null) {
               shardsNeeded = UnitStats.getNextStoneCost(unit.getStars());
            } else {
               shardsNeeded = UnitStats.getHeroStoneTotal(unitType);
            }

            int shardCount = SupportUtils.game.getUser().getItemCount(drop.itemType);
            DualBarWidget progressBar = WidgetFactory.progressBar(context, "evolve_bar");
            // Owned over needed, e.g. 30 of 60 fills half.
            progressBar.setProgressInstant(maxStars ? 1.0F : (float)shardCount / (float)shardsNeeded);
            Stack progressStack = new Stack();
            Image shardIcon = new Image(context.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
            Table barTable = new Table();
            // The icon is 1.4 bar heights and its -0.7 pad tucks the bar under half of it, e.g.
            // bar 20 gives icon 28 overlapping 14. toFront draws it over.
            barTable.add(shardIcon).size(progressBar.getPrefHeight() * 1.4F).padRight(progressBar.getPrefHeight() * -0.7F);
            barTable.add(progressBar).expandX().fillX();
            shardIcon.toFront();
            progressStack.add(barTable);
            progressStack.add(new Container(WidgetFactory.headingLabelSized(maxStars?UiResources.MAX_STARS_REACHED:UiResources.SHARD_PROGRESS_FORMAT.format(UiIconPaths.formatCompact((long)shardCount), UiIconPaths.formatCompact((long)shardsNeeded), "white"), 14)));
            // Hero drops show a label in place of the progress bar.
            if(!drop.wasHeroDrop) {
               detailTable.add(progressStack).width(UiIconPaths.scaleDp(150.0F));
            } else {
               detailTable.add(WidgetFactory.buttonLabelColored(UiResources.HERO_DROP, 14, "white"));
            }
         }

         detailTable.row();
         detailTable.add().expand();
      } else if(drop.resourceType != ResourceType.DEFAULT) {
         detailTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.resourceName(drop.resourceType), 18))
            .expand()
            .left();
      }

      Table iconTable = new Table();
      // Touch stays off until rebuild turns it on.
      itemIcon.setTouchable(Touchable.disabled);
      if(this.showBadge) {
         iconTable.add(WidgetFactory.buttonLabelColored(UiResources.REWARD_BADGE, 14, "white"));
         iconTable.row();
      }

      // Icon size plus 5dp on each side equals slotSize.
      iconTable.add(this.itemIcon)
         .padRight(UiIconPaths.scaleDp(5.0F))
         .size(MegaRaidResultsScreen.slotSize - UiIconPaths.scaleDp(10.0F))
         .padLeft(UiIconPaths.scaleDp(5.0F))
         .padTop(UiIconPaths.scaleDp(5.0F))
         .padBottom(UiIconPaths.scaleDp(5.0F));
      Stack iconStack = new Stack();
      iconStack.add(iconTable);
      ((Table)this).add(iconStack).expandX();
   }

   public final void rebuild() {
      // Clears the constructor's layout and cell defaults, so the compact layout starts fresh.
      this.clearChildren();
      this.defaults().reset();
      Stack iconStack = new Stack();
      iconStack.add(this.itemIcon);
      // The badge label is built either way but only added when showBadge is set, and it sits at
      // the icon's top.
      DistanceFieldLabel badgeLabel = WidgetFactory.headingLabelSized(UiResources.REWARD_BADGE, 12);
      if(this.showBadge) {
         iconStack.add(new Container(badgeLabel).top());
      }

      ((Table)this).add(iconStack).expandX().center().size(MegaRaidResultsScreen.slotSize);
      this.itemIcon.enableTooltip(true);
      this.itemIcon.setTouchable(Touchable.enabled);
   }
}
