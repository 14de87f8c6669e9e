/*
 * Opens the quest dialog for a tapped QuestCard. A 0.5 cooldown drops clicks that arrive while it
 * runs; it is held in the card's actionPending flag and cleared by ClickCooldownReset. ACTIVE
 * quests open a completion or result dialog, DEFAULT quests open the choice dialog, and other
 * states only start the cooldown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CompleteMissionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionResultDialog;
import com.prirevik.voxelgo.go_ui.dialogs.MissionChoiceDialog;

final class QuestCardClickListener extends VisibleClickListener {
    final QuestCard card;
    private MapEventInfo quest;

    QuestCardClickListener(QuestCard card, MapEventInfo quest) {
        this.card = card;
        this.quest = quest;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The flag is set before any dialog opens, so a second tap within the same 0.5 window is
        // ignored even when no dialog was shown.
        if (!this.card.actionPending) {
            this.card.actionPending = true;
            UiIconPaths.runAfterDelay(new ClickCooldownReset(this), 0.5F);
            boolean canContribute;
            switch(this.quest.state) {
                case ACTIVE:
                    // Active quests react only for the player who took them (endTime holds the
                    // assignee's id).
                    if (this.quest.endTime == SupportUtils.game.getUser().getId()) {
                        // Score 40 against progress 40 counts as done and opens the completion
                        // dialog; score 39 opens the result dialog instead.
                        canContribute = this.quest.score >= this.quest.progress;
                        if (canContribute) {
                            (new CompleteMissionDialog(this.quest, this.card.parentScreen)).show();
                        } else {
                            (new ExpeditionResultDialog(this.quest, this.card.parentScreen)).show();
                        }
                    }
                    break;
                case DEFAULT:
                    (new MissionChoiceDialog(this.quest, this.card.parentScreen)).show();
            }

        }
    }
}
