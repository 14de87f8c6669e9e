/*
 * Builds the screen for one challenge mode: a header with the mode's art, description and a
 * difficulty button, the player's team for the chosen difficulty, the reward list, and a raid
 * button bar docked at the bottom. The constructor fixes which difficulties the player may pick.
 * buildUi adds the button bar once, and refreshContent rebuilds everything in pinnedTable on each
 * call, re-reading the tracker and the saved difficulty. The helper listeners and callbacks in
 * this package keep a reference to the screen and read its package-private fields, and the highest
 * difficulty seen is kept in libGDX preferences to drive the NEW badge.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemDetailPanel;
import com.prirevik.voxelgo.go_ui.widgets.RaidButtonBar;
import com.prirevik.voxelgo.go_ui.widgets.RewardCountTable;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChallengesModeScreen extends HeaderScrollScreen {

	/**
	 * Filled by the constructor with the difficulties that passed both unlock checks.
	 */
	List<ModeDifficulty> availableDifficulties;
    /**
     * Bonus and drop-count source; refreshContent replaces it with
     * EventSchedules.getPrimaryConfig(), so the constructor argument only holds until the first
     * refresh.
     */
    EventBonusManager tracker;
    BattleMode challenge;
    /**
     * Null until buildUi runs; listeners and callbacks refresh it after state changes.
     */
    RaidButtonBar actionButton;

    public ChallengesModeScreen(BattleMode challengeMode, EventBonusManager tracker) {
        super("ChallengesModeScreen", DisplayStringUtil.gameModeName(challengeMode));
        this.availableDifficulties = new ArrayList<>();
        challenge = challengeMode;
        this.tracker = tracker;

        ModeDifficulty[] values;
        // Keeps a difficulty only if it passes both the team-level gate and the per-player dungeon
        // unlock, in the order ModeDifficulty.getAllValues() returns them.
        for (int length = (values = ModeDifficulty.getAllValues()).length, i = 0; i < length; ++i) {
            final ModeDifficulty d = values[i];
            if (GameModes.isUnlockedAtTeamLevel(challengeMode, d)) {
            	if (UnlockableStats.isUnlockedForDungeon(SupportUtils.game.getUser(), challengeMode, d)) {
            		this.availableDifficulties.add(d);
            	}
            }
        }
        
        // RAID slot events refresh the button bar through BattleEventListener.
        addManagedListener(SlotState.class, new BattleEventListener(this));
    }

    @Override
	public final void buildUi() {
		super.buildUi();
		// The bar is created once here and kept across refreshContent calls, which only refresh
		// it.
		actionButton = new RaidButtonBar(skin, new ChallengeScreenCallbacks(ChallengesModeScreen.this));
        actionButton.refresh();

        Table actionContainer = new Table();
        actionContainer.add(actionButton).expand().bottom().fillX().height(RaidButtonBar.BUTTON_WIDTH);
        mainStack.add(actionContainer);
	}
	
    @Override
    public final void refreshContent() {
    	// Re-read on every refresh so drop counts match the current event schedule; the callbacks
    	// read the same field and see the new value too.
    	tracker = EventSchedules.getPrimaryConfig();
        // Clears the previous build so that repeated refreshes do not stack copies of the panels.
        pinnedTable.clearChildren();
        
        // pull highest available challenge difficulty
    	Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
    	// A missing key reads as 0, so before the picker is first opened only difficulties with an
    	// ordinal above 0 count as new. Example: with stored 1 and ordinals 0 to 3 available, the
    	// badge shows; with stored 3 it does not.
    	int highestAvailableDifficulty = prefs.contains(highestDifficultyKey(challenge)) ? prefs.getInteger(highestDifficultyKey(challenge)) : 0;
    	boolean newChallengeAvailable = false;
    	
    	for (ModeDifficulty level : availableDifficulties) {
    		if (level.ordinal() > highestAvailableDifficulty) {
    			newChallengeAvailable = true;
    		}
    	}
    	
    	Stack headerStack = new Stack();

    	// Picks the highest-ordinal available difficulty for the header icon, or ONE when none is
    	// available; the +1 on both sides leaves the comparison unchanged.
    	ModeDifficulty sl = ModeDifficulty.ONE;
        for (ModeDifficulty level : availableDifficulties) {
        	if (level.ordinal() + 1 > sl.ordinal() + 1) {
        		sl = level;
        	}
        }
    	headerStack.add(ItemDetailPanel.createIcon(challenge, sl));
        headerStack.add(WidgetFactory.bevelFrame(skin));
        
        DistanceFieldLabel titleLabel = WidgetFactory.headingLabelSized(UiResources.challengesTitleText, 20);
        
        CharSequence descriptionText = "";
        
        // Only these five modes get a description; any other mode leaves it empty.
        switch (challenge) {
        	case CHALLENGES_FINESSE:
        	case CHALLENGES_FOCUS:
        	case CHALLENGES_FURY:
        		descriptionText = DisplayStringUtil.gameModeDescription(challenge);
        		break;
        	case CHALLENGES_MAGIC_DAMAGE:
        		descriptionText = UiResources.magicDamageText;
        		break;
        	case CHALLENGES_PHYSICAL_DAMAGE:
        		descriptionText = UiResources.physicalDamageText;
        		break;
        	default:
        		break;
        }
        
        DistanceFieldLabel descriptionLabel = WidgetFactory.headingLabelColoredAligned(descriptionText, 14, "white", 8);
        
        Image challengeImage = new Image(skin.getDrawable(UiIconPaths.getChallengeIconPath(challenge)), Scaling.fit);
        
        Table titleTable = new Table();
        titleTable.add(titleLabel).expandX().left();
        titleTable.row();
        titleTable.add(descriptionLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        
        // The saved difficulty sets the button text, the team preview and the reward list, so a
        // change only shows after refreshContent runs again.
        ModeDifficulty currentSelectedDifficulty = UserPreference.getChallengeDifficulty(challenge);
        Button challengeContinueButton = WidgetFactory.pillButton(skin, DisplayStringUtil.difficultyName(currentSelectedDifficulty));
        challengeContinueButton.addListener(new ContinueClickListener(this));
        
        Label newChallengeLabel = WidgetFactory.headingLabelSized(UiResources.newBadgeText, 16);
        
        Table newTable = new Table();
        newTable.setFillParent(true);
        // Negative top padding of 0.6 times the label height lifts the NEW label partly above the
        // button's top edge.
        newTable.add(newChallengeLabel).expand().top().padTop(newChallengeLabel.getPrefHeight() * -0.6f);
        
        // The badge and the red dot share one flag, so both show only when some available
        // difficulty is above the stored one.
        newTable.setVisible(newChallengeAvailable);
        challengeContinueButton.addActor(newTable);
        
        Table redDot = WidgetFactory.redDotOverlay(skin, challengeContinueButton);
        redDot.setVisible(newChallengeAvailable);
        
        Table headerContainer = new Table();
        headerContainer.pad(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        headerContainer.add(titleTable).expand().top().fillX();
        headerContainer.add(challengeImage).size(UiIconPaths.widthPercent(40)).padBottom(UiIconPaths.scaleDp(-5));
        headerContainer.row();
        headerContainer.add(challengeContinueButton).expandX().left().minWidth(UiIconPaths.widthPercent(35)).colspan(2);

        headerStack.add(headerContainer);

        // Players team container
        Stack playersTeamStack = WidgetFactory.sunkenPanel(skin);
        Table gamePlayersContainer = new Table();
        DistanceFieldLabel playersTeamLabel = WidgetFactory.headingLabelSized(UiResources.teamHeaderText, 20);
        Table unitSlotsContainer = new Table();
        final PlayerData u = SupportUtils.game.getUser();
        // The team preview uses the formation GameModes builds for this mode and the saved
        // difficulty, so it changes whenever the difficulty does.
        Formation playerFormation = GameModes.createSimulation(u, challenge, currentSelectedDifficulty, GameModes.getFixedCount(challenge) - 1);
        UnitRowTable userTeam = new UnitRowTable(skin, new ChallengeHelpPanelFactory(this));
        userTeam.setUnits(Formation.toUnitArray(playerFormation, false), BattleMode.DEFAULT, true, UiIconPaths.widthPercent(16), UiIconPaths.scaleDp(-4));
        unitSlotsContainer.add(userTeam).left();

        gamePlayersContainer.pad(UiIconPaths.scaleDp(15)).padTop(UiIconPaths.scaleDp(10));
        gamePlayersContainer.add(playersTeamLabel).expandX().left();
        gamePlayersContainer.row();
        gamePlayersContainer.add(unitSlotsContainer).expandX().left();
        playersTeamStack.add(gamePlayersContainer);

        Stack rewardsStack = WidgetFactory.sunkenPanel(skin);
        Table rewardsContainer = new Table();
        DistanceFieldLabel rewardsHeader = WidgetFactory.headingLabelSized(UiResources.rewardsHeaderText, 20);
        Table rewardsTable = new Table();
        
        // Get rewards and add them to rewardsTable
        Collection<ObjectFilter> rewardObjects = GameModes.getRewardObjects(SupportUtils.game.getUser(), challenge, currentSelectedDifficulty, tracker);
        for (Iterator<ObjectFilter> iterator3 = rewardObjects.iterator(); iterator3.hasNext();) {
            final ObjectFilter filter = iterator3.next();
            // A minValue of 1000 gets the alternate background; 1001 does not.
            boolean alternateBackground = filter.minValue <= 1000;
            final RewardCountTable rewardEntry = new RewardCountTable(skin, filter, alternateBackground);
            // Only single-type filters get a drop multiplier badge from the tracker; all keep the count
            // RewardCountTable gives them, which is still made visible.
            if (filter.isTargetTypeOnly()) {
                rewardEntry.getRewardView().setDropCount(this.tracker.getDungeonDropCount(challenge, filter.targetType));
            } else if (filter.isTeamTypeOnly()) {
                rewardEntry.getRewardView().setDropCount(this.tracker.getDungeonDropCount(challenge, filter.teamType));
            } else if (filter.isModeTypeOnly()) {
                rewardEntry.getRewardView().setDropCount(this.tracker.computeEmberShardCount(challenge, filter.modeType));
            }
            rewardEntry.getRewardView().setCountVisible(true);
            rewardsTable.add(rewardEntry).height(UiIconPaths.widthPercent(13)).minWidth(UiIconPaths.widthPercent(10)).space(UiIconPaths.scaleDp(5));
        }
        // An empty expanding cell after the entries keeps them packed to the left.
        rewardsTable.add().expandX();
        rewardsContainer.pad(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(5));
        rewardsContainer.add(rewardsHeader).expandX().left();
        rewardsContainer.row();
        rewardsContainer.add(rewardsTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        rewardsStack.add(rewardsContainer);

        pinnedTable.top();
        pinnedTable.add(headerStack).expandX().fillX();
        pinnedTable.row();
        pinnedTable.add(playersTeamStack).expand().fill().padTop(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        pinnedTable.row();
        pinnedTable.add(rewardsStack).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(15)).padLeft(UiIconPaths.scaleDp(2)).padRight(UiIconPaths.scaleDp(2));
        pinnedTable.row();
        // A spacer row as tall as the button bar, so the last panel can sit above the bar that
        // overlays the bottom of mainStack.
        pinnedTable.add().height(RaidButtonBar.BUTTON_WIDTH);
        pinnedTable.setDebug(false);
        // Refreshed last because the tracker was just replaced and the bar's callbacks read it;
        // this call needs buildUi to have run first, or actionButton is null.
        actionButton.refresh();
    }
    
    static String highestDifficultyKey(BattleMode challenge) {
    	// The key depends on both the user id and the mode name, for example
    	// highestAvailableDifficulty_<id>_CHALLENGES_FURY, so each user keeps a separate value for
    	// each mode.
    	return "highestAvailableDifficulty_" + SupportUtils.game.getUser().getId() + "_" + challenge.name();
    }
}
