package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Listener for hero XP changes.
 * Rebuilds the essence and XP widgets of the panel when the XP total goes up.
 */
final class ChestXpChangeListener implements EventListener2 {
    /** The {@link AscendPanel} this listener manages */
    private AscendPanel owner;

    ChestXpChangeListener(AscendPanel passOwner) {
        owner = passOwner;
    }

    /** Event received handler.  If the hero XP rose, the panel's widgets are rebuilt */
    @Override
    public final void onEvent(PooledEvent e) {
        // Assumes every event routed here is a SlotState; any other type throws
        // ClassCastException.
        SlotState item = (SlotState)e;
        // Rebuilds only when the new total is strictly above the stored maximum; an equal or lower
        // total changes nothing.
        if (item.getCount() == BattleFeature.RESOURCE_CHANGE && item.getItem().getResourceAmount(ResourceType.HERO_XP) > owner.maxXp) {
            // The maximum is stored before rebuilding, so a repeated event with the same total is
            // ignored.
            owner.maxXp = item.getItem().getResourceAmount(ResourceType.HERO_XP);
            owner.buttonTable.clearChildren();
            owner.buttonTable.add(owner.createEssenceButton()).width(UiIconPaths.scaleDp(100));

            owner.xpTable.clearChildren();
            owner.xpTable.add(owner.createXpButton());

            // The essence section is rebuilt only once a unit has been set on the panel.
            if (owner.unit != null) {
                owner.buildEssenceSection(owner.unit, owner.ascensionData, owner.hero, owner.inventory, owner.essences, owner.callback);
            }
        }
    }
}
