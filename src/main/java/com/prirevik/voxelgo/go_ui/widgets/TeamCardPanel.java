/*
 * Renders one row of a contest ranking as a clickable card. It holds a hero portrait with a rank
 * label over its lower left corner, the name, guild and team level, and a reward column with a
 * trophy table and points. The constructor builds the layout once with dash placeholders. setInfo
 * fills the card from a ContestRankingRow and can be called again, since it rebuilds the reward
 * column each time. The highlight border shows only when the row's user id matches the current
 * user's id.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class TeamCardPanel extends ClickablePanel
{
	private ContestRankingRow info;
	private HeroPortrait portrait;
	private Label nameLabel;
	private Label subtitleLabel;
	private Label timerLabel;
	private Label countLabel;
	private Label levelLabel;
	private Table rewardTable;
	private Table extraTable;
	private Table ownBadge;

	public TeamCardPanel(AtlasSkin skin)
	{
		super(skin, 0, false);
		this.portrait = new HeroPortrait(skin);
		this.nameLabel = WidgetFactory.headingLabelSized("----", 16);
		this.subtitleLabel = WidgetFactory.contentLabelSized("----", 14);
		this.timerLabel = WidgetFactory.contentLabelSized("-----", 14);
		this.countLabel = WidgetFactory.headingLabelSized("--", 24);
		this.levelLabel = WidgetFactory.contentLabelSized("----", 14);
		this.rewardTable = new Table();
		Stack portraitStack = new Stack();
		portraitStack.add(this.portrait);
		// The Container pins the rank text to the portrait's bottom left corner, drawn over the
		// portrait.
		portraitStack.add(new Container(this.countLabel).bottom().left());
		Image lvlIcon = new Image(skin.getDrawable("common/common/icon_team_level"));
		Table lvlTable = new Table();
		lvlTable.add(lvlIcon).size(UiIconPaths.scaleDp(30.0F));
		lvlTable.add(this.levelLabel);
		Table textTable = new Table();
		textTable.add(this.nameLabel).expandX().left();
		textTable.row();
		textTable.add(this.subtitleLabel).expandX().left();
		textTable.row();
		textTable.add(lvlTable).expandX().left();
		this.extraTable = new Table();
		Table mainTable = new Table();
		mainTable.pad(UiIconPaths.scaleDp(5.0F), UiIconPaths.scaleDp(10.0F), UiIconPaths.scaleDp(5.0F), UiIconPaths.scaleDp(10.0F));
		mainTable.add(portraitStack).size(UiIconPaths.scaleDp(70.0F));
		mainTable.add(textTable).expandX().left().padLeft(UiIconPaths.scaleDp(5.0F)).top();
		mainTable.add(this.extraTable).bottom();
		mainTable.add(this.rewardTable).right().padRight(UiIconPaths.scaleDp(5.0F));
		// The border stays hidden until setInfo finds that the row belongs to the current user.
		this.ownBadge = WidgetFactory.highlightBorder(skin);
		this.ownBadge.setVisible(false);
		this.add(mainTable);
		this.add(this.ownBadge);
	}

	public final void setInfo(ContestRankingRow info, int count)
	{
		this.info = info;
		// Clearing first stops repeated setInfo calls from piling up trophy and points rows.
		this.rewardTable.clearChildren();
		this.updateBackground(count);
		boolean isOwnTeam;
		if (info.playerRow.info.userId == SupportUtils.game.getUser().getId())
		{
			isOwnTeam = true;
		}
		else
		{
			isOwnTeam = false;
		}

		this.ownBadge.setVisible(isOwnTeam);
		this.portrait.setUnitType(info.playerRow.info.avatar.unit);
		this.subtitleLabel.setText(info.playerRow.guildInfo.name);
		this.nameLabel.setText(info.playerRow.info.name);
		this.levelLabel.setText(DisplayStringUtil.formatInt(info.playerRow.info.teamLevel));
		// The trophy table for this rank is sized with widthPercent(25.0F), and the points label
		// goes centered on the row below it.
		this.rewardTable.add(EventRewards.buildTrophyTable(info.rank, this.context)).width(UiIconPaths.widthPercent(25.0F));
		this.rewardTable.row();
		Label pointsLabel;
		// Zero or negative points put the no-points text into the points format instead of a
		// number.
		if (info.points <= 0L)
		{
			pointsLabel = WidgetFactory.contentLabel(UiResources.pointsFormat.format(new Object[]{UiResources.noPointsText}));
		}
		else
		{
			pointsLabel = WidgetFactory.contentLabel(UiResources.pointsFormat.format(new Object[] {DisplayStringUtil.formatFloat((float) info.points)}));
		}

		this.rewardTable.add(pointsLabel).center();
		long points = info.points;
		int rank = info.rank;
		this.timerLabel.setText(UiResources.pointsFormat.format(UiIconPaths.formatCompact(points)));
		// A rank shows only when both rank and points are positive; rank 3 with 0 points still
		// reads as unranked.
		if (rank > 0 && points > 0L)
		{
			this.countLabel.setText(DisplayStringUtil.ordinalSuffix(rank));
		}
		else
		{
			this.countLabel.setText(UiResources.unrankedText);
		}

	}
}
