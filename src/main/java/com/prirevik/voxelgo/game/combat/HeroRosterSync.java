/*
 * Builds and applies hero edit messages for a player's roster. Five static builders fill a
 * DebugEditHeroes message from the player or PlayerData: missing heroes at starting values, owned
 * heroes by type only, roster heroes with skill levels or gear, and fully built heroes at the
 * highest level the team allows. applyHeroSync takes such a message and moves each listed hero to
 * the requested stars, level, experience, rarity, gear, faction, essences, upgrade levels and
 * legendary state. It uses setHeroLevel, levelUpHero, resetHeroToRarity and upgradeHeroRarity to
 * keep gear and upgrade levels consistent after each change. Apart from this, an instance
 * implements an event DAO interface by reading and writing entries in a key-value store under
 * fixed keys.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.EquippedItemData;
import com.prirevik.voxelgo.network.messages.EpicGearData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.EssenceTierContainer;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroEssenceTierData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The static members need no instance; an instance exists only to serve the DAO methods from the
 * store given to the constructor.
 */
public class HeroRosterSync implements com.helpshift.events.dao.EventDAO {

    /**
     * Set once in the constructor and used by the three DAO methods; it is the only instance
     * state.
     */
    private com.helpshift.platform.KeyValueStore storage;

    /**
     * Adds an entry only for each type the player does not own, at level 1, the type's star cap
     * and WHITE rarity.
     */
    public static DebugEditHeroes newHeroEntries(Player player, Collection<UnitType> units) {
        DebugEditHeroes response = new DebugEditHeroes();
        for (UnitType type : units) {
            if (player.getHero(type) == null) {
                HeroData heroData = new HeroData();
                heroData.unitType = type;
                heroData.level = 1;
                heroData.stars = UnitStats.getStarCap(type);
                heroData.rarity = RarityTier.WHITE;
                for (ItemRarity skillType : ItemRarity.getValues()) {
                    // Each upgrade type unlocked at WHITE is set to the hero level, here 1.
                    if (SkillStats.isRarityUnlockedAtTier(type, heroData.rarity, skillType)) {
                        heroData.upgradeLevels.put(skillType, heroData.level);
                    }
                }
                response.heroes.add(heroData);
            }
        }
        return response;
    }

    /**
     * Lists owned types with only unitType set; every other field keeps the HeroData defaults.
     */
    public static DebugEditHeroes ownedHeroEntries(Player player, Collection<UnitType> units) {
        DebugEditHeroes response = new DebugEditHeroes();
        for (UnitType type : units) {
            if (player.getHero(type) != null) {
                HeroData heroData = new HeroData();
                heroData.unitType = type;
                response.heroes.add(heroData);
            }
        }
        return response;
    }

    /**
     * Converts the stored unit data of each type present in PlayerData, then sets every upgrade
     * type unlocked at that rarity to the hero's level; types with no data are skipped.
     */
    public static DebugEditHeroes rosterHeroEntries(PlayerData playerData, Collection<UnitType> units) {
        DebugEditHeroes response = new DebugEditHeroes();
        for (UnitType type : units) {
            UnitData unit = playerData.getUnitData(type);
            if (unit != null) {
                HeroData heroData = MessageConverter.toNetworkUnitData(unit);
                for (ItemRarity skillType : ItemRarity.getValues()) {
                    if (SkillStats.isRarityUnlockedAtTier(type, heroData.rarity, skillType)) {
                        heroData.upgradeLevels.put(skillType, heroData.level);
                    }
                }
                response.heroes.add(heroData);
            }
        }
        return response;
    }

    public static DebugEditHeroes rosterHeroItemEntries(PlayerData playerData, Collection<UnitType> units) {
        DebugEditHeroes response = new DebugEditHeroes();
        for (UnitType type : units) {
            UnitData unit = playerData.getUnitData(type);
            if (unit != null) {
                HeroData heroData = MessageConverter.toNetworkUnitData(unit);
                // Each slot gets the gear defined for the hero's type, rarity and slot, but only
                // if it is out in the current release and its required level is at most the hero's
                // level.
                for (SlotNumber num : SlotNumber.cachedValues()) {
                    LootItemKind item = UnitStats.getGearStat(heroData.unitType, heroData.rarity, num);
                    if (ItemStats.isAvailableAt(item, false, ContentHelper.getContentStats().getCurrentRelease())
                            && (int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) <= heroData.level) {
                        EquippedItemData equipmentSlot = new EquippedItemData();
                        equipmentSlot.type = item;
                        heroData.skillSlots.put(num, equipmentSlot);
                    }
                }
                response.heroes.add(heroData);
            }
        }
        return response;
    }

    /**
     * Builds entries for every listed type, owned or not. Example: a global max of 100 and a team
     * cap of 80 give level 80 for all of them.
     */
    public static DebugEditHeroes maxLevelHeroEntries(Player player, Collection<UnitType> units) {
        DebugEditHeroes response = new DebugEditHeroes();
        int level = Math.min(UnitStats.getGlobalMaxLevel(), TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw()));
        for (UnitType type : units) {
            HeroData heroData = new HeroData();
            heroData.unitType = type;
            heroData.level = level;
            heroData.stars = 5;
            // Rarity is the highest the chosen level allows; gear and upgrades below follow from
            // it.
            heroData.rarity = HeroProgression.getRarityForLevel(type, level);
            for (SlotNumber num : SlotNumber.cachedValues()) {
                EquippedItemData equipmentSlot = new EquippedItemData();
                equipmentSlot.type = UnitStats.getGearStat(type, heroData.rarity, num);
                // Gear is filtered only by required level here, not by release.
                if ((int) ItemStats.getStat(equipmentSlot.type, ItemStat.REQUIRED_LEVEL) <= heroData.level) {
                    heroData.skillSlots.put(num, equipmentSlot);
                }
            }
            for (ItemRarity skillType : ItemRarity.getValues()) {
                // Uses the local isSkillUnlocked rule, so LEGENDARY is never set and
                // LEGENDARY_GEAR only at ORANGE or above.
                if (isSkillUnlocked(type, heroData.rarity, skillType)) {
                    heroData.upgradeLevels.put(skillType, heroData.level);
                }
            }

            // At ORANGE and above the hero is legendary and gets epic gear in slot ONE with
            // ATTACK_BONUS on all five ranks.
            heroData.legendary = heroData.rarity.ordinal() >= RarityTier.ORANGE.ordinal();
            if (heroData.legendary) {
                EpicGearData epicGearData = new EpicGearData();
                epicGearData.activeBonuses.put(GearRank.ONE, BonusType.ATTACK_BONUS);
                epicGearData.activeBonuses.put(GearRank.TWO, BonusType.ATTACK_BONUS);
                epicGearData.activeBonuses.put(GearRank.THREE, BonusType.ATTACK_BONUS);
                epicGearData.activeBonuses.put(GearRank.FOUR, BonusType.ATTACK_BONUS);
                epicGearData.activeBonuses.put(GearRank.FIVE, BonusType.ATTACK_BONUS);
                heroData.itemSlots.put(BaseIndex.ONE, epicGearData);
            }

            // Enum compareTo follows declaration order, so this covers RED and every later tier.
            // The default subclass becomes the faction, and each tier whose requirement is met
            // gets a generated essence in every valid slot.
            if (heroData.rarity.compareTo(RarityTier.RED) >= 0) {
                HeroClass heroClass = HeroEssenceHelper.getDefaultSubclass(type);
                heroData.faction = heroClass;
                EssenceTierContainer container = new EssenceTierContainer();
                for (Tier tier : HeroEssenceHelper.getAvailableTiers()) {
                    // ascension is never set in this builder, so the tier check uses the HeroData
                    // default.
                    if (HeroEssenceHelper.meetsTierRequirement(heroData.rarity, heroData.ascension, tier)) {
                        HeroEssenceTierData tierData = new HeroEssenceTierData();
                        tierData.tier = tier;
                        container.essenceTiers.add(tierData);
                        for (EssenceTier slot : EssenceTier.getConstants()) {
                            if (HeroEssenceHelper.isValidEssenceSlot(type, heroClass, tier, slot)) {
                                SlotEntryView giveHeroEssence = SupportUtils.giveHeroEssence(PowerType.NONE, HeroRole.NONE, heroData.rarity);
                                tierData.states.put(slot, MessageConverter.toNetworkProgress(giveHeroEssence));
                            }
                        }
                    }
                }
                heroData.factionEffects.put(heroClass, container);
            }

            // From GOLD on, the paired subclass gets the same essence setup but does not change
            // the faction.
            if (heroData.rarity.compareTo(RarityTier.GOLD) >= 0) {
                HeroClass heroClass = HeroEssenceHelper.getDefaultPairedSubclass(type);
                EssenceTierContainer container = new EssenceTierContainer();
                for (Tier tier : HeroEssenceHelper.getAvailableTiers()) {
                    if (HeroEssenceHelper.meetsTierRequirement(heroData.rarity, heroData.ascension, tier)) {
                        HeroEssenceTierData tierData = new HeroEssenceTierData();
                        tierData.tier = tier;
                        container.essenceTiers.add(tierData);
                        for (EssenceTier slot : EssenceTier.getConstants()) {
                            if (HeroEssenceHelper.isValidEssenceSlot(type, heroClass, tier, slot)) {
                                SlotEntryView giveHeroEssence = SupportUtils.giveHeroEssence(PowerType.NONE, HeroRole.NONE, heroData.rarity);
                                tierData.states.put(slot, MessageConverter.toNetworkProgress(giveHeroEssence));
                            }
                        }
                    }
                }
                heroData.factionEffects.put(heroClass, container);
            }

            response.heroes.add(heroData);
        }
        return response;
    }

    /**
     * Heroes are applied in list order. An exception stops the loop, and nothing here undoes
     * changes already made to earlier heroes or earlier steps of the current one.
     */
    public static void applyHeroSync(Player player, DebugEditHeroes debugEditHeroes) throws ClientErrorException {
        for (HeroData newHero : debugEditHeroes.heroes) {
            // A level of zero or below means removal: the hero is taken out of every lineup before
            // it is removed, and an unowned type is ignored.
            if (newHero.level <= 0) {
                if (player.getHero(newHero.unitType) != null) {
                    FormationUtil.removeUnitFromAllLineups(player, newHero.unitType);
                    player.removeHero(newHero.unitType);
                }
                continue;
            }
            // Validate that this hero type can be added
            if (!UnitStats.isPlayable(newHero.unitType)) {
                throw new ClientErrorException(ActionError.HERO_REQUIRED);
            }

            if (!ContentHelper.getContentStats().isHeroAvailable(newHero.unitType)) {
                throw new ClientErrorException(ActionError.ABOVE_SHARD_CONTENT);
            }

            // Both account flags go up by one for each entry that passes the checks above, whether
            // or not the hero changes.
            player.setAccountFlagValue(AccountFlag.GOLD_10_CHEST_ROLLS, player.getAccountFlagValue(AccountFlag.GOLD_10_CHEST_ROLLS) + 1);
            player.setAccountFlagValue(AccountFlag.GOLD_CHEST_ROLLS, player.getAccountFlagValue(AccountFlag.GOLD_CHEST_ROLLS) + 1);

            Hero hero = player.getHero(newHero.unitType);
            if (hero == null) {
                // A new hero starts at WHITE with default values and is added to lineups; the
                // steps below then raise it to the requested values.
                hero = player.createHero(newHero.unitType, RarityTier.WHITE, 1, 1, new String[] { "debug edit hero" });
                QuestManager.grantCosmeticRewards(player, (Guild) null);
                FormationUtil.addHeroToLineups(player, hero);
            }

            // Update Stars
            if (hero.getStars() < newHero.stars) {
                if (newHero.stars > 5) {
                    throw new ClientErrorException(ActionError.AT_MAX_STARS);
                }
                hero.setStars(newHero.stars);
            } else if (hero.getStars() > newHero.stars) {
                int starCap = UnitStats.getStarCap(hero.getUnitType());
                if (newHero.stars < starCap) { throw new ClientErrorException(ActionError.STARS_TOO_LOW); }
                hero.setStars(newHero.stars);
            }

            // Update Level
            if (hero.getLevel() < newHero.level) {
                if (newHero.level > UnitStats.getGlobalMaxLevel()) {
                    throw new ClientErrorException(ActionError.MAX_LEVEL_HERO);
                } else if (newHero.level > TeamLevelStats.getMaxHeroLevel(player.getTeamLevelRaw())) {
                    throw new ClientErrorException(ActionError.HERO_ABOVE_TEAM_LEVEL);
                }
                setHeroLevel(hero, newHero.level);
            } else if (hero.getLevel() > newHero.level) {
                if (newHero.level <= 0) {
                    throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW);
                }
                levelUpHero(player, hero, newHero.level);
            }

            // Runs after the level change, so the limit is the experience needed for the new
            // level; a value equal to it is rejected.
            if (hero.getExperience() < newHero.experience) {
                int levelCap = UnitStats.getExpForLevel(hero.getLevel(), hero.getTier());
                if (newHero.experience >= levelCap) { throw new ClientErrorException(ActionError.ERROR); }
                hero.setExperience(newHero.experience);
            } else if (hero.getExperience() > newHero.experience) {
                if (newHero.experience < 0) { throw new ClientErrorException(ActionError.ERROR); }
                hero.setExperience(newHero.experience);
            }
            // Rarity
            if (newHero.rarity == RarityTier.DEFAULT) { throw new ClientErrorException(ActionError.RARITY_CAN_NOT_BE_DEFAULT); }
            if (hero.getRarity().ordinal() < newHero.rarity.ordinal()) {
                if (!HeroProgression.canPromoteHero(hero)) { throw new ClientErrorException(ActionError.AT_MAX_RARITY); }
                if (HeroProgression.getRarityForLevel(hero.getUnitType(), hero.getLevel()).ordinal() < newHero.rarity.ordinal()) { throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW); }
                resetHeroToRarity(hero, newHero.rarity);
            } else if (hero.getRarity().ordinal() > newHero.rarity.ordinal()) {
                // A lower requested rarity goes through upgradeHeroRarity, which sets it,
                // re-equips gear allowed for it and zeroes upgrades it does not unlock.
                upgradeHeroRarity(hero, newHero.rarity);
            }
            // Equipment
            for (SlotNumber num : SlotNumber.cachedValues()) {
                EquippedItemData item = newHero.skillSlots.get(num);
                if (item != null && item.type != LootItemKind.DEFAULT) {
                    EquipmentSlot slot = hero.findSkillSlot(num);
                    if (slot == null || slot.getKind() != item.type) {
                        // Require equipment slot level
                        if ((int) ItemStats.getStat(item.type, ItemStat.REQUIRED_LEVEL) > hero.getLevelScaled(true)) {
                            throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW);
                        }
                        if (item.type != UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), num)) {
                            throw new ClientErrorException(ActionError.WRONG_ITEM);
                        }
                        if (ItemStats.isAvailableAt(item.type, false, ContentHelper.getContentStats().getCurrentRelease())) {
                            hero.equipSkill(num, item.type);
                        }
                    }
                } else {
                    // No item requested for this slot, so clear it
                    if (hero.findSkillSlot(num) != null) {
                        hero.equipSkill(num, null);
                    }
                }
            }

            hero.setFaction(newHero.faction);

            // Update all of the essences that we have attached
            for (Map.Entry<HeroClass, EssenceTierContainer> entry : newHero.factionEffects.entrySet()) {
                for (HeroEssenceTierData essenceTierData : entry.getValue().essenceTiers) {
                    for (Map.Entry<EssenceTier, HeroEssenceData> assignmentEntry : essenceTierData.states.entrySet()) {
                        // Remove currently attached item first
                        if (hero.getFactionEffect(entry.getKey(), essenceTierData.tier, assignmentEntry.getKey()) != null) {
                            player.removeEssence(hero.getUnitType(), entry.getKey(), essenceTierData.tier, assignmentEntry.getKey());
                        }

                        if (player.getSlotById(assignmentEntry.getValue().essenceID) != null) {
                            player.attachEssence(assignmentEntry.getValue().essenceID, hero.getUnitType(), entry.getKey(), essenceTierData.tier, assignmentEntry.getKey());
                        }
                    }
                }
            }

            // Skills
            for (ItemRarity skillType : ItemRarity.getValues()) {
                if (isSkillUnlocked(hero.getUnitType(), hero.getRarity(), skillType)) {
                    Integer skillCap = newHero.upgradeLevels.get(skillType);
                    int newLevel = skillCap == null ? 0 : skillCap;
                    int curLevel = hero.getUpgradeLevel(skillType);
                    if (newLevel < curLevel) {
                        if (newLevel < SkillStats.getRarityCap(skillType)) { throw new ClientErrorException(ActionError.ERROR); }
                        hero.setUpgradeLevel(skillType, newLevel);
                    } else if (newLevel > curLevel) {
                        if (newLevel > hero.getLevel()) { throw new ClientErrorException(ActionError.HERO_LEVEL_TOO_LOW); }
                        hero.setUpgradeLevel(skillType, newLevel);
                    }
                }
            }

            // Turning legendary off also zeroes the LEGENDARY upgrade. Turning it on needs ORANGE
            // or above and at least one basic skill that is also a passive skill.
            if (hero.isLegendary() && !newHero.legendary) {
                hero.setLegendary(false);
                hero.setUpgradeLevel(ItemRarity.LEGENDARY, 0);
            } else if (!hero.isLegendary() && newHero.legendary) {
                if (hero.getRarity().ordinal() < RarityTier.ORANGE.ordinal()) { throw new ClientErrorException(ActionError.RARITY_CANT_BE_LEGENDARY); }
                boolean requiredSkillUnlocked = false;
                for (AbilityType type : UnitStats.getBasicSkills(hero.getUnitType())) {
                    requiredSkillUnlocked |= UnitStats.getPassiveSkills(hero.getUnitType()).contains(type);
                }
                if (!requiredSkillUnlocked) { throw new ClientErrorException(ActionError.DONT_HAVE_SKILL); }
                HeroProgression.unlockLegendary(player, hero.getUnitType());
                Integer epicGearCap = newHero.upgradeLevels.get(ItemRarity.LEGENDARY_GEAR);
                int epicGearLevel = epicGearCap == null ? 0 : epicGearCap;
                // The epic gear level is the requested value times one plus ascension; for
                // example, 3 with ascension 2 gives 3 + 6 = 9.
                HeroProgression.applyEpicGearLevel(hero, epicGearLevel + epicGearLevel * newHero.ascension);
                EpicGear epicGear = hero.getItem(BaseIndex.ONE);
                EpicGearData newEpicGear = newHero.itemSlots.get(BaseIndex.ONE);
                // For each requested rank, the blue bonus fills the cap and the red bonus fills
                // the amount. Any other bonus splits the capacity at the purple minimum: capacity
                // 100 at 0.3 gives amount 31 and cap 69.
                if (newEpicGear != null && epicGear != null) {
                    for (Map.Entry<GearRank, BonusType> rankEntry : newEpicGear.activeBonuses.entrySet()) {
                        long starCapacity = EpicGearStats.getStarCapacity(rankEntry.getKey());
                        if (EpicGearStats.getStarBlueBonus(rankEntry.getKey()) == rankEntry.getValue()) {
                            epicGear.setCap(rankEntry.getKey(), starCapacity);
                        } else if (EpicGearStats.getStarRedBonus(rankEntry.getKey()) == rankEntry.getValue()) {
                            epicGear.setAmount(rankEntry.getKey(), starCapacity);
                        } else {
                            float percentPurple = EpicGearStats.getStarPurpleMin(rankEntry.getKey());
                            epicGear.setAmount(rankEntry.getKey(), (int) (starCapacity * percentPurple) + 1);
                            epicGear.setCap(rankEntry.getKey(), starCapacity - ((int) (starCapacity * percentPurple) + 1));
                        }

                        epicGear.setGrade(rankEntry.getKey(), rankEntry.getValue());
                    }
                }
            }
        }
    }

    /**
     * LEGENDARY always counts as locked here, so the upgrade loops in this class never set it.
     * RARITY_GOLD unlocks only from RED_14 on and otherwise breaks to the final false. All other
     * types use the SkillStats rule.
     */
    private static boolean isSkillUnlocked(UnitType type, RarityTier rarity, ItemRarity skillType) {
        switch (skillType) {
            case LEGENDARY:
                return false;
            case LEGENDARY_GEAR:
                return !UnitStats.getPassiveSkills(type).isEmpty() && rarity.compareTo(RarityTier.ORANGE) >= 0;
            case RARITY_GOLD:
                if (rarity.compareTo(RarityTier.RED_14) >= 0) {
                    return true;
                }
                break;
            default:
                return SkillStats.isRarityUnlockedAtTier(type, rarity, skillType);
        }
        return false;
    }

    /**
     * Sets the level and clears experience without adjusting rarity, gear or upgrades.
     */
    public static void setHeroLevel(Hero hero, int levelSet) {
        hero.setLevel(levelSet);
        hero.setExperience(0);
    }

    /**
     * Despite the name, applyHeroSync calls this to lower a level. Rarity is capped first, because
     * upgradeHeroRarity re-equips gear for the new rarity; the slot loop then strips whatever the
     * scaled level no longer allows.
     */
    public static void levelUpHero(Player player, Hero hero, int newLevel) {
        hero.setLevel(newLevel);
        hero.setExperience(0);

        // lower the rarity if it is above what the new level allows
        RarityTier levelRarity = HeroProgression.getRarityForLevel(hero.getUnitType(), hero.getLevelScaled(true));
        if (hero.getRarity().ordinal() > levelRarity.ordinal()) {
            upgradeHeroRarity(hero, levelRarity);
        }

        // remove equipment they are no longer eligible for
        for (SlotNumber num : SlotNumber.cachedValues()) {
            EquipmentSlot slot = hero.findSkillSlot(num);
            if (slot == null) { continue; }
            if ((int) ItemStats.getStat(slot.getKind(), ItemStat.REQUIRED_LEVEL) > hero.getLevelScaled(true)) {
                hero.equipSkill(num, null);
            }
        }

        // Upgrades above the new level are clamped to it when it still reaches the type's rarity
        // cap, and set to 0 otherwise. Example: new level 30 gives 30 for a cap of 20 and 0 for a
        // cap of 40.
        for (ItemRarity type : ItemRarity.getValues()) {
            if (hero.getUpgradeLevel(type) > newLevel) {
                if (newLevel >= SkillStats.getRarityCap(type)) {
                    hero.setUpgradeLevel(type, newLevel);
                } else {
                    hero.setUpgradeLevel(type, 0);
                }
            }
        }
        
        // Heroes below level 20 are taken out of the EXPEDITION lineup.
        if (hero.getLevel() < 20) {
            FormationUtil.removeUnitFromLineup(player, hero.getUnitType(), LineupType.EXPEDITION);
        }
    }

    /**
     * Clears every gear slot. Upgrade types that are unlocked and still at 0 start at their rarity
     * cap, while nonzero levels are kept.
     */
    public static void resetHeroToRarity(Hero hero, RarityTier newRarity) {
        hero.setRarity(newRarity);
        for (SlotNumber num : SlotNumber.cachedValues()) {
            hero.equipSkill(num, null);
        }
        for (ItemRarity type : ItemRarity.getValues()) {
            if (SkillStats.isRarityUnlocked(hero, type) && hero.getUpgradeLevel(type) == 0) {
                hero.setUpgradeLevel(type, SkillStats.getRarityCap(type));
            }
        }
    }

    /**
     * Equips the new rarity's gear only in slots whose required level is met, leaving other slots
     * as they were, and zeroes upgrade types the rarity no longer unlocks.
     */
    public static void upgradeHeroRarity(Hero hero, RarityTier rarity) {
        hero.setRarity(rarity);
        for (SlotNumber num : SlotNumber.cachedValues()) {
            LootItemKind item = UnitStats.getGearStat(hero.getUnitType(), hero.getRarity(), num);
            if ((int) ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) <= hero.getLevelScaled(true)) {
                hero.equipSkill(num, item);
            }
        }
        for (ItemRarity type : ItemRarity.getValues()) {
            if (!SkillStats.isRarityUnlocked(hero, type)) {
                hero.setUpgradeLevel(type, 0);
            }
        }
    }

    public HeroRosterSync(com.helpshift.platform.KeyValueStore store) {
        storage = store;
    }

    @Override
    public ArrayList<com.helpshift.t.b.a_2> a() {
        Object trailObject = storage.getObject("key_bread_crumb_storage");
        if (trailObject != null) {
            return (ArrayList<com.helpshift.t.b.a_2>) trailObject;
        }
        return null;
    }

    @Override
    public void a(HashMap<String, Serializable> filedMetaData) {
        storage.putSerializable("key_custom_meta_storage", filedMetaData);
    }

    @Override
    public HashMap<String, Serializable> b() {
        Object metaDataObject = storage.getObject("key_custom_meta_storage");
        if (metaDataObject != null) {
            return (HashMap<String, Serializable>) metaDataObject;
        }
        return null;
    }

}
