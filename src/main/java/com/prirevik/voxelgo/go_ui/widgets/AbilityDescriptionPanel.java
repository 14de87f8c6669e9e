/*
 * Fills the detail area of an item panel with the item's description text, drawn in the inherited
 * soft blue style with the game's font manager; the rest of the panel comes from ItemPanel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** Item panel showing the item's description. */
public final class AbilityDescriptionPanel extends ItemPanel
{
    public AbilityDescriptionPanel(AtlasSkin skin, LootItemKind item, boolean showAbove)
    {
        super(skin, item, showAbove);
    }

    @Override
    protected void addDescription()
    {
        DistanceFieldLabel description = new DistanceFieldLabel(DisplayStringUtil.itemDescription(item),
            softBlueStyle, SupportUtils.game.getFontManager());
        // Wrapping lets a long description break into lines inside the cell.
        description.setWrap(true);
        detailTable.add(description).expand().fill().left();
    }
}
