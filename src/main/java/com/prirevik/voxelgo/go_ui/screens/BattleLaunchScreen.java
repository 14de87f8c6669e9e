/*
 * Lets the player pick heroes for a battle in a given mode and stage, then hands the built team to
 * a StageBattleScreen. The constructor passes the mode's network type and filter up to
 * HeroChooser. When the chooser reports ready, the selection is saved first, and the battle screen
 * is then built from buildTeamConfig together with the stored mode, stage and bonus manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hero chooser shown before a battle; when the choice is confirmed it opens StageBattleScreen for the
 * stored mode, stage and bonus manager.
 */
public class BattleLaunchScreen extends HeroChooser {

    /**
     * These three values are never reassigned after construction and are forwarded to
     * StageBattleScreen when the choice is confirmed.
     */
    private BattleMode mode;
    private ModeDifficulty stage;
    private EventBonusManager bonusManager;

    public BattleLaunchScreen(BattleMode mode, ModeDifficulty stage, EventBonusManager bonusManager) {
        super(UiResources.battleLaunchHeader, mode, GameModes.getNetworkType(mode), GameModes.createFilter(mode));
        this.mode = mode;
        this.stage = stage;
        this.bonusManager = bonusManager;
    }

    public final BattleMode getTeam() {
        return this.mode;
    }

    @Override
    protected final ModeDifficulty getDifficulty() {
        return this.stage;
    }

    @Override
    protected final void onChooserReady() {
        saveSelection();

        try {
            uiManager.showScreen(new StageBattleScreen(buildTeamConfig(), this.mode, this.stage, this.bonusManager));
        } catch (IllegalStateException e) {
            // An IllegalStateException from building the team or the battle screen leaves this
            // screen open and shows the generic ActionError.ERROR text in the current language.
            CharSequence error = AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), ActionError.ERROR);
            this.showError(error);
        }
    }

    @Override
    protected final CharSequence getTitle() {
        return UiResources.battleLaunchTitle;
    }

    @Override
    protected final List<UnitData> getHeroOptions(int type) {
        List units = new ArrayList<>();

        // The options come from a simulated formation for the chooser's gameMode at the difficulty
        // stored in UserPreference for that mode, not from this.stage, and type selects which
        // formation is built. Units are returned in IntMap iteration order.
        Formation formation = GameModes.createSimulation(SupportUtils.game.getUser(), this.gameMode, UserPreference.getChallengeDifficulty(this.gameMode), type);
        for (IntMap.Entry<UnitData> unit : formation.units.entries()) {
            units.add(unit.value);
        }

        return units;
    }

}
