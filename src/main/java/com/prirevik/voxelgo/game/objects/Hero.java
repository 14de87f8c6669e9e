package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.HeroEssenceSlot;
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

import java.util.Collection;
import java.util.Map;

/**
 * A hero's stats, equipment, epic gear, per-battle-mode progress and resources, read and written
 * through one interface.
 */
public interface Hero
{
    float getStat (ItemStat id);

    /**
     * Each entry pairs an ItemRarity with how many of that rarity this hero holds; getUpgradeLevel
     * reads one entry.
     */
    Iterable<Map.Entry<ItemRarity, Integer>> getUpgradeLevels ();

    int getUpgradeLevel (ItemRarity itemRarity);

    void setUpgradeLevel (ItemRarity itemRarity, int level);

    Iterable<ClientStateData> getSkillSlots ();

    /** The equipped items, one per filled skill slot. */
    Collection<EquipmentSlot> getItems ();

    EquipmentSlot findSkillSlot (SlotNumber slot);

    SlotEntry findEffectById (long id);

    /**
     * Looks up the slot that matches the class, tier and essence tier given, as the name says.
     */
    SlotEntry getFactionEffect (HeroClass faction, Tier tier, EssenceTier essenceTier);

    /** The hero has fallen in a battle whose health it keeps (a stat block at 0 health). */
    boolean isDead ();

    /** The essence in a slot of the hero's subclass at a tier; null when the slot is empty. */
    SlotEntry getEssence (Tier tier, HeroEssenceSlot slot);

    /** Puts an essence into a slot of the hero's subclass at a tier. */
    void setEssence (Tier tier, HeroEssenceSlot slot, SlotEntry essence);

    UnitType getUnitType ();

    /**
     * Each BaseIndex selects one epic gear set; the setItemLevel and setItemStat methods below take the same index.
     */
    EpicGear getItem (BaseIndex slotNumber);

    void setLevel (int level);

    void setItemLevel (BaseIndex slot, int level);

    void equipSkill (SlotNumber slotNumber, LootItemKind skillId);

    LootItemKind getEquipment ();

    PrestigeItemType getStance ();

    void setEquipment (LootItemKind item);

    void setStance (PrestigeItemType stance);

    void setRarity (RarityTier value);

    RarityTier getRarity ();

    void setResource (ResourceType resource, long amount);

    void setStars (int value);

    void setItemStat (BaseIndex slot, GearRank rank, BonusType stat);

    void setLocked (boolean in_isLocked);

    /**
     * Whether the hero's legendary form is unlocked; HeroProgression.unlockLegendary sets it and
     * the roster sync clears it.
     */
    boolean isLegendary ();

    void setLegendary (boolean legendary);

    /**
     * Sets the gear type, level and ordinal of the epic gear at this base index in a single call.
     */
    void equipItem (BaseIndex slotNumber, HeroType heroType, int level, int xp);

    int getExperience ();

    Iterable<Map.Entry<ResourceType, Long>> getResourceTotals ();

    void setExperience (int xp);

    void setFavorite (boolean in_favorited);

    int getLevel ();

    int getPower ();

    int getLevelScaled(boolean useTierScaling);
    int getStars();
    void removeStat(BattleMode mode);
    int getStatMin(BattleMode mode);
    int getStatMax(BattleMode mode);
    void setStatMin(BattleMode mode, int val);
    void setStatMax(BattleMode mode, int val);
    boolean isLocked();
    boolean isFavorite();
    HeroClass getFaction();
    void setFaction(HeroClass faction);
    void clearSubclassFactions();
    void clearResourceTotals();
    void addResource(ResourceType type, long amount);
    void resetSubclassFaction(LineupType mode);
    boolean isDormant();
    void setDormant(boolean dormant);
    /**
     * A hired copy of another player's hero (HeroData.hired), as opposed to one of the player's own.
     */
    boolean isMercenary();
    void setMercenary(boolean mercenary);
    int getTier();
    void setTier(int tier);
    int getAscension();
    void setAscension(int ascension);
    /**
     * A detached copy for previews; see UnitData.copy for what is carried over.
     */
    Hero copy();
}
