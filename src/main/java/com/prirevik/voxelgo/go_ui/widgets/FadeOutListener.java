/*
 * Tween callback that, when its tween fires, flashes the given hero portrait as selected with an
 * argument of 0.5.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class FadeOutListener implements aurelienribon.tweenengine.TweenCallback {
	private FormationTable base;
	private HeroPortrait portrait;
	
	FadeOutListener(FormationTable base, HeroPortrait portrait) {
		this.base = base;
		this.portrait = portrait;
	}
	
	@Override
	public void onEvent(int currIndex, aurelienribon.tweenengine.BaseTween<?> source) {
		portrait.flashSelected(0.5f);
	}
}
