/*
 * Builds one row of the diamond shop: a product image with an optional first-purchase badge on the
 * left, and on the right the product name, diamond and VIP ticket amounts, a green price button
 * and, when a live event links to this product, a countdown naming that event. Event matching over
 * the event cache runs first; the layout then picks one of four amount layouts by which bonuses
 * the product has. The buy button gets a BuyClickListener2 and the countdown an
 * OfferButtonCallback, which refreshes the top screen when time runs out.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class PurchaseOfferPanel extends ClickablePanel {
    
    /**
     * height goes straight to ClickablePanel; eventId is only handed on to the buy button's
     * listener.
     */
    public PurchaseOfferPanel(com.prirevik.voxelgo.go_ui.AtlasSkin context, String eventId, IapProduct product, int height) {
        super(context, height, false);
        
        com.helpshift.SpecialEventSet<EventType> eventTree = EventSchedules.getEventCache();
        PlayerData playerData = SupportUtils.game.getUser();
        long serverNow = TimeUtil.serverNow();
        // Stays null when no eligible event points at this product, which leaves out the countdown
        // and highlight below; the scan does not stop at a match, so with several matches the last
        // one in cache order wins.
        SpecialEvent<EventType> matchedEvent = null;
        
        // Find an active event whose action links to this product
        for (SpecialEvent<EventType> evt : eventTree.getEvents()) {
            if (EventSchedules.isEligible(playerData, evt, serverNow)) {
                EventCardDisplay card = evt.getComponent(EventCardDisplay.class);
                // A card with empty button text or an empty action can't link to a product and is
                // skipped.
                if (card.getButton().toString().isEmpty() || card.getAction().isEmpty()) {
                    continue;
                }
                // Example: an action of "prirevik-vgo:shop/first_diamonds2" splits into ["shop",
                // "first_diamonds2"], and the second segment is the product id.
                String action = "" + card.getAction();
                // Only actions under this scheme name a product; any other action is ignored.
                if (!action.startsWith("prirevik-vgo:")) {
                    continue;
                }
                String[] parts = action.substring("prirevik-vgo:".length()).split("/");
                // Example: "shop" or "shop/" gives a single part, since split drops trailing empty
                // strings, so no product id can be taken and the event is skipped.
                if (parts.length < 2) {
                    continue;
                }
                String productId = parts[1];
                // Once the player owns the first-purchase item (count above zero), the id loses
                // its "first_" prefix, so "first_diamonds2" becomes "diamonds2" and the event then
                // matches the regular product instead.
                if (productId.contains("first_") && playerData.getOwnedBadge(productId) > 0) {
                    productId = productId.replace("first_", "");
                }
                // A substring test, not equality: "diamonds2" matches both "diamonds2" and
                // "first_diamonds2" product ids.
                if (product.productId.contains(productId)) {
                    matchedEvent = evt;
                }
            }
        }
        
        DistanceFieldLabel productInfo;
        Table holder;
        Image icon;
        Button buyButton;
        
        Stack stack = new Stack();
        
        // Falls back to the diamonds1 image for ids containing none of diamonds2 to diamonds5;
        // "first_diamonds3" gets the diamonds3 image because these are substring checks.
        String iconPath = "common/common/diamonds1";
        if (!product.productId.contains("diamonds1")) {
            if (product.productId.contains("diamonds2")) {
                iconPath = "common/common/diamonds2";
            } else if (product.productId.contains("diamonds3")) {
                iconPath = "common/common/diamonds3";
            } else if (product.productId.contains("diamonds4")) {
                iconPath = "common/common/diamonds4";
            } else if (product.productId.contains("diamonds5")) {
                iconPath = "common/common/diamonds5";
            }
        }
        
        icon = new Image(context.getDrawable(iconPath), Scaling.fit);
        
        // The value passed to padded is 0 for ids containing diamonds1, diamonds2 or diamonds5,
        // and ROW_HEIGHT * -0.08 for diamonds3, diamonds4 or any other id; with ROW_HEIGHT 100, a
        // diamonds3 image gets -8.
        Table paddedIcon = WidgetFactory.padded(icon,
                (product.productId.contains("diamonds1") || product.productId.contains("diamonds2")) ? 0.0f :
                    (product.productId.contains("diamonds3") || product.productId.contains("diamonds4")) ? PurchasingScreen.ROW_HEIGHT * -0.08f :
                        product.productId.contains("diamonds5") ? 0.0f : PurchasingScreen.ROW_HEIGHT * -0.08f
        );
        
        holder = new Table();
        // The image cell is fixed at ROW_HEIGHT square, so every offer's picture column has the
        // same size whatever the drawable's own size.
        holder.add(paddedIcon).size(PurchasingScreen.ROW_HEIGHT);
        stack.add(holder);
        
        // First-purchase products get a banner layered over the image in the same Stack, pinned to
        // the bottom with 5 dp side gaps and raised by a tenth of ROW_HEIGHT.
        if (product.productId.contains("first_diamonds")) {
            Actor badge = WidgetFactory.saleBanner(context, com.prirevik.voxelgo.go_ui.resources.UiResources.firstPurchaseBadge);
            Table corner = new Table();
            corner.add(badge).expand().fillX().bottom().padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f)).padBottom(PurchasingScreen.ROW_HEIGHT * 0.1f);
            stack.add(corner);
        }
        
        productInfo = WidgetFactory.headingLabelAligned(DisplayStringUtil.productName(product.productId), 16, 8);
        // The price text comes from the purchaser's store data for this product id, not from the
        // IapProduct fields.
        buyButton = WidgetFactory.pillButtonStyled(context, (CharSequence) SupportUtils.game.getPurchaser().getProductCost(product.productId), StandardButtonStyle.GREEN);
        // eventId given here becomes the first argument of PurchasingScreen.doPurchase when the
        // button is pressed.
        buyButton.addListener(new BuyClickListener2(this, eventId, product));
        
        Table content = new Table();
        // Every cell added to content gets 3 dp top and bottom padding unless it sets its own, as
        // the totals rows below do.
        content.defaults().padTop(UiIconPaths.scaleDp(3.0f)).padBottom(UiIconPaths.scaleDp(3.0f));
        
        content.add(productInfo).expandX().fillX();
        content.row();
        
        // Four layouts follow, chosen by which bonuses are positive: both, diamonds only, VIP
        // tickets only, or none. With a bonus, a green total sits above an underlined white base
        // figure; e.g. 100 base plus 50 bonus diamonds shows formatCompact(150) in green over
        // formatCompact(100).
        if (product.bonusDiamonds > 0 && product.bonusVipTickets > 0) {
            DistanceFieldLabel combinedDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) (product.baseDiamonds + product.bonusDiamonds)), 16, "green");
            DistanceFieldLabel combinedVip = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) (product.baseVipTickets + product.bonusVipTickets)), 16, "green");
            DistanceFieldLabel baseDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) product.baseDiamonds), 16, "white");
            Table combinedLabels = new Table();
            // The left pad equals the diamond icon's width below (1.25 × label height), so the
            // green total starts over the base number.
            combinedLabels.add(combinedDiamonds).padLeft(baseDiamonds.getPrefHeight() * 1.25f);
            // The VIP total is pushed about three label heights right to clear the plus and VIP
            // icons, less however much wider the diamond total is than its base; if the total is
            // 12 px wider, the VIP total moves 12 px left to stay over its own base figure.
            combinedLabels.add(combinedVip).expandX().left().padLeft(
                    (baseDiamonds.getPrefHeight() * 3.0f) - (combinedDiamonds.getPrefWidth() - baseDiamonds.getPrefWidth()));
            // Reassigning icon here leaves the product image already placed in holder as it is;
            // this one is the small currency icon for the amounts row.
            icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
            // VIP counts are shown as "x" followed by the raw number, without formatCompact.
            DistanceFieldLabel baseVip = WidgetFactory.buttonLabelColored("x" + product.baseVipTickets, 16, "white");
            Stack diamondStack = WidgetFactory.underlinedLabel(context, baseDiamonds);
            Stack vipStack = WidgetFactory.underlinedLabel(context, baseVip);
            Image plusIcon = WidgetFactory.scaledImage(context, "common/common/icon_buy_plus");
            plusIcon.setColor(Colors.get("green"));
            Image vipIcon = WidgetFactory.scaledImage(context, "common/common/icon_vip");
            Table iconRow = new Table();
            iconRow.add(icon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(diamondStack);
            iconRow.add(plusIcon).size(baseDiamonds.getPrefHeight() * 0.7f).bottom()
                    .padLeft(UiIconPaths.scaleDp(4.0f)).padRight(UiIconPaths.scaleDp(4.0f));
            iconRow.add(vipIcon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(vipStack).expandX().left();
            // The negative bottom pad of 0.4 × label height pulls the totals row down onto the
            // icon row beneath, overriding the 3 dp default.
            content.add(combinedLabels).expandX().fillX().padTop(0.0f).padBottom(baseDiamonds.getPrefHeight() * -0.4f);
            content.row();
            content.add(iconRow).expandX().fillX();
            content.row();
        } else if (product.bonusDiamonds > 0) {
            // Diamond bonus only: the VIP count is left plain, not underlined, since no total sits
            // above it.
            DistanceFieldLabel combinedDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) (product.baseDiamonds + product.bonusDiamonds)), 16, "green");
            DistanceFieldLabel baseDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) product.baseDiamonds), 16, "white");
            Table diamondRow = new Table();
            diamondRow.add(combinedDiamonds).expandX().left().padLeft(baseDiamonds.getPrefHeight() * 1.25f);
            icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
            Stack diamondStack = WidgetFactory.underlinedLabel(context, baseDiamonds);
            Image plusIcon = WidgetFactory.scaledImage(context, "common/common/icon_buy_plus");
            plusIcon.setColor(Colors.get("green"));
            Image vipIcon = WidgetFactory.scaledImage(context, "common/common/icon_vip");
            DistanceFieldLabel baseVip = WidgetFactory.buttonLabelColored("x" + product.baseVipTickets, 16, "white");
            Table iconRow = new Table();
            iconRow.add(icon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(diamondStack);
            iconRow.add(plusIcon).size(baseDiamonds.getPrefHeight() * 0.7f).bottom()
                    .padLeft(UiIconPaths.scaleDp(4.0f)).padRight(UiIconPaths.scaleDp(4.0f));
            iconRow.add(vipIcon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(baseVip).expandX().left();
            content.add(diamondRow).expandX().fillX().padTop(0.0f).padBottom(baseDiamonds.getPrefHeight() * -0.4f);
            content.row();
            content.add(iconRow).expandX().fillX();
            content.row();
        } else if (product.bonusVipTickets > 0) {
            // VIP bonus only: with no diamond total in the row, a fixed left pad of 6 × label
            // height places the green VIP total over the VIP side, and the diamond amount is left
            // plain.
            DistanceFieldLabel combinedVip = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) (product.baseVipTickets + product.bonusVipTickets)), 16, "green");
            DistanceFieldLabel baseDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) product.baseDiamonds), 16, "white");
            Table vipRow = new Table();
            vipRow.add(combinedVip).expandX().left().padLeft(baseDiamonds.getPrefHeight() * 6.0f);
            icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
            Stack baseVipStack = WidgetFactory.underlinedLabel(context,
                    WidgetFactory.buttonLabelColored("x" + product.baseVipTickets, 16, "white"));
            Image plusIcon = WidgetFactory.scaledImage(context, "common/common/icon_buy_plus");
            plusIcon.setColor(Colors.get("green"));
            Image vipIcon = WidgetFactory.scaledImage(context, "common/common/icon_vip");
            Table iconRow = new Table();
            iconRow.add(icon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(baseDiamonds);
            iconRow.add(plusIcon).size(baseDiamonds.getPrefHeight() * 0.7f).bottom()
                    .padLeft(UiIconPaths.scaleDp(4.0f)).padRight(UiIconPaths.scaleDp(4.0f));
            iconRow.add(vipIcon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(baseVipStack).expandX().left();
            content.add(vipRow).expandX().fillX().padTop(0.0f).padBottom(baseDiamonds.getPrefHeight() * -0.4f);
            content.row();
            content.add(iconRow).expandX().fillX();
            content.row();
        } else {
            // No bonus: a single amounts row with both base figures and no totals row above it.
            DistanceFieldLabel baseDiamonds = WidgetFactory.buttonLabelColored(
                    UiIconPaths.formatCompact((long) product.baseDiamonds), 16, "white");
            icon = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
            DistanceFieldLabel baseVip = WidgetFactory.buttonLabelColored("x" + product.baseVipTickets, 16, "white");
            Image plusIcon = WidgetFactory.scaledImage(context, "common/common/icon_buy_plus");
            plusIcon.setColor(Colors.get("green"));
            Image vipIcon = WidgetFactory.scaledImage(context, "common/common/icon_vip");
            Table iconRow = new Table();
            iconRow.add(icon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(baseDiamonds);
            iconRow.add(plusIcon).size(baseDiamonds.getPrefHeight() * 0.7f).bottom()
                    .padLeft(UiIconPaths.scaleDp(4.0f)).padRight(UiIconPaths.scaleDp(4.0f));
            iconRow.add(vipIcon).size(baseDiamonds.getPrefHeight() * 1.25f);
            iconRow.add(baseVip).expandX().left();
            content.add(iconRow).expandX().fillX();
            content.row();
        }
        
        // The buy button leaves 15 percent of the width free on its right.
        content.add(buyButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15.0f));
        
        // The countdown and highlight appear only when an event was matched and the four-argument
        // eligibility check with false also passes for the current user and server time.
        if (matchedEvent != null && EventSchedules.isEligible(SupportUtils.game.getUser(), matchedEvent, TimeUtil.serverNow(), false)) {
            // Counts down to the player's end time for the matched event; the callback set below
            // refreshes the top screen when that time is reached.
            CountdownLabel countdown = WidgetFactory.counterLabel(EventSchedules.getPlayerEndTime(matchedEvent),
                    LabelStyleType.Button, 14, "white");
            countdown.setListener(new OfferButtonCallback(this));
            countdown.setWrap(true);
            // 8 is libGDX Align.left.
            countdown.setAlignment(8);
            // The prefix is the event offer format filled in with the matched event card's title.
            countdown.setPrefix(com.prirevik.voxelgo.go_ui.resources.UiResources.eventOfferFormat.format(((EventCardDisplay) matchedEvent.getComponent(EventCardDisplay.class)).getTitle()));
            countdown.setDecimalPlaces(2);
            content.row();
            content.add(countdown).expandX().fillX();
            
            // setFillParent makes the highlight cover the whole buy button, and the -2 dp top pad
            // lets it reach slightly above the button.
            Table hlOverlay = new Table();
            hlOverlay.add(WidgetFactory.highlightBorder(context)).expand().fill().padTop(UiIconPaths.scaleDp(-2.0f));
            hlOverlay.setFillParent(true);
            buyButton.addActor(hlOverlay);
        }
        
        // The image stack sits left of the text column, which takes the remaining space after a 5
        // dp gap.
        Table wrapper = new Table();
        wrapper.add(stack);
        wrapper.add(content).expand().fill().padLeft(UiIconPaths.scaleDp(5.0f));
        add(wrapper);
    }
}
