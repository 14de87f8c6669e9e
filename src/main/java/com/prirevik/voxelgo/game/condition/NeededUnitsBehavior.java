/*
 * Filters a list of hero reward choices in place, keeping only heroes the player still needs. A
 * hero qualifies when owned with fewer than 5 stars, or, at 5 stars, when epic gear applies to it
 * and the hero shards still needed to max that gear exceed the shards held. An optional first
 * parameter caps how many heroes are kept, picked by the comparator passed in.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class NeededUnitsBehavior extends ConditionEvaluatorBase {
	
	private TeamConditions owner;
	/**
	 * Ordering applied before trimming; heroes sorted last are the ones dropped.
	 */
	private Comparator sortOrder;
	
	NeededUnitsBehavior(TeamConditions parent, Comparator sortOrder) {
		super();
		this.owner = parent;
		this.sortOrder = sortOrder;
	}

	@Override
	public Outcome collect(Typed contextObject, EvalContext state, List rewards) {
		ConditionContext ctx = (ConditionContext) contextObject;

		// -1 means no cap, and a cap of 0 or below also keeps every candidate.
		int maxUnits = -1;
		if (state.getParams().length > 0) {
			maxUnits = Integer.parseInt(state.getParams()[0]);
		}

		Player us = ctx.getTeam();
		List<Hero> possible = new ArrayList<Hero>(us.getUnitCount());
		for (Choice good : (List<Choice>)rewards) {
			UnitType type = AdNetwork.tryValueOf(UnitType.class, good.getValue(), UnitType.DEFAULT);
			// Heroes unavailable in current content or not owned never become candidates, so their
			// choices are removed below.
			if (ContentHelper.getContentStats().isHeroAvailable(type)) {
				Hero h = us.getHero(type);
				if (h != null) {
					if (h.getStars() < 5) {
						possible.add(h);
					} else {
						// Sums shards still needed: the unlock cost if no gear exists, the first
						// bonus cost if that bonus is unset, and each level from the current one
						// (60 when gear is missing) up to the ascension's capacity.
						int totalEpicXP = 0;
						int maxCapacity = EpicGearStats.getMaxCapacity(h.getAscension());
						if (ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal() 
								&& BlacksmithAvailability.isAvailable(h.getUnitType())) {
							EpicGear gear = h.getItem(BaseIndex.ONE);
							
							int start = 0;
							if (gear == null) {
								start = 60;
								totalEpicXP += EpicGearStats.getPromoteHeroShards(0);
							} else {
								start = gear.getLevel();
							}
							if (gear == null || gear.getBonus(GearRank.ONE) == BonusType.DEFAULT) {
								totalEpicXP += EpicGearStats.getStarStoneCost(GearRank.ONE);
							}
							for (int lvl = start; lvl < maxCapacity; lvl++) {
								totalEpicXP += EpicGearStats.getLevelUpHeroShards(lvl, h.getAscension());
							}
							// Kept only when the requirement exceeds the held count of the item
							// getStoneCost names; 500 needed with 300 held keeps the hero, 300
							// with 300 does not.
							if (totalEpicXP > us.getItemCount(UnitStats.getStoneCost(h.getUnitType()))) {
								possible.add(h);
							}
						}
					}
				}
			}
		}
		// With a cap of 2 and four candidates, the list is sorted and the last two are removed.
		if (maxUnits > 0 && maxUnits < possible.size()) {
			Collections.sort(possible, sortOrder);
			while (maxUnits < possible.size()) {
				possible.remove(possible.size() - 1);
			}
		}
		
		// Walks backwards so removals do not shift unvisited indices; a choice survives only if
		// its hero is still a candidate, and PASS is returned even when all are removed.
		for (int j = rewards.size() - 1; j >= 0; --j) {
			UnitType type = AdNetwork.tryValueOf(UnitType.class, ((Choice)rewards.get(j)).getValue(), UnitType.DEFAULT);
			boolean found = false;
			for (Hero hi : possible) {
				if (hi.getUnitType() == type) {
					found = true;
					break;
				}
			}
			if (!found) {
				rewards.remove(j);
			}
		}
		return Outcome.PASS;
	}
	
	@Override
	public void validate(String[] params, Environment2 env) {
		// Accepts at most one parameter, the cap; a non-integer cap is logged rather than reported
		// as an error.
		if (params.length > 1) {
			env.error("Extra parameters in behavior");
		}
		if (params.length > 0) {
			try {
				Integer.parseInt(params[0]);
			} catch (NumberFormatException nfe) {
				env.log("Could not parse integer parameter");
			}
		}
	}
}
