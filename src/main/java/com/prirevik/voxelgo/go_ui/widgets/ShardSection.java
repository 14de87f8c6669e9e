/*
 * Panel for shards that shows owned versus required shard counts and what the shards craft into.
 * The required count is part quantity 0 of the item that ItemStats maps the shard to, and each
 * override computes it separately.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** The derived class of {@link ItemPanel} for shards. */
public final class ShardSection extends ItemPanel {

    public ShardSection(AtlasSkin er, LootItemKind ItemKind, boolean allowShowHide) {
        super(er, ItemKind, allowShowHide);
    }

    /**
     * Replaces the base required-level and owned-count block with a single progress label in
     * statTable.
     */
    @Override
    protected final void addRequirements() {
        final Label countLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabel("");
        int reqCount = CraftingStats.getPartQuantity(ItemStats.getItemForShard(item), 0);
        int currCount = app.SupportUtils.game.getUser().getItemCount(item);
        countLabel.setText(com.prirevik.voxelgo.go_ui.resources.UiResources.shardProgress.format(
                com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact(currCount), com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact(reqCount),
                currCount < reqCount ? "red" : "green", "green"));
        this.statTable.add(countLabel);
    }

    @Override
    protected final void addDescription() {
        LootItemKind itemType = ItemStats.getItemForShard(this.item);
        int shardsNeeded = CraftingStats.getPartQuantity(itemType, 0);
        DistanceFieldLabel descLabel = new DistanceFieldLabel(
                com.prirevik.voxelgo.go_ui.resources.UiResources.shardsNeededFor.format(shardsNeeded, DisplayStringUtil.itemNamePlain(itemType)),
                this.softBlueStyle,
                app.SupportUtils.game.getFontManager()
        );
        descLabel.setWrap(true);
        detailTable.add(descLabel).expand().fill().left();
    }

}
