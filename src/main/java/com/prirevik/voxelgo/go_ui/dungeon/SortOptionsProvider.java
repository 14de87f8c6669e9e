/*
 * Sort menu source for the dungeon hero log: getLines lists one label per SortKey, and setText
 * maps the chosen label back to its key, reorders the owner's sortedHeroes and refreshes the
 * owner. getLines must run before setText, since it is the only place the label-to-key map is
 * filled.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SortOptionsProvider implements TextProvider {
	private DungeonHeroLogScreen owner;
	private HashMap<CharSequence, SortKey> labelToKey;
	
	SortOptionsProvider(DungeonHeroLogScreen owner) {
		this.owner = owner;
		this.labelToKey = new HashMap<>();
	}
	
	private static CharSequence labelFor(SortKey key) {
		switch (key) {
			case ENERGY:
				return UiResources.energySortLabel;
			default:
				return UiResources.powerSortLabel;
		}
	}

	@Override
	public void setText(CharSequence text) {
		// Text must be one of the labels from getLines; the map holds nothing else.
		owner.sortKey = labelToKey.get(text);
		switch (owner.sortKey) {
			case ENERGY:
				// Each hero is paired with the owner's difficulty and the pairs are sorted by
				// byMapEntry; since they pass through a HashMap, heroes equal to each other end up
				// in the list once.
				Map<UnitData, BattleMode> statsMap = new HashMap<>();
				List<Map.Entry<UnitData, BattleMode>> entryList = new ArrayList<>();
				for (UnitData unit : owner.sortedHeroes) {
					statsMap.put(unit, owner.difficulty);
				}
				for (Map.Entry<UnitData, BattleMode> entry : statsMap.entrySet()) {
					entryList.add(entry);
				}
				Collections.sort(entryList, UnitSortOrders.byMapEntry);
				owner.sortedHeroes.clear();
				for (Map.Entry<UnitData, BattleMode> entry : entryList) {
					owner.sortedHeroes.add(entry.getKey());
				}
				break;
			case POWER:
			default:
				Collections.sort(owner.sortedHeroes, UnitSortOrders.byPower);
				break;
		}

		owner.refreshContent();
	}

	@Override
	public CharSequence getText() {
		return UiResources.sortTitle;
	}

	@Override
	public CharSequence getSubtitle() {
		// The subtitle is the label of the currently selected key, or the power label before any selection.
		return owner.sortKey == null ? UiResources.powerSortLabel : labelFor(owner.sortKey);
	}

	@Override
	public List<CharSequence> getLines() {
		List<CharSequence> list = new ArrayList<>();
		SortKey[] values = SortKey.values();
		for (SortKey key : values) {
			// Rebuilt on every call, in enum order, so the list reads power then energy.
			labelToKey.put(labelFor(key), key);
			list.add(labelFor(key));
		}
		return list;
	}
	
}
