/*
 * Builds a gift purchase dialog from an event's card display component: the card image with a gift
 * icon laid over it, the card title counted as one item, the message in a panel, and buy and
 * cancel buttons. Buy sends a direct purchase request whose callback fires onPurchaseListener on
 * success and closes the dialog in any case; cancel only closes it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UI;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.specialevent.EventType;
import app.SupportUtils;

public final class GiftChestDialog extends BaseDialog {
   public GiftChestDialog(SpecialEvent<EventType> event, Long userInfoId, String eventMessage, ChangeListener onPurchaseListener) {
      super(UiResources.GIFT_CHEST_TITLE);
      EventCardDisplay display = event.getComponent(EventCardDisplay.class);
      Table cardTable = new Table();
      Image cardImg;
      // Falls back to a fixed chest image when no atlas is found for the card's image name.
      if (UI.getAtlas(display.getImage()) != null) {
         cardImg = new Image(this.skin.getDrawable(display.getImage()));
         cardTable.add(cardImg).size(UiIconPaths.scaleDp(100.0F));
      } else {
         cardImg = new Image(this.skin.getDrawable("common/common/chest_gold_ajar"));
         cardTable.add(cardImg).size(UiIconPaths.scaleDp(100.0F));
      }

      Table giftTable = new Table();
      Image gift = new Image(this.skin.getDrawable("common/common/gift"));
      // The right and top padding shift the small gift icon down and to the left of center, so it
      // sits over a corner of the card once both tables are stacked.
      giftTable.add(gift).size(UiIconPaths.scaleDp(45.0F)).padRight(UiIconPaths.scaleDp(80.0F)).padTop(UiIconPaths.scaleDp(70.0F));
      // Stack draws its children in add order, so the gift icon lies on top of the card.
      Stack giftImg = new Stack();
      giftImg.add(cardTable);
      giftImg.add(giftTable);
      this.topTable.add(giftImg);
      Table titleTable = new Table();
      RichTextBlock chestText = WidgetFactory.contentLabelScaled("", 14, "white", UiIconPaths.widthPercent(60.0F));
      chestText.setIconSize(0, (int)UiIconPaths.scaleDp(15.0F));
      chestText.setAlignMode(1);
      chestText.setText(UiResources.COUNTED_ITEM_NAME.format(1, display.getTitle()));
      titleTable.add(chestText).width(UiIconPaths.widthPercent(60.0F)).center();
      this.topTable.row();
      this.topTable.add(titleTable).padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      Stack descriptionStack = new Stack();
      Image descriptionBackground = new Image(this.skin.getDrawable("base/panels/panel_sub"));
      descriptionStack.add(descriptionBackground);
      Table descriptionTable = new Table();
      // The message is held to a 120dp-wide cell inside the panel background.
      descriptionTable.add(WidgetFactory.buttonLabelColored(eventMessage, 14, "white")).width(UiIconPaths.scaleDp(120.0F)).left();
      descriptionTable.pad(UiIconPaths.scaleDp(10.0F));
      descriptionStack.add(descriptionTable);
      this.topTable.row();
      this.topTable.add(descriptionStack);
      Table buttonTable = new Table();
      // The buy listener gets a product id only when the card's action starts with "prirevik-vgo:"
      // plus the direct-purchase screen key, a purchaser exists, and the action contains a slash;
      // the id is the segment between the first and second slash, so an action ending in
      // "/abc/def" gives "abc". Otherwise an empty string is passed.
      WrappedTextButton yesNaButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.GIFT_CHEST_BUY, StandardButtonStyle.GREEN);
      // The product id is the part after the first "/" of a direct-purchase action link.
      yesNaButton.addListener(new DirectPurchaseListener(this, display.getAction().startsWith("prirevik-vgo:" + ScreenId.DIRECT_PURCHASE.getKey()) && SupportUtils.game.getPurchaser() != null && display.getAction().split("/").length > 1 ? display.getAction().split("/")[1] : "", userInfoId, event, onPurchaseListener));
      // Cancel closes the dialog without any server request.
      WrappedTextButton noCancelButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.GIFT_CHEST_CANCEL, StandardButtonStyle.RED);
      noCancelButton.addListener(new GiftChestCloseListener(this));
      buttonTable.add(yesNaButton).padRight(UiIconPaths.scaleDp(15.0F)).width(UiIconPaths.scaleDp(100.0F));
      buttonTable.add(noCancelButton).padLeft(UiIconPaths.scaleDp(15.0F)).width(UiIconPaths.scaleDp(100.0F));
      this.topTable.row();
      this.topTable.add(buttonTable).padTop(UiIconPaths.scaleDp(10.0F));
   }
}
