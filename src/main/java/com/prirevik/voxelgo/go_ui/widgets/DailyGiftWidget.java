/*
 * Shows a tappable gift icon with a caption near the top right that opens the weekly reward
 * dialog. Each frame act reads the user's welcome-week state: the widget is visible while a claim
 * is possible, the red dot and both glows show while it is claimable, and the content pulses only
 * when claimable and the top screen has no open windows. slideIn hides the widget and schedules
 * GiftShowAnimation to bring it in after a delay.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;

public final class DailyGiftWidget extends Table
{
	private Stack container;
	private Table badge;
	private Stack iconStack;
	private Table glowTopLayer;
	private Table glowLayer;
	private Label label;
	private Table content;
	private boolean wasShown;
	private TweenManager actionQueue;

	public DailyGiftWidget(final AtlasSkin skin, final TweenManager timer) {
		actionQueue = timer;
		container = new BounceStack();
		container.addListener(new GiftInfoListener(this));

		// English captions get size 18 and every other language 14.
		int fontSize = LocaleFlags.currentLanguage() == Language.ENGLISH? 18 : 14;

		label = WidgetFactory.headingLabelSized(UiResources.dailyGiftLabel, fontSize);

		glowLayer = new Table();
		glowTopLayer = new Table();
		Image giftImage = new Image(skin.getDrawable("common/common/gift"), Scaling.fit);
		iconStack = new Stack();
		// iconStack layers end up bottom to top as glow, gift image, top glow and red dot table,
		// because Stack draws in adding order even though the top glow is added after the stack is
		// placed in content.
		iconStack.add(glowLayer);
		iconStack.add(giftImage);

		content = new Table();
		content.add(iconStack).size(UiIconPaths.widthPercent(18)).pad(UiIconPaths.widthPercent(-2));
		iconStack.add(glowTopLayer);
		content.row();
		content.add(label).expandX();
		container.add(content.pad(UiIconPaths.scaleDp(5)));

		badge = WidgetFactory.redDotIcon(skin);
		Table redDotTable = new Table();
		redDotTable.add(badge).expand().bottom().left();
		iconStack.add(redDotTable);

		this.add(container).expand().top().right().padTop(UiIconPaths.scaleDp(32)).padRight(UiIconPaths.scaleDp(2));
		glowLayer.clearChildren();
		glowTopLayer.clearChildren();
		ParticleEffectContainer glow = new ParticleEffectContainer(EffectAtlas.dailygift_glow, true);
		glow.setPosition(iconStack.getWidth()*0.3f, iconStack.getHeight()*0.3f);
		glow.playScaled(0.42f);
		ParticleEffectContainer top = new ParticleEffectContainer(EffectAtlas.dailygift_glow_top, true);
		top.setPosition(iconStack.getWidth()*0.3f, iconStack.getHeight()*0.3f);
		top.playScaled(0.4f);

		glowLayer.addActor(glow);
		glowTopLayer.addActor(top);

		this.padTop(UiIconPaths.getTopSafeInset() / 2);
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		boolean shouldClaim = WelcomeWeek.isClaimable(SupportUtils.game.getUser());
		setVisible(WelcomeWeek.canClaim(SupportUtils.game.getUser()));

		badge.setVisible(shouldClaim);
		glowTopLayer.setVisible(shouldClaim);
		glowLayer.setVisible(shouldClaim);

		boolean shouldShow = shouldClaim && SupportUtils.game.getScreenManager().getTopScreen().getWindows().isEmpty();

		// wasShown keeps the pulse from restarting every frame; only a change of state kills the
		// running tween and resets scale to 1, so stopping always leaves the content at normal
		// size.
		if (shouldShow != wasShown)
		{
			wasShown = shouldShow;
			actionQueue.killTarget(content);
			content.setScale(1f);

			if (shouldShow)
			{
				// Transform must be on for the table's scale to be drawn, and the origin at the
				// centre of its preferred size makes the pulse grow evenly around the middle,
				// yoyoing toward 1.05 over half a second and back, repeating without end.
				content.setTransform(true);

				content.setOrigin(content.getPrefWidth()/2, content.getPrefHeight()/2);
				Tween t1 = Tween.to(content, 2, .5f).target(1.05f).repeatYoyo(-1, 0f);
				actionQueue.add(t1);
			}
		}
	}


	/**
	 * Fades the widget in after a delay.
	 * @param delay - seconds to delay before starting the animation
	 * @param quick - if true, also animate the widget's position
	 */
	public final void slideIn(final float delay, final boolean quick) {
		// Alpha is zeroed now so nothing shows during the delay; quick starts the widget at
		// heightPercent(115), otherwise heightPercent(0), and is passed on as GiftShowAnimation's
		// animateIn flag.
		SupportUtils.game.getTweenManager().killTarget(this); // Cancel any running tweens on this widget

		this.getColor().a = 0.f;
		if (quick) this.setY(UiIconPaths.heightPercent(115));
		else this.setY(UiIconPaths.heightPercent(0));

		UiIconPaths.runAfterDelay(new GiftShowAnimation(this, quick), delay);
	}
}
