/*
 * Loads the skill sheet "skillstats.tab" once into a singleton and holds each ability's parsed
 * stats in per-column enum maps. The base VGOGeneralStats walks the sheet. Rows keyed by name
 * reach handleRow, which drops a fixed set of abilities before the base class continues. Each
 * remaining cell reaches applyValue, which converts the text into the typed map for that column.
 * Rows whose name starts with '#' are treated as comments and not reported as unknown. All maps
 * are filled during construction, so callers of getInstance only ever see a fully loaded table.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.TargetGroup;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

import java.util.EnumMap;
import java.util.EnumSet;

import org.apache.commons.logging.Log;

public class GeneralSkillStats extends VGOGeneralStats<AbilityType, SkillStat> {
        
    /**
     * Declared before INSTANCE on purpose: static fields initialize in textual order, and the
     * constructor's load can log invalid tags, which needs this logger already set.
     */
    private static final Log log = Logs.forCaller();
    
    /**
     * Eager singleton, so the sheet is parsed exactly once, when the class is first initialized.
     */
    private static final GeneralSkillStats INSTANCE = new GeneralSkillStats();

    /**
     * Per-ability values written only by applyValue; an ability has no entry if handleRow skipped
     * its row or, for the three range maps, its cell was empty.
     */
    protected final EnumMap<AbilityType, SkillCategory> categories = new EnumMap<>(AbilityType.class);
    /**
     * Millisecond values converted from seconds in the sheet, or -1 when the cell did not parse.
     */
    protected final EnumMap<AbilityType, Long> durations = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Long> visualDurations = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Long> cooldowns = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Long> initCooldowns = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Integer> priorities = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Float> triggerRanges = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Float> splashRanges = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Float> miscRanges = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, DamageType> damageTypes = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, AttackVariant> projectileTypes = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Float> energyGains = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, float[]> threatGains = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, TargetGroup[]> threatRecipients = new EnumMap<>(AbilityType.class);
    protected final EnumMap<AbilityType, Array<StatusEffectType>> tags = new EnumMap<>(AbilityType.class);
    /**
     * Abilities whose TAGS cell lists TEMP_DISABLED; each TAGS cell adds or removes its ability,
     * so the set tracks the latest value parsed.
     */
    protected final EnumSet<AbilityType> temporarilyDisabled = EnumSet.noneOf(AbilityType.class);

    @Override
    protected final void reportUnknownRow(String sheetName, String rowName) {
        // A '#' prefix marks a comment row in the sheet, so it is not reported as unknown.
        if (rowName.startsWith("#")) {
            // Ignore comments
            return;
        }
        super.reportUnknownRow(sheetName, rowName);
    }

    @Override
    protected final void applyValue(AbilityType rowObj, SkillStat colObj, String valueString) {
        final AbilityType rowEnum = (AbilityType)rowObj;
        final SkillStat colEnum = (SkillStat)colObj;
        // Each case stores one parsed cell, and bad text falls back to a default or sentinel
        // instead of throwing, so one malformed cell never aborts the load.
        switch (colEnum) {
            case CATEGORY:
                // An unrecognised category name is stored as OTHER.
                categories.put(rowEnum, AdNetwork.tryValueOf(SkillCategory.class, valueString, SkillCategory.OTHER));
                break;
            case DURATION:
                // Seconds become milliseconds, e.g. "1.5" gives 1500; a failed parse gives -1f,
                // which is kept as -1L rather than scaled to -1000.
                float duration = StringParser.parseFloatOr(valueString, -1f);
                durations.put(rowEnum, duration != -1f ? (long)(duration * 1000f) : -1L);
                return;
            case VISUAL_DURATION:
                float visualDuration = StringParser.parseFloatOr(valueString, -1f);
                visualDurations.put(rowEnum, visualDuration != -1f ? (long)(visualDuration * 1000f) : -1L);
                return;
            case COOLDOWN:
                float cooldown = StringParser.parseFloatOr(valueString, -1f);
                cooldowns.put(rowEnum, cooldown != -1f ? (long)(cooldown * 1000f) : -1L);
                return;
            case INIT_COOLDOWN:
                float init = StringParser.parseFloatOr(valueString, -1f);
                initCooldowns.put(rowEnum, init != -1f ? (long)(init * 1000f) : -1L);
                return;
            case PRIORITY:
                // A priority that fails to parse is stored as -1.
                priorities.put(rowEnum, StringParser.parseIntOr(valueString, -1));
                return;
            case MISC_RANGE:
                // An empty cell stores nothing; non-empty text that fails to parse becomes -1 and
                // then 9001, just like an explicit negative value.
                if (!valueString.isEmpty()) {
                    float value = StringParser.parseFloatOr(valueString, -1f);
                    // a negative range is stored as an effectively unlimited one
                    if (value < 0) {
                        value = 9001f;
                    }
                    miscRanges.put(rowEnum, value);
                    return;
                }
                break;
            case SPLASH_RANGE:
                if (!valueString.isEmpty()) {
                    float value = StringParser.parseFloatOr(valueString, -1f);
                    // a negative range is stored as an effectively unlimited one
                    if (value < 0) {
                        value = 9001f;
                    }
                    splashRanges.put(rowEnum, value);
                    return;
                }
                break;
            case TRIGGER_RANGE:
                if (!valueString.isEmpty()) {
                    float value = StringParser.parseFloatOr(valueString, -1f);
                    // a negative range is stored as an effectively unlimited one
                    if (value < 0) {
                        value = 9001f;
                    }
                    triggerRanges.put(rowEnum, value);
                    return;
                }
                break;
            case DAMAGE_TYPE:
                // An unknown damage type name is stored as null, not skipped.
                damageTypes.put(rowEnum, AdNetwork.tryValueOf(DamageType.class, valueString, (DamageType)null));
                return;
            case PROJECTILE_TYPE:
                // An unknown projectile name falls back to AttackVariant.NONE.
                projectileTypes.put(rowEnum, AdNetwork.tryValueOf(AttackVariant.class, valueString, AttackVariant.NONE));
                return;
            case ENERGY_GAIN:
                // Energy gain defaults to 0 when the text does not parse.
                energyGains.put(rowEnum, StringParser.parseFloatOr(valueString, 0f));
                return;
            case THREAT_GAIN: {
                // A comma list such as "2,0.5" becomes [2.0, 0.5], and bad entries become 0. An
                // empty cell still splits into one empty element, giving [0.0].
                final String[] threatGain = valueString.split(",");
                final float[] values = new float[threatGain.length];
                for (int i = 0; i < threatGain.length; i++) {
                    values[i] = StringParser.parseFloatOr(threatGain[i], 0f);
                }
                threatGains.put(rowEnum, values);
                return;
            }
            case THREAT_RECIPIENT: {
                // Parsed like THREAT_GAIN, with unknown group names stored as TargetGroup.NONE; an
                // empty cell gives [NONE].
                final String[] threatRecipient = valueString.split(",");
                final TargetGroup[] values = new TargetGroup[threatRecipient.length];
                for (int i = 0; i < threatRecipient.length; i++) {
                    values[i] = AdNetwork.tryValueOf(TargetGroup.class, threatRecipient[i], TargetGroup.NONE);
                }
                threatRecipients.put(rowEnum, values);
                return;
            }
            case TAGS: {
                // Known tags are collected in order. Unknown non-empty names are logged and
                // dropped, and empty pieces from an empty cell or ",," are skipped silently.
                final String[] tagStrings = valueString.split(",");
                final Array<StatusEffectType> tagList = new Array<>();
                boolean temporarilyDisable = false;
                for (String tag : tagStrings) {
                    StatusEffectType tagValue = AdNetwork.tryValueOf(StatusEffectType.class, tag, (StatusEffectType)null);
                    if (tagValue != null) {
                        tagList.add(tagValue);
                        if (tagValue == StatusEffectType.TEMP_DISABLED)
                            temporarilyDisable = true;
                    } else if (!tag.isEmpty()) {
                        log.warn("Invalid tag: '" + tag + "' for skill at row: " + rowEnum);
                    }
                }
                // Membership is both set and cleared here, so the set matches this cell's tags
                // rather than piling up across loads.
                if (temporarilyDisable) {
                    temporarilyDisabled.add(rowEnum);
                } else {
                    temporarilyDisabled.remove(rowEnum);
                }
                tags.put(rowEnum, tagList);
                break;
            }
            // Reached only for a SkillStat constant that has no case above; such a cell is
            // ignored.
            default:
                break;
        }
    }

    // Some abilities are skipped and never loaded from the sheet
    @Override
    protected final void handleRow(String rowName, AbilityType rowRecipient) {
        // Returning before super.handleRow means applyValue never runs for that row, so the
        // ability gets no map entries at all.
        AbilityType ability = (AbilityType)rowRecipient;

        // Name-pattern skips, e.g. any name ending "GEAR_1" or starting "NUMBER_".
        if (ability.name().endsWith("GEAR_1")) {
            return;
        }

        if (ability.name().startsWith("NUMBER_")) {
            return;
        }

        if (ability == AbilityType.TWIN_TRACKERS_0 || ability == AbilityType.TWIN_TRACKERS_1) {
            return;
        }

        if (ability == AbilityType.DEFAULT) {
            return;
        }

        // A name must both start with "BOSS" and end in "1": "BOSS_X_1" is skipped, while
        // "BOSS_X_2" is loaded.
        if (ability.name().startsWith("BOSS") && ability.name().endsWith("1")) {
            return;
        }

        if (ability == AbilityType.DEEPER_CUTS) {
            return;
        }

        if (ability == AbilityType.BASIC_ATTACK) {
            return;
        }

        // Only rows that pass every check above are parsed by the base class.
        super.handleRow(rowName, rowRecipient);
    }
    
    private GeneralSkillStats() {
        // Row and column keys are resolved by enum name. Instance fields are initialized before
        // this constructor body runs, so the maps exist when loading fills them.
        super(new EnumKeyMap<>(AbilityType.class), new EnumKeyMap<>(SkillStat.class));
        this.loadWithDefaultSource("skillstats.tab");
    }
    
    public static GeneralSkillStats getInstance() {
        return INSTANCE;
    }
}
