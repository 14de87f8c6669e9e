/*
 * Screen listing heroes the player can hire. The constructor registers a RequestState listener and
 * asks the server for the roster; when the reply arrives that listener stores it, clears
 * showEmptyHint and calls refreshContent. refreshContent turns each mercenary not owned by the
 * player into a PendingUnitData with a cooldown end time, sorts them and lays out cards three per
 * row, skipping heroes meant for the other battle line. Pick mode, tier and lock flag stay on the
 * screen for the hire request sent after confirmation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.PendingUnitData;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.effects.RequestState;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class HireHeroPickerScreen extends HeaderScrollScreen {
	/**
	 * The data about available mercs.
	 */
	HeroesForHire roster;
	
	/**
	 * The type of mercs we're choosing from
	 */
	BattleMode pickMode;

	/**
	 * The height for unit cards
	 */
	final float cardHeight = UiIconPaths.scaleDp(82);
	
	/**
	 * The tier sent with the hire request
	 */
	int tier;
	
	/**
	 * The lock flag sent with the hire request
	 */
	boolean locked;
	
	/**
	 * Whether to show the empty hint
	 */
	boolean showEmptyHint = true;
	
	/**
	 * Listener for this view
	 */
	HirePickListener pickListener;
	
	/**
	 * Holds this screen so it can read the player's team level through the game.
	 */
	private Comparator<PendingUnitData> order = new HeroOrderComparator(this);
	
	/**
	 * Chooses which line's heroes are hidden: true hides BACK class heroes, false hides FRONT
	 * ones.
	 */
	private boolean frontLine;
	
	/**
	 * Builds the screen
	 */
	public HireHeroPickerScreen(BattleMode mode, int tier, boolean lock, final boolean isFront, HirePickListener listener) {
		super("HireHeroPickerScreen", UiResources.hireHeroesTitle);
		this.pickMode = mode;
		this.tier = tier;
		// The lock argument is kept and sent with hire requests.
		this.locked = lock;
		this.frontLine = isFront;
		pickListener = listener;
		addManagedListener(RequestState.class, new HeroSelectListener(this));
		// Until the reply is handled, roster stays null and showEmptyHint stays true, so
		// refreshContent shows the loading text.
		ServerRequests.getHeroesForHire(false);
	}
	
	/**
	 * Refresh content of the view
	 */
	@Override
	public final void refreshContent() {
		// Each refresh rebuilds all cards from scratch.
		overlayTable.clearChildren();
		// Pull the heroes into a sorted list
		HeroesForHire hire = roster;
		List<PendingUnitData> slots = new LinkedList<PendingUnitData>();
		if (hire != null) {
			for (MercenaryHeroData item : hire.mercenaries) {
				long playerId = SupportUtils.game.getUser().getId();
				// The player's own mercenaries are skipped.
				if (item.ownerID == playerId) {
					continue;
				}
				PendingUnitData slot = new PendingUnitData();
				Long time = item.hireTimes.get(pickMode);
				// hireTimes holds the last hire moment per mode; the cooldown ends that long after
				// it. Example: hired at 1,000,000 with a 3,600,000 ms timer gives 4,600,000. A
				// missing or zero entry gives 0, meaning no pending cooldown.
				if (time != null && time > 0) {
					slot.time = time + MercenaryHelper.getMercenaryTimerMillis(pickMode, SupportUtils.game.getGuild());
				} else {
					slot.time = 0;
				}
				slot.item = item;
				slot.unit = MessageConverter.toBattleUnitData(item.programDataInProgram_heroData);
				slots.add(slot);
			}
			Collections.sort(slots, order);
		}
		
		if (slots.size() == 0) {
			// showEmptyHint is true only before the roster reply, so an empty list then reads as
			// loading; afterwards it reads as no heroes, which also covers a roster holding only
			// the player's own heroes.
			if (showEmptyHint) {
				Label content = WidgetFactory.contentLabel(UiResources.loadingHeroesText);
				overlayTable.add(content).expand().pad(UiIconPaths.scaleDp(10));
			} else {
				Label content = WidgetFactory.contentLabelAligned(UiResources.noHeroesForHireText, 14, Align.center);
				overlayTable.add(content).expand().fillX().pad(UiIconPaths.scaleDp(10));
			}
		} else {
			boolean found = false;
			int col = 0;
			for (PendingUnitData item : slots) {
				// Example with frontLine true: BACK heroes are skipped, while FRONT heroes and any
				// other class value are shown; false works the other way round.
				if ((frontLine && UnitStats.getClassInfo(item.unit.getUnitType()).equals(BattleSide.BACK)) || (!frontLine && UnitStats.getClassInfo(item.unit.getUnitType()).equals(BattleSide.FRONT))) {
					continue;
				}
				found = true;
				HeroCard card = new HeroCard(this, item, pickMode);
				card.addListener(new HeroTapListener(this, item));
				// col counts cards in the current row, so a new row starts before every fourth
				// card; 7 cards give rows of 3, 3 and 1.
				if (col == 3) {
					overlayTable.row();
					col = 0;
				}
				overlayTable.add(card).width(UiIconPaths.widthPercent(30)).height(UiIconPaths.widthPercent(40)).pad(UiIconPaths.scaleDp(5));
				++col;
			}
			// found stays false only when every sorted hero was filtered out by line.
			if (!found) {
				Label content = WidgetFactory.contentLabelAligned(frontLine ? UiResources.noFrontLineHeroesText : UiResources.noBackLineHeroesText, 16, Align.center);
				overlayTable.add(content).expand().fillX().pad(UiIconPaths.scaleDp(12));
			}
		}
	}

}
