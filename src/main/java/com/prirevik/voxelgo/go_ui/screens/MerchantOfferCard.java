/*
 * Builds one merchant offer tile from layered widgets: a sunken panel under a row holding the item
 * or resource icon and an info column with name, category, using units and price. The price comes
 * from MerchantManager.getRefreshCost for the screen's shop. When it differs from the offer's own
 * count, that original count is shown on a row above it, and prices the user cannot afford are
 * colored bold_red. Featured offers get a highlight border and label, and locked or owned offers
 * get a dark translucent overlay with a status label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class MerchantOfferCard extends Stack {
   private MerchantScreen screen;
   /**
    * Read by PurchaseDialogClickListener to open the buy dialog for this offer.
    */
   CurrencyStack item;

   /**
    * units holds Pair entries whose first element is a UnitType. An empty list hides the usage
    * rows and the red icon on item slots.
    */
   public MerchantOfferCard(MerchantScreen screen, AtlasSkin skin, CurrencyStack offer, List units) {
      this.screen = screen;
      this.item = offer;
      this.setTouchable(Touchable.enabled);
      int originalPrice = offer.getCount();
      int price = MerchantManager.getRefreshCost(screen.shopType, offer, screen.costCalculator);
      boolean affordable;
      // Compares the user's balance in the offer's currency with the adjusted price, both widened
      // to long. An equal amount counts as affordable.
      if ((long)app.SupportUtils.game.getUser().getResourceAmount(offer.getCategory()) >= (long)price) {
         affordable = true;
      } else {
         affordable = false;
      }

      Stack oldPriceStack = new Stack();
      // Starts as bold_red and switches to white only when affordable; the old price label follows
      // the same rule.
      String priceColor = "bold_red";
      // The old price stack stays an empty Stack unless the price changed, and it is only added to
      // the table in that case.
      if (originalPrice != price) {
         Label oldPriceLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long)originalPrice), 14, affordable ? "white" : "bold_red");
         oldPriceStack = WidgetFactory.underlinedLabel(skin, oldPriceLabel);
      }

      if (affordable) {
         priceColor = "white";
      }

      Label priceLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long)price), 14, priceColor);
      Table priceTable = new Table();
      // With a changed price the table gets two rows, each a currency icon plus a label, with the
      // original on top and the current price below. Icons are sized to 1.5 times the current
      // label's height.
      if (originalPrice != price) {
         priceTable.add(
               new Image(
                  skin.getDrawable(UiIconPaths.getCurrencyIcon(offer.getCategory()))
               )
            )
            .size(priceLabel.getPrefHeight() * 1.5F);
         priceTable.add(oldPriceStack);
         priceTable.row();
      }

      priceTable.add(
            new Image(
               skin.getDrawable(UiIconPaths.getCurrencyIcon(offer.getCategory()))
            )
         )
         .size(priceLabel.getPrefHeight() * 1.5F);
      priceTable.add(priceLabel);
      Label nameLabel;
      if (AdNetwork.isResource(offer.getItem())) {
         nameLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.resourceName(offer.getItem().resourceType), 16);
      } else {
         nameLabel = WidgetFactory.headingLabelSized(DisplayStringUtil.itemName(offer.getItem().itemType), 16);
      }

      nameLabel.setWrap(true);
      // Looked up from itemType even for resources, but only used on the non-resource branch.
      ItemCategory category = ItemStats.getCategory(offer.getItem().itemType);
      DistanceFieldLabel categoryLabel;
      if (AdNetwork.isResource(offer.getItem())) {
         categoryLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.itemCategoryName(ItemCategory.RESOURCE), 14);
      } else {
         categoryLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.itemCategoryName(category), 14);
      }

      Table infoTable = new Table();
      Table detailsTable = new Table();
      detailsTable.add(categoryLabel).left();
      if (!units.isEmpty()) {
         byte showSingleUnit;
         if (units.size() == 1) {
            showSingleUnit = 1;
         } else {
            countUnitTypes: {
               ArrayList unitTypes = new ArrayList();

               // Collapses duplicate unit types with indexOf. Example: pairs for types A, A, B
               // give two distinct types and a count label of 2, while pairs for A, A fall to the
               // single-unit label for A.
               for(int i = 0; i < units.size(); ++i) {
                  if (unitTypes.indexOf(((UnitType)((Pair)units.get(i)).getFirst())) < 0) {
                     unitTypes.add(((UnitType)((Pair)units.get(i)).getFirst()));
                  }
               }

               if (unitTypes.size() == 1) {
                  showSingleUnit = 1;
                  break countUnitTypes;
               }

               DistanceFieldLabel countLabel = WidgetFactory.contentLabelColored(UiResources.usedByUnitsCount.format(unitTypes.size()), 14, "bright_blue");
               detailsTable.row();
               detailsTable.add(countLabel).padLeft(UiIconPaths.scaleDp(5.0F)).left();
               showSingleUnit = 0;
            }
         }

         // Covers both a one-entry list and a list whose entries all share one type, so
         // units.get(0) gives that type.
         if (showSingleUnit != 0) {
            UnitType unitType = ((UnitType)((Pair)units.get(0)).getFirst());
            DistanceFieldLabel unitLabel = WidgetFactory.contentLabelColored(UiResources.usedByUnit.format(DisplayStringUtil.unitName(unitType)), 14, "bright_blue");
            detailsTable.row();
            detailsTable.add(unitLabel).padLeft(UiIconPaths.scaleDp(5.0F)).left();
         }
      }

      infoTable.add(nameLabel).left().expandX().fillX();
      infoTable.row();
      infoTable.add(detailsTable).left().padBottom(UiIconPaths.scaleDp(5.0F));
      infoTable.row();
      infoTable.add(priceTable).left();
      Stack iconStack = new Stack();
      // Items show an ItemSlot2 and resources an ItemCard. An offer that is neither leaves the
      // icon stack empty.
      if (AdNetwork.isItem(offer.getItem())) {
         ItemSlot2 itemSlot = new ItemSlot2(skin, offer.getItem().itemType, offer.getItem().quantity);
         itemSlot.setRedIconVisible(!units.isEmpty());
         iconStack.add(itemSlot);
      } else if (AdNetwork.isResource(offer.getItem())) {
         iconStack.add(new ItemCard(skin, offer.getItem().resourceType, offer.getItem().quantity));
      }

      Table contentTable = new Table();
      contentTable.defaults().space(UiIconPaths.scaleDp(5.0F));
      contentTable.pad(UiIconPaths.scaleDp(5.0F));
      contentTable.add(iconStack).size(UiIconPaths.scaleDp(55.0F)).padLeft(UiIconPaths.scaleDp(2.0F));
      contentTable.add(infoTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(6.0F));
      // Stack children draw in add order, so the panel sits behind the content and later overlays
      // sit on top.
      this.add(WidgetFactory.sunkenPanel(skin));
      this.add(contentTable);
      if (offer.isVisible() && !offer.isLocked() && !screen.hasOwnedItem(screen.player, offer)) {
         Table featuredTable = new Table();
         featuredTable.add(WidgetFactory.headingLabelSized(UiResources.featured, 14))
            .padLeft(UiIconPaths.scaleDp(5.0F))
            .padTop(UiIconPaths.scaleDp(-8.0F))
            .expand()
            .top()
            .left();
         this.add(WidgetFactory.highlightBorder(skin));
         this.add(featuredTable);
      }

      // Locked is checked before owned, so an offer that is both shows only the locked label over
      // the 75% alpha dark gray square.
      if (offer.isLocked()) {
         this.add(WidgetFactory.whiteSquareRgba(skin, 0.15F, 0.15F, 0.15F, 0.75F));
         Container lockedContainer = new Container(WidgetFactory.headingLabelSized(UiResources.locked, 14));
         this.add(lockedContainer);
      } else if (screen.hasOwnedItem(screen.player, offer)) {
         this.add(WidgetFactory.whiteSquareRgba(skin, 0.15F, 0.15F, 0.15F, 0.75F));
         Container ownedContainer = new Container(WidgetFactory.headingLabelSized(UiResources.owned, 14));
         this.add(ownedContainer);
      }
   }
}
