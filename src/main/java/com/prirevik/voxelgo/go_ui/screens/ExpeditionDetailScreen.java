/*
 * Hero picker for one expedition fight. It lists the chosen defender's lineup, offers only heroes
 * that pass ExpeditionRoundFilter, and once the chooser is ready hands the team and defender index
 * to a new ExpeditionScreen. In auto-expedition mode, buildUi schedules two delayed tasks that
 * refresh the grid and then try to start the battle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.List;

public final class ExpeditionDetailScreen extends HeroChooser {

    private int roundIndex;
    private EventBonusManager bonusManager;

    /**
     * i is the defender's global index (0 to 14 as built by ExpeditionMapScreen), not a chapter
     * number, and it selects the entry in the run's defenders list.
     */
    public ExpeditionDetailScreen(int i, EventBonusManager modifierConfig) {
        super(UiResources.spriteSlot346, BattleMode.EXPEDITION, LineupType.EXPEDITION, new ExpeditionRoundFilter());
        this.roundIndex = i;
        this.bonusManager = modifierConfig;
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        if (SupportUtils.game.autoExpedition) {
            // The refresh runs at 0.5 s and the start attempt at 1.0 s, so the grid is current
            // before canStartBattle is tried.
            UiIconPaths.runAfterDelay(new ExpeditionDetailRefreshTask(this), 0.5f);
            UiIconPaths.runAfterDelay(new ExpeditionDetailUpdateTask(this), 1.0f);
        }
    }

    @Override
    protected final void onChooserReady() {
        try {
            this.uiManager.showScreen(new ExpeditionScreen(this.buildTeamConfig(), this.roundIndex, this.bonusManager));
        } catch (IllegalStateException e) {
            this.showError(AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), ActionError.ERROR));
            return;
        }
    }

    @Override
    protected final CharSequence getTitle() {
        return UiResources.uiResource13;
    }

    @Override
    protected final List<UnitData> getHeroOptions(int modeConfig) {
        ArrayList ret = new ArrayList();
        for(int i = 0; i < SupportUtils.game.getExpeditionRun().defenders.get(this.roundIndex).lineup.size(); ++i) {
            UnitData u = MessageConverter.toBattleUnitData(SupportUtils.game.getExpeditionRun().defenders.get(this.roundIndex).lineup.get(i));
            // Defenders are raised by the difficulty's extra levels; for example, a level-30 unit
            // with 5 extra levels is listed at 35.
            u.setLevel(u.getLevel() + ExpeditionStats.getExtraLevels(SupportUtils.game.getExpeditionRun().difficulty));
            ret.add(u);
        }

        return ret;
    }
}
