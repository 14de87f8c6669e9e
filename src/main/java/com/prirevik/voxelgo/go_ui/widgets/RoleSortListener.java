/*
 * Toggles the stored role-sort preference on click, applies the new value to the hero chooser
 * panel, then notifies the panel's chooser listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.UserPreference;

final class RoleSortListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;

    RoleSortListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The tutorial event fires with the role-sort table before the preference flips.
        TutorialEvent.fireButtonPressed(this.panel.roleSortTable);
        UserPreference.ROLE_SORT_ON.setBoolean(!UserPreference.ROLE_SORT_ON.getBoolean());
        // Reads back the value just written, so the panel is sorted by the flipped state.
        HeroChooserPanel2.applyRoleSort(this.panel, UserPreference.ROLE_SORT_ON.getBoolean());
        this.panel.chooserListener.onDone();
    }
}
