/*
 * Draws an aggro meter as four stacked images, with an AggroBar drawable as the third layer, and
 * changes the bar's fill either instantly or through a tween. animateTo takes a percentage, while
 * setValue and getValue use the raw fraction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public class AggroPortrait extends Stack
{
	private AggroBar bar;

	public AggroPortrait(AtlasSkin skin)
	{
		this.bar = new AggroBar(skin.getRegion("base/hero_portrait/agro_third_layer_agro_bar"));
		Image thirdLayer = new Image(this.bar);
		Image bottomLayer = new Image(skin.getDrawable("base/hero_portrait/agro_bottom_layer_container"));
		Image secondLayer = new Image(skin.getDrawable("base/hero_portrait/agro_second_layer_alpha"));
		Image topLayer = new Image(skin.getDrawable("base/hero_portrait/agro_top_layer_gloss"));
		// Stack draws its children in the order they are added, so the container sits at the back
		// and the gloss draws over the bar.
		this.add(bottomLayer);
		this.add(secondLayer);
		this.add(thirdLayer);
		this.add(topLayer);
	}

	public final void animateTo(float val, float maxDeltaTime, boolean animated)
	{
		if (animated)
		{
			float targetFill = val / 100.0F;
			float myFillAmount = this.bar.getFill();
			float dist = Math.abs(targetFill - myFillAmount);
			if (dist > 1.0F)
			{
				dist = 1.0F;
			}

			// The duration grows with the fill distance: going from 0.2 to 0.8 takes 0.6 / 7.5 =
			// 0.08 seconds, and the clamp caps it near 0.133 seconds.
			aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this, 1, dist / 7.5F).target(targetFill);

			// Killing older tweens on this widget first keeps them from fighting the new one.
			SupportUtils.game.getTweenManager().killTarget(this);
			SupportUtils.game.getTweenManager().add(tween);
		}
		else
		{
			this.bar.setFill(val / 100.0F);
		}

	}

	/**
	 * Sets the fill of the {@link AggroBar} directly, as a fraction
	 * (unlike {@link #animateTo}, the value is not divided by 100).
	 */
	public final void setValue(float val)
	{
		this.bar.setFill(val);
	}

	/**
	 * Gets the current fill fraction of the {@link AggroBar}.
	 */
	public final float getValue()
	{
		return this.bar.getFill();
	}
}
