/*
 * Builds a dialog describing an arena: a trophy strip for every tier except the default one, the
 * player's highest tier with a button that opens the challenger screen, the top rewards for the
 * arena type, and two bulleted help sections. The main constructor builds each section as its own
 * heading table and then adds them to contentTable in a different order from the one they were
 * built in. A second, no-argument constructor instead builds a font test dialog from generated
 * character ranges.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * The panel with all of the details about arenas.
 */
public class ArenaInfoPanel extends BaseDialog {

	/**
	 * info.type selects both the rule config, whose world supplies the token currency, and the
	 * reward table, while info.topTier names the highest tier shown.
	 */
	public ArenaInfoPanel(ArenaInfo info) {
		super(UiResources.arenaInfoTitle);

		PlayerSummary config = ArenaRules.getConfig(info.type);

		Table byLeagueDetails = new HeadingRow(skin, UiResources.leagueDetailsHeading);
		// These defaults apply only to this table's cells, giving each bullet row the same top and
		// side padding; the attack table sets none.
		byLeagueDetails.defaults().padTop(UiIconPaths.scaleDp(4)).padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
		byLeagueDetails.add(new Image(skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(4));
		byLeagueDetails.add(WidgetFactory.contentLabelAligned(UiResources.leagueDetailsFirstPoint, 14, Align.left)).expandX().fillX();

		byLeagueDetails.row();
		byLeagueDetails.add(new Image(skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(4));
		byLeagueDetails.add(WidgetFactory.contentLabelAligned(UiResources.leagueDetailsSecondPoint, 14, Align.left)).expandX().fillX();

		byLeagueDetails.row();
		byLeagueDetails.add(new Image(skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(5));
		byLeagueDetails.add(WidgetFactory.contentLabelAligned(UiResources.leagueDetailsThirdPoint, 14, Align.left)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5));

		Table byAttackDetails = new HeadingRow(skin, UiResources.attackDetailsHeading);
		byAttackDetails.add(new Image(skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(4));
		byAttackDetails.add(WidgetFactory.contentLabelAligned(UiResources.attackDetailsFirstPoint, 14, Align.left)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5));

		byAttackDetails.row();
		byAttackDetails.add(new Image(skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(4));
		byAttackDetails.add(WidgetFactory.contentLabelAligned(UiResources.attackDetailsSecondPoint, 14, Align.left)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5));

		Table tiersTable = new HeadingRow(skin, UiResources.tiersHeading);

		Table headings = new Table();
		headings.row();
		headings.add(WidgetFactory.contentLabel(UiResources.firstColumnHeading)).expandX().right();
		headings.add(WidgetFactory.contentLabel(UiResources.secondColumnHeading)).expandX().left().padLeft(UiIconPaths.scaleDp(4));

		final Table trophies = new Table();
		// Each tier except DEFAULT becomes one cell in a single row, since row() is never called
		// on trophies.
		for (ArenaTier tier : ArenaTier.getTiers()) {
			if (tier == ArenaTier.DEFAULT) {
				continue;
			}

			// Make a little element for the tier name and trophy icon.
			Table tierHolder = new Table();
			final Image tierIcon = new Image(skin.getDrawable(UiIconPaths.getTrophyIconPath(tier)));
			// Icon width grows linearly with the ordinal, from 6 percent of the width at ordinal 0
			// to 9 percent at CHALLENGER's ordinal; a tier halfway there gets 6 + 3 * 0.5 = 7.5
			// percent.
			tierHolder.add(tierIcon).size(UiIconPaths.widthPercent(6 + (3 * (tier.ordinal() / (float)ArenaTier.CHALLENGER.ordinal()))));

			tierHolder.row();
			Label tierLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.guildLeagueText(tier, 0), 12);
			tierHolder.add(tierLabel);

			trophies.add(tierHolder).bottom().padLeft(UiIconPaths.widthPercent(2)).padRight(UiIconPaths.widthPercent(2));
		}

		// Scale the trophies table down a little around its center.
		trophies.setTransform(true);
		// The origin is set only after every tier cell is added, so getPrefHeight covers them all
		// and scaling shrinks the strip around its vertical center.
		trophies.setOrigin(UiIconPaths.widthPercent(50), trophies.getPrefHeight() / 2);
		// Scaling a transformed table changes how it is drawn, not the size the layout reserves
		// for it.
		trophies.setScale(0.9f);

		tiersTable.add(trophies).padLeft(UiIconPaths.widthPercent(-4)).padRight(UiIconPaths.widthPercent(-4));
		tiersTable.row();
		Label ratingHelpLabel = WidgetFactory.contentLabelColoredAligned(UiResources.ratingHelpText, 12, "bright_blue", Align.left);
		tiersTable.add(ratingHelpLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5));

		ArenaRewardTable topRewards = ArenaStats.getChallengerTopRewards(info.type);
		Table rewards = new HeadingRow(skin, UiResources.topRewardsHeading);
		// uniformX gives every reward cell the same width, and with no row() call all present
		// rewards share one row.
		rewards.defaults().pad(UiIconPaths.scaleDp(4)).uniformX();

		// Zero or negative amounts are skipped, so a table with nothing positive leaves only the
		// section heading.
		if (topRewards.getDiamonds() > 0) {
			addRewardRow(rewards, topRewards.getDiamonds(), ResourceType.DIAMONDS);
		}

		if (topRewards.getGold() > 0) {
			addRewardRow(rewards, topRewards.getGold(), ResourceType.GOLD);
		}

		if (topRewards.getHeroXp() > 0) {
			addRewardRow(rewards, topRewards.getHeroXp(), ResourceType.HERO_XP);
		}

		if (topRewards.getTokens() > 0) {
			// Tokens have no fixed resource type; their currency is the config's world for this
			// arena type.
			addRewardRow(rewards, topRewards.getTokens(), config.world);
		}

		CharSequence highestEverSeq = DisplayStringUtil.guildLeagueText(info.topTier, 0);
		Table highestTier = new HeadingRow(skin, highestEverSeq);
		DistanceFieldLabel text = WidgetFactory.contentLabelAligned(UiResources.highestTierText.format(highestEverSeq), 14, Align.left);
		Button viewButton = WidgetFactory.pillButton(skin, UiResources.spriteSlot187);
		viewButton.addListener(new ArenaInfoListener(this, info));

		highestTier.add(text).expandX().fillX().padLeft(UiIconPaths.scaleDp(10));
		highestTier.add(viewButton).padRight(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(5));

		contentTable.add(tiersTable).expandX().fillX();
		contentTable.row();
		contentTable.add(highestTier).expandX().fillX();
		contentTable.row();
		contentTable.add(rewards).expandX().fillX();
		contentTable.row();
		contentTable.add(byLeagueDetails).expandX().fillX();
		contentTable.row();
		contentTable.add(byAttackDetails).expandX().fillX();

		contentTable.padBottom(UiIconPaths.scaleDp(30));
	}

	/**
	 * Adds one icon-and-amount cell to the current row of rewards; the amount is shown in compact
	 * form and the icon is sized at 1.5 times the label's preferred height, so it scales with the
	 * text.
	 */
	private void addRewardRow(Table rewards, int amount, ResourceType type) {
		Label label = WidgetFactory.contentLabel(UiIconPaths.formatCompact(amount));
		Table reward = new Table();
		reward.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(type)))).size(label.getPrefHeight() * 1.5f);
		reward.add(label).expandX().left().padLeft(UiIconPaths.scaleDp(2));
		rewards.add(reward);

	}

	/**
	 * Builds a dialog with one large label of digits, punctuation and every character in two code
	 * point ranges, for checking how the distance field font renders them.
	 */
	public ArenaInfoPanel() {
		super("Korean Test");

		StringBuilder sb = new StringBuilder();
		appendCharRange(sb, 12593, 12686);
		appendCharRange(sb, 0xAC00, 0xD7A3);
		// The punctuation string is inserted at the front only after the ranges are built, so the
		// line breaks appendCharRange added count only the range text and its own newlines.
		sb.insert(0, "0123456789!#$%^&*()[]{},.<>?/`~+=-_\\;:'\"\n");

		DistanceFieldLabel test = WidgetFactory.contentLabelSized(sb, 20);
		contentTable.add(test);
	}

	/**
	 * Appends every code point from begin to end inclusive, each as one char or a surrogate pair.
	 * A newline follows whenever the total length hits a multiple of 20, and earlier newlines
	 * count too: from empty, length 20 gets a newline making 21, the next comes at 40, so later
	 * lines hold 19 characters.
	 */
	private static void appendCharRange(StringBuilder sb, int begin, int end) {
		for (int i = begin; i <= end; i++) {
			char[] chars = Character.toChars(i);
			for (char ch : chars) {
				sb.append(ch);
			}
			if (sb.length() % 20 == 0) {
				sb.append("\n");
			}
		}
	}
}
