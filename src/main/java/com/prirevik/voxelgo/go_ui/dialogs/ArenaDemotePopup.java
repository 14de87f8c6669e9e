/*
 * Builds the modal shown when a player drops to a lower arena tier: a trophy for the new tier, the
 * tier and division name under it, and a fixed demotion message. Showing it asks the server to
 * clear the pending demotion for the given arena type and plays the demote sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ArenaDemotePopup extends BaseDialog {
	private ArenaType heroInfo;

	public ArenaDemotePopup(ArenaTier tier, int division, ArenaType arenaType) {
		super(UiResources.arenaDemotedTitle);
		this.heroInfo = arenaType;
		Image trophy = new Image(this.skin.getDrawable(UiIconPaths.getTrophyIconPath(tier)), Scaling.fit);
		Stack stack = new Stack();
		stack.add(trophy);
		Table table = new Table();
		table.add(stack).size(UiIconPaths.widthPercent(60.0F));
		table.row();
		// The negative top padding pulls the league name upward into the trophy's cell above it.
		table.add(WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(tier, division), 24)).padTop(UiIconPaths.widthPercent(-5.0F));
		DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.arenaDemotedMessage, 14, 1);
		this.topTable.add(table).expandX();
		this.topTable.row();
		this.topTable.add(text).width(UiIconPaths.widthPercent(80.0F)).expandX().padTop(UiIconPaths.scaleDp(5.0F));
	}

	@Override
	public final BaseModalWindow show() {
		// Sent on every call to show, before the sound and the base show.
		ServerRequests.clearBattleArenaDemotion(this.heroInfo);
		SupportUtils.game.getSoundManager().play("arena_demote");
		return super.show();
	}

	@Override
	protected final boolean playsSounds() {
		// False here, because the demote sound is played in show instead.
		return false;
	}
}
