/*
 * Decides whether the threat UI setting may be toggled: in release builds the user's raw team
 * level must reach the unlock level read from user value stats, and if it does not, a persistent
 * error naming that level is shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ThreatUnlockGate implements EnabledCondition {

    /** The screen we're in */
    private SettingsScreen screen;
    
    ThreatUnlockGate(SettingsScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public boolean isAllowed() {
        int threatUnlockLevel = UserValueStats.getInt(UserValueKey.THREAT_SETTING_UNLOCK);
        // Builds other than release always pass, and a team level equal to the unlock level also
        // passes.
        if (SupportUtils.game.getUser().getTeamLevelRaw() < threatUnlockLevel && GameConfig.buildType == BuildType.RELEASE) {
            screen.showPersistentError(UiResources.THREAT_UI_LOCKED.format(threatUnlockLevel));
            return false;
        }
        return true;
    }
}
