/*
 * Feeds the filter selector built in GuildShopDonatePanel with its title, its choice labels and
 * the current choice, and applies a picked label back to the panel. Picking a different category
 * rebuilds the panel's visibleItems from allItems, keeping only owned items the category accepts.
 * It drops a selection that the new filter rejects or that is out of stock. It then updates the
 * empty text, the grid and the selection in the same order refreshItems uses.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FilterTabsListener implements TextProvider {
    private GuildShopDonatePanel owner;

    FilterTabsListener(GuildShopDonatePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void setText(CharSequence text) {
        boolean filterChanged = false;
        for (ResourceCategory category : ResourceCategory.values()) {
            // Labels are matched with equals against filterLabel, and picking the category that is
            // already active leaves filterChanged false, so nothing is rebuilt.
            if (text.equals(filterLabel(category)) && owner.filter != category) {
                owner.filter = category;
                filterChanged = true;
            }
        }

        if (filterChanged) {
            owner.visibleItems.clear();
            PlayerData p = SupportUtils.game.getUser();
            for (LootItemKind i : owner.allItems) {
                if (p.getItemCount(i) > 0 && owner.filter.items.accepts(i)) {
                    owner.visibleItems.add(i);
                }
            }

            // The selection survives only if the new category accepts it and it is still in stock;
            // otherwise the first listed item is chosen further down.
            if (!owner.filter.items.accepts(owner.selectedItem)) {
                owner.selectedItem = null;
            }
            if (owner.selectedItem != null && p.getItemCount(owner.selectedItem) == 0) {
                owner.selectedItem = null;
            }

            if (owner.visibleItems.isEmpty()) {
                // Categories other than GEAR, SCRAPS, SCROLLS and STONES fall through to the
                // generic items heading.
                owner.emptyLabel.setText(
                        owner.filter == ResourceCategory.GEAR ? UiResources.gearHeading.toString() :
                                owner.filter == ResourceCategory.SCRAPS ? UiResources.scrapsHeading.toString() :
                                        owner.filter == ResourceCategory.SCROLLS ? UiResources.scrollsHeading.toString() :
                                                owner.filter == ResourceCategory.STONES ? UiResources.stonesHeading.toString() :
                                                        UiResources.itemsHeading.toString());
                owner.itemRow.setVisible(false);
            } else {
                owner.itemRow.setVisible(true);
            }

            Collections.sort(owner.visibleItems, UnitSortOrders.byPacketOrder);

            // Show the empty text only when nothing is listed
            owner.emptyLabel.setVisible(owner.visibleItems.isEmpty());

            // The grid gets its new items before selectItem, which looks up buttons through
            // itemList.getWidget to move the highlight.
            owner.itemList.setItems(owner.visibleItems);
            if (owner.selectedItem == null) {
                owner.selectItem(owner.visibleItems.isEmpty() ? null : owner.visibleItems.get(0));
            } else {
                owner.selectItem(owner.selectedItem);
            }
        }
    }

    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> ret = new ArrayList<>();
        for (ResourceCategory category : ResourceCategory.values()) {
            // MISC gets no choice in the list, even though filterLabel has a label for it.
            if (category != ResourceCategory.MISC) {
                ret.add(filterLabel(category));
            }
        }
        return ret;
    }

    @Override
    public final CharSequence getText() {
        return UiResources.filterTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Shows the label of the active category under the selector's title.
        return filterLabel(owner.filter);
    }

    private static CharSequence filterLabel(ResourceCategory category) {
        switch (category) {
            case ALL:
                return UiResources.allFilterLabel;
            case MISC:
                return UiResources.miscFilterLabel;
            case GEAR:
                return UiResources.gearFilterLabel;
            case SCRAPS:
                return UiResources.scrapsFilterLabel;
            case SCROLLS:
                return UiResources.scrollsFilterLabel;
            case STONES:
                return UiResources.stonesFilterLabel;
        }
        return "";
    }

}
