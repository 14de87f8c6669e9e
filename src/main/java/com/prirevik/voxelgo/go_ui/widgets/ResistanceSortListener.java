/*
 * Toggles the stored resistance-sort preference on click, applies the new value to the hero
 * chooser panel, then notifies the panel's chooser listener. Unlike the role and aspect listeners,
 * it fires no tutorial event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.UserPreference;

final class ResistanceSortListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;

    ResistanceSortListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onClick(InputEvent event) {
        UserPreference.RESISTANCE_SORT_ON.setBoolean(!UserPreference.RESISTANCE_SORT_ON.getBoolean());
        // Reads back the value just written, so the panel receives the flipped state.
        HeroChooserPanel2.applyResistanceSort(this.panel, UserPreference.RESISTANCE_SORT_ON.getBoolean());
        this.panel.chooserListener.onDone();
    }
}
