/*
 * Copies the toggle's on/off state straight into the hero's starting field; nothing else changes
 * and the editor is not refreshed.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

final class FlagToggleListener implements ToggleListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    FlagToggleListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public final void onToggled(boolean enabled) {
        this.editor.hero.starting = enabled;
    }
}
