/*
 * Static helpers for combat-side unit setup and lookups. buildDrops turns weighted drop choices
 * into a Formation: a choice may set the row layout or add one configured unit, and the result is
 * arranged by line at the end. The other methods read a single unit: where it is hit, whether it
 * has a basic ability, which of its skills is the auto attack, and whether its group matches a
 * power type.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.Collection;

import org.apache.commons.logging.Log;

public final class DropHelper {
    private static final Log log = Logs.forCaller();

    /**
     * A choice with weight zero or below produces neither a layout nor a unit. Such choices only
     * trigger the warning, as does a positive-weight choice that somehow leaves no unit.
     */
    public static Formation buildDrops(Collection<Choice> choices, int stageHeroLevel, RarityTier defaultRarity, int defaultStars) {
        Formation formation = new Formation();
        for (Choice choice : choices) {
            UnitData u = null;
            // The choice value is tried as a RowLayout first, and a match only replaces the
            // formation's layout. With several layout choices, the last one wins.
            RowLayout r = (choice.getWeight() <= 0f) ? null : AdNetwork.tryValueOf(RowLayout.class, choice.getValue(), null);
            if (r != null) {
                formation.layout = r;
                continue;
            }
            if (!(choice.getWeight() <= 0f)) {
                u = new UnitData();
                // A value that is neither a layout nor a known unit type still yields a unit of
                // UnitType.DEFAULT rather than being rejected.
                u.setUnitType(AdNetwork.tryValueOf(UnitType.class, choice.getValue(), UnitType.DEFAULT));
                u.setRarity(AdNetwork.tryValueOf(RarityTier.class, choice.getAttribute("Rarity"), defaultRarity));
                u.setStars(StringParser.parseIntOr(choice.getAttribute("Stars"), defaultStars));
                u.setBoosted(Boolean.parseBoolean(choice.getAttribute("Boss")));

                int level;
                String levelStr = choice.getAttribute("Level");
                // An explicit Level attribute takes precedence, falling back to 1 if it does not
                // parse. Without one, the level is relative to the stage, for example
                // stageHeroLevel 20 with RelativeLevel -2 gives 18, and a missing offset gives 20.
                if (levelStr == null) {
                    int relativeLevel = StringParser.parseIntOr(choice.getAttribute("RelativeLevel"), 0);
                    level = stageHeroLevel + relativeLevel;
                } else {
                    level = StringParser.parseIntOr(levelStr, 1);
                }

                u.setLevel(level);


                // Epic gear is considered only for units of orange rarity or higher, and only when
                // the EpicGear attribute parses as true.
                if (HeroProgression.isAtLeastRarity(u, RarityTier.ORANGE)) {
                    boolean hasEpicGear = Boolean.parseBoolean(choice.getAttribute("EpicGear"));
                    if (hasEpicGear) {
                        for (BaseIndex index : BaseIndex.getValues()) {
                            // The tier depends only on the unit type, so every BaseIndex slot
                            // receives the same tier at the unit's level. A type whose tier is
                            // DEFAULT gets no gear at all.
                            HeroType heroType = EpicGearStats.getSlotTier(u.getUnitType());
                            if (heroType != HeroType.DEFAULT) {
                                u.equipItem(index, heroType, level, 1);
                            }
                        }
                    }
                }

                HeroProgression.setLegendary(u, Boolean.parseBoolean(choice.getAttribute("Legendary")));
            }
            if (u != null) {
                // Units are keyed by the map's current size, so they receive consecutive indexes
                // 0, 1, 2 in choice order before arrangeByLine runs.
                formation.units.put(formation.units.size, u);
            } else {
                log.warn("DropItem does not describe a valid unit or formation type: " + choice);
            }
        }
        FormationUtil.arrangeByLine(formation);
        return formation;
    }

    /**
     * Writes into the caller's vector. With a model carrying a HitLocation node, the result is
     * that node's global translation added to the unit's position. Otherwise the result is the
     * unit's position itself.
     */
    public static void computeHitLocation(GameEntity unit, Vector3 out) {
        AnimationPlayer model = unit.getModel();
        if (model != null) {
            ModelInstance modelInstance = model.getModelInstance();
            if (modelInstance != null) {
                Node hitNode = modelInstance.getNode("HitLocation");
                if (hitNode != null) {
                    hitNode.globalTransform.getTranslation(out);
                    out.add(unit.getPosition());
                    return;
                }
            }
        }

        out.set(unit.getPosition());
    }

    /**
     * True only when the ability is one of the unit type's basic skills and the unit has a skill
     * level above zero in it. Learned levels for non-basic abilities are ignored.
     */
    public static boolean hasUnitStat(BattleUnit unit, AbilityType type) {
        Collection<AbilityType> unitAbilities = UnitStats.getBasicSkills(unit.getUnitInfo().getUnitType());
        for (AbilityType skill : unitAbilities) {
            if (skill == type && unit.getUnitInfo().getSkillLevel(type) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first skill whose category is AUTO_ATTACK, scanning in list order, or null if
     * the unit has none.
     */
    public static SkillInstance getAutoAttackSkill(BattleUnit unit) {
        Array skills = unit.getSkills();
        for (int i = 0; i < skills.size; i++) {
            SkillInstance skillInst = (SkillInstance) skills.get(i);

            if (SkillStats.getSkillType(skillInst.getSkill()) == SkillCategory.AUTO_ATTACK) {
                return skillInst;
            }
        }
        return null;
    }

    /**
     * Compares the unit type's group directly with the given power type.
     */
    public static boolean matchesUnitType(UnitType unitType, PowerType boosted) {
        return UnitStats.getUnitGroup(unitType) == boosted;
    }
}
