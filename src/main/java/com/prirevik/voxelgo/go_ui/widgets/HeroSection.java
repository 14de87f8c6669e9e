/*
 * Panel for hero items whose description comes from the unit the item maps to rather than from the
 * item itself, and which leaves the requirement area empty.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * The derived class of {@link ItemPanel} for hero items.
 */
public final class HeroSection extends ItemPanel {

    public HeroSection(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind ItemKind, boolean allowShowHide) {
        super(er, ItemKind, allowShowHide);
    }

    @Override
    protected final void addDescription() {
        // The description text is looked up by the UnitType that ItemStats links to this item, not
        // by the item.
        UnitType type = ItemStats.getUnitForItem(item);
        DistanceFieldLabel descLabel = new DistanceFieldLabel(DisplayStringUtil.unitDescription(type), this.softBlueStyle, app.SupportUtils.game.getFontManager());
        descLabel.setWrap(true);
        detailTable.add(descLabel).expand().fill().left();
    }

    @Override
    protected final void addRequirements() {
        // Hero items show no requirements.
    }

}
