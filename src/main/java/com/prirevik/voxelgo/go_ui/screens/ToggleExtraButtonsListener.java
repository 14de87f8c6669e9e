/*
 * Debug listener that flips the static BattleScreen.skipIntro flag and shows its new value on the
 * button passed in at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final  class ToggleExtraButtonsListener extends ChangeListener {

        private DebugScreen screen;
private Button button;
        ToggleExtraButtonsListener( DebugScreen screen, Button button) {
            this.screen = screen;
this.button = button;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The flag is static, so the change applies to every BattleScreen; after a flip from
            // false the label reads "Extra Buttons: true", and the button must be a
            // WrappedTextButton or the cast throws.
            BattleScreen.skipIntro = !BattleScreen.skipIntro;
            ( (WrappedTextButton) this.button).setText("Extra Buttons: " + BattleScreen.skipIntro);
        }
    }
