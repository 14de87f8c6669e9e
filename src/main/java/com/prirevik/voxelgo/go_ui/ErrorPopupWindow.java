/*
 * Shows a message over a panel image, and the window closes itself. The constructor stacks a
 * wrapped, centred label over the background and registers a DismissOnTouchListener on the whole
 * stage. When duration is zero or more, it also queues a delay, a 0.35 s fade and a
 * CloseErrorWindowTask that removes that listener and hides the window. Touch dismissal acts only
 * when duration is above zero. A negative duration therefore leaves the window open until
 * something else hides it.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import app.SupportUtils;

/**
 * A simple window to show an error. Disappears by itself after the given duration unless that is negative.
 */
public final class ErrorPopupWindow extends BaseModalWindow {

    private float duration = 0;
    private boolean closeable = true;
    
    public ErrorPopupWindow(CharSequence string, float duration) {
        super(SupportUtils.game.getScreenManager().getTopScreen().getSkin());
        setName("ErrorWindow");
        
        this.duration = duration;
        
        Image background = new Image(this.skin.getDrawable("base/panels/panel_error"));
        
        Label label = WidgetFactory.contentLabelSized(string, 16);
        label.setWrap(true);
        label.setAlignment(Align.center);
        
        Table labelTable = new Table();
        // The bottom pad is 40% of the panel height plus 5 dp and keeps the text in the panel's
        // upper part, e.g. a 100-high panel gives 40 plus 5 dp.
        labelTable.add(label).expandX().fillX().pad(UiIconPaths.scaleDp(10f)).padLeft(UiIconPaths.scaleDp(15f))
                .padRight(UiIconPaths.scaleDp(15f)).padBottom(background.getPrefHeight() * 0.4f + UiIconPaths.scaleDp(5f));
        
        Stack containerStack = new Stack();
        containerStack.add(background);
        containerStack.add(labelTable);
        
        add(containerStack).expandX().fillX();
        
        // The window takes no touches itself; stage input falls back to the root, so taps still
        // reach the stage-level listener.
        setTouchable(Touchable.disabled);
        
        // Assigned inline so the field holds the exact listener that both the touch handler and
        // CloseErrorWindowTask remove.
        SupportUtils.game.getStage().addListener(dismissListener = new DismissOnTouchListener(this, duration));
        
        if (duration >= 0) {
            this.addAction(Actions.sequence(
                Actions.delay(duration),
                Actions.fadeOut(0.35f),
                Actions.run(new CloseErrorWindowTask(this))));
        }
        
        SupportUtils.game.getSoundManager().playRandomVariant("ui_default_window_open");
    }
    
    public final ErrorPopupWindow setCloseable(boolean closeable) {
        this.closeable = closeable;
        return this;
    }
    
    @Override
    public final boolean isDismissable() {
        return closeable;
    }
    
    @Override
    public final boolean isBackgroundBlocking() {
        // Only a window that closes itself on a timer (duration zero or more) reports a blocking
        // background.
        return duration >= 0;
    }
    
    @Override
    public final void hide() {
        super.hide();
    }
    
    @Override
    protected final boolean shouldPopOnHide() {
        return false;
    }
    
    @Override
    protected final boolean shouldRefreshScreen() {
        return false;
    }
    
    @Override
    protected final boolean playsSounds() {
        return false;
    }
    
    @Override
    protected final boolean hasBackground() {
        return false;
    }
    
    /**
     * Package-private so DismissOnTouchListener and CloseErrorWindowTask can remove it from the
     * stage.
     */
    InputListener dismissListener;
}
