/*
 * Toggles the stored aspect-sort preference on each click, applies the new value to the hero
 * chooser panel, and then notifies the panel's chooser listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.UserPreference;

final class AspectSortListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;

    AspectSortListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The tutorial event fires first, before the preference flips and the panel is re-sorted.
        TutorialEvent.fireButtonPressed(this.panel.aspectSortTable);
        UserPreference.ASPECT_SORT_ON.setBoolean(!UserPreference.ASPECT_SORT_ON.getBoolean());
        // Reads back the value just written, so the panel is sorted by the flipped state.
        HeroChooserPanel2.applyAspectSort(this.panel, UserPreference.ASPECT_SORT_ON.getBoolean());
        this.panel.chooserListener.onDone();
    }
}
