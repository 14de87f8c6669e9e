/*
 * Builds a dialog for one guild perk from the guild and user state held by SupportUtils.game.
 * rebuildContent clears the top table and lays out the perk's icon, name, level and description,
 * plus a tower-bonus list for the three mage lineup perks. It then adds one bottom section: a
 * maxed notice, a timed perk's rewards, remaining time and activate button, or a preview of the
 * next level with either an upgrade button or a guild-level requirement. Each button holds this
 * dialog through a small listener class, and closing the guild-level dialog rebuilds this one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;

public final class GuildLevelRequest extends BaseDialog {
	
	/**
	 * The perk this dialog shows; the upgrade and activate listeners read it to build their server
	 * requests.
	 */
	GuildPerk perk;
	
	/**
	 * Optional follow-up, called with a null event after a successful upgrade or activation; it is
	 * null when the one-argument constructor is used.
	 */
	VisibleClickListener listener;
	
	public GuildLevelRequest(GuildPerk perk) {
		this(perk, null);
	}

	public GuildLevelRequest(GuildPerk perk, VisibleClickListener listener) {
		super(UiResources.perkDialogTitle);
		this.perk = perk;
		this.listener = listener;
		// Runs last so that perk and listener are already set when the layout reads them.
		rebuildContent();
	}
	
	final void rebuildContent() {
		// Clearing first lets this method run again, as OpenGuildLevelCallback does, without
		// duplicating widgets.
		topTable.clearChildren();
		final GuildWrapper guild = SupportUtils.game.getGuild();
		int currentLevel = guild.getStat(perk);
		int maxLevel = GuildPerkStats.getMaxLevel(perk);
		// Clamped so a maxed perk never looks up a level past its maximum: with current 3 and max
		// 3, nextLevel stays 3; with current 1 it becomes 2. The maxed case takes its own branch
		// below, so the clamped value is not shown then.
		int nextLevel = Math.min(currentLevel + 1, maxLevel);
		int requiredLevel = GuildPerkStats.getRequiredGuildLevel(perk, nextLevel);
		
		Table contentTable = new Table();
		contentTable.add(WidgetFactory.headingLabelAligned(UiIconPaths.getPerkLabel(perk), 16, 8)).expandX().fillX();
		
		// Timed perks get no level line; their description shows the duration instead.
		if (!GuildPerkStats.isTimedPerk(perk)) {
    		contentTable.row();
    		contentTable.add(WidgetFactory.headingLabelSized(UiResources.perkLevelFormat.format(currentLevel, currentLevel == maxLevel ? UiResources.levelMaxed : UiResources.levelCurrent), 12)).left();
		}
		
		contentTable.row();
		contentTable.add(WidgetFactory.contentLabelAligned(perkDescription(perk, currentLevel), 12, 8)).expandX().fillX();
		
		topTable.add(new Image(skin.getDrawable(UiIconPaths.getPerkIconPath(perk)))).size(UiIconPaths.scaleDp(50)).top().padTop(UiIconPaths.scaleDp(5));
		topTable.add(contentTable).expandX().fillX().minWidth(UiIconPaths.widthPercent(60)).padLeft(UiIconPaths.scaleDp(5)).top();

		// Only the three mage lineup perks map to a tower slot; DEFAULT marks every other perk and
		// skips the bonus block.
		WarLineupSlot bonusSlot = WarLineupSlot.DEFAULT;
		switch (perk) {
			case WAR_MAX_LINEUPS_MAGE_TOP:
				bonusSlot = WarLineupSlot.MAGE_TOP;
				break;
			case WAR_MAX_LINEUPS_MAGE_MIDDLE:
				bonusSlot = WarLineupSlot.MAGE_MIDDLE;
				break;
			case WAR_MAX_LINEUPS_MAGE_BOTTOM:
				bonusSlot = WarLineupSlot.MAGE_BOTTOM;
				break;

            default:
                break;
		}
		if (bonusSlot != WarLineupSlot.DEFAULT) {
			Table bonusLabel = new Table();
			bonusLabel.add(WidgetFactory.headingLabelSized(UiResources.towerBonusHeader.format(UiIconPaths.getTowerTooltip(bonusSlot, SupportUtils.game.getWarVersion())) + ":", 13)).colspan(2).left().padTop(UiIconPaths.scaleDp(10));
			bonusLabel.row();
			
			// Each bonus for that slot under the current war version gets its own row with an icon
			// and a label.
			for(WarBuffType buff : WarStats.getTowerBonuses(bonusSlot, SupportUtils.game.getWarVersion())) {
				bonusLabel.add(new Image(skin.getDrawable(UiIconPaths.getWarAspectIconPath(buff)))).size(UiIconPaths.scaleDp(15)).padRight(UiIconPaths.scaleDp(5));
				bonusLabel.add(WidgetFactory.contentLabelSized(UiIconPaths.getWarAspectLabel(buff), 12)).expandX().left();
				bonusLabel.row();
			}
			
			topTable.row();
			topTable.add(bonusLabel).expandX().fillX().minWidth(UiIconPaths.widthPercent(60)).padLeft(UiIconPaths.scaleDp(5)).top().colspan(3);
		}
		
		topTable.row().colspan(2);
		// A maxed perk, timed or not, shows only the maxed notice and no button.
		if (currentLevel == maxLevel) {
			topTable.add(WidgetFactory.headingLabelSized(UiResources.maxLevelReached, 16)).padTop(UiIconPaths.scaleDp(10));
		} else if (GuildPerkStats.isTimedPerk(perk)) {
			// Timed perk
			Table rewardContainer = new Table();

			Iterable<RewardDrop> perkRewards = SupportUtils.getPerkRewards(SupportUtils.game.getUser(), perk);
			
			for (RewardDrop reward : perkRewards) {
				final ItemIcon2 rewardIcon = new ItemIcon2(skin, reward);
				rewardIcon.enableTooltip(true);
				rewardContainer.add(rewardIcon).size(UiIconPaths.scaleDp(40)).space(UiIconPaths.scaleDp(5));
			}
			
			// An empty expanding cell after the icons takes the spare width, so the icons stay
			// packed at the left.
			rewardContainer.add().expandX();
			
			Table costContainer = new Table();
			// The guild's long stat for this perk is the value the countdown label starts from.
			CountdownLabel timeLabel = WidgetFactory.counterLabel(guild.getLongStat(perk), LabelStyleType.Content_shadow, 14, "white");
			costContainer.add(WidgetFactory.headingLabelSized(UiResources.timeRemainingLabel, 14));
			costContainer.add(timeLabel).expandX().left().padLeft(UiIconPaths.scaleDp(10));
			
			// contentTable is already inside topTable, so these rows appear under the description
			// in the right-hand column.
			contentTable.row();
			contentTable.add(WidgetFactory.headingLabelSized(UiResources.rewardsLabel, 12)).padTop(UiIconPaths.scaleDp(5)).left();
			contentTable.row();
			contentTable.add(rewardContainer).expandX().padTop(UiIconPaths.scaleDp(5)).left();
			
			topTable.add(costContainer).left().padTop(UiIconPaths.scaleDp(10));
			
			// Members allowed to upgrade perks get the activate button only when
			// getPerkUpgradeError returns null; if it returns an error they see neither a button
			// nor a message. Everyone else sees the no-permission text.
			if (GuildPermissions.canUpgradePerk(SupportUtils.game.getUser().getUserGuildRole())) {
				if (SupportUtils.getPerkUpgradeError(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), perk) == null) {
					final int cost = SupportUtils.getNextPerkCost(guild, perk);
					WrappedTextButton buyButton = WidgetFactory.resourceRewardButton(skin, UiResources.activatePerkButton, ResourceType.GUILD_INFLUENCE, cost, StandardButtonStyle.BLUE);

					buyButton.addListener(new ActivateTimedPerkListener(this));
					
					topTable.row().colspan(2);
					topTable.add(buyButton).padTop(UiIconPaths.scaleDp(15));
				}
			} else {
				topTable.row().colspan(2);
				topTable.add(WidgetFactory.contentLabelAligned(UiResources.noPerkPermission, 14, 1)).expandX().fillX().padTop(UiIconPaths.scaleDp(15));
			}
		} else {
			topTable.add(WidgetFactory.headingLabelSized(UiResources.perkLevelFormat.format(nextLevel, UiResources.levelNext), 14)).left().padTop(UiIconPaths.scaleDp(10));
			topTable.row().colspan(2);
			topTable.add(WidgetFactory.contentLabelAligned(perkDescription(perk, nextLevel), 12, 8)).expandX().fillX();
			
			// Upgrading is offered only once the guild level reaches the level the next perk level
			// needs; permission is checked after that.
			if (guild.getGuildLevel() >= requiredLevel) {
				if (GuildPermissions.canUpgradePerk(SupportUtils.game.getUser().getUserGuildRole())) {
					final int cost = SupportUtils.getNextPerkCost(guild, perk);
					WrappedTextButton upgradeButton = WidgetFactory.resourceRewardButton(skin, UiResources.upgradePerkButton, ResourceType.GUILD_INFLUENCE, cost, StandardButtonStyle.BLUE);

					upgradeButton.addListener(new UpgradePerkListener(this));
					
					topTable.row().colspan(2);
					topTable.add(upgradeButton).padTop(UiIconPaths.scaleDp(15));
				} else {
					topTable.row().colspan(2);
					topTable.add(WidgetFactory.contentLabelAligned(UiResources.noPerkPermission, 14, 1)).expandX().fillX().padTop(UiIconPaths.scaleDp(15));
				}
			} else {
				// Below the required guild level, the requirement is shown in red along with a
				// button that opens the guild-level perk dialog.
				topTable.row().colspan(2);
				topTable.add(WidgetFactory.headingLabelColored(UiResources.requiresLevelFormat.format(UiIconPaths.getPerkLabel(GuildPerk.GUILD_LEVEL), requiredLevel), 14, "red")).padTop(UiIconPaths.scaleDp(10));
				topTable.row().colspan(2);
				final Button upgradeButton = WidgetFactory.pillButton(skin, UiResources.guildLevelButton);
				upgradeButton.addListener(new OpenGuildLevelListener(this));
				topTable.add(upgradeButton).padTop(UiIconPaths.scaleDp(5)).minWidth(UiIconPaths.scaleDp(80));
			}
		}
		// An expanding empty last row takes the leftover height, so the content sits at the top.
		topTable.row();
		topTable.add().expandY();
	}
	
	/**
	 * Timed perks describe their duration, which does not depend on level; other perks get the
	 * text for the given level under the current war version.
	 */
	private static CharSequence perkDescription(GuildPerk perk, int level) {
		if (GuildPerkStats.isTimedPerk(perk)) {
			return UiResources.perkDurationFormat.format(DisplayStringUtil.durationText(GuildPerkStats.getDuration(perk)));
		} else {
			return DisplayStringUtil.guildPerkDescription(perk, level, SupportUtils.game.getWarVersion());
		}
	}
	
	/**
	 * Upgrade and activation costs are both paid in guild influence, so that is the resource shown
	 * in the header.
	 */
	@Override
	protected final EnumSet<ResourceType> getHeaderResources() {
		return EnumSet.of(ResourceType.GUILD_INFLUENCE);
	}
	
}
