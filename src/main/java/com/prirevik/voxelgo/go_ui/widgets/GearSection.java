/*
 * Renders the detail text for equippable gear; createForItem in ItemPanel picks it for
 * EPIC_GEAR_SHARD and for any category it does not list. Its addDescription override writes the
 * wrapped item description and then one line for each non-zero stat that is not whole into
 * detailTable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** The derived class of {@link ItemPanel} for equippable gear. */
public final class GearSection extends ItemPanel {

    public GearSection(com.prirevik.voxelgo.go_ui.AtlasSkin er, LootItemKind ItemKind, boolean allowShowHide) {
        super(er, ItemKind, allowShowHide);
    }

    /**
     * Runs from the ItemPanel constructor after addRequirements and addSellValue, so item and the
     * inherited tables and styles are already set.
     */
    @Override
    protected final void addDescription() {
        DistanceFieldLabel descLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelColored(DisplayStringUtil.itemDescription(item), 12,
                "soft_blue");
        descLabel.setWrap(true);
        this.detailTable.add(descLabel).expand().fill().left().padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));
        this.detailTable.row();
        // Only stats whose isWhole() is false are listed, and any whose value is exactly zero are
        // dropped.
        for (ItemStat stat : ItemStat.getValues()) {
            if (!stat.isWhole()) {
                float statVal = ItemStats.getStat(item, stat);
                if (statVal != 0) {
                    // Percent stats are scaled by 100 and truncated toward zero, so 0.155 shows as
                    // 15. Other stats are truncated too, so -2.7 shows as -2 with statNegative and
                    // 0.4 shows as 0 with statPositive.
                    if (stat.isPercent()) {
                        this.detailTable.add(
                                new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.statPercent.format(DisplayStringUtil.statName(stat), (int) (statVal * 100)), this.softBlueStyle,
                                        app.SupportUtils.game.getFontManager())).left().expand();
                    } else if (statVal < 0) {
                        this.detailTable.add(new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.statNegative.format(DisplayStringUtil.statName(stat), (int) statVal), this.softBlueStyle,
                                app.SupportUtils.game.getFontManager())).left().expand();
                    } else {
                        this.detailTable.add(new DistanceFieldLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.statPositive.format(DisplayStringUtil.statName(stat), (int) statVal), this.softBlueStyle,
                                app.SupportUtils.game.getFontManager())).left().expand();
                    }
                    this.detailTable.row();
                }
            }
        }
    }
}
