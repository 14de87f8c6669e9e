/*
 * Keyboard handler for the battle screen. The number keys set BattleScreen's static zoomIndex and
 * reapply getCurrentSpeed. C toggles the desktop camera. S shakes the viewport. Space toggles a
 * pause by setting the game speed to 0. keyDown returns true for every key, while keyUp always
 * returns false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.InputAdapter;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class DebugKeyHandler extends InputAdapter {
    private BattleScreen screen;

    DebugKeyHandler(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final boolean keyDown(int keyCode) {
        switch (keyCode) {
            // libGDX key codes 7 to 16 are the number keys 0 to 9: key 0 sets index 9 and keys 1
            // to 9 set indices 0 to 8. zoomIndex is static, so the choice is shared by every
            // BattleScreen.
            case 7:
                BattleScreen.zoomIndex = 9;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 8:
                BattleScreen.zoomIndex = 0;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 9:
                BattleScreen.zoomIndex = 1;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 10:
                BattleScreen.zoomIndex = 2;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 11:
                BattleScreen.zoomIndex = 3;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 12:
                BattleScreen.zoomIndex = 4;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 13:
                BattleScreen.zoomIndex = 5;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 14:
                BattleScreen.zoomIndex = 6;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 15:
                BattleScreen.zoomIndex = 7;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 16:
                BattleScreen.zoomIndex = 8;
                this.screen.gameSpeed = BattleScreen.getCurrentSpeed();
                break;
            case 31:
                // The input processors are refreshed only after the flag flips, so the refresh
                // sees the new value.
                this.screen.desktopCameraEnabled = !this.screen.desktopCameraEnabled;
                this.screen.uiManager.refreshInputProcessor();
                break;
            case 47:
                // Viewport shake with strength 2 and amplitude 4dp.
                SupportUtils.game.getViewport().startRandomShake(2.0f, UiIconPaths.scaleDp(4.0f));
                break;
            case 62:
                // Unpausing restores getCurrentSpeed, not whatever speed was in use before the
                // pause.
                this.screen.gameSpeed = this.screen.gameSpeed == 0.0f ? BattleScreen.getCurrentSpeed() : 0.0f;
                break;
        }
        // Returning true marks every key down as handled, including keys this switch ignores.
        return true;
    }

    @Override
    public final boolean keyUp(int i) {
        return false;
    }
}
