/*
 * Points players to the epic dungeon screen as an item source with the mode fixed to the epic
 * dungeon and the player taken from the game's current user on each call. showLockedReason goes
 * through the conditions in a fixed order and shows only the first that fails: endless dungeon
 * access, the epic mode's feature unlock, mode availability, then owning an orange hero. It stores
 * no state, has no badge or widget, is never hidden and returns -1 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class EpicDungeonFixedSource implements ShopItem {

    @Override
    public final String getName() {
        return DisplayStringUtil.gameModeName(BattleMode.DUNGEON_EPIC);
    }

    @Override
    public final void open() {
        UiNavHelper.navigateTo(ScreenId.DUNGEON_EPIC);
    }

    @Override
    public final boolean isLocked() {
        // The user is read again on each call instead of being stored, so the result follows
        // whatever user the game holds at that moment.
        return DungeonHelper.isModeLocked(SupportUtils.game.getUser(), BattleMode.DUNGEON_EPIC);
    }

    @Override
    public final void showLockedReason() {
        // If every check passes, no message is shown.
        if (!DungeonHelper.hasEndlessDungeonAccess(SupportUtils.game.getUser())) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.DUNGEON_LOCKED, false);
        } else if (!DungeonHelper.isModeUnlocked(SupportUtils.game.getUser(), BattleMode.DUNGEON_EPIC)) {
            // The requirement is the epic dungeon's feature tier with a null second argument;
            // Boolean.FALSE is the third format argument.
            SupportUtils.game.getScreenManager().getTopScreen().showError(
                    UiResources.FEATURE_UNLOCK_LEVEL.format(UiResources.DUNGEON_FEATURE.toString(), UnlockableStats.getRequirement(UnlockFeature.fromFeatureTier(BattleMode.DUNGEON_EPIC, null)),
                            Boolean.FALSE));
        } else {
            // Availability is checked before the hero requirement, so a user missing both sees the
            // floor message.
            if (!DungeonHelper.isModeAvailable(SupportUtils.game.getUser(), BattleMode.DUNGEON_EPIC)) {
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.FLOOR_REQUIRED.format(DungeonHelper.getMinBossLevel(BattleMode.DUNGEON_EPIC)));
            } else if (!DungeonHelper.hasOrangeHero(SupportUtils.game.getUser())) {
                // Reached only when the epic mode is available but the user has no orange hero.
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.ORANGE_UNIT_REQUIRED);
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
