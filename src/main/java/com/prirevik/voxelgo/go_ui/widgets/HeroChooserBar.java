/*
 * Builds a bar with an auto button on the left, a title and count label in the middle and a fight
 * button on the right, stacked over a coloured square. The count is exposed as an int property, so
 * a tween action can animate it, and each setValue rewrites the label in compact form. Callers
 * relabel, enable and disable the two buttons. Disabling the auto button also swaps its drawables
 * to gray, and enabling it swaps them back to green.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.SupportUtils;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;

public final class HeroChooserBar extends com.badlogic.gdx.scenes.scene2d.ui.Stack implements com.prirevik.common.font.anim.IntProperty
{
    private com.badlogic.gdx.scenes.scene2d.ui.Label countLabel;
    private WrappedTextButton fightButton;
    private WrappedTextButton autoButton;
    private int count;
    private AtlasSkin skin;
    private com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel;
    
    public HeroChooserBar(AtlasSkin atlasSkin, VisibleClickListener fightListener, String fightButtonName, VisibleClickListener autoListener) {
        this.count = 0;
        this.countLabel = WidgetFactory.headingLabelColored("0", 18, "green");
        this.titleLabel = WidgetFactory.headingLabelSized(UiResources.countTitleText + ":", 14);
        // A null skin falls back to the top screen's skin; the chosen skin is kept for the
        // drawable swaps in setAutoDisabled.
        AtlasSkin area = atlasSkin;
        if (atlasSkin == null) {
            area = SupportUtils.game.getScreenManager().getTopScreen().getSkin();
        }
        this.skin = area;
        final com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        final com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        this.autoButton = WidgetFactory.pillButton(area, UiResources.autoButtonText);
        this.autoButton.addListener(autoListener);
        this.autoButton.setTutorialName(TutorialTarget.HERO_CHOOSER_AUTO_BUTTON.name());
        // The auto button gets a scaled 100dp width inside a fill container, pushed left with a
        // 10dp margin; the fight button mirrors it on the right with 12dp.
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(this.autoButton).fill()).width(UiIconPaths.scaleDp(100.0f)).expandX().left().padLeft(UiIconPaths.scaleDp(10.0f));
        final com.badlogic.gdx.scenes.scene2d.ui.Table table2 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        table2.add(this.titleLabel);
        table2.row();
        table2.add(this.countLabel);
        table.add(table2).expandX().center();
        (this.fightButton = WidgetFactory.pillButtonNamed(area, "", 14, StandardButtonStyle.GREEN, fightButtonName)).setTutorialName(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON.name());
        this.fightButton.addListener(fightListener);
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(this.fightButton).fill()).width(UiIconPaths.scaleDp(100.0f)).expandX().right().padRight(UiIconPaths.scaleDp(12.0f));
        table.padTop(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(10.0f));
        stack.add(table);
        // The background square is added before the table, so the stack draws it underneath.
        this.add(WidgetFactory.whiteSquare(area, HeroChooser.dividerColor));
        this.add(stack);
    }
    
    /**
     * Counts from the current value to n over half a second; the action drives setValue each
     * frame.
     */
    public final void animateTo(final int n) {
        // Clearing first stops a running tween from competing for the value, but it also removes
        // any other actions on the bar.
        this.clearActions();
        final com.prirevik.common.font.anim.IntTweenAction action = Actions.action(com.prirevik.common.font.anim.IntTweenAction.class);
        // The action comes from a pool, so it is reset before being configured.
        action.reset();
        action.setEndValue(n);
        action.setDuration(0.5f);
        action.setInterpolation(com.badlogic.gdx.math.Interpolation.linear);
        this.addAction(action);
    }
    
    /**
     * Replaces the count label with a new one in colour s showing the current count. It clears the
     * parent table and re-adds title then label on two rows, which relies on the label's parent
     * being that Table.
     */
    public final void setCountColor(final String s) {
        final com.badlogic.gdx.scenes.scene2d.ui.Table table = (com.badlogic.gdx.scenes.scene2d.ui.Table)this.countLabel.getParent();
        table.clear();
        this.countLabel = WidgetFactory.headingLabelColored(UiIconPaths.formatCompact((long) this.count), 18, s);
        table.add(this.titleLabel);
        table.row();
        table.add(this.countLabel);
    }
    
    @Override
    public final void setValue(final int count) {
        this.count = count;
        this.countLabel.setText(UiIconPaths.formatCompact((long) this.count));
    }
    
    @Override
    public final int getValue() {
        return this.count;
    }
    
    public final void setFightText(final String s) {
        this.fightButton.setText(s);
    }
    
    public final void setAutoText(final String s) {
        this.autoButton.setText(s);
    }
    
    public final void setFightDisabled(final boolean b) {
        this.fightButton.setDisabled(b);
    }
    
    /**
     * Besides blocking input, the up and down drawables on the button's style are replaced in
     * place, gray when disabled and green when enabled.
     */
    public final void setAutoDisabled(final boolean disabled) {
        this.autoButton.setDisabled(disabled);
        if (disabled) {
            this.autoButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            this.autoButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
        }
        else {
            this.autoButton.getStyle().up = this.skin.getDrawable(StandardButtonStyle.GREEN.upTexturePath);
            this.autoButton.getStyle().down = this.skin.getDrawable(StandardButtonStyle.GREEN.downTexturePath);
        }
    }
}
