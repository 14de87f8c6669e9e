/*
 * Points players to the dungeon boss screen as an item source for one particular boss, with lock
 * state and messages worked out for the stored player. The lock comes from that boss's dungeon,
 * while showLockedReason goes through the conditions in order and shows only the first one that
 * fails: endless dungeon access, the mode's feature unlock, the boss quest, then the boss
 * dungeon's level requirement. It has no badge or widget, is never hidden and returns -1 as its
 * end time.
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
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class DungeonBossSource implements ShopItem {
    /**
     * Mode used for the displayed name and for the feature unlock message, not for the lock test.
     */
    private BattleMode kind;
    private Player owner;
    /**
     * Boss whose quest and dungeon unlock decide both the lock state and the later messages.
     */
    private UnitType bossInfo;

    DungeonBossSource(BattleMode battleMode, Player player, UnitType unitType) {
        this.kind = battleMode;
        this.owner = player;
        this.bossInfo = unitType;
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
        // Locking is keyed by the boss rather than by the mode, so two entries for different
        // bosses in one mode can differ.
        return DungeonHelper.isBossDungeonLocked(owner, bossInfo);
    }

    @Override
    public final void showLockedReason() {
        // If every check passes, no message is shown.
        if (!DungeonHelper.hasEndlessDungeonAccess(owner)) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.DUNGEON_LOCKED, false);
        } else if (!DungeonHelper.isModeUnlocked(owner, kind)) {
            // Boolean.FALSE is passed as the third format argument; the requirement is the feature
            // tier for this mode with a null second argument.
            SupportUtils.game.getScreenManager().getTopScreen().showError(
                    UiResources.FEATURE_UNLOCK_LEVEL.format(UiResources.DUNGEON_FEATURE.toString(), UnlockableStats.getRequirement(UnlockFeature.fromFeatureTier(kind, null)),
                            Boolean.FALSE));
        } else {
            // Once the mode is open, the boss quest is checked first and only after it is complete
            // is the boss dungeon's level requirement reported.
            if (!DungeonHelper.hasCompletedBossQuest(owner, bossInfo)) {
                // Names the boss whose floor must be reached.
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.BOSS_FLOOR_REQUIRED.format(DungeonHelper.getBossDisplayName(bossInfo)));
            } else if (!DungeonHelper.isBossDungeonUnlocked(owner, bossInfo)) {
                // Shows the level this boss's dungeon requires.
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.FLOOR_REQUIRED.format(DungeonHelper.getBossRequiredLevel(bossInfo)));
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
