/*
 * Handles the stamina refresh button on the past-wars hero tab. It checks stamina first, then hero
 * selection, and only when both pass opens the war attack panel for the player's unit on side one
 * of the current match.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war2.WarAttackPanel;

final class RefreshStaminaListener extends VisibleClickListener {
    private PastWarsScreen screen;
    /**
     * Captured when the header was built and not read again on click, so it reflects stamina at
     * the last activate.
     */
    private int stamina;

    RefreshStaminaListener(PastWarsScreen screen, int stamina) {
        this.screen = screen;
        this.stamina = stamina;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.stamina <= 0) {
            this.screen.showError(new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA));
        } else if (this.screen.selectedHeroes.size() == 0) {
            this.screen.showError(UiResources.noHeroesSelected);
        } else {
            (new WarAttackPanel(app.SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(this.screen.player.getId()))).show();
        }
    }
}
