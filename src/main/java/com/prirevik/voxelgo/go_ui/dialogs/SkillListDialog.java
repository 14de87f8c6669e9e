/*
 * Lists the skills of the debug window's current unit as buttons, one per skill, and leaves out
 * timed skills. Each button gets a SkillTriggerListener. That listener fires the skill and closes
 * this dialog together with placementDialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public final class SkillListDialog extends BaseDialog {

    /**
     * SkillTriggerListener reaches the unit through this field, by way of its parent dialog.
     */
    final CombatDebugWindow screen;

    /**
     * characterName is used as the dialog title, and placementDialog is only passed on to each
     * listener so it can be hidden.
     */
    public SkillListDialog(CombatDebugWindow screen, String characterName, BaseDialog placementDialog) {
        super(characterName);

        this.screen = screen;

        //Add a button for each skill that the target character has
        for (SkillInstance skill : screen.unit.getSkills()) {
            //Don't include timed skills
            if(skill instanceof TimedSkill) { continue; }

            // The button label is the name() of the skill's getSkill() value.
            WrappedTextButton buttonTriggerSkill = WidgetFactory.pillButtonSized(skin, skill.getSkill().name(), 16, StandardButtonStyle.BLUE);
            buttonTriggerSkill.addListener(new SkillTriggerListener(this, screen, skill, placementDialog));

            this.contentTable.add(buttonTriggerSkill);
            this.contentTable.row();
        }
    }
}
