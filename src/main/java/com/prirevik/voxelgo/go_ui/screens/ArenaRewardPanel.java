package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankPanel;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Builds a panel with reward icons in it
 */
final class ArenaRewardPanel extends Stack {
    
    /** Current arena challenger screen */
    private ArenaChallengerScreen screen;

    /**
     * Creates a new arena rewards table laying out the main rewards for winning battle arena
     */
    public ArenaRewardPanel(ArenaChallengerScreen screen, AtlasSkin skin) {
        // Store the current screen
        this.screen = screen;
       
        // Now grab the source for the rewards to display
        PlayerSummary data = ArenaRules.getConfig(screen.challengeData.type);
        
        // Determine the trophy png path to use for the background image based on the current rank
        String trophyPng = UiIconPaths.getTrophyIconPath(screen.challengeData.topTier);

        // Set up the main layout for the rewards of the panel
        Image trophyImage = new Image(skin.getDrawable(trophyPng), Scaling.fit);
        
        // Build the heading text larger for the arena rewards title
        DistanceFieldLabel titleText = WidgetFactory.headingLabel(com.prirevik.voxelgo.go_ui.resources.UiResources.arenaRewardTitle);
        
        // Get the reward table for the first position available in the given league
        ArenaRewardTable rewardTable = ArenaStats.getRewardsForPosition(screen.challengeData.topTier, 1, 1, screen.challengeData.type);
        
        // Now lay out the rewards for the given rank
        Table rewardsTable = new Table();
        final float padRight = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(7);
        rewardsTable.defaults().padRight(padRight);
        
        // Add each of the given types of rewards if available for the current rank
        
        if (rewardTable.getDiamonds() > 0) {
            ArenaChallengerScreen.addRewardIcon(screen, rewardsTable, rewardTable.getDiamonds(), ResourceType.DIAMONDS);
        }
        
        if (rewardTable.getGold() > 0) {
            ArenaChallengerScreen.addRewardIcon(screen, rewardsTable, rewardTable.getGold(), ResourceType.GOLD);
        }

        if (rewardTable.getHeroXp() > 0) {
            ArenaChallengerScreen.addRewardIcon(screen, rewardsTable, rewardTable.getHeroXp(), ResourceType.HERO_XP);
        }
        
    	// The last reward uses the arena config's world resource type instead of a fixed currency.
    	if (rewardTable.getTokens() > 0) {
            ArenaChallengerScreen.addRewardIcon(screen, rewardsTable, rewardTable.getTokens(), data.world);
    	}

        Table rewardTableLayout = new Table();
        rewardTableLayout.add(titleText).expandX().left().padTop(UiIconPaths.scaleDp(10));
        rewardTableLayout.row();
        rewardTableLayout.add(rewardsTable).expand().top().left().padTop(UiIconPaths.scaleDp(3));
        
        Table localPanel = new Table();

        localPanel.add(trophyImage).size(ArenaRankPanel.ICON_SIZE).pad(ArenaRankPanel.PANEL_PADDING);
        localPanel.add(rewardTableLayout).expand().fill();
        
        this.add(localPanel);
    }
}
