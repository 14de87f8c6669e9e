/*
 * Validates a request to equip an item on a hero and, if every check passes, sends it to the
 * server with an EquipAnimationCallback that animates the result. Checks run in a fixed order, and
 * the first failure shows its error and stops. They reject a missing hero, a filled slot, an item
 * other than the one the hero's type and rarity expect there, too low a level, and an unowned
 * item. On refresh it re-lays out and scrolls to the origin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CryptSquadListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import app.SupportUtils;

// VGO
final class EquipItemCallback implements CryptSquadListener {
    final HeroDetailScreen screen;

    EquipItemCallback(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onRefresh() {
        // The inner panel, then the scrolled content, then the pane are laid out in that order, so
        // the pane scrolls using current sizes.
        final WidgetGroup widgetGroup = (WidgetGroup) this.screen.scrollPane.getWidget();
        this.screen.equipmentPanel.layout();
        widgetGroup.layout();
        this.screen.scrollPane.layout();
        this.screen.scrollPane.scrollTo(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void onHeroSelected(final UnitData hero, final LootItemKind newItem, final SlotNumber slot) {
        if (hero == null) {
            screen.showError(ActionError.ERROR);
            return;
        }

        if (hero.getSkillSlot(slot) != null) {
            screen.showError(ActionError.ITEM_SLOT_FULL);
            return;
        }

        if (UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), slot) != newItem) {
            screen.showError(ActionError.WRONG_ITEM);
            return;
        }

        final int requiredLevel = (int) ItemStats.getStat(newItem, ItemStat.REQUIRED_LEVEL);
        if (hero.getLevelScaled(true) < requiredLevel) {
            screen.showError(ActionError.HERO_LEVEL_TOO_LOW);
            return;
        } else if (SupportUtils.game.getUser().getItemCount(newItem) <= 0) {// the new item is not owned

            // An unowned item with a crafting tier above zero shows the craftable hint. Tier zero
            // or below shows the localized missing-item error and scrolls the pane to its origin.
            if (CraftingStats.getTier(newItem) > 0) {
                screen.showError(UiResources.ITEM_CRAFTABLE);
            } else {
                screen.showErrorOrTimed(AdNetwork.getErrorString(screen.gameContext.getUser().getLanguage(), ActionError.DONT_HAVE_ITEM), false);
                screen.scrollPane.scrollTo(0.0f, 0.0f, 0.0f, 0.0f);
            }
            return;
        }

        ServerRequests.equipItem(hero, newItem, slot, new EquipAnimationCallback(this, newItem, slot, hero));
    }
}
