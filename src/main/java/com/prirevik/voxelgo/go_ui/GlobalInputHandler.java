/*
 * Key and touch processor that ScreenManager puts first in each input multiplexer, ahead of the
 * stage and the screen's processors. Every key or touch stamps the manager's lastInputTime and
 * wakes the frame rate throttle when one exists. F1 and F5 open the debug and combat sim screens
 * when a non-loading screen is on top and the mode is not HIGH. A touch outside the
 * keyboard-focused actor clears that focus.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.go_ui.screens.CombatSimScreen;
import com.prirevik.voxelgo.go_ui.screens.DebugScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.hud.FrameRateThrottle;

import app.SupportUtils;

/**
 * Handles input that affects the whole screen group: input timing, keyboard
 * focus and debug screen shortcuts.
 */
final class GlobalInputHandler extends InputAdapter {
    private ScreenManager manager;
    /**
     * Reused for every touch so the coordinate conversion allocates nothing.
     */
    private Vector2 touchPoint = new Vector2();

    GlobalInputHandler(ScreenManager manager){
        this.manager = manager;
    }

    @Override
    public final boolean keyDown(int keycode) {
        manager.lastInputTime = System.currentTimeMillis();
        FrameRateThrottle frt = SupportUtils.game.getFrameRateThrottle();
        if (frt != null) frt.onInput();
        // Shortcuts to debug screens outside of HIGH mode
        if (manager.getTopScreen() != null && !(manager.getTopScreen() instanceof LoadingScreen)) {
            // In HIGH mode every key falls through, so the HIGH checks in the branches below
            // always hold when reached.
            if (GameConfig.DEFAULT_MODE == PhaseConstants.HIGH) {
                return false;
            } else if (keycode == Input.Keys.F1 && GameConfig.DEFAULT_MODE != PhaseConstants.HIGH) {
                SupportUtils.game.getScreenManager().showScreen(new DebugScreen());
            } else if (keycode == Input.Keys.F5 && GameConfig.DEFAULT_MODE != PhaseConstants.HIGH) {
                SupportUtils.game.getScreenManager().showScreen(new CombatSimScreen());
            } else {
                return false;
            }
            // Returning true consumes F1 or F5, so the stage and screen processors later in the
            // multiplexer never see them.
            return true;
        }

        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        manager.lastInputTime = System.currentTimeMillis();
        FrameRateThrottle frt = SupportUtils.game.getFrameRateThrottle();
        if (frt != null) frt.onInput();
        // If touch was outside the keyboard focused actor, clear keyboard focus and hide the keyboard
        if (manager.getTopScreen() != null) {
            // Always hide the on-screen keyboard on a touch.
            Gdx.input.setOnscreenKeyboardVisible(false);
            Actor focus = manager.game.getStage().getKeyboardFocus();
            if (focus != null) {
                // Screen Y grows downward and stage Y upward, so it is flipped against the stage
                // height: with height 720, screenY 100 becomes 620.
                touchPoint.set(screenX, manager.stage.getHeight() - screenY);
                focus.stageToLocalCoordinates(touchPoint);
                // A null hit means the point lies outside the focused actor and all its children.
                if (manager.game.getStage().getKeyboardFocus().hit(touchPoint.x, touchPoint.y, false) == null) {
                    manager.game.getStage().setKeyboardFocus(null);
                }
            }
        }
        // Always false, so the touch still reaches the stage and the screen.
        return false;
    }
}
