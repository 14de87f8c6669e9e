/*
 * Runnable scheduled by DailyGiftWidget.slideIn that resets the widget's alpha and starts its show
 * tweens on the game's shared tween manager.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class GiftShowAnimation
	implements Runnable
{
	@Override
	public final void run()
	{
		// With animateIn the widget jumps to heightPercent(10) and three tweens start together,
		// the second delayed 0.3 s until the first ends; without it a single 0.3 s type 3 tween
		// runs.
		if ( animateIn )
		{
			widget.setY( UiIconPaths.heightPercent( 10.0f ) );
		}
		widget.getColor().a = 0.0f;

		if ( animateIn )
		{
			Tween motion = Tween.to( widget, 5, 0.3f ).target( UiIconPaths.scaleDp( ( -5.0f ) ) );
			SupportUtils.game.getTweenManager().add( motion );

			Tween alpha = Tween.to( widget, 5, 0.2f ).target( 0.0f ).delay( 0.3f );
			SupportUtils.game.getTweenManager().add( alpha );

			Tween bounce = Tween.to( widget, 3, 0.1f ).target( 1.0f );
			SupportUtils.game.getTweenManager().add( bounce );
		}

		else
		{
			final Tween t = Tween.to( widget, 3, 0.3f ).target( 1.0f );
			SupportUtils.game.getTweenManager().add( t );
		}
	}

	private DailyGiftWidget widget;

	private boolean animateIn;

	GiftShowAnimation(final DailyGiftWidget g, final boolean animateIn)
	{
		this.widget = g;
		this.animateIn = animateIn;
	}
}
