/*
 * Passes a loot item choice only when the item exists, has a known content update, and that
 * update's release number is no later than the current release, so items from future updates fail.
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

final class AvailableItemPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	AvailableItemPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// Unparseable names map to DEFAULT, which fails at once rather than being looked up.
		LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, condition.getValue(), LootItemKind.DEFAULT);
		if (itemKind == LootItemKind.DEFAULT) {
			return Outcome.FAIL;
		}
		
		ContentUpdate curRelease = ContentHelper.getContentStats().getCurrentRelease();
		ContentUpdate itemRelease = ItemStats.getContentUpdate(itemKind);
		
		if (itemRelease == ContentUpdate.UNKNOWN) {
			return Outcome.FAIL;
		} else if (itemRelease.release > curRelease.release) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
