/*
 * Registry of team predicates, value sets and reward filters layered on RewardPredicates, with
 * CosmeticGuildConditions adding guild predicates on top. Every constructor funnels into the
 * two-argument one, which registers each behavior under its name with a reference back to this
 * registry. The no-argument form ends with a null key and the single super name "ROOT".
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.MerchantType;

public class TeamConditions <C extends ConditionContext> extends RewardPredicates<C> {

	/** This is the minimum value that the TeamLevel predicate should at least support */
	protected int minLevel = 1;
	
	public TeamConditions() {
		// The cast selects the private Class constructor; a bare null could also match the String
		// array form.
		this((Class)null);
	}

	/**
	 * Forwards a null key with "ROOT" as the only super name.
	 */
	private TeamConditions(Class<? extends java.lang.Enum<?>> key) {
		this(null, new String[] {"ROOT"});
	}

	public TeamConditions(String... super_ests) {
		this(null, super_ests);
	}
	
    @SuppressWarnings("unchecked")
	public TeamConditions(Class<? extends java.lang.Enum<?>> key, String... super_ests) {
        super(key, super_ests);
        // TeamLevelOptions reads minLevel from this registry to start its level names.
        register("TeamLevel", new TeamLevelOptions(this));
        register("UnlockedHero", new HeroOwned(this));
        register("PartyMemberGear", new HasEpicGear(this));
        register("EpicInParty", new LineupContainsType(this));     
        // One comparator instance is shared by NeededHero and NeededGear so both trim by the same
        // hero order.
        UnitComparator unitComparator = new UnitComparator(this);
        register("UnlockedEpicGearHero", new OwnsEpicGear(this));
        register("NeededEpicGearShard", new EpicGearUpgradable(this));
        register("UnlockedEpicGear", new UnlockedEpicGear(this));
        register("PickRandomEpicGearShard", new WeightedRandomPick(this));
        register("NeededHero", new NeededUnitsBehavior(this, unitComparator));
        register("NeededGear", new ItemCountFilter(this, unitComparator));
        register("OrangeInParty", new OrangeInPartyCondition(this));
        register("TeamLevelTest", new TeamLevelTest(this));
        register("HasHeroMagnet", new HeroMagnetEndReached(this));
        register("HasUnlockable", new HasUnlockable(this));
        // QuestBoxIndex is given the five names "0" to "4".
        register("QuestBoxIndex", new WeeklyQuestRewardIndex(this, "0", "1", "2", "3", "4"));
        register("Shard", new ObjectCountValue(this, SimpleDTVariable$Type.INTEGER));
        register("AtMaxTeamLevel", new TeamLevelReached(this, SimpleDTVariable$Type.BOOLEAN));
        register("WelcomeWeekRewardsClaimed", new WelcomeWeekRewards(this));
        register("SymmetricLootOdds", new SymmetricLootOdds(this));
        register("ContainsHeroYouOwn", new HeroItemOwned(this));
        register("MinSoulStone", new MinSoulStone(this));
        register("ScaleByTeamLevel", new ScaleByTeamLevel(this));
        register("HasTutorial", new HasTutorial(this));
        register("HasPartyMember", new HasPartyMember(this));
        // PARTY_n_ITEM names map to zero-based indexes, so PARTY_1_ITEM reads index 0.
        register("PARTY_1_ITEM", new EpicGearAtIndex(this, 0));
        register("PARTY_2_ITEM", new EpicGearAtIndex(this, 1));
        register("PARTY_3_ITEM", new EpicGearAtIndex(this, 2));
        register("PARTY_4_ITEM", new EpicGearAtIndex(this, 3));
        register("PARTY_5_ITEM", new EpicGearAtIndex(this, 4));
        register("GET_ORANGE_HEROES", new OrangeUnits(this));
        register("GET_ORANGE_HEROES_WITH_EPICS", new OrangeUnitsOfType(this));
        // The five merchant hero names share one class, differing only in the MerchantType passed.
        register("BATTLE_ARENA_HEROES", new ValidUnitsByTier(this, MerchantType.BATTLE_ARENA));
        register("CRYPT_HEROES", new ValidUnitsByTier(this, MerchantType.CRYPT));
        register("WAR_HEROES", new ValidUnitsByTier(this, MerchantType.WAR_SHOP));
        register("ROYAL_TOURNAMENT_HEROES", new ValidUnitsByTier(this, MerchantType.ROYAL_TOURNAMENT));
        register("EXPEDITION_HEROES", new ValidUnitsByTier(this, MerchantType.EXPEDITION));
        register("SECOND_GOLD_CHEST_HERO", new RandomUnownedUnit(this));
    }
}
