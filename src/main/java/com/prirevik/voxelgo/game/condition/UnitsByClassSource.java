/*
 * Produces one entry per available hero whose star cap equals the configured class, either as
 * named tallies put into a map or as a list of choices; both paths filter the same hero set in the
 * same way.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UnitsByClassSource<C extends PriorityHolder> extends AbstractEnumRule<C> {

	private final int unitClass;

	public UnitsByClassSource(int unitClass) {
		super();
		this.unitClass = unitClass;
	}

	
	@Override
	public void runInto(GenerationContext<? extends C> context, Map<String, Tally> map) {
		// Map keys are hero names, so a name already in the map has its tally replaced by a fresh
		// one.
		Set<UnitType> set = ContentHelper.getContentStats().getAvailableHeroes();
		for (UnitType unit : set) {
			if (UnitStats.getStarCap(unit) != unitClass) {
				continue;
			}
			Tally tally = new Tally();
			tally.setName(unit.name());
			map.put(tally.getName(), tally);
		}
	}
	
	@Override
	public List<Choice> run(GenerationContext<? extends C> context) {
		Set<UnitType> set = ContentHelper.getContentStats().getAvailableHeroes();
		List<Choice> result = new ArrayList<Choice>();
		for (UnitType unit : set) {
			// With a class of 5, a hero whose star cap is 4 is skipped.
			if (UnitStats.getStarCap(unit) != unitClass) {
				continue;
			}
			Choice choice = new Choice();
			choice.setValue(unit.name());
			result.add(choice);
		}
		return result;
	}

}
