/*
 * Shows the endless dungeon depth as a number over a green bar. The bar's fill is the user's
 * endless experience resource divided by the experience needed at that depth, capped at 1. The
 * constructor builds the currency icon and the bar stack, then sets both the bar and the label
 * without animation. While registered with the event bus, a progress listener updates the label
 * and animates the bar on resource changes; refresh and update reset the fill without animation,
 * and refresh also looks up again which resource holds the experience.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

/**
 * Endless dungeon level with a progress bar towards the next level.
 */
public final class DungeonProgressWidget extends Table {

    private Image icon;
    private ResourceType keyType;
    private DualBarWidget progressBar;
    private Label label;

    public DungeonProgressWidget(AtlasSkin skin, BattleMode mode) {
        keyType = DungeonHelper.getEndlessXpResource();

        icon = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(keyType)));
        label = WidgetFactory.headingLabelSized(" ", 12);
        progressBar = WidgetFactory.progressBar(skin, "green");
        Stack progress = new Stack();
        progress.add(icon);

        Stack bar = new Stack();
        bar.add(progressBar);

        // The negative bottom pad, a quarter of the label's height, lets the text hang slightly
        // below the bar's bottom edge.
        bar.add(new Container<>(label).bottom().left().padLeft(UiIconPaths.scaleDp(2f)).padBottom(UiIconPaths.scaleDp(-label.getPrefHeight() * 0.25f)));
        add(progress).size(UiIconPaths.scaleDp(28f)).padTop(UiIconPaths.scaleDp(-10f));
        add(bar).size(UiIconPaths.widthPercent(25f), UiIconPaths.scaleDp(15f));
        // toFront makes the icon stack draw after the bar, so the icon sits on top wherever the
        // two overlap.
        progress.toFront();

        refresh();
        updateLabel();
    }

    final float getProgress() {
        // Example: with 300 of the experience resource and 400 needed at the current depth, the
        // fill is 0.75; with 500 it is capped at 1.
        float nextMileStone = DungeonStats.getXpToNextLevel(DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()));
        return Math.min(1f, SupportUtils.game.getUser().getResource(keyType) / nextMileStone);
    }

    public final void refresh() {
        // Looking the resource up again means the bar uses the current experience resource, not
        // the one chosen at construction.
        keyType = DungeonHelper.getEndlessXpResource();
        setProgressAnimated(getProgress(), false);
    }

    final void setProgressAnimated(float amount, boolean animated) {
        // Every change goes through the bar's animateTo, with the animated flag and a duration of
        // 0.25.
        progressBar.animateTo(amount, animated, 0.25f);
    }

    final void updateLabel() {
        // The label shows the depth, not the experience amount, in compact number form.
        String progressAmount = UiIconPaths.formatCompact((long) DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()));
        label.setText(progressAmount);
    }

    public final void update() {
        updateLabel();
        setProgressAnimated(getProgress(), false);
    }

    @Override
    protected final void updateManagedListeners(boolean add) {
        // Adding registers a new progress listener under this widget's event ID, and removing
        // unregisters the slot-state listener under that same ID, so add and remove calls should
        // be paired.
        if (add) {
            EventBus.registerNamed(getEventID(), SlotState.class, new DungeonProgressListener(this));
        } else {
            EventBus.unregisterNamed(getEventID(), SlotState.class);
        }
    }
}
