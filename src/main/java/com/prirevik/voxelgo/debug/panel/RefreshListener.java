/*
 * Change listener that calls UnitEditPanel.pickRarity on every change event, ignoring the event
 * and actor; the rarity choice is handled inside that method.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener extends ChangeListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    RefreshListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.editor.pickRarity();
    }
}
