/*
 * Opens the events panel from the map HUD's events tab, building a new EventsPanel from the HUD's
 * current session on each change event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;

final class PersonalMessageClickListener2 extends ChangeListener {
    private MapHudGroup hud;

    PersonalMessageClickListener2(MapHudGroup hud) {
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent e, Actor actor) {
        // A new panel is created on every click; hud.session is null if setSession was never
        // called.
        new EventsPanel(hud.session).show();
    }
}
