/*
 * Change listener for three sort-tab buttons: on each change it sets the chooser's selectedTab to
 * 0, 1 or 2 for the checked button and refreshes the team panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

 final class SortModeChangeListener extends ChangeListener {
    private HeroChooser screen;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    SortModeChangeListener(HeroChooser chooser, Button first, Button second, Button third) {
        this.screen = chooser;
        this.firstButton = first;
        this.secondButton = second;
        this.thirdButton = third;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Buttons are tested in order, so if several are checked the earliest wins; with none
        // checked, selectedTab and the panel are left unchanged.
        if (this.firstButton.isChecked()) {
            ((HeroChooser) this.screen).selectedTab = 0;
            this.screen.teamPanel.refresh();
        } else if (this.secondButton.isChecked()) {
            ((HeroChooser) this.screen).selectedTab = 1;
            this.screen.teamPanel.refresh();
        } else if (this.thirdButton.isChecked()) {
            ((HeroChooser) this.screen).selectedTab = 2;
            this.screen.teamPanel.refresh();
        }
    }
}
