/*
 * Listens for changes on a hero chooser button, reports the press to the tutorial system, then
 * opens a new ability guide screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;

final class ShowAutoButtonListener extends ChangeListener
{
    private HeroChooserPanel2 screen;
    private Button button;
    
    ShowAutoButtonListener(HeroChooserPanel2 heroChooserPanel, Button button) {
        this.screen = heroChooserPanel;
        this.button = button;
    }
    
    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // The press is reported before the screen opens, so tutorial steps see the event first.
        com.prirevik.voxelgo.game.tutorial.TutorialEvent.fireButtonPressed(this.button);
        new AbilityGuideScreen().show();
    }
}
