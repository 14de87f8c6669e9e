/*
 * Handles clicks on a war bank plus button: it plays a click sound, reports the press to the
 * tutorial, then decides what to show. With the war check on and a match running, it looks up the
 * user's unit on side one and opens the stamina panel, a not-in-war error or a not-enough-stamina
 * error. With no match and a war stamina widget, it shows the no-active-war error.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarStaminaPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ActionError;

final class WarBankPlusListener extends VisibleClickListener {

	private WarBankWidget sourceWidget;
	private boolean warCheck;

	WarBankPlusListener(WarBankWidget sourceWidget, boolean warCheck) {
		this.sourceWidget = sourceWidget;
		this.warCheck = warCheck;
	}

	@Override
	public final void onClick(InputEvent arg0) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_plus_button");
		TutorialEvent.fireButtonPressed(this.sourceWidget);
		if (this.warCheck && SupportUtils.game.getCurrentMatch() != null) {
			UnitImpl myPlayerUnit = SupportUtils.game.getCurrentMatch().getSideOneData()
					.findUnit(SupportUtils.game.getUser().getId());
			// The panel opens only when the unit exists, has stars and did not join late.
			if (myPlayerUnit != null && myPlayerUnit.getStars() > 0 && myPlayerUnit.getUnitType() != GuildMemberStatus.JOINED_LATE) {
				new WarStaminaPanel().show();
			} else if (myPlayerUnit == null || myPlayerUnit.getStars() != 0) {
				SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.NOT_IN_WAR);
			} else {
				SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.NOT_ENOUGH_WAR_STAMINA);
			}
		} else if (this.sourceWidget.resourceType == ResourceType.WAR_STAMINA
				&& SupportUtils.game.getCurrentMatch() == null) {
			// Reached only when no match is running and the widget is for war stamina; any other
			// click outside the first branch ends after the sound and the tutorial event.
			SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.NO_ACTIVE_WAR);
		}
	}

}
