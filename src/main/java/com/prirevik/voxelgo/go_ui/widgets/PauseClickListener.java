/*
 * Handles taps on the pause icon. In endless dungeon battles outside that tutorial's act, a tap
 * only shows a message. Otherwise it toggles the panel's pause overlay, hiding it inline or
 * showing it through showPauseOverlay.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class PauseClickListener extends VisibleClickListener {

    private BattleControlPanel battleControls;
    private BattleMode battleType;
    private PanelControl callbacks;

    PauseClickListener(BattleControlPanel battleControls, BattleMode battleType, PanelControl callbacks) {
        this.battleControls = battleControls;
        this.battleType = battleType;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(InputEvent event) {

        // Endless dungeon battles block pausing unless the DUNGEON_ENDLESS tutorial act is active;
        // the overlay stays as it is.
        if (this.battleType.equals(BattleMode.DUNGEON_ENDLESS) && !TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.endlessPauseLockedText);
        }
        else if (this.battleControls.pauseOverlay.isVisible()) {
            // Hides the overlay with the same steps as BattleControlPanel.hidePauseOverlay.
            this.battleControls.pauseOverlay.setVisible(false);
            this.callbacks.setEnabled(false);
            this.battleControls.pauseIcon.setColor(BattleControlPanel.darkColor);
        }
        else {
            battleControls.showPauseOverlay();
        }
    }
}
