/*
 * Builds, entirely in the constructor, a purchase card for an in-app product tied to a special
 * event. Eligibility for the event, checked at server time, decides the layout. An ineligible user
 * sees a checkmark and a pass-cycle banner over the calendar icon, plus a claim button. An
 * eligible user sees a green buy button priced by the purchaser for the product. The info, buy and
 * claim buttons each get a listener that holds this panel, and the title and summary come from the
 * event's EventCardDisplay component.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.util.TimeUtil;

public final class DailyRewardPanel extends ClickablePanel {
    private AtlasSkin skin;
    IapProduct product = null;
    private SpecialEvent<EventType> event = null;

    public DailyRewardPanel(AtlasSkin skin, IapProduct iapProduct, SpecialEvent<EventType> event, int id) {
        super(skin, id, false);
        this.skin = skin;
        this.product = iapProduct;
        this.event = event;
        // claimed is the negation of isEligible for the current user at server time, and every
        // layout branch below keys off it.
        boolean claimed = !EventSchedules.isEligible(SupportUtils.game.getUser(), event, TimeUtil.serverNow(), true);
        // The event must carry an EventCardDisplay component, since its title and summary are read
        // without a null check.
        EventCardDisplay cardDisplay = event.getComponent(EventCardDisplay.class);
        DistanceFieldLabel label = WidgetFactory.headingLabelWrapped(cardDisplay.getTitle(), 8);
        Stack ribbonStack = new Stack();
        Image calendar = new Image(skin.getDrawable("common/common/icon_calendar"), Scaling.fit);
        Image check = new Image(skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
        Table calendarTable = WidgetFactory.padded(calendar, PurchasingScreen.ROW_HEIGHT * 0.1f);
        Table checkmarkTable = WidgetFactory.padded(check, PurchasingScreen.ROW_HEIGHT * 0.3f);
        int cycle = SupportUtils.game.getUser().getPassCount(event.getId());
        // A negative pass count is replaced by PremiumPassHelper.passLimit before formatting; for
        // example, a count of -1 shows the limit in the banner, while 3 shows 3.
        if (cycle < 0) {
            cycle = PremiumPassHelper.passLimit;
        }
        int tickets = this.product.baseVipTickets;
        int diamonds = this.product.baseDiamonds;
        Actor progressBanner = WidgetFactory.saleBanner(skin, (CharSequence) UiResources.PASS_CYCLE_FORMAT.format(Integer.valueOf(cycle)));
        Table bannerTable = new Table();
        // The banner is pinned to the bottom of its expanded table with 5dp side padding and a
        // bottom pad of a tenth of the row height, so it lies along the lower edge of the calendar
        // icon once stacked.
        bannerTable.add(progressBanner).expand().fillX().bottom().padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f)).padBottom(PurchasingScreen.ROW_HEIGHT * 0.1f);
        // Stack children draw in insertion order, so the calendar sits at the back and the
        // checkmark and banner, added only in the claimed case, lie over it.
        ribbonStack.add(calendarTable);
        if (claimed) {
            ribbonStack.add(checkmarkTable);
            ribbonStack.add(bannerTable);
        }
        String ticketString = "x" + tickets;
        WidgetFactory.buttonLabelColored(ticketString, 16, "white");
        String diamondString = "x" + diamonds;
        WidgetFactory.buttonLabelColored(diamondString, 16, "white");
        DistanceFieldLabel summary = WidgetFactory.contentLabelAligned(cardDisplay.getSummary(), 14, 8);
        Button infoButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(35.0f), "common/common/icon_info", CircularButtonStyle.BLUE);
        infoButton.addListener(new PremiumPassChangeListener(this));
        Table rightSide = new Table();
        rightSide.defaults().padTop(UiIconPaths.scaleDp(3.0f)).padBottom(UiIconPaths.scaleDp(3.0f));
        rightSide.add(label).colspan(2).expandX().fillX();
        rightSide.row();
        rightSide.add(summary).expandX().fillX().colspan(2);
        if (!claimed) {
            String cost = SupportUtils.game.getPurchaser().getProductCost(this.product.productId);
            Button buyButton = WidgetFactory.pillButtonStyled(skin, (CharSequence) cost, StandardButtonStyle.GREEN);
            buyButton.addListener(new DiamondPurchaseListener(this));
            rightSide.row();
            // Both the buy and the claim button span three columns and keep 15 percent of the
            // screen width free on their right.
            rightSide.add(buyButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15.0f)).colspan(3);
        } else {
            Button claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.CLAIM_LABEL, StandardButtonStyle.GREEN);
            claimButton.addListener(new PremiumPassClickListener(this));
            rightSide.row();
            rightSide.add(claimButton).expandX().fillX().padRight(UiIconPaths.widthPercent(15.0f)).colspan(3);
        }
        Table infoButtonStack = new Table();
        // The info button is placed in a fill-parent table that is added to rightSide as an actor
        // rather than a cell, so it overlays the top-right corner without taking part in the row
        // layout.
        infoButtonStack.setFillParent(true);
        infoButtonStack.add(infoButton).size(UiIconPaths.scaleDp(30.0f), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(30.0f))).expand().top().right().padRight(UiIconPaths.scaleDp(5.0f));
        rightSide.addActor(infoButtonStack);
        Table finalTable = new Table();
        // The icon stack is a ROW_HEIGHT square on the left, and the text column takes all
        // remaining space.
        finalTable.add(ribbonStack).size(PurchasingScreen.ROW_HEIGHT);
        finalTable.add(rightSide).expand().fill().padLeft(UiIconPaths.scaleDp(5.0f));
        add(finalTable);
    }
}
