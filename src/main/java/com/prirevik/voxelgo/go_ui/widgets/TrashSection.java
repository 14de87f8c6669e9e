/*
 * Panel for trash items that swaps the item's own description for the fixed trashDescription text,
 * keeping the base requirements and sell value.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.network.messages.LootItemKind;

/** The derived class of {@link ItemPanel} for trash items. */
public final class TrashSection extends ItemPanel {

    public TrashSection(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind ItemKind, boolean allowShowHide) {
        super(er, ItemKind, allowShowHide);
    }

    @Override
    protected final void addDescription() {
        // The text is the same for every trash item and wraps within detailTable.
        DistanceFieldLabel descLabel = new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.trashDescription, this.softBlueStyle, app.SupportUtils.game.getFontManager());
        descLabel.setWrap(true);
        detailTable.add(descLabel).expand().fill().left();
    }

}
