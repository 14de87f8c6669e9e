/*
 * This is the base for modal windows whose content slides in from the left or right screen edge.
 * The constructor parks the content a full screen width off its side and attaches drag and click
 * listeners, which call hide(). The open and close animations tween the content with the game's
 * tween manager and finish through scheduled callbacks and the subclass's setOpen. Show and hide
 * are both animated, and no background is drawn.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil;

public abstract class SlidingPanel extends BaseModalWindow {
    /**
     * Written by PanelDragListener at drag start and read back on each drag event.
     */
    float dragStartX;
    private int side;
    protected OffsetTableGroup content;

    public SlidingPanel(int side) {
        this.side = side;
        this.content = new OffsetTableGroup();
        this.add(this.content).expand().fill();
        // Start fully off screen on the panel's side.
        if (side == CollisionUtil.Side.LEFT) {
            this.content.setOffsetX(UiIconPaths.widthPercent(-100.0F));
        } else {
            this.content.setOffsetX(UiIconPaths.widthPercent(100.0F));
        }

        // Touchable so the drag and click listeners attached next receive input.
        this.setTouchable(Touchable.enabled);
        this.addListener(new PanelDragListener(this, side));
        this.addListener(new PanelClickListener(this));
    }

    // Whether a tap at x lies outside the area the panel covers.
    protected boolean isPastThreshold(float x) {
        if (this.side == CollisionUtil.Side.LEFT) {
            // If widthPercent(72.0F) gives 720 and widthPercent(20.0F) gives 200, a left panel
            // hides on taps beyond 720 and a right panel on taps before 200.
            if (x > UiIconPaths.widthPercent(72.0F)) {
                return true;
            }
        } else if (x < UiIconPaths.widthPercent(20.0F)) {
            return true;
        }

        return false;
    }

    @Override
    protected final void playOpenAnimation() {
        // Killing earlier tweens on the content first stops a close slide that is still running
        // from competing with this one.
        SupportUtils.game.getTweenManager().killTarget(this.content);
        // Right panels stop with their preferred width flush against the right edge: a 1000 offset
        // and a preferred width of 300 give 700. Left panels stop at 0.
        float offX = this.side == CollisionUtil.Side.RIGHT ? UiIconPaths.widthPercent(100.0F) - this.content.getPrefWidth() : 0.0F;
        aurelienribon.tweenengine.Tween slide = aurelienribon.tweenengine.Tween.to(this.content, 1, 0.2F).target(offX);
        SupportUtils.game.getTweenManager().add(slide);
        // setOpen(false) runs at once, and onShowComplete runs 0.2 s later, matching the slide's
        // duration.
        this.setOpen(false);
        UiIconPaths.runAfterDelay(new PanelShowRunnable(this), 0.2F);
    }

    @Override
    protected final void popWindow() {
        // setOpen(true) is called only after the base class has popped the window.
        super.popWindow();
        this.setOpen(true);
    }

    @Override
    protected final void playCloseAnimation() {
        SupportUtils.game.getTweenManager().killTarget(this.content);
        // Closing sends the content back to the same off-screen offset the constructor used for
        // its side.
        float offX = UiIconPaths.widthPercent(-100.0F);
        if (this.side == CollisionUtil.Side.RIGHT) {
            offX = UiIconPaths.widthPercent(100.0F);
        }

        aurelienribon.tweenengine.Tween slide = aurelienribon.tweenengine.Tween.to(this.content, 1, 0.2F).target(offX);
        SupportUtils.game.getTweenManager().add(slide);
        // During close, setOpen(true) fires at 0.1 s and popWindow at 0.2 s, when the slide has
        // reached its off-screen target.
        aurelienribon.tweenengine.Tween openCallback = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new OpenCallback(this)).delay(0.1F);
        SupportUtils.game.getTweenManager().add(openCallback);
        aurelienribon.tweenengine.Tween closeCallback = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new CloseCallback(this)).delay(0.2F);
        SupportUtils.game.getTweenManager().add(closeCallback);
    }

    @Override
    protected void playOpenSound() {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_chat_open");
    }

    @Override
    protected void playCloseSound() {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_chat_close");
    }

    protected abstract void setOpen(boolean open);

    @Override
    protected final boolean animatesShow() {
        return true;
    }

    @Override
    protected final boolean animatesHide() {
        return true;
    }

    @Override
    protected final boolean hasBackground() {
        return false;
    }

    /**
     * Called once the open animation has run: tells the tutorial the panel is up.
     */
    final void onShowComplete() {
        onShown();
    }
}
