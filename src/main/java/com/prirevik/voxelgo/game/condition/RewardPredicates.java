/*
 * Builds the condition table used to filter reward choices. The constructor registers each named
 * condition, function, behavior and option source under its key, and the table itself also serves
 * as the "ItemRequiredLevel" predicate. As that predicate, check wants a minimum level and an
 * optional maximum. evaluate maps shards and reels to the item they make, then tests that item's
 * required level against the range. The static resolveHeroOrItem is shared by the hero predicates
 * to turn a choice name into a unit type.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.BaseTable;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

public class RewardPredicates<C extends Typed> extends BaseTable<C> implements Predicate {

	/**
	 * Delegates to the private constructor with a null enum type, which builds a table with the
	 * single reward name ROOT.
	 */
	public RewardPredicates() {
		this((Class<? extends Enum<?>>) null);
	}

	private RewardPredicates(Class<? extends Enum<?>> targetEnumType) {
		this(null, new String[] { "ROOT" });
	}

	public RewardPredicates(String... rewards) {
		this(null, rewards);
	}

	/**
	 * The five server flag conditions are registered with the BOOLEAN variable type; the
	 * CHEST_HEROES sources take only the numbers 1 to 3, and the rest take this table.
	 */
	public RewardPredicates(Class<? extends Enum<?>> targetEnumType, String... rewards) {
		super(targetEnumType, rewards);

		register("ServerHasGold", new ServerGoldFlag(this, SimpleDTVariable$Type.BOOLEAN));
		register("ServerHasRed", new ServerRedFlag(this, SimpleDTVariable$Type.BOOLEAN));
		register("ServerHasOrange", new OrangeTierRule(this, SimpleDTVariable$Type.BOOLEAN));
		register("ServerHasPurple50", new PurpleOrHigherTierCondition(this, SimpleDTVariable$Type.BOOLEAN));
		register("Korea", new GameFlagCondition(this, SimpleDTVariable$Type.BOOLEAN));
		register("Server", new LevelCapCondition(this));
		register("ContentUpdate", new ReleaseOptions(this));
		register("AvailableReward", new ItemObtainableCheck(this));
		register("CurrentReleaseItem", new ItemReleaseMatchCheck(this));
		register("AvailableItem", new AvailableItemPredicate(this));
		// This table handles ItemRequiredLevel itself, through its own check and evaluate.
		register("ItemRequiredLevel", this);
		register("OnlySigninHero", new OnlySigninHeroPredicate(this));
		register("SigninHero", new SigninHeroPredicate(this));
		register("AvailableHero", new AvailableHeroPredicate(this));
		register("FullHero", new FullHeroPredicate(this));
		register("GoldChestHero", new GoldChestHeroPredicate(this));
		register("AscensionHero", new AscensionHeroPredicate(this));
		register("ChestHero", new ChestHeroPredicate(this));
		register("BossDungeonHero", new BossDungeonHeroPredicate(this));
		register("EndlessDungeonHero", new EndlessDungeonHeroPredicate(this));
		register("HeroStars", new HeroStarsPredicate(this));
		register("IsRole", new IsRolePredicate(this));
		register("IsAspect", new IsAspectPredicate(this));
		register("EpicShardAspect", new EpicShardAspectPredicate(this));
		register("HasEpicShardAspect", new HeroAspectPredicate(this));
		register("Tier", new UnitTierPredicate(this));
		register("HeroPosition", new HeroPositionPredicate(this));

		register("StripDuplicates", new StripDuplicatesPredicate(this));
		register("NoItemDups", new NoItemDupsPredicate(this));
		register("Add", new AddFunction(this));
		register("Multiply", new MultiplyFunction(this));
		register("Shardify", new ShardifyFunction(this));
		register("Unshardify", new UnshardifyFunction(this));
		register("AddQuantityTag", new AddQuantityTagFunction(this));
		register("MulQuantityTag", new MulQuantityTagFunction(this));
		register("MinQuantity", new MinQuantityFunction(this));
		register("AppendQuanityToType", new AppendQuantityToTypeFunction(this));

		register("PrunePounds", new PrunePoundsFunction(this));
		register("ContainsSigninHero", new ContainsSigninHeroBehavior(this));
		register("ContainsUnreleasedHero", new ContainsUnreleasedHeroBehavior(this));
		register("AllGoldChest", new AllGoldChestBehavior(this));
		register("AllChestHeroes", new AllChestHeroesBehavior(this));
		register("ContainsUnreleasedItem", new ContainsUnreleasedItemBehavior(this));
		register("RemoveUnreleasedItems", new RemoveUnreleasedItemsBehavior(this));
		register("NoDupBonuses", new DuplicateBonusBehavior(this));

		// These three sources are built without a reference to this table.
		register("CHEST_HEROES_1_STAR", new UnitsByClassSource(1));
		register("CHEST_HEROES_2_STAR", new UnitsByClassSource(2));
		register("CHEST_HEROES_3_STAR", new UnitsByClassSource(3));

		register("GOLD_CHEST_HEROES", new GoldChestHeroOptions(this));
		register("NEWEST_HEROES", new NewestHeroOptions(this));
		register("AVAILABLE_HEROES", new AvailableHeroOptions(this));
		register("ASCENSION_HEROES", new AscensionHeroOptions(this));
		register("EPIC_HEROES", new EpicGearHeroOptions(this));
		register("BOSS_DUNGEON_HEROES", new BossDungeonHeroOptions(this));
		register("ENDLESS_DUNGEON_HEROES", new EndlessDungeonHeroOptions(this));
	}

	@Override
	public void check(String[] baseArgs, int startOffset, Environment2 evaluator) {
		// Index 0 is excluded from the count, so at least two entries are needed for a minimum
		// level.
		int extraArgs = baseArgs.length - 1;

		if (extraArgs <= 0) {
			evaluator.log("Must specify minimum required level");
			return;
		}

		SupportUtils.validateIntArg(baseArgs, 1, evaluator);

		// The maximum level is optional and is validated only when present.
		if (extraArgs >= 2) {
			SupportUtils.validateIntArg(baseArgs, 2, evaluator);
		}
	}

	@Override
	public Outcome evaluate(Typed context, EvalContext evaluator, int offset, Choice condition) {
		// Names that are not loot items fail before any parameter is read.
		LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, condition.getValue(), LootItemKind.DEFAULT);
		if (item == LootItemKind.DEFAULT) {
			return Outcome.FAIL;
		}

		String[] args = evaluator.getParams();
		// With only a minimum given, the maximum stays Integer.MAX_VALUE, so any level at or above
		// the minimum passes.
		int minLevel = StringParser.parseIntWithCommas(args[offset]);
		int maxLevel = Integer.MAX_VALUE;
		// The count starts at offset; for example with params "10" and "20" starting at offset 0
		// the range is 10 to 20.
		if (args.length - offset >= 2) {
			maxLevel = StringParser.parseIntWithCommas(args[offset + 1]);
		}

		// Shards and reels take the required level of the item they make
		ItemCategory category = ItemStats.getCategory(item);
		switch (category) {
		case SHARD:
			// A shard may make a reel, so a second step also takes the reel's item.
			item = ItemStats.getItemForShard(item);
			if (ItemStats.getCategory(item) == ItemCategory.REEL) {
				item = ItemStats.getItemForReel(item);
			}
			break;
		case REEL:
			item = ItemStats.getItemForReel(item);
			break;
		default:
			break;
		}

		// The cast to int drops any fractional part of the stat value.
		int itemLevel = (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL);
		// Both bounds are inclusive: a range of 10 to 20 passes an item at level 10 or 20 and
		// fails one at 21.
		if (minLevel <= itemLevel && maxLevel >= itemLevel) {
			return Outcome.PASS;
		}
		return Outcome.FAIL;
	}

    // Reads the name as a unit type, else as a loot item and takes its unit
    public static UnitType resolveHeroOrItem(String offerName) {
        // Unknown names become LootItemKind.DEFAULT, and the result is whatever
        // ItemStats.getUnitForItem returns for that item.
        UnitType unit = AdNetwork.tryValueOf(UnitType.class, offerName, (UnitType) null);
        if (unit == null) {
            LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, offerName, LootItemKind.DEFAULT);
            unit = ItemStats.getUnitForItem(item);
        }
        return unit;
    }
}
