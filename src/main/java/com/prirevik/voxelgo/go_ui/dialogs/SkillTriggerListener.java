/*
 * Fires one skill of the debug window's unit on demand: it clears the skill's cooldown, sets the
 * energy for active skills, queues the skill, and then closes both dialogs. SkillListDialog
 * creates one listener for each skill button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class SkillTriggerListener extends ChangeListener {
    private SkillListDialog parent;
    private CombatDebugWindow screen;
    private SkillInstance skill;
    private BaseDialog dialog;

    SkillTriggerListener(SkillListDialog parent, CombatDebugWindow screen, SkillInstance skill, BaseDialog dialog) {
        this.parent = parent;
        this.screen = screen;
        this.skill = skill;
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if (SkillStats.isActiveSkill(this.skill.getSkill())) {
            // Only skills that SkillStats reports as active get their energy set to 1000. Other
            // skills go straight to the cooldown reset.
            this.parent.screen.unit.setEnergy(1000.0f);
        }

        // The cooldown is cleared before the skill is queued.
        this.skill.zeroCooldown();
        this.parent.screen.unit.queueSkillReplacing(this.skill.getSkill(), true);

        // The dialog that was passed in is hidden first, then the skill list.
        this.dialog.hide(2, true);
        this.parent.hide(2, true);
    }
}
