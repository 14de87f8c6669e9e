/*
 * Holds the team level each feature needs, loaded once from unlockables.tab, and decides whether a
 * player has a feature unlocked. isUnlockedById and isUnlockedForDungeon first map their input to
 * a feature, treat an unmapped input as locked, and then defer to isUnlocked. Most features
 * compare the player's raw team level with the loaded requirement. Boss dungeons, epic dungeons
 * and the first honor challenges add to that test or replace it with hero and quest checks.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stats object that contains team level requirements for a given feature.
 */
public final class UnlockableStats extends VGOGeneralStats<UnlockFeature, UnlockableField> {

    private static UnlockableStats instance = new UnlockableStats();
    private Map<UnlockFeature, Integer> requirements;
    /**
     * Declared after instance so the list captures the already-built object; placed above it, the
     * list would hold null.
     */
    private static final List<? extends GeneralStats<?, ?>> unlockables = Arrays.asList(instance);

    private UnlockableStats() {
    	super(new EnumKeyMap<UnlockFeature>(UnlockFeature.class),
    		new EnumKeyMap<UnlockableField>(UnlockableField.class));
    	
        loadWithDefaultSource("unlockables.tab");
    }

    public static int getRequirement(UnlockFeature feature) {
        // A feature with no row in the table needs level 0, so any team level passes the final
        // check in isUnlocked.
        if (instance.requirements.containsKey(feature)) {
            return instance.requirements.get(feature);
        }
        return 0;
    }

	public static Collection<? extends GeneralStats<?, ?>> getUnlockables() {
		return unlockables;
	}

	@Override
	protected void onSizes(int rowEstimate, int columnEstimate) {
		// Creates the map applyValue fills; the size estimates are not used.
		requirements = new EnumMap<>(UnlockFeature.class);
	}

	@Override
	protected void reportUnknownRow(String table, String rowKey) {
		// Rows named MAP or starting with BANNER_ are accepted silently; any other unknown row key
		// goes to the default report.
		if (rowKey.startsWith("BANNER_")) {
			return;
		}
		switch (rowKey) {
			case "MAP":
				break;
			default:
				super.reportUnknownRow(table, rowKey);
		}
	}

	@Override
	protected void applyValue(UnlockFeature rowKey, UnlockableField fieldKey, String value) {
		switch (fieldKey) {
			case TEAM_LEVEL_REQ:
				// A later row for the same feature overwrites an earlier one.
				requirements.put(rowKey, StringParser.parseIntOr(value, 1));
				break;
		}
	}
	
	public static UnlockFeature fromShopType(MerchantType type) {
        switch (type) {
            case CRYPT:
                return UnlockFeature.GUILDS;
            case BATTLE_ARENA:
                return UnlockFeature.BATTLE_ARENA;
            case EXPEDITION:
                return UnlockFeature.EXPEDITION;
            case PEDDLER:
                return UnlockFeature.PEDDLER;
            case BLACK_MARKET:
                return UnlockFeature.BLACK_MARKET;
			case ROYAL_TOURNAMENT:
				return UnlockFeature.ROYAL_TOURNAMENT;
			case WAR_SHOP:
				return UnlockFeature.GUILD_WAR;
			case EPIC_GEAR:
				return UnlockFeature.EPIC_GEAR_SHOP;
            // Every merchant type not listed above maps to TRADER.
            default:
                return UnlockFeature.TRADER;
        }
    }
	
	public static boolean isUnlocked(UnlockFeature feature, Player player) {
	    if (feature == UnlockFeature.DUNGEON_BOSS) {
	        // Special case for bosses
	        for (UnitType boss : UnitType.getValues()) {
	            if (UnitStats.isBoss(boss) && DungeonHelper.isUnlockedBossDungeon(boss) && DungeonHelper.hasCompletedBossQuest(player, boss)) {
	                return player.getLevel() >= DungeonStats.getBossLevelRequirement(boss, ModeDifficulty.ONE);
	            }
	        }
	        return false;
	    }
	    if (feature == UnlockFeature.DUNGEON_EPIC) {
            // Epic dungeons skip the team level table entirely and depend only on owning an orange
            // hero.
            return DungeonHelper.hasOrangeHero(player);
        }
	    
	    if (feature == UnlockFeature.HONOR_CHALLENGES_1) {
	        // special case, requires at least one red hero
	        boolean hasRedHero = false;
	        for (Hero hero : player.getHeroes()) {
	            if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
	                hasRedHero = true;
	                break;
	            }
	        }
	        // A red hero is necessary but not enough; the team level check below still applies.
	        if (!hasRedHero) return false;
	    }
	    // The comparisons above work with a null feature; it is rejected here, so a null feature
	    // is locked.
	    return feature != null && player.getTeamLevelRaw() >= UnlockableStats.getRequirement(feature);
	}
	
	/**
	 * Returns whether the feature with the given id is unlocked. An id of 0 is always unlocked.
	 */
	public static boolean isUnlockedById(Player player, int id) {
	    if (id != 0) {
	        // An id that maps to no feature counts as locked, unlike id 0.
	        UnlockFeature feature = UnlockFeature.fromRequiredLevel(id);
	        if (feature == null) {
	            return false;
	        }
	        return isUnlocked(feature, player);
	    }
	    return true;
	}
	
	public static boolean isUnlockedForDungeon(Player player, BattleMode dungeonType, ModeDifficulty tier) {
	    // A mode and difficulty pair with no matching feature is treated as locked.
	    UnlockFeature feature = UnlockFeature.fromFeatureTier(dungeonType, tier);
	    if (feature == null) {
	        return false;
	    }
	    return isUnlocked(feature, player);
	}
}
