/*
 * Builds a row with a minus button, the level label and a plus button, used to choose the minimum
 * member level for a new guild. The range runs from the level required to unlock guilds up to the
 * effective team maximum, and the stepper starts at the minimum. The buttons' listeners change the
 * level in fixed steps through setLevel, which checks the screen's permission, clamps the value
 * and refreshes the label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class LevelStepper extends Table
{
    /**
     * Amount added or removed per click. It is package-visible, like level, so the step listeners
     * can read both.
     */
    int step;
    int level;
    private CreateGuildScreen screen;
    private Label levelLabel;
    private int minLevel;
    private int maxLevel;

    public LevelStepper(final CreateGuildScreen creator, final AtlasSkin skin) {
        this.step = 5;
        this.minLevel = UnlockableStats.getRequirement(UnlockFeature.GUILDS);
        this.maxLevel = TeamLevelStats.getEffectiveMaxLevel();
        // Starting at the minimum means the form always opens on the lowest allowed level.
        this.level = this.minLevel;
        this.levelLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(this.level), 18);
        this.screen = creator;
        // In libGDX Align constants, 1 means center.
        this.levelLabel.setAlignment(1);
        // Both buttons are twice the label's text height wide, so they scale with the font. Their
        // heights come from getScaledHeight applied to each button's up drawable at that width.
        final float buttonSize = this.levelLabel.getPrefHeight() * 2.0f;
        final Button incrementButton = WidgetFactory.iconButton(skin,
                                                                UiIconPaths.scaleDp(20.0f),
                                                                "common/common/icon_buy_plus",
                                                                CircularButtonStyle.GREEN);
        incrementButton.addListener(new LevelStepUpListener(this, creator));
        final Button decrementButton = WidgetFactory.iconButton(skin,
                                                                UiIconPaths.scaleDp(20.0f),
                                                                "common/common/icon_minus",
                                                                CircularButtonStyle.RED);
        decrementButton.addListener(new LevelStepDownListener(this, creator));
        this.defaults().space(UiIconPaths.scaleDp(4.0f));
        this.add(decrementButton).size(buttonSize, UiIconPaths.getScaledHeight(decrementButton.getStyle().up, buttonSize));
        // The cell width is fixed at the label's preferred width for the starting level text.
        this.add(this.levelLabel).width(this.levelLabel.getPrefWidth()).pad(UiIconPaths.scaleDp(10.0f));
        this.add(incrementButton).size(buttonSize, UiIconPaths.getScaledHeight(incrementButton.getStyle().up, buttonSize));
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Does nothing when the screen refuses level edits. Otherwise it clamps and rewrites the label
     * in compact form; for example, with a range of 10 to 50, a request for 55 becomes 50 and a
     * request for 5 becomes 10.
     */
    public final void setLevel(final int level) {
        if (!this.screen.canEditLevel()) {
            return;
        }
        this.level = MathUtils.clamp(level, this.minLevel, this.maxLevel);
        this.levelLabel.setText(UiIconPaths.formatCompact(this.level));
    }
}
