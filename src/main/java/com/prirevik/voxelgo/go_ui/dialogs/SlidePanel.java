/*
 * Modal window whose content group starts off-screen on one side, slides in on open and slides
 * back out on close. The constructor parks the content a full width to the left for a LEFT side
 * and to the right otherwise, and subclasses add actors in attachNamedActors. Opening tweens the
 * offset over 0.2 seconds and then calls onShowComplete. Closing tweens back to the starting
 * offset and pops the window after the same delay.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil;
import app.SupportUtils;

public abstract class SlidePanel extends BaseModalWindow {

    protected OffsetTableGroup content;
    /**
     * Side constant compared against CollisionUtil.Side; it picks the starting offset, the open
     * target and the close target.
     */
    private int side;

    public SlidePanel(final int side) {
        this.side = side;
        this.content = new OffsetTableGroup();
        final Cell<OffsetTableGroup> cell = this.add(this.content);
        cell.expand();
        cell.fill();
        if (side == CollisionUtil.Side.LEFT) {
            this.content.setOffsetX(UiIconPaths.widthPercent(-100.0f));
        } else {
            this.content.setOffsetX(UiIconPaths.widthPercent(100.0f));
        }
        // Called last in the constructor, after content is created and offset, so an override can
        // fill it.
        this.attachNamedActors();
    }

    protected void attachNamedActors() {
    }

    /**
     * A left panel counts x beyond 72% of the width as past its edge; any other side counts x
     * below 20%.
     */
    protected boolean isPastEdge(final float x, final float dx) {
        if (this.side == CollisionUtil.Side.LEFT) {
            if (x > UiIconPaths.widthPercent(72.0f)) {
                return true;
            }
        }
        else if (x < UiIconPaths.widthPercent(20.0f)) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean shouldRefreshScreen() {
        return false;
    }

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

    @Override
    protected final void playOpenAnimation() {
        // Slide the content in, then finish opening once the tween is done
        SupportUtils.game.getTweenManager().killTarget(this.content);
        float targetX = 0.0f;
        if (this.side == CollisionUtil.Side.RIGHT) {
            // A right panel stops with its right edge at the full width: with a width of 1000 and
            // a preferred width of 300, it ends at 700.
            targetX = UiIconPaths.widthPercent(100.0f) - this.content.getPrefWidth();
        }
        final Tween onComplete = Tween.to(this.content, 1, 0.2f).target(targetX);
        SupportUtils.game.getTweenManager().add(onComplete);
        UiIconPaths.runAfterDelay(new PanelCloseRunnable(this), 0.2f);
    }

    @Override
    protected final void playCloseAnimation() {
        SupportUtils.game.getTweenManager().killTarget(this.content);
        // Left panels leave toward the left edge and right panels toward the right, back to
        // where they started.
        float targetX = UiIconPaths.widthPercent(-100.0f);
        if (this.side == CollisionUtil.Side.RIGHT) {
            targetX = UiIconPaths.widthPercent(100.0f);
        }
        final Tween animation = Tween.to(this.content, 1, 0.2f).target(targetX);
        SupportUtils.game.getTweenManager().add(animation);
        final Tween onComplete = (Tween) Tween.call(new PanelAnimationEnd(this)).delay(0.2f);
        SupportUtils.game.getTweenManager().add(onComplete);
    }

    @Override
    protected void playOpenSound() {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_chat_open");
    }

    @Override
    protected void playCloseSound() {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_chat_close");
    }

    @Override
    protected final void popWindow() {
        super.popWindow();
    }

    /**
     * Called once the open animation has run: tells the tutorial the panel is up.
     */
    final void onShowComplete() {
        onShown();
    }
}
