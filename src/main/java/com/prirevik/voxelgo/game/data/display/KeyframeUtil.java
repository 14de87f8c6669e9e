/*
 * Builds a table from unit type to an ordered list of animation keyframes once, and returns the
 * list for a battle unit. The static initializer fills MAP in source order. First, a run of
 * AddTriggerEffect calls each append one trigger_effect entry. Then one block per type fetches or
 * creates that type's list and appends vfx, face_animation, play_audio and trigger entries to it.
 * Because each block reuses an existing list, entries added earlier by AddTriggerEffect stay ahead
 * of a type's later entries. getKeyframeEvents passes a unit's type through
 * UnitAssetRegistry.getAssetType and returns the shared list stored under the result.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and declares no constructor, so Java supplies a public no-argument one
 * that sets up nothing. All data lives in MAP. The JVM fills it by running the static initializer
 * once, when the class is first initialized, for example on the first call to either static method
 * or the first outside read of MAP.
 */
public class KeyframeUtil {
    /**
     * Must stay above the static block. Java runs static field initializers and static blocks in
     * textual order, and the block and AddTriggerEffect read MAP while they run; below the block,
     * MAP would still be null inside AddTriggerEffect. The reference is final, but the map and
     * every list in it can be changed by any code, since the field is public. HashMap has no
     * internal locking, so changes made after class initialization while other threads read need
     * locking of their own.
     */
    public static final Map<UnitType, Array<Keyframe>> MAP = new HashMap<>();

    static {
        // The first call for a type finds no list, creates one and stores it. The ten calls for
        // this type therefore build its whole list: the type's block further down calls MAP.get,
        // gets this same list back, and appends nothing to it. The final list is these ten
        // trigger_effect entries in this order, one each for attack1 to attack5, three for skill1
        // and two for skill2.
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "attack1", 0.52);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "attack2", 0.67);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "attack3", 0.56);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "attack4", 0.69);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "attack5", 0.94);
        // Nothing merges entries that share a type and an animation. These three calls give skill1
        // three separate trigger_effect Keyframes at 0.49, 0.94 and 1.73, kept in call order. The
        // last value is above 1.0, so this table does not bound the time argument to the range 0
        // to 1.
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "skill1", 0.49);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "skill1", 0.94);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "skill1", 1.73);
        // Same pattern as skill1: two calls, two separate skill2 entries, at 0.43 and then 1.04.
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "skill2", 0.43);
        AddTriggerEffect(UnitType.MAGIC_KNIGHT, "skill2", 1.04);
        // These three triggers (attack 0.82, skill1 1.71, skill2 1.89) create this type's list
        // before its block further down runs. That block's MAP.get returns this list and appends
        // its 21 entries after them, giving 24 Keyframes with these three at the front. The block
        // has no trigger_effect line of its own, so these are the type's only triggers.
        AddTriggerEffect(UnitType.KATNISS, "attack", 0.82);
        AddTriggerEffect(UnitType.KATNISS, "skill1", 1.71);
        AddTriggerEffect(UnitType.KATNISS, "skill2", 1.89);
        // Creates this type's list with triggers for attack at 0.6, skill1_end at 0.25 and
        // skill2_start at 0.5. The block for this type near the end of the initializer appends 30
        // more entries and no trigger_effect, so the list ends with 33 entries and these three as
        // its only triggers. The animation names use underscores (skill1_end), and they must match
        // the names used later for this type character for character.
        AddTriggerEffect(UnitType.WANDERING_SWORD, "attack", 0.6);
        AddTriggerEffect(UnitType.WANDERING_SWORD, "skill1_end", 0.25);
        AddTriggerEffect(UnitType.WANDERING_SWORD, "skill2_start", 0.5);
        // Three triggers at 0.45, 0.53 and 0.3 start this type's list. Its block further down
        // appends 15 entries, none a trigger_effect, for 18 in total. Attack, skill1 and skill2
        // get their trigger times only from these calls.
        AddTriggerEffect(UnitType.SPARK_PHOENIX, "attack", 0.45);
        AddTriggerEffect(UnitType.SPARK_PHOENIX, "skill1", 0.53);
        AddTriggerEffect(UnitType.SPARK_PHOENIX, "skill2", 0.3);
        // Uses the same three times as the type just above, but builds a different list because
        // the key differs. Its later block adds 24 non-trigger entries, so the list holds 27
        // Keyframes, with these triggers first.
        AddTriggerEffect(UnitType.SIZZLE_PHOENIX, "attack", 0.45);
        AddTriggerEffect(UnitType.SIZZLE_PHOENIX, "skill1", 0.53);
        AddTriggerEffect(UnitType.SIZZLE_PHOENIX, "skill2", 0.3);
        // A single attack trigger at 0.5. The type's block further down adds nine entries after it
        // (entrance, attack vfx and audio, death and victory), giving ten in total.
        AddTriggerEffect(UnitType.NPC_TENTACLE_RANGED, "attack", 0.5);
        // One attack trigger at 0.5. The later block for this type adds eight entries and no
        // trigger, so attack's only trigger time is this one and its only other attack entry is an
        // audio cue.
        AddTriggerEffect(UnitType.NPC_TENTACLE_MELEE, "attack", 0.5);
        // Two triggers, both at 0.5, for attack and skill1. The block for this type further down
        // appends eleven entries with no trigger_effect among them, for thirteen in all.
        AddTriggerEffect(UnitType.SPECIAL_TENTACLE, "attack", 0.5);
        AddTriggerEffect(UnitType.SPECIAL_TENTACLE, "skill1", 0.5);
        // Triggers for attack at 0.5, skill1 at 1.0 and skill2 at 0.5. This type's later block
        // adds 17 entries and no trigger, giving a list of 20. That block files its death-like
        // entries under the name defeat, which none of these calls use.
        AddTriggerEffect(UnitType.ANCIENT_SIREN, "attack", 0.5);
        AddTriggerEffect(UnitType.ANCIENT_SIREN, "skill1", 1.0);
        AddTriggerEffect(UnitType.ANCIENT_SIREN, "skill2", 0.5);
        // Same three times as the two other types above that use 0.45, 0.53 and 0.3. The later
        // block for this type appends 16 non-trigger entries, so the list ends with 19 Keyframes.
        AddTriggerEffect(UnitType.SPLASH_PHOENIX, "attack", 0.45);
        AddTriggerEffect(UnitType.SPLASH_PHOENIX, "skill1", 0.53);
        AddTriggerEffect(UnitType.SPLASH_PHOENIX, "skill2", 0.3);
        // Triggers for attack at 0.7, skill1 at 1.3 and skill2 at 0.5. The block for this type
        // further down appends 31 entries and no trigger_effect, so the list has 34 entries with
        // these three at the front.
        AddTriggerEffect(UnitType.BRASS_MONK, "attack", 0.7);
        AddTriggerEffect(UnitType.BRASS_MONK, "skill1", 1.3);
        AddTriggerEffect(UnitType.BRASS_MONK, "skill2", 0.5);
        // Triggers for attack at 0.65, skill1 at 0.53 and skill2 at 0.64. The type's block near
        // the top of the per-type section adds 32 entries, for 35 in total. Several of that
        // block's vfx times equal these trigger times exactly.
        AddTriggerEffect(UnitType.FORGOTTEN_CHAMPION, "attack", 0.65);
        AddTriggerEffect(UnitType.FORGOTTEN_CHAMPION, "skill1", 0.53);
        AddTriggerEffect(UnitType.FORGOTTEN_CHAMPION, "skill2", 0.64);

        // A single local reused by every block below. Each block assigns it from MAP.get before
        // adding anything, so no block appends to the list of the type handled before it.
        Array<Keyframe> events;

        // Fetching before creating is what keeps entries already in MAP. For a type that
        // AddTriggerEffect touched above, MAP.get returns that list and the block appends to it.
        // Building a fresh Array instead would drop those triggers. No AddTriggerEffect call names
        // this type, so here MAP.get returns null and the list starts with the entries below.
        UnitType unitType = UnitType.TEMPEST;
        events = MAP.get(unitType);
        // A null result means no list exists yet for this key. HashMap.get gives null both for a
        // missing key and for a key stored with a null value, and no code in this class stores a
        // null value.
        if (events == null) {
            events = new Array<>();
            // The new list goes into the map before anything is added. The map already refers to
            // it while it fills, and the put at the end of the block stores that same reference
            // again.
            MAP.put(unitType, events);
        }
        // Each Keyframe takes four arguments in the order AddTriggerEffect uses: animation name,
        // event name, time, and a fourth string. In this class the fourth string is empty for vfx
        // and most trigger entries, names a face state for face_animation and names an audio cue
        // for play_audio. Idle gets two wisp vfx, at 0.02 and 1.0.
        events.add(new Keyframe("idle", "vfx_windwisp", 0.02, ""));
        events.add(new Keyframe("idle", "vfx_windwisp2", 1.0, ""));
        events.add(new Keyframe("attack", "vfx_airball_release", 0.55, ""));
        events.add(new Keyframe("death", "vfx_death_smoke", 0.49, ""));
        events.add(new Keyframe("skill1_loop", "vfx_skill1_windblast", 0.03, ""));
        // Stored exactly as written, with a capital S, while this block's other animation names
        // are lower case. Java string comparison is case-sensitive, so "Skill2" and "skill2" are
        // different values for any code that matches names with equals.
        events.add(new Keyframe("Skill2", "vfx_skill2_tornade", 0.04, ""));
        // Face entries in this block all use time 0.00 and name a face state in the fourth
        // argument. The states are attack for Skill2, the three skill1 parts and attack; default
        // for walk and idle; hurt for death and hit.
        events.add(new Keyframe("Skill2", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("skill1_start", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.00, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.00, "default"));
        events.add(new Keyframe("death", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.00, "attack"));
        // This vfx and the attack trigger_effect two lines below share the time 0.67. They remain
        // two Keyframes in list order, vfx first, and nothing merges entries with equal times.
        events.add(new Keyframe("attack", "vfx_attack_proj", 0.67, ""));
        // The three triggers for this type: Skill2 at 0.22, attack at 0.67 and skill1_loop at
        // 0.04. Skill2 carries the capital S here as well.
        events.add(new Keyframe("Skill2", "trigger_effect", 0.22, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.67, ""));
        events.add(new Keyframe("skill1_loop", "trigger_effect", 0.04, ""));
        // play_audio entries carry the cue name in the fourth argument. Their order is just the
        // order of these add calls: attack gets 0.020 then 0.570, and death gets 0.020 then 0.800,
        // both rising only because they were written that way.
        events.add(new Keyframe("attack", "play_audio", 0.020, "air_elemental_attack_wind"));
        events.add(new Keyframe("attack", "play_audio", 0.570, "air_elemental_attack_projectile"));
        events.add(new Keyframe("Skill2", "play_audio", 0.070, "air_elemental_skill2"));
        events.add(new Keyframe("death", "play_audio", 0.020, "air_elemental_death_spin"));
        events.add(new Keyframe("death", "play_audio", 0.800, "air_elemental_death_debris"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.250, "air_elemental_skill1_start"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.710, "air_elemental_skill1_nonloop"));
        events.add(new Keyframe("walk", "play_audio", 0.020, "air_elemental_walk_1"));
        // victory_start is its own animation name here. Nothing in this class relates it to a
        // victory animation, and this block has no entry under victory.
        events.add(new Keyframe("victory_start", "play_audio", 0.010, "air_elemental_victory"));
        // Stores the same list that was put under this key when it was created, so the map still
        // holds exactly one list per type.
        MAP.put(unitType, events);

        // No AddTriggerEffect call names this type, so MAP.get returns null and the list is
        // created here. Its 37 entries below are all of its content, including its triggers:
        // attack at 0.97, skill1 at 0.99 and skill2 at 2.34.
        unitType = UnitType.ANTIHERO;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_release", 0.93, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.97, ""));
        events.add(new Keyframe("skill1", "vfx_3release", 0.82, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.99, ""));
        // Audio for attack is not in time order: 0.300, then 0.940, then 0.800. Entries keep
        // insertion order, so code that needs them by time has to sort or scan the whole list.
        events.add(new Keyframe("attack", "play_audio", 0.300, "antihero_attack_foley"));
        events.add(new Keyframe("attack", "play_audio", 0.940, "antihero_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.800, "antihero_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.170, "antihero_hit"));
        events.add(new Keyframe("victory", "play_audio", 0.200, "antihero_victory_foley"));
        events.add(new Keyframe("victory", "play_audio", 0.050, "antihero_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.980, "antihero_victory_knuckles"));
        events.add(new Keyframe("death", "play_audio", 0.070, "antihero_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.700, "antihero_death_body"));
        events.add(new Keyframe("skill1", "play_audio", 0.250, "antihero_skill1_foley"));
        events.add(new Keyframe("skill1", "play_audio", 0.820, "antihero_skill1_fire"));
        events.add(new Keyframe("skill1", "play_audio", 0.790, "antihero_skill1_magic"));
        events.add(new Keyframe("skill1", "play_audio", 0.700, "antihero_skill1_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.070, "antihero_walk_1"));
        // The same cue name appears twice for walk, at 0.070 and 0.550. Each add makes its own
        // Keyframe, so the list holds two walk audio entries that differ only in time.
        events.add(new Keyframe("walk", "play_audio", 0.550, "antihero_walk_1"));
        // skill2's vfx times are written 2.15, 1.70, 2.32, so the list order is not time order.
        // All three, and the skill2 trigger at 2.34 further down, are above 1.0.
        events.add(new Keyframe("skill2", "vfx_skill2_ting", 2.15, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_charge", 1.70, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_release", 2.32, ""));
        // Most face entries here sit between 0.010 and 0.100. The victory entry below is set at
        // 0.310 instead of near the start, and it uses the cheer state.
        events.add(new Keyframe("attack", "face_animation", 0.030, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.100, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("run", "face_animation", 0.010, "default"));
        events.add(new Keyframe("skill1", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.310, "cheer"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // The only skill2 trigger for this type, at 2.34. It falls just after the skill2 release
        // vfx at 2.32 and after the skill2 fire audio at 2.220.
        events.add(new Keyframe("skill2", "trigger_effect", 2.34, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "antihero_skill2_unsheath"));
        events.add(new Keyframe("skill2", "play_audio", 1.050, "antihero_skill2_pull"));
        events.add(new Keyframe("skill2", "play_audio", 1.680, "antihero_skill2_magic"));
        events.add(new Keyframe("skill2", "play_audio", 2.220, "antihero_skill2_fire"));
        events.add(new Keyframe("skill2", "play_audio", 1.550, "antihero_skill2_vo"));
        MAP.put(unitType, events);

        // AddTriggerEffect already built this type's list with attack 0.65, skill1 0.53 and skill2
        // 0.64, so MAP.get returns it and the null branch is skipped. The 32 entries below land
        // after those three triggers, and the block adds no trigger_effect of its own.
        unitType = UnitType.FORGOTTEN_CHAMPION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("victory", "vfx_spark1", 0.71, ""));
        events.add(new Keyframe("victory", "vfx_spark2", 0.99, ""));
        // vfx_impact at 0.65 matches the attack trigger time set by AddTriggerEffect, and
        // vfx_impact_floor below matches skill1's 0.53. They are still separate entries, and the
        // triggers come earlier in the list.
        events.add(new Keyframe("attack", "vfx_impact", 0.65, ""));
        events.add(new Keyframe("skill1", "vfx_impact_floor", 0.53, ""));
        events.add(new Keyframe("idle", "vfx_skill1_dark_energy", 0.03, ""));
        events.add(new Keyframe("walk", "vfx_skill1_health_pulse", 0.03, ""));
        events.add(new Keyframe("victory", "face_animation", 0.00, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.00, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.00, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.00, "attack"));
        // The shield slam vfx at 0.64 equals skill2's trigger time from the top; the shockwave
        // follows at 0.66. Both come after the face entries in list order.
        events.add(new Keyframe("skill2", "vfx_shield_slam", 0.64, ""));
        events.add(new Keyframe("skill2", "vfx_shockwave", 0.66, ""));
        events.add(new Keyframe("victory", "vfx_skill2", 0.31, ""));
        events.add(new Keyframe("hit", "vfx_skill2_impact", 0.25, ""));
        // Audio entries in this block happen to be written in rising time order within each
        // animation, for example attack at 0.300 then 0.500. That is only how these calls are
        // ordered, not a property the code enforces.
        events.add(new Keyframe("attack", "play_audio", 0.300, "big_and_silent_attack_chain"));
        events.add(new Keyframe("attack", "play_audio", 0.500, "big_and_silent_attack_impact"));
        events.add(new Keyframe("death", "play_audio", 0.310, "big_and_silent_death_clatter"));
        events.add(new Keyframe("death", "play_audio", 0.460, "big_and_silent_death_body"));
        events.add(new Keyframe("hit", "play_audio", 0.240, "big_and_silent_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.390, "big_and_silent_skill1_chains"));
        events.add(new Keyframe("skill1", "play_audio", 0.580, "big_and_silent_skill1_clack"));
        events.add(new Keyframe("skill1", "play_audio", 0.600, "big_and_silent_skill1_buff"));
        events.add(new Keyframe("skill2", "play_audio", 0.080, "big_and_silent_skill2_shield"));
        events.add(new Keyframe("skill2", "play_audio", 0.670, "big_and_silent_skill2_magic"));
        events.add(new Keyframe("victory", "play_audio", 0.290, "big_and_silent_victory_swishes"));
        events.add(new Keyframe("victory", "play_audio", 0.430, "big_and_silent_victory_chains"));
        events.add(new Keyframe("walk", "play_audio", 0.100, "big_and_silent_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.650, "big_and_silent_walk_1"));
        MAP.put(unitType, events);

        // A new list. Its 26 entries include three triggers: skill1 at 0.480, attack at 1.490 and
        // a second attack trigger at 0.770 added last. In list order, attack's later time
        // therefore comes before its earlier one.
        unitType = UnitType.SPECIAL_TT_BLADE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("skill1", "trigger_effect", 0.480, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.490, ""));
        // Attack audio is written 0.430, 0.200, 1.000, 1.100, 1.050, so insertion order and time
        // order differ for this animation.
        events.add(new Keyframe("attack", "play_audio", 0.430, "blind_fighter_blade_attack_feetspin"));
        events.add(new Keyframe("attack", "play_audio", 0.200, "blind_fighter_blade_attack_spearspin"));
        events.add(new Keyframe("attack", "play_audio", 1.000, "blind_fighter_blade_attack_spearthrust"));
        events.add(new Keyframe("attack", "play_audio", 1.100, "blind_fighter_blade_attack_spearimpact"));
        events.add(new Keyframe("attack", "play_audio", 1.050, "blind_fighter_blade_attack_vo"));
        events.add(new Keyframe("death", "play_audio", 0.060, "blind_fighter_blade_death_footsteps"));
        events.add(new Keyframe("death", "play_audio", 0.750, "blind_fighter_blade_death_bodyhitsground"));
        events.add(new Keyframe("death", "play_audio", 1.180, "blind_fighter_blade_death_spearhitsground"));
        events.add(new Keyframe("death", "play_audio", 0.220, "blind_fighter_blade_death_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "blind_fighter_blade_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.500, "blind_fighter_blade_skill1_feetspin"));
        events.add(new Keyframe("skill1", "play_audio", 0.390, "blind_fighter_blade_skill1_spearspin"));
        events.add(new Keyframe("skill1", "play_audio", 1.020, "blind_fighter_blade_skill1_spearthrust"));
        events.add(new Keyframe("skill1", "play_audio", 1.100, "blind_fighter_blade_skill1_spearimpact"));
        events.add(new Keyframe("skill1", "play_audio", 1.140, "blind_fighter_blade_skill1_vo"));
        // Victory audio runs up to 2.660, the latest time in this block. Times in this table are
        // not limited to 1.0.
        events.add(new Keyframe("victory", "play_audio", 0.210, "blind_fighter_blade_victorystart_footslide"));
        events.add(new Keyframe("victory", "play_audio", 0.380, "blind_fighter_blade_victorystart_speargrab"));
        events.add(new Keyframe("victory", "play_audio", 0.770, "blind_fighter_blade_victoryloop_spearflip"));
        events.add(new Keyframe("victory", "play_audio", 1.800, "blind_fighter_blade_victoryloop_speargrab"));
        events.add(new Keyframe("victory", "play_audio", 2.130, "blind_fighter_blade_victoryloop_footslide"));
        events.add(new Keyframe("victory", "play_audio", 2.660, "blind_fighter_blade_victoryend_stomp"));
        events.add(new Keyframe("walk", "play_audio", 0.050, "blind_fighter_blade_walk_footsteps_1"));
        events.add(new Keyframe("walk", "play_audio", 0.470, "blind_fighter_blade_walk_footsteps_1"));
        // Appended after all the audio, so it sits at the end of the list even though 0.770 comes
        // before the attack trigger at 1.490 added near the top.
        events.add(new Keyframe("attack", "trigger_effect", 0.770, ""));
        MAP.put(unitType, events);

        // A new list of 28 entries. Triggers are attack at 1.08 and skill1 at 1.36. skill1's
        // charge vfx at 0.94 is the last add, after all the audio lines.
        unitType = UnitType.TWIN_TRACKERS;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("victory", "vfx_victory_init", 0.40, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_bowTwirl", 0.14, ""));
        // The skill1 release vfx at 1.46 lands after the skill1 trigger at 1.36 and just after the
        // launch audio at 1.450.
        events.add(new Keyframe("skill1", "vfx_skill1_release", 1.46, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.08, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.36, ""));
        events.add(new Keyframe("attack", "play_audio", 0.380, "blind_fighter_bow_attack_arrowgrab"));
        events.add(new Keyframe("attack", "play_audio", 0.710, "blind_fighter_bow_attack_drawstring"));
        events.add(new Keyframe("attack", "play_audio", 1.120, "blind_fighter_bow_attack_arrowlaunch"));
        events.add(new Keyframe("attack", "play_audio", 1.150, "blind_fighter_bow_attack_arrowwhistle"));
        events.add(new Keyframe("attack", "play_audio", 1.220, "blind_fighter_bow_attack_vo"));
        // hit uses the same cue name as attack's voice line. Nothing here prevents one cue serving
        // two animations; the hit entry and the attack entry are separate Keyframes.
        events.add(new Keyframe("hit", "play_audio", 0.180, "blind_fighter_bow_attack_vo"));
        events.add(new Keyframe("death", "play_audio", 0.060, "blind_fighter_bow_death_footsteps"));
        events.add(new Keyframe("death", "play_audio", 0.770, "blind_fighter_bow_death_bodyhitsground"));
        events.add(new Keyframe("death", "play_audio", 1.180, "blind_fighter_bow_death_bowdrop"));
        events.add(new Keyframe("death", "play_audio", 0.250, "blind_fighter_bow_death_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.180, "blind_fighter_bow_skill1_bowspin"));
        events.add(new Keyframe("skill1", "play_audio", 0.630, "blind_fighter_bow_skill1_arrowgrab"));
        events.add(new Keyframe("skill1", "play_audio", 0.920, "blind_fighter_bow_skill1_drawstring"));
        events.add(new Keyframe("skill1", "play_audio", 1.450, "blind_fighter_bow_skill1_arrowlaunch"));
        events.add(new Keyframe("skill1", "play_audio", 0.890, "blind_fighter_bow_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 1.520, "blind_fighter_bow_skill1_arrowwhistle"));
        events.add(new Keyframe("victory", "play_audio", 0.440, "blind_fighter_bow_victory_bowhandle"));
        events.add(new Keyframe("victory", "play_audio", 0.180, "blind_fighter_bow_victory_bowspin"));
        events.add(new Keyframe("victory", "play_audio", 1.000, "blind_fighter_bow_victory_bowholster"));
        events.add(new Keyframe("victory", "play_audio", 1.420, "blind_fighter_bow_victory_footslide"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "blind_fighter_bow_walk_footsteps_1"));
        events.add(new Keyframe("walk", "play_audio", 0.470, "blind_fighter_bow_walk_footsteps_1"));
        events.add(new Keyframe("skill1", "vfx_skill1_charge", 0.94, ""));
        MAP.put(unitType, events);


        // A new list of 34 entries. Triggers are skill1 at 0.42, skill2 at 1.74 and attack at
        // 0.66, each added well after that animation's vfx.
        unitType = UnitType.BLUE_MAGE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_attack_init", 0.03, ""));
        events.add(new Keyframe("attack", "vfx_attack_push", 0.42, ""));
        events.add(new Keyframe("attack", "vfx_attack_launch", 0.57, ""));
        events.add(new Keyframe("skill2", "vfx_drawArc", 0.60, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_loadCircle", 0.65, ""));
        // These two skill1 entries use event names without the vfx_ prefix, skill1_key1 and
        // skill1_key2. The names are stored as given and compared, if at all, by code elsewhere.
        events.add(new Keyframe("skill1", "skill1_key1", 0.12, ""));
        events.add(new Keyframe("skill1", "skill1_key2", 0.42, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_hideTrail", 2.30, ""));
        events.add(new Keyframe("skill2", "vfx_draw_glyph", 0.90, ""));
        events.add(new Keyframe("skill2", "vfx_blow_glyph", 1.75, ""));
        // skill1's trigger is at 0.42, the same time as skill1_key2 above. The next line's event
        // name is vfx_trigger_effect, a different string from trigger_effect, so it is not a
        // second trigger entry by name.
        events.add(new Keyframe("skill1", "trigger_effect", 0.42, ""));
        events.add(new Keyframe("skill1", "vfx_trigger_effect", 2.28, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.74, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.66, ""));
        events.add(new Keyframe("attack", "play_audio", 0.360, "blue_mage_attack_cast"));
        // hit has four audio steps, at 0.090, 0.150, 0.780 and 1.080, the most audio entries of
        // any animation in this block.
        events.add(new Keyframe("hit", "play_audio", 0.090, "blue_mage_hit_step1"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "blue_mage_hit_step2"));
        events.add(new Keyframe("hit", "play_audio", 0.780, "blue_mage_hit_step3"));
        events.add(new Keyframe("hit", "play_audio", 1.080, "blue_mage_hit_step4"));
        events.add(new Keyframe("skill1", "play_audio", 0.330, "blue_mage_skill1"));
        events.add(new Keyframe("skill2", "play_audio", 0.570, "blue_mage_skill2_magic"));
        events.add(new Keyframe("skill2", "play_audio", 1.650, "blue_mage_skill2_particles"));
        events.add(new Keyframe("death", "play_audio", 0.180, "blue_mage_death"));
        events.add(new Keyframe("victory", "play_audio", 0.180, "blue_mage_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "blue_mage_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.630, "blue_mage_walk_1"));
        events.add(new Keyframe("victory", "vfx_circle", 0.20, ""));
        // Face entries cover hit, attack, death, idle, skill2, victory and walk. skill1 has no
        // face_animation entry in this list.
        events.add(new Keyframe("hit", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.00, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.00, "default"));
        events.add(new Keyframe("skill2", "face_animation", 0.00, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.00, "cheer"));
        events.add(new Keyframe("walk", "face_animation", 0.00, "default"));
        MAP.put(unitType, events);


        // A new list of 28 entries. Triggers are attack at 0.867, skill1 at 0.75 and skill2 at
        // 1.03. Face entries use small non-zero times between 0.01 and 0.20 rather than 0.00.
        unitType = UnitType.CHOSEN_ONE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.867, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.75, ""));
        events.add(new Keyframe("idle", "face_animation", 0.01, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.06, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.05, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.20, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.01, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.01, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.01, "default"));
        events.add(new Keyframe("hit", "vfx_hit", 0.02, ""));
        events.add(new Keyframe("victory", "vfx_victory_lightning", 0.69, ""));
        events.add(new Keyframe("victory", "vfx_victory_hand", 0.55, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh", 0.63, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_engulfdown", 1.20, ""));
        events.add(new Keyframe("attack", "play_audio", 0.350, "chosen_one_attack_swish"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "chosen_one_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.250, "chosen_one_skill1_swish"));
        events.add(new Keyframe("walk", "play_audio", 0.110, "chosen_one_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.560, "chosen_one_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.260, "chosen_one_death"));
        events.add(new Keyframe("victory", "play_audio", 0.340, "chosen_one_victory"));
        events.add(new Keyframe("skill2", "vfx_skill2_goldenshield", 0.96, ""));
        // Event names may contain spaces and capitals. This one is filed under idle and stored as
        // the literal string given.
        events.add(new Keyframe("idle", "Skill2_PREVIEW ONLY", 0.04, ""));
        events.add(new Keyframe("skill2", "face_animation", 0.01, "attack"));
        events.add(new Keyframe("skill2", "trigger_effect", 1.03, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.900, "chosen_one_skill2_sword"));
        events.add(new Keyframe("skill2", "play_audio", 1.020, "chosen_one_skill2_magic"));
        // Added last, after the skill2 entries. In the list it follows the attack trigger at 0.867
        // even though its own time, 0.65, is earlier.
        events.add(new Keyframe("attack", "vfx_swordInit", 0.65, ""));
        MAP.put(unitType, events);

        // A new list of 25 entries. Triggers are attack at 0.850 and skill1 at 0.83. The block has
        // entries under victory_start but none under victory, and it has no face_animation
        // entries.
        unitType = UnitType.LION_KNIGHT;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        // The vfx-like event names here have no vfx_ prefix (attack_swoosh, skill1_buff,
        // skill1_hit). hit uses the event named skill1_hit at 0.02.
        events.add(new Keyframe("attack", "attack_swoosh", 0.76, ""));
        events.add(new Keyframe("skill1", "skill1_buff", 0.76, ""));
        events.add(new Keyframe("hit", "skill1_hit", 0.02, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.850, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.83, ""));
        events.add(new Keyframe("attack", "play_audio", 0.810, "chosen_one_armor_attack_swing"));
        events.add(new Keyframe("attack", "play_audio", 0.870, "chosen_one_armor_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 0.700, "chosen_one_armor_attack_vo"));
        events.add(new Keyframe("death", "play_audio", 0.230, "chosen_one_armor_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.270, "chosen_one_armor_death_weaponsfall"));
        events.add(new Keyframe("death", "play_audio", 0.400, "chosen_one_armor_death_bodyfall"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "chosen_one_armor_hit_vo"));
        // skill1 audio is written 0.130, 0.420, 0.790, 1.350, 1.550 and then 0.300 for the voice
        // line, so the last entry in list order is the earliest but one in time.
        events.add(new Keyframe("skill1", "play_audio", 0.130, "chosen_one_armor_skill1_swing_a"));
        events.add(new Keyframe("skill1", "play_audio", 0.420, "chosen_one_armor_skill1_swing_b"));
        events.add(new Keyframe("skill1", "play_audio", 0.790, "chosen_one_armor_skill1_groundstab"));
        events.add(new Keyframe("skill1", "play_audio", 1.350, "chosen_one_armor_skill1_swordpull"));
        events.add(new Keyframe("skill1", "play_audio", 1.550, "chosen_one_armor_skill1_swing_c"));
        events.add(new Keyframe("skill1", "play_audio", 0.300, "chosen_one_armor_skill1_vo"));
        events.add(new Keyframe("victory_start", "play_audio", 0.140, "chosen_one_armor_victory_start_swing_a"));
        events.add(new Keyframe("victory_start", "play_audio", 0.330, "chosen_one_armor_victory_start_swing_b"));
        events.add(new Keyframe("victory_start", "play_audio", 0.970, "chosen_one_armor_victory_start_swing_c"));
        events.add(new Keyframe("victory_start", "play_audio", 1.190, "chosen_one_armor_victory_start_swordsheath"));
        events.add(new Keyframe("victory_start", "play_audio", 1.080, "chosen_one_armor_victory_start_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "chosen_one_armor_walk_footstep_1"));
        events.add(new Keyframe("walk", "play_audio", 0.490, "chosen_one_armor_walk_footstep_1"));
        MAP.put(unitType, events);

        // A new list of eleven entries. The six blocks starting here share one layout: trail vfx
        // at 0.35, vfx_preload at 0.45, attack trigger at 0.5, six face entries, and two attack
        // audio cues. They differ only in names and in the fire cue's time. Here that time is
        // 0.330.
        unitType = UnitType.NPC_BLUE_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_blue_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        // victory's face entry is set at 0.750, much later than the 0.010 to 0.060 used by the
        // others. The same value appears in all six blocks of this group.
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.330, "cult_acolyte_blue_attack_fire"));
        // The voice cue at 0.030 is added after the fire cue at 0.330, so within attack the list
        // order runs opposite to time order for these two.
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_blue_attack_vo"));
        MAP.put(unitType, events);

        // Same eleven-entry layout as the block above, with a differently named trail vfx. The
        // fire cue here is at 0.450, the latest of the six blocks in this group and the same as
        // vfx_preload's time.
        unitType = UnitType.NPC_DRED_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_dirtyRed_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.450, "cult_acolyte_dirty_red_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_dirty_red_attack_vo"));
        MAP.put(unitType, events);

        // Same layout again. The fire cue is at 0.390, between the preload at 0.45 and the trail
        // at 0.35 only in list position, not in time.
        unitType = UnitType.NPC_GREEN_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_green_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.390, "cult_acolyte_green_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_green_attack_vo"));
        MAP.put(unitType, events);

        // Same layout, with the fire cue also at 0.390. The list order and times match the block
        // just above entry for entry, except for the trail and cue names.
        unitType = UnitType.NPC_PURPLE_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_purple_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.390, "cult_acolyte_purple_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_purple_attack_vo"));
        MAP.put(unitType, events);

        // Same layout, with the fire cue at 0.360, after the trail at 0.35 and before vfx_preload
        // at 0.45.
        unitType = UnitType.NPC_RED_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_red_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.360, "cult_acolyte_red_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_red_attack_vo"));
        MAP.put(unitType, events);

        // The last of the six matching blocks, with the fire cue at 0.360 as in the block above.
        // Like each of the six, it gets no skill entries.
        unitType = UnitType.NPC_YELLOW_ACOLYTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_acolyte_yellow_attack_trail", 0.35, ""));
        events.add(new Keyframe("attack", "vfx_preload", 0.45, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.5, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.750, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.360, "cult_acolyte_yellow_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.030, "cult_acolyte_yellow_attack_vo"));
        MAP.put(unitType, events);


        // A new list of 36 entries. Triggers are attack at 0.60, skill1 at 0.81 and skill2 at
        // 2.25. skill2's entries are added at the end, after the walk audio and the hit and idle
        // vfx.
        unitType = UnitType.DARK_MAGICAL_GIRL;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.60, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.81, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.15, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "vfx_attack_launch", 0.550, ""));
        // attack's thrust vfx at 0.45 is added after the launch vfx at 0.550, so these two are in
        // reverse time order in the list.
        events.add(new Keyframe("attack", "vfx_attack_thrust", 0.45, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_charge", 0.65, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_impact", 0.70, ""));
        events.add(new Keyframe("attack", "play_audio", 0.030, "dark_magical_girl_attack_swishes"));
        events.add(new Keyframe("attack", "play_audio", 0.450, "dark_magical_girl_attack_launch_1"));
        events.add(new Keyframe("hit", "play_audio", 0.060, "dark_magical_girl_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.090, "dark_magical_girl_skill1_swishes"));
        events.add(new Keyframe("skill1", "play_audio", 0.630, "dark_magical_girl_skill1_launch"));
        events.add(new Keyframe("skill1", "play_audio", 0.600, "dark_magical_girl_skill1_vo"));
        // Filed under skill1 although its cue name mentions victory. The first argument, not the
        // cue name, is the animation this entry sits under.
        events.add(new Keyframe("skill1", "play_audio", 0.660, "dark_magical_girl_victory_foot"));
        events.add(new Keyframe("victory", "play_audio", 0.400, "dark_magical_girl_victory_swishes"));
        events.add(new Keyframe("victory", "play_audio", 0.210, "dark_magical_girl_victory_vo"));
        // death audio reaches 2.550, the latest time in this block after skill2's trigger at 2.25
        // and cast cue at 2.190.
        events.add(new Keyframe("death", "play_audio", 0.450, "dark_magical_girl_death_swishes"));
        events.add(new Keyframe("death", "play_audio", 1.250, "dark_magical_girl_death_staff"));
        events.add(new Keyframe("death", "play_audio", 1.300, "dark_magical_girl_death_vo"));
        events.add(new Keyframe("death", "play_audio", 2.550, "dark_magical_girl_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.120, "dark_magical_girl_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.630, "dark_magical_girl_walk_1"));
        events.add(new Keyframe("hit", "vfx_hit", 0.03, ""));
        events.add(new Keyframe("idle", "vfx_skill2_hit", 0.03, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_skullball", 0.54, ""));
        events.add(new Keyframe("victory", "vfx_skill2_hit", 0.080, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 2.25, ""));
        // The skill2 projectile vfx at 2.35 comes after skill2's trigger at 2.25, while its magic
        // cue at 0.630 is much earlier; the times span most of the animation.
        events.add(new Keyframe("skill2", "vfx_skill2shoot_proj", 2.35, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.630, "dark_magical_girl_skill2_magic"));
        events.add(new Keyframe("skill2", "play_audio", 2.190, "dark_magical_girl_skill2_cast"));
        MAP.put(unitType, events);

        // A new list of 36 entries. Skill parts are named skill1start, skill1loop and skill1end,
        // without underscores, so they match only names written the same way. Triggers are attack
        // at 0.480 and skill2 at 0.600; skill1 parts get none.
        unitType = UnitType.DRAGON_LADY;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_attack_swoosh", 0.40, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.100, ""));
        events.add(new Keyframe("skill1loop", "vfx_skill1_lightning", 0.01, ""));
        events.add(new Keyframe("skill2", "vxf_skill2_start", 0.480, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_drawStart", 0.80, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_drawEnd", 1.71, ""));
        events.add(new Keyframe("attack", "play_audio", 0.270, "dragon_lady_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.390, "dragon_lady_attack_whoosh"));
        events.add(new Keyframe("hit", "play_audio", 0.180, "dragon_lady_hit_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.390, "dragon_lady_skill1_start_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.570, "dragon_lady_skill1_start_magic"));
        // skill1loop's only audio cue is at 0.030, and its only vfx is at 0.01 a few lines up;
        // both sit at the very start of that animation.
        events.add(new Keyframe("skill1loop", "play_audio", 0.030, "dragon_lady_skill1_loop_magic_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.010, "dragon_lady_skill1_end_magic"));
        events.add(new Keyframe("skill2", "play_audio", 0.210, "dragon_lady_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "dragon_lady_skill2_magic"));
        events.add(new Keyframe("victory", "play_audio", 0.360, "dragon_lady_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.230, "dragon_lady_victory_foley"));
        events.add(new Keyframe("victory", "play_audio", 1.450, "dragon_lady_victory_lean"));
        // death audio is written 0.300, 1.500, 3.120, 2.500. 3.120 is the largest time in this
        // block and comes before 2.500 in the list.
        events.add(new Keyframe("death", "play_audio", 0.300, "dragon_lady_death_drag"));
        events.add(new Keyframe("death", "play_audio", 1.500, "dragon_lady_death_vo"));
        events.add(new Keyframe("death", "play_audio", 3.120, "dragon_lady_death_body"));
        events.add(new Keyframe("death", "play_audio", 2.500, "dragon_lady_death_drop"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "dragon_lady_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.690, "dragon_lady_walk_1"));
        events.add(new Keyframe("attack", "trigger_effect", 0.480, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.600, ""));
        // Face entries here all use 0.000. skill1start, skill1loop and skill1end each get their
        // own attack face entry because they are separate names.
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        MAP.put(unitType, events);

        // A new list of 48 entries. Attacks are split into ranged_attack and melee_attack, and
        // there is no plain attack name. Triggers are skill1 at 1.890 and both ranged_attack and
        // melee_attack at 0.600.
        unitType = UnitType.DRAGON_HEIR;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("idle", "vfx_breath", 0.020, ""));
        // The same vfx event name is filed under ranged_attack at 0.6 and under skill1 at 1.89 on
        // the next line. Each is its own Keyframe tied to its animation.
        events.add(new Keyframe("ranged_attack", "vfx_fireball_mouth", 0.6, ""));
        events.add(new Keyframe("skill1", "vfx_fireball_mouth", 1.89, ""));
        // skill1's launch vfx at 1.830 is added after the fireball vfx at 1.89, and the burning
        // patch vfx at 0.470 comes later still in the list.
        events.add(new Keyframe("skill1", "vfx_fire_launch", 1.830, ""));
        events.add(new Keyframe("melee_attack", "vfx_trail_axe", 0.200, ""));
        events.add(new Keyframe("melee_attack", "vfx_axe_ignite", 0.490, ""));
        events.add(new Keyframe("victory", "vfx_mouth_fire", 0.450, ""));
        events.add(new Keyframe("victory", "vfx_mouth_fire1", 0.430, ""));
        events.add(new Keyframe("victory", "vfx_skill2_axe_ignite", 0.600, ""));
        events.add(new Keyframe("death", "vfx_death_mouth", 0.310, ""));
        events.add(new Keyframe("death", "vfx_puff_mouth", 1.260, ""));
        events.add(new Keyframe("death", "vfx_death_fire_mouth", 0.850, ""));
        events.add(new Keyframe("skill1", "vfx_burning_patch", 0.470, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.890, ""));
        events.add(new Keyframe("ranged_attack", "trigger_effect", 0.600, ""));
        events.add(new Keyframe("melee_attack", "trigger_effect", 0.600, ""));
        events.add(new Keyframe("death", "play_audio", 0.250, "dragonkin_death_stomp_and_fall"));
        events.add(new Keyframe("death", "play_audio", 0.490, "dragonkin_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.970, "dragonkin_death_firebreath"));
        events.add(new Keyframe("death", "play_audio", 1.490, "dragonkin_death_axedrop"));
        events.add(new Keyframe("hit", "play_audio", 0.070, "dragonkin_hit_vo"));
        events.add(new Keyframe("melee_attack", "play_audio", 0.100, "dragonkin_melee_attack_swing"));
        events.add(new Keyframe("melee_attack", "play_audio", 0.210, "dragonkin_melee_attack_vo"));
        events.add(new Keyframe("melee_attack", "play_audio", 0.590, "dragonkin_melee_attack_impact"));
        events.add(new Keyframe("ranged_attack", "play_audio", 0.640, "dragonkin_ranged_attack_shoot"));
        events.add(new Keyframe("ranged_attack", "play_audio", 0.170, "dragonkin_ranged_attack_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.240, "dragonkin_skill1_flight"));
        // skill1's land cue at 2.750 is the latest skill1 time in the block. The same cue name and
        // time appear again under fly further down, as separate entries.
        events.add(new Keyframe("skill1", "play_audio", 2.750, "dragonkin_skill1_land"));
        events.add(new Keyframe("skill1", "play_audio", 0.610, "dragonkin_skill1_portal"));
        events.add(new Keyframe("skill1", "play_audio", 1.890, "dragonkin_skill1_shoot"));
        events.add(new Keyframe("skill1", "play_audio", 0.110, "dragonkin_skill1_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.520, "dragonkin_victory_firebreath"));
        events.add(new Keyframe("victory", "play_audio", 0.060, "dragonkin_victory_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.060, "dragonkin_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.600, "dragonkin_walk_1"));
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("melee_attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("ranged_attack", "face_animation", 0.000, "attack"));
        // fly reuses skill1's flight and land cues at the same times, 0.240 and 2.750, and adds
        // two mouth vfx at 1.890 and 1.910. fly has no trigger_effect entry.
        events.add(new Keyframe("fly", "play_audio", 2.750, "dragonkin_skill1_land"));
        events.add(new Keyframe("fly", "play_audio", 0.240, "dragonkin_skill1_flight"));
        events.add(new Keyframe("fly", "vfx_fireball_mouth1", 1.890, ""));
        events.add(new Keyframe("fly", "vfx_fireball_mouth2", 1.910, ""));
        events.add(new Keyframe("fly", "play_audio", 1.980, "dragonkin_victory_firebreath"));
        MAP.put(unitType, events);


        // A new list of 30 entries. Triggers are attack at 0.53, skill1 at 0.70 and skill2 at
        // 1.23, each added near the top or middle of the block.
        unitType = UnitType.DUMBLEDORE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.53, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.70, ""));
        events.add(new Keyframe("walk", "play_audio", 0.050, "dumbledore_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.500, "dumbledore_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.050, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // attack's charge vfx is at 0.15 and its projectile vfx at 1.05, both separate from the
        // trigger at 0.53. The projectile time falls after the trigger time.
        events.add(new Keyframe("attack", "vfx_attack_charge", 0.15, ""));
        events.add(new Keyframe("attack", "vfx_attack_proj", 1.05, ""));
        events.add(new Keyframe("hit", "vfx_skill2_hit", 0.03, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_heal", 0.38, ""));
        // skill2's lightning vfx at 1.00 is added before the staff vfx at 0.64. skill2's trigger
        // comes on the next line at 1.23, after both vfx times.
        events.add(new Keyframe("skill2", "vfx_skill2_lightning", 1.00, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_staff", 0.64, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.23, ""));
        events.add(new Keyframe("attack", "play_audio", 0.120, "dumbledore_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.840, "dumbledore_attack_cast"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "dumbledore_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.090, "dumbledore_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.250, "dumbledore_skill1_magic"));
        events.add(new Keyframe("victory", "play_audio", 0.090, "dumbledore_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.210, "dumbledore_victory_magic"));
        events.add(new Keyframe("death", "play_audio", 0.050, "dumbledore_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.510, "dumbledore_death_body"));
        events.add(new Keyframe("skill2", "play_audio", 0.090, "dumbledore_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.420, "dumbledore_skill2_staff"));
        events.add(new Keyframe("skill2", "play_audio", 1.050, "dumbledore_skill2_thunder"));
        MAP.put(unitType, events);

        // A new list of 37 entries. Triggers are skill1 at 2.1, skill2 at 0.790 and attack at
        // 0.740, the attack one added after all the face entries.
        unitType = UnitType.UNICORN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        // walk gets nine cloud vfx, written at 0.020, 0.230, 0.510, 0.950, 0.980, 1.300, 0.700,
        // 1.130, 0.060. Their list order is not their time order.
        events.add(new Keyframe("walk", "vfx_cloud2_1", 0.020, ""));
        events.add(new Keyframe("walk", "vfx_cloud1_1", 0.230, ""));
        events.add(new Keyframe("walk", "vfx_cloud3_1", 0.510, ""));
        events.add(new Keyframe("walk", "vfx_cloud2_2", 0.950, ""));
        events.add(new Keyframe("walk", "vfx_cloud1_2", 0.980, ""));
        events.add(new Keyframe("walk", "vfx_cloud3_2", 1.300, ""));
        events.add(new Keyframe("walk", "vfx_cloud2_3", 0.700, ""));
        events.add(new Keyframe("walk", "vfx_cloud2_4", 1.130, ""));
        events.add(new Keyframe("walk", "vfx_cloud", 0.060, ""));
        events.add(new Keyframe("attack", "vfx_horn", 0.730, ""));
        // skill1's vomit vfx at 2.10 and skill1's trigger at 2.1 below hold the same time written
        // two ways. As doubles they are equal.
        events.add(new Keyframe("skill1", "vfx_skill1_vomit", 2.10, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_rainbow_trail", 0.580, ""));
        events.add(new Keyframe("victory", "vfx_skill2_healing_ally_temp", 0.040, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 2.1, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.790, ""));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        // skill1 has two face entries: attack at 0.000, then hurt at 2.090. The face state for
        // this animation changes partway through rather than being set once.
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1", "face_animation", 2.090, "hurt"));
        events.add(new Keyframe("attack", "trigger_effect", 0.740, ""));
        events.add(new Keyframe("attack", "play_audio", 0.070, "dungeon_corn_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.750, "dungeon_corn_attack_fire"));
        events.add(new Keyframe("skill1", "play_audio", 0.070, "dungeon_corn_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.140, "dungeon_corn_skill1_windturn"));
        events.add(new Keyframe("skill1", "play_audio", 2.370, "dungeon_corn_skill1_vomit"));
        events.add(new Keyframe("skill2", "play_audio", 0.030, "dungeon_corn_skill2_fly"));
        events.add(new Keyframe("skill2", "play_audio", 1.350, "dungeon_corn_skill2_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.020, "dungeon_corn_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.060, "dungeon_corn_victory_cheer"));
        events.add(new Keyframe("death", "play_audio", 0.080, "dungeon_corn_death_vo"));
        events.add(new Keyframe("death", "play_audio", 1.350, "dungeon_corn_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.020, "dungeon_corn_walk_1"));
        MAP.put(unitType, events);

        // A new list. The entries are split by blank lines into two runs of 15, 30 in all.
        // Triggers are attack at 0.98, skill1 at 0.47 and skill2 at 1.98.
        unitType = UnitType.ENGINEER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("hit", "vfx_hit", 0.100, ""));
        // attack's spark vfx at 0.59 precedes its trigger at 0.98. skill1's kick vfx at 0.40 and
        // trigger at 0.47 are close, and skill2's sparks at 0.45 are far from its trigger at 1.98.
        events.add(new Keyframe("attack", "vfx_Attack_Spark", 0.59, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.98, ""));
        events.add(new Keyframe("skill1", "vfx_commonskill_kick", 0.40, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.47, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_sparks", 0.45, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.98, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.200, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));

        // Second run: audio only. attack's voice cue at 1.050 is written before the whoosh at
        // 0.570, so the two are in reverse time order.
        events.add(new Keyframe("attack", "play_audio", 1.050, "engineer_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.570, "engineer_attack_whoosh"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "engineer_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.210, "engineer_skill1_wrench"));
        events.add(new Keyframe("skill1", "play_audio", 0.420, "engineer_skill1_kick"));
        events.add(new Keyframe("skill1", "play_audio", 0.450, "engineer_skill1_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.870, "engineer_skill2_bomb1"));
        events.add(new Keyframe("skill2", "play_audio", 1.260, "engineer_skill2_bomb2"));
        events.add(new Keyframe("skill2", "play_audio", 1.950, "engineer_skill2_throw"));
        events.add(new Keyframe("death", "play_audio", 0.480, "engineer_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.650, "engineer_death_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.050, "engineer_victory_toss"));
        events.add(new Keyframe("victory", "play_audio", 1.590, "engineer_victory_swing"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "engineer_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.600, "engineer_walk_1"));
        MAP.put(unitType, events);

        // A new list of 31 entries. Triggers are attack at 0.780, skill1 at 1.650 and skill2 at
        // 1.20.
        unitType = UnitType.GIRL_BACK_HOME;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.780, ""));
        // An event named notes under skill1 at 2.00, later than skill1's trigger at 1.650. It has
        // no vfx_ prefix and an empty fourth argument.
        events.add(new Keyframe("skill1", "notes", 2.00, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.650, ""));
        events.add(new Keyframe("walk", "play_audio", 0.050, "girl_back_home_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.500, "girl_back_home_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        // victory and skill1 both set the cheer face at 1.300. skill1's face entry is therefore
        // cheer, not attack as in most blocks.
        events.add(new Keyframe("victory", "face_animation", 1.300, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 1.300, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("hit", "vfx_hit", 0.040, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_pickup", 0.36, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_throw", 1.05, ""));
        events.add(new Keyframe("attack", "vfx_attack_sword_swoosh", 0.75, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.20, ""));
        events.add(new Keyframe("attack", "play_audio", 0.270, "girl_back_home_attack_swish"));
        events.add(new Keyframe("attack", "play_audio", 0.810, "girl_back_home_attack_whoosh"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "girl_back_home_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.400, "girl_back_home_skill1_sword"));
        events.add(new Keyframe("skill1", "play_audio", 1.600, "girl_back_home_skill1_breath"));
        events.add(new Keyframe("skill1", "play_audio", 1.880, "girl_back_home_skill1_flute_1"));
        events.add(new Keyframe("victory", "play_audio", 0.150, "girl_back_home_victory_sword"));
        events.add(new Keyframe("victory", "play_audio", 0.420, "girl_back_home_victory_dirt"));
        events.add(new Keyframe("victory", "play_audio", 1.400, "girl_back_home_victory_breath"));
        events.add(new Keyframe("victory", "play_audio", 1.560, "girl_back_home_victory_flute"));
        events.add(new Keyframe("death", "play_audio", 0.330, "girl_back_home_death"));
        events.add(new Keyframe("skill2", "play_audio", 0.270, "girl_back_home_skill2_dirt"));
        events.add(new Keyframe("skill2", "play_audio", 0.360, "girl_back_home_skill2_magic"));
        // Added last and filed under idle. The event name contains a space and is stored as the
        // literal string.
        events.add(new Keyframe("idle", "vfx_enemy_floor_spawn FPO", 0.050, ""));
        MAP.put(unitType, events);

        // A new list of 47 entries. skill2 has three triggers, at 2.34 mid-block and at 0.570 and
        // 1.380 added last. In list order that is 2.34, 0.570, 1.380.
        unitType = UnitType.GRUG;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.660, ""));
        events.add(new Keyframe("walk", "play_audio", 0.050, "grug_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.500, "grug_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.200, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("skill1", "vfx_Grug_smoke", 0.700, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_ground", 0.700, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.020, ""));
        events.add(new Keyframe("attack", "vfx_club_swing", 0.270, ""));
        // skill2 has three swing and impact vfx pairs: 0.200 and 0.510, 1.000 and 1.300, 2.190 and
        // 2.390. The three skill2 triggers fall near the impacts, at 0.570, 1.380 and 2.34.
        events.add(new Keyframe("skill2", "vfx_club_swing_01", 0.200, ""));
        events.add(new Keyframe("skill2", "vfx_club_impact_01", 0.510, ""));
        events.add(new Keyframe("skill2", "vfx_club_swing_02", 1.000, ""));
        events.add(new Keyframe("skill2", "vfx_club_impact_02", 1.300, ""));
        events.add(new Keyframe("skill2", "vfx_club_swing_03", 2.190, ""));
        events.add(new Keyframe("skill2", "vfx_club_impact_03", 2.390, ""));
        events.add(new Keyframe("skill2", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("skill2", "trigger_effect", 2.34, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_clubswing", 0.46, ""));
        events.add(new Keyframe("attack", "play_audio", 0.150, "grug_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.300, "grug_attack_whoosh"));
        events.add(new Keyframe("attack", "play_audio", 0.540, "grug_attack_impact"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "grug_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.090, "grug_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.350, "grug_skill1_whoosh"));
        events.add(new Keyframe("skill1", "play_audio", 0.640, "grug_skill1_impact"));
        events.add(new Keyframe("skill2", "play_audio", 0.120, "grug_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "grug_skill2_swish1"));
        // skill2 impact cues at 0.510, 1.290 and 2.310 pair with the impact vfx above at 0.510,
        // 1.300 and 2.390. Cue and vfx entries stay separate.
        events.add(new Keyframe("skill2", "play_audio", 0.510, "grug_skill2_impact1"));
        events.add(new Keyframe("skill2", "play_audio", 1.110, "grug_skill2_swish2"));
        events.add(new Keyframe("skill2", "play_audio", 1.290, "grug_skill2_impact2"));
        events.add(new Keyframe("skill2", "play_audio", 2.160, "grug_skill2_swish3"));
        events.add(new Keyframe("skill2", "play_audio", 2.310, "grug_skill2_impact3"));
        // victory audio is written 0.180, 1.860, 0.630, 0.510, 0.870, so list order and time order
        // differ here.
        events.add(new Keyframe("victory", "play_audio", 0.180, "grug_victory_vo1"));
        events.add(new Keyframe("victory", "play_audio", 1.860, "grug_victory_vo2"));
        events.add(new Keyframe("victory", "play_audio", 0.630, "grug_victory_impact"));
        events.add(new Keyframe("victory", "play_audio", 0.510, "grug_victory_whoosh"));
        events.add(new Keyframe("victory", "play_audio", 0.870, "grug_victory_scrape"));
        events.add(new Keyframe("death", "play_audio", 0.240, "grug_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.440, "grug_death_body"));
        events.add(new Keyframe("skill2", "trigger_effect", 0.570, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.380, ""));
        MAP.put(unitType, events);

        // A new list of 40 entries. Triggers are attack at 1.0, skill1 at 1.540, and three for
        // skill2 at 0.83, 1.070 and 1.34.
        unitType = UnitType.HARDENED_MERC;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_smokeon_bow", 0.99, ""));
        events.add(new Keyframe("attack", "vfx_attack_shoot", 1.00, ""));
        events.add(new Keyframe("victory", "vfx_smokeon_bow", 1.13, ""));
        events.add(new Keyframe("victory", "vfx_arrow_shoot", 1.16, ""));
        // The same vfx_arrow_release name is filed under skill1 at 1.53 and, on the second line
        // down, under skill2 at 0.81. skill2's first trigger at 0.83 follows it closely.
        events.add(new Keyframe("skill1", "vfx_charginf_arrow", 0.80, ""));
        events.add(new Keyframe("skill1", "vfx_arrow_release", 1.53, ""));
        events.add(new Keyframe("skill2", "vfx_arrow_release", 0.81, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.0, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.540, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.83, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.070, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.34, ""));
        events.add(new Keyframe("attack", "play_audio", 0.260, "hardened_merc_attack_pull"));
        events.add(new Keyframe("attack", "play_audio", 0.970, "hardened_merc_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 1.010, "hardened_merc_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.140, "hardened_merc_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.350, "hardened_merc_skill1_pull"));
        events.add(new Keyframe("skill1", "play_audio", 1.550, "hardened_merc_skill1_fire"));
        events.add(new Keyframe("skill1", "play_audio", 0.910, "hardened_merc_skill1_magic"));
        events.add(new Keyframe("skill1", "play_audio", 1.330, "hardened_merc_skill1_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.370, "hardened_merc_victory_pull"));
        events.add(new Keyframe("victory", "play_audio", 1.140, "hardened_merc_victory_fire"));
        events.add(new Keyframe("victory", "play_audio", 1.010, "hardened_merc_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.220, "hardened_merc_victory_whistle"));
        events.add(new Keyframe("death", "play_audio", 0.690, "hardened_merc_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.360, "hardened_merc_death_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.380, "hardened_merc_skill2_pull"));
        events.add(new Keyframe("skill2", "play_audio", 0.840, "hardened_merc_skill2_fire"));
        events.add(new Keyframe("skill2", "play_audio", 0.890, "hardened_merc_skill2_magic"));
        events.add(new Keyframe("walk", "play_audio", 0.070, "hardened_merc_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.540, "hardened_merc_walk_1"));
        // Added after the audio, at 1.540, the same time as skill1's trigger. The skill1 fire cue
        // sits at 1.550 nearby.
        events.add(new Keyframe("skill1", "vfx_trail", 1.540, ""));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        MAP.put(unitType, events);

        // A new list of 38 entries. Skill parts are skill1start, skill1loop and skill1end.
        // Triggers are attack at 0.6, skill1loop at 0.27 and 0.78, and skill2 at 0.63.
        unitType = UnitType.HIGHWAYMAN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_blast", 0.590, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.6, ""));
        events.add(new Keyframe("victory", "vfx_splash_right", 1.080, ""));
        events.add(new Keyframe("victory", "vfx_splash_left", 1.480, ""));
        // skill1loop's left and right vfx at 0.240 and 0.750 each come just before one of the two
        // skill1loop triggers, 0.27 and 0.78, added further down.
        events.add(new Keyframe("skill1loop", "vfx_skill1_left", 0.240, ""));
        events.add(new Keyframe("skill1loop", "vfx_skill1_right", 0.750, ""));
        events.add(new Keyframe("attack", "play_audio", 0.370, "highwayman_attack_action_cock"));
        events.add(new Keyframe("attack", "play_audio", 0.670, "highwayman_attack_action_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.040, "highwayman_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "highwayman_hit_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.210, "highwayman_skill1_action_cock"));
        // The same loop cue name is written at 0.830 and then 0.370, two entries in reverse time
        // order.
        events.add(new Keyframe("skill1loop", "play_audio", 0.830, "highwayman_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.370, "highwayman_skill1_loop_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.030, "highwayman_skill1_vo"));
        events.add(new Keyframe("death", "play_audio", 0.050, "highwayman_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.450, "highwayman_death_action_gundrops"));
        events.add(new Keyframe("death", "play_audio", 0.700, "highwayman_death_action_body"));
        events.add(new Keyframe("victory", "play_audio", 0.060, "highwayman_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.350, "highwayman_victory_twirl"));
        events.add(new Keyframe("victory", "play_audio", 1.170, "highwayman_victory_gunshots"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "highwayman_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.500, "highwayman_walk_1"));
        events.add(new Keyframe("skill2", "vfx_skill2", 0.640, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.27, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.78, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.63, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "highwayman_skill2_draw"));
        events.add(new Keyframe("skill2", "play_audio", 0.630, "highwayman_skill2_fire"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        MAP.put(unitType, events);

        // A new list of 33 entries. Triggers are attack at 0.500, skill1 at 0.94 and skill2 at
        // 1.500.
        unitType = UnitType.HOUSE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("attack", "vfx_attack_ground", 0.550, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.94, ""));
        events.add(new Keyframe("walk", "play_audio", 0.050, "house_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.500, "house_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.100, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // The event name contains a dot and a suffix, and it is stored exactly as given. attack's
        // other vfx, at 0.550, is added near the top.
        events.add(new Keyframe("attack", "vfx_attack_swoosh.p3", 0.45, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_shockwave", 0.92, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.020, ""));
        // skill2 vfx are written 0.85, then 1.51 and 1.40 after the trigger at 1.500. The flare
        // entries bracket the trigger time in value but follow it in the list.
        events.add(new Keyframe("skill2", "vfx_skill2_beam", 0.85, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.500, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_bg_flare", 1.51, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_beamFlare", 1.40, ""));
        events.add(new Keyframe("attack", "play_audio", 0.180, "house_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.280, "house_attack_whoosh"));
        events.add(new Keyframe("attack", "play_audio", 0.390, "house_attack_impact"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "house_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.240, "house_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.650, "house_skill1_whoosh"));
        events.add(new Keyframe("skill1", "play_audio", 0.900, "house_skill1_impact"));
        events.add(new Keyframe("victory", "play_audio", 0.360, "house_victory"));
        events.add(new Keyframe("death", "play_audio", 0.280, "house_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.690, "house_death_fall"));
        events.add(new Keyframe("death", "play_audio", 1.260, "house_death_ax"));
        events.add(new Keyframe("skill2", "play_audio", 0.600, "house_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.840, "house_skill2_magic"));
        events.add(new Keyframe("skill1", "vfx_trail_fire", 0.71, ""));
        MAP.put(unitType, events);


        // A new list. Blank lines split the entries into six runs totalling 40. Triggers are
        // skill1 at 1.400, attack at 1.500, victory at 1.530 and skill2 at 1.4.
        unitType = UnitType.HULK;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("skill1", "trigger_effect", 1.400, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.500, ""));
        // skill2 gets two vfx entries with the same event name, at 1.40 and 2.30. Both stay in the
        // list as separate Keyframes.
        events.add(new Keyframe("skill2", "vfx_victory_dust", 1.40, ""));
        events.add(new Keyframe("skill2", "vfx_victory_dust", 2.30, ""));

        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.100, "attack"));
        // skill2 sets the cheer face at 0.200, and victory, further down, sets the attack face at
        // 0.100. Each state is tied to the animation given as the first argument.
        events.add(new Keyframe("skill2", "face_animation", 0.200, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));

        events.add(new Keyframe("attack", "vfx_attack", 1.49, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.120, ""));
        events.add(new Keyframe("skill1", "vfx_skill1", 1.39, ""));
        events.add(new Keyframe("skill1", "vfx_Skill1_Shield", 1.430, ""));

        events.add(new Keyframe("attack", "play_audio", 1.300, "hulk_attack_whoosh"));
        events.add(new Keyframe("attack", "play_audio", 1.500, "hulk_attack_fist"));
        events.add(new Keyframe("attack", "play_audio", 0.690, "hulk_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "hulk_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 1.250, "hulk_skill1_whoosh"));
        events.add(new Keyframe("skill1", "play_audio", 1.380, "hulk_skill1_fist"));
        events.add(new Keyframe("skill1", "play_audio", 1.500, "hulk_skill1_magic"));
        events.add(new Keyframe("skill1", "play_audio", 0.600, "hulk_skill1_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.030, "hulk_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "hulk_walk_1"));
        // death audio is written 2.650 then 0.690, so the body cue precedes the voice cue in the
        // list though it is later in time.
        events.add(new Keyframe("death", "play_audio", 2.650, "hulk_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.690, "hulk_death_vo"));
        // These skill2 entries use cue names that contain victory, and the victory entries further
        // down use cue names that contain skill2. Entries are filed only by their first argument,
        // whatever the cue is named.
        events.add(new Keyframe("skill2", "play_audio", 1.390, "hulk_victory_fist_1"));
        events.add(new Keyframe("skill2", "play_audio", 2.220, "hulk_victory_fist_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.720, "hulk_victory_vo"));
        events.add(new Keyframe("victory", "vfx_sumo_stomp1", 1.51, ""));
        events.add(new Keyframe("victory", "vfx_sumo_stomp2", 2.67, ""));

        events.add(new Keyframe("victory", "face_animation", 0.100, "attack"));
        // A trigger_effect under victory at 1.530, between the victory stomp vfx at 1.51 and the
        // boom cue at 1.590.
        events.add(new Keyframe("victory", "trigger_effect", 1.530, ""));
        events.add(new Keyframe("victory", "play_audio", 0.390, "hulk_skill2_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.500, "hulk_skill2_stomp1"));
        events.add(new Keyframe("victory", "play_audio", 2.730, "hulk_skill2_stomp2"));
        events.add(new Keyframe("victory", "play_audio", 1.590, "hulk_skill2_boom"));

        events.add(new Keyframe("attack", "vfx_hand_trail", 1.38, ""));
        // The skill2 trigger is added last at 1.4, after the attack hand trail vfx at 1.38.
        events.add(new Keyframe("skill2", "trigger_effect", 1.4, ""));
        MAP.put(unitType, events);

        // MAP.get returns the list AddTriggerEffect built at the top, holding attack 0.82, skill1
        // 1.71 and skill2 1.89 triggers, so the null branch is skipped. The 21 entries below
        // follow those three, and none of them is a trigger_effect.
        unitType = UnitType.KATNISS;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        // The arrow vfx times sit near the triggers set at the top: attack 0.89 against 0.82,
        // skill1 1.72 against 1.71, and skill2 1.89 equal to 1.89.
        events.add(new Keyframe("attack", "Attack_arrow", 0.89, ""));
        events.add(new Keyframe("skill1", "skill1_leaf_around", 0.32, ""));
        events.add(new Keyframe("skill1", "skill1_arrow", 1.72, ""));
        events.add(new Keyframe("skill2", "skill2_sparkle_toss", 0.4, ""));
        events.add(new Keyframe("skill2", "skill2_arrow_shoot", 1.89, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.050, ""));
        // death gets a vfx at 0.050 whose event name mentions skill2. This block has no
        // face_animation entries at all.
        events.add(new Keyframe("death", "vfx_skill2_hit", 0.050, ""));
        events.add(new Keyframe("attack", "play_audio", 0.37, "katniss2_attack_pull"));
        events.add(new Keyframe("attack", "play_audio", 0.84, "katniss2_attack_fire"));
        events.add(new Keyframe("death", "play_audio", 0.42, "katniss2_death"));
        events.add(new Keyframe("hit", "play_audio", 0.08, "katniss2_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.27, "katniss2_skill1_pull"));
        events.add(new Keyframe("skill1", "play_audio", 1.70, "katniss2_skill1_fire"));
        events.add(new Keyframe("skill2", "play_audio", 0.44, "katniss2_skill2_swish"));
        // skill2 audio is written 0.44, 0.32, 0.90, 1.86, 1.41. The toss cue at 0.32 is the
        // earliest in time but second in the list.
        events.add(new Keyframe("skill2", "play_audio", 0.32, "katniss2_skill2_toss"));
        events.add(new Keyframe("skill2", "play_audio", 0.90, "katniss2_skill2_catch"));
        events.add(new Keyframe("skill2", "play_audio", 1.86, "katniss2_skill2_fire"));
        events.add(new Keyframe("skill2", "play_audio", 1.41, "katniss2_skill2_pull"));
        events.add(new Keyframe("victory", "play_audio", 0.05, "katniss2_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.11, "katniss2_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.62, "katniss2_walk_1"));
        MAP.put(unitType, events);

        // A new list of 37 entries. Triggers are attack at 0.250 and 0.630, skill1loop at 0.14 and
        // 0.28 (added apart), and skill2 at 1.18.
        unitType = UnitType.LADY_KNIFE_FIGHTER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        // skill1loop sets the cheer face, and skill1end sets default at 0.300 rather than at 0.000
        // like the other face entries here.
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill1end", "face_animation", 0.300, "default"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "trigger_effect", 0.250, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.630, ""));
        events.add(new Keyframe("attack", "vfx_swoosh", 0.480, ""));
        events.add(new Keyframe("victory", "vfx_roundswoosh", 0.520, ""));
        events.add(new Keyframe("skill1loop", "vfx_spin", 0.01, ""));
        events.add(new Keyframe("skill2", "vfx_smoke_trail", 0.52, ""));
        events.add(new Keyframe("skill2", "vfx_smoke_explode", 1.02, ""));
        // skill1loop's two triggers are added with a skill2 trigger between them, so they are not
        // next to each other in the list.
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.14, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.18, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.28, ""));
        events.add(new Keyframe("attack", "play_audio", 0.170, "lady_knife_fighter_attack_swishes"));
        // The same impact cue name is used twice for attack, at 0.200 and 0.600, close to the two
        // attack triggers at 0.250 and 0.630.
        events.add(new Keyframe("attack", "play_audio", 0.200, "lady_knife_fighter_attack_impact_1"));
        events.add(new Keyframe("attack", "play_audio", 0.600, "lady_knife_fighter_attack_impact_1"));
        events.add(new Keyframe("attack", "play_audio", 0.120, "lady_knife_fighter_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.140, "lady_knife_fighter_hit_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.170, "lady_knife_fighter_skill1_start_vo"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.010, "lady_knife_fighter_skill1_loop_swishes_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.030, "lady_knife_fighter_skill1_loop_knife_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.060, "lady_knife_fighter_skill1_end_body"));
        events.add(new Keyframe("skill2", "play_audio", 1.040, "lady_knife_fighter_skill2"));
        events.add(new Keyframe("victory", "play_audio", 0.320, "lady_knife_fighter_victory_feet"));
        events.add(new Keyframe("victory", "play_audio", 0.420, "lady_knife_fighter_victory_swishes"));
        events.add(new Keyframe("victory", "play_audio", 0.680, "lady_knife_fighter_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.420, "lady_knife_fighter_death_feet"));
        events.add(new Keyframe("death", "play_audio", 0.200, "lady_knife_fighter_death_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.010, "lady_knife_fighter_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.600, "lady_knife_fighter_walk_1"));
        MAP.put(unitType, events);

        // This block appends nothing. MAP.get returns the list of ten trigger entries from the
        // AddTriggerEffect calls at the top, the null branch is skipped, and the put stores that
        // same list again. The type's keyframes are therefore only those trigger_effect entries.
        unitType = UnitType.MAGIC_KNIGHT;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        MAP.put(unitType, events);

        // A new list of 56 entries. Triggers are attack at 0.750, five for skill1loop, and skill2
        // at 1.38. skill1loop's audio runs up to 3.120.
        unitType = UnitType.MAGIC_SHREK;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "vfx_attack_swoosh", 0.73, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.750, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.14, ""));
        events.add(new Keyframe("death", "vfx_explosion", 0.79, ""));
        events.add(new Keyframe("idle", "vfx_skill1_energy", 0.01, ""));
        events.add(new Keyframe("attack", "play_audio", 0.180, "magic_shrek_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.500, "magic_shrek_attack_whoosh"));
        events.add(new Keyframe("attack", "play_audio", 0.720, "magic_shrek_attack_slash"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "magic_shrek_hit_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.240, "magic_shrek_victory"));
        events.add(new Keyframe("death", "play_audio", 0.110, "magic_shrek_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.550, "magic_shrek_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.030, "magic_shrek_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.580, "magic_shrek_walk_1"));
        events.add(new Keyframe("skill2", "vfx_skill2_chest", 0.750, ""));
        // skill1loop's scratch vfx come in pairs, 0.300 and 0.570, 1.560 and 1.830, 2.820 and
        // 3.090. The event names are stored as given.
        events.add(new Keyframe("skill1loop", "vfx_scrach1", 0.300, ""));
        events.add(new Keyframe("skill1loop", "vfx_scratch2", 0.570, ""));
        events.add(new Keyframe("skill1loop", "vfx_scratch5", 1.560, ""));
        events.add(new Keyframe("skill1loop", "vfx_scratch6", 1.830, ""));
        events.add(new Keyframe("skill1loop", "vfx_scratch9", 2.820, ""));
        events.add(new Keyframe("skill1loop", "vfx_scratch10", 3.090, ""));
        // Five skill1loop triggers, at 0.37, 0.99, 1.62, 2.23 and 2.92, spaced about 0.6 apart.
        // skill1loop therefore has more triggers than any other animation in this block.
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.37, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.99, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 1.62, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 2.23, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 2.92, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.38, ""));
        events.add(new Keyframe("skill1loop", "play_audio", 0.150, "magic_shrek_skill1_vo1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.330, "magic_shrek_skill1_slash1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.660, "magic_shrek_skill1_slash2"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.960, "magic_shrek_skill1_slash3"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.260, "magic_shrek_skill1_slash4"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.590, "magic_shrek_skill1_slash5"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.890, "magic_shrek_skill1_slash6"));
        events.add(new Keyframe("skill1loop", "play_audio", 2.250, "magic_shrek_skill1_slash7"));
        // These three slash cues reuse names already added above (slash2, slash4, slash6) at later
        // times, 2.580, 2.910 and 3.120. Each reuse is another Keyframe.
        events.add(new Keyframe("skill1loop", "play_audio", 2.580, "magic_shrek_skill1_slash2"));
        events.add(new Keyframe("skill1loop", "play_audio", 2.910, "magic_shrek_skill1_slash4"));
        events.add(new Keyframe("skill1loop", "play_audio", 3.120, "magic_shrek_skill1_slash6"));
        events.add(new Keyframe("skill1end", "play_audio", 0.360, "magic_shrek_skill1_vo2"));
        events.add(new Keyframe("skill2", "play_audio", 0.240, "magic_shrek_skill2_vo"));
        // The same chest cue is added five times, at 0.750, 0.900, 1.050, 1.200 and 1.380. The
        // last equals skill2's trigger time of 1.38.
        events.add(new Keyframe("skill2", "play_audio", 0.750, "magic_shrek_skill2_chest_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.900, "magic_shrek_skill2_chest_1"));
        events.add(new Keyframe("skill2", "play_audio", 1.050, "magic_shrek_skill2_chest_1"));
        events.add(new Keyframe("skill2", "play_audio", 1.200, "magic_shrek_skill2_chest_1"));
        events.add(new Keyframe("skill2", "play_audio", 1.380, "magic_shrek_skill2_chest_1"));
        // A second cue at 1.050 comes after the chest cue with that same time. Both stay, and
        // their list order is this call order.
        events.add(new Keyframe("skill2", "play_audio", 1.050, "magic_shrek_skill2_magic"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        MAP.put(unitType, events);

        // A new list of 31 entries. Triggers are attack at 0.500, skill1 at 0.400 and three for
        // skill2, at 0.71, 1.20 and 1.77.
        unitType = UnitType.MASS_DESTRUCTION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.400, ""));
        // skill1's slam vfx at 0.64 comes after skill1's trigger at 0.400. The impact cue further
        // down sits at 0.620.
        events.add(new Keyframe("skill1", "vfx_skill1_slam", 0.64, ""));
        events.add(new Keyframe("victory", "victory_fx", 0.200, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.100, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("hit", "vfx_hit", 0.120, ""));
        events.add(new Keyframe("attack", "play_audio", 0.420, "mass_destruction_attack_whoosh"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "mass_destruction_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.420, "mass_destruction_skill1_whoosh"));
        events.add(new Keyframe("skill1", "play_audio", 0.620, "mass_destruction_skill1_impact"));
        events.add(new Keyframe("walk", "play_audio", 0.120, "mass_destruction_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.600, "mass_destruction_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.520, "mass_destruction_death"));
        events.add(new Keyframe("victory", "play_audio", 0.150, "mass_destruction_victory"));
        events.add(new Keyframe("skill2", "vfx_skill2_lavafloor", 0.04, ""));
        // The three skill2 punch vfx at 0.63, 1.18 and 1.74 each come shortly before a skill2
        // trigger, at 0.71, 1.20 and 1.77. The pound cues at 0.600, 1.140 and 1.740 follow the
        // same spacing.
        events.add(new Keyframe("skill2", "vfx_punch", 0.63, ""));
        events.add(new Keyframe("skill2", "vfx_punch2", 1.18, ""));
        events.add(new Keyframe("skill2", "vfx_punch3", 1.74, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.71, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.20, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.77, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.090, "mass_destruction_skill2_fire"));
        events.add(new Keyframe("skill2", "play_audio", 0.600, "mass_destruction_skill2_pound_1"));
        events.add(new Keyframe("skill2", "play_audio", 1.140, "mass_destruction_skill2_pound_2"));
        events.add(new Keyframe("skill2", "play_audio", 1.740, "mass_destruction_skill2_pound_3"));
        MAP.put(unitType, events);

        // A new list of 41 entries. Triggers are attack at 0.600, skill2 at 0.67, and two under
        // skill1loop at the end of the block that carry text in their fourth argument.
        unitType = UnitType.MOTHER_NATURE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.600, ""));
        events.add(new Keyframe("victory", "victory_glowing_hands", 0.550, ""));
        events.add(new Keyframe("victory", "victory_glowing_hands", 0.550, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.100, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // attack's strike event at 0.600 equals the attack trigger time. The load event at 0.550
        // is added after it, in reverse time order.
        events.add(new Keyframe("attack", "staff_strike", 0.600, ""));
        events.add(new Keyframe("attack", "staff_load", 0.550, ""));
        events.add(new Keyframe("attack", "play_audio", 0.220, "mother_nature_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.590, "mother_nature_attack_action_1"));
        events.add(new Keyframe("hit", "play_audio", 0.110, "mother_nature_hit"));
        events.add(new Keyframe("walk", "play_audio", 0.060, "mother_nature_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.550, "mother_nature_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.090, "mother_nature_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.420, "mother_nature_death_action"));
        events.add(new Keyframe("victory", "play_audio", 0.280, "mother_nature_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.540, "mother_nature_victory_action"));
        events.add(new Keyframe("skill1loop", "vfx_skill1_staffpulse", 0.030, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_staff", 0.67, ""));
        events.add(new Keyframe("idle", "vfx_skill2_enemy", 0.03, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.67, ""));
        events.add(new Keyframe("skill1start", "play_audio", 0.510, "mother_nature_skill1_start_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.700, "mother_nature_skill1_start_magic"));
        // skill1loop repeats one loop cue eight times and a burst cue twice, at 0.660 and 1.260.
        // The times rise in call order, from 0.030 to 1.740.
        events.add(new Keyframe("skill1loop", "play_audio", 0.030, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.120, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.270, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.510, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.660, "mother_nature_skill1_loop_burst"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.870, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.110, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.260, "mother_nature_skill1_loop_burst"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.470, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 1.740, "mother_nature_skill1_loop_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.210, "mother_nature_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.660, "mother_nature_skill2_magic"));
        // These two skill1loop triggers carry "vfx" and "damage" as their fourth argument. The
        // other trigger_effect entries in this class leave that string empty.
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.030, "vfx"));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.510, "damage"));
        events.add(new Keyframe("skill2", "vfx_skill1_galeStrike_init", 0.84, ""));
        MAP.put(unitType, events);


        // A new list of 38 entries. Triggers are attack at 1.000, skill2 at 1.470 and skill1loop
        // at 0.400. skill1start has vfx and audio but no trigger.
        unitType = UnitType.NECROMANCER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 1.000, ""));
        events.add(new Keyframe("hit", "uftaah", 0.01, ""));
        // attack's weapon events are written launch 0.99, charge 0.35, trail 0.70, so in time
        // order they run charge, trail, launch. All three come before the attack trigger at 1.000.
        events.add(new Keyframe("attack", "weapon_launch", 0.99, ""));
        events.add(new Keyframe("attack", "weapon_charge", 0.35, ""));
        events.add(new Keyframe("attack", "weapon_trail", 0.70, ""));
        events.add(new Keyframe("attack", "play_audio", 0.270, "necromancer_attack_swish"));
        events.add(new Keyframe("attack", "play_audio", 0.750, "necromancer_attack_cast"));
        events.add(new Keyframe("attack", "play_audio", 0.220, "necromancer_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.030, "necromancer_hit_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.060, "necromancer_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.510, "necromancer_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.090, "necromancer_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.150, "necromancer_death_gong"));
        events.add(new Keyframe("victory", "play_audio", 0.450, "necromancer_victory_cast"));
        events.add(new Keyframe("victory", "play_audio", 0.300, "necromancer_victory_vo"));
        // skill2's vfx are at 0.600, 0.900 and 0.83, and its trigger at 1.470 is later than all of
        // them.
        events.add(new Keyframe("skill2", "vfx_skill2_shield_plant", 0.600, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_conjure", 0.900, ""));
        events.add(new Keyframe("skill1loop", "vfx_skill1_loop", 0.05, ""));
        events.add(new Keyframe("skill2", "vfx_trail_init", 0.83, ""));
        events.add(new Keyframe("skill1start", "vfx_skill1_start_init", 0.65, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.470, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.400, ""));
        events.add(new Keyframe("skill1start", "play_audio", 0.240, "necromancer_skill1_start_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.570, "necromancer_skill1_start_magic"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.150, "necromancer_skill1_loop_impact_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.240, "necromancer_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.600, "necromancer_skill2_shield"));
        events.add(new Keyframe("skill2", "play_audio", 1.110, "necromancer_skill2_magic"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        MAP.put(unitType, events);

        // A new list of 34 entries. Triggers are attack at 0.490, skill1start at 0.100 and skill2
        // at 0.590, so skill1start carries the trigger while skill1loop and skill1end do not.
        unitType = UnitType.NOOB_HERO;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("attack", "trigger_effect", 0.490, ""));
        events.add(new Keyframe("skill1start", "trigger_effect", 0.100, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.010, "attack"));
        // skill2's face entry uses cheer at 0.200, and this block has no face entry for victory or
        // for the skill1 parts.
        events.add(new Keyframe("skill2", "face_animation", 0.200, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.150, "noob_hero_attack_stab"));
        events.add(new Keyframe("attack", "play_audio", 0.090, "noob_hero_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.220, "noob_hero_hit_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.030, "noob_hero_skill1_start_helmet"));
        events.add(new Keyframe("skill1start", "play_audio", 0.300, "noob_hero_skill1_start_magic"));
        events.add(new Keyframe("skill1start", "play_audio", 0.210, "noob_hero_skill1_start_vo"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.010, "noob_hero_skill1_loop_magic_a"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.210, "noob_hero_skill1_loop_vo_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.010, "noob_hero_skill1_end_helmet"));
        events.add(new Keyframe("skill1end", "play_audio", 0.180, "noob_hero_skill1_end_vo"));
        events.add(new Keyframe("death", "play_audio", 0.210, "noob_hero_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.510, "noob_hero_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "noob_hero_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "noob_hero_walk_1"));
        events.add(new Keyframe("victory", "vfx_skill2_init", 0.500, ""));
        events.add(new Keyframe("skill1loop", "vfx_skill1_ricochet_helmetFlash", 0.400, ""));
        events.add(new Keyframe("attack", "vfx_attack_jab", 0.410, ""));
        events.add(new Keyframe("death", "vfx_deathDustPuff", 0.400, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("skill2", "play_audio", 0.950, "noob_hero_skill2_jump"));
        events.add(new Keyframe("skill2", "play_audio", 0.940, "noob_hero_skill2_whistle"));
        events.add(new Keyframe("skill2", "play_audio", 1.200, "noob_hero_skill2_vo"));
        // victory audio reaches 2.880 and is written 0.480, 2.650, 0.880, 2.880, alternating
        // between early and late times in list order.
        events.add(new Keyframe("victory", "play_audio", 0.480, "noob_hero_victory_sword1"));
        events.add(new Keyframe("victory", "play_audio", 2.650, "noob_hero_victory_sword2"));
        events.add(new Keyframe("victory", "play_audio", 0.880, "noob_hero_victory_vo1"));
        events.add(new Keyframe("victory", "play_audio", 2.880, "noob_hero_victory_vo2"));
        MAP.put(unitType, events);

        // MAP.get returns the list made by AddTriggerEffect with attack 0.7, skill1 1.3 and skill2
        // 0.5, so nothing is created here. The 31 entries below follow those triggers, and none of
        // them is a trigger_effect.
        unitType = UnitType.BRASS_MONK;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("walk", "vfx_orb_glow", 0.03, ""));
        events.add(new Keyframe("attack", "vfx_projectile", 0.64, ""));
        events.add(new Keyframe("attack", "vfx_orb", 0.04, ""));
        events.add(new Keyframe("victory", "vfx_orb_flash", 1.55, ""));
        events.add(new Keyframe("victory", "vfx_orb", 0.04, ""));
        events.add(new Keyframe("skill1", "vfx_orb_trail", 0.05, ""));
        // skill1's flash release vfx at 1.45 comes after the skill1 trigger time of 1.3 set at the
        // top.
        events.add(new Keyframe("skill1", "vfx_skill1_flash_release", 1.45, ""));
        events.add(new Keyframe("skill2", "vfx_orb_charge", 0.04, ""));
        // skill2's three shoot vfx at 0.45, 0.60 and 0.90 straddle the single skill2 trigger at
        // 0.5. Only one of the three shots has a trigger entry near it.
        events.add(new Keyframe("skill2", "vfx_skill2_orb_shoot", 0.45, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_orb_shoot2", 0.60, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_orb_shoot3", 0.90, ""));
        events.add(new Keyframe("idle", "vfx_idle_orb", 0.04, ""));
        events.add(new Keyframe("death", "vfx_skill2_discharge", 0.17, ""));
        events.add(new Keyframe("attack", "play_audio", 0.030, "orb_mage_attack_orbs_1"));
        events.add(new Keyframe("attack", "play_audio", 0.500, "orb_mage_attack_swish"));
        events.add(new Keyframe("attack", "play_audio", 0.580, "orb_mage_attack_foot"));
        events.add(new Keyframe("death", "play_audio", 0.190, "orb_mage_death_orbs_fall"));
        events.add(new Keyframe("death", "play_audio", 0.360, "orb_mage_death_body"));
        events.add(new Keyframe("hit", "play_audio", 0.080, "orb_mage_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.100, "orb_mage_skill1_windup"));
        events.add(new Keyframe("skill1", "play_audio", 1.270, "orb_mage_skill1_swish"));
        events.add(new Keyframe("skill2", "play_audio", 0.020, "orb_mage_skill2_orbs"));
        events.add(new Keyframe("skill2", "play_audio", 0.160, "orb_mage_skill2_swishes"));
        events.add(new Keyframe("skill2", "play_audio", 0.350, "orb_mage_skill2_foot"));
        events.add(new Keyframe("victory", "play_audio", 0.070, "orb_mage_victory_orbs"));
        events.add(new Keyframe("victory", "play_audio", 0.800, "orb_mage_victory_swishes"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "orb_mage_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.700, "orb_mage_walk_1"));
        // Three impact cues added last: attack at 0.580, skill1 at 1.390 and skill2 at 0.470. Each
        // is close to, but not equal to, the trigger times 0.7, 1.3 and 0.5.
        events.add(new Keyframe("attack", "play_audio", 0.580, "orb_mage_attack_impact"));
        events.add(new Keyframe("skill1", "play_audio", 1.390, "orb_mage_skill1_impact"));
        events.add(new Keyframe("skill2", "play_audio", 0.470, "orb_mage_skill2_impact"));
        MAP.put(unitType, events);

        // A new list of 38 entries. The type uses attack1 and attack2 instead of attack. Triggers
        // are attack1 and attack2 at 0.560, skill1 at 0.510 and 0.870, and skill2 at 0.500.
        unitType = UnitType.OWLBEAR;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack1", "vfx_attack_swoosh", 0.52, ""));
        events.add(new Keyframe("attack2", "vfx_attack2_swoosh", 0.52, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh1", 0.39, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh2", 0.77, ""));
        events.add(new Keyframe("skill2", "vfx_ring_shoot", 0.50, ""));
        events.add(new Keyframe("attack1", "play_audio", 0.160, "owlbear_attack1_vo"));
        events.add(new Keyframe("attack1", "play_audio", 0.440, "owlbear_attack1_swing"));
        events.add(new Keyframe("attack1", "play_audio", 0.530, "owlbear_attack1_punch"));
        events.add(new Keyframe("attack2", "play_audio", 0.160, "owlbear_attack2_vo"));
        events.add(new Keyframe("attack2", "play_audio", 0.480, "owlbear_attack2_swing"));
        events.add(new Keyframe("attack2", "play_audio", 0.540, "owlbear_attack2_punch"));
        events.add(new Keyframe("death", "play_audio", 0.600, "owlbear_death_hitsground"));
        events.add(new Keyframe("death", "play_audio", 0.130, "owlbear_death_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "owlbear_hit_vo"));
        // A single voice cue under skill1start. No other entry uses that name in this block, so it
        // is the only keyframe for that animation.
        events.add(new Keyframe("skill1start", "play_audio", 0.430, "owlbear_skill1_vo_1"));
        // skill1 swing and punch cues pair up as 0.450 and 0.510, then 0.810 and 0.880. The
        // punches line up with the two skill1 triggers at 0.510 and 0.870.
        events.add(new Keyframe("skill1", "play_audio", 0.450, "owlbear_skill1_swing_1"));
        events.add(new Keyframe("skill1", "play_audio", 0.810, "owlbear_skill1_swing_1"));
        events.add(new Keyframe("skill1", "play_audio", 0.510, "owlbear_skill1_punch_1"));
        events.add(new Keyframe("skill1", "play_audio", 0.880, "owlbear_skill1_punch_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.650, "owlbear_skill2_combo_sonicwave"));
        events.add(new Keyframe("skill2", "play_audio", 0.520, "owlbear_skill2_combo_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.540, "owlbear_victory_beatschest"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "owlbear_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.660, "owlbear_walk_1"));
        events.add(new Keyframe("attack1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack1", "trigger_effect", 0.560, ""));
        events.add(new Keyframe("attack2", "trigger_effect", 0.560, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.510, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.870, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.500, ""));
        MAP.put(unitType, events);

        // A new list of 35 entries. Triggers are attack at 0.567, skill1 at 1.770 and skill2 at
        // 0.65. skill1 has no face_animation entry.
        unitType = UnitType.PALADIN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("hit", "vfx_hit", 0.050, ""));
        events.add(new Keyframe("victory", "vfx_victory_ground", 0.740, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.567, ""));
        // An event named ground under skill1 at 0.56, with no vfx_ prefix. skill1's other vfx, at
        // 1.410, is added two lines later.
        events.add(new Keyframe("skill1", "ground", 0.56, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.770, ""));
        events.add(new Keyframe("skill1", "vfx_skill1", 1.410, ""));
        events.add(new Keyframe("attack", "vfx_attack_glow", 0.10, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_glowsword", 0.19, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_sparkle", 0.62, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.65, ""));
        events.add(new Keyframe("attack", "play_audio", 0.300, "paladin_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.380, "paladin_attack_sword"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "paladin_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.100, "paladin_skill1_whirl"));
        events.add(new Keyframe("skill1", "play_audio", 0.750, "paladin_skill1_swish"));
        events.add(new Keyframe("skill1", "play_audio", 1.200, "paladin_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 1.470, "paladin_skill1_fall"));
        events.add(new Keyframe("skill1", "play_audio", 1.750, "paladin_skill1_impact"));
        events.add(new Keyframe("skill2", "play_audio", 0.540, "paladin_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.570, "paladin_skill2_whoosh"));
        events.add(new Keyframe("skill2", "play_audio", 0.690, "paladin_skill2_impact"));
        events.add(new Keyframe("victory", "play_audio", 0.510, "paladin_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.750, "paladin_victory_magic"));
        events.add(new Keyframe("death", "play_audio", 0.380, "paladin_death_stumble"));
        events.add(new Keyframe("death", "play_audio", 1.950, "paladin_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "paladin_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.600, "paladin_walk_1"));
        // A third death cue, added after the walk audio, at 0.340 between the stumble at 0.380 and
        // the body at 1.950 in time.
        events.add(new Keyframe("death", "play_audio", 0.340, "paladin_death_vo"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        MAP.put(unitType, events);

        // A new list of 47 entries. Skill1 names are skill1_start, skill1_loopstart, skill1_loop
        // and skill1_end. Triggers are attack at 0.820 and skill2 at 0.760, the latter added last.
        unitType = UnitType.PANTHER_STALKER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_glow_hands", 0.51, ""));
        events.add(new Keyframe("skill1_loop", "vfx_skill1_smoke", 0.030, ""));
        events.add(new Keyframe("hit", "vfx_skill1_hit", 0.030, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.820, ""));
        events.add(new Keyframe("skill2", "vfx_throw_trail", 0.46, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_bolo", 0.71, ""));
        events.add(new Keyframe("idle", "vfx_skill2_impact", 0.04, ""));
        events.add(new Keyframe("attack", "play_audio", 0.160, "panther_stalker_attack_swords_whooshup"));
        events.add(new Keyframe("attack", "play_audio", 0.820, "panther_stalker_attack_thrust"));
        events.add(new Keyframe("attack", "play_audio", 0.920, "panther_stalker_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 0.400, "panther_stalker_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.070, "panther_stalker_hit_vo"));
        events.add(new Keyframe("death", "play_audio", 0.050, "panther_stalker_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.240, "panther_stalker_death_sworddrop"));
        events.add(new Keyframe("death", "play_audio", 0.280, "panther_stalker_death_bodyfall"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.720, "panther_stalker_skill1_start_leap"));
        events.add(new Keyframe("skill1_start", "play_audio", 1.000, "panther_stalker_skill1_start_stomp_a"));
        // The only entry under skill1_loopstart. That name is not used anywhere else in this
        // block.
        events.add(new Keyframe("skill1_loopstart", "play_audio", 0.700, "panther_stalker_skill1_start_vo"));
        // The same impact cue is added four times, at 0.190, 0.290, 0.440 and 0.590, and a dirt
        // cue at 0.020 follows them, so the earliest skill1_loop time is last in the list.
        events.add(new Keyframe("skill1_loop", "play_audio", 0.190, "panther_stalker_skill1_loop_hero_impact_1"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.290, "panther_stalker_skill1_loop_hero_impact_1"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.440, "panther_stalker_skill1_loop_hero_impact_1"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.590, "panther_stalker_skill1_loop_hero_impact_1"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.020, "panther_stalker_skill1_loop_hero_dirt_a"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.210, "panther_stalker_skill1_end_leap"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.440, "panther_stalker_skill1_end_land"));
        events.add(new Keyframe("victory", "play_audio", 0.330, "panther_stalker_victory_footstep_a"));
        events.add(new Keyframe("victory", "play_audio", 1.390, "panther_stalker_victory_footstep_a"));
        events.add(new Keyframe("victory", "play_audio", 0.580, "panther_stalker_victory_tailswing_a"));
        events.add(new Keyframe("victory", "play_audio", 0.850, "panther_stalker_victory_tailswing_a"));
        events.add(new Keyframe("victory", "play_audio", 0.360, "panther_stalker_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.330, "panther_stalker_victory_equipment_rustle_whooshdown"));
        events.add(new Keyframe("walk", "play_audio", 0.050, "panther_stalker_walk_footstep_1"));
        events.add(new Keyframe("walk", "play_audio", 0.670, "panther_stalker_walk_footstep_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.280, "panther_stalker_skill2_dirt"));
        events.add(new Keyframe("skill2", "play_audio", 0.590, "panther_stalker_skill2_swish"));
        events.add(new Keyframe("skill2", "play_audio", 0.730, "panther_stalker_skill2_slash"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        // skill2's only trigger, at 0.760, just after the bolo vfx at 0.71 and the slash cue at
        // 0.730.
        events.add(new Keyframe("skill2", "trigger_effect", 0.760, ""));

        MAP.put(unitType, events);

        // A new list of 29 entries. Triggers are skill2 at 0.570, attack at 0.470 and skill1 at
        // 0.800. skill1 has no face_animation entry.
        unitType = UnitType.POISON_MAGE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        // attack's init vfx at 0.45 comes just before the attack trigger at 0.470, and its
        // projectile vfx at 0.78 comes well after it.
        events.add(new Keyframe("attack", "vfx_attack_init", 0.45, ""));
        events.add(new Keyframe("skill2", "vfx_Skill2_poison_grab", 0.10, ""));
        events.add(new Keyframe("skill2", "vfx_Skill2_poison_throw", 0.570, ""));
        // skill1's vfx at 0.80 equals the skill1 trigger time. The skill1 trail vfx at 0.65 and
        // 0.51 are added after it in the list.
        events.add(new Keyframe("skill1", "vfx_victory_init", 0.80, ""));
        events.add(new Keyframe("attack", "vfx_attack_projectile", 0.78, ""));
        events.add(new Keyframe("skill1", "vfx_weaponTrail", 0.65, ""));
        events.add(new Keyframe("death", "vfx_death_smoke", 0.71, ""));
        events.add(new Keyframe("skill1", "vfx_launch_trail", 0.51, ""));
        events.add(new Keyframe("attack", "play_audio", 0.220, "poison_mage_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.100, "poison_mage_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.100, "poison_mage_hit_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "poison_mage_skill_fire"));
        events.add(new Keyframe("skill2", "play_audio", 0.180, "poison_mage_skill_vo"));
        events.add(new Keyframe("death", "play_audio", 0.180, "poison_mage_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.700, "poison_mage_death_body"));
        events.add(new Keyframe("victory", "play_audio", 0.360, "poison_mage_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.600, "poison_mage_victory_magic"));
        events.add(new Keyframe("skill2", "trigger_effect", 0.570, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.470, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.800, ""));
        events.add(new Keyframe("skill1", "play_audio", 0.030, "poison_mage_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.780, "poison_mage_skill1_cast"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        MAP.put(unitType, events);


        // A new list of 28 entries. Triggers are attack at 0.550, skill2 at 0.840 and skill1 at
        // 1.860, each later than that animation's first vfx.
        unitType = UnitType.PRINCESS_BUTTERCUP;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("idle", "vfx_idle_glow", 0.01, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.550, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // skill1's rise event at 0.01 has no vfx_ prefix. The follow-up vfx at 1.000 and the
        // trigger at 1.860 are added further down.
        events.add(new Keyframe("skill1", "skill1_rise", 0.01, ""));
        events.add(new Keyframe("attack", "vfx_attack_launch", 0.400, ""));
        events.add(new Keyframe("attack", "play_audio", 0.370, "princess_buttercup_attack_cast"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "princess_buttercup_hit_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "princess_buttercup_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.720, "princess_buttercup_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.380, "princess_buttercup_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.120, "princess_buttercup_death_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.980, "princess_buttercup_victory"));
        events.add(new Keyframe("skill2", "vfx_skill2_summon", 0.400, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_followup", 1.000, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.840, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.860, ""));
        // skill2's vfx are written 0.400, 0.250, 1.120. The launch at 1.120 is after the trigger
        // at 0.840.
        events.add(new Keyframe("skill2", "vfx_skill2_body_init", 0.250, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_launch", 1.120, ""));
        events.add(new Keyframe("skill1", "play_audio", 0.180, "princess_buttercup_skill1_swirl"));
        events.add(new Keyframe("skill1", "play_audio", 1.400, "princess_buttercup_skill1_magic"));
        events.add(new Keyframe("skill2", "play_audio", 0.360, "princess_buttercup_skill2_magic"));
        events.add(new Keyframe("skill2", "play_audio", 0.100, "princess_buttercup_skill2_vo"));
        MAP.put(unitType, events);

        // A new list of 32 entries. Triggers are attack at 0.500, victory at 0.500, skill1 at 1.5
        // and skill2 at 1.350, so victory has a trigger here.
        unitType = UnitType.PROFESSOR_MCGONAGALL;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("victory", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.5, ""));
        events.add(new Keyframe("attack", "vfx_attack_projectile", 0.54, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.04, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_palm", 0.9, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.300, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.250, "professor_mcgonagall_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.410, "professor_mcgonagall_attack_launch"));
        events.add(new Keyframe("hit", "play_audio", 0.030, "professor_mcgonagall_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 1.100, "professor_mcgonagall_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 1.300, "professor_mcgonagall_skill1_magic"));
        events.add(new Keyframe("victory", "play_audio", 1.400, "professor_mcgonagall_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.350, "professor_mcgonagall_victory_magic"));
        // Both death cues use the same time, 0.060. They remain two entries, voice first.
        events.add(new Keyframe("death", "play_audio", 0.060, "professor_mcgonagall_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.060, "professor_mcgonagall_death_body"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "professor_mcgonagall_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.630, "professor_mcgonagall_walk_1"));
        events.add(new Keyframe("skill1loop", "vfx_skill1_loop", 0.040, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_local", 1.170, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.350, ""));
        // skill1start audio at 1.200 and 1.500 is filed apart from skill1's own audio at 1.100 and
        // 1.300 above. skill1start and skill1 are different names.
        events.add(new Keyframe("skill1start", "play_audio", 1.200, "professor_mcgonagall_skill1_start_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 1.500, "professor_mcgonagall_skill1_start_float"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.030, "professor_mcgonagall_skill1_loop_magic_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.150, "professor_mcgonagall_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 1.200, "professor_mcgonagall_skill2_magic"));
        MAP.put(unitType, events);

        // A new list of 27 entries. The skill animations are written Skill1 and Skill2 with
        // capitals, while attack, hit and the rest are lower case. Triggers are attack at 0.350,
        // Skill1 at 1.130 and Skill2 at 0.850.
        unitType = UnitType.PUMBAA;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_attack", 0.200, ""));
        events.add(new Keyframe("Skill1", "vfx_swarm_feather", 0.74, ""));
        events.add(new Keyframe("Skill2", "vfx_bird_light_glow", 0.43, ""));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("attack", "trigger_effect", 0.350, ""));
        events.add(new Keyframe("Skill1", "play_audio", 0.570, "pumbaa_skill1_vo"));
        events.add(new Keyframe("Skill1", "play_audio", 0.290, "pumbaa_skill1_magic"));
        events.add(new Keyframe("attack", "play_audio", 0.270, "pumbaa_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.340, "pumbaa_attack_cast"));
        events.add(new Keyframe("hit", "play_audio", 0.160, "pumbaa_hit_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.450, "pumbaa_hit_bird"));
        events.add(new Keyframe("victory", "play_audio", 0.350, "pumbaa_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.010, "pumbaa_victory_bird"));
        events.add(new Keyframe("Skill2", "play_audio", 0.340, "pumbaa_skill2_vo"));
        events.add(new Keyframe("Skill2", "play_audio", 0.550, "pumbaa_skill2_bird"));
        events.add(new Keyframe("death", "play_audio", 0.280, "pumbaa_death_fall"));
        events.add(new Keyframe("death", "play_audio", 0.200, "pumbaa_death_vo"));
        // An audio cue under idle at 0.020, and walk's two cues below are written 0.580 then
        // 0.100.
        events.add(new Keyframe("idle", "play_audio", 0.020, "pumbaa_idle_1"));
        events.add(new Keyframe("walk", "play_audio", 0.580, "pumbaa_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.100, "pumbaa_walk_1"));
        events.add(new Keyframe("Skill1", "trigger_effect", 1.130, ""));
        events.add(new Keyframe("Skill2", "trigger_effect", 0.850, ""));
        MAP.put(unitType, events);

        // A new list of 48 entries. attack has six triggers, at 0.370, 0.590, 0.800, 0.990, 1.200
        // and 1.400. The loop parts are named skill1loop1 and skill1loop2, each with one trigger.
        unitType = UnitType.REBEL;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.370, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.800, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.990, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.200, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.400, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.020, ""));
        // The left swoosh vfx at 0.340, 0.780 and 1.190 and the right ones at 0.560, 1.000 and
        // 1.370 alternate in time once sorted. Each lies within about 0.05 of one of the six
        // attack triggers.
        events.add(new Keyframe("attack", "vfx_swoosh_lf", 0.340, ""));
        events.add(new Keyframe("attack", "vfx_swoosh_lf", 0.780, ""));
        events.add(new Keyframe("attack", "vfx_swoosh_lf", 1.190, ""));
        events.add(new Keyframe("attack", "vfx_swoosh_rt", 0.560, ""));
        events.add(new Keyframe("attack", "vfx_swoosh_rt", 1.000, ""));
        events.add(new Keyframe("attack", "vfx_swoosh_rt", 1.370, ""));
        events.add(new Keyframe("skill1loop1", "vfx_loop1_shoot", 0.080, ""));
        events.add(new Keyframe("skill2", "skill2_daggerTrail_R", 0.540, ""));
        events.add(new Keyframe("skill2", "skill2_daggerTrail_L", 0.930, ""));
        events.add(new Keyframe("skill1loop2", "vfx_loop2_shoot", 0.100, ""));
        // skill1loop1's trigger at 0.080 and skill1loop2's at 0.100 equal those animations' shoot
        // vfx times exactly.
        events.add(new Keyframe("skill1loop1", "trigger_effect", 0.080, ""));
        events.add(new Keyframe("skill1loop2", "trigger_effect", 0.100, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.540, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.930, ""));
        events.add(new Keyframe("attack", "play_audio", 0.060, "rebel_attack_foley"));
        events.add(new Keyframe("attack", "play_audio", 0.270, "rebel_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.360, "rebel_attack_swishes"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "rebel_hit_vo"));
        events.add(new Keyframe("skill1start", "play_audio", 0.270, "rebel_skill1_start_foley"));
        events.add(new Keyframe("skill1start", "play_audio", 0.660, "rebel_skill1_start_vo"));
        events.add(new Keyframe("skill1loop1", "play_audio", 0.090, "rebel_skill1_loop_fire_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.120, "rebel_skill1_end_foley"));
        events.add(new Keyframe("skill2", "play_audio", 0.210, "rebel_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.540, "rebel_skill2_throw1"));
        events.add(new Keyframe("skill2", "play_audio", 0.960, "rebel_skill2_throw2"));
        events.add(new Keyframe("death", "play_audio", 0.240, "rebel_death_stumble"));
        events.add(new Keyframe("death", "play_audio", 1.920, "rebel_death_fall"));
        events.add(new Keyframe("death", "play_audio", 0.180, "rebel_death_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.240, "rebel_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.260, "rebel_victory_swishes"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "rebel_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "rebel_walk_1"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        MAP.put(unitType, events);

        // A new list of 40 entries. Triggers are attack at 0.640, skill1 at 0.620 and 1.150, and
        // skill2 at 0.590, 0.980 and 1.340. skill1 has no face_animation entry.
        unitType = UnitType.SCARRED_BRAWLER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_attack_sword", 0.300, ""));
        // skill2's first sword vfx at 0.510 is added before skill1's, and its other two come after
        // skill1's pair. Sword vfx for the two skills are interleaved in the list.
        events.add(new Keyframe("skill2", "vfx_skill2_sword_1", 0.510, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_sword_1", 0.510, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_sword_2", 1.050, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_sword_2", 1.05, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_sword_3", 1.23, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.980, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.340, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.620, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.640, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.150, ""));
        events.add(new Keyframe("attack", "play_audio", 0.450, "scarred_brawler_attack_swish"));
        events.add(new Keyframe("attack", "play_audio", 0.620, "scarred_brawler_attack_sword"));
        events.add(new Keyframe("attack", "play_audio", 0.730, "scarred_brawler_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.080, "scarred_brawler_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.450, "scarred_brawler_skill1_swish"));
        events.add(new Keyframe("skill1", "play_audio", 0.590, "scarred_brawler_skill1_sword1"));
        events.add(new Keyframe("skill1", "play_audio", 1.130, "scarred_brawler_skill1_sword2"));
        events.add(new Keyframe("skill1", "play_audio", 0.270, "scarred_brawler_skill1_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.440, "scarred_brawler_victory_step"));
        events.add(new Keyframe("victory", "play_audio", 0.660, "scarred_brawler_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.360, "scarred_brawler_death_sword"));
        events.add(new Keyframe("death", "play_audio", 0.370, "scarred_brawler_death_body1"));
        events.add(new Keyframe("death", "play_audio", 0.880, "scarred_brawler_death_body2"));
        events.add(new Keyframe("death", "play_audio", 1.000, "scarred_brawler_death_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.450, "scarred_brawler_skill2_swishes"));
        events.add(new Keyframe("skill2", "play_audio", 0.510, "scarred_brawler_skill2_sword1"));
        events.add(new Keyframe("skill2", "play_audio", 0.950, "scarred_brawler_skill2_sword2"));
        events.add(new Keyframe("skill2", "play_audio", 1.310, "scarred_brawler_skill2_sword3"));
        events.add(new Keyframe("skill2", "play_audio", 0.780, "scarred_brawler_skill2_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.120, "scarred_brawler_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.640, "scarred_brawler_walk_1"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        MAP.put(unitType, events);

        // A new list of 26 entries with no face_animation entries. Triggers are attack at 0.560,
        // skill1 at 0.560 and skill2 at 0.970.
        unitType = UnitType.SERPENT_KING;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_attack_proj", 0.550, ""));
        events.add(new Keyframe("idle", "vfx_skill2_poison_drop", 0.030, ""));
        events.add(new Keyframe("attack", "vfx_attack_glow_staff", 0.54, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_trail_staff", 0.29, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_ouroboros", 0.38, ""));
        // skill2's vfx are written 0.85, 0.22, 0.9. The snake projectile at 0.9 comes just before
        // the skill2 trigger at 0.970.
        events.add(new Keyframe("skill2", "vfx_skill2_sparks", 0.85, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_red_trail", 0.22, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_snake_proj", 0.9, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.560, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.560, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.970, ""));
        events.add(new Keyframe("attack", "play_audio", 0.380, "serpent_king_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.610, "serpent_king_attack_cast"));
        events.add(new Keyframe("attack", "play_audio", 0.280, "serpent_king_attack_windup"));
        events.add(new Keyframe("death", "play_audio", 0.050, "serpent_king_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.970, "serpent_king_death_staff"));
        events.add(new Keyframe("death", "play_audio", 1.050, "serpent_king_death_body"));
        events.add(new Keyframe("skill1", "play_audio", 0.180, "serpent_king_skill1_twirl"));
        events.add(new Keyframe("skill1", "play_audio", 0.260, "serpent_king_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.470, "serpent_king_skill1_magic"));
        events.add(new Keyframe("skill2", "play_audio", 0.260, "serpent_king_skill2_flames"));
        events.add(new Keyframe("skill2", "play_audio", 0.340, "serpent_king_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.800, "serpent_king_skill2_output"));
        events.add(new Keyframe("victory", "play_audio", 0.100, "serpent_king_victory_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.110, "serpent_king_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.590, "serpent_king_walk_1"));
        MAP.put(unitType, events);

        // A new list of 22 entries. attack has two triggers, at 0.470 and 0.840, each following
        // one of the two trail vfx at 0.360 and 0.750.
        unitType = UnitType.NPC_SLAPPY_MINION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_trail_rt", 0.360, ""));
        events.add(new Keyframe("attack", "vfx_trail_lf", 0.750, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.04, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.470, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.840, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.690, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.320, "shadow_minion1_attack_whooshes"));
        events.add(new Keyframe("attack", "play_audio", 0.240, "shadow_minion1_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.450, "shadow_minion1_attack_slash1"));
        events.add(new Keyframe("attack", "play_audio", 0.810, "shadow_minion1_attack_slash2"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "shadow_minion1_hit_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.180, "shadow_minion1_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.660, "shadow_minion1_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.120, "shadow_minion1_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.080, "shadow_minion1_death_twirl"));
        events.add(new Keyframe("death", "play_audio", 0.640, "shadow_minion1_death_body"));
        events.add(new Keyframe("victory", "play_audio", 0.760, "shadow_minion1_victory_vo"));
        MAP.put(unitType, events);

        // A new list of 22 entries. attack has two triggers, at 0.51 and 1.050, near the two club
        // cues at 0.520 and 1.010.
        unitType = UnitType.NPC_CLUB_MINION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_Hammer1", 0.400, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.04, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.51, ""));
        events.add(new Keyframe("attack", "trigger_effect", 1.050, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.470, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.510, "shadow_minion2_attack_whooshes"));
        events.add(new Keyframe("attack", "play_audio", 0.520, "shadow_minion2_attack_club1"));
        events.add(new Keyframe("attack", "play_audio", 1.010, "shadow_minion2_attack_club2"));
        events.add(new Keyframe("attack", "play_audio", 0.050, "shadow_minion2_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.090, "shadow_minion2_hit_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.180, "shadow_minion2_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.060, "shadow_minion2_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.400, "shadow_minion2_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.580, "shadow_minion2_death_club"));
        events.add(new Keyframe("walk", "play_audio", 0.150, "shadow_minion2_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.670, "shadow_minion2_walk_1"));
        // A second victory cue, added after the walk audio, at 0.390, later than the voice cue at
        // 0.180.
        events.add(new Keyframe("victory", "play_audio", 0.390, "shadow_minion2_victory_whirl"));
        MAP.put(unitType, events);

        // A new list of 18 entries. The single attack trigger at 0.870 equals the arrow release
        // vfx time on the line below.
        unitType = UnitType.NPC_BOW_MINION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_Arrow_release", 0.870, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.030, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.870, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.420, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.670, "shadow_minion3_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.210, "shadow_minion3_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.060, "shadow_minion3_hit_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.180, "shadow_minion3_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.390, "shadow_minion3_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.600, "shadow_minion3_death_bow"));
        events.add(new Keyframe("death", "play_audio", 0.090, "shadow_minion3_death_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.270, "shadow_minion3_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.810, "shadow_minion3_walk_1"));
        MAP.put(unitType, events);

        // A new list of 14 entries, with no vfx at all. The three blocks starting here share this
        // layout, each with one attack trigger at 0.470. Here the attack cues are written whoosh
        // 0.240, stab 0.440, then the voice cue at 0.050.
        unitType = UnitType.NPC_RESIST_FURY;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.470, ""));
        events.add(new Keyframe("attack", "play_audio", 0.240, "shield_minion_attack_whoosh_1"));
        events.add(new Keyframe("attack", "play_audio", 0.440, "shield_minion_attack_stab_1"));
        events.add(new Keyframe("attack", "play_audio", 0.050, "shield_minion_1_attack_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.030, "shield_minion_1_victory"));
        events.add(new Keyframe("death", "play_audio", 0.310, "shield_minion_death"));
        events.add(new Keyframe("walk", "play_audio", 0.050, "shield_minion_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.540, "shield_minion_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        MAP.put(unitType, events);

        // Same 14-entry layout as the block above, with the voice cue first at 0.020 and whoosh
        // and stab at 0.250 and 0.470. The stab cue equals the attack trigger time.
        unitType = UnitType.NPC_RESIST_FINESSE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.470, ""));
        events.add(new Keyframe("attack", "play_audio", 0.020, "shield_minion_2_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.250, "shield_minion_attack_whoosh_1"));
        events.add(new Keyframe("attack", "play_audio", 0.470, "shield_minion_attack_stab_1"));
        events.add(new Keyframe("victory", "play_audio", 0.030, "shield_minion_2_victory"));
        events.add(new Keyframe("death", "play_audio", 0.310, "shield_minion_death"));
        events.add(new Keyframe("walk", "play_audio", 0.050, "shield_minion_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.540, "shield_minion_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        MAP.put(unitType, events);

        // Same layout again. The voice cue is at 0.020, whoosh at 0.290, stab at 0.450, and death
        // at 0.320 instead of the 0.310 used by the two blocks above.
        unitType = UnitType.NPC_RESIST_FOCUS;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.470, ""));
        events.add(new Keyframe("attack", "play_audio", 0.020, "shield_minion_3_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.290, "shield_minion_attack_whoosh_1"));
        events.add(new Keyframe("attack", "play_audio", 0.450, "shield_minion_attack_stab_1"));
        events.add(new Keyframe("victory", "play_audio", 0.030, "shield_minion_3_victory"));
        events.add(new Keyframe("death", "play_audio", 0.320, "shield_minion_death"));
        events.add(new Keyframe("walk", "play_audio", 0.050, "shield_minion_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.540, "shield_minion_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        MAP.put(unitType, events);

        // A new list of 34 entries. The hit animation is written Hit with a capital, for both its
        // face and its audio entries. Triggers are attack at 1.000 and skill1 at 1.220.
        unitType = UnitType.ICE_BERG;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("death", "vfx_death_splash", 0.510, ""));
        // Two victory ground-slam vfx at 1.670 and 2.810, with the two stomp cues further down at
        // 1.580 and 2.760. Victory has no trigger here.
        events.add(new Keyframe("victory", "vfx_victory_groundSlam", 1.670, ""));
        events.add(new Keyframe("attack", "vfx_attack_groundHit", 1.040, ""));
        events.add(new Keyframe("idle", "vfx_cold_breath", 0.020, ""));
        events.add(new Keyframe("victory", "vfx_victory_groundslam2", 2.810, ""));
        events.add(new Keyframe("skill1", "vfx_lift_dust", 0.880, ""));
        events.add(new Keyframe("skill1", "vfx_crack_ground", 0.810, ""));
        // attack's trigger at 1.000 sits between the wind cue at 0.920 and the impact vfx at
        // 1.040.
        events.add(new Keyframe("attack", "trigger_effect", 1.000, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.220, ""));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("Hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "play_audio", 0.350, "snow_hulk_attack_foley"));
        events.add(new Keyframe("attack", "play_audio", 0.920, "snow_hulk_attack_wind"));
        events.add(new Keyframe("attack", "play_audio", 0.990, "snow_hulk_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 1.430, "snow_hulk_attack_shatters"));
        events.add(new Keyframe("Hit", "play_audio", 0.080, "snow_hulk_hit_wind"));
        events.add(new Keyframe("Hit", "play_audio", 0.210, "snow_hulk_hit_impact"));
        events.add(new Keyframe("Hit", "play_audio", 0.300, "snow_hulk_hit_shatters"));
        events.add(new Keyframe("death", "play_audio", 0.160, "snow_hulk_death_wind"));
        events.add(new Keyframe("death", "play_audio", 0.510, "snow_hulk_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.200, "snow_hulk_death_foley"));
        events.add(new Keyframe("skill1", "play_audio", 0.200, "snow_hulk_skill1_foley"));
        events.add(new Keyframe("skill1", "play_audio", 0.770, "snow_hulk_skill1_impact"));
        events.add(new Keyframe("skill1", "play_audio", 1.400, "snow_hulk_skill1_shatters"));
        events.add(new Keyframe("skill1", "play_audio", 0.500, "snow_hulk_skill1_wind"));
        events.add(new Keyframe("victory", "play_audio", 1.580, "snow_hulk_victory_stomp1"));
        events.add(new Keyframe("victory", "play_audio", 2.760, "snow_hulk_victory_stomp2"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "snow_hulk_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.680, "snow_hulk_walk_1"));

        MAP.put(unitType, events);

        // A new list of 26 entries. The type has one skill animation, named commonskill, and no
        // skill1 or skill2 entries. Triggers are attack and commonskill, both at 0.590.
        unitType = UnitType.WARP_MAGE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }
        events.add(new Keyframe("victory", "cast_circle", 0.620, ""));
        events.add(new Keyframe("attack", "cast_attack", 0.590, ""));
        events.add(new Keyframe("commonskill", "cast_skill", 0.590, ""));
        // Face entries cover idle, attack, commonskill, death, hit and victory. Walk has audio but
        // no face entry.
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("commonskill", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("attack", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("commonskill", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("attack", "play_audio", 0.490, "sorceress_attack_shoot"));
        events.add(new Keyframe("attack", "play_audio", 0.390, "sorceress_attack_vo"));
        events.add(new Keyframe("commonskill", "play_audio", 0.500, "sorceress_commonskill_shoot"));
        events.add(new Keyframe("commonskill", "play_audio", 0.400, "sorceress_commonskill_vo"));
        events.add(new Keyframe("death", "play_audio", 0.190, "sorceress_death_vo"));
        events.add(new Keyframe("death", "play_audio", 1.110, "sorceress_death_bodyhitsground"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "sorceress_hit_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.410, "sorceress_victory_cast"));
        events.add(new Keyframe("victory", "play_audio", 0.710, "sorceress_victory_disperse"));
        events.add(new Keyframe("victory", "play_audio", 0.200, "sorceress_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.810, "sorceress_victory_loop"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "sorceress_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "sorceress_walk_1"));
        events.add(new Keyframe("idle", "vfx_skill2_explosion", 0.130, ""));
        events.add(new Keyframe("death", "vfx_skill2_double", 0.190, ""));
        MAP.put(unitType, events);

        // MAP.get returns the list with three triggers made at the top (attack 0.45, skill1 0.53,
        // skill2 0.3). The 24 entries below follow them, and none is a trigger_effect.
        unitType = UnitType.SIZZLE_PHOENIX;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        // attack's fireball vfx at 0.430 comes just before the trigger time of 0.45. skill1's
        // fireball vfx at 0.550 comes just after skill1's trigger at 0.53.
        events.add(new Keyframe("attack", "vfx_fireball", 0.430, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.120, ""));
        events.add(new Keyframe("idle", "vfx_skill1_impact", 0.04, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_fireball", 0.550, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_fireball", 0.07, ""));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        // Two attack cues at the same time, 0.380. Both stay, in this order.
        events.add(new Keyframe("attack", "play_audio", 0.380, "spark_phoenix_attack_spit"));
        events.add(new Keyframe("attack", "play_audio", 0.380, "spark_phoenix_attack_projectile"));
        events.add(new Keyframe("death", "play_audio", 0.480, "spark_phoenix_death"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "spark_phoenix_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.150, "spark_phoenix_skill1_foot1"));
        events.add(new Keyframe("skill1", "play_audio", 1.000, "spark_phoenix_skill1_foot2"));
        events.add(new Keyframe("skill1", "play_audio", 0.530, "spark_phoenix_skill1_spit"));
        events.add(new Keyframe("skill1", "play_audio", 0.550, "spark_phoenix_skill1_projectile"));
        events.add(new Keyframe("victory", "play_audio", 0.230, "spark_phoenix_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.110, "spark_phoenix_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.450, "spark_phoenix_walk_1"));
        MAP.put(unitType, events);

        // MAP.get returns the list started at the top with three triggers (attack 0.45, skill1
        // 0.53, skill2 0.3), and the 16 entries below follow them.
        unitType = UnitType.SPLASH_PHOENIX;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_bubble_spits", 0.410, ""));
        events.add(new Keyframe("hit", "vfx_attack_impact", 0.05, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_shoot", 0.540, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_floating_bubble", 0.030, ""));
        // skill2's bubble burst vfx at 0.540 comes after the skill2 trigger at 0.3 set at the top;
        // the floating bubble vfx at 0.030 comes well before it.
        events.add(new Keyframe("skill2", "vfx_skill2_bubble_burst", 0.540, ""));
        events.add(new Keyframe("attack", "play_audio", 0.300, "splash_phoenix_attack_foot"));
        events.add(new Keyframe("attack", "play_audio", 0.410, "splash_phoenix_attack_cast"));
        events.add(new Keyframe("attack", "play_audio", 0.420, "splash_phoenix_attack_projectile"));
        events.add(new Keyframe("death", "play_audio", 0.460, "splash_phoenix_death"));
        events.add(new Keyframe("hit", "play_audio", 0.040, "splash_phoenix_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.120, "splash_phoenix_skill1_foley"));
        events.add(new Keyframe("skill1", "play_audio", 0.530, "splash_phoenix_skill1_cast"));
        events.add(new Keyframe("skill1", "play_audio", 0.570, "splash_phoenix_skill1_projectile"));
        events.add(new Keyframe("victory", "play_audio", 0.260, "splash_phoenix_victory"));
        // walk's two cues are written 0.340 then 0.030, in reverse time order.
        events.add(new Keyframe("walk", "play_audio", 0.340, "splash_phoenix_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.030, "splash_phoenix_walk_1"));
        MAP.put(unitType, events);

        // A new list of 50 entries. Triggers are attack at 0.530, four for skill1, and skill2end
        // at 0.570. skill2start and skill2loop have audio but no trigger.
        unitType = UnitType.STOICK;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "swoosh", 0.660, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.530, ""));
        events.add(new Keyframe("idle", "face_animation", 0.01, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.06, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.01, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.01, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "vfx_attack_ground", 0.740, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.02, ""));
        // The four skill1 triggers at 0.530, 1.350, 2.140 and 2.960 are each matched by a swoosh
        // vfx at the same time, alternating between the two swoosh event names.
        events.add(new Keyframe("skill1", "trigger_effect", 0.530, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.350, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 2.140, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 2.960, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh", 0.530, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh_s", 1.350, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh", 2.140, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swoosh_s", 2.960, ""));
        events.add(new Keyframe("attack", "play_audio", 0.190, "stoick_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.620, "stoick_attack_swish"));
        events.add(new Keyframe("attack", "play_audio", 0.710, "stoick_attack_impact"));
        events.add(new Keyframe("hit", "play_audio", 0.100, "stoick_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.430, "stoick_skill1_swish1"));
        events.add(new Keyframe("skill1", "play_audio", 1.260, "stoick_skill1_swish2"));
        events.add(new Keyframe("skill1", "play_audio", 2.060, "stoick_skill1_swish3"));
        events.add(new Keyframe("skill1", "play_audio", 2.880, "stoick_skill1_swish4"));
        events.add(new Keyframe("skill1", "play_audio", 0.320, "stoick_skill1_vo1"));
        events.add(new Keyframe("skill1", "play_audio", 1.330, "stoick_skill1_vo2"));
        events.add(new Keyframe("skill1", "play_audio", 2.840, "stoick_skill1_vo3"));
        events.add(new Keyframe("skill1", "play_audio", 0.500, "stoick_skill1_impact1"));
        events.add(new Keyframe("skill1", "play_audio", 1.310, "stoick_skill1_impact2"));
        events.add(new Keyframe("skill1", "play_audio", 2.120, "stoick_skill1_impact3"));
        events.add(new Keyframe("skill1", "play_audio", 2.870, "stoick_skill1_impact4"));
        events.add(new Keyframe("walk", "play_audio", 0.070, "stoick_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.470, "stoick_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.550, "stoick_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.800, "stoick_death_body"));
        events.add(new Keyframe("victory", "play_audio", 0.420, "stoick_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.450, "stoick_victory_feet1"));
        events.add(new Keyframe("victory", "play_audio", 1.100, "stoick_victory_feet2"));
        // skill2end's rock splash at 0.540 and smoke at 0.570 bracket nothing: the smoke, the
        // skill2end trigger and the impact cue all share 0.570.
        events.add(new Keyframe("skill2end", "Skill2_RockSplash", 0.540, ""));
        events.add(new Keyframe("skill2end", "Skill2_Smoke", 0.570, ""));
        events.add(new Keyframe("skill2end", "trigger_effect", 0.570, ""));
        events.add(new Keyframe("skill2start", "play_audio", 0.240, "stoick_skill2_start_vo"));
        // skill2loop's run cue is written 0.600 then 0.270, two entries with the same name in
        // reverse time order.
        events.add(new Keyframe("skill2loop", "play_audio", 0.600, "stoick_skill2_loop_run_1"));
        events.add(new Keyframe("skill2loop", "play_audio", 0.270, "stoick_skill2_loop_run_1"));
        events.add(new Keyframe("skill2end", "play_audio", 0.180, "stoick_skill2_end_vo"));
        events.add(new Keyframe("skill2end", "play_audio", 0.410, "stoick_skill2_end_whoosh"));
        events.add(new Keyframe("skill2end", "play_audio", 0.570, "stoick_skill2_end_impact"));
        MAP.put(unitType, events);

        // MAP.get returns the list from the top with attack 0.45, skill1 0.53 and skill2 0.3
        // triggers. The 15 entries below follow those three and add no trigger.
        unitType = UnitType.SPARK_PHOENIX;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_lightning_proj", 0.430, ""));
        // Written Hit with a capital, both here and for the hit audio below, while the other
        // animation names in the block are lower case.
        events.add(new Keyframe("Hit", "vfx_hit", 0.11, ""));
        events.add(new Keyframe("skill1", "vfx_bolt_horn", 0.5, ""));
        // skill1's sky lightning vfx at 0.850 is later than skill1's trigger at 0.53, and the bolt
        // horn vfx at 0.5 is just before it.
        events.add(new Keyframe("skill1", "vfx_skill1_lightning_sky", 0.850, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_lightning_chain_hit", 0.040, ""));
        events.add(new Keyframe("Hit", "play_audio", 0.090, "surge_phoenix_hit"));
        events.add(new Keyframe("attack", "play_audio", 0.420, "surge_phoenix_attack_spit"));
        events.add(new Keyframe("attack", "play_audio", 0.430, "surge_phoenix_attack_projectile"));
        events.add(new Keyframe("death", "play_audio", 0.460, "surge_phoenix_death"));
        events.add(new Keyframe("skill1", "play_audio", 0.500, "surge_phoenix_skill1_beardown"));
        events.add(new Keyframe("skill1", "play_audio", 0.490, "surge_phoenix_skill1_foot1"));
        events.add(new Keyframe("skill1", "play_audio", 1.380, "surge_phoenix_skill1_foot2"));
        events.add(new Keyframe("victory", "play_audio", 0.110, "surge_phoenix_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "surge_phoenix_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.370, "surge_phoenix_walk_1"));
        MAP.put(unitType, events);

        // A new list of 60 entries. Triggers are attack at 0.430, five for skill1, victory at
        // 0.500, three for skill1loop and skill2 at 1.080.
        unitType = UnitType.SWASHBUCKLER;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.430, ""));
        // skill1's five triggers are at 0.360, 0.720, 1.000, 1.530 and 1.660, all written in
        // rising order.
        events.add(new Keyframe("skill1", "trigger_effect", 0.360, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.720, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.000, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.530, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.660, ""));
        events.add(new Keyframe("victory", "trigger_effect", 0.500, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.060, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // skill1's swoosh vfx share one event name and are written 1.330, 1.000, 0.700, 1.60
        // across separate lines. The 1.000 entry equals one of the skill1 trigger times.
        events.add(new Keyframe("skill1", "vfx_swoosh", 1.330, ""));
        events.add(new Keyframe("skill1", "vfx_swoosh", 1.000, ""));
        events.add(new Keyframe("attack", "vfx_attack_swoosh", 0.680, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.020, ""));
        events.add(new Keyframe("skill1", "vfx_swoosh", 0.700, ""));
        events.add(new Keyframe("skill1", "vfx_swoosh", 1.60, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_impact", 0.420, ""));
        events.add(new Keyframe("attack", "play_audio", 0.050, "swashbuckler_attack_swishes"));
        events.add(new Keyframe("attack", "play_audio", 0.580, "swashbuckler_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 0.280, "swashbuckler_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.210, "swashbuckler_hit_feetsword"));
        events.add(new Keyframe("hit", "play_audio", 0.180, "swashbuckler_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.330, "swashbuckler_skill1_swishes"));
        events.add(new Keyframe("skill1", "play_audio", 0.690, "swashbuckler_skill1_blade"));
        events.add(new Keyframe("skill1", "play_audio", 0.450, "swashbuckler_skill1_stabs"));
        events.add(new Keyframe("walk", "play_audio", 0.060, "swashbuckler_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.480, "swashbuckler_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.120, "swashbuckler_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.600, "swashbuckler_death_body"));
        events.add(new Keyframe("victory", "play_audio", 0.520, "swashbuckler_victory_sword"));
        events.add(new Keyframe("victory", "play_audio", 1.600, "swashbuckler_victory_dagger"));
        events.add(new Keyframe("victory", "play_audio", 0.150, "swashbuckler_victory_vo"));
        events.add(new Keyframe("skill2", "Skill2_RainDrop", 1.190, ""));
        events.add(new Keyframe("skill2", "Skill2_SwordPoked", 1.020, ""));
        // skill1loop's stab vfx at 0.170, 0.450 and 0.720 sit next to its three triggers at 0.180,
        // 0.450 and 0.720.
        events.add(new Keyframe("skill1loop", "vfx_stab1", 0.170, ""));
        events.add(new Keyframe("skill1loop", "vfx_stab2", 0.450, ""));
        events.add(new Keyframe("skill1loop", "vfx_stab3", 0.720, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.180, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.450, ""));
        events.add(new Keyframe("skill1loop", "trigger_effect", 0.720, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.080, ""));
        events.add(new Keyframe("skill1start", "play_audio", 0.390, "swashbuckler_skill1_start_swish"));
        events.add(new Keyframe("skill1start", "play_audio", 0.450, "swashbuckler_skill1_start_stab"));
        // skill1loop repeats one blade cue six times from 0.120 to 0.810, then a stab cue three
        // times at 0.150, 0.450 and 0.720. All are separate entries.
        events.add(new Keyframe("skill1loop", "play_audio", 0.120, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.240, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.390, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.540, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.690, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.810, "swashbuckler_skill1_loop_blade_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.150, "swashbuckler_skill1_loop_stab_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.450, "swashbuckler_skill1_loop_stab_1"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.720, "swashbuckler_skill1_loop_stab_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.140, "swashbuckler_skill1_end_blades"));
        events.add(new Keyframe("skill2", "play_audio", 0.300, "swashbuckler_skill2_twirl"));
        events.add(new Keyframe("skill2", "play_audio", 0.900, "swashbuckler_skill2_whoosh"));
        events.add(new Keyframe("skill2", "play_audio", 1.180, "swashbuckler_skill2_vo"));
        MAP.put(unitType, events);

        // MAP.get returns the list with attack and skill1 triggers at 0.5 made at the top. The
        // eleven entries below follow them, and two of them sit under an entrance animation.
        unitType = UnitType.SPECIAL_TENTACLE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("entrance", "vfx_entrance_dirt", 0.03, ""));
        events.add(new Keyframe("idle", "vfx_skill1_glowing_circle_emerge", 0.03, ""));
        // attack's laser start vfx at 0.26 and laser vfx at 0.44 both come before the attack
        // trigger time of 0.5 set at the top.
        events.add(new Keyframe("attack", "vfx_laser_start", 0.26, ""));
        events.add(new Keyframe("attack", "vfx_attack_laser", 0.44, ""));
        events.add(new Keyframe("skill1", "vfx_sound_ring", 0.32, ""));
        events.add(new Keyframe("death", "vfx_death_smoke", 0.41, ""));
        events.add(new Keyframe("attack", "play_audio", 0.290, "tentacle_attack_fire"));
        events.add(new Keyframe("death", "play_audio", 0.060, "tentacle_death_murk"));
        events.add(new Keyframe("death", "play_audio", 0.490, "tentacle_death_body"));
        events.add(new Keyframe("entrance", "play_audio", 0.020, "tentacle_entrance"));
        events.add(new Keyframe("skill1", "play_audio", 0.330, "tentacle_skill1_fire"));
        MAP.put(unitType, events);


        // MAP.get returns the list with attack 0.5, skill1 1.0 and skill2 0.5 triggers. The 17
        // entries below follow them, and death-like entries here use the name defeat.
        unitType = UnitType.ANCIENT_SIREN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_hand_glow", 0.030, ""));
        events.add(new Keyframe("attack", "vfx_orb_glow_enemy", 0.270, ""));
        events.add(new Keyframe("defeat", "vfx_flame", 0.040, ""));
        events.add(new Keyframe("skill2", "vfx_orb_finger", 0.77, ""));
        // skill2's shoot vfx at 1.95 is much later than skill2's trigger at 0.5 from the top, and
        // so is the projectile cue at 1.920.
        events.add(new Keyframe("skill2", "vfx_orb_shoot", 1.95, ""));
        events.add(new Keyframe("skill1", "vfx_dust_ring", 0.49, ""));
        events.add(new Keyframe("hit", "vfx_skill2_impact", 0.03, ""));
        events.add(new Keyframe("attack", "play_audio", 0.260, "tentacle_siren_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.620, "tentacle_siren_attack_orb"));
        events.add(new Keyframe("defeat", "play_audio", 0.070, "tentacle_siren_death_debris"));
        events.add(new Keyframe("defeat", "play_audio", 0.780, "tentacle_siren_death_scream"));
        events.add(new Keyframe("skill1", "play_audio", 0.470, "tentacle_siren_skill1_wind"));
        events.add(new Keyframe("skill1", "play_audio", 0.400, "tentacle_siren_skill1_conjur"));
        events.add(new Keyframe("skill2", "play_audio", 0.820, "tentacle_siren_skill2_electro"));
        events.add(new Keyframe("skill2", "play_audio", 1.920, "tentacle_siren_skill2_projectile"));
        events.add(new Keyframe("victory", "play_audio", 0.490, "tentacle_siren_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.030, "tentacle_siren_walk_a"));
        MAP.put(unitType, events);

        // MAP.get returns the list with the single attack trigger at 0.5. This block's only attack
        // entry is an audio cue at 0.400.
        unitType = UnitType.NPC_TENTACLE_MELEE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("entrance", "vfx_entrance_dirt", 0.03, ""));
        events.add(new Keyframe("idle", "vfx_skill1_glowing_circle_emerge", 0.03, ""));
        events.add(new Keyframe("death", "vfx_death_smoke", 0.41, ""));
        events.add(new Keyframe("death", "play_audio", 0.060, "tentacle_death_murk"));
        events.add(new Keyframe("death", "play_audio", 0.490, "tentacle_death_body"));
        events.add(new Keyframe("entrance", "play_audio", 0.020, "tentacle_entrance"));
        events.add(new Keyframe("attack", "play_audio", 0.400, "tentacle_melee_attack"));
        events.add(new Keyframe("victory", "play_audio", 0.060, "tentacle_victory"));
        MAP.put(unitType, events);

        // MAP.get returns the list holding one attack trigger at 0.5. The nine entries below add
        // laser vfx at 0.26 and 0.44 and a fire cue at 0.290, all before that trigger time.
        unitType = UnitType.NPC_TENTACLE_RANGED;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("entrance", "vfx_entrance_dirt", 0.03, ""));
        events.add(new Keyframe("attack", "vfx_laser_start", 0.26, ""));
        events.add(new Keyframe("attack", "vfx_attack_laser", 0.44, ""));
        events.add(new Keyframe("death", "vfx_death_smoke", 0.41, ""));
        events.add(new Keyframe("attack", "play_audio", 0.290, "tentacle_attack_fire"));
        events.add(new Keyframe("death", "play_audio", 0.060, "tentacle_death_murk"));
        events.add(new Keyframe("death", "play_audio", 0.490, "tentacle_death_body"));
        events.add(new Keyframe("entrance", "play_audio", 0.020, "tentacle_entrance"));
        events.add(new Keyframe("victory", "play_audio", 0.020, "tentacle_victory"));
        MAP.put(unitType, events);

        // A new list of 34 entries. Triggers are attack at 0.867 and at 0.42, the latter added
        // later, and one under skill21loop at 0.01.
        unitType = UnitType.THE_BEAST;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 0.867, ""));
        events.add(new Keyframe("attack", "vfx_Scratch_L", 0.37, ""));
        events.add(new Keyframe("attack", "vfx_Scratch_R", 0.69, ""));
        events.add(new Keyframe("hit", "vfx_hit", 0.120, ""));
        events.add(new Keyframe("skill1end", "vfx_skill1_Land", 0.29, ""));
        events.add(new Keyframe("hit", "play_audio", 0.020, "the_beast_hit"));
        events.add(new Keyframe("attack", "play_audio", 0.010, "the_beast_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.360, "the_beast_attack_slash_1"));
        events.add(new Keyframe("attack", "play_audio", 0.640, "the_beast_attack_slash_1"));
        events.add(new Keyframe("skill1start", "play_audio", 0.010, "the_beast_skill1_start_vo"));
        events.add(new Keyframe("skill1loop", "play_audio", 0.010, "the_beast_skill1_loop_1"));
        events.add(new Keyframe("skill1end", "play_audio", 0.280, "the_beast_skill1_end"));
        events.add(new Keyframe("death", "play_audio", 0.080, "the_beast_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.160, "the_beast_death_action"));
        events.add(new Keyframe("victory", "play_audio", 0.360, "the_beast_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.080, "the_beast_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "the_beast_walk_1"));
        events.add(new Keyframe("skill1loop", "vfx_skill1_aura", 0.03, ""));
        // skill21loop is used for a vfx, an audio cue and a trigger, while the neighbouring parts
        // are named skill2start and skill2end. The three names are distinct strings.
        events.add(new Keyframe("skill21loop", "vfx_skill2_spin", 0.03, ""));
        events.add(new Keyframe("skill2end", "vfx_skill2_spin_end", 0.03, ""));
        events.add(new Keyframe("skill2start", "play_audio", 0.060, "the_beast_skill2_start"));
        events.add(new Keyframe("skill21loop", "play_audio", 0.010, "the_beast_skill2_loop_1"));
        events.add(new Keyframe("skill2end", "play_audio", 0.120, "the_beast_skill2_end"));
        events.add(new Keyframe("skill21loop", "trigger_effect", 0.01, ""));
        // attack's second trigger at 0.42 is appended after the first at 0.867, so in list order
        // the later time comes first.
        events.add(new Keyframe("attack", "trigger_effect", 0.42, ""));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill1end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        MAP.put(unitType, events);

        // A new list of 42 entries. Triggers are attack at 0.38, skill1_end at 0.000 and skill2 at
        // 0.530. A run animation has a face entry and an audio cue.
        unitType = UnitType.THE_GRIZZ;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "trigger_effect", 0.38, ""));
        // A trigger at time 0.000, the very start of skill1_end, as opposed to a point later in
        // the animation.
        events.add(new Keyframe("skill1_end", "trigger_effect", 0.000, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 0.530, ""));
        events.add(new Keyframe("run", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_loop", "vfx_skill1", 0.02, ""));
        events.add(new Keyframe("skill2", "vfx_skill2", 0.03, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_dust", 1.05, ""));
        // attack audio is written 0.480, 0.230, 0.580, 0.070, fully out of time order in the list.
        events.add(new Keyframe("attack", "play_audio", 0.480, "the_grizz_attack_feet"));
        events.add(new Keyframe("attack", "play_audio", 0.230, "the_grizz_attack_boar"));
        events.add(new Keyframe("attack", "play_audio", 0.580, "the_grizz_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 0.070, "the_grizz_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.100, "the_grizz_hit_boar"));
        events.add(new Keyframe("hit", "play_audio", 0.010, "the_grizz_hit_vo"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.500, "the_grizz_skill1_start_horn"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.080, "the_grizz_skill1_loop_feet_a"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.120, "the_grizz_skill1_loop_boar_1"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.010, "the_grizz_skill1_loop_magic_1"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.010, "the_grizz_skill1_end_feet"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.070, "the_grizz_skill1_end_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.520, "the_grizz_skill2_horn"));
        events.add(new Keyframe("skill2", "play_audio", 0.110, "the_grizz_skill2_boar1"));
        events.add(new Keyframe("skill2", "play_audio", 1.540, "the_grizz_skill2_boar2"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "the_grizz_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.350, "the_grizz_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.460, "the_grizz_death_boar"));
        events.add(new Keyframe("death", "play_audio", 0.200, "the_grizz_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.650, "the_grizz_death_feet"));
        events.add(new Keyframe("victory", "play_audio", 0.780, "the_grizz_victory_feet"));
        events.add(new Keyframe("victory", "play_audio", 0.930, "the_grizz_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.500, "the_grizz_victory_boar"));
        events.add(new Keyframe("skill2", "play_audio", 0.130, "the_grizz_skill2_feet"));
        events.add(new Keyframe("run", "play_audio", 0.010, "the_grizz_skill2_run_feet_1"));
        MAP.put(unitType, events);


        // A new list of 24 entries. Skill parts are skill2_start, skill2_loop and skill2_end.
        // Triggers are attack at 0.620 and skill2_end at 0.530, both added last.
        unitType = UnitType.NPC_TURTLE_MINION;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        // An event named vfx_hit is filed under attack at 0.61, just before the attack trigger at
        // 0.620.
        events.add(new Keyframe("attack", "vfx_hit", 0.61, ""));
        events.add(new Keyframe("skill2_loop", "vfx_hex_loop", 0.020, ""));
        events.add(new Keyframe("skill2_start", "vfx_hex_start", 0.30, ""));
        events.add(new Keyframe("skill2_end", "vfx_hex_explosion", 0.35, ""));
        events.add(new Keyframe("attack", "play_audio", 0.180, "turtle_minion_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.420, "turtle_minion_attack_impact"));
        events.add(new Keyframe("hit", "play_audio", 0.190, "turtle_minion_hit_vo"));
        events.add(new Keyframe("skill2_start", "play_audio", 0.010, "turtle_minion_skill_start_vo"));
        events.add(new Keyframe("skill2_start", "play_audio", 0.020, "turtle_minion_skill_start_action"));
        events.add(new Keyframe("skill2_start", "play_audio", 0.280, "turtle_minion_skill_start_magic"));
        events.add(new Keyframe("skill2_loop", "play_audio", 0.010, "turtle_minion_skill_loop_magic_1"));
        // skill2_end audio is written 0.270, 0.200, 0.500. The explode cue at 0.200 comes before
        // the end trigger at 0.530.
        events.add(new Keyframe("skill2_end", "play_audio", 0.270, "turtle_minion_skill_end_action"));
        events.add(new Keyframe("skill2_end", "play_audio", 0.200, "turtle_minion_skill_end_explode"));
        events.add(new Keyframe("skill2_end", "play_audio", 0.500, "turtle_minion_skill_end_vo"));
        events.add(new Keyframe("death", "play_audio", 0.020, "turtle_minion_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.450, "turtle_minion_death_staff"));
        events.add(new Keyframe("death", "play_audio", 0.070, "turtle_minion_death_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.480, "turtle_minion_victory_swish"));
        events.add(new Keyframe("victory", "play_audio", 1.020, "turtle_minion_victory_foot"));
        events.add(new Keyframe("victory", "play_audio", 0.200, "turtle_minion_victory_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.120, "turtle_minion_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.710, "turtle_minion_walk_1"));
        events.add(new Keyframe("attack", "trigger_effect", 0.620, ""));
        events.add(new Keyframe("skill2_end", "trigger_effect", 0.530, ""));
        MAP.put(unitType, events);

        // MAP.get returns the list made at the top with attack 0.6, skill1_end 0.25 and
        // skill2_start 0.5 triggers. The 30 entries below follow them, and none is a
        // trigger_effect.
        unitType = UnitType.WANDERING_SWORD;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        // The sword trail vfx at 0.60 equals the attack trigger time from the top. The trigger
        // sits earlier in the list.
        events.add(new Keyframe("attack", "vfx_sword_trail", 0.60, ""));
        events.add(new Keyframe("hit", "vfx_attack_impact", 0.03, ""));
        events.add(new Keyframe("skill2_loop", "vfx_heal_cherryb", 0.02, ""));
        events.add(new Keyframe("skill1_start", "vfx_wind_charge", 0.13, ""));
        events.add(new Keyframe("skill1_loop", "vfx_actionline", 0.02, ""));
        events.add(new Keyframe("skill1_end", "vfx_red_trail", 0.16, ""));
        // skill1_all repeats the three skill1 vfx events at later times, 0.24, 1.12 and 1.46,
        // under its own name. skill1_all has no face or audio entries.
        events.add(new Keyframe("skill1_all", "vfx_wind_charge", 0.24, ""));
        events.add(new Keyframe("skill1_all", "vfx_actionline", 1.12, ""));
        events.add(new Keyframe("skill1_all", "vfx_red_trail", 1.46, ""));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1_start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "play_audio", 0.400, "turtle_samurai_attack_slice"));
        events.add(new Keyframe("attack", "play_audio", 0.570, "turtle_samurai_attack_impact"));
        events.add(new Keyframe("death", "play_audio", 0.590, "turtle_samurai_death_sword"));
        events.add(new Keyframe("death", "play_audio", 1.050, "turtle_samurai_death_body"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.550, "turtle_samurai_skill1_start"));
        // An audio cue at exactly 0.000, the start of skill1_loop.
        events.add(new Keyframe("skill1_loop", "play_audio", 0.000, "turtle_samurai_skill1_loop"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.030, "turtle_samurai_skill1_end"));
        events.add(new Keyframe("skill2_start", "play_audio", 0.010, "turtle_samurai_skill2_start"));
        events.add(new Keyframe("skill2_end", "play_audio", 0.190, "turtle_samurai_skill2_end"));
        events.add(new Keyframe("victory", "play_audio", 0.300, "turtle_samurai_victory"));
        events.add(new Keyframe("walk", "play_audio", 0.060, "turtle_samurai_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.620, "turtle_samurai_walk_1"));
        MAP.put(unitType, events);

        // A new list. Its entries are split by one blank line into runs of 10 and 31. Triggers are
        // attack at 0.600, skill2 at 1.4, and skill1 at 0.63, 1.31 and 2.0.
        unitType = UnitType.VETERAN_CAPTAIN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "muzzleflash", 0.580, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.600, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.010, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        // victory's two muzzle flash vfx at 0.87 and 1.45 sit just after the two victory gunshot
        // cues at 0.810 and 1.350.
        events.add(new Keyframe("victory", "vfx_muzzle_flash1", 0.87, ""));

        events.add(new Keyframe("victory", "vfx_muzzle_flash2", 1.45, ""));
        events.add(new Keyframe("hit", "vfx_skill1_hit", 0.02, ""));
        events.add(new Keyframe("attack", "play_audio", 0.020, "veteran_captain_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.190, "veteran_captain_attack_cock"));
        events.add(new Keyframe("attack", "play_audio", 0.610, "veteran_captain_attack_gunshot"));
        events.add(new Keyframe("hit", "play_audio", 0.080, "veteran_captain_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.020, "veteran_captain_skill1_vo"));
        events.add(new Keyframe("walk", "play_audio", 0.480, "veteran_captain_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.920, "veteran_captain_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.100, "veteran_captain_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.800, "veteran_captain_death_action"));
        events.add(new Keyframe("victory", "play_audio", 0.260, "veteran_captain_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.340, "veteran_captain_victory_cock"));
        events.add(new Keyframe("victory", "play_audio", 0.810, "veteran_captain_victory_gunshot_1"));
        events.add(new Keyframe("victory", "play_audio", 1.350, "veteran_captain_victory_gunshot_1"));
        // skill2's muzzle flash vfx at 1.39 sits between the gunshot cue at 1.360 and the skill2
        // trigger at 1.4.
        events.add(new Keyframe("skill2", "vfx_skill2_muzzleFlash", 1.39, ""));
        events.add(new Keyframe("idle", "PREVIEW_goo_drip", 0.05, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.4, ""));
        // Each skill1 trigger, at 0.63, 1.31 and 2.0, follows a muzzle flash vfx (0.55, 1.2, 1.9)
        // and a shot cue (0.570, 1.230, 1.920) by a small margin. The vfx event names contain a
        // space and a digit.
        events.add(new Keyframe("skill1", "trigger_effect", 0.63, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.31, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 2.0, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_muzzleflash 1", 0.55, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_muzzleflash 2", 1.2, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_muzzleflash 3", 1.9, ""));
        events.add(new Keyframe("skill1", "play_audio", 0.210, "veteran_captain_skill1_cock"));
        events.add(new Keyframe("skill1", "play_audio", 0.570, "veteran_captain_skill1_shot1"));
        events.add(new Keyframe("skill1", "play_audio", 1.230, "veteran_captain_skill1_shot2"));
        events.add(new Keyframe("skill1", "play_audio", 1.920, "veteran_captain_skill1_shot3"));
        events.add(new Keyframe("skill2", "play_audio", 0.160, "veteran_captain_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.210, "veteran_captain_skill2_twirl"));
        events.add(new Keyframe("skill2", "play_audio", 1.360, "veteran_captain_skill2_gunshot"));
        MAP.put(unitType, events);


        // A new list of 34 entries. Triggers are attack at 0.82, skill1_start at 1.26 and skill2
        // at 1.09. skill1_loop and skill1_end get vfx and face entries but no trigger.
        unitType = UnitType.VIKING_SHIELDMAIDEN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_Attack_sword", 0.78, ""));
        events.add(new Keyframe("skill1_loop", "vfx_skill1_sword_glow", 0.03, ""));
        events.add(new Keyframe("skill1_start", "vfx_Sword_start", 0.50, ""));
        events.add(new Keyframe("skill1_end", "vfx_Sword_end", 0.03, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_swirl", 0.06, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_ground", 0.94, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.82, ""));
        events.add(new Keyframe("skill1_start", "trigger_effect", 1.26, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.09, ""));
        // attack audio is written 0.680 then 0.640, both before the attack trigger at 0.82 and
        // after the sword vfx at 0.78 only in list position.
        events.add(new Keyframe("attack", "play_audio", 0.680, "viking_shield_maiden_attack_impact"));
        events.add(new Keyframe("attack", "play_audio", 0.640, "viking_shield_maiden_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.130, "viking_shield_maiden_hit_vo"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.480, "viking_shield_maiden_skill1_start_shield"));
        events.add(new Keyframe("skill1_start", "play_audio", 1.040, "viking_shield_maiden_skill1_start_swish"));
        events.add(new Keyframe("skill1_start", "play_audio", 1.050, "viking_shield_maiden_skill1_start_vo"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.010, "viking_shield_maiden_skill1_loop_1"));
        events.add(new Keyframe("death", "play_audio", 0.320, "viking_shield_maiden_death_shield"));
        events.add(new Keyframe("death", "play_audio", 0.540, "viking_shield_maiden_death_body"));
        events.add(new Keyframe("death", "play_audio", 0.420, "viking_shield_maiden_death_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.920, "viking_shield_maiden_skill2_swish"));
        events.add(new Keyframe("skill2", "play_audio", 0.420, "viking_shield_maiden_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.270, "viking_shield_maiden_skill2_magic"));
        events.add(new Keyframe("victory", "play_audio", 0.380, "viking_shield_maiden_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 1.390, "viking_shield_maiden_victory_impact"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("skill1_start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        MAP.put(unitType, events);

        // A new list of 31 entries. Triggers are attack at 0.44 and skill2 at 2.00. The skill1
        // parts and victory have vfx or audio but no trigger.
        unitType = UnitType.DRAGOON;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("skill2", "vfx_tip_trail", 1.36, ""));
        events.add(new Keyframe("skill1_loop", "vfx_circle_trail", 0.03, ""));
        events.add(new Keyframe("victory", "vfx_kungfu_trail", 0.44, ""));
        events.add(new Keyframe("hit", "vfx_attack_impact", 0.04, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.44, ""));
        events.add(new Keyframe("skill1_start", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill1_loop", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("skill1_end", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "trigger_effect", 2.00, ""));
        events.add(new Keyframe("attack", "play_audio", 0.250, "viper_prince_attack_whoosh"));
        events.add(new Keyframe("attack", "play_audio", 0.440, "viper_prince_attack_impact"));
        // death audio is written 0.420, 2.060, 2.000, 1.360, so time order differs from list order
        // for all but the first.
        events.add(new Keyframe("death", "play_audio", 0.420, "viper_prince_death_body1"));
        events.add(new Keyframe("death", "play_audio", 2.060, "viper_prince_death_body2"));
        events.add(new Keyframe("death", "play_audio", 2.000, "viper_prince_death_staff"));
        events.add(new Keyframe("death", "play_audio", 1.360, "viper_prince_death_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.080, "viper_prince_hit_vo"));
        events.add(new Keyframe("skill1_start", "play_audio", 0.290, "viper_prince_skill1_start"));
        events.add(new Keyframe("skill1_loop", "play_audio", 0.010, "viper_prince_skill1_loop_1"));
        events.add(new Keyframe("skill1_end", "play_audio", 0.120, "viper_prince_skill1_end"));
        events.add(new Keyframe("skill2", "play_audio", 1.450, "viper_prince_skill2_whoosh"));
        events.add(new Keyframe("skill2", "play_audio", 0.450, "viper_prince_skill2_foot"));
        events.add(new Keyframe("victory", "play_audio", 0.330, "viper_prince_victory_whoosh"));
        events.add(new Keyframe("walk", "play_audio", 0.090, "viper_prince_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.590, "viper_prince_walk_1"));
        MAP.put(unitType, events);

        // A new list of 22 entries. Triggers are attack at 0.640, skill1 at 1.510 and skill2 at
        // 1.730.
        unitType = UnitType.WATER_ELEMENTAL;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "trigger_effect", 0.640, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.510, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.730, ""));
        events.add(new Keyframe("walk", "vfx_water_trail", 0.01, ""));
        // attack's punch vfx at 0.640 equals the attack trigger time. skill1's swirl vfx at 0.550
        // comes well before skill1's trigger.
        events.add(new Keyframe("attack", "vfx_punch", 0.640, ""));
        events.add(new Keyframe("death", "vfx_death", 0.460, ""));
        events.add(new Keyframe("skill1", "vfx_skill1_swirl", 0.550, ""));
        events.add(new Keyframe("attack", "play_audio", 0.020, "water_elemental_attack_fire"));
        events.add(new Keyframe("hit", "play_audio", 0.220, "water_elemental_hit"));
        events.add(new Keyframe("skill1", "play_audio", 0.260, "water_elemental_skill1"));
        events.add(new Keyframe("skill2", "play_audio", 0.010, "water_elemental_skill2_fire"));
        events.add(new Keyframe("skill2", "play_audio", 1.500, "water_elemental_skill2_impact"));
        events.add(new Keyframe("walk", "play_audio", 0.280, "water_elemental_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.770, "water_elemental_walk_1"));
        // death's only cue, at 0.001, is close to the start of that animation but not at 0.000.
        events.add(new Keyframe("death", "play_audio", 0.001, "water_elemental_death"));
        events.add(new Keyframe("victory", "play_audio", 0.200, "water_elemental_victory"));
        MAP.put(unitType, events);

        // A new list of 30 entries. Triggers are attack at 1.350, skill2 at 1.970 and skill1 at
        // 0.550, the last two added after the audio.
        unitType = UnitType.WILE_E_COYOTE;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "trigger_effect", 1.350, ""));
        // attack's charge vfx at 0.870 and release vfx at 1.360 bracket the attack trigger at
        // 1.350, with the fire cue at 1.320.
        events.add(new Keyframe("attack", "vfx_attack_charge", 0.870, ""));
        events.add(new Keyframe("attack", "vfx_attack_release", 1.360, ""));
        // An event named music_start under skill1 at 0.300, with no vfx_ prefix, ahead of skill1's
        // trigger at 0.550.
        events.add(new Keyframe("skill1", "music_start", 0.300, ""));
        events.add(new Keyframe("skill2", "vfx_summon", 0.500, ""));
        events.add(new Keyframe("skill2", "vfx_launch", 1.920, ""));
        events.add(new Keyframe("attack", "play_audio", 0.120, "wile_e_coyote_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.540, "wile_e_coyote_attack_pull"));
        events.add(new Keyframe("attack", "play_audio", 1.320, "wile_e_coyote_attack_fire"));
        events.add(new Keyframe("hit", "play_audio", 0.150, "wile_e_coyote_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.210, "wile_e_coyote_skill1_breath"));
        events.add(new Keyframe("skill1", "play_audio", 0.450, "wile_e_coyote_skill1_flute"));
        events.add(new Keyframe("victory", "play_audio", 0.270, "wile_e_coyote_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.250, "wile_e_coyote_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.450, "wile_e_coyote_death_body"));
        events.add(new Keyframe("skill2", "play_audio", 0.210, "wile_e_coyote_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.270, "wile_e_coyote_skill2_magic"));
        events.add(new Keyframe("skill2", "play_audio", 1.380, "wile_e_coyote_skill2_pull"));
        events.add(new Keyframe("skill2", "play_audio", 1.950, "wile_e_coyote_skill2_fire"));
        events.add(new Keyframe("walk", "play_audio", 0.030, "wile_e_coyote_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.510, "wile_e_coyote_walk_1"));
        events.add(new Keyframe("skill2", "trigger_effect", 1.970, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.550, ""));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        MAP.put(unitType, events);

        // A new list of 24 entries. Triggers are attack at 0.550 and skill1 at 0.01. skill2 has
        // vfx, audio and one more event but no trigger_effect.
        unitType = UnitType.WISP;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_swing_trail", 0.56, ""));
        events.add(new Keyframe("victory", "vfx_swirl", 0.51, ""));
        events.add(new Keyframe("death", "vfx_death", 0.34, ""));
        events.add(new Keyframe("skill1", "vfx_floor", 0.01, ""));
        events.add(new Keyframe("skill2", "vfx_create_ball", 0.75, ""));
        events.add(new Keyframe("attack", "play_audio", 0.200, "wisp_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.440, "wisp_attack_cast"));
        events.add(new Keyframe("hit", "play_audio", 0.070, "wisp_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.110, "wisp_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.200, "wisp_skill1_cast"));
        events.add(new Keyframe("skill2", "play_audio", 0.720, "wisp_skill2_cast"));
        events.add(new Keyframe("skill2", "play_audio", 0.060, "wisp_skill2_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.230, "wisp_victory"));
        events.add(new Keyframe("death", "play_audio", 0.600, "wisp_death"));
        events.add(new Keyframe("walk", "play_audio", 0.040, "wisp_walk_1"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("attack", "trigger_effect", 0.550, ""));
        events.add(new Keyframe("skill2", "not_used", 0.00, ""));
        // skill1's trigger at 0.01 is the earliest trigger time in this block, right at the start
        // of that animation.
        events.add(new Keyframe("skill1", "trigger_effect", 0.01, ""));
        MAP.put(unitType, events);

        // A new list of 36 entries. Triggers are attack at 0.510 and 0.770, victory at 0.590, and
        // skill1 at 0.570.
        unitType = UnitType.WORGEN;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_attack_R", 0.46, ""));
        events.add(new Keyframe("attack", "vfx_attack_L", 0.75, ""));
        // The two trail init vfx at 0.42 and 0.66 are added after the attack vfx at 0.46 and 0.75,
        // each init preceding its matching vfx in time.
        events.add(new Keyframe("attack", "vfx_attack_trail_R_init", 0.42, ""));
        events.add(new Keyframe("attack", "vfx_attack_trail_L_init", 0.66, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.510, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.770, ""));
        events.add(new Keyframe("victory", "trigger_effect", 0.590, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_init", 0.020, ""));
        events.add(new Keyframe("skill1", "vfx_victory_trails_init", 0.25, ""));
        events.add(new Keyframe("skill1", "vfx_victory_cha-ching", 0.52, ""));
        events.add(new Keyframe("attack", "play_audio", 0.420, "worgen_beast_attack_swish1"));
        events.add(new Keyframe("attack", "play_audio", 0.680, "worgen_beast_attack_swish2"));
        events.add(new Keyframe("attack", "play_audio", 0.480, "worgen_beast_attack_blade"));
        events.add(new Keyframe("attack", "play_audio", 0.100, "worgen_beast_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.030, "worgen_beast_hit_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.110, "worgen_beast_skill1_whirs"));
        // Filed under skill1 although the cue name mentions skill2. The first argument decides the
        // animation.
        events.add(new Keyframe("skill1", "play_audio", 0.510, "worgen_beast_skill2_swish"));
        events.add(new Keyframe("skill1", "play_audio", 0.560, "worgen_beast_skill1_blade"));
        events.add(new Keyframe("skill1", "play_audio", 0.070, "worgen_beast_skill1_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.090, "worgen_beast_victory_vo"));
        events.add(new Keyframe("death", "play_audio", 0.350, "worgen_beast_death_vo"));
        events.add(new Keyframe("death", "play_audio", 1.210, "worgen_beast_death_bodyblade"));
        events.add(new Keyframe("walk", "play_audio", 0.170, "worgen_beast_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.670, "worgen_beast_walk_1"));
        events.add(new Keyframe("skill2", "play_audio", 0.180, "worgen_beast_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.260, "worgen_beast_skill2_blade"));
        events.add(new Keyframe("skill2", "play_audio", 0.280, "worgen_beast_skill2_swish"));
        events.add(new Keyframe("skill2", "play_audio", 0.380, "worgen_beast_skill2_flesh"));
        events.add(new Keyframe("skill1", "trigger_effect", 0.570, ""));
        events.add(new Keyframe("walk", "face_animation", 0.000, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("skill2", "face_animation", 0.000, "attack"));
        events.add(new Keyframe("death", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("hit", "face_animation", 0.000, "hurt"));
        events.add(new Keyframe("victory", "face_animation", 0.000, "cheer"));
        events.add(new Keyframe("idle", "face_animation", 0.000, "default"));
        MAP.put(unitType, events);

        // A new list of 26 entries with no face_animation entries. Triggers are attack at 0.750,
        // skill2 at 1.000 and skill1 at 1.07.
        unitType = UnitType.WRAITH;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("attack", "vfx_attack_init", 0.20, ""));
        // attack's dissolve vfx at 0.75 equals the attack trigger time added further down.
        events.add(new Keyframe("attack", "vfx_attack_dissolve", 0.75, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_init", 0.04, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_rays", 0.63, ""));
        events.add(new Keyframe("skill2", "vfx_skill2_kill", 1.47, ""));
        events.add(new Keyframe("death", "vfx_death_dust", 0.47, ""));
        events.add(new Keyframe("death", "vfx_death_lanternHit", 0.68, ""));
        events.add(new Keyframe("victory", "vfx_victory_init", 0.54, ""));
        events.add(new Keyframe("victory", "vfx_victory_flame_init", 1.08, ""));
        events.add(new Keyframe("walk", "vfx_glow_lantern", 0.03, ""));
        events.add(new Keyframe("attack", "play_audio", 0.400, "wraith_attack_fire"));
        events.add(new Keyframe("attack", "play_audio", 0.090, "wraith_attack_vo"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "wraith_hit_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.500, "wraith_skill_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.200, "wraith_skill_magic"));
        events.add(new Keyframe("death", "play_audio", 0.480, "wraith_death_vo"));
        events.add(new Keyframe("death", "play_audio", 0.580, "wraith_death_magic"));
        events.add(new Keyframe("victory", "play_audio", 0.500, "wraith_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.750, "wraith_victory_magic"));
        events.add(new Keyframe("attack", "trigger_effect", 0.750, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.000, ""));
        // skill1's two vfx at 0.54 and 1.08 use the same times as victory's two init vfx above.
        // skill1's trigger at 1.07 comes just before the second one.
        events.add(new Keyframe("skill1", "vfx_inti", 0.54, ""));
        events.add(new Keyframe("skill1", "vfx_flame_inti", 1.08, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 1.07, ""));
        events.add(new Keyframe("skill1", "play_audio", 0.860, "wraith_skill1_magic"));
        events.add(new Keyframe("skill1", "play_audio", 0.210, "wraith_skill1_vo"));
        MAP.put(unitType, events);

        // A new list of 29 entries. Triggers are attack and skill1 at 0.467 and skill2 at 1.05.
        unitType = UnitType.YODA;
        events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        events.add(new Keyframe("idle", "vfx_Idle_Orb", 0.01, ""));
        // attack's orb vfx at 0.01 comes long before the attack trigger at 0.467, near the start
        // of the animation.
        events.add(new Keyframe("attack", "vfx_Attack_Orb", 0.01, ""));
        events.add(new Keyframe("skill1", "vfx_Skill1_Summon", 0.80, ""));
        events.add(new Keyframe("attack", "trigger_effect", 0.467, ""));
        events.add(new Keyframe("skill1", "trigger_effect", 0.467, ""));
        events.add(new Keyframe("idle", "face_animation", 0.010, "default"));
        events.add(new Keyframe("attack", "face_animation", 0.200, "attack"));
        events.add(new Keyframe("victory", "face_animation", 0.010, "cheer"));
        events.add(new Keyframe("skill1", "face_animation", 0.100, "attack"));
        events.add(new Keyframe("hit", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("death", "face_animation", 0.010, "hurt"));
        events.add(new Keyframe("walk", "face_animation", 0.010, "default"));
        events.add(new Keyframe("hit", "vfx_Attack_impact", 0.01, ""));
        events.add(new Keyframe("attack", "play_audio", 0.150, "yoda_attack_vo"));
        events.add(new Keyframe("attack", "play_audio", 0.300, "yoda_attack_launch"));
        events.add(new Keyframe("hit", "play_audio", 0.120, "yoda_hit_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.060, "yoda_skill2_vo"));
        events.add(new Keyframe("skill2", "play_audio", 0.390, "yoda_skill2_magic"));
        events.add(new Keyframe("walk", "play_audio", 0.120, "yoda_walk_1"));
        events.add(new Keyframe("walk", "play_audio", 0.570, "yoda_walk_1"));
        events.add(new Keyframe("death", "play_audio", 0.120, "yoda_death_vo"));
        events.add(new Keyframe("death", "play_audio", 2.220, "yoda_death_body"));
        events.add(new Keyframe("skill1", "play_audio", 0.250, "yoda_skill1_vo"));
        events.add(new Keyframe("skill1", "play_audio", 0.500, "yoda_skill1_launch"));
        // skill1's burst cue at 2.600 is the latest time in this block, far past skill1's trigger
        // at 0.467.
        events.add(new Keyframe("skill1", "play_audio", 2.600, "yoda_skill1_burst"));
        events.add(new Keyframe("victory", "play_audio", 0.270, "yoda_victory_vo"));
        events.add(new Keyframe("victory", "play_audio", 0.120, "yoda_victory_tinkles"));
        events.add(new Keyframe("skill2", "vfx_skill2_rippling", 0.49, ""));
        events.add(new Keyframe("skill2", "trigger_effect", 1.05, ""));
        MAP.put(unitType, events);
    }

    /**
     * Appends one trigger_effect Keyframe with an empty fourth argument for the given type and
     * animation, creating and storing the type's list on first use. It is public, so code outside
     * this class can add entries after initialization. It does not check for an existing entry
     * with the same animation and time, so two identical calls add two entries. HashMap accepts a
     * null key, so a null unitType gets its own list.
     */
    public static void AddTriggerEffect(UnitType unitType, String animation, double time) {
        // Same fetch-or-create step as each block in the initializer. Because it reuses an
        // existing list, entries already present stay, and the new one goes at the end.
        Array<Keyframe> events = MAP.get(unitType);
        if (events == null) {
            events = new Array<>();
            MAP.put(unitType, events);
        }

        // time is stored unchanged. The static calls above pass values from 0.25 to 1.89.
        events.add(new Keyframe(animation, "trigger_effect", time, ""));
    }

    /**
     * Returns the list object held in MAP, not a copy, so a caller that adds to or removes from it
     * changes what later calls return for that key. A null unit gets null without any lookup.
     */
    public static Array<Keyframe> getKeyframeEvents(BattleUnit unit) {
        if (unit == null) return null;
        // The switch has no case labels. Java's switch on an enum value throws
        // NullPointerException when the value is null, so a unit whose getUnitType returns null
        // fails here before the lookup.
        switch (unit.getUnitType()) {
        }

        // The unit type goes through UnitAssetRegistry.getAssetType before lookup, so the key used may differ
        // from the unit's own type. HashMap.get returns null for a key that has no list.
        return MAP.get(UnitAssetRegistry.getAssetType(unit.getUnitType()));
    }
}
