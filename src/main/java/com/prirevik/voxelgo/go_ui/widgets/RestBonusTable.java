/*
 * Table showing the rest-bonus meter: a title row with a countdown to the next rest, nine bar
 * segments, and the numbers 1 to 9 beneath them. populate rebuilds it from scratch and keeps at
 * most one looping tween, on the segment being filled; refresh freezes the countdown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.TimeUtil;

public final class RestBonusTable extends Table {

	/**
	 * Per-segment widths, scaled by widthPercent(25/18), which also serve as the hours each
	 * segment takes to fill in the progress formula below.
	 */
	private final float[] segmentWidths = { 4f, 4f, 4f, 8f, 10f, 10f, 10f, 10f, 12f };
	
	private CountdownLabel bonusLabel;
	
	private DualBarWidget tweenedBar;
	
	public RestBonusTable() {
		setTouchable(Touchable.enabled);
		addListener(new RestBonusClickListener(this));
	}
	
	public void populate(Drawable emptyImage, Drawable fullImage, Drawable blinkImage, int numRestBonusesAvailable, aurelienribon.tweenengine.TweenManager timer) {
		float scaleFactor = UiIconPaths.widthPercent(25f/18f);
		
		// Kill the previous pulsing tween before clearing, otherwise repeated populate calls would
		// leave tweens running on removed bars.
		if (tweenedBar != null) {
			timer.killTarget(tweenedBar);
			tweenedBar = null;
		}
		clearChildren();
		
		Table textTable = new Table();
		DistanceFieldLabel bonusTitle = WidgetFactory.headingLabelSized(UiResources.restBonusTitle + UiIconPaths.formatCompact(numRestBonusesAvailable), 11);
		Label helpImg = WidgetFactory.contentLabelSized(UiResources.spriteSlot282, 11);
		helpImg.setAlignment(Align.right);
		
		bonusLabel = WidgetFactory.counterLabel(DungeonHelper.getNextRestTime(SupportUtils.game.getUser()), LabelStyleType.Content, 11, "white");
		
		textTable.add(bonusTitle).left().padTop(UiIconPaths.scaleDp(-3)).padBottom(UiIconPaths.scaleDp(-3)).expand();
		textTable.add(helpImg).right().padTop(UiIconPaths.scaleDp(-3)).padBottom(UiIconPaths.scaleDp(-3)).expand();
		textTable.add(bonusLabel).right().padTop(UiIconPaths.scaleDp(-3)).padBottom(UiIconPaths.scaleDp(-3)).padLeft(UiIconPaths.scaleDp(5));
		add(textTable).colspan(9).expand().fill();
		row();
		for (int i = 0; i < RestBonusTable.this.segmentWidths.length; i++) {
			DualBarWidget bar = new DualBarWidget(emptyImage, fullImage, null, false);
			bar.setWidth(RestBonusTable.this.segmentWidths[i] * scaleFactor);
			bar.setTouchable(Touchable.disabled);
			// With 2 bonuses available, segments 0 and 1 are full, segment 2 fills, and 3 to 8
			// stay empty; at 9 or more all are full and no tween starts.
			if(numRestBonusesAvailable >= i + 1) {
				bar.setProgressInstant(1.0f);
				bar.setFillColor(new Color(0.2f, 1, 0.2f, 1));
			} else if(numRestBonusesAvailable == i) {
				float ratio = 0.7f;
				bar.setOrigin(Align.center);
				// Yoyos tween type 3 on the bar toward 0.7 forever; only the kill in a later
				// populate stops it.
				timer.add(aurelienribon.tweenengine.Tween.to(bar, 3, 1.0f).target(ratio).repeatYoyo(-1, 0.0f));
				tweenedBar = bar;
				long untilReset = DungeonHelper.getNextRestTime(SupportUtils.game.getUser()) - TimeUtil.serverNow();
				// Hours left over the segment's width: 2 hours left on the 8-wide segment gives 1
				// - 2/8 = 0.75.
				bar.setProgressInstant(1f - (untilReset / (float)TimeUtil.HOUR_MILLIS)  / segmentWidths[i]);
				bar.setFillColor(new Color(0.4f, 0.6f, 1f, 1));
			} else {
				bar.setProgressInstant(0.0f);
			}
			add(bar).padLeft(UiIconPaths.scaleDp(-3)).padRight(UiIconPaths.scaleDp(-3));
		}
		row();
		for (int i = 0; i < RestBonusTable.this.segmentWidths.length; i++) {
			add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(i+1), 10)).center().padTop(UiIconPaths.scaleDp(-2));
		}
	}
	
	public void refresh() {
		// Stops the countdown and re-sets its current text, leaving the time frozen; populate must
		// run first or bonusLabel is null.
		bonusLabel.setRunning(false);
		bonusLabel.setText(bonusLabel.getText());
	}
}
