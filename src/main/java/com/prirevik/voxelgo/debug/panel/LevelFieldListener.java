/*
 * Applies the level field to the hero as the user types. Text is floored, values of zero or below
 * are ignored, and an accepted level is copied to every skill entry before the editor refreshes
 * its skills.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

final class LevelFieldListener implements TextInputListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    LevelFieldListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public void onKeyTyped(BaseTextField field, char c) {

    }

    @Override
    public final void onTextChanged(String textInput) {
        try {
            int level = (int) Math.floor(Float.parseFloat(textInput));
            if (level <= 0) {
                return;
            }
            this.editor.hero.level = level;
            for (DebugSkillEntry entry : this.editor.hero.skills) {
                // Every entry gets the hero's level, so typing "7.5" sets the hero and all its
                // skills to 7.
                entry.level = Math.max(1, this.editor.hero.level);
            }
            this.editor.refreshSkills();
        } catch (Exception event) {
            return;
        }
    }
}
