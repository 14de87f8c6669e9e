/*
 * Change listener whose only action is to call UnitEditPanel.pickHonorClass; the event and actor
 * are ignored, so any change on its control triggers it.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RecalcListener extends ChangeListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    RecalcListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.editor.pickHonorClass();
    }
}
