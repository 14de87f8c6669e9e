/*
 * Shows the battles of one war. buildUi first takes whatever log the game already holds for the
 * id, then sends a RequestWarLog. handleInput accepts a WarLog reply only when its war id matches,
 * then redraws. refreshContent shows a loading label while no log is held, an empty message when
 * the log has no battles, and otherwise one WarSparLogEntry per battle.
 */
package com.prirevik.voxelgo.go_ui.war2;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.net.client.Message;

import java.util.Iterator;

public final class WarSparLogScreen extends HeaderScrollScreen {

	/**
	 * Sent as the request's warId and compared with each reply's war id.
	 */
	private long battleId;
	private long seasonTime;
	private WarLog log = null;

	public WarSparLogScreen(long battleId, long seasonTime) {
		// The header title is the season time formatted as month and day.
		super("WarSparLogScreen", UiIconPaths.formatMonthDay(seasonTime));
		this.battleId = battleId;
		this.seasonTime = seasonTime;
	}

	@Override
	public final void buildUi() {
		super.buildUi();
		this.log = SupportUtils.game.getBattleLog(this.battleId);
		// Asks for the log; the reply comes through handleInput.
		RequestWarLog request = new RequestWarLog();
		request.warId = this.battleId;
		SupportUtils.game.getNetwork().send(request);
	}

	@Override
	public final boolean handleInput(Message message) {
		if ((message instanceof WarLog)) {
			WarLog logMessage = (WarLog) message;
			// A reply for another war is ignored, so it cannot replace the log held for this
			// screen.
			if (logMessage.war.warId == this.battleId) {
				this.log = logMessage;
				refreshContent();
			}
		}
		// Returns false in every case, including after storing a matching log.
		return false;
	}

	@Override
	public final void refreshContent() {
		this.overlayTable.clearChildren();
		if (this.log == null) {
			this.overlayTable.add(WidgetFactory.buttonLabelColored(UiResources.handle139, 20, "white"));
		} else if (this.log.battles.isEmpty()) {
			this.overlayTable.add(WidgetFactory.buttonLabelColored(UiResources.handle389, 20, "white"));
		} else {
			int index = 0;
			Iterator<WarBattle> battles = this.log.battles.iterator();
			while (battles.hasNext()) {
				WarBattle battle = (WarBattle) battles.next();
				this.overlayTable.add(new WarSparLogEntry(this, this.skin, index, battle)).expandX().fillX();
				this.overlayTable.row();
				++index;
			}
			// The trailing expanding cell pushes the entries to the top of the scroll area.
			this.overlayTable.add().expandY();
		}
	}
}
