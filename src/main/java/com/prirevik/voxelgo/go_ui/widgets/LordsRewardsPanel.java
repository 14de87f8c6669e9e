/*
 * Builds a vertically scrolling list with one reward card per tier level, from level 1 to the tier
 * count, over a gradient and tiled texture background. rebuild reads the current quest data, guild
 * state and server progress. For each level, buildRewardRow gathers the options, buildRewardCell
 * builds the card, and buildLevelEntry and buildRewardItems fill in the header and icons. Levels
 * up to the number of tier boxes in progress count as reached, and reached levels without a chosen
 * reward can get click listeners that open a choice popup. The scroll offset is saved on rebuild
 * and on click and restored in layout, unless requestScrollToNext has asked layout to scroll to
 * the first unchosen level.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.SupportUtils;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.PortalLordProgress;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.ItemSlot;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.List;

/**
 * Widget which contains all the individual portal lords reward choices and progress.
 */
public final class LordsRewardsPanel extends Table
{
	/**
	 * Created anew by each rebuild; layout and RewardClickListener read it, so rebuild must run
	 * before the first layout.
	 */
	protected ScrollPane scrollPane;

	/**
	 * Server data whose rankTierBoxes list holds one box per reached level, at index level - 1;
	 * null until setProgress.
	 */
	protected AllFactionEventDataResponse progress;

	/**
	 * Set by setGuildState and only read on the next rebuild, for task ownership and for rolling
	 * rank rewards when no event is active.
	 */
	private CompletedFactionEventData guildState;

	private AtlasSkin skin;

	/**
	 * Indexed by level, so slot 0 stays null and slots 1 to the tier count hold each level's card.
	 */
	private Stack[] rewardStacks;

	/**
	 * True when the current user is the player of some task in the quest data or guild state; only
	 * then do reward icons get click listeners.
	 */
	private boolean hasGuildReward = false;

	/**
	 * Shared with RewardClickListener, which sets it, and ClickUnlockTask, which clears it half a
	 * second later.
	 */
	boolean clickLocked;

	/**
	 * Written on rebuild and on each reward click, and reapplied by every layout pass while no
	 * scroll is pending.
	 */
	float savedScrollY = 0;

	private float targetScrollY = 0;

	/**
	 * Set by requestScrollToNext; cleared by layout when there is nowhere to scroll, or by
	 * ScrollResetTask after the animated scroll.
	 */
	boolean scrollPending = false;

	public LordsRewardsPanel( AtlasSkin skin )
	{
		this.skin = skin;
	}

	public final void rebuild()
	{
		// Saved before clearChildren so layout can put the new pane back at the same offset.
		if ( scrollPane != null )
			savedScrollY = scrollPane.getScrollY();

		clearChildren();

		PortalLordsLineup rewardLineup = new PortalLordsLineup( WarStatsTracker.getCurrentEventType() );
		rewardLineup.eventId = SupportUtils.game.getGuild().getEventId();
		SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent( rewardLineup.eventId, SupportUtils.game.getUser().getShardId() );

		PortalLordsDataImpl questData = WarStatsTracker.getCurrentQuestEvent();
		PortalLordProgress progressData = new PortalLordProgress( rewardLineup );
		progressData.lastUpdate = event == null ? 0L : EventSchedules.getPlayerEndTime( event );
		progressData.setPoints( questData == null ? 0 : questData.computeTotalScore() );

		// Determine status
		hasGuildReward = false;
		// A match in either the quest entries or the guild state's tasks is enough, and nothing
		// inside the loops resets the flag.
		if ( questData != null )
		{
			for ( PortalLordsTaskView data : questData.getEntries().values() )
			{
				if ( data.getPlayerId() == SupportUtils.game.getUser().getId() )
					hasGuildReward = true;
			}
		}
		if ( guildState != null )
		{
			for ( FactionEventTaskData data : guildState.tasks )
			{
				if ( new PortalLordsTaskView( data ).getPlayerId() == SupportUtils.game.getUser().getId() )
					hasGuildReward = true;
			}
		}

		Table rewardsTable = new Table();

		rewardsTable.add( WidgetFactory.contentLabelAligned( UiResources.rewardsDescription, 11, Align.center ) ).width( UiIconPaths.widthPercent( 90 ) ).expandX().pad( UiIconPaths.widthPercent( 5 ) );

		rewardsTable.row();

		int maxLevel = PortalLordsStats.getTierCount();
		// Levels up to this count are treated as reached; it is zero while progress is null.
		int availableLevel = getLevelCount();

		// One extra slot so the array index equals the 1-based level.
		rewardStacks = new Stack[ maxLevel + 1 ];

		// Each level adds its card and then a divider, so the table alternates card rows and
		// divider rows.
		for ( int i = 1; i < maxLevel + 1; i++ )
		{
			rewardStacks[ i ] = ( Stack ) buildRewardCell( buildRewardRow( i ), i, availableLevel );
			rewardsTable.add(rewardStacks[i]).minWidth(UiIconPaths.widthPercent( 100 ));
			rewardsTable.row();

			rewardsTable.add( WidgetFactory.horizontalDivider( skin ) );
			rewardsTable.row();
		}

		rewardsTable.add().height( UiIconPaths.scaleDp( 10 ) );

		Stack rewardsStack = new Stack();
		Table gradientTable = new Table();
		gradientTable.setRound( false );

		// maxLevel / 1.5F is float division; for example, 9 tiers give floor(6.0) + 3 = 9 texture
		// rows stacked behind the cards.
		for ( int i = 0; i < Math.floor( maxLevel / 1.5F ) + 3; i++ )
		{
			Image gradientImage = new ScaledImage( skin.getDrawable( "base/retheme/main_bg_texture" ) );
			gradientTable.add( gradientImage ).expand().fill();
			gradientTable.row();
		}

		// Stack children draw in order, so the gradient sits at the back, the texture rows above
		// it and the reward cards on top.
		rewardsStack.add( new HorizontalGradientImage( new Color( 0x254148FF ), new Color( 0x384F68FF ) ) );
		rewardsStack.add( gradientTable );
		rewardsStack.add( rewardsTable );

		// When the user may not rejoin the quest's owner, the background and reward cards are
		// dropped and only the description, a notice and a countdown are shown.
		if ( questData != null
			&& !GuildPermissions.isRejoinAllowed( SupportUtils.game.getUser(), questData.getOwnerId() )
			&& !GuildPermissions.isRejoinAllowed( SupportUtils.game.getUser(), questData.getOwnerId() ) )
		{
			rewardsStack.clearChildren();
			rewardsStack.add( rewardsTable );
			rewardsTable.clearChildren();
			rewardsTable.add( WidgetFactory.contentLabelAligned( UiResources.rewardsDescription, 11, Align.center ) ).width( UiIconPaths.widthPercent( 90 ) ).expandX().pad( UiIconPaths.widthPercent( 5 ) );

			rewardsTable.row();

			rewardsTable.add( WidgetFactory.contentLabelAligned( UiResources.guildLeaveNotice, 12, Align.center ) ).width( UiIconPaths.widthPercent( 90 ) ).padTop( UiIconPaths.scaleDp( 30 ) );

			rewardsTable.row();

			// Counts down to one day after the stored guild leave time.
			rewardsTable.add( WidgetFactory.counterLabel( SupportUtils.game.getUser().getTimestamp( TimestampKey.GUILD_LEAVE_TIME ) + TimeUtil.DAY_MILLIS, LabelStyleType.Content, 12, "white" ) );

		}

		scrollPane = new ScrollPane( rewardsStack );
		// Horizontal scrolling is disabled, so the pane only moves vertically.
		scrollPane.setScrollingDisabled( true, false );
		scrollPane.setOverscroll( false, false );

		add( scrollPane );
	}

	@Override
	public final void layout()
	{
		// Laying out first gives the stacks their final positions, which the scroll target below
		// reads.
		super.layout();

		// Restoring without smooth scrolling jumps straight to the saved offset, so a rebuild or a
		// reward click does not visibly move the list.
		if ( !scrollPending )
		{
			scrollPane.setSmoothScrolling( false );
			scrollPane.setScrollY( savedScrollY );
		}

		if ( scrollPending && ( rewardStacks != null && rewardStacks.length > 1 ) )
		{
			// Scroll to the first level whose reward has not been chosen yet
			int offset = 0;
			// If every level already has a choice, offset stays 0 and slot 0 is null, so the else
			// branch below clears the pending flag.
			for ( int i = 1; i < rewardStacks.length; i++ )
			{
				// buildRewardRow builds a fresh row here and may roll rewards locally; only server
				// data carries a selection.
				if ( buildRewardRow( i ).selectedReward == null )
				{
					offset = i;
					break;
				}
			}

			if ( rewardStacks.length > offset && rewardStacks[ offset ] != null )
			{
				targetScrollY = rewardStacks[ offset ].getY() - UiIconPaths.heightPercent( 25 );
				scrollPane.setSmoothScrolling( true );
				scrollPane.scrollTo( 0, targetScrollY, 0, 0 );

				// Each layout pass reissues the scroll until ScrollResetTask clears the pending
				// flag half a second later.
				UiIconPaths.runAfterDelay( new ScrollResetTask( this ), 0.5F );
			}
			else
			{
				scrollPending = false;
			}
		}
		else
		{
			scrollPending = false;
		}
	}

	/**
	 * Combines the server's options for a level with its selection. With no server options,
	 * rewards are rolled locally, from the active event or else from guildState's portal lord, and
	 * otherwise the row stays empty.
	 */
	private RewardRow buildRewardRow( int level )
	{
		RewardRow row = new RewardRow( this );
		row.level = level;
		row.rewards = new Array<RewardDrop>();

		// Levels are 1-based while rankTierBoxes is 0-based, so level 3 reads index 2; levels
		// beyond the list's size skip this block.
		if ( progress != null && progress.rankTierBoxes.size() >= level )
		{
			row.rewards.addAll( progress.rankTierBoxes.get( level - 1 ).rewardOptions.values().toArray( new RewardDrop[0] ) );
			RewardType selectedBox = progress.rankTierBoxes.get( level - 1 ).selectedBox;
			// UNKNOWN means no choice and leaves selectedReward null, which the other methods read
			// as not yet chosen.
			if ( selectedBox != RewardType.UNKNOWN )
				row.selectedReward = progress.rankTierBoxes.get( level - 1 ).rewardOptions.get( selectedBox );
		}

		if ( row.rewards.size <= 0 )
		{
			if ( EventSchedules.findActiveFactionEvent( SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId() ) != null )
			{
				List<RewardDrop> newRewards = PortalLordsStats.rollRewards( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), level, SupportUtils.game.getGuild().getEventId() );
				row.rewards.addAll( newRewards.toArray( new RewardDrop[0] ) );
			}
			else if ( guildState != null )
			{
				List<RewardDrop> newRewards = PortalLordsStats.rollRankRewards( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), level, SupportUtils.game.getGuild().getEventId(), guildState.portalLord );
				row.rewards.addAll( newRewards.toArray( new RewardDrop[0] ) );
			}
		}
		return row;
	}

	/**
	 * Reached levels get only the plain number badge. A faction jewel is added only when no level
	 * between currentLevel and this one has rewards, so it marks the next reward level ahead.
	 */
	private Stack buildBadge( int level, int currentLevel )
	{
		Stack checkBadge = new Stack();
		checkBadge.add( new Image( skin.getDrawable( "external_faction/external_faction/portal_lords_numberbadge" ) ) );

		if ( level <= currentLevel )
			return checkBadge;

		// Example: currentLevel 2 and level 5 check levels 3 and 4; if either has rewards, the
		// plain badge is returned.
		for ( int i = currentLevel + 1; i < level; i++ )
		{
			if ( PortalLordsStats.hasRewards( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), i, SupportUtils.game.getGuild().getEventId(), WarStatsTracker.getCurrentEventType() ) )
				return checkBadge;
		}

		PowerType factionForEvent = WarStatsTracker.getFactionForEvent( WarStatsTracker.getCurrentEventType() );
		String badgeImage = null;
		switch ( factionForEvent )
		{
			case FOCUS:
				badgeImage = "external_faction/external_faction/focus_jewel";
				break;
			case FINESSE:
				badgeImage = "external_faction/external_faction/finesse_jewel";
				break;
			case FURY:
				badgeImage = "external_faction/external_faction/fury_jewel";
				break;
		}

		// Faction values without a jewel image keep the plain badge.
		if ( badgeImage == null )
			return checkBadge;

		Table imageTable = new Table();
		imageTable.add( new Image( skin.getDrawable( badgeImage ) ) ).size( UiIconPaths.scaleDp( 18 ) );
		checkBadge.add( imageTable );

		return checkBadge;
	}

	/**
	 * Builds a level's card as layered actors: tinted background, optional gold layer, header and
	 * icons, then the badge or bolt overlay.
	 */
	private Actor buildRewardCell( RewardRow rewardRow, int level, int currentLevel )
	{
		// Levels for which hasRewards is true get the gold layer and badges instead of bolts.
		final boolean isJackpotLevel = PortalLordsStats.hasRewards( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), level, SupportUtils.game.getGuild().getEventId(), WarStatsTracker.getCurrentEventType() );
		Stack containerStack = new Stack();
		// An empty stack still fills the level's slot in rewardStacks, so refreshLevel and layout
		// can use it.
		if ( rewardRow.rewards.isEmpty() )
			return containerStack;

		Image reward_bg = new Image( skin.getDrawable( "external_faction/external_faction/lords_rewards_background" ) );
		reward_bg.setColor( getLevelColor( level, WarStatsTracker.getCurrentEventType() ) );
		containerStack.add( reward_bg );

		if ( isJackpotLevel )
			containerStack.add( new Image( skin.getDrawable( "external_faction/external_faction/lords_rewards_gold" ) ) );

		// This runs after the tier tint, so reached levels come out 0.2 darker per channel than
		// their tier colour; for example, 0.6 becomes 0.4.
		if ( level <= currentLevel )
			reward_bg.setColor( new Color( reward_bg.getColor().r - 0.2F, reward_bg.getColor().g - 0.2F, reward_bg.getColor().b - 0.2F, 1 ) );

		Actor levelTable = buildLevelEntry( rewardRow, level, currentLevel );
		containerStack.add( levelTable );

		Table jackpotOverlay = new Table();

		if ( isJackpotLevel )
		{
			// Each side gets its own badge, since an actor can have only one parent.
			jackpotOverlay.add( buildBadge( level, currentLevel ) ).size( UiIconPaths.scaleDp( 30 ) ).expandX().left().padLeft( UiIconPaths.scaleDp( 3 ) );
			jackpotOverlay.add( buildBadge( level, currentLevel ) ).size( UiIconPaths.scaleDp( 30 ) ).expandX().right().padRight( UiIconPaths.scaleDp( 3 ) );
		}
		else
		{
			jackpotOverlay.add( new Image( skin.getDrawable( "external_faction/external_faction/lords_rewards_bolt" ) ) ).size( UiIconPaths.scaleDp( 20 ) ).expandX().left().padLeft( UiIconPaths.scaleDp( 10 ) );
			jackpotOverlay.add( new Image( skin.getDrawable( "external_faction/external_faction/lords_rewards_bolt" ) ) ).size( UiIconPaths.scaleDp( 20 ) ).expandX().right().padRight( UiIconPaths.scaleDp( 10 ) );
		}

		containerStack.add( jackpotOverlay );
		return containerStack;
	}

	private Actor buildLevelEntry( RewardRow rewardRow, int level, int currentLevel )
	{
		Table content = new Table();

		Table topLine = new Table();
		Stack topLineContainer = new Stack();

		String iconColor;
		// Levels with a choice get gray header text; unchosen levels get white.
		if ( rewardRow.selectedReward == null )
			iconColor = "white";
		else
			iconColor = "gray";

		topLine.add( WidgetFactory.headingLabelColored( UiResources.tierLabel.toString() + " " + ( level ), 14, iconColor ) ).left().expand();
		// Thresholds are indexed from 0, so tier 1 reads index 0.
		int tierThreshold = PortalLordsStats.getTierThreshold( level - 1 );
		topLine.add( WidgetFactory.headingLabelColored( UiResources.requiredPointsLabel.toString() + ": " + UiIconPaths.formatCompact( ( long ) tierThreshold ), 11, iconColor ) ).right().expand();
		topLineContainer.add( topLine );
		content.add( topLineContainer ).expandX().fillX().pad( UiIconPaths.scaleDp( 10 ) ).padBottom( UiIconPaths.scaleDp( 2 ) );
		content.row();
		content.add( buildRewardItems( rewardRow, level <= currentLevel ) ).expand().padBottom( UiIconPaths.scaleDp( 8 ) );

		// The not-eligible text shows only on reached levels with no choice, when the user holds
		// no task in the quest or guild data.
		boolean showChooseTagBoolean = !hasGuildReward && level <= currentLevel;
		showChooseTagBoolean = showChooseTagBoolean && rewardRow.selectedReward == null;
		if ( showChooseTagBoolean )
		{
			content.row();
			content.add( WidgetFactory.headingLabelSized( UiResources.notEligibleText, 12 ) ).top().expand().padTop( UiIconPaths.scaleDp( -15 ) ).padBottom( UiIconPaths.scaleDp( 10 ) );
		}

		return content;
	}

	/**
	 * claimed is true for reached levels. Icons on unreached levels only bounce. On reached,
	 * unchosen levels each option gets a selection effect and, for eligible users, a click
	 * listener, except cosmetic items the user already owns.
	 */
	private Table buildRewardItems( RewardRow rewardRow, final boolean claimed )
	{
		Array<RewardDrop> rewards = rewardRow.rewards;
		float iconSize = UiIconPaths.scaleDp( 55 );
		float iconPad = UiIconPaths.scaleDp( 18 );
		float iconPadVertical = UiIconPaths.scaleDp( 12 );

		Table rewardsTable = new Table();

		for ( int i = 0; i < rewards.size; i++ )
		{
			final ItemIcon2 icon = new ItemIcon2( skin, rewards.get( i ) );
			icon.activate( true );
			icon.setAmount( rewards.get( i ).quantity );

			Stack iconStack = new Stack();
			// Once a choice exists, the chosen icon gets a label and every other icon is released.
			if ( rewardRow.selectedReward != null )
			{
				if ( rewards.get( i ) == rewardRow.selectedReward )
				{
					Table selectedTable = new Table();
					selectedTable.add( WidgetFactory.contentLabelSized( UiResources.selectedText, 10 ) ).bottom().padBottom( UiIconPaths.scaleDp( -10 ) ).expand();
					iconStack.add( selectedTable );
				}
				else
					icon.release();
			}

			if ( !claimed )
				icon.bounce();
			else
			{
				// Skins, stamps, portrait borders, portrait colours and guild emblems the user
				// already owns just bounce and get no listener or effect.
				if ( ItemStats.isSkin( rewards.get( i ).itemType )
					|| ItemStats.getCategory( rewards.get( i ).itemType ) == ItemCategory.STAMP
					|| ItemStats.getCategory(rewards.get(i).itemType) == ItemCategory.PORTRAIT_BORDER
					|| ItemStats.getCategory(rewards.get(i).itemType) == ItemCategory.PORTRAIT_COLOR
					|| ItemStats.getCategory(rewards.get(i).itemType) == ItemCategory.GUILD_EMBLEM_USE)
				{
					if ( SupportUtils.game.getUser().getItemCount( rewards.get( i ).itemType ) > 0 )
						icon.bounce();
					else
					{
						// progress is needed here for the level's RewardBox; the level is reached,
						// so index level - 1 lies within rankTierBoxes.
						if (rewardRow.selectedReward == null && progress != null)
						{
							final int level = rewardRow.level;
							CurrencyStack itemSlot = new ItemSlot();
							itemSlot.setItem( rewards.get( i ) );
							RewardBox fineRewardBox = progress.rankTierBoxes.get( level - 1 );
							// The option at position i maps to the RewardType at ordinal i + 1, so
							// the first option uses ordinal 1.
							final RewardType fineRewardType = RewardType.values()[ i + 1 ];

							// Ineligible users still see the effect, but the icon has no click
							// handler.
							if ( hasGuildReward )
								icon.addListener( new RewardClickListener( this, level, fineRewardBox, itemSlot, fineRewardType ) );

							ParticleEffectContainer effect = new ParticleEffectContainer( EffectAtlas.icon_select, true );
							effect.playScaled( 1.25F );

							iconStack.add( effect );
						}
					}
				}
				else
				{
					// Same selection path as above, for rewards outside the cosmetic categories.
					if (rewardRow.selectedReward == null && progress != null)
					{
						final int level = rewardRow.level;
						CurrencyStack itemSlot = new ItemSlot();
						itemSlot.setItem( rewards.get( i ) );
						RewardBox fineRewardBox = progress.rankTierBoxes.get( level - 1 );
						final RewardType fineRewardType = RewardType.values()[ i + 1 ];

						if ( hasGuildReward )
							icon.addListener( new RewardClickListener( this, level, fineRewardBox, itemSlot, fineRewardType ) );

						ParticleEffectContainer effect = new ParticleEffectContainer( EffectAtlas.icon_select, true );
						effect.playScaled( 1.25F );

						iconStack.add( effect );
					}
				}
			}

			icon.enableTooltip( true );

			// Framed items get a panel behind the icon, grayed when another option was chosen.
			if ( rewards.get( i ).itemType == LootItemKind.framedItem )
			{
				Image bg = new Image( skin.getDrawable( "base/retheme/sort_panel" ) );
				iconStack.add( bg );
				if ( rewardRow.selectedReward != null && rewards.get( i ) != rewardRow.selectedReward )
					bg.setColor( Color.GRAY );
			}
			iconStack.add( icon );
			// The bottom padding is the full vertical gap and the top padding is half of it.
			rewardsTable.add( iconStack ).size( iconSize ).pad( iconPadVertical / 2.0F, iconPad, iconPadVertical, iconPad );
		}

		// On a reached level without a choice, eligible users see a prompt spanning three columns;
		// for others the icons are made untouchable and nearly transparent.
		if ( claimed && rewardRow.selectedReward == null )
		{
			if ( hasGuildReward )
			{
				rewardsTable.row();

				rewardsTable.add( WidgetFactory.headingLabelSized( UiResources.chooseRewardText, 12 ) ).center().expand().colspan( 3 ).padBottom( UiIconPaths.scaleDp( 5 ) );
			}
			else
			{
				rewardsTable.setTouchable( Touchable.disabled );
				rewardsTable.getColor().a = 0.1F;
			}
		}

		return rewardsTable;
	}

	/**
	 * row must be a level from 1 to the tier count of the last rebuild. The new card goes inside
	 * the existing stack, so it keeps its place in the table and in rewardStacks.
	 */
	public final void refreshLevel( int row )
	{
		int availableLevels = getLevelCount();
		Stack rewardStack = rewardStacks[ row ];
		rewardStack.clearChildren();
		rewardStack.add( buildRewardCell( buildRewardRow( row ), row, availableLevels ) );
	}

	/**
	 * Rebuilds at once, so the new data shows immediately.
	 */
	public final void setProgress( AllFactionEventDataResponse progress )
	{
		this.progress = progress;
		rebuild();
	}

	/**
	 * Only stored; it takes effect on the next rebuild, so set it before setProgress when both
	 * change.
	 */
	public final void setGuildState( CompletedFactionEventData guildState )
	{
		this.guildState = guildState;
	}

	private int getLevelCount()
	{
		return progress != null ? progress.rankTierBoxes.size() : 0;
	}

	// The tier grows with the number of reward levels below the given level
	private static RewardTier getRewardTier( int level, FactionBossType currentEventType )
	{
		// Counts levels 0 to level - 1 that have rewards and clamps the count to the last
		// RewardTier; for example, level 4 with rewards at levels 1 and 3 gives index 2.
		int rewardStageCount = 0;
		for ( int i = 0; i < level; i++ )
		{
			if ( PortalLordsStats.hasRewards( SupportUtils.game.getUser(), SupportUtils.game.getGuild(), i, SupportUtils.game.getGuild().getEventId(), currentEventType ) )
				rewardStageCount += 1;
		}

		return RewardTier.values()[ Math.min( rewardStageCount, RewardTier.values().length - 1 ) ];
	}

	private Color getLevelColor( int level, FactionBossType currentEventType )
	{
		RewardTier rewardTier = getRewardTier( level, currentEventType );
		return getTierColor( rewardTier );
	}

	/**
	 * RewardMaps.tierIndexes turns the tier's ordinal into a case number from 1 to 6; any other
	 * value gets the final colour.
	 */
	private static Color getTierColor( RewardTier tier )
	{
		// BASIC maps to 7, which has no case and takes the default colour.
		switch ( RewardMaps.tierIndexes[ tier.ordinal() ] )
		{
			case 1:
				return new Color( 0xA99C47FF );
			case 2:
				return new Color( 0xBE8009FF );
			case 3:
				return new Color( 0x66BABFFF );
			case 4:
				return new Color( 0xFFBFFFFF );
			case 5:
				return new Color( 0x76716AFF );
			case 6:
				return new Color( 0xA2CCD3FF );
		}
		return new Color( 0x606A7CFF );
	}

	/**
	 * Only sets the flag; the scroll happens in the next layout pass.
	 */
	public final void requestScrollToNext()
	{
		scrollPending = true;
	}

}
