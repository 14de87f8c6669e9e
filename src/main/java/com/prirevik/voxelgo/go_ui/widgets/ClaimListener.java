/*
 * Reacts to a press on a quest row's claim button: it hands that row's quest id to the row's claim
 * callback, then reports the press to the tutorial system.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Listener for a 'Claim' button in the quest panel.
 */
final class ClaimListener extends VisibleClickListener {

    private QuestRow row;

    ClaimListener(QuestRow aQuestRow) {
        row = aQuestRow;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The callback and quest id are read from the row on each click, so the row's callback
        // must be non-null when the button is pressed.
        row.callback.onClaim(row.questId);
        TutorialEvent.fireButtonPressed(event.getListenerActor());
    }

}
