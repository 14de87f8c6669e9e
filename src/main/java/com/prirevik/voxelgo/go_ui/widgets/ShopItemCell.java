/*
 * Draws one guild shop offer as a sunken panel with the drop's icon, name, detail line, scrip cost
 * and a contribute button laid over it. The caller's list of heroes who can use the item drives
 * both the blue usable-by text and the red marker on the item slot. The list is read only inside
 * the constructor and is not stored, so callers may reuse it; the panel is kept for
 * BuyItemListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class ShopItemCell extends Stack {
    /**
     * BuyItemListener reads this on click to get the panel's current category.
     */
    final GuildShopPanel panel;

    public ShopItemCell(GuildShopPanel panel, AtlasSkin skin, RewardDrop drop, List<UnitData> units) {
        this.panel = panel;
        this.setTouchable(Touchable.enabled);
        Table infoTable = new Table();
        Stack iconStack = new Stack();
        // The cost comes from GuildShopStats.getScripCost and is shown in compact form beside the
        // guild scrip icon.
        Label costLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long)GuildShopStats.getScripCost(drop)), 14, "white");
        Table costTable = new Table();
        // The icon is scaled to 1.5 times the label's height; for example, a 20-tall label gives a
        // 30-square icon.
        costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_SCRIP)))).size(costLabel.getPrefHeight() * 1.5F);
        costTable.add(costLabel);
        Label nameLabel = WidgetFactory.headingLabelSized(drop.itemType != LootItemKind.NONE ? DisplayStringUtil.itemName(drop.itemType) : DisplayStringUtil.resourceName(drop.resourceType), 16);
        nameLabel.setWrap(true);
        Table detailsTable = new Table();
        // Resource drops leave the details row empty.
        if (drop.itemType != LootItemKind.NONE) {
            detailsTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.itemCategoryName(ItemStats.getCategory(drop.itemType)), 14));
            // With no matching heroes, only the item's category name is shown.
            if (!units.isEmpty()) {
                if (units.size() == 1) {
                    UnitType unitType = units.get(0).getUnitType();
                    detailsTable.add(WidgetFactory.contentLabelColored(UiResources.USABLE_BY_HERO.format(DisplayStringUtil.unitName(unitType)), 14, "bright_blue")).padLeft(UiIconPaths.scaleDp(5.0F));
                } else {
                    // Several units can share one type, so the types are deduplicated before
                    // choosing between one name and a count.
                    List<UnitType> unitTypes = new ArrayList<>();

                    int i;
                    for(i = 0; i < units.size(); ++i) {
                        if (unitTypes.indexOf(units.get(i).getUnitType()) < 0) {
                            unitTypes.add(units.get(i).getUnitType());
                        }
                    }

                    // Example: two units of the same type collapse to one entry and still show
                    // that hero's name; types A, A and B give 2 and the plural text.
                    if (unitTypes.size() == 1) {
                        UnitType unitType = units.get(0).getUnitType();
                        detailsTable.add(WidgetFactory.contentLabelColored(UiResources.USABLE_BY_HERO.format(DisplayStringUtil.unitName(unitType)), 14, "bright_blue")).padLeft(UiIconPaths.scaleDp(5.0F));
                    } else {
                        detailsTable.add(WidgetFactory.contentLabelColored(UiResources.USABLE_BY_HEROES.format(unitTypes.size()), 14, "bright_blue")).padLeft(UiIconPaths.scaleDp(5.0F));
                    }
                }
            }
        }

        Button buyButton = WidgetFactory.pillButtonStyled(skin, UiResources.CONTRIBUTE, StandardButtonStyle.BLUE);
        buyButton.addListener(new BuyItemListener(this, panel, drop));
        infoTable.add(nameLabel).colspan(2).left().expandX().fillX();
        infoTable.row();
        infoTable.add(detailsTable).colspan(2).left().padBottom(UiIconPaths.scaleDp(5.0F));
        infoTable.row();
        infoTable.add(costTable).left();
        infoTable.add(buyButton).width(UiIconPaths.scaleDp(70.0F)).right();
        if (drop.itemType != LootItemKind.NONE) {
            // Items use an item slot whose red marker is on when at least one hero can use the
            // item; resources use an item card showing the quantity.
            ItemSlot2 itemSlot = new ItemSlot2(skin, drop.itemType, drop.quantity);
            itemSlot.setRedIconVisible(!units.isEmpty());
            iconStack.add(itemSlot);
        } else {
            iconStack.add(new ItemCard(skin, drop.resourceType, drop.quantity));
        }

        Table contentTable = new Table();
        contentTable.defaults().space(UiIconPaths.scaleDp(5.0F));
        contentTable.pad(UiIconPaths.scaleDp(5.0F));
        // The icon is fixed at 50 dp square, and the info table stretches over the rest of the
        // width.
        contentTable.add(iconStack).size(UiIconPaths.scaleDp(50.0F)).padLeft(UiIconPaths.scaleDp(2.0F));
        contentTable.add(infoTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(6.0F));
        // The background is added first, so the content added after it is drawn on top.
        this.add(WidgetFactory.sunkenPanel(skin));
        this.add(contentTable);
    }
}
