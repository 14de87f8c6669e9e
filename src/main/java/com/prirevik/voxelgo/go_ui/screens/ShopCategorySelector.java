/*
 * Feeds the category dropdown built by the screen: a fixed prompt, a subtitle for the selected
 * category, and one line per category whose booth exists. Each line carries the category name plus
 * stocked and total slot counts. getLines records which tab produced each line, so setText can
 * turn a chosen line back into a ShopCategory, store it on the screen and refresh. getLines
 * therefore has to run before setText for the lookup to find anything.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.SupportUtils;

final class ShopCategorySelector implements TextProvider {
    private GuildShopScreen screen;
    /**
     * Keyed by the full label text, counts included; getLines adds entries and nothing here
     * removes them.
     */
    private HashMap<CharSequence, ScreenTab> labelToCategory;

    ShopCategorySelector(GuildShopScreen screen) {
        this.screen = screen;
        this.labelToCategory = new HashMap<CharSequence, ScreenTab>();
    }

    // category name followed by "stocked/slots" when the booth exists
    private static CharSequence describeCategory(ScreenTab tab) {
        // A null tab or missing shop data gives an empty string, and a category without a booth
        // gives just its name. For example, 3 entries in an 8-slot gear booth give the gear name,
        // three spaces, the formatted 3, a slash and the formatted 8.
        if (tab != null && SupportUtils.game.getGuildShop() != null) {
            switch (tab) {
            case RESOURCES:
                if (SupportUtils.game.getGuildShop().getRecordView(ShopCategory.RESOURCES) == null) {
                    return UiResources.RESOURCES_CATEGORY;
                }

                return UiResources.RESOURCES_CATEGORY
                      + "   "
                      + DisplayStringUtil.formatInt(
                            SupportUtils.game.getGuildShop().getRecordView(ShopCategory.RESOURCES)
                                  .getEntries().size())
                      + "/"
                      + DisplayStringUtil.formatInt(
                            GuildShopHelper.getInventorySlotCount(
                                  SupportUtils.game.getGuildShop(),
                                  ShopCategory.RESOURCES));
            case GEAR:
                if (SupportUtils.game.getGuildShop().getRecordView(ShopCategory.GEAR) == null) {
                    return UiResources.GEAR_CATEGORY;
                }

                return UiResources.GEAR_CATEGORY
                      + "   "
                      + DisplayStringUtil.formatInt(
                            SupportUtils.game.getGuildShop().getRecordView(ShopCategory.GEAR).getEntries()
                                  .size())
                      + "/"
                      + DisplayStringUtil.formatInt(
                            GuildShopHelper.getInventorySlotCount(
                                  SupportUtils.game.getGuildShop(),
                                  ShopCategory.GEAR));
            case HEROES:
                if (SupportUtils.game.getGuildShop().getRecordView(ShopCategory.HEROES) == null) {
                    return UiResources.HEROES_CATEGORY;
                }

                return UiResources.HEROES_CATEGORY
                      + "   "
                      + DisplayStringUtil.formatInt(
                            SupportUtils.game.getGuildShop().getRecordView(ShopCategory.HEROES)
                                  .getEntries().size())
                      + "/"
                      + DisplayStringUtil.formatInt(
                            GuildShopHelper.getInventorySlotCount(
                                  SupportUtils.game.getGuildShop(),
                                  ShopCategory.HEROES));
            default:
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public final void setText(CharSequence label) {
        // The label should be one that getLines recorded; a tab outside the three cases leaves
        // selectedCategory unchanged, yet the screen still refreshes.
        ScreenTab tab = this.labelToCategory.get(label);
        switch (tab) {
        case RESOURCES:
            this.screen.selectedCategory = ShopCategory.RESOURCES;
            break;
        case GEAR:
            this.screen.selectedCategory = ShopCategory.GEAR;
            break;
        case HEROES:
            this.screen.selectedCategory = ShopCategory.HEROES;
        }

        this.screen.refresh();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.CATEGORY_PROMPT;
    }

    @Override
    public final CharSequence getSubtitle() {
        GuildShopScreen screen = this.screen;
        // Goes through the screen's category-to-tab mapping, so the subtitle text matches the line
        // shown for that category.
        return describeCategory(screen.toScreenTab(screen.selectedCategory));
    }

    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> lines = new ArrayList<CharSequence>();

        // Lines follow ScreenTab order. Each label is computed twice, as the map key and as the
        // shown line, and both come from the same shop state so they are equal.
        for (ScreenTab tab : ScreenTab.values()) {
            if (SupportUtils.game.getGuildShop() != null
                  && SupportUtils.game.getGuildShop().getRecordView(this.screen.toShopCategory(tab)) != null) {
                this.labelToCategory.put(describeCategory(tab), tab);
                lines.add(describeCategory(tab));
            }
        }

        return lines;
    }
}
