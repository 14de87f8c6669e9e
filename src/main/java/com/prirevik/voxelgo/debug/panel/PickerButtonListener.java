/*
 * Click handler for one gear-rank button in the unit editor. It opens an unfiltered
 * EnumSelectionDialog over BonusType. The dialog's result listener reads this object's editor,
 * skill and button to store the choice and relabel the button, which is why those three fields are
 * package-visible.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.EnumSelectionDialog;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;

final class PickerButtonListener extends VisibleClickListener {

    final UnitEditPanel editor;

    private TeamEditorTable spec;
    final GearRank skill;
    final TextButton button;

    PickerButtonListener(UnitEditPanel editor, TeamEditorTable spec, GearRank skill, TextButton button) {
        this.editor = editor;
        this.spec = spec;
        this.skill = skill;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        new EnumSelectionDialog<BonusType>(BonusType.class, new AcceptAllPredicate(this), new PickerResultListener(this)).show();
    }
}
