/*
 * InfoPanel for a filled equipment slot in the debug editor that tints the item by its rarity.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.InfoPanel;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class UnitSlotImage extends InfoPanel {

    private UnitSlotButton owner;
    private DebugHeroEditorScreen context;

    UnitSlotImage(UnitSlotButton owner, AtlasSkin skin, ClientStateData slot, DebugHeroEditorScreen context) {
        super(skin, slot);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected Color getItemColor(LootItemKind itemType) {
        // Maps the item kind to its rarity, the rarity to a name, and looks up the color
        // registered under that name in libGDX Colors; a name that was never registered gives
        // null.
        return Colors.get(UiIconPaths.getRarityName(ItemStats.getRarity(itemType)));
    }
}
