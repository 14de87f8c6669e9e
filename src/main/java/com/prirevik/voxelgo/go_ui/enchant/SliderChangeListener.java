/*
 * Keeps the slider dialog in step with the slider: on each change it writes the new level into the
 * preview copy, the star bar and the level label, then rebuilds the buttons and the stat preview.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;

final class SliderChangeListener extends ChangeListener {
	private EnchantSliderDialog owner;
	
	SliderChangeListener(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Same truncated visual value that getTargetLevel returns.
		int currentVal = (int)owner.slider.getVisualValue();
		owner.workingStats.getSkillSlot(owner.enchantType).setCount(currentVal);
		owner.starBar.setFilledCount(currentVal);
		owner.levelLi.setText(currentVal + "/" + EnchantmentStats.getMaxStars());
		owner.refreshButtons();
		owner.refreshPreview();
	}
}
