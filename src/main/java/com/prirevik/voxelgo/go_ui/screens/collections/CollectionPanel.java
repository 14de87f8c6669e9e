/*
 * Builds the panel for one collection, selected by collectionIndex, entirely inside the
 * constructor. The left side lists the required heroes and then the reward items as
 * CollectionItemView cells, greyed out when not yet met, or as coming-soon badges for content not
 * yet available. Above them sit the title, a progress label and red notes for unmet chapter or
 * rarity requirements. The right side shows the rewards when the quest is met, the collection
 * badge and any point value. The player is read once from SupportUtils.game when the panel is
 * created, and the tutorial flag tags widgets with tutorial target names.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CollectionBadge;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;

public final class CollectionPanel extends Stack {
   private AtlasSkin context;
   /**
    * Read once at construction; a later change of user is not seen by this panel.
    */
   private Player inventory = SupportUtils.game.getUser();
   /**
    * Both lists are refilled from QuestManager by buildContent.
    */
   private List<LootItemKind> itemTypes = new ArrayList<>(5);
   private List<UnitType> cosmeticTypes = new ArrayList<>(5);
   /**
    * Key for every quest, stats and cosmetics lookup below.
    */
   private int collectionIndex;
   private boolean tutorial = false;

   public CollectionPanel(AtlasSkin context, int collectionIndex, boolean buttonTutorial) {
      this.context = context;
      this.collectionIndex = collectionIndex;
      this.tutorial = buttonTutorial;
      this.buildContent();
   }

   private void buildContent() {
      // Cleared before filling so a second build would not double the entries.
      this.cosmeticTypes.clear();
      this.cosmeticTypes.addAll(QuestManager.getRequiredHeroes(this.collectionIndex));
      this.itemTypes.clear();
      this.itemTypes.addAll(QuestManager.getRewardItems(this.collectionIndex));
      Table panel = new Table();
      Table itemArea = new Table();
      if (this.tutorial) {
         itemArea.setTutorialName(TutorialTarget.COSMETIC_REQ_TABLE.name());
      }

      // Cells are 13% of the width; padding is a scaled zero, so the pads add nothing at present.
      float size = UiIconPaths.widthPercent(13.0F);
      float space = UiIconPaths.scaleDp(5.0F);
      float padding = UiIconPaths.scaleDp(0.0F);
      // Set when any cell becomes a coming-soon badge; the title then shows COMING_SOON instead of
      // the quest title.
      boolean missingComingSoons = false;

      for(UnitType type : this.cosmeticTypes) {
         if (ContentHelper.getContentStats().isHeroAvailable(type)) {
            // The same minimum applies to every hero in this collection, defaulting to 1 when the
            // quest data has none.
            int stars = QuestStats.getIntData(this.collectionIndex, "minStars", 1);
            CollectionItemView view = new CollectionItemView(this.context, type, stars);
            // Locked when the hero is not owned or is below the minimum, e.g. a 2-star hero
            // against minStars 3.
            if (this.inventory.getHero(type) == null || this.inventory.getHero(type).getStars() < stars) {
               view.setLocked();
            }

            itemArea.add(view).size(size).space(space).padLeft(padding).padRight(padding);
         } else {
            missingComingSoons = true;
            itemArea.add(createComingSoonBadge(this.context)).size(size).space(space).padLeft(padding).padRight(padding);
         }
      }

      for(LootItemKind type : this.itemTypes) {
         // Items whose content is not released yet are shown as "coming soon"
         boolean missingComingSoon = false;
         // PLACEHOLDER is always a badge; a hero skin needs its hero available; a stamp needs that
         // only when tied to a hero other than DEFAULT; other categories always show.
         if (type != LootItemKind.PLACEHOLDER) {
            if (ItemStats.getCategory(type) == ItemCategory.HERO_SKIN) {
               if (!ContentHelper.getContentStats().isHeroAvailable(ItemStats.getUnitForItem(type))) {
                  missingComingSoon = true;
               }
            } else if (ItemStats.getCategory(type) == ItemCategory.STAMP) {
               UnitType t = ItemStats.getUnitForItem(type);
               if (t != UnitType.DEFAULT && !ContentHelper.getContentStats().isHeroAvailable(t)) {
                  missingComingSoon = true;
               }
            }
         } else {
            missingComingSoon = true;
         }

         if (missingComingSoon) {
            missingComingSoons = true;
            itemArea.add(createComingSoonBadge(this.context)).size(size).space(space);
         } else {
            CollectionItemView itemView = new CollectionItemView(this.context, type);
            // Locked when the player holds none.
            if (this.inventory.getItemCount(type) <= 0) {
               itemView.setLocked();
            }

            itemArea.add(itemView).size(size).space(space).padLeft(padding).padRight(padding);
         }
      }

      // A trailing expanding cell takes the spare width so the cells stay packed to the left.
      Cell<?> c = itemArea.add();
      c.expandX();
      // maxItems counts every listed hero and item, badges included; e.g. 2 heroes and 3 items
      // give 5.
      int numItems = QuestManager.countCollectionProgress(this.inventory, this.collectionIndex);
      int maxItems = this.itemTypes.size() + this.cosmeticTypes.size();
      String profileCol = "gray";
      // Colour pairs: 0 of 5 gives gray/gray, 3 of 5 gives soft_blue/white, 5 of 5 gives
      // green/green. With an empty collection, 0 equals 0, so both are green.
      if (numItems == maxItems) {
         profileCol = "green";
      } else if (numItems != 0) {
         profileCol = "soft_blue";
      }

      String barCol = "gray";
      if (numItems == maxItems) {
         barCol = "green";
      } else if (numItems != 0) {
         barCol = "white";
      }

      // The progress text takes the two counts plus both colour names.
      DistanceFieldLabel prog = WidgetFactory.headingLabelSized(UiResources.COLLECTION_PROGRESS.format(UiIconPaths.formatCompact((long)numItems), UiIconPaths.formatCompact((long)maxItems), profileCol, barCol), 14);
      Table labelArea = new Table();
      DistanceFieldLabel title = WidgetFactory.headingLabelSized(
         missingComingSoons ? UiResources.COMING_SOON : QuestManager.getQuestTitle(this.collectionIndex), 10
      );
      labelArea.add(title);
      labelArea.add(prog).space(UiIconPaths.scaleDp(5.0F));
      // Chapter and rarity this collection requires; each unmet one gets a red line above the
      // items.
      int requiredChapter = QuestManager.getChapterNumber(this.collectionIndex);
      RarityTier requiredRarity = QuestManager.getServerRarity(this.collectionIndex);
      panel.padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      panel.add(labelArea).expandX().left();
      panel.row();
      // Shown only for a positive chapter beyond the highest released one, e.g. chapter 7 when
      // content stops at 5.
      if (requiredChapter > 0 && requiredChapter > ContentHelper.getContentStats().getMaxChapter()) {
         Label chapterRequirement = WidgetFactory.headingLabelColoredAligned(UiResources.CHAPTER_REQUIRED.format(Integer.valueOf(requiredChapter)), 14, "red", 8);
         panel.add(chapterRequirement).expandX().fillX();
         panel.row();
      }

      // Shown when the highest released rarity compares below the required one.
      if (ContentHelper.getContentStats().getMaxRarity().compareTo(requiredRarity) < 0) {
         Label rarityRequirement = WidgetFactory.headingLabelColoredAligned(UiResources.RARITY_REQUIRED.format(requiredRarity), 14, "red", 8);
         panel.add(rarityRequirement).expandX().fillX();
         panel.row();
      }

      panel.add(itemArea).expand().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      int pointValue = CosmeticsStats.getCollectionPointValue(this.collectionIndex);
      Table rewardArea = new Table();
      rewardArea.pad(UiIconPaths.scaleDp(2.0F));
      DistanceFieldLabel rewardTitle = WidgetFactory.headingLabelSized(UiResources.REWARDS_TITLE, 14);
      rewardArea.add(rewardTitle).expandX().left().colspan(5);
      rewardArea.row();
      // Reward icons appear only while the quest is met and hasProgress is false for this player;
      // otherwise only the title, badge and points show.
      if (QuestManager.isQuestMet(this.collectionIndex, this.inventory) && !QuestManager.hasProgress(this.inventory, this.collectionIndex)) {
         Table rewardIcons = new Table();

         for(RewardDrop drop : CosmeticSets.getQuestRewards(this.collectionIndex, this.inventory, SupportUtils.game.getGuild())) {
            UnitType t = ItemStats.getUnitForItem(drop.itemType);
            // Same rule as the item loop: placeholders and items for unavailable heroes show as
            // badges, and items tied to no hero always show.
            if (drop.itemType != LootItemKind.PLACEHOLDER && (t == UnitType.DEFAULT || t != UnitType.DEFAULT && ContentHelper.getContentStats().isHeroAvailable(t))) {
               ItemIcon2 r = new ItemIcon2(this.context, drop, false);
               r.enableTooltip(true);
               rewardIcons.add(r).size(UiIconPaths.widthPercent(10.0F)).left();
            } else {
               // Badges here are a fixed 30dp rather than the 10% width the icons get.
               rewardIcons.add(createComingSoonBadge(this.context)).size(UiIconPaths.scaleDp(30.0F)).left();
            }
         }

         rewardArea.add(rewardIcons);
      }

      CollectionBadge badge = new CollectionBadge(this.context, this.collectionIndex, this.tutorial, true);
      if (this.tutorial) {
         badge.setTutorialName(TutorialTarget.COSMETIC_COLLECTION_ICON.name());
      }

      rewardArea.row();
      rewardArea.add(badge).size(UiIconPaths.widthPercent(17.0F)).expand();
      rewardArea.row();
      // The points label appears only for a positive value.
      if (pointValue > 0) {
         Label pointLabel = WidgetFactory.contentLabelColored(
            UiResources.COSMETIC_POINTS.format(UiIconPaths.formatCompact((long)pointValue)), 12, "green"
         );
         if (this.tutorial) {
            pointLabel.setTutorialName(TutorialTarget.COSMETIC_POINTS.name());
         }

         rewardArea.add(pointLabel);
         rewardArea.row();
      }

      // An empty expanding cell soaks up spare height so the entries above stay at the top.
      rewardArea.add().expand();
      Table content = new Table();
      // Three columns: the item panel takes the spare space, then a vertical divider, then a 75dp
      // reward column.
      content.add(panel).expand().fill().padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      content.add(new Image(this.context.getDrawable("common/common/divider_vert")))
         .expandY()
         .fillY()
         .padTop(UiIconPaths.scaleDp(8.0F))
         .padBottom(UiIconPaths.scaleDp(8.0F))
         .padRight(UiIconPaths.scaleDp(5.0F));
      content.add(rewardArea).expandY().fillY().width(UiIconPaths.scaleDp(75.0F)).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      Stack stack = new Stack();
      // The stack draws the silver border image behind the content.
      stack.add(new Image(this.context.getDrawable("external_collections/external_collections/CollectablesBorderSilver")));
      stack.add(content);
      Table stroke = new Table();
      Cell<?> cx = stroke.add(stack);
      // A left pad of 20dp offsets the framed content from the panel's edge.
      cx.padLeft(UiIconPaths.scaleDp(20.0F));
      cx.expand().fill();
      this.add(stroke);
   }

   /**
    * Shared by both loops and the reward row: the coming-soon image with the heading label laid
    * over it, stretched to its width.
    */
   public static Stack createComingSoonBadge(AtlasSkin skin) {
      Table labelCot = new Table();
      Label labelCo = WidgetFactory.headingLabelAligned(UiResources.COMING_SOON, 10, 1);
      labelCot.add(labelCo).expandX().fillX();
      Stack out = new Stack();
      out.add(new Image(skin.getDrawable("external_collections/external_collections/ComingSoon")));
      out.add(labelCot);
      return out;
   }
}
