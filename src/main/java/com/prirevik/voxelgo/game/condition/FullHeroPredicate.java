/*
 * Passes a choice only when it stands for a hero-category item: the name is read as a loot item,
 * or else as a unit type whose hero cost item is taken instead.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

final class FullHeroPredicate extends ExtraParamsBehavior {

	private RewardPredicates owner;
	
	FullHeroPredicate(RewardPredicates owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		LootItemKind kind = EnumParser.lookup(LootItemKind.class, condition.getValue());
		// A unit name is not a loot item, so fall back to the item that UnitStats.getHeroCost
		// gives for the unit; an unknown name becomes UnitType.DEFAULT first.
		if (kind == null) {
			UnitType unit = AdNetwork.tryValueOf(UnitType.class, condition.getValue(), UnitType.DEFAULT);
			kind = UnitStats.getHeroCost(unit);
		}
		ItemCategory category = ItemStats.getCategory(kind);
		
		if (category != ItemCategory.HERO) {
			return Outcome.FAIL;
		}
		
		return Outcome.PASS;
	}

}
