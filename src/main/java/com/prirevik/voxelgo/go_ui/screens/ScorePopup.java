/*
 * The popup starts hidden with text 0. showScoreGain clears running actions, makes the label
 * opaque and adds an IntTweenAction that moves toward the amount linearly over 1.75 seconds. Each
 * update comes back through setValue, which stores the number and redraws it with formatCompact.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.font.anim.IntProperty;
import com.prirevik.common.font.anim.IntTweenAction;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * Label that counts up to a gained score; IntTweenAction drives it through the IntProperty
 * methods.
 */
final class ScorePopup extends Table implements IntProperty
{
    public ScorePopup(BattleAttackScreen screen)
    {
        this.label = WidgetFactory.headingLabelColored("0", 14, "white");
        this.screen = screen;
        this.add(this.label);
        // Alpha 0 keeps the label invisible until showScoreGain sets it to 1.
        this.label.getColor().a = 0.0F;
    }

    @Override
    public final int getValue()
    {
        return this.value;
    }

    @Override
    public final void setValue(int value)
    {
        this.value = value;
        this.label.setText(UiIconPaths.formatCompact((long)this.value));
    }

    public final void showScoreGain(int amount)
    {
        // Clearing first stops an earlier count-up, so two calls never tween the value at the same
        // time.
        this.clearActions();
        this.label.getColor().a = 1.0F;
        IntTweenAction action = (IntTweenAction)Actions.action(IntTweenAction.class);
        // Actions.action takes the action from a libGDX pool, so it is reset before being set up.
        action.reset();
        action.setEndValue(amount);
        action.setDuration(1.75F);
        action.setInterpolation(Interpolation.linear);
        this.addAction(action);
    }

    private Label label;
    private BattleAttackScreen screen;
    private int value;
}
