/*
 * Opens a GuildLevelRequest dialog when its actor fires a change event. The dialog asks about the
 * max-lineups perk that WarStats picks for the war side of the parent row's screen, and it
 * receives the click listener stored at construction.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;

final class OpenWarGearListener extends ChangeListener {
    private VisibleClickListener next;
    private WarTeamRow parent;
    private WarFortifyScreen screen;

    OpenWarGearListener(WarTeamRow parent, WarFortifyScreen screen, VisibleClickListener next) {
        this.parent = parent;
        this.screen = screen;
        this.next = next;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        (new GuildLevelRequest(WarStats.getMaxLineupsKey(this.parent.screen.warSide), this.next)).show();
    }
}
