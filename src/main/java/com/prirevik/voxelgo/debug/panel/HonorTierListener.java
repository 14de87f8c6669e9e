/*
 * Scene2d ChangeListener wrapper that ignores the change event and actor; all picker behaviour
 * lives in UnitEditPanel.pickHonorTier.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the editor's honor tier picker on any change event.
 */
final class HonorTierListener extends ChangeListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    HonorTierListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.editor.pickHonorTier();
    }
}
