package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.campaign.RewardEntry;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing a team before battling a campaign level.
 */
public class CampaignLevelScreen extends HeroChooser {
    private BattleMode levelType;
    private int chapter;
    private int level;
    private EventBonusManager rules;

    /**
     * Constructor for this class.
     * 
     * @param levelType
     *            Campaign mode of the level.
     * @param chapter
     *            Chapter the level is a part of.
     * @param level
     *            Level within the chapter.
     * @param rules
     *            Event bonuses passed on to the battle.
     */
    public CampaignLevelScreen(BattleMode levelType, int chapter, int level, EventBonusManager rules) {
        super(UiResources.spriteSlot346, levelType, LineupType.CAMPAIGN, null);
        this.levelType = levelType;
        this.chapter = chapter;
        this.level = level;
        this.rules = rules;
    }

    /**
     * Returns the chapter number.
     * 
     * @return The chapter number.
     */
    public final int getChapter() {
        return this.chapter;
    }

    /**
     * Returns the level number.
     * 
     * @return The level number.
     */
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        if(SupportUtils.game.autoCampaign == true) {
            // In auto-campaign mode, the battle start check runs half a second after the UI is built.
            UiIconPaths.runAfterDelay(new CampaignLevelRefresher(this), 0.500f);
        }
    }

    @Override
    protected final void onChooserReady() {
        uiManager.showScreen(new CampaignBattleScreen(buildTeamConfig(), this.levelType, this.chapter, this.level, this.rules));
    }

    @Override
    protected final CharSequence getTitle() {
        return UiResources.uiResource13;
    }
    
    /**
     * Shows the enemy lineup for the given team as one entry per slot in the line.
     */
    @Override
    protected final List<UnitData> getHeroOptions(int teamIndex) {
        List<UnitData> heroes = new ArrayList<UnitData>();
        CampaignStats$CampaignLevelStats stats = CampaignStats.getLevelStats(this.levelType);
        Formation f = new Formation();
        f.layout = stats.getEnemyFormation(this.chapter, this.level, teamIndex);
        for(RewardEntry re : stats.getStageEnemies(this.chapter, this.level, teamIndex)) {
            UnitData enemy = new UnitData();
            enemy.setUnitType(re.reward);
            enemy.setBoosted(re.visible);
            enemy.setRarity(stats.getEnemyRarity(this.chapter, this.level));
            enemy.setLevel(stats.getEnemyLevel(this.chapter, this.level, teamIndex));
            enemy.setStars(stats.getEnemyStars(this.chapter, this.level));
            // Units are put in slots 0, 1, 2 and so on before arrangeByLine arranges them for
            // the layout.
            f.units.put(f.units.size, enemy);
        }
        FormationUtil.arrangeByLine(f);
        for(int slotIndex = 0; slotIndex < FormationUtil.getLineSize(f.layout); ++slotIndex) {
            UnitData unit = f.units.get(slotIndex);
            if(unit != null) {
                heroes.add(unit);
            } else {     
              // Empty slots get a blank UnitData, so the list always has one entry per slot in the
              // line.
              heroes.add(new UnitData());
            }
        }
        
        return heroes;
    }
}
