/*
 * Builds a modal error panel by stacking the message table over an error image, then cycles a dot
 * suffix on the message every half second in act(). The constructor takes its skin from the
 * current top screen, so one must exist, then adds a dismiss listener to the whole game stage and
 * plays the window-open sound. close() returns early while minDisplayTime is negative, which the
 * constructor sets. The other overrides return constants to the base window.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.util.TimeUtil;

// Modal error window whose message is animated with one to three trailing dots.
public final class BlockingErrorWindow extends BaseModalWindow {
	private float minDisplayTime = 0.0F;
	/**
	 * Seconds since the last suffix change; it is reset to 0 on each change, so any time past 0.5
	 * is dropped rather than carried over.
	 */
	private float dotTimer = 0.0F;
	private int dotCount = 0;
	private long lastDotTime = TimeUtil.serverNow();
	/**
	 * The undotted message; each tick appends the suffix to this value, not to the label's current
	 * text, so dots never pile up.
	 */
	private CharSequence message2;
	private Label messageLabel;
	private boolean dismissable = true;
	InputListener dismissListener;


	public BlockingErrorWindow(CharSequence message, float displayTime) {
		super(SupportUtils.game.getScreenManager().getTopScreen().getSkin());
		this.setName("BlockingErrorWindow");
		this.minDisplayTime = -1.0F;
		this.message2 = message;
		Image panelErrorImage = new Image(this.skin.getDrawable("base/panels/panel_error"));
		// Sized with the longest dot suffix so the label width stays fixed while animating
		this.messageLabel = WidgetFactory.contentLabelSized(message + "...", 16);
		Table topTable = new Table();
		// Bottom padding is 40% of the panel image's preferred height plus 5 scaled dp.
		topTable.add(messageLabel)
				.width(messageLabel.getPrefWidth())
				.pad(UiIconPaths.scaleDp(10.0F))
				.padLeft(UiIconPaths.scaleDp(15.0F))
				.padRight(UiIconPaths.scaleDp(15.0F))
				.padBottom(panelErrorImage.getPrefHeight() * 0.4F + UiIconPaths.scaleDp(5.0F));
		// The cell width is already fixed from the dotted text, so the plain message shows with no
		// dots until the first tick.
		this.messageLabel.setText(message);
		Stack stack = new Stack();
		stack.add(panelErrorImage);
		stack.add(topTable);
		this.add(stack).expandX().fillX();
		this.setTouchable(Touchable.enabled);
		SupportUtils.game.getStage().addListener(dismissListener = new BlockingErrorDismissListener(this, -1.0F));
		this.debug();
		SupportUtils.game.getSoundManager().playRandomVariant("ui_default_window_open");
	}

	@Override
	public final void close() {
		if (this.minDisplayTime < 0.0F) {
			return;
		}
		super.close();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (this.messageLabel != null) {
			this.dotTimer += delta;
			if (this.dotTimer > 0.5F) {
				this.dotTimer = 0.0F;
				this.lastDotTime = TimeUtil.serverNow();
				// Pre-increment then modulo: 0 becomes 1 and shows two dots, 1 becomes 2 and shows
				// three, 2 becomes 0 and shows one, so the first tick shows two.
				this.dotCount = ++this.dotCount % 3;
                switch (this.dotCount) {
                    case 1:
                        this.messageLabel.setText(this.message2 + "..");
                        break;
                    case 2:
                        this.messageLabel.setText(this.message2 + "...");
                        break;
                    default:
                        this.messageLabel.setText(this.message2 + ".");
                }

			}
		}
	}

	@Override
	public final boolean isDismissable() {
		return this.dismissable;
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

	@Override
	public final boolean isBackgroundBlocking() {
		return true;
	}
}
