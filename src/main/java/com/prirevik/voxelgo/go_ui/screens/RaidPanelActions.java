/*
 * Answers the raid button bar's questions for the mountain screen and starts the bar's actions.
 * Each method reads the screen's mode, player and progress, and the saved difficulty, at the
 * moment it is called. So a difficulty change or a new progress value shows up on the next query.
 * The raid button opens the sweep window backed by RaidSweepCallbacks, and the fight button opens
 * a battle launch for the saved difficulty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import app.SupportUtils;

final class RaidPanelActions implements com.prirevik.voxelgo.go_ui.widgets.RaidSource {
    private MountainScreen screen;

    RaidPanelActions(MountainScreen screen) {
        this.screen = screen;
    }

    /**
     * Returns true in two cases: the player has not unlocked this mode at the saved difficulty, or
     * the mode has a play counter and exactly zero chances remain. A null counter skips the limit
     * check.
     */
    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final boolean hasPendingRequest() {
        // A selected difficulty not yet three-starred greys the raid button even when chances are left.
        if (!this.screen.player.isModeUnlocked(this.screen.mountainType, com.prirevik.voxelgo.util.UserPreference.getChallengeDifficulty(this.screen.mountainType))) {
            return true;
        }
        String counter = GameModes.getPlayCounterKey(this.screen.mountainType);
        if (counter != null && com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(this.screen.player, counter, this.screen.progress) == 0) {
            return true;
        }
        return false;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final CharSequence getPendingText() {
        String counter = GameModes.getPlayCounterKey(this.screen.mountainType);
        // Here the test is <= 0, while hasPendingRequest uses == 0. So the reset countdown text can
        // also show when the remaining count is negative.
        if (counter != null && com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(this.screen.player, counter, this.screen.progress) <= 0) {
            // The time left is the next reset time from DailyLimits minus the server clock.
            long timeLeft = com.prirevik.voxelgo.game.combat.DailyLimits.getNextResetTime(this.screen.player, false) - com.prirevik.voxelgo.util.TimeUtil.serverNow();
            return UiResources.RESETS_IN.format(com.prirevik.voxelgo.util.DisplayStringUtil.durationTextLimited(timeLeft, 1));
        }
        return UiResources.START_BATTLE;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final void onRaidClick() {
        com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow.openRaidWindow(new RaidSweepCallbacks(this.screen));
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final void onFightClick() {
        BattleMode mode = this.screen.mountainType;
        ModeDifficulty difficulty = com.prirevik.voxelgo.util.UserPreference.getChallengeDifficulty(mode);
        SupportUtils.game.getScreenManager().showScreen(new BattleLaunchScreen(mode, difficulty, this.screen.progress));
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final boolean isFightAvailable() {
        // The value kept under the mode's cooldown key is compared with the server clock, so this
        // is true only while that time still lies ahead.
        return this.screen.player.getCurrency(GameModes.getCooldownKey(this.screen.mountainType)) > com.prirevik.voxelgo.util.TimeUtil.serverNow();
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final CharSequence getFightLabel() {
        return UiResources.ON_COOLDOWN;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.RaidSource
    public final com.prirevik.voxelgo.game.data.misc.BonusType getRaidType() {
        // The bonus type follows the saved difficulty, so it can change after a pick on the
        // difficulty screen.
        return GameModes.getUnlockType(this.screen.mountainType, com.prirevik.voxelgo.util.UserPreference.getChallengeDifficulty(this.screen.mountainType));
    }
}
