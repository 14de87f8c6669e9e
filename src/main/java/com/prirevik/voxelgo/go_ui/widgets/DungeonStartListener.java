/*
 * Handles the start button by reading the boss type and difficulty from the card's status entry
 * for its mode. It then passes these, with the start and refresh buttons, to the card's onStart
 * callback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DungeonStartListener extends VisibleClickListener {
	private TextButton button;
	private DungeonCard card;

	DungeonStartListener(final DungeonCard card, final TextButton button) {
		this.card = card;
		this.button = button;
	}

	@Override
	public void onClick(@SuppressWarnings("unused") InputEvent event) {
		UnitType boss;
		Integer diff;
		// Both values come from the same status entry and become null if the map lacks this mode.
		boss = card.statusByType.containsKey(card.dungeonType) ? card.statusByType.get(card.dungeonType).bossType : null;
		diff = card.statusByType.containsKey(card.dungeonType) ? Integer.valueOf(card.statusByType.get(card.dungeonType).modeDifficulty) : null;
		// Unboxing needs the mode's entry to exist. The card only builds this button when
		// hasEntries() is true, which requires that entry.
		card.callback.onStart(card.dungeonType, boss, diff.intValue(), button, card.refreshButton);
	}
}
