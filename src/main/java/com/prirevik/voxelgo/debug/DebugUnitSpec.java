/*
 * Builds fully configured UnitData for debug use, and pairs a display label with a key. createUnit
 * is the short path: it forwards to createUnitWithOptions with every optional setting empty, then
 * flags the unit as boosted. createUnitWithOptions starts from CombatHelper.createUnit and adds
 * slot skills, then epic items with their grades, then a hero class with essence entries up to a
 * chosen tier. It finishes with HeroProgression.applyAllSkills, so derived values reflect every
 * change made before it.
 */
package com.prirevik.voxelgo.debug;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Map;

public class DebugUnitSpec {

    public final String label;
    public final String key;

    /**
     * The boosted flag is set after createUnitWithOptions has already run applyAllSkills, so that
     * pass never sees it.
     */
    public static UnitData createUnit(UnitType unitType, RarityTier rarityTier, int level, int stars, boolean promoted) {
        // Zero epics and ascension, plus null maps and a null class, skip every optional block
        // below.
        UnitData unit = createUnitWithOptions(
                unitType, rarityTier, level, stars,
                0, null,
                null, null,
                null, null, 0);
        if (promoted) {
            unit.setBoosted(true);
        }
        return unit;
    }

    /**
     * A null slots, gear, stats or skill skips its block. honor is read only when skill is a
     * non-DEFAULT class, and in that case it must be non-null because its ordinal is taken.
     */
    public static UnitData createUnitWithOptions(
            UnitType unitType, RarityTier rarityTier, int level, int stars,
            int epics,
            ObjectMap<String, Boolean> slots,
            Map<String, Integer> gear,
            Map<String, BonusType> stats,
            HeroClass skill, Tier honor, int ascension) {
        UnitData unit = CombatHelper.createUnit(unitType, rarityTier, level, stars, true);
        // epics is stored as the unit's tier and ascension as its bonus; the bonus is later copied
        // into every essence entry.
        unit.setTier(epics);
        unit.setBonus(ascension);
        if (slots != null) {
            // Every SlotNumber constant is visited, so slots must hold an entry for each
            // constant's name, because the Boolean lookup is unboxed.
            for (SlotNumber slotNumber : SlotNumber.values()) {
                if (slotNumber == null) {
                    continue;
                }
                if (slots.get(slotNumber.name())) {
                    unit.equipSkill(
                            slotNumber,
                            UnitStats.getGearStat(unitType, rarityTier, slotNumber));
                }
            }
        }
        if (gear != null) {
            for (Map.Entry<String, Integer> entry : gear.entrySet()) {
                // Keys are resolved through AdNetwork.tryValueOf with BaseIndex.ONE passed as the
                // fallback argument.
                BaseIndex curSkill = AdNetwork.tryValueOf(BaseIndex.class, entry.getKey(), BaseIndex.ONE);
                // The item kind depends only on unitType, so it is the same for every gear entry;
                // a DEFAULT result means no epic item is built for any key.
                HeroType heroType = EpicGearStats.getSlotTier(unitType);
                if (heroType != HeroType.DEFAULT) {
                    final ClientEpicItem epic = new ClientEpicItem();
                    epic.setKind(heroType);
                    // The map value becomes the item level, and xp is fixed at 1.
                    epic.setLevel(entry.getValue());
                    epic.setXp(1);
                    unit.setItem(curSkill, epic);
                    // Every stat grade is applied to each item built, so with two gear keys and
                    // three stats, both items get the same three grades.
                    if (stats != null) {
                        for (Map.Entry<String, BonusType> stat : stats.entrySet()) {
                            epic.setGrade(AdNetwork.tryValueOf(GearRank.class, stat.getKey(), GearRank.ONE),
                                    stat.getValue());
                        }
                    }
                }
            }
        }
        // The class is stored as the unit's faction before any essence requirement lookup, which
        // receives the unit itself.
        if (skill != null && skill != HeroClass.DEFAULT) {
            unit.setFaction(skill);
            for (Tier currentHonor : Tier.getValues()) {
                // Every tier whose ordinal is at most honor's is filled, with NONE excepted.
                if (currentHonor == Tier.NONE || currentHonor.ordinal() > honor.ordinal()) {
                    continue;
                }
                // Each filled tier gets one entry per EssenceTier constant, so the number written
                // is filled tiers times essence constants.
                for (EssenceTier slot : EssenceTier.getConstants()) {
                    Pair<PowerType, HeroRole> dataPair = HeroEssenceHelper.getEssenceSlotRequirements(unit, skill,
                            currentHonor, slot);
                    HeroEssenceData data = new HeroEssenceData();
                    data.aspect = dataPair.getFirst();
                    data.heroRole = dataPair.getSecond();
                    // Rarity is always the helper's maximum and ascension is the unit's bonus, so
                    // entries differ only by aspect and role.
                    data.rarity = HeroEssenceHelper.getMaxRarity();
                    data.ascensionLevel = unit.getBonus();
                    unit.setFactionEffect(skill, currentHonor, slot, new SlotEntryView(data));
                }
            }
        }
        // This runs last so that skill values are derived from all the slots, items and essences
        // set above.
        HeroProgression.applyAllSkills(unit);
        return unit;
    }

    public DebugUnitSpec(String label, String key) {
        this.label = label;
        this.key = key;
    }

}
