/*
 * Opens the spar screen for the lineup shown in its parent preview table when clicked, but only if
 * the current top screen is not a battle-attack screen; in that case an error message is shown on
 * that screen instead.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.SparScreen;

final class FormationClickListener extends VisibleClickListener {

    private LineupPreviewTable parent;

    FormationClickListener(LineupPreviewTable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(InputEvent event) {
        if((SupportUtils.game.getScreenManager().getTopScreen() instanceof BattleAttackScreen)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.sparUnavailableInBattle);
            return;
        }

        // The parent's heroes, team data and name are read at click time, and the class of the
        // screen that was on top before the spar screen opens is passed to it.
        SupportUtils.game.getScreenManager().showScreen(new SparScreen(this.parent.heroes, this.parent.teamData, SupportUtils.game.getScreenManager().getTopScreen().getClass(), this.parent.name));
    }
}
