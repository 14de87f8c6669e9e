/*
 * Builds a purchase card for a daily or a mega diamond deal. The calendar icon sits on the left.
 * The right side holds the title, the total diamonds, an optional bonus and VIP-ticket breakdown
 * and an info button, plus a buy button only while the pass is reported as expiring. Ownership and
 * the remaining-days count both come from one account flag chosen by mega. The total comes from a
 * quest's paid-diamond reward, while the base, bonus and ticket figures come from the store
 * product. The info and buy listeners read mega and product back from the card.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.SpecialOffer;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

public final class DiamondDealCard extends ClickablePanel {
   /**
    * Package-visible so the listeners can read it; it selects the flag, quest, title and help
    * feature.
    */
   boolean mega;
   private AtlasSkin skin;
   IapProduct product;

   public DiamondDealCard(AtlasSkin skin, IapProduct product, int index, boolean mega) {
      super(skin, index, false);
      this.mega = mega;
      this.skin = skin;
      this.product = product;
      PlayerData playerData = SupportUtils.game.getUser();
      boolean expiring;
      // The buy button further down is added only when the matching pass is expiring.
      if(mega) {
         expiring = SpecialOffer.isMegaDiamondPassExpiring(playerData);
      } else {
         expiring = SpecialOffer.isDiamondPassExpiring(playerData);
      }

      boolean owned;
      // A nonzero value in the flag counts as owned; the same value is read again below as days.
      if(playerData.getAccountFlagValue(this.getDiamondFlag()) != 0) {
         owned = true;
      } else {
         owned = false;
      }

      Stack stack = new Stack();
      Image calendarImage = new Image(this.skin.getDrawable("common/common/icon_calendar"), Scaling.fit);
      Image checkImage = new Image(this.skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
      Table calendarTable = WidgetFactory.padded(calendarImage, PurchasingScreen.ROW_HEIGHT * 0.1F);
      Table checkTable = WidgetFactory.padded(checkImage, PurchasingScreen.ROW_HEIGHT * 0.3F);
      int days = SupportUtils.game.getUser().getAccountFlagValue(this.getDiamondFlag());
      // The mega deal reads quest 43's rewards and the normal deal reads quest 1's.
      int questId;
      if(this.mega) {
         questId = 43;
      } else {
         questId = 1;
      }

      int vipTickets = this.product.baseVipTickets;
      int baseDiamonds = this.product.baseDiamonds;
      int bonusDiamonds = this.product.bonusDiamonds;
      // used when the quest rewards contain no paid diamonds
      int totalDiamonds = 120;

      // If several paid-diamond drops appear, the last one wins; if there are none, 120 stays.
      for(RewardDrop drop : QuestStats.getRewards(questId, SupportUtils.game.getUser(), SupportUtils.game.getGuild())) {
         if(drop.resourceType == ResourceType.PAID_DIAMONDS) {
            totalDiamonds = drop.quantity;
         }
      }

      Actor banner = WidgetFactory.saleBanner(this.skin, (CharSequence)UiResources.ownedCountFormat.format(Integer.valueOf(days)));
      Table bannerTable = new Table();
      bannerTable.add(banner).expand().fillX().bottom().padLeft(UiIconPaths.scaleDp(5.0F))
            .padRight(UiIconPaths.scaleDp(5.0F)).padBottom(PurchasingScreen.ROW_HEIGHT * 0.1F);
      stack.add(calendarTable);
      // The checkmark and the owned-days banner go over the calendar icon only for owners; others
      // see the bare icon.
      if(owned) {
         stack.add(checkTable);
         stack.add(bannerTable);
      }

      DistanceFieldLabel titleLabel = WidgetFactory.headingLabelWrapped(this.mega?UiResources.megaDealTitle:UiResources.dealTitle, 8);
      Label totalLabel = WidgetFactory.buttonLabelColored(UiResources.totalDiamondsFormat.format(UiIconPaths.formatCompact((long)totalDiamonds)), 16, "white");
      DistanceFieldLabel ticketsLabel = WidgetFactory.buttonLabelColored("x" + vipTickets, 16, "white");
      Label diamondsLabel = WidgetFactory.buttonLabelColored("x" + baseDiamonds, 16, "white");
      // The days-left text is always formatted with 3, and the label is added below only when more
      // than 3 days remain.
      DistanceFieldLabel daysLeftLabel = WidgetFactory.contentLabelAligned(UiResources.daysLeftFormat.format(Integer.valueOf(3)), 14, 8);
      Image diamondIcon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
      Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
      infoButton.addListener(new InfoClickListener(this));
      Table content = new Table();
      content.defaults().padTop(UiIconPaths.scaleDp(3.0F)).padBottom(UiIconPaths.scaleDp(3.0F));
      content.add(titleLabel).colspan(2).expandX().fillX();
      content.row();
      content.add(diamondIcon).size(totalLabel.getPrefHeight());
      content.add(totalLabel).expandX().fillX();
      // This row appears only when there are VIP tickets. With a bonus, for example base 300 and
      // bonus 60, a green compact 360 sits above an underlined x300, and a negative bottom pad
      // pulls the two close.
      if(vipTickets > 0) {
         Table ticketsTable = new Table();
         Image plusImage = WidgetFactory.scaledImage(this.skin, "common/common/icon_buy_plus");
         plusImage.setColor(Colors.get("green"));
         if(bonusDiamonds > 0) {
            Label bonusLabel = WidgetFactory.buttonLabelColored(UiIconPaths.formatCompact((long)(baseDiamonds + bonusDiamonds)), 16, "green");
            ticketsTable.add();
            ticketsTable.add(bonusLabel).padBottom(bonusLabel.getPrefHeight() * -0.4F);
            ticketsTable.row();
         }

         ticketsTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit)).size(totalLabel.getPrefHeight() * 1.3F);
         if(bonusDiamonds > 0) {
            ticketsTable.add(WidgetFactory.underlinedLabel(this.skin, diamondsLabel)).padLeft(UiIconPaths.scaleDp(4.0F));
         } else {
            ticketsTable.add(diamondsLabel).padLeft(UiIconPaths.scaleDp(4.0F));
         }

         ticketsTable.add(plusImage).size(diamondsLabel.getPrefHeight() * 0.7F).space(UiIconPaths.scaleDp(5.0F)).bottom();
         ticketsTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.VIP_TICKETS)), Scaling.fit)).size(totalLabel.getPrefHeight() * 1.3F);
         ticketsTable.add(ticketsLabel).expandX().left().padLeft(UiIconPaths.scaleDp(4.0F));
         ticketsTable.row();
         // The note spans six columns so it stretches under the whole icon-and-label row.
         ticketsTable.add(WidgetFactory.buttonLabelColored(UiResources.vipTicketsNote, 14, "white")).colspan(6);
         content.row();
         content.add(ticketsTable).colspan(2).expandX().left();
      }

      content.row();
      if(days > 3) {
         content.add(daysLeftLabel).expandX().fillX().colspan(2);
      }

      if(expiring) {
         // The price text comes from the purchaser for this product id.
         Button buyButton = WidgetFactory.pillButtonStyled(this.skin, (CharSequence)SupportUtils.game.getPurchaser().getProductCost(this.product.productId), StandardButtonStyle.GREEN);
         buyButton.addListener(new BuyClickListener(this));
         content.row();
         content.add(buyButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15.0F)).colspan(3);
      }

      // Because it fills its parent, this table overlays the info button at the content's
      // top-right without taking a cell in the layout.
      Table infoTable = new Table();
      infoTable.setFillParent(true);
      infoTable.add(infoButton).size(UiIconPaths.scaleDp(30.0F), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(30.0F))).expand().top().right().padRight(UiIconPaths.scaleDp(5.0F));
      content.addActor(infoTable);
      Table root = new Table();
      // The icon stack gets a ROW_HEIGHT square, and the content fills the rest.
      root.add(stack).size(PurchasingScreen.ROW_HEIGHT);
      root.add(content).expand().fill().padLeft(UiIconPaths.scaleDp(5.0F));
      this.add(root);
   }

   /**
    * The owned check and the banner's day count both read this flag, so they always refer to the
    * same pass.
    */
   private AccountFlag getDiamondFlag() {
      AccountFlag flag;
      if(this.mega) {
         flag = AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS;
      } else {
         flag = AccountFlag.MONTHLY_DIAMOND_DAYS;
      }

      return flag;
   }
}
