/*
 * On click, asks the panel's chooser mode whether the panel's extra hero matches this portrait at
 * the current tier, passing the hero's favorite flag as the last argument. On a match, the top
 * screen's tutorial layer is removed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import app.SupportUtils;

final class UnitActionListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;
    private HeroPortrait unit;

    UnitActionListener(HeroChooserPanel2 heroChooserPanel2, HeroPortrait unit2) {
        this.panel = heroChooserPanel2;
        this.unit = unit2;
    }

    @Override
    public final void onClick(InputEvent event) {
        // extraHero must be non-null here, because it is also dereferenced for isFavorite.
        if (this.panel.chooserMode.matches(this.unit, this.panel.extraHero, this.panel.currentTier, this.panel.extraHero.isFavorite())) {
            SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
        }
    }
}
