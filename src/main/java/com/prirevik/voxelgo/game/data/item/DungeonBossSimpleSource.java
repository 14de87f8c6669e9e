/*
 * Points players to the dungeon boss screen as an item source for one dungeon mode, with the lock
 * state and messages worked out for the stored player. showLockedReason goes through the unlock
 * conditions in a fixed order and shows only the first one that fails: endless dungeon access,
 * then the mode's feature unlock, then mode availability, then the boss dungeon unlock. It has no
 * badge or widget, is never hidden and returns -1 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class DungeonBossSimpleSource implements ShopItem {
    /**
     * Dungeon mode that sets the displayed name and the feature tier used for the unlock
     * requirement.
     */
    private BattleMode kind;

    private Player owner;

    DungeonBossSimpleSource(BattleMode battleMode, Player player) {
        kind = battleMode;
        owner = player;
    }

    @Override
    public final String getName() {
        return DisplayStringUtil.gameModeName(kind);
    }

    @Override
    public final void open() {
        UiNavHelper.navigateTo(ScreenId.DUNGEON_BOSS);
    }

    @Override
    public final boolean isLocked() {
        // The lock itself comes from DungeonHelper.isModeLocked; the message chain below tests its
        // conditions one by one, and if every test passes no message is shown.
        return DungeonHelper.isModeLocked(owner, kind);
    }

    @Override
    public final void showLockedReason() {
        if (!DungeonHelper.hasEndlessDungeonAccess(owner)) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.DUNGEON_LOCKED, false);
        } else if (!DungeonHelper.isModeUnlocked(owner, kind)) {
            // The requirement comes from the feature tier for this mode with a null second
            // argument, and Boolean.FALSE is passed as the third format argument.
            SupportUtils.game.getScreenManager().getTopScreen().showError(
                    UiResources.FEATURE_UNLOCK_LEVEL.format(UiResources.DUNGEON_FEATURE.toString(), UnlockableStats.getRequirement(UnlockFeature.fromFeatureTier(kind, null)),
                            Boolean.FALSE));
        } else {
            // Only reached once access and the feature unlock both hold, so the floor and boss
            // checks here never hide an earlier failure.
            if (!DungeonHelper.isModeAvailable(owner, kind)) {
                // Reports the minimum boss level this mode needs.
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.FLOOR_REQUIRED.format(DungeonHelper.getMinBossLevel(kind)));
            } else if (!DungeonHelper.hasUnlockedBossDungeon(owner)) {
                // Shown only when the mode is available but the boss dungeon is not yet unlocked.
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.ALL_BOSSES_REQUIRED);
            }
        }
    }

    @Override
    public final long getEndTime() {
        return -1;
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public final Actor getBadge() {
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
