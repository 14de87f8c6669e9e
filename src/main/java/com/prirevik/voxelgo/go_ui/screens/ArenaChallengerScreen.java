package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankRow;
import com.prirevik.voxelgo.go_ui.widgets.RewardStack;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Shows the challenger page for battle arena
 */
public final class ArenaChallengerScreen extends HeaderScrollScreen {
    
    /** Information about the current state of the arena battle for the player */
    ArenaInfo challengeData;
    
    /** Table that contains all of the published rankings */
    private Table challengerTable;
    
    /** Rewards for the current league being viewed */
    private ArenaRewardPanel summaryPanel;
    
    /** Table containing the rewards summary */
    private Table headerTable;
    
    /** Information for if there is a current event active for this player */
    private EventBonusManager eventStage;
    
    /**
     * Creates a new challenger screen for viewing all of the data
     */
    public ArenaChallengerScreen(ArenaInfo challengeData) {
        // The title starts from the initial league and is updated on every refresh.
        super("BattleArenaChallengerScreen", com.prirevik.voxelgo.util.DisplayStringUtil.guildLeagueText(challengeData.topTier, challengeData.topDivision));
        this.challengeData = challengeData;
        this.eventStage = EventSchedules.getPrimaryConfig();
    }
    
    @Override
    public void buildUi() {
        super.buildUi();
        
        // Build the table that holds all of the published rankings for battle arena
        this.challengerTable = new Table();
        this.overlayTable.add(this.challengerTable).expand().fill();

        // Populate the challenger screen
        refresh();
    }
    
    @Override
    protected Table createFooter() {
        // Create a header table for the summary panel
        headerTable = new Table();
        
        // Add a summary panel with rewards
        summaryPanel = new ArenaRewardPanel(this, skin);
        
        headerTable.add(summaryPanel).expandX().fillX();
        
        // Return the header table to add to the page
        return headerTable;
        
    }
    
    @Override
    public boolean handleInput(Message message) {
        // Only handle arena challenge data
        if (message instanceof ArenaInfo) {
            // A new ArenaInfo replaces the stored data, and the whole page is rebuilt from it.
            challengeData = (ArenaInfo) message;
            
            // Repopulate the rankings screen
            refresh();
            
            // Send back that we processed the message
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the displayed rankings in the battle arena
     */
    @Override
    public void refresh() {
        // Clear all rows from the table
        this.challengerTable.top();
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        this.challengerTable.clearChildren();
        
        // Update the title of the page based on the current rank
        setTitleText(com.prirevik.voxelgo.util.DisplayStringUtil.guildLeagueText(challengeData.topTier, challengeData.topDivision));
        
        // Populate the challenger table with the challenger row type
        for (int i = 0; i < challengeData.challengerLeagueData.size(); i++) {
            this.addChallengerRow(i, challengeData.challengerLeagueData.get(i));
        }
        
        // Now determine if a further rank exists and show its rewards
        Integer nextAvailableTier = null;
        // Grab all possible ranks in an arena that the player can receive rewards from
        Set<Integer> rewardTierIds = ArenaStats.getRewardIds(challengeData.topTier, challengeData.topDivision, challengeData.type);

        // Sort the ranks in ascending order
        List<Integer> tierIds = new ArrayList<Integer>(rewardTierIds);
        // Sorting ensures the loop below picks the lowest reward rank beyond the listed
        // challengers.
        Collections.sort(tierIds);
        
        // Grab the first rank beyond the listed challengers
        for (Integer rewardTier : tierIds) {
            // Ranks are compared with the count of listed challengers, e.g. with 10 rows and
            // reward ranks 1, 5, 20, rank 20 is shown.
            if (rewardTier > challengeData.challengerLeagueData.size()) {
                nextAvailableTier = rewardTier;
                break;
            }
        }

        // If there is such a rank, show its rewards
        if (nextAvailableTier != null) {
            RewardStack rewards = new RewardStack(this.skin);
            ArenaRewardTable arenaRewards = ArenaStats.getRewardsForPosition(challengeData.topTier, challengeData.topDivision, nextAvailableTier, challengeData.type);
            rewards.showRewards(arenaRewards, challengeData.type);
            
            this.challengerTable.add(rewards).expandX().fillX();
            this.challengerTable.row();
        }

        // Pad the bottom of the table
        this.challengerTable.padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.dp30);
    }
    
    /**
     * Adds a new row to the table representing the given player/hero group in the appropriate position
     * @param number
     *      The position in the table to lay out the challenger row
     * @param data
     *      The information about the published group/player to put in the row
     */
    private void addChallengerRow(int number, ArenaRow data) {
        // Create the challenger row for the given player
        ArenaRankRow league = new ArenaRankRow(this.skin, this.challengeData.type, eventStage);

        // Now determine if this is the local player
        boolean isLocal = data.playerRow.info.userId == SupportUtils.game.getUser().getId();
        league.update(number, data, this.challengeData.topTier, this.challengeData.topDivision, isLocal, false, this.challengeData.promotePositions, false);

        // Now add it to the screen
        challengerTable.add(league).expandX().fillX();
        challengerTable.row();
    }

    /**
     * Adds an icon with the given reward amount to the table
     */
    static void addRewardIcon(ArenaChallengerScreen screen, Table table, int amount, ResourceType resourceType) {
        Label label = WidgetFactory.contentLabel(UiIconPaths.formatCompact((long) amount));
        Table rewardIcon = new Table();
        // The icon is sized to one and a half times the label height so it scales with the text.
        rewardIcon.add(new Image(screen.skin.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)))).size(label.getPrefHeight() * 1.5f);
        rewardIcon.add(label).left().padLeft(UiIconPaths.scaleDp(2));
        table.add(rewardIcon);
    }
    
    
    @Override
    protected boolean showsFrame() {
        return false;
    }
}
