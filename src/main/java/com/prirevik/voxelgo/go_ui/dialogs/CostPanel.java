/*
 * Builds a confirmation dialog for an upgrade of a unit that may cost essence resources. It shows
 * a description and three red warnings, then one of two controls. If the total essence cost map
 * for the unit and upgrade is empty, a plain confirm button is added and passes the callback on.
 * Otherwise a cost button shows every resource icon with its amount, grayed when the user can't
 * cover any one of them. That button is layered in a Stack with the currency row and a heading.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.HeroClass;

public final class CostPanel extends BaseDialog {
    /**
     * Holds the callback given to the constructor; the empty-cost path passes the same object
     * straight to ConfirmClickListener.
     */
    CompletionCallback listener;

    public CostPanel(Hero unit, HeroClass upgradeType, CompletionCallback callback) {
        // Essence units get their own title; the title is chosen from the unit alone, not from the
        // upgrade type.
        super(HeroEssenceHelper.isEssenceUnit(unit) ? UiResources.ESSENCE_COST_TITLE : UiResources.COST_TITLE);
        listener = callback;
        DistanceFieldLabel label = WidgetFactory.contentLabelAligned(UiResources.COST_DESCRIPTION, 14, 1);
        DistanceFieldLabel l2 = WidgetFactory.contentLabelColoredAligned(UiResources.COST_WARNING_FIRST, 14, "red", 8);
        DistanceFieldLabel l3 = WidgetFactory.contentLabelColoredAligned(UiResources.COST_WARNING_SECOND, 14, "red", 8);
        DistanceFieldLabel l4 = WidgetFactory.contentLabelColoredAligned(UiResources.COST_WARNING_THIRD, 14, "red", 8);
        topTable.add(label).width(UiIconPaths.widthPercent(60.0F)).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
        topTable.row();
        topTable.add(l2).width(UiIconPaths.widthPercent(70.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        topTable.add(l3).width(UiIconPaths.widthPercent(70.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        topTable.add(l4).width(UiIconPaths.widthPercent(70.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        // getTotalEssenceCost is called again at each use below, so every read recomputes the map
        // for the same unit and upgrade type.
        if (HeroEssenceHelper.getTotalEssenceCost(unit, upgradeType).keySet().isEmpty()) {
            Button button = WidgetFactory.pillButton(skin, UiResources.CONFIRM);
            button.addListener(new ConfirmClickListener(this, unit, upgradeType, callback));
            topTable.add(button).width(UiIconPaths.scaleDp(100.0F)).padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
            // Returning here keeps the free confirm path from also adding the cost button.
            return;
        }
        // The button is disabled as soon as any single resource is short; for example, a cost of
        // 500 against 300 held turns it gray, while a cost equal to the amount held keeps it blue.
        boolean disabled = false;
        for (ResourceType it : HeroEssenceHelper.getTotalEssenceCost(unit, upgradeType).keySet()) {
            if (((Integer) HeroEssenceHelper.getTotalEssenceCost(unit, upgradeType).get(it)).intValue() > SupportUtils.game.getUser().getResource(it)) {
                disabled = true;
            }
        }
        // The button text is empty because the heading and currency row are drawn over it by the
        // Stack below; the gray style changes only how it looks, and the listener is attached
        // either way.
        Button costButton = WidgetFactory.pillButtonStyled(skin, (CharSequence) "", disabled ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        costButton.addListener(new ClaimRewardListener(this, unit, upgradeType));
        Table currencies = new Table();
        for (ResourceType it2 : HeroEssenceHelper.getTotalEssenceCost(unit, upgradeType).keySet()) {
            Table costTable = new Table();
            costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(it2)))).size(UiIconPaths.scaleDp(20.0F));
            costTable.add(WidgetFactory.contentLabel(UiIconPaths.formatFull((long) ((Integer) HeroEssenceHelper.getTotalEssenceCost(unit, upgradeType).get(it2)).intValue())));
            currencies.add(costTable).padRight(UiIconPaths.scaleDp(3.0F)).padLeft(UiIconPaths.scaleDp(3.0F));
        }
        Table claimLabel = new Table();
        // Bottom padding of twice the currency row's height lifts the heading above the icons. For
        // a 20-pixel row, that is 40 pixels of padding.
        claimLabel.add(WidgetFactory.headingLabelSized(UiResources.CONFIRM, 16)).padBottom(currencies.getPrefHeight() * 2.0F);
        Table outerCostTable = new Table();
        // The button is sized from the currency row so every amount fits on it; a row 200 wide
        // gives a button 230 wide.
        outerCostTable.add(costButton).width(currencies.getPrefWidth() * 1.15F);
        // Stack order sets the drawing order: button at the back, currency row over it, heading on
        // top.
        Stack wrapperStack = new Stack();
        wrapperStack.add(outerCostTable);
        wrapperStack.add(currencies);
        // The currency row takes no touches, so hit testing skips it and presses over the icons
        // still land on the button beneath.
        currencies.setTouchable(Touchable.disabled);
        wrapperStack.add(claimLabel);
        topTable.add(wrapperStack).width(UiIconPaths.scaleDp(100.0F)).padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }
}
