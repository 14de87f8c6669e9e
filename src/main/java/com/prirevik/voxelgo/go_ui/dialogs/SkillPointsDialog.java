/*
 * Builds a dialog where the user turns diamonds into skill points and uses skill point pack items.
 * rebuild clears and refills topTable from the user's current VIP level, diamond cost and item
 * counts. The constructor calls it once, and every purchase listener and callback in this package
 * calls it again after acting. The diamond section appears only when the VIP bonus allows buying,
 * and each pack kind gets its own section only while the user holds at least one. The callback
 * field is handed to BuySkillPointsListener, which reports purchases through it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import static app.SupportUtils.game;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import java.util.EnumSet;

public final class SkillPointsDialog extends BaseDialog {

    /**
     * Null is allowed; BuySkillPointsListener checks for null before calling onResult(true, null).
     */
    GameCallback callback;

    public SkillPointsDialog(GameCallback callback) {
        super(UiResources.DIALOG_SKILL_POINTS_TITLE);
        this.callback = callback;

        rebuild();
    }

    final void rebuild() {
        // Without clearing, each rebuild would append another copy of every row.
        this.topTable.clearChildren();

        // A positive BUY_SKILL_POINTS value at the user's VIP level enables the diamond purchase
        // section below.
        boolean canBuySkillPoints = VIPStats.getValue(game.getUser().getVipLevel(), BonusType.BUY_SKILL_POINTS) > 0;
        Button purchaseButton = WidgetFactory.pillButtonStyled(skin, UiResources.BUY, canBuySkillPoints ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        // The listener holds this dialog so it can call rebuild and reach callback.
        purchaseButton.addListener(new BuySkillPointsListener(this));

        // Diamond -> Skill Point display
        Stack skillPointTakePanel = WidgetFactory.sunkenPanel(skin);
        Table skillPointTakeTable = new Table();
        // Padding order is top, left, bottom, right, so the top gets a scaled 5 and the other
        // sides a scaled 10.
        skillPointTakeTable.pad(scaleDp(5f), scaleDp(10f), scaleDp(10f), scaleDp(10f));
        // The left figure is the diamond cost of the next purchase; the right figure, shown after
        // the arrow, is SKILL_POINT_PURCHASE_AMOUNT.
        skillPointTakeTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(getPurchaseSkillPoints()), 24));
        skillPointTakeTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(scaleDp(30f));
        skillPointTakeTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(scaleDp(25f)).expandX();
        skillPointTakeTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(UserValueStats.getInt(UserValueKey.SKILL_POINT_PURCHASE_AMOUNT)), 24));
        skillPointTakeTable.add(WidgetFactory.headingLabelSized(UiResources.SKILL_POINTS_LABEL, 16)).padLeft(scaleDp(2f));
        skillPointTakePanel.add(skillPointTakeTable);

        this.topTable.pad(scaleDp(10f));
        // Without the VIP bonus, neither the panel nor the button is added, and the dialog shows
        // only pack sections or nothing.
        if (canBuySkillPoints) {
            // uniformX gives every panel added this way the same width, and fillX stretches each
            // one across it, so the pack panels below line up with this one.
            this.topTable.add(skillPointTakePanel)
                            .uniformX().fillX();
            this.topTable.row();
            this.topTable.add(purchaseButton).minWidth(scaleDp(120f)).padTop(scaleDp(10f));
        }

        // This section is shown only while the user holds at least one skill point pack. Its label
        // and buttons are shared with the listeners created here.
        if (game.getUser().getItemCount(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK) > 0) {
            Table itemTable = new Table();
            DistanceFieldLabel itemCountLabel = WidgetFactory.contentLabel(UiResources.ITEM_COUNT_PREFIX + " " + game.getUser().getItemCount(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK));

            Button purchaseVeterancyButton = WidgetFactory.pillButtonStyled(skin, UiResources.USE_ONE, StandardButtonStyle.BLUE);
            purchaseVeterancyButton.addListener(new ItemPurchaseListener(this, itemCountLabel, purchaseVeterancyButton));

            itemTable.add(purchaseVeterancyButton).minWidth(scaleDp(120f)).space(scaleDp(10f));
            // The bulk size is capped at 10: 25 packs give 10, 3 give 3, and 1 gives 1, which adds
            // no bulk button.
            int numBulk = Math.min(10,game.getUser().getItemCount(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK));
            if (numBulk > 1) {
                CharSequence labelText = (CharSequence) UiResources.USE_AMOUNT.format(numBulk);
                TextButton purchaseBulkButton = WidgetFactory.pillButtonStyled(skin, labelText, StandardButtonStyle.BLUE);
                purchaseBulkButton.addListener(new BulkItemPurchaseListener(this, numBulk, itemCountLabel, purchaseBulkButton));

                itemTable.add(purchaseBulkButton).minWidth(scaleDp(120f));
            }

            Stack veteransPointPanel = WidgetFactory.sunkenPanel(skin);
            Table veteransPointTable = new Table();
            veteransPointTable.pad(scaleDp(5f), scaleDp(10f), scaleDp(10f), scaleDp(10f));
            veteransPointTable.add(new ItemSlot2(skin, LootItemKind.VETERANSHIP_SKILL_POINTS_PACK)).size(scaleDp(30f));
            veteransPointTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(scaleDp(25f)).expandX();
            // Each plain pack is shown as worth SKILL_POINT_PURCHASE_AMOUNT skill points.
            veteransPointTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(UserValueStats.getInt(UserValueKey.SKILL_POINT_PURCHASE_AMOUNT)), 24));
            veteransPointTable.add(WidgetFactory.headingLabelSized(UiResources.SKILL_POINTS_LABEL, 16)).padLeft(scaleDp(2f));
            veteransPointPanel.add(veteransPointTable);

            // Calling row() before each cell puts the count label, panel and buttons on separate
            // rows beneath any earlier section.
            this.topTable.row();
            this.topTable.add(itemCountLabel).padTop(scaleDp(15f));
            this.topTable.row();
            this.topTable.add(veteransPointPanel)
                            .uniformX().fillX();
            this.topTable.row();
            this.topTable.add(itemTable).padTop(scaleDp(10f));
        }

        // The alternate pack section mirrors the one above with its own label, buttons and Alt
        // listeners, so each kind updates only its own widgets.
        if (game.getUser().getItemCount(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK) > 0) {
            Table itemTableNew = new Table();
            DistanceFieldLabel itemCountLabelNew = WidgetFactory.contentLabel(UiResources.ITEM_COUNT_PREFIX + " " + game.getUser().getItemCount(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK));

            Button purchaseVeterancyButtonNew = WidgetFactory.pillButtonStyled(skin, UiResources.USE_ONE, StandardButtonStyle.BLUE);
            purchaseVeterancyButtonNew.addListener(new AltItemPurchaseListener(this, itemCountLabelNew, purchaseVeterancyButtonNew));

            itemTableNew.add(purchaseVeterancyButtonNew).minWidth(scaleDp(120f)).space(scaleDp(10f));
            // For example, 7 alternate packs give a bulk size of 7, labelled through USE_AMOUNT.
            int numBulkNew = Math.min(10,game.getUser().getItemCount(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK));
            if (numBulkNew > 1) {
                CharSequence labelTextNew = (CharSequence) UiResources.USE_AMOUNT.format(numBulkNew);
                TextButton purchaseBulkButtonNew = WidgetFactory.pillButtonStyled(skin, labelTextNew, StandardButtonStyle.BLUE);
                purchaseBulkButtonNew.addListener(new AltBulkItemPurchaseListener(this, numBulkNew, itemCountLabelNew, purchaseBulkButtonNew));

                itemTableNew.add(purchaseBulkButtonNew).minWidth(scaleDp(120f));
            }

            Stack veteransPointPanelNew = WidgetFactory.sunkenPanel(skin);
            Table veteransPointTableNew = new Table();
            veteransPointTableNew.pad(scaleDp(5f), scaleDp(10f), scaleDp(10f), scaleDp(10f));
            veteransPointTableNew.add(new ItemSlot2(skin, LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK)).size(scaleDp(30f));
            veteransPointTableNew.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(scaleDp(25f)).expandX();
            // Alternate packs are shown at ten times SKILL_POINT_PURCHASE_AMOUNT, so an amount of
            // 50 displays as 500.
            veteransPointTableNew.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(UserValueStats.getInt(UserValueKey.SKILL_POINT_PURCHASE_AMOUNT) * 10), 24));
            veteransPointTableNew.add(WidgetFactory.headingLabelSized(UiResources.SKILL_POINTS_LABEL, 16)).padLeft(scaleDp(2f));
            veteransPointPanelNew.add(veteransPointTableNew);

            this.topTable.row();
            this.topTable.add(itemCountLabelNew).padTop(scaleDp(15f));
            this.topTable.row();
            this.topTable.add(veteransPointPanelNew)
                            .uniformX().fillX();
            this.topTable.row();
            this.topTable.add(itemTableNew).padTop(scaleDp(10f));
        }
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        // The dialog header lists diamonds and skill points, the two currencies the sections above
        // deal with.
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.SKILL_POINTS);
    }

    /**
     * Looks up the next diamond cost from the user's buy_skillPoints counter, so the price follows
     * that counter. It is static so BuySkillPointsListener can call it without a dialog instance.
     */
    protected static int getPurchaseSkillPoints() {
        return SkillStats.getNextPurchaseCost(game.getUser().getStringCounter("buy_skillPoints"));
    }

}
