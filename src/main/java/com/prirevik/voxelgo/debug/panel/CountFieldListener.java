/*
 * Applies the count field to the hero's promotion as the user types. Input is floored and only 0
 * or 1 is accepted; any other value, or text that does not parse, leaves promotion unchanged.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

final class CountFieldListener implements TextInputListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    CountFieldListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public void onKeyTyped(BaseTextField field, char c) {

    }

    @Override
    public final void onTextChanged(String textInput) {
        try {
            int count = (int) Math.floor(Float.parseFloat(textInput));
            // For example, "1.7" floors to 1 and refreshes the skills, while "2" is ignored.
            if (count < 0 || count > 1) {
                return;
            }
            this.editor.hero.promotion = count;
            this.editor.refreshSkills();
        } catch (Exception event) {
            return;
        }
    }
}
