package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Map;

/**
 * A hero's stats, equipment, epic gear, per-battle-mode progress and resources, read and written
 * through one interface.
 */
public interface Hero
{
    float getStatValue (ItemStat stat);

    /**
     * Each entry pairs an ItemRarity with how many of that rarity this hero holds; getRarityCount
     * reads one entry.
     */
    Iterable<Map.Entry<ItemRarity, Integer>> getRarityCounts ();

    int getRarityCount (ItemRarity item);

    void setRarityCount (ItemRarity rank, int value);

    Iterable<? extends EquipmentSlot> getEquipmentSlots ();

    EquipmentSlot getEquipmentSlot (SlotNumber slot);

    SlotEntry getSlotEntry (long slotID);

    /**
     * Looks up the slot that matches the class, tier and essence tier given, as the name says.
     */
    SlotEntry findEssenceSlot (HeroClass heroClass, Tier heroTier, EssenceTier reward);

    UnitType getUnitType ();

    boolean isRetired ();

    boolean isInBattle ();

    /**
     * Each BaseIndex selects one epic gear set; the setEpicGear methods below take the same index.
     */
    EpicGear getEpicGear (BaseIndex gearBox);

    void setLevel (int level);

    void setEpicLevel (BaseIndex gearBox, int value);

    void setBattleMode (BattleMode guild);

    void setBattleModeLevel (BattleMode guild, int value);

    void setSlotItem (SlotNumber slot, LootItemKind heroID);

    LootItemKind getLootItem ();

    PrestigeItemType getPrestigeItem ();

    void setItem (LootItemKind item);

    void setLineupSlot (LineupType avatar);

    void setPrestigeItem (PrestigeItemType prestigeItemType);

    void setRarity (RarityTier value);

    RarityTier getRarity ();

    void setResource (ResourceType resource, long amount);

    void setStars (int value);

    void clearEquipment ();

    void setBattleModeXp (BattleMode guild, int value);

    void setEpicGearBonus (BaseIndex base, GearRank grade, BonusType bonus);

    void setLocked (boolean in_isLocked);

    /**
     * Sets the gear type, level and ordinal of the epic gear at this base index in a single call.
     */
    void setEpicGearType (BaseIndex base, HeroType travel, int level, int ordinal);

    void resetProgress ();

    boolean isActive ();

    int getXp ();

    Iterable<Map.Entry<ResourceType, Long>> getResourceEntries ();

    int getBattleModeXp (BattleMode guild);

    void setXp (int value);

    void setFavorite (boolean in_favorited);

    int getRank ();

    int getLevel ();

    int getPower ();

    void setPower (int power);

    /**
     * The argument decides whether unflagged entries count as well.
     */
    int countFlagged (boolean in_includeUnflagged);

    int getEvolution ();

    int getBattleModeLevel (BattleMode guild);

    EquipmentSlot findSkillSlot(SlotNumber slot);
    int getLevelScaled(boolean useTierScaling);
    int getExperience();
    void setExperience(int xp);
    int getStars();
    Iterable<Map.Entry<ItemRarity, Integer>> getUpgradeLevels();
    void setUpgradeLevel(ItemRarity itemRarity, int level);
    int getUpgradeLevel(ItemRarity itemRarity);
    EpicGear getItem(BaseIndex slotNumber);
    void equipItem(BaseIndex slotNumber, HeroType heroType, int level, int xp);
    Iterable<ClientStateData> getSkillSlots();
    void equipSkill(SlotNumber slotNumber, LootItemKind skillId);
    float getStat(ItemStat id);
    void removeStat(BattleMode mode);
    int getStatMin(BattleMode mode);
    int getStatMax(BattleMode mode);
    void setStatMin(BattleMode mode, int val);
    void setStatMax(BattleMode mode, int val);
    boolean isLocked();
    LootItemKind getEquipment();
    void setEquipment(LootItemKind item);
    boolean isFavorite();
    void setItemStat(BaseIndex slot, GearRank rank, BonusType stat);
    void setItemLevel(BaseIndex slot, int level);
    void setStance(PrestigeItemType stance);
    PrestigeItemType getStance();
    HeroClass getFaction();
    void setFaction(HeroClass faction);
    void clearSubclassFactions();
    SlotEntry getFactionEffect(HeroClass faction, Tier tier, EssenceTier essenceTier);
    SlotEntry findEffectById(long id);
    void clearResourceTotals();
    Iterable<Map.Entry<ResourceType, Long>> getResourceTotals();
    void addResource(ResourceType type, long amount);
    void resetSubclassFaction(LineupType mode);
    boolean isDormant();
    void setDormant(boolean dormant);
    int getTier();
    void setTier(int tier);
    int getAscension();
    void setAscension(int ascension);
}
