/*
 * Shows a dialog built on a grid that refresh() rebuilds from the current user's state. The upper
 * section pairs a cost and a reward with a buy-charges button and a blacksmith-charge button. The
 * lower section spends forge charge consumables one or ten at a time. Each button's listener sends
 * a ServerRequests call: the use-item callbacks call refresh() again when the server answers,
 * while the buy-charges listener hides the dialog instead. Button colours are picked from item
 * counts at build time, so they only change when refresh() runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyRow;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import app.SupportUtils;

public final class ForgeChargeDialog
    extends BaseDialog
{
    private DungeonState dungeon;

    /**
     * Calls refresh() after the base constructor has set up topTable, so the dialog has content as
     * soon as it is created.
     */
    public ForgeChargeDialog(DungeonState dungeon)
    {
        super(UiResources.FORGE_CHARGES_TITLE);
        this.dungeon = dungeon;
        refresh();
    }

    /**
     * Package-private so the use-item callbacks can call it. Clearing topTable first means
     * repeated calls replace the layout instead of stacking copies.
     */
    final void refresh()
    {
        topTable.clearChildren();

            // The cost side shows the user's blacksmith charge count, as reported by
            // DungeonHelper, next to the diamond currency icon, in compact format.
            int forgeCharges = getForgeCharges();
            Table costTable = new Table();
            costTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
                    .size(UiIconPaths.scaleDp(30f));
            costTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) forgeCharges), 24));

            // The reward side shows the forge charge total after the user's and guild's bonuses,
            // as computed by DungeonStats.
            int numCharges = DungeonStats.getForgeChargesWithBonus(SupportUtils.game.getUser(), SupportUtils.game.getGuild());
            Table rewardTable = new Table();
            rewardTable.add(createDiamondIcon()).size(UiIconPaths.scaleDp(30f));
            rewardTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) numCharges), 24));

            Button buyChargesButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.BUY_CHARGES, StandardButtonStyle.GREEN);
            buyChargesButton.addListener(new BuyChargesListener(this));

            // Green only when the user owns at least one blacksmith charge consumable and the
            // buy_blacksmithCharges counter is positive; otherwise gray. The listener is attached
            // either way, so a gray button still sends the request when clicked.
            StandardButtonStyle useBlacksmithChargeButtonStyle =
                    (SupportUtils.game.getUser().getItemCount(LootItemKind.BLACKSMITH_CHARGE_CONSUMABLE) > 0
                            && SupportUtils.game.getUser().getStringCounter("buy_blacksmithCharges") > 0)
                    ? StandardButtonStyle.GREEN
                    : StandardButtonStyle.GRAY;

            // results intentionally unused
            UiIconPaths.scaleDp(45f);
            UiIconPaths.scaleDp(5f);

            // The label is filled with 1 and the owned count; for a user holding three consumables
            // the format receives 1 and 3.
            Button useBlacksmithButton = WidgetFactory.playerButton(this.skin, LootItemKind.BLACKSMITH_CHARGE_CONSUMABLE,
                    UiResources.USE_ITEM_COUNT_FORMAT.format(1, SupportUtils.game.getUser().getItemCount(LootItemKind.BLACKSMITH_CHARGE_CONSUMABLE)),
                    useBlacksmithChargeButtonStyle);

            useBlacksmithButton.addListener(new BuyBlacksmithChargeListener(this));

            // Green when at least one forge charge consumable is owned. The same variable is
            // reused below for the ten-item button.
            StandardButtonStyle buyChargesButtonStyle =
                    (SupportUtils.game.getUser().getItemCount(LootItemKind.FORGE_CHARGE_CONSUMABLE) > 0)
                    ? StandardButtonStyle.GREEN
                    : StandardButtonStyle.GRAY;

            Button buyCharges = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) UiResources.USE_ITEM_FORMAT.format(1), buyChargesButtonStyle);
            buyCharges.addListener(new BuyChargeListener(this));

            // The threshold 9 means green needs at least ten consumables. With 9 owned, 9 > 9
            // fails and the button is gray; with 10 owned it is green.
            buyChargesButtonStyle =
                    (SupportUtils.game.getUser().getItemCount(LootItemKind.FORGE_CHARGE_CONSUMABLE) > 9)
                    ? StandardButtonStyle.GREEN
                    : StandardButtonStyle.GRAY;

            Button buyTenCharges = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) UiResources.USE_ITEM_FORMAT.format(10), buyChargesButtonStyle);
            buyTenCharges.addListener(new BuyTenChargesListener(this));

            Table purchaseTable = new Table();
            purchaseTable.add(new ItemSlot2(this.skin, LootItemKind.FORGE_CHARGE_CONSUMABLE)).size(UiIconPaths.scaleDp(30f));

            Table ownedTable = new Table();
            ownedTable.add(createDiamondIcon()).size(UiIconPaths.scaleDp(30f));
            // The owned figure here comes from UserValueStats, not from the user's item count used
            // in the label row.
            ownedTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) UserValueStats.getInt(UserValueKey.FORGE_CHARGES_CONSUMABLE)), 24));


            // Three-column grid: rows alternate between a cost, arrow, reward line and a
            // full-width line that spans all three columns through colspan(3).
            Table costButtons = new Table();
            costButtons.pad(UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(10f), UiIconPaths.scaleDp(10f), UiIconPaths.scaleDp(10f));

            // uniformX gives both buttons the same width, each at least 100 scaled units.
            Table buttonTable = new Table();
            buttonTable.add(buyChargesButton).expand().fill().uniformX().minWidth(UiIconPaths.scaleDp(100));
            buttonTable.add(useBlacksmithButton).expand().fill().uniformX().minWidth(UiIconPaths.scaleDp(100)).padLeft(UiIconPaths.scaleDp(10));
            costButtons.row().space(UiIconPaths.scaleDp(2f));
            costButtons.add(costTable);
            costButtons.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25f));
            costButtons.add(rewardTable);
            costButtons.row();
            costButtons.add(buttonTable).colspan(3).padTop(UiIconPaths.scaleDp(10f)).minWidth(UiIconPaths.scaleDp(100)).padBottom(UiIconPaths.scaleDp(20f));


costButtons.row();
// Reports how many forge charge consumables the user holds, centred across all three columns.
costButtons.add(WidgetFactory.contentLabelAligned(UiResources.ITEMS_OWNED_FORMAT.format(SupportUtils.game.getUser().getItemCount(LootItemKind.FORGE_CHARGE_CONSUMABLE)), 12, Align.center)).colspan(3);
costButtons.row();
costButtons.add(purchaseTable);
costButtons.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25f));
costButtons.add(ownedTable);



costButtons.row();
// The single-use button spans two columns and the ten-use button takes the third, so together they
// fill one grid row.
costButtons.add(buyCharges).minWidth(UiIconPaths.scaleDp(100)).colspan(2).left().padTop(UiIconPaths.scaleDp(5));
costButtons.add(buyTenCharges).minWidth(UiIconPaths.scaleDp(100)).left().padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(10f));

        // Only the freshly built grid is added, because clearChildren at the start removed the
        // previous one.
        this.topTable.add(costButtons);
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.CHARGES, ResourceType.DIAMONDS);
    }

    /**
     * Marks diamonds as the primary resource among the two header types.
     */
    @Override
    protected final boolean isPrimaryResource(ResourceType type) {
        return type == ResourceType.DIAMONDS;
    }

    /**
     * Static because it reads only the user from the shared game object, not any dialog state.
     */
    private static int getForgeCharges() {
        return DungeonHelper.getBlacksmithChargeCount(SupportUtils.game.getUser());
    }

    /**
     * Builds a new CurrencyRow on each call because a scene2d actor can have only one parent, and
     * the icon appears in two tables.
     */
    private Table createDiamondIcon() {
        return new CurrencyRow(skin, true);
    }
}
