/*
 * Builds the guild shop view for one selected category: a header with slot usage, the next restock
 * time and a paid refresh button, then one ShopItemCell per requested drop. refresh() rebuilds all
 * of this from the game's guild shop data using the package-visible selectedType. The arrow
 * listeners made by buildNavButtons change selectedType and then call refresh() again. The
 * purchase and refresh listeners also read selectedType at click time, so this field decides the
 * category for every listener in the package.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import app.SupportUtils;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GuildShopPanel extends Table {
    private WidgetGroup nextButton;
    private WidgetGroup prevButton;
    private AtlasSkin skin;
    /**
     * NextTypeListener and PrevTypeListener write this field directly. When it is null, refresh()
     * shows the empty-shop message and the arrows leave it unchanged.
     */
    ShopCategory selectedType;
    private Stack stack;
    /**
     * This is the only child of the stack; refresh() clears and refills only this table, so the
     * stack and its outer cell stay in place.
     */
    private Table itemTable;

    public GuildShopPanel(AtlasSkin skin, ShopCategory selectedType) {
        this.skin = skin;
        this.selectedType = selectedType;
        this.stack = new Stack();
        this.itemTable = new Table();
        this.stack.add(this.itemTable);
        this.add(this.stack).expand().fill().top();
        // Draws the content once here, so the panel has content before any arrow or refresh click.
        this.refresh();
    }

    final void refresh() {
        // Cleared first. If the game has no guild shop yet, the method ends here with the table
        // left empty.
        this.itemTable.clearChildren();
        if (SupportUtils.game.getGuildShop() != null) {
            // With no category, or no record for it, the else branch shows the empty-shop message
            // instead of the header and cells.
            if (this.selectedType != null && SupportUtils.game.getGuildShop().getRecordView(this.selectedType) != null) {
                int slotCount = GuildShopHelper.getInventorySlotCount(SupportUtils.game.getGuildShop(), this.selectedType);
                // the count is drawn in red while there are still free slots
                boolean hasFreeSlots = slotCount - SupportUtils.game.getGuildShop().getRecordView(this.selectedType).getEntries().size() > 0;
                Table header = new Table();
                Table stockTable = new Table();
                Table countTable = new Table();
                stockTable.add(WidgetFactory.buttonLabelColored(UiResources.INVENTORY_HEADER, 14, "white")).colspan(2).center();
                stockTable.row();
                // Example: 6 slots and 4 entries give a red "4" followed by "/6"; 6 entries give a
                // white "6".
                countTable.add(WidgetFactory.headingLabelColored(DisplayStringUtil.formatInt(SupportUtils.game.getGuildShop().getRecordView(this.selectedType) != null ? SupportUtils.game.getGuildShop().getRecordView(this.selectedType).getEntries().size() : 0), 14, hasFreeSlots ? "red" : "white")).center();
                countTable.add(WidgetFactory.headingLabelSized("/" + slotCount, 14)).center();
                stockTable.add(countTable);
                Label resetLabel = WidgetFactory.headingLabelSized("", 14);
                Label resetTimeLabel = WidgetFactory.contentLabelSized("", 12);
                // Absolute server timestamp of the next reset. It drives both the today/tomorrow
                // wording and the clock time shown under it.
                long nextReset = TimeUtil.serverNow() + TimeUtil.timeUntilNextReset();
                if (TimeUtil.sameDayForPlayer(SupportUtils.game.getUser(), TimeUtil.serverNow(), nextReset)) {
                    resetLabel.setText(UiResources.RESTOCK_TODAY);
                } else {
                    resetLabel.setText(UiResources.RESTOCK_TOMORROW);
                }

                resetTimeLabel.setText(TimeUtil.getClientTimeString(SupportUtils.game.getUser(), nextReset));
                Table resetTable = new Table();
                resetTable.add(resetLabel);
                resetTable.row();
                resetTable.add(resetTimeLabel);
                Table refreshTable = new Table();
                // The price on the button comes from the same GuildShopStats.getRefreshCost call
                // that RefreshClickListener uses for its dialog, so both show the same figure
                // while the category stays the same.
                Button refreshButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.REFRESH, ResourceType.DIAMONDS, GuildShopStats.getRefreshCost(this.selectedType), StandardButtonStyle.GREEN);
                refreshButton.addListener(new RefreshClickListener(this));
                // Gives 1.35 times the preferred width; for example, a preferred width of 100
                // becomes a 135-wide cell.
                refreshTable.add(refreshButton).width(refreshButton.getPrefWidth() * 1.35F);
                // Header row: stock count on the left, reset time centred and taking the spare
                // width, refresh button on the right.
                header.add(stockTable).left();
                header.add(resetTable).expandX().center().top();
                header.add(refreshTable).right();
                this.itemTable.add(header).expandX().fillX().top().padTop(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(4.0F));
                this.itemTable.row();
                List<UnitData> matchingUnits = new ArrayList<>();
                // The cells come from the record's requirements, while the header count above
                // comes from its entries.
                Iterator stockIterator = SupportUtils.game.getGuildShop().getRecordView(this.selectedType).getRequirements().iterator();

                while(stockIterator.hasNext()) {
                    RewardDrop drop = (RewardDrop)stockIterator.next();
                    // One list is reused for every drop. This works because ShopItemCell reads the
                    // list only inside its constructor and keeps no reference to it.
                    matchingUnits.clear();
                    // Resource drops, whose item kind is NONE, keep an empty list, so their cells
                    // show no hero hints.
                    if (drop.itemType != LootItemKind.NONE) {
                        PlayerData player = SupportUtils.game.getUser();
                        LootItemKind itemType = drop.itemType;
                        GameClient.getInstance();
                        List<UnitData> foundUnits = HeroProgression.findHeroesForItem(player, itemType);
                        matchingUnits.addAll(foundUnits);
                    }

                    ShopItemCell cell = new ShopItemCell(this, this.skin, drop, matchingUnits);
                    // Each offer takes its own row at 81% of the width, with 10 dp below it.
                    this.itemTable.add(cell).expandX().width(UiIconPaths.widthPercent(81.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
                    this.itemTable.row();
                }

            } else {
                // The message is centred in the free space and kept within 75% of the width.
                this.itemTable.add(WidgetFactory.contentLabelAligned(UiResources.GUILD_SHOP_EMPTY, 14, 1)).width(UiIconPaths.widthPercent(75.0F)).expand().center();
            }
        }
    }

    /**
     * Creates the previous and next arrows and returns them in a table for the caller to place.
     * Both listeners share this panel and the given TypeSelectListener, which may be null. The
     * arrows are also kept in fields.
     */
    public final Table buildNavButtons(TypeSelectListener listener) {
        this.nextButton = WidgetFactory.arrowButton(this.skin, false);
        this.nextButton.addListener(new NextTypeListener(this, listener));
        this.prevButton = WidgetFactory.arrowButton(this.skin, true);
        this.prevButton.addListener(new PrevTypeListener(this, listener));
        Table navTable = new Table();
        // The negative side padding pushes each arrow slightly past the table edge, and the large
        // top padding from widthPercent(85) sets both arrows low in the table.
        navTable.add(this.prevButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(-8.0F)).padTop(UiIconPaths.widthPercent(85.0F));
        navTable.add(this.nextButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expandX().fillX().right().padRight(UiIconPaths.scaleDp(-8.0F)).padTop(UiIconPaths.widthPercent(85.0F));
        return navTable;
    }
}
