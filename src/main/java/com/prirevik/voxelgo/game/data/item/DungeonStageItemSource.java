/*
 * Points players to the general dungeon screen as an item source, listing in its badge every
 * dungeon stage where the item appears. The lock needs both the dungeon feature unlock for the
 * mode and endless dungeon access, and showLockedReason reports whichever is missing, access
 * first. The badge walks a linked chain of stage coordinates, labels each one and joins them with
 * commas. It has no extra widget, is never hidden and returns -1 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonCoordinate;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/**
 * How to get source for a dungeon stage.
 */
final class DungeonStageItemSource implements ShopItem {
    private BattleMode kind;
    private Player owner;
    /**
     * Head of a chain of stage coordinates linked through getNext; may be null, in which case no
     * badge is drawn.
     */
    private DungeonCoordinate stage;

    DungeonStageItemSource(BattleMode battleMode, Player player, DungeonCoordinate dungeonCoordinate) {
        kind = battleMode;
        owner = player;
        stage = dungeonCoordinate;
    }

    @Override
    public final String getName() {
        return DisplayStringUtil.gameModeName(kind);
    }

    @Override
    public final void open() {
        UiNavHelper.navigateTo(ScreenId.DUNGEON);
    }

    @Override
    public final boolean isLocked() {
        // Locked when either condition fails; showLockedReason tests the same two conditions in
        // the opposite order, so missing access is reported before a missing feature unlock.
        return !UnlockableStats.isUnlockedForDungeon(owner, kind, null) || !DungeonHelper.hasEndlessDungeonAccess(owner);
    }

    @Override
    public final void showLockedReason() {
        if (!DungeonHelper.hasEndlessDungeonAccess(owner)) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.DUNGEON_LOCKED, false);
        } else if (!UnlockableStats.isUnlockedForDungeon(owner, kind, null)) {
            // Shown only when access exists but the feature unlock for this mode is missing;
            // Boolean.FALSE is the third format argument.
            SupportUtils.game.getScreenManager().getTopScreen().showError(
                    UiResources.FEATURE_UNLOCK_LEVEL.format(UiResources.DUNGEON_FEATURE.toString(), UnlockableStats.getRequirement(UnlockFeature.fromFeatureTier(kind, null)),
                            Boolean.FALSE));
        }
    }

    @Override
    public final long getEndTime() {
        return -1;
    }

    @Override
    public final Actor getBadge() {
        // Walks a local copy so the stored head stays untouched and later calls list the same
        // chain.
        DungeonCoordinate curStage = stage;
        // No stage defined? Show nothing
        if (curStage == null) {
            return null;
        }

        // For example, with a depth count of 10 and a chain (3,2) then (10,1), the builder gets a
        // depth-and-stage label for 3 and 2, a comma, then a final-depth label for 10 that leaves
        // out its stage 1.
        StringBuilder builder = new StringBuilder();
        // Add the label for the first stage
        if (curStage.getX() == DungeonStats.getDepthCount(kind)) {
            // the final depth is labelled without a stage
            builder.append(UiResources.DUNGEON_FINAL_DEPTH.format(UiIconPaths.formatCompact(curStage.getX())));
        } else {
            // Depth and stage both go through formatInt here, while the final-depth label above
            // formats its depth with formatCompact.
            builder.append(UiResources.DUNGEON_DEPTH_STAGE.format(DisplayStringUtil.formatInt(curStage.getX()), DisplayStringUtil.formatInt(curStage.getY())));
        }
        // Then each following stage, separated by a comma
        while (curStage.getNext() != null) {
            // The loop ends at the first node with no next, so a one-node chain produces a single
            // label and no comma.
            curStage = curStage.getNext();
            builder.append(", ");
            if (curStage.getX() == DungeonStats.getDepthCount(kind)) {
                // the final depth is labelled without a stage
                builder.append(UiResources.DUNGEON_FINAL_DEPTH.format(UiIconPaths.formatCompact(curStage.getX())));
            } else {
                builder.append(UiResources.DUNGEON_DEPTH_STAGE.format(DisplayStringUtil.formatInt(curStage.getX()), DisplayStringUtil.formatInt(curStage.getY())));
            }
        }
        // We got through everything - so let's show it
        return WidgetFactory.contentLabelColored(UiResources.DUNGEON_STAGES.format(builder.toString()), 12, isLocked() ? "gray" : "bright_blue");
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public final String getIconPath() {
        return "base/dungeon/how_to_get";
    }

    @Override
    public final boolean isHidden() {
        return false;
    }
}
