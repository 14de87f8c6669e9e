/*
 * Shows one mountain mode with four parts: a banner with its description and a difficulty button,
 * the enemy team and rewards for the saved difficulty, and a raid button bar along the bottom. The
 * constructor fixes the list of unlocked difficulties and registers a listener for SlotState
 * events. buildUi adds the raid bar and a hero preview to the main stack, and refresh clears and
 * rebuilds the pinned content. Because refresh ends by calling raidPanel.refresh, buildUi must run
 * first. The helper classes keep this screen and read its mode, progress, unlocked list and raid
 * bar directly, so these fields are shared state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.RaidButtonBar;
import com.prirevik.voxelgo.go_ui.widgets.RewardCountTable;
import com.prirevik.voxelgo.go_ui.widgets.UnitRowTable;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import app.SupportUtils;

public class MountainScreen extends HeaderScrollScreen {
    /**
     * This is created in buildUi and is null until then, which is why RaidPanelRefresher tests it
     * before use.
     */
    RaidButtonBar raidPanel;
    /**
     * It is replaced by EventSchedules.getPrimaryConfig at the start of every refresh, and the
     * helper classes read whatever value it holds when they run.
     */
    EventBonusManager progress;
    BattleMode mountainType;
    /**
     * The constructor fills this list; refresh reads it for the red dot, and StartRaidListener
     * reads it to find the highest ordinal to store.
     */
    List<ModeDifficulty> unlockedDifficulties = new ArrayList();

    public MountainScreen(BattleMode mountainType, EventBonusManager progress) {
        super("MountainScreen", MountainSelectScreen.getMountainTitle(mountainType));
        this.mountainType = mountainType;
        this.progress = progress;
        // A difficulty is kept only when both GameModes and UnlockableStats accept it, and the
        // list keeps the order of getAllValues.
        for (ModeDifficulty r : ModeDifficulty.getAllValues()) {
            if (GameModes.isUnlockedAtTeamLevel(mountainType, r) && UnlockableStats.isUnlockedForDungeon(SupportUtils.game.getUser(), mountainType, r)) {
                this.unlockedDifficulties.add(r);
            }
        }
        // The listener is registered here, before buildUi creates raidPanel, so events can arrive
        // while the bar is still null.
        addManagedListener(SlotState.class, new RaidPanelRefresher(this));
    }

    @Override
    public final void buildUi() {
        // The base build runs first. The raid bar and the hero are then added to mainStack, and a
        // scene2d Stack draws later children above earlier ones.
        super.buildUi();
        this.raidPanel = new RaidButtonBar(this.skin, new RaidPanelActions(this));
        this.raidPanel.refresh();
        Table raidTable = new Table();
        // The bar sits at the bottom, full width, in a row BUTTON_WIDTH high; refresh leaves an
        // empty row of the same height at the end of pinnedTable.
        raidTable.add(this.raidPanel).expand().bottom().fillX().height(RaidButtonBar.BUTTON_WIDTH);
        this.mainStack.add(raidTable);
        // The caves mode shows CHOSEN_ONE, and any other mode shows NECROMANCER.
        HeroPreview hero = this.mountainType.equals(BattleMode.MOUNTAIN_CAVES) ? new HeroPreview(this.skin, UnitType.CHOSEN_ONE, 30.0f, false) : new HeroPreview(this.skin, UnitType.NECROMANCER, 30.0f, false);
        Table heroTable = new Table();
        // The padding pushes the hero right and up, by 40% of the width on the left and 60% of the
        // height below.
        heroTable.add(hero).expand().fill().padBottom(heightPercent(60.0f)).padLeft(widthPercent(40.0f));
        this.mainStack.add(heroTable);
    }

    @Override
    public final void refresh() {
        this.progress = EventSchedules.getPrimaryConfig();
        // Clearing first lets refresh run again and again without stacking copies of the content.
        this.pinnedTable.clearChildren();
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        // The stored value is the highest ordinal already seen, as StartRaidListener writes it. It
        // is 0 if nothing is stored. For example, if ordinals 0 to 2 have been seen, 2 is stored,
        // and an ordinal of 3 or more shows the badge.
        int difficultyVal = prefs.contains(getHighestDifficultyKey(this.mountainType)) ? prefs.getInteger(getHighestDifficultyKey(this.mountainType)) : 0;
        // a difficulty beyond the last one the player has looked at marks the button as new
        boolean newDifficulty = false;
        // When nothing is stored the value is 0, so on a first visit any unlocked difficulty with
        // ordinal 1 or more lights the badge. A list holding only ordinal 0 does not.
        for (ModeDifficulty r : this.unlockedDifficulties) {
            if (r.ordinal() > difficultyVal) {
                newDifficulty = true;
            }
        }
        TintedImage banner = MountainSelectScreen.createBackground(this.mountainType);
        Stack descStack = new Stack();
        descStack.add(banner);
        descStack.add(WidgetFactory.bevelFrame(this.skin));
        DistanceFieldLabel nameLabel = WidgetFactory.headingLabelSized(UiResources.MOUNTAIN_HEADER, 20);
        DistanceFieldLabel descLabel = WidgetFactory.headingLabelColoredAligned(this.mountainType.equals(BattleMode.MOUNTAIN_CAVES) ? UiResources.CAVES_DESCRIPTION : UiResources.MOUNTAIN_DESCRIPTION, 14, "white", 8);
        Table descTable = new Table();
        descTable.add(nameLabel).expandX().left();
        descTable.row();
        descTable.add(descLabel).expandX().left().width(widthPercent(50.0f)).padTop(scaleDp(10.0f));
        // The saved difficulty drives the button text, the enemy team and the reward list below,
        // so all three change together when it changes.
        ModeDifficulty difficulty = UserPreference.getChallengeDifficulty(this.mountainType);
        Button selectBtn = WidgetFactory.pillButton(this.skin, (CharSequence) DisplayStringUtil.difficultyName(difficulty));
        selectBtn.addListener(new StartRaidListener(this));
        Label changeDifficultyLabel = WidgetFactory.headingLabelSized(UiResources.CHANGE_DIFFICULTY, 16);
        Table changeDifficultyTable = new Table();
        changeDifficultyTable.setFillParent(true);
        // The negative top padding lifts the label above the button's top edge by 60% of its own
        // height; a 20-pixel label rises by 12 pixels.
        changeDifficultyTable.add(changeDifficultyLabel).expand().top().padTop((-0.6f) * changeDifficultyLabel.getPrefHeight());
        selectBtn.addActor(changeDifficultyTable);
        // The dot clears on the next refresh after StartRaidListener has stored the highest
        // unlocked ordinal, because then no ordinal in the list exceeds the stored value.
        WidgetFactory.redDotOverlay(this.skin, selectBtn).setVisible(newDifficulty);
        Table headerTable = new Table();
        headerTable.pad(scaleDp(15.0f)).padTop(scaleDp(10.0f));
        headerTable.add(descTable).expand().top().fillX();
        headerTable.row();
        headerTable.add(selectBtn).expandX().left().minWidth(widthPercent(35.0f)).colspan(2);
        descStack.add(headerTable);
        Stack teamStack = WidgetFactory.sunkenPanel(this.skin);
        Table teamTable = new Table();
        DistanceFieldLabel heading = WidgetFactory.headingLabelSized(UiResources.ENEMIES_HEADER, 20);
        Table teamRow = new Table();
        BattleMode mode = this.mountainType;
        // The enemy team is built for this mode and difficulty, and the last argument is one less
        // than GameModes.getFixedCount gives for the mode.
        Formation team = GameModes.createSimulation(SupportUtils.game.getUser(), mode, difficulty, GameModes.getFixedCount(mode) - 1);
        UnitRowTable teamGrid = new UnitRowTable(this.skin, new MountainTooltipFactory(this));
        teamGrid.setUnits(Formation.toUnitArray(team, false), BattleMode.DEFAULT, true, widthPercent(16.0f), scaleDp(-4.0f));
        teamRow.add(teamGrid).left();
        // This empty expanding cell takes the spare width, which keeps the unit grid at the left.
        teamRow.add().expandX();
        teamTable.pad(scaleDp(15.0f)).padTop(scaleDp(10.0f));
        teamTable.add(heading).expandX().left();
        teamTable.row();
        teamTable.add(teamRow).expandX().fillX();
        teamStack.add(teamTable);
        Stack rewardStack = WidgetFactory.sunkenPanel(this.skin);
        Table rewardTable = new Table();
        DistanceFieldLabel rewardsLabel = WidgetFactory.headingLabelSized(UiResources.REWARDS_HEADER, 20);
        Table rewardRow = new Table();
        // The reward set depends on the user, the mode, the difficulty and the progress fetched at
        // the top of this method.
        Collection<ObjectFilter> showKeys = GameModes.getRewardObjects(SupportUtils.game.getUser(), this.mountainType, difficulty, this.progress);
        for (ObjectFilter reward : showKeys) {
            RewardCountTable rewardRound = new RewardCountTable(this.skin, reward);
            if (reward.isTargetTypeOnly()) {
                // Each filter type reads its drop badge from another progress method. A filter that
                // matches none of the three shows no badge; the reward count is
                // still made visible.
                rewardRound.getRewardView().setDropCount(this.progress.getDungeonDropCount(this.mountainType, reward.targetType));
            } else if (reward.isTeamTypeOnly()) {
                rewardRound.getRewardView().setDropCount(this.progress.getDungeonDropCount(this.mountainType, reward.teamType));
            } else if (reward.isModeTypeOnly()) {
                rewardRound.getRewardView().setDropCount(this.progress.computeEmberShardCount(this.mountainType, reward.modeType));
            }
            rewardRound.getRewardView().setCountVisible(true);
            // Each reward gets a fixed cell 10% of the screen width wide and 13% of the width
            // high; a trailing empty cell then keeps the row at the left.
            rewardRow.add(rewardRound).height(widthPercent(13.0f)).width(widthPercent(10.0f)).padRight(scaleDp(5.0f));
        }
        rewardRow.add().expandX();
        rewardTable.pad(scaleDp(15.0f)).padTop(scaleDp(10.0f));
        rewardTable.add(rewardsLabel).expandX().left();
        rewardTable.row();
        rewardTable.add(rewardRow).expandX().left().padTop(scaleDp(5.0f)).padLeft(scaleDp(10.0f));
        rewardStack.add(rewardTable);
        this.pinnedTable.top();
        this.pinnedTable.add(descStack).expandX().fillX();
        this.pinnedTable.row();
        this.pinnedTable.add(teamStack).expand().fill().padTop(scaleDp(20.0f)).padLeft(scaleDp(10.0f)).padRight(scaleDp(10.0f));
        this.pinnedTable.row();
        this.pinnedTable.add(rewardStack).expandX().fillX().padTop(scaleDp(10.0f)).padBottom(scaleDp(15.0f)).padLeft(scaleDp(10.0f)).padRight(scaleDp(10.0f));
        this.pinnedTable.row();
        // This spacer has the height of the raid bar's row, so the reward panel does not end up
        // under the bar drawn over the bottom of mainStack.
        this.pinnedTable.add().height(RaidButtonBar.BUTTON_WIDTH);
        // The bar is refreshed only after progress has been replaced above.
        this.raidPanel.refresh();
    }

    /**
     * The key holds both the user id and the mode name, so each account and mode keeps its own
     * value in the shared preferences file. For example, user 42 in MOUNTAIN_CAVES gives
     * highestAvailableDifficulty_42_MOUNTAIN_CAVES.
     */
    static String getHighestDifficultyKey(BattleMode type) {
        return "highestAvailableDifficulty_" + SupportUtils.game.getUser().getId() + "_" + type.name();
    }
}
