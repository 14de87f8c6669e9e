/*
 * Holds one hero's roster data (type, rarity, level, stars, tier, skill and item slots, per-mode
 * stat blocks, faction essence bags, resource totals and reward drops) and derives its stats and
 * power from it. Derived values live in cachedStats and cachedPower: getStat and getPower fill
 * them lazily, and recalculate rebuilds both at once. With autoRecalc on, the setters that affect
 * stats call recalculate, and stats or slot events go out on the EventBus. With it off, which is
 * the state after construction, changes stay silent until recalculate is called. Faction effects
 * are kept per faction and per tier in SlotBags, addressed by essence tier.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.HeroEssenceSlot;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStatCalculator;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.slots.SlotBag;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.objects.slots.SlotKey;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.EpicGearData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroEssenceTierData;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class UnitData implements Hero {

    private UnitType unitType;
    private RarityTier rarity;
    private int level;
    private int experience;
    private int stars;
    /**
     * Starts at 1, like the defense and speed multipliers below; setBoosted is the only code here
     * that raises them.
     */
    private float damageMultiplier;
    private float defenseMultiplier;
    private boolean boosted;
    private float speedMultiplier;
    private LootItemKind equipment;
    private boolean locked;
    private int ascension;

    /**
     * Stored upgrade level per rarity; getUpgradeLevel may cap or override these, so read through
     * it rather than through this map.
     */
    private Map<ItemRarity, Integer> upgradeLevels;
    /**
     * An EnumMap, so iteration follows SlotNumber order.
     */
    private Map<SlotNumber, ClientStateData> skillSlots;
    private Map<BaseIndex, ClientEpicItem> itemSlots;
    /**
     * A block's health field carries the min stat and its energy field the max, with -1 meaning
     * unset; isDead reads health.
     */
    private Map<BattleMode, HeroBattleData> statBlocks;
    private Map<ResourceType, Long> resourceTotals;
    private Collection<RewardDrop> drops;

    @Deprecated private Map<Tier, SlotBag> legacyEffects;
    @Deprecated private HeroClass legacyFaction;
    /**
     * Maps faction to tier to bag of essence entries; each inner EnumMap is created on the first
     * write for that faction.
     */
    private Map<HeroClass, Map<Tier, SlotBag>> factionEffects;
    /**
     * The DEFAULT lineup entry is the main faction that getFaction returns; any other lineup
     * without an entry falls back to it.
     */
    private Map<LineupType, HeroClass> subclassFactions;

    private DamageTypeData bonuses;

    /**
     * Filled one stat at a time by getStat and all at once by recalculate; setters leave it as it
     * is unless autoRecalc is on.
     */
    private ObjectFloatMap<ItemStat> cachedStats;
    /**
     * -1 means power has not been computed yet; getPower fills it on first use.
     */
    private int cachedPower;

    /**
     * False after construction; copy() never sets it, so the copy's setters only store values
     * while it is built.
     */
    private boolean autoRecalc;

    private PrestigeItemType stance;

    private boolean favorite;
    private boolean legendary;

    private boolean dormant;
    private boolean mercenary;
    private int tier;
    /**
     * Passed into each SlotBag this unit creates, and written as flags onto entries read through
     * getFactionEffect when above zero.
     */
    private int bonus;

    public UnitData() {
        super();
        this.unitType = UnitType.DEFAULT;

        this.rarity = RarityTier.WHITE;
        this.damageMultiplier = 1;
        this.defenseMultiplier = 1;
        this.boosted = false;
        this.speedMultiplier = 1;
        this.equipment = LootItemKind.DEFAULT;

        this.upgradeLevels = new EnumMap<ItemRarity, Integer>(ItemRarity.class);
        this.skillSlots = new EnumMap<SlotNumber, ClientStateData>(SlotNumber.class);
        this.itemSlots = new EnumMap<BaseIndex, ClientEpicItem>(BaseIndex.class);
        this.statBlocks = new EnumMap<BattleMode, HeroBattleData>(BattleMode.class);
        this.resourceTotals = new EnumMap<ResourceType, Long>(ResourceType.class);
        this.drops = new ArrayList<RewardDrop>();
        this.legacyEffects = new HashMap<Tier, SlotBag>();
        this.legacyFaction = HeroClass.DEFAULT;
        this.factionEffects = new HashMap<HeroClass, Map<Tier, SlotBag>>();
        this.subclassFactions = new EnumMap<LineupType, HeroClass>(LineupType.class);

        this.bonuses = new DamageTypeData();

        this.cachedStats = new ObjectFloatMap<ItemStat>();
        this.cachedPower = -1;
        
        this.stance = PrestigeItemType.DEFAULT;
    }

    @Override
    public final EquipmentSlot findSkillSlot(SlotNumber slot) {
        return getSkillSlot(slot);
    }

    public final void setAutoRecalc(boolean enabled)
    {
        this.autoRecalc = enabled;
    }

    public final float getOrder() {
        // Front section units come before back section ones; a type without a section counts as
        // front.
        BattleSide side = UnitStats.getClassInfo(unitType);
        return side == null ? 0f : side.ordinal();
    }
    @Override
    public final UnitType getUnitType() {
        return unitType;
    }
    public final void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    @Override
    public final RarityTier getRarity() {
        return rarity;
    }
    @Override
    public final void setRarity(RarityTier rarity) {
        this.rarity = rarity;
        // Recalculates only when autoRecalc is on; otherwise cached stats and power keep their old
        // values until recalculate is called.
        if (autoRecalc) {
            recalculate();
        }
    }
    @Override
    public final int getLevel() {
        return getLevelScaled(false);
    }
    @Override
    public final int getLevelScaled(boolean useTierScaling) {
        // With scaling, the level goes through the ascension rule together with tier; getLevel
        // always asks for the unscaled value.
        return (useTierScaling ? AbilityRules.getAscendedSkillLevel(level, tier) : level);
    }
    @Override
    public final void setLevel(int level) {
        this.level = level;
        if (autoRecalc) {
            recalculate();
        }
    }
    @Override
    public final int getExperience() {
        return experience;
    }
    @Override
    public final void setExperience(int xp) {
        this.experience = xp;
    }
    @Override
    public final int getStars() {
        return stars;
    }
    @Override
    public final void setStars(int stars) {
        this.stars = stars;
        if (autoRecalc){
            recalculate();
        }
    }

    public final DamageTypeData getBonuses() {
        return bonuses;
    }

    @Override
    public final Iterable<Map.Entry<ItemRarity, Integer>> getUpgradeLevels() {
        // Live view of the stored map, so it reflects later setUpgradeLevel calls; its values are
        // the raw stored ones, not the capped ones getUpgradeLevel returns.
        return upgradeLevels.entrySet();
    }
    public final boolean hasAbility(AbilityType ability) {
        // the aspect and the unit's core skills are always available
        if (ability == AbilityType.ASPECT &&
            UnitStats.getUnitGroup(unitType) != PowerType.NONE)
        {
            return true;
        }

        if (ability == UnitStats.getPrimarySkill(unitType))
        {
            return true;
        }

        if (ability == UnitStats.getSkillType(unitType))
        {
            return true;
        }
        // Any other ability counts only when the upgrade level for its rarity is positive: a
        // stored 0 or no entry gives false.
        return getUpgradeLevel(SkillStats.getRarityForSkill(ability, this)) > 0;
    }
    @Override
    public final void setUpgradeLevel(ItemRarity itemRarity, int level) {
        upgradeLevels.put(itemRarity, level);
        if (autoRecalc) {
            recalculate();
        }
    }
    @Override
    public final int getUpgradeLevel(ItemRarity itemRarity) {
        // Null when nothing is stored for this rarity; three rarities then replace or cap it
        // below.
        Integer value = upgradeLevels.get(itemRarity);
        AscensionStats.getTlRequired();
        // Legendary gear follows the item in slot ONE when there is one: its level wins over the
        // stored value, floored at 1, so an item at level 0 reports 1.
        if (itemRarity == ItemRarity.LEGENDARY_GEAR) {
            EpicGear item = getItem(BaseIndex.ONE);
            if (item != null) {
                value = Math.max(1, item.getLevel());
            }
        } else if (itemRarity == ItemRarity.RARITY_RED) {
            // Red and gold levels are capped by the essence level cost of the main faction and of
            // its opposite subclass, with a missing stored value counting as 1. Example: stored 5
            // with a cost of 3 gives 3; nothing stored with a cost of 3 gives 1.
            value = Math.min(value != null ? value : 1, HeroEssenceHelper.getEssenceLevelCost(this, this.getFaction()));
        } else if (itemRarity == ItemRarity.RARITY_GOLD) {
            value = Math.min(value != null ? value : 1, HeroEssenceHelper.getEssenceLevelCost(this, HeroEssenceHelper.getOppositeSubclass(this.getFaction())));
        }
        // Still null only when nothing was stored and no branch supplied a value, such as
        // legendary gear with slot ONE empty; that reads as level 0.
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }
    public final int getSkillLevel(AbilityType ability) {
        // A skill the unit type doesn't have reads 0, whatever is stored for its rarity.
        if (!SkillStats.hasSkill(unitType, ability)) {
            return 0;
        }

        ItemRarity rarity = SkillStats.getRarityForSkill(ability, this);
        // skills without an upgrade rarity use the unit level
        if (rarity == ItemRarity.NONE)
        {
            return level;
        }
        return getUpgradeLevel(rarity);
    }
    public final EpicGear getSkill(AbilityType ability) {
        // The item slot is picked from the ability and this unit's type; the result is null when
        // that slot is empty.
        BaseIndex slot = SkillStats.getSkillSlot(ability, unitType);
        return getItem(slot);
    }
    @Override
    public final EpicGear getItem(BaseIndex slotNumber) {
        return itemSlots.get(slotNumber);
    }
    public final void setItem(BaseIndex slotNumber, ClientEpicItem item) {
        // A null item empties the slot rather than storing null, so getItem then returns null and
        // the slot map has no entry.
        if (item == null)
            itemSlots.remove(slotNumber);
        else
            itemSlots.put(slotNumber, item);
        if (autoRecalc)
            recalculate();
    }
    @Override
    public final void equipItem(BaseIndex slotNumber, HeroType heroType, int level, int xp) {
        // A null hero type clears the slot; otherwise a freshly built item replaces whatever was
        // in the slot.
        if (heroType == null){
            setItem(slotNumber, (ClientEpicItem)null);
            return;
        }
        ClientEpicItem item = new ClientEpicItem(new EpicGearData());
        item.setLevel(level);
        item.setXp(xp);
        item.setKind(heroType);
        setItem(slotNumber, item);
    }
    @Override
    public final Iterable<ClientStateData> getSkillSlots() {
        // Live values view of the slot map, in slot order.
        return skillSlots.values();
    }
    /**
     * The equipped items, one per filled skill slot, in slot order; a new list, so callers may
     * keep it while the slots change.
     */
    public final Collection<EquipmentSlot> getItems() {
        return new ArrayList<EquipmentSlot>(skillSlots.values());
    }
    public final Map<SlotNumber, ClientStateData> getSkillSlotMap() {
        return skillSlots;
    }
    public final Map<BaseIndex, ClientEpicItem> getItemSlotMap() {
        return itemSlots;
    }
    public final ClientStateData getSkillSlot(SlotNumber slotNumber) {
        return skillSlots.get(slotNumber);
    }
    public final void setSkillSlot(SlotNumber slotNumber, ClientStateData data) {
        if (data == null)
            skillSlots.remove(slotNumber);
        else
            skillSlots.put(slotNumber, data);
        if (autoRecalc) {
            recalculate();

            // The slot event goes out only for a filled slot and only with autoRecalc on; clearing
            // a slot sends none.
            if (data != null) {
                EventBus.send(EffectFactory.createSlotEvent(unitType));
            }
        }
    }
    @Override
    public final void equipSkill(SlotNumber slotNumber, LootItemKind skillId) {
        if (skillId == null){
            setSkillSlot(slotNumber, (ClientStateData)null);
            return;
        }
        ClientStateData stateData = new ClientStateData();
        stateData.setKind(skillId);
        stateData.setStatus(unitType);
        // A new state is tagged with this unit's type and marked dirty before it is stored.
        stateData.markDirty(true);
        setSkillSlot(slotNumber, stateData);
    }
    public final BattleSide getUnitData() {
        return UnitStats.getClassInfo(unitType);
    }
    @Override
    public final float getStat(ItemStat id) {
        // A unit without a type has no stats; 0 is returned without touching the cache.
        if (unitType == UnitType.DEFAULT) {
            return 0;
        }
        // containsKey is checked first because get needs a default, and a stat cached as 0 must
        // still count as a hit.
        if (cachedStats.containsKey(id)) {
            return cachedStats.get(id, 0);
        }
        // A miss computes the stat at the default scale and caches it, so later changes show only
        // after recalculate.
        float stat = UnitStatCalculator.computeStat(this, id, UnitStatCalculator.defaultScale);
        cachedStats.put(id, stat);
        return stat;
    }
    @Override
    public final int getPower() {
        // The first call uses getHeroPower, while recalculate uses getPowerWithStats over the
        // cached stats.
        if (cachedPower == -1) {
            cachedPower = UnitStats.getHeroPower((Hero) this);
        }
        return cachedPower;
    }
    public final void recalculate() {
        // The old power is kept so the stats event fires only on a real change: 1200 to 1250 sends
        // one, 1200 to 1200 sends none, and with autoRecalc off none is sent.
        int previous = cachedPower;
        UnitStatCalculator.populateStatMap(this, cachedStats, UnitStatCalculator.defaultScale);
        cachedPower = UnitStats.getPowerWithStats(this, cachedStats);

        if (autoRecalc && previous != cachedPower) {
            EventBus.send(EffectFactory.createStatsEvent(unitType));
        }
    }
    public final String getDisplayName() {
        return DisplayStringUtil.unitName(this.unitType);
    }
    public final boolean isBoosted() {
        return boosted;
    }
    public final void setBoosted(boolean boosted) {
        this.boosted = boosted;
        // Boosting adds the boss constants to all three multipliers, so with a constant of 0.5 a
        // multiplier of 1 becomes 1.5; passing false only clears the flag.
        if (boosted) {
            damageMultiplier += CombatConstants.getBossAttackMultiplier();
            defenseMultiplier += CombatConstants.getBossHpMultiplier();
            speedMultiplier += CombatConstants.getBossScaling();
            if (autoRecalc) {
                recalculate();
            }
        }
    }
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(unitType.name());
        result.append(", Lvl: ").append(getLevelScaled(false));
        result.append(", Rarity: ").append(rarity);
        result.append(", Stars: ").append(stars);
        // Shows the main faction, since the DEFAULT lineup falls back to it.
        result.append(", Subclass: ").append(getSubclassFaction(LineupType.DEFAULT));
        return result.toString();
    }
    public final float getDamageMultiplier() {
        return damageMultiplier;
    }
    public final float getDefenseMultiplier() {
        return defenseMultiplier;
    }

    public final void setStatBlocks(Map<BattleMode, HeroBattleData> statBlock) {
        // Keeps the caller's map object itself, so later changes on either side are shared.
        this.statBlocks = statBlock;
    }

    @Override
    public final void removeStat(BattleMode mode) {
        statBlocks.remove(mode);
    }

    public final UnitData copy() {
        // The copy's autoRecalc is false, so the setters below store values without recalculating
        // or sending events.
        UnitData copy = new UnitData();
        copy.experience = this.experience;
        copy.setLevel(this.level);
        copy.setRarity(this.rarity);
        copy.setStars(this.stars);
        copy.unitType = this.unitType;
        copy.locked = this.locked;
        copy.equipment = this.equipment;
        // Bonuses get their own copy; stance, equipment and the enum fields are carried over as
        // they are.
        copy.bonuses = this.bonuses.copy();
        copy.stance = this.stance;
        // Only the main faction is carried; the copy has no other lineup entries, so every lineup
        // falls back to it.
        copy.setFaction(getSubclassFaction(LineupType.DEFAULT));
        copy.setTier(this.tier);

        for (Map.Entry<HeroClass, Map<Tier, SlotBag>> map : factionEffects.entrySet())
        {
            for (SlotBag bag : map.getValue().values())
            {
                // Each bag is turned back into network data and re-added, so the copy builds new
                // bags keyed by each data's tier.
                copy.addFactionEffect(map.getKey(), MessageConverter.toNetworkAbility(bag));
            }
        }

        for (Map.Entry<ItemRarity, Integer> entry : upgradeLevels.entrySet()) {
            copy.setUpgradeLevel(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<SlotNumber, ClientStateData> entry : skillSlots.entrySet()) {
            // Slot states and items are copied entry by entry rather than shared.
            copy.setSkillSlot(entry.getKey(), entry.getValue().copy());
        }
        for (Map.Entry<BaseIndex, ClientEpicItem> entry : itemSlots.entrySet()) {
            copy.setItem(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    public final void addDrop(RewardDrop drop) {
        // Merges with the first stored drop that compareDrops matches by adding 1, whatever the
        // incoming quantity; adding the same drop twice leaves one entry with quantity 2.
        for (RewardDrop inDrop : drops) {
            if (AdNetwork.compareDrops(inDrop, drop, false)) {
                inDrop.quantity++;
                return;
            }
        }
        // A drop with no match is stored as a copy set to quantity 1.
        RewardDrop copy = AdNetwork.copy(drop);
        copy.quantity = 1;
        drops.add(copy);
    }
    public final void addDropCount(RewardDrop drop, int count) {
        // Always appends, even when a matching drop is already stored, so the list can hold
        // several entries for one drop.
        RewardDrop copy = AdNetwork.copy(drop);
        copy.quantity = count;
        drops.add(copy);
    }
    public final Collection<RewardDrop> getDrops() {
        return drops;
    }

    @Override
    public final int getStatMin(BattleMode mode) {
        // The min lives in the block's health field; -1 when there is no block for the mode.
        HeroBattleData block = statBlocks.get(mode);
        if (block != null) {
            return block.health;
        }
        return -1;
    }
    @Override
    public final int getStatMax(BattleMode mode) {
        // The max lives in the block's energy field; -1 when there is no block for the mode.
        HeroBattleData block = statBlocks.get(mode);
        if (block != null) {
            return block.energy;
        }
        return -1;
    }
    private HeroBattleData createStatBlock(BattleMode mode) {
        HeroBattleData block = new HeroBattleData();
        // New blocks start both fields at -1, so an untouched bound reads as unset.
        block.health = -1;
        block.energy = -1;
        this.statBlocks.put(mode, block);
        return block;
    }
    @Override
    public final void setStatMin(BattleMode mode, int val) {
        HeroBattleData block = statBlocks.get(mode);
        // Setting one bound creates the block, leaving the other bound at -1.
        if (block == null) {
            block = createStatBlock(mode);
        }
        block.health = val;
    }
    @Override
    public final void setStatMax(BattleMode mode, int val) {
        HeroBattleData block = statBlocks.get(mode);
        if (block == null) {
            block = createStatBlock(mode);
        }
        block.energy = val;
    }
    public final Map<BattleMode, HeroBattleData> getStatBlocks() {
        return statBlocks;
    }
    public final HeroBattleData getOrCreateStatBlock(BattleMode mode) {
        HeroBattleData stats = statBlocks.get(mode);
        if (stats == null) {
            // Unlike createStatBlock, health and energy are not set to -1 here.
            stats = new HeroBattleData();
            statBlocks.put(mode, stats);
        }
        return stats;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same five fields that equals compares, so equal units hash alike; items,
        // slots, factions and drops play no part in either.
        result = prime * result + level;
        result = prime * result + ((rarity == null) ? 0 : rarity.hashCode());
        result = prime * result + stars;
        result = prime * result + ((unitType == null) ? 0 : unitType.hashCode());
        result = prime * result + ascension;
        return result;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UnitData other = (UnitData) obj;
        if (level != other.level)
            return false;
        if (rarity != other.rarity)
            return false;
        if (stars != other.stars)
            return false;
        if (unitType != other.unitType)
            return false;
        if (ascension != other.ascension) {
            return false;
        }
        return true;
    }
    public final float getSpeedMultiplier() {
        return speedMultiplier;
    }
    @Override
    public final boolean isLocked() {
        return locked;
    }
    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
    public final void setAscension(int ascension) {
        this.ascension = ascension;
    }
    public final int getAscension() {
        return this.ascension;
    }
    @Override
    public final LootItemKind getEquipment() {
        return equipment;
    }
    @Override
    public final void setEquipment(LootItemKind item) {
        this.equipment = item;
    }
    public final boolean canEquip(LootItemKind item) {
        // Rarity is compared by enum order, so an item of a higher rarity than the unit is
        // refused. Then its required level must not exceed the ascended level: required 30 against
        // an ascended 30 passes, and 31 fails.
        if (ItemStats.getRarity(item).ordinal() > this.rarity.ordinal()) {
            return false;
        }
        return !(ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) > AbilityRules.getAscendedSkillLevel(level, tier));
    }
    @Override
    public final boolean isFavorite()
    {
        return favorite;
    }
    @Override
    public final boolean isLegendary() {
        return legendary;
    }
    @Override
    public final void setLegendary(boolean legendary) {
        this.legendary = legendary;
    }
    public final void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }
    @Override
    public final void setItemStat(BaseIndex slot, GearRank rank, BonusType stat) {
        EpicGear item = getItem(slot);
        if (item != null) {
            // When the slot is empty nothing happens, not even a recalc.
            item.setGrade(rank, stat);
            if (autoRecalc) {
                recalculate();
            }
        }
    }
    public final BonusType getItemStat(BaseIndex slot, GearRank rank) {
        EpicGear item = getItem(slot);
        if (item != null) {
            return item.getBonus(rank);
        }
        // An empty slot reads as DEFAULT.
        return BonusType.DEFAULT;
    }
    @Override
    public final void setItemLevel(BaseIndex slot, int level) {
        EpicGear item = getItem(slot);
        if (item != null) {
            item.setLevel(level);
        }
        // Unlike setItemStat, this recalc runs even when the slot is empty.
        if (autoRecalc) {
            recalculate();
        }
    }
    @Override
    public final void setStance(PrestigeItemType stance) {
        this.stance = stance;
    }
    public final boolean hasStance() {
        // True only for types hidden from the roster that hold a non-null, non-DEFAULT stance.
        return UnitStats.isHiddenFromRoster(unitType) && this.stance != null && this.stance != PrestigeItemType.DEFAULT;
    }
    @Override
    public final PrestigeItemType getStance() {
        return this.stance;
    }
    @Override
    public final HeroClass getFaction() {
        // The main faction is the DEFAULT lineup entry; HeroClass.DEFAULT is returned when there
        // is none.
        HeroClass mainFaction = this.subclassFactions.get(LineupType.DEFAULT);
        if (mainFaction == null) {
            return HeroClass.DEFAULT;
        }
        return mainFaction;
    }
    public final HeroClass getSubclassFaction(LineupType slot) {
        HeroClass faction = this.subclassFactions.get(slot);
        if (faction == null) {
            // A lineup with no faction of its own follows the main faction.
            return getFaction();
        }
        return faction;
    }
    @Override
    public final void setFaction(HeroClass faction) {
        // Sets only the main entry; other lineups keep their own faction or keep falling back to
        // this one.
        this.subclassFactions.put(LineupType.DEFAULT, faction);
        if (autoRecalc) {
            recalculate();
        }
    }
    @Override
    public final void clearSubclassFactions() {
        // Clears the main faction as well, so getFaction then reports DEFAULT.
        this.subclassFactions.clear();
    }
    public final void setSubclassFactions(Map<LineupType, HeroClass> factions) {
        this.subclassFactions.clear();
        // Entries are copied into this unit's own map, so later changes to the argument are not
        // seen.
        this.subclassFactions.putAll(factions);
    }
    public final void addFactionEffect(HeroClass faction, HeroEssenceTierData data) {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            bag = new EnumMap<Tier, SlotBag>(Tier.class);
            this.factionEffects.put(faction, bag);
        }
        // Replaces any bag already held for that tier; the new bag takes this unit's current
        // bonus.
        bag.put(data.tier, new SlotBag(data, bonus));
    }
    @Override
    public final SlotEntry getFactionEffect(HeroClass faction, Tier tier, EssenceTier essenceTier) {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            return null;
        }
        SlotBag slot = bag.get(tier);
        if (slot != null) {
            SlotEntry slotEntry = slot.getSlot(essenceTier);
            // With a positive bonus, the entry's flags are set to it before the entry is returned.
            if (bonus > 0 && slotEntry != null) {
                slotEntry.setFlags(bonus);
            }
            return slotEntry;
        }
        return null;
    }
    @Override
    public final boolean isDead() {
        // A block's health of -1 means unset; 0 means the hero fell in that mode.
        for (HeroBattleData block : statBlocks.values()) {
            if (block.health == 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final SlotEntry getEssence(Tier tier, HeroEssenceSlot slot) {
        // Reads only from the main faction's bags.
        Map<Tier, SlotBag> bag = this.factionEffects.get(getFaction());
        SlotBag slots = bag == null ? null : bag.get(tier);
        // The essence slots are numbered as the essence tiers are.
        return slots == null ? null : slots.getSlot(EssenceTier.values()[slot.ordinal()]);
    }
    @Override
    public final void setEssence(Tier tier, HeroEssenceSlot slot, SlotEntry essence) {
        // The bags hold essence views, the only kind of essence entry.
        setFactionEffect(getFaction(), tier, EssenceTier.values()[slot.ordinal()], (SlotEntryView) essence);
    }
    public final Collection<SlotBag> getFactionEffects(HeroClass faction) {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            // A fresh empty list when the faction has no bags; otherwise a live view of its bags.
            return new ArrayList<SlotBag>(0);
        }
        return bag.values();
    }
    public final void setFactionEffect(HeroClass faction, Tier tier, EssenceTier essenceTier,
            SlotEntryView data)
    {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            bag = new EnumMap<Tier, SlotBag>(Tier.class);
            this.factionEffects.put(faction, bag);
        }
        SlotBag slot = bag.get(tier);
        if (slot == null) {
            // A missing faction map and tier bag are created on demand, the bag from blank tier
            // data with its header set to the tier.
            slot = new SlotBag(new HeroEssenceTierData(), bonus);
            slot.setHeader(tier);
            bag.put(tier, slot);
        }
        slot.putSlot(essenceTier, data);
    }
    public final SlotEntryView getEffectAttribute(HeroClass faction, Tier tier, EssenceTier essenceTier) {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            return null;
        }
        SlotBag slot = bag.get(tier);
        if (slot != null) {
            // Goes through removeSlot, unlike getEffectMap and findEffectById, which use getSlot.
            return slot.removeSlot(essenceTier);
        }
        return null;
    }
    public final Map<SlotEntryView, SlotKey> getEffectMap(HeroClass faction) {
        Map<Tier, SlotBag> bag = this.factionEffects.get(faction);
        if (bag == null) {
            // An immutable empty map when the faction has no bags.
            return Collections.emptyMap();
        }
        Map<SlotEntryView, SlotKey> map = new HashMap<SlotEntryView, SlotKey>();
        for (SlotBag entry : bag.values()) {
            for (EssenceTier essenceTier : EssenceTier.getConstants()) {
                // Built with getSlot for every tier, so the bags it walks are left as they are.
                SlotEntryView view = entry.getSlot(essenceTier);
                if (view != null) {
                    map.put(view, new SlotKey(entry.getHeader(), essenceTier));
                }
            }
        }
        return map;
    }
    @Override
    public final SlotEntry findEffectById(long id) {
        // Returns the first entry whose expiry equals the id; factions sit in a HashMap, so the
        // order in which they are searched is not fixed.
        for (Map<Tier, SlotBag> bags : this.factionEffects.values()) {
            for (SlotBag bag : bags.values()) {
                for (EssenceTier essenceTier : EssenceTier.getConstants()) {
                    SlotEntryView slot = bag.getSlot(essenceTier);
                    if (slot != null && slot.getExpiry() == id) {
                        return slot;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public final void clearResourceTotals() {
        this.resourceTotals.clear();
    }
    @Override
    public final Iterable<Map.Entry<ResourceType, Long>> getResourceTotals() {
        return resourceTotals.entrySet();
    }
    @Override
    public final void setResource(ResourceType type, long amount) {
        resourceTotals.put(type, amount);
    }
    @Override
    public final void addResource(ResourceType type, long amount) {
        // A type with no total starts from 0, so adding 50 and then 30 gives 80.
        Long previous = resourceTotals.get(type);
        if (previous == null) {
            previous = 0L;
        }
        resourceTotals.put(type, previous + amount);
    }
    public final int countEffects(HeroClass faction) {
        int total = 0;
        // Sums the occupied slots over every tier bag of that faction; 0 when the faction has
        // none.
        if (this.factionEffects.containsKey(faction)) {
            for (SlotBag main : this.factionEffects.get(faction).values()) {
                total += main.countOccupied();
            }
        }
        return total;
    }
    @Override
    public final void resetSubclassFaction(LineupType mode) {
        // Pins the mode to the current main faction, so a later setFaction no longer changes that
        // mode.
        this.subclassFactions.put(mode, this.getFaction());
    }
    @Override
    public final boolean isDormant() {
        return dormant;
    }
    @Override
    public final void setDormant(boolean dormant) {
        this.dormant = dormant;
    }
    @Override
    public final boolean isMercenary() {
        return mercenary;
    }
    @Override
    public final void setMercenary(boolean mercenary) {
        this.mercenary = mercenary;
    }
    @Override
    public final int getTier() {
        return tier;
    }
    @Override
    public final void setTier(int tier) {
        this.tier = tier;
        if (autoRecalc) {
            recalculate();
        }
    }
    public final int getBonus() {
        return bonus;
    }
    public final void setBonus(int bonus) {
        // Bags created from now on and later getFactionEffect reads take the new value.
        this.bonus = bonus;
        if (this.autoRecalc) {
            recalculate();
        }
    }
}
