/*
 * Change listener that plays the stored sound name through the game's sound manager each time it
 * fires, except when the firing actor is a Button whose click sound is turned off. Any other
 * actor, including null, plays the sound.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SelectStringListener extends ChangeListener {
    private String value;

    SelectStringListener(String value) {
        this.value = value;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A button whose click sound was disabled stays silent.
        if (actor instanceof Button && !((Button) actor).isClickSoundEnabled()) return;
        SupportUtils.game.getSoundManager().play(value);
    }
}
