/*
 * Two jobs share this class: static enchanting of hero equipment, and per-instance loot for one
 * difficulty mode stage. Enchanting checks the hero's rarity, prices every star step from the
 * rarity's cost table scaled by a modifier keyed on the player's total stars over all heroes,
 * checks every resource before burning any, and adds what was burned to the hero's own totals,
 * which getEnchantmentBonuses reads back. Loot runs the mode's rule set from a display rule or a
 * root rule with a lazily built context, caches each result until reset, and can lock on the rule
 * set while it runs.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.RuleSet;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

/**
 * Generates and caches the loot of a difficulty mode stage from its drop table. Also holds the rules for
 * enchanting hero equipment.
 */
@SuppressWarnings("rawtypes")
public abstract class RewardSource<C extends GameContext> {
    
    /**
     * Rule the display tally starts from; ROOT_START is the rule the real drop roll starts from.
     */
    private static final String DISPLAY_START = "DISPLAY";
    private static final String ROOT_START = "ROOT";

    /**
     * Prices all unmaxed items first and checks every cost before any payment, so a shortfall
     * throws with nothing spent and carries the missing amount.
     */
    public static void enchantAllToMax(Player player, Hero hero) throws ClientErrorException {
        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (!isEnchantableRarity(hero)) {
            throw new ClientErrorException(ActionError.HERO_NOT_ENCHANTING_RARITY);
        }

        List<EquipmentSlot> items = getUnmaxedItems(hero);

        // Determine cost of action
        Map<ResourceType, Long> totalCost = computeEnchantCost(player, hero);

        // First check if player even has resources, and if so, how much they lack
        for (Entry<ResourceType, Long> entry : totalCost.entrySet()) {
            long currencyCheck = player.getResource(entry.getKey());
            if (entry.getValue() > currencyCheck) {
                throw new ClientErrorException(ActionError.missingResourceError(player, entry.getKey()),
                        (int)(entry.getValue() - currencyCheck));
            }
        }

        // Pay the costs
        for (Entry<ResourceType, Long> entry : totalCost.entrySet()) {
            ResourceHelper.burnResource(player, entry.getKey(), entry.getValue(),
                    new String[] { "enchant all max", hero.getUnitType().name() });
            // Each burned amount is also added to the hero's running totals, which
            // getEnchantmentBonuses reads later.
            hero.addResource(entry.getKey(), entry.getValue());
        }

        // Set stars to max
        for (EquipmentSlot item : items) {
            // Stars are raised only after all costs are paid.
            item.setCount(EnchantmentStats.getMaxStars());
        }

    }

    /**
     * Null-safe and independent of rarity: true when at least one item is below max stars.
     */
    public static boolean hasEnchantable(Hero h) {
        if (h == null) {
            return false;
        }
        return !getUnmaxedItems(h).isEmpty();
    }

    public static boolean isEnchantableRarity(Hero h) {
        // True for PURPLE and every rarity declared after it in RarityTier.
        return h.getRarity().compareTo(RarityTier.PURPLE) >= 0;
    }

    private static List<EquipmentSlot> getUnmaxedItems(Hero h) {
        List<EquipmentSlot> items = new ArrayList<>();
        Collection<EquipmentSlot> allitems = h.getItems();
        for (EquipmentSlot item : allitems) {
            // Items already at or above max stars are left out.
            if (item.getCount() < EnchantmentStats.getMaxStars()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Compute total cost to the max level on all gear for a single hero
     */
    public static Map<ResourceType, Long> computeEnchantCost(Player player, Hero hero) {
        if (hero == null) {
            // A null hero costs nothing: an empty map, no exception.
            return Collections.emptyMap();
        }
        List<EquipmentSlot> items = getUnmaxedItems(hero);

        // Highest star count first. Each item is priced from the player's total enchant level
        // including the stars added by the items priced before it.
        Collections.sort(items, new EnchantLevelComparator());
        int totalLevel = getTotalEnchantLevel(player);

        Map<ResourceType, Long> totalCost = new HashMap<ResourceType, Long>();

        Iterator<EquipmentSlot> itemIt = items.iterator();
        while (itemIt.hasNext()) {
            EquipmentSlot item = itemIt.next();

            Map<ResourceType, Long> itemCost = getCostToLevel(player, item, EnchantmentStats.getMaxStars(), totalLevel);
            // The private overload advances only its own copy of the level, so the running total
            // is raised here by the stars this item gains: from 40 with max 5 and the item at 2,
            // the next item is priced from 43.
            totalLevel += EnchantmentStats.getMaxStars() - item.getCount();
            for (Entry<ResourceType, Long> entry : itemCost.entrySet()) {
                // Merges each resource into the running sum, starting from zero when the resource
                // is first seen.
                Long prevCost = totalCost.get(entry.getKey());
                if (prevCost == null) {
                    prevCost = 0l;
                }
                totalCost.put(entry.getKey(), entry.getValue() + prevCost);
            }
        }
        return totalCost;
    }

    /**
     * Allows a target only in the range above the current stars up to the maximum, then pays in
     * one of three ways: one ENCHANT_ONE_STAR item for a single star, one ENCHANT_ANY_STARS item
     * for any gain, or resources otherwise. Only the resource path adds to the hero's totals.
     */
    public static void enchantItem(Player player, Hero hero, SlotNumber slotNum, int targetLevel, LootItemKind option)
            throws ClientErrorException {
        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (!isEnchantableRarity(hero)) {
            throw new ClientErrorException(ActionError.HERO_NOT_ENCHANTING_RARITY);
        }

        EquipmentSlot item = hero.findSkillSlot(slotNum);
        if (item == null) {
            throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
        }

        // An item already maxed is rejected before the target is looked at.
        if (item.getCount() >= EnchantmentStats.getMaxStars()) {
            throw new ClientErrorException(ActionError.AT_MAX_ENCHANTMENT);
        }

        if(targetLevel > EnchantmentStats.getMaxStars()) {
            throw new ClientErrorException(ActionError.TOO_MANY_STARS);
        }

        // A target equal to or below the current stars is rejected.
        if (targetLevel <= item.getCount()) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (option == LootItemKind.ENCHANT_ONE_STAR) {
            // The one-star item covers exactly one step, so raising 2 stars to 4 with it is
            // rejected.
            if(targetLevel - item.getCount() > 1) {
                throw new ClientErrorException(ActionError.ERROR);
            }
            if (player.getItemCount(LootItemKind.ENCHANT_ONE_STAR) <= 0) {
                throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
            }

            ResourceHelper.burnItem(player, LootItemKind.ENCHANT_ONE_STAR, 1,
                    new String[] { "enchant", hero.getUnitType().name() + ":" + hero.getRarity().name() + ":" + slotNum.name(),
                            Integer.toString(targetLevel) });
        } else if (option == LootItemKind.ENCHANT_ANY_STARS) {
            if (player.getItemCount(LootItemKind.ENCHANT_ANY_STARS) <= 0) {
                throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
            }

            ResourceHelper.burnItem(player, LootItemKind.ENCHANT_ANY_STARS, 1,
                    new String[] { "enchant", hero.getUnitType().name() + ":" + hero.getRarity().name() + ":" + slotNum.name(),
                            Integer.toString(targetLevel) });
        } else {
            // Priced from the player's current total enchant level.
            Map<ResourceType, Long> totalCost = getCostToLevel(player, item, targetLevel);

            // First check if player even has resources
            for (Entry<ResourceType, Long> entry : totalCost.entrySet()) {
                long currencyCheck = player.getResource(entry.getKey());
                if (entry.getValue() > currencyCheck) {
                    throw new ClientErrorException(ActionError.missingResourceError(player, entry.getKey()),
                            (int)(entry.getValue() - currencyCheck));
                }
            }

            // If sufficient resources, pay the costs
            for (Entry<ResourceType, Long> entry : totalCost.entrySet()) {
                ResourceHelper.burnResource(player, entry.getKey(), entry.getValue(),
                        new String[] { "enchant", hero.getUnitType().name() + ":" + hero.getRarity().name() + ":" + slotNum.name(),
                                Integer.toString(targetLevel) });
                hero.addResource(entry.getKey(), entry.getValue());
            }
        }
        // Reached only when one of the payment paths finished without throwing.
        item.setCount(targetLevel);
    }

    public static Map<ResourceType, Integer> getEnchantmentBonuses(Hero hero) {
        Map<ResourceType, Integer> bonuses = new EnumMap<>(ResourceType.class);
        // Each resource spent on the hero is multiplied by its factor from getRefundPercent and
        // truncated to int, e.g. 1000 spent with a factor of 0.25 gives 250.
        for (Entry<ResourceType, Long> entry : hero.getResourceTotals()) {
            bonuses.put(entry.getKey(),
                    (int)(entry.getValue() * EnchantmentStats.getRefundPercent(entry.getKey())));
        }

        return bonuses;
    }

    /**
     * Compute total cost to go from the enchant level of an item to a target level
     */
    public static Map<ResourceType, Long> getCostToLevel(Player player, EquipmentSlot item, int targetLevel) {
        // The player's total enchant level is summed over all heroes on every call.
        return getCostToLevel(player, item, targetLevel, getTotalEnchantLevel(player));
    }

    /**
     * Same as above, starting from the given total enchant level of the player.
     */
    private static Map<ResourceType, Long> getCostToLevel(Player player, EquipmentSlot item, int targetLevel, int totalLevel) {

        Map<ResourceType, Long> totalCost = new HashMap<ResourceType, Long>();
        // The hero whose rarity picks the cost table is looked up on the player by the item's
        // getStatus value.
        Hero hero = player.getHero(item.getStatus());

        int level = item.getCount();
        while (true) {
            level++;
            if (level > targetLevel) {
                break;
            }

            Map<ResourceType, Integer> itemCost = EnchantmentStats.getEnchantCosts(hero.getRarity(), level);
            for (Entry<ResourceType, Integer> entry : itemCost.entrySet()) {
                if (!totalCost.containsKey(entry.getKey())) {
                    totalCost.put(entry.getKey(), 0L);
                }

                int costEntry = entry.getValue();
                long commulCost = totalCost.get(entry.getKey());
                // The scaled cost of each level is truncated to a whole number before it is added.
                long newCost = commulCost + (long) (costEntry * EnchantmentStats.getCostModifier(entry.getKey(), totalLevel));
                totalCost.put(entry.getKey(), newCost);
            }

            totalLevel++;
        }

        return totalCost;
    }

    /**
     * Sum of the star counts of every item on every hero the player has.
     */
    public static int getTotalEnchantLevel(Player player) {
        int totalLevel = 0;
        for (Hero hero : player.getHeroes()) {
            totalLevel += sumEnchantLevels(hero);
        }
        return totalLevel;
    }

    private static int sumEnchantLevels(Hero hero) {
        int heroLevel = 0;
        Collection<EquipmentSlot> gear = hero.getItems();
        for (EquipmentSlot equipment : gear) {
            heroLevel += equipment.getCount();
        }
        return heroLevel;

    }
    
    /** We keep a cached game context around so we only have to figure it out once */
    private C cachedStats;

    /** The set of items dropped each time by the source */
    private List<RewardDrop> rewards;

    /** List of loot items displayed to the user */
    private List<ObjectFilter> displayRewards;

    /** The player that is getting the loot */
    protected final Player player;

    /** Whether to synchronize on drop table access */
    private boolean synchronizeAccess;

    /** The actual root rule set that describes the loot */
    private RuleSet<C> lootTable;

    /** The mode that describes how the loot is generated */
    private DifficultyModeStats<C> modeStats;
    
    /** The difficulty of the mode stage that is using this rule set */
    protected final ModeDifficulty lootRules;
    /**
     * Event bonus manager passed to every AdNetwork conversion and returned by getRewardContext.
     */
    private EventBonusManager context;

    public RewardSource(DifficultyModeStats<C> data, Player player, ModeDifficulty lootRule, boolean synchronizeAccess,
            EventBonusManager context) {
        this.modeStats = data;
        this.player = player;
        this.synchronizeAccess = synchronizeAccess;

        // Root rule set of the mode's drop table
        this.lootTable = data.getDropTable().getTable();

        this.lootRules = lootRule;
        this.context = context;
    }

    /**
     * Subclasses can override this to provide a different source of randomness for loot generation
     */
    protected Random getRandom() {
        // Real drops use this player-seeded random; the display tally uses the shared random
        // instead of calling this method.
        return this.player.getSeedRandom(LootSource.DIFFICULTY_MODE_LOOT);
    }

    protected BattleMode getDifficultyContext() {
        return this.modeStats.getKey();
    }

    public EventBonusManager getRewardContext() {
        return this.context;
    }

    /**
     * Calculates what rewards can be dropped by the source
     */
    public Collection<ObjectFilter> getDisplayRewards() {
        // Each markPause pairs with a later elapsedNanos; the pair opened here closes at the early
        // return or at the second of the two closing calls at the end.
        PerfStats.markPause();
        // A cached display list is returned as is; the multiplier and shard renaming are not
        // applied again until reset.
        if (this.displayRewards != null) {
            PerfStats.elapsedNanos();
            return this.displayRewards;
        }

        if (cachedStats == null) {
            this.cachedStats = createDifficultyStats();
        }

        Random random = RandomUtil.getSharedRandom();
        Map<String, Tally> lootTallieMap;
        if (synchronizeAccess) {
            synchronized (this.lootTable) {
                PerfStats.markPause();
                lootTallieMap = this.lootTable.tallyRule(DISPLAY_START, this.cachedStats, random);
                PerfStats.elapsedNanos();
            }
        } else {
            PerfStats.markPause();
            lootTallieMap = this.lootTable.tallyRule(DISPLAY_START, this.cachedStats, random);
            PerfStats.elapsedNanos();
        }

        float rewardMultiplier = getRewardMultiplier();

        for (Tally tally : lootTallieMap.values()) {
            // Amount and bonus are both scaled, e.g. a multiplier of 1.5 turns an amount of 10
            // into 15.
            tally.setAmount(tally.getAmount() * rewardMultiplier);
            tally.setBonus(tally.getBonus() * rewardMultiplier);
            
            // A specific hero shard is displayed as the generic hero shard
            if (tally.getName().startsWith(LootItemKind.HERO_SHARD + "_")) {
                tally.setName(LootItemKind.HERO_SHARD.name());
            }
        }

        PerfStats.markPause();
        // The conversion factor is 1.0 because the multiplier has already been applied to the
        // tallies.
        this.displayRewards = AdNetwork.convertPossibleRewards(player, lootTallieMap.values(), getDifficultyContext(), context, 1.0f);
        PerfStats.elapsedNanos();
        PerfStats.elapsedNanos();

        return this.displayRewards;
    }

    /**
     * Calculates what loot is dropped by the source, and returns it.
     */
    public List<RewardDrop> getRewards() {
        // Rolled once and then returned unchanged until reset.
        if (this.rewards == null) {
            if (cachedStats == null) {
                this.cachedStats = createDifficultyStats();
            }

            Random random = getRandom();

            List<Choice> choices;
            if (synchronizeAccess) {
                synchronized (lootTable) {
                    choices = this.lootTable.generate(ROOT_START, this.cachedStats, random);
                }
            } else {
                choices = this.lootTable.generate(ROOT_START, this.cachedStats, random);
            }

            float rewardMult = getRewardMultiplier();

            for (Choice choice : choices) {
                if (choice.getValue().startsWith(LootItemKind.HERO_SHARD + "_")) {
                    // Specific shard choices become the generic shard, which the loop below swaps
                    // for epic shard rolls.
                    choice.setValue(LootItemKind.HERO_SHARD.name());
                }
                choice.setWeight(choice.getWeight() * rewardMult);
            }

            this.rewards = new ArrayList<>();
            // The same random is passed on, so conversion draws from the same sequence as the
            // roll.
            List<RewardDrop> tempDrops = AdNetwork.convert(player, choices, false, getDifficultyContext(), context, 1.0f, random);
            for (RewardDrop drop : tempDrops) {
                // A generic hero shard is replaced by epic shards that don't repeat an item type already dropped
                if (drop.itemType == LootItemKind.HERO_SHARD) {
                    // Checked against the drops kept so far, so a shard can still share a type
                    // with a drop that comes later in the list.
                    List<RewardDrop> epicShards = rerollUntilDistinct(this.rewards, this.player, this.lootTable, this.cachedStats, random);
                    for (RewardDrop shard : epicShards) {
                        // Each epic shard takes the quantity of the generic drop it replaces.
                        shard.quantity = drop.quantity;
                    }
                    this.rewards.addAll(epicShards);
                } else {
                    this.rewards.add(drop);
                }
            }
        }

        return this.rewards;
    }

    /**
     * Rolls the EPIC_SHARD rule and rerolls while any result shares an item type, other than
     * DEFAULT, with the given drops. There are at most 100 checks, so the 101st roll is returned
     * without being checked.
     */
    private List<RewardDrop> rerollUntilDistinct(List<RewardDrop> firstDrops, Player player, RuleSet<C> lootTable1, C cachedStats1,
            Random random) {
        List<RewardDrop> rewardDrops = AdNetwork.convert(player, lootTable1.generate("EPIC_SHARD", cachedStats1, random), false,
                getDifficultyContext(), context, 1.0F, random);
        for (int i = 0; i < 100; ++i) {
            boolean conflict = false;
            
            for (RewardDrop rewardDrop : firstDrops) {
                for (RewardDrop rewardDrop1 : rewardDrops) {
                    if (rewardDrop.itemType == rewardDrop1.itemType && rewardDrop.itemType != LootItemKind.DEFAULT) {
                        conflict = true;
                        // Leaves only the inner loop; the flag is already set and decides the
                        // result.
                        break;
                    }
                }
            }

            if (!conflict) {
                return rewardDrops;
            }

            rewardDrops = AdNetwork.convert(player, lootTable1.generate("EPIC_SHARD", cachedStats1, random), false, getDifficultyContext(),
                    context, 1.0F, random);
        }

        return rewardDrops;
    }

    /**
     * Clears both caches so the next calls tally and roll again; the cached context stays.
     */
    public void reset() {
        this.displayRewards = null;
        this.rewards = null;
    }

    /**
     * Creates a new context for this difficulty
     */
    protected abstract C createDifficultyStats();

    /**
     * Subclasses can override to give a multiplier on loot rewards
     */
    public float getRewardMultiplier() {
        // The default of 1 leaves tallies and choice weights unchanged.
        return 1.0f;
    }
}
