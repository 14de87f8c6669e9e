/*
 * Builds a scrolling screen that lists one row per difficulty tier for a battle mode, under a
 * shaded header strip. refreshContent reads the saved preference, then adds a DifficultyOption for
 * each tier the mode offers. Each row reads zoneType, resolver and getRewardFor back from this
 * screen. A click on a row writes selectedDifficulty here and then passes it to callback, so this
 * screen holds the state its rows share.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.EntrySelectListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.UserPreference;

/**
 * Allows player to choose difficulty
 */
public final class ChooseDifficultyScreen extends HeaderScrollScreen {
    /**
     * Mode whose tiers, rewards and unlock rules are shown; it also decides whether the reward
     * columns are centred or left-aligned.
     */
    BattleMode zoneType;
    /**
     * Shared with DifficultyOption so the heading column lines up with the row buttons below it.
     */
    static final float BUTTON_WIDTH = UiIconPaths.widthPercent(35.0f);
    EventBonusManager resolver;
    private ModeDifficulty difficulty;
    EntrySelectListener callback;
    /**
     * Reset to the saved preference on each refresh, and overwritten by a row click before the
     * callback runs.
     */
    ModeDifficulty selectedDifficulty = null;

    public ChooseDifficultyScreen(BattleMode zoneType, EventBonusManager resolver, EntrySelectListener callback) {
        super("ChooseDifficultyScreen", UiResources.CHOOSE_DIFFICULTY_TITLE);
        this.zoneType = zoneType;
        this.resolver = resolver;
        this.callback = callback;
    }

    /**
     * Build the actual content in the content table
     */
    @Override
    public final void refreshContent() {
        // Clear the table so a rebuild doesn't add to existing content

        overlayTable.clearChildren();

        // Refresh can run more than once, and each run resets the selection to the saved tier.
        difficulty = UserPreference.getChallengeDifficulty(zoneType);
        selectedDifficulty = difficulty;

        Table labels = new Table();
        DistanceFieldLabel normalLabel = WidgetFactory.defaultLabel(UiResources.DIFFICULTY_HEADER);
        labels.add(WidgetFactory.defaultLabel(UiResources.REWARDS_HEADER));

        Table difficultyHeadings = new Table();
        difficultyHeadings.padTop(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(5f));
        // The heading column is the button width plus 10dp, which matches the 10dp padding each
        // row puts around its button.
        difficultyHeadings.add(normalLabel).width(BUTTON_WIDTH + UiIconPaths.scaleDp(10f)).padLeft(UiIconPaths.scaleDp(10f));

        // Mountain summit centres the rewards heading to match the centred reward cells
        // DifficultyOption builds for that mode.
        if (zoneType.equals(BattleMode.MOUNTAIN_SUMMIT)) {
            difficultyHeadings.add(labels).expandX().center();
        } else {
            difficultyHeadings.add(labels).expandX().left();
        }
        Stack border = new Stack();
        // A translucent black square is added to the Stack first, so it is drawn below the labels
        // and shades the strip.
        border.add(WidgetFactory.whiteSquareRgba(this.skin, 0, 0, 0, 0.2f));
        border.add(difficultyHeadings);

        overlayTable.top();
        overlayTable.add(border).expandX().fillX();
        overlayTable.row();
        // Counts only rows that are actually added, so rows get 0, 1, 2 and so on with no gaps
        // when tiers are skipped.
        int offset = 0;

        // Tiers are listed in ModeDifficulty declaration order; tiers the mode does not offer are left
        // out completely, not shown as locked.
        for (int i = 0; i < ModeDifficulty.values().length; i++) {
            ModeDifficulty tier = ModeDifficulty.values()[i];
            if (GameModes.isUnlockedAtTeamLevel(this.zoneType, tier) == true) {
                this.overlayTable.add(new DifficultyOption(this, this.skin, tier, zoneType, offset)).expandX().fillX();
                this.overlayTable.row();
                offset++;
            }
        }
    }


    /**
     * Maps this mode and a tier to the feature whose requirement gates that tier; used for the
     * locked-row text and for the error message.
     */
    UnlockFeature getRewardFor(ModeDifficulty level) {
        return UnlockFeature.fromFeatureTier(this.zoneType, level);
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }


}
