/*
 * Input processor that lets Space or Enter tell the screen to drop its managed listeners through
 * removeManagedListeners.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

final class KeyShortcutListener extends InputAdapter {
    private CombatSimScreen screen;

    KeyShortcutListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public final boolean keyDown(int keycode) {
        // This checks whether Space or Enter is held right now rather than looking at keycode, so
        // any key pressed while one of them is down also triggers it.
        if (Gdx.input.isKeyPressed(Input.Keys.SPACE) || Gdx.input.isKeyPressed(Input.Keys.ENTER)) {
            this.screen.removeManagedListeners();
        }
        // Every key-down reports itself handled, while touch events and key-up return false and
        // pass on to later processors.
        return true;
    }

    public final boolean keyUp(int keycode) {
        return false;
    }
}
