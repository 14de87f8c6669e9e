/*
 * Starts a skill button's shrink animation when its first pointer touches down; the button's act
 * later clears pressed and plays the release tween.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HeroPressListener extends InputListener {
    private HeroSkillButton owner;
    HeroPressListener(HeroSkillButton owner){
        super();
        this.owner = owner;
    }
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Ignore multi touches
        if (pointer > 0) {
            return false;
        }
        // This is set first because playPressAnimation shrinks the button only while pressed is
        // true.
        owner.pressed = true;
        this.owner.playPressAnimation();
        return true;
    }
}
