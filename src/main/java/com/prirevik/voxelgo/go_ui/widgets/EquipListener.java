/*
 * Forwards an equip click to the panel's equip callback with the hero, item and slot ref, then
 * reports the press to the tutorial. With no callback set, the click does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EquipListener extends VisibleClickListener {
    private GearDetailPanel panel;

    EquipListener(GearDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.panel.equipAction != null) {
            this.panel.equipAction.onHeroSelected(this.panel.hero, this.panel.item, this.panel.heroRef);
            TutorialEvent.fireButtonPressed(this.panel.equipButton);
        }
    }
}
