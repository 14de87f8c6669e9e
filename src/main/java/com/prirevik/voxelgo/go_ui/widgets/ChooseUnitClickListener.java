/*
 * Handles a click by fetching the current match and the unit on side one keyed by the user's id,
 * then opening one of two popups chosen by that side's morale value. Only the stamina popup
 * receives a callback, so only that path rebuilds the chooser panel's list when it finishes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;

final class ChooseUnitClickListener extends com.prirevik.voxelgo.go_ui.VisibleClickListener
{
    /**
     * Package-visible so ChooseUnitCallback can reach the panel and rebuild its list.
     */
    final HeroChooserPanel2 screen;
    
    ChooseUnitClickListener(HeroChooserPanel2 heroChooserPanel) {
        this.screen = heroChooserPanel;
    }
    
    @Override
    public final void onClick(InputEvent inputEvent) {
        com.prirevik.voxelgo.game.objects.match.MatchImpl currentMatch = SupportUtils.game.getCurrentMatch();
        // Without a current match the click does nothing, so no popup opens.
        if (currentMatch == null) {
            return;
        }
        // mode 2 opens the war attack panel instead of the regular confirm window
        if (currentMatch.getSideOneData().getMorale() == 2) {
            final com.prirevik.voxelgo.go_ui.war2.WarAttackPanel warAttackPanel = new com.prirevik.voxelgo.go_ui.war2.WarAttackPanel(currentMatch.getSideOneData().getUnit(SupportUtils.game.getUser().getId()));
            warAttackPanel.show();
        }
        else {
            // The callback wraps this listener and triggers the list rebuild.
            final com.prirevik.voxelgo.go_ui.war.WarStaminaPopup attackConfirmWindow = new com.prirevik.voxelgo.go_ui.war.WarStaminaPopup(currentMatch, currentMatch.getSideOneData().getUnit(SupportUtils.game.getUser().getId()), new ChooseUnitCallback(this));
            attackConfirmWindow.show();
        }
    }
}
