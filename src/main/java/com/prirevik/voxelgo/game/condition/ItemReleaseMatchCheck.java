/*
 * Looks up the chosen value as a LootItemKind and compares release numbers rather than the
 * ContentUpdate objects themselves; unlike ItemObtainableCheck, an item from an earlier release
 * fails here.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

// Passes when the release update of an item matches the current content release.
final class ItemReleaseMatchCheck extends ExtraParamsBehavior {
	private RewardPredicates owner;
	ItemReleaseMatchCheck(RewardPredicates parent) {
		super();
		owner = parent;
	}
	
	@Override
	public Outcome evaluate(Typed contextObject, EvalContext state, int index, Choice chosen) {
		LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, chosen.getValue(), LootItemKind.DEFAULT);
		// Non-item values, including resources, fail.
		if (item == LootItemKind.DEFAULT) {
			return Outcome.FAIL;
		}
		ContentUpdate release = ContentHelper.getContentStats().getCurrentRelease();	
		ContentUpdate item_release = ItemStats.getContentUpdate(item);
		// Items with an UNKNOWN release fail before the comparison is made.
		if (item_release == ContentUpdate.UNKNOWN) {
			return Outcome.FAIL;
		}
		return Outcome.fromBoolean(item_release.release == release.release);
	}
}
