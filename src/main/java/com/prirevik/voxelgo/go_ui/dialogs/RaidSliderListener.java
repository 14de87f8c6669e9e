/*
 * Keeps the mega raid view in step with the count slider. On every value change, whether from
 * dragging or from the step buttons calling setValue, it calls refreshView with the slider value
 * cast to an int.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Set;

final class RaidSliderListener extends ChangeListener {

	private MegaRaidDialog dialog;
	private Set raidModes;
	private EventBonusManager eventManager;
	private LootItemKind resetItem;
	private Slider slider;

	RaidSliderListener(MegaRaidDialog dialog2, Set set, EventBonusManager eventBonusManager, LootItemKind lootItemKind, Slider slider) {
		this.dialog = dialog2;
		this.raidModes = set;
		this.eventManager = eventBonusManager;
		this.resetItem = lootItemKind;
		this.slider = slider;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		// The (int) cast drops any fraction; with a step of 1 the value is already a whole number.
		this.dialog.refreshView(this.raidModes, this.eventManager, this.resetItem, (int) this.slider.getValue());
	}
}
