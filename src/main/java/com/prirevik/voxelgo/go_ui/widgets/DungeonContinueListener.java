/*
 * Handles taps on a dungeon card's continue button. When the card is locked it shows an error
 * naming the missing requirement. When unlocked it either reports that no resets remain or asks
 * the card's callback to open the dungeon. Both flags are fixed when the listener is created.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;

import app.SupportUtils;

final class DungeonContinueListener extends VisibleClickListener {
	private DungeonCard card;
	private boolean locked;
	private boolean hasEntries;

	DungeonContinueListener(final DungeonCard card, boolean locked, boolean hasEntries) {
		this.card = card;
		this.locked = locked;
		this.hasEntries = hasEntries;
	}

	@Override
	public void onClick(@SuppressWarnings("unused") InputEvent event) {
		// Boss mode below the minimum depth reports that minimum; otherwise it asks for keys,
		// citing the mode's maximum floors. Epic mode without an orange hero reports it as
		// unavailable, otherwise it asks for epic keys. Other locked modes show nothing.
		if (locked) {
			if (card.dungeonType.equals(BattleMode.DUNGEON_BOSS)) {
				if (DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) < DungeonHelper.getMinBossLevel(card.dungeonType)) {
					SupportUtils.game.getScreenManager().getTopScreen().showPersistentError(UiResources.bossLockedMessage.format(UiIconPaths.formatCompact((long) DungeonHelper.getMinBossLevel(card.dungeonType)), false));
				} else {
					SupportUtils.game.getScreenManager().getTopScreen().showPersistentError(UiResources.bossKeysNeededMessage.format(UiIconPaths.formatCompact((long) DungeonHelper.getModeMaxFloors(card.dungeonType)), false));
				}
			} else if (card.dungeonType.equals(BattleMode.DUNGEON_EPIC)) {
				boolean hasOrangeUnit = DungeonHelper.hasOrangeHero(SupportUtils.game.getUser());
				if (!hasOrangeUnit) {
					SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.epicUnavailable, false);
				} else {
					SupportUtils.game.getScreenManager().getTopScreen()
								.showPersistentError(UiResources.epicKeysNeededMessage.format(UiIconPaths.formatCompact((long) DungeonHelper.getModeMaxFloors(card.dungeonType)), false));
				}
			}
		} else {
			// This flag receives the card's continueDisabled value, not the result of the card's
			// hasEntries().
			if (hasEntries) {
				SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.noResetsMessage, false);
			} else {
				card.callback.onDungeonSelected(card.dungeonType);
			}
		}
	}
}
