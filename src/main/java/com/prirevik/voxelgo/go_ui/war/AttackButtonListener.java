/*
 * Handles a click on the screen's attack-teams button. It reads the current match from the shared
 * game object and opens one of two popups, or does nothing when there is no current match. The
 * screen reference is package-visible so that AttackResultCallback can reach the screen through
 * this listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war2.WarAttackPanel;
import app.SupportUtils;

/**
 * Opens WarAttackPanel when the side-one status is 2, and otherwise the WarStaminaPopup flow, whose
 * completion rebuilds the screen.
 */
final class AttackButtonListener extends VisibleClickListener {

    /**
     * AttackResultCallback reads this field through the listener to reach the screen.
     */
    final WarAttackTowerScreen screen;

    AttackButtonListener(WarAttackTowerScreen screen) { this.screen = screen; }

    @Override
    public final void onClick(InputEvent event) {
        MatchImpl war = SupportUtils.game.getCurrentMatch();
        // With no current match the click is ignored.
        if (war != null) {
                if (war.getSideOneData().getMorale() == 2) {
                    // The panel looks up the unit by the screen's player id, while the popup
                    // branch below looks it up by the game user's id.
                    WarAttackPanel panel = new WarAttackPanel(war.getSideOneData().getUnit(screen.player.getId()));
                    panel.show();
                } else {
                    AttackResultCallback resultCallback = new AttackResultCallback(this);
                    WarStaminaPopup task = new WarStaminaPopup(SupportUtils.game.getCurrentMatch(), SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(SupportUtils.game.getUser().getId()), resultCallback);
                    task.show();
                }
        }
    }

}
