/*
 * Builds the localized-text handles for dungeon effects once, when the class is first initialized,
 * by constructing a LocalizedText for each key in the StringCategory.dungeoneffects category. The
 * static block runs its constructor calls in the order written and stores seven of the results in
 * public static fields that other code reads directly. Every other result is discarded as soon as
 * it is built, so whatever those calls contribute happens inside the LocalizedText constructor
 * itself. StringCategory is not imported, so it resolves from this package.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.i18n.LocalizedText;

/**
 * Holds no instance state and declares no methods, so all of its behavior is the static
 * initializer below. Java runs that initializer exactly once, on the first access to any of its
 * static fields, so a read of one of these fields from elsewhere already sees the assigned object,
 * except during a circular class initialization. If any constructor call in the block throws,
 * initialization fails with ExceptionInInitializerError, and each later use of the class gets
 * NoClassDefFoundError. One failing key therefore makes all seven fields unreachable.
 */
public final class DungeonEffectKeys {
    /**
     * Text handle for the key HL_TRAP_DISABLED_SKILL, and the field name matches the key string
     * exactly, as it does for all seven fields here. The field is not final, so it is null until
     * the static block assigns it. Any code with access can also replace it afterwards, and
     * readers get whatever object was stored last.
     */
    public static LocalizedText HL_TRAP_DISABLED_SKILL;
    /**
     * The _DESC sibling of HL_TRAP_DISABLED_SKILL. Each HL_ key in the block comes with a _DESC
     * and a _DURATION sibling, and this field and the next complete that trio for the trap
     * variant.
     */
    public static LocalizedText HL_TRAP_DISABLED_SKILL_DESC;
    /**
     * The _DURATION member of the trio. Only the uncolored disabled-skill keys get fields, while
     * the _BLUE, _GREEN, _PURPLE and _WHITE variants of the same trio are built in the block and
     * dropped.
     */
    public static LocalizedText HL_TRAP_DISABLED_SKILL_DURATION;
    /**
     * Same trio as the three trap fields above, but for HL_WELL_DISABLED_SKILL. It is assigned
     * later in the block because the HL_WELL_ keys sort after the HL_TRAP_ keys.
     */
    public static LocalizedText HL_WELL_DISABLED_SKILL;
    /**
     * The _DESC member of the well trio. Like its trap counterpart, it is assigned after the base
     * key with the three _BLUE constructions in between.
     */
    public static LocalizedText HL_WELL_DISABLED_SKILL_DESC;
    /**
     * The _DURATION member of the well trio, assigned right after the _DESC field. The whole
     * static block completes before normal class initialization lets other classes see any field,
     * so readers find all three set together.
     */
    public static LocalizedText HL_WELL_DISABLED_SKILL_DURATION;
    /**
     * The only field taken from the keys without the HL_ prefix. Those keys come in pairs of a
     * name and its _DESC, with no _DURATION key, and here only the name is kept.
     * SHRINE_REVIVE_DESC is built right after it and discarded, so code needing that description
     * has no field to read.
     */
    public static LocalizedText SHRINE_REVIVE;

    static {
        // Only a few keys are kept in fields; the rest are still constructed.
        new LocalizedText(StringCategory.dungeoneffects, "HL_BOOTS_OF_SPEED_ITEM");
        new LocalizedText(StringCategory.dungeoneffects, "HL_BOOTS_OF_SPEED_ITEM_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_BOOTS_OF_SPEED_ITEM_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_DOUBLE_GEAR_DROP_ITEM");
        new LocalizedText(StringCategory.dungeoneffects, "HL_DOUBLE_GEAR_DROP_ITEM_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_DOUBLE_GEAR_DROP_ITEM_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_ENCHANTED_TORCH_ITEM");
        new LocalizedText(StringCategory.dungeoneffects, "HL_ENCHANTED_TORCH_ITEM_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_ENCHANTED_TORCH_ITEM_DURATION");
        // The three aspect-boost trios differ only in the word before the suffix. FINESSE, FOCUS
        // and FURY land in that order because their second letters I, O and U sort that way.
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FINESSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FINESSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FINESSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FOCUS");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FOCUS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FOCUS_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FURY");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FURY_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ASPECT_BOOST_FURY_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BLESSING_OF_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BLESSING_OF_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BLESSING_OF_CURSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BURNING_AURA");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BURNING_AURA_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_BURNING_AURA_DURATION");
        // Trios like this one have a matching pair without the HL_ prefix further down, here
        // SHRINE_DAMAGE_UPGRADE and its _DESC. The block builds both sets independently, and
        // nothing in this class links one to the other.
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DAMAGE_UPGRADE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DAMAGE_UPGRADE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DAMAGE_UPGRADE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DIVINE_INSPIRATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DIVINE_INSPIRATION_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DIVINE_INSPIRATION_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DOT_PROTECTION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DOT_PROTECTION_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_DOT_PROTECTION_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENDURING_FLAME");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENDURING_FLAME_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENDURING_FLAME_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENERGY_GEN");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENERGY_GEN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_ENERGY_GEN_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_GHOST");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_GHOST_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_GHOST_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_HP_UPGRADE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_HP_UPGRADE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_HP_UPGRADE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_IDENTIFY_ELIXIR");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_IDENTIFY_ELIXIR_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_IDENTIFY_ELIXIR_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_INCREASE_SIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_INCREASE_SIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_INCREASE_SIGHT_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_LOCK_PICK_PROFICIENCY");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_LOCK_PICK_PROFICIENCY_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_LOCK_PICK_PROFICIENCY_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_MINION_MURDERER");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_MINION_MURDERER_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_MINION_MURDERER_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_POISON_TIPS");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_POISON_TIPS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_POISON_TIPS_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_RAT_TRAP");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_RAT_TRAP_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_RAT_TRAP_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_REVEAL_MAP");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_REVEAL_MAP_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_REVEAL_MAP_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TORCHLIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TORCHLIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TORCHLIGHT_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_IMMUNE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_IMMUNE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_IMMUNE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_SENSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_SENSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TRAP_SENSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TURN_UNDEAD");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TURN_UNDEAD_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_SHRINE_TURN_UNDEAD_DURATION");
        // The HL_TRAP_ keys start here, and their names do not all mirror the plain TRAP_ keys.
        // This trio uses BLINDED and later ones use SILENCED and STUNNED, while the plain keys
        // below are TRAP_BLIND, TRAP_SILENCE and TRAP_STUN. One key therefore cannot be derived
        // from the other by adding or removing the prefix.
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_BLINDED");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_BLINDED_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_BLINDED_DURATION");
        // The base key is followed at once by its _BLUE trio, because HL_TRAP_DISABLED_SKILL_BLUE
        // sorts before HL_TRAP_DISABLED_SKILL_DESC (B before D). As a result, the base name's own
        // _DESC and _DURATION appear three statements later rather than next to it.
        HL_TRAP_DISABLED_SKILL = new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL");
        // BLUE is the only color that sorts before the base _DESC. GREEN, PURPLE and WHITE follow
        // the base _DURATION, since G, P and W all sort after D.
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_BLUE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_BLUE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_BLUE_DURATION");
        // Assigned after the BLUE trio for the sort reason above. Together with the next
        // statement, it completes the base trio kept in fields.
        HL_TRAP_DISABLED_SKILL_DESC = new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_DESC");
        HL_TRAP_DISABLED_SKILL_DURATION = new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_GREEN");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_GREEN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_GREEN_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_PURPLE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_PURPLE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_PURPLE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_WHITE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_WHITE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_DISABLED_SKILL_WHITE_DURATION");
        // HL_TRAP_SILENCED and HL_TRAP_STUNNED close the HL_TRAP_ run, with silenced first because
        // SI sorts before ST.
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_SILENCED");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_SILENCED_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_SILENCED_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_STUNNED");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_STUNNED_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_TRAP_STUNNED_DURATION");
        // HL_WELL_ keys begin here and follow the same trio pattern. The disabled-skill group
        // below repeats the trap layout exactly: the base name, the _BLUE trio, the base _DESC and
        // _DURATION, then the GREEN, PURPLE and WHITE trios.
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_CRIPPLING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_CRIPPLING_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_CRIPPLING_CURSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DARKNESS");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DARKNESS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DARKNESS_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DEATH_SHIELD");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DEATH_SHIELD_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DEATH_SHIELD_DURATION");
        // Stored like the trap version. The three well fields are the only HL_WELL_ results kept,
        // and the color variants around them are discarded.
        HL_WELL_DISABLED_SKILL = new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_BLUE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_BLUE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_BLUE_DURATION");
        HL_WELL_DISABLED_SKILL_DESC = new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_DESC");
        HL_WELL_DISABLED_SKILL_DURATION = new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_GREEN");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_GREEN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_GREEN_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_PURPLE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_PURPLE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_PURPLE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_WHITE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_WHITE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DISABLED_SKILL_WHITE_DURATION");
        // HL_WELL_DOUBLE_DROPS has a plain pair below, WELL_DOUBLE_DROPS and its _DESC.
        // HL_BOOTS_OF_SPEED_ITEM, HL_DOUBLE_GEAR_DROP_ITEM and HL_ENCHANTED_TORCH_ITEM at the top
        // have no such pair.
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DOUBLE_DROPS");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DOUBLE_DROPS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_DOUBLE_DROPS_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_ENERGY_DRAIN");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_ENERGY_DRAIN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_ENERGY_DRAIN_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_FLOOR_IS_LAVA");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_FLOOR_IS_LAVA_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_FLOOR_IS_LAVA_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEALING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEALING_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEALING_CURSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEIGHTENED_TRAP_SENSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEIGHTENED_TRAP_SENSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_HEIGHTENED_TRAP_SENSE_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_LIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_LIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_LIGHT_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_POISONED_WATER");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_POISONED_WATER_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_POISONED_WATER_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_SCOUT");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_SCOUT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_SCOUT_DURATION");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_TRAP_DISARM");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_TRAP_DISARM_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_TRAP_DISARM_DURATION");
        // Last HL_ trio. A new HL_ key keeps the pattern here only if all three of its members are
        // added at their sorted positions.
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_WEAKENING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_WEAKENING_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "HL_WELL_WEAKENING_CURSE_DURATION");
        // Keys without the HL_ prefix start here: SHRINE_, then TRAP_, then WELL_. Each appears as
        // a pair of name and _DESC with no _DURATION sibling, again in sorted order, so the S keys
        // follow all HL_ keys because H sorts before S.
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FINESSE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FINESSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FOCUS");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FOCUS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FURY");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ASPECT_BOOST_FURY_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_BLESSING_OF_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_BLESSING_OF_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_BURNING_AURA");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_BURNING_AURA_DESC");
        // SHRINE_CLEANSE has no HL_SHRINE_CLEANSE trio above. The same is true of
        // SHRINE_ENERGY_FILL, SHRINE_EPIC_GEAR_SHARD_GAIN, SHRINE_GRAND_REVIVE, SHRINE_MAJOR_HEAL,
        // SHRINE_NONE, SHRINE_REVIVE and SHRINE_SHARD_GAIN, so the two sets of shrine keys are not
        // one-to-one.
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_CLEANSE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_CLEANSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DAMAGE_UPGRADE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DAMAGE_UPGRADE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DIVINE_INSPIRATION");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DIVINE_INSPIRATION_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DOT_PROTECTION");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_DOT_PROTECTION_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENDURING_FLAME");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENDURING_FLAME_DESC");
        // SHRINE_ENERGY_FILL sorts before SHRINE_ENERGY_GEN because F comes before G, so the two
        // ENERGY_ pairs sit side by side.
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENERGY_FILL");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENERGY_FILL_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENERGY_GEN");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_ENERGY_GEN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_EPIC_GEAR_SHARD_GAIN");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_EPIC_GEAR_SHARD_GAIN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_GHOST");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_GHOST_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_GRAND_REVIVE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_GRAND_REVIVE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_HP_UPGRADE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_HP_UPGRADE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_IDENTIFY_ELIXIR");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_IDENTIFY_ELIXIR_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_INCREASE_SIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_INCREASE_SIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_LOCK_PICK_PROFICIENCY");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_LOCK_PICK_PROFICIENCY_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_MAJOR_HEAL");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_MAJOR_HEAL_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_MINION_MURDERER");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_MINION_MURDERER_DESC");
        // SHRINE_NONE, TRAP_NONE and WELL_NONE are built like every other key, each with its own
        // _DESC. Each of the three plain groups therefore has text entries under that name too.
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_NONE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_NONE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_POISON_TIPS");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_POISON_TIPS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_RAT_TRAP");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_RAT_TRAP_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_REVEAL_MAP");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_REVEAL_MAP_DESC");
        // Last of the seven assignments, and the only one among the plain keys. Every field is set
        // after this line, but the remaining 75 statements still run inside the same initializer.
        // The class is therefore not usable if any of them throws, even though all fields were
        // already assigned.
        SHRINE_REVIVE = new LocalizedText(StringCategory.dungeoneffects, "SHRINE_REVIVE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_REVIVE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_SHARD_GAIN");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_SHARD_GAIN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TORCHLIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TORCHLIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TRAP_IMMUNE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TRAP_IMMUNE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TRAP_SENSE");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TRAP_SENSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TURN_UNDEAD");
        new LocalizedText(StringCategory.dungeoneffects, "SHRINE_TURN_UNDEAD_DESC");
        // The TRAP_ pairs start here. They include names with no HL_TRAP_ trio, such as
        // TRAP_DAMAGE, TRAP_ENERGY, TRAP_JACKPOT and TRAP_MEMORY_LEAK. HL_TRAP_DISABLED_SKILL has
        // no plain key of that name; the plain key here is TRAP_DISABLE.
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_BLIND");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_BLIND_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_DAMAGE");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_DAMAGE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_DISABLE");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_DISABLE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_ENERGY");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_ENERGY_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_JACKPOT");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_JACKPOT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_MEMORY_LEAK");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_MEMORY_LEAK_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_NONE");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_NONE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_SILENCE");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_SILENCE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_STUN");
        new LocalizedText(StringCategory.dungeoneffects, "TRAP_STUN_DESC");
        // The WELL_ pairs close the block. Several have no HL_WELL_ trio, for example WELL_BLESS,
        // WELL_CURSE, WELL_DEATH, WELL_EXPLOSION and WELL_REVIVE. There is no plain
        // WELL_DISABLED_SKILL pair, so the well fields above have no unprefixed counterpart.
        new LocalizedText(StringCategory.dungeoneffects, "WELL_BLESS");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_BLESS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_CRIPPLING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_CRIPPLING_CURSE_DESC");
        // WELL_CURSE sorts between WELL_CRIPPLING_CURSE and WELL_DARKNESS because R comes before U
        // in the second letter. WELL_DEATH precedes WELL_DEATH_SHIELD because a key sorts before
        // any longer key that starts with it.
        new LocalizedText(StringCategory.dungeoneffects, "WELL_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DARKNESS");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DARKNESS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DEATH");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DEATH_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DEATH_SHIELD");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DEATH_SHIELD_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DOUBLE_DROPS");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_DOUBLE_DROPS_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_DRAIN");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_DRAIN_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_SOURCE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_SOURCE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_WIPE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_ENERGY_WIPE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_EXPLOSION");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_EXPLOSION_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_FLOOR_IS_LAVA");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_FLOOR_IS_LAVA_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_HEALING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_HEALING_CURSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_HEIGHTENED_TRAP_SENSE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_HEIGHTENED_TRAP_SENSE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_LIGHT");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_LIGHT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_MAJOR_HEAL");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_MAJOR_HEAL_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_MEMORY_LEAK");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_MEMORY_LEAK_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_NONE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_NONE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_POISONED_WATER");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_POISONED_WATER_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_REVIVE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_REVIVE_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_SCOUT");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_SCOUT_DESC");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_TRAP_DISARM");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_TRAP_DISARM_DESC");
        // Last entry in the block. A key added after it keeps the sorted order only if it sorts
        // after WELL_WEAKENING_CURSE_DESC; otherwise it belongs at its sorted position earlier. A
        // new field needs both a declaration above and an assignment in this block, because the
        // fields have no initializer of their own.
        new LocalizedText(StringCategory.dungeoneffects, "WELL_WEAKENING_CURSE");
        new LocalizedText(StringCategory.dungeoneffects, "WELL_WEAKENING_CURSE_DESC");
    }
}
