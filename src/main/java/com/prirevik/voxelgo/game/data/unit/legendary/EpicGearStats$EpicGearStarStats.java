/*
 * Parses epicgearstars.tab, with one row per GearRank and one column per LegendaryStat, into
 * twelve GearRank-keyed maps, one for each stat column. EpicGearStats reads these maps through its
 * getStar methods, and each getter supplies its own value for a rank with no entry. Each cell is
 * converted to its map's type. Text that fails to convert is stored with a fallback value rather
 * than skipped, so a parsed cell always leaves an entry for its rank.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;

import java.util.HashMap;
import java.util.Map;

class EpicGearStats$EpicGearStarStats extends VGOGeneralStats {
	
	protected Map<GearRank, Integer> capacities;
	protected Map<GearRank, Integer> levelReqs;
	protected Map<GearRank, Integer> attackBonuses;
	protected Map<GearRank, Integer> healthBonuses;
	protected Map<GearRank, Float> aspectBonuses;
	protected Map<GearRank, Float> purpleMins;
	protected Map<GearRank, Float> purpleMaxes;
	protected Map<GearRank, BonusType> blueBonuses;
	protected Map<GearRank, BonusType> redBonuses;
	protected Map<GearRank, BonusType> purpleBonuses;
	protected Map<GearRank, Integer> stoneCosts;
	protected Map<GearRank, Integer> shardCosts;
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void applyValue(Object row, Object col, String value) {
		GearRank star = (GearRank) row;
		LegendaryStat constant = (LegendaryStat) col;
		switch (constant) {
		case ATTACK_BONUS:
			// Integer columns pass 0 as the parse fallback.
			attackBonuses.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		case ASPECT_BONUS:
			// Aspect bonus falls back to 0.0f.
			aspectBonuses.put(star, com.prirevik.common.util.StringParser.parseFloatOr(value, 0.0f));
			break;
		case BLUE_BONUS:
			// The three bonus-type columns use AdNetwork.tryValueOf with BonusType.DEFAULT as the
			// fallback.
			blueBonuses.put(star, AdNetwork.tryValueOf(BonusType.class, value, BonusType.DEFAULT));
			break;
		case CAPACITY:
			capacities.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		case HEALTH_BONUS:
			healthBonuses.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		case LEVEL_REQ:
			levelReqs.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		case PURPLE_BONUS:
			purpleBonuses.put(star, AdNetwork.tryValueOf(BonusType.class, value, BonusType.DEFAULT));
			break;
		case PURPLE_MAX:
			// Purple max alone falls back to 1f, while purple min falls back to 0f, so an
			// unreadable pair becomes 0 and 1.
			purpleMaxes.put(star, com.prirevik.common.util.StringParser.parseFloatOr(value, 1f));
			break;
		case PURPLE_MIN:
			purpleMins.put(star, com.prirevik.common.util.StringParser.parseFloatOr(value, 0f));
			break;
		case RED_BONUS:
			redBonuses.put(star, AdNetwork.tryValueOf(BonusType.class, value, BonusType.DEFAULT));
			break;
		case STONE_COST:
			stoneCosts.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		case SHARD_COST:
			shardCosts.put(star, com.prirevik.common.util.StringParser.parseIntOr(value, 0));
			break;
		}
	}
	
	protected EpicGearStats$EpicGearStarStats() {
		super(new EnumKeyMap<>(GearRank.class), new EnumKeyMap<>(LegendaryStat.class));
		loadWithDefaultSource("epicgearstars.tab");
	}
	
	@Override
	protected final void onSizes(int rows, int columns) {
		super.onSizes(rows, columns);
		// Every map is recreated here, dropping values from any earlier parse; rows only sets each
		// HashMap's initial capacity.
		capacities = new HashMap<>(rows);
		levelReqs = new HashMap<>(rows);
		attackBonuses = new HashMap<>(rows);
		healthBonuses = new HashMap<>(rows);
		aspectBonuses = new HashMap<>(rows);
		purpleMins = new HashMap<>(rows);
		purpleMaxes = new HashMap<>(rows);
		blueBonuses = new HashMap<>(rows);
		redBonuses = new HashMap<>(rows);
		purpleBonuses = new HashMap<>(rows);
		stoneCosts = new HashMap<>(rows);
		shardCosts = new HashMap<>(rows);
	}

}
