/*
 * Row of overlapping star images, one per possible enchant star, with the first N drawn filled.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class StarBar extends Table {

    private Drawable filledDrawable;
	private Drawable emptyDrawable;
	private Image[] stars;

	public StarBar(AtlasSkin skin) {
		filledDrawable = skin.getDrawable("common/common/icon_star");
		emptyDrawable = skin.getDrawable("common/common/icon_star_empty");
		stars = new Image[EnchantmentStats.getMaxStars()];
		
		Image star;
		for (int i = 0; i < EnchantmentStats.getMaxStars(); i++) {
			star = new Image(emptyDrawable, Scaling.fit);
			stars[i] = star;
			// Each star is a square one third of the bar's width, and each star after the first is
			// pulled left by one sixth, so neighbours half-overlap; five stars span 5/3 − 4/6 = 1
			// bar width.
			add(star).size(Value.percentWidth(1f / 3f, this)).padLeft(Value.percentWidth(i == 0 ? 0 : -(1f / 6f), this));
		}
	}
	
	public void setFilledCount(int filledCount) {
		for (int i = 0; i < stars.length; i++) {
			// A count at or below zero leaves every star empty; a count above the array length
			// fills them all.
			if (i < filledCount) {
				stars[i].setDrawable(filledDrawable);
			} else {
				stars[i].setDrawable(emptyDrawable);
			}
		}
	}
}
