/*
 * Handles a max-skills button click. For each rarity except NONE, it sets the clicked unit's
 * upgrade level to the value SkillStats.getRarityBonus returns for that unit and rarity.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class MaxSkillsListener extends ChangeListener {

	private MaxSkillsDialog dialog;

	MaxSkillsListener(MaxSkillsDialog dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		Button button = (Button) actor;
		for (ItemRarity rarity : ItemRarity.getValues()) {
			// NONE is skipped, so no upgrade level is set for it.
			if (rarity != ItemRarity.NONE) {
				((UnitData) button.getUserObject()).setUpgradeLevel(rarity, SkillStats.getRarityBonus((UnitData) button.getUserObject(), rarity));
			}
		}
	}
}
