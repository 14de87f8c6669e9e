/*
 * Holds the static tables and lookups that choose impact particle effects for abilities and build
 * per-unit animation VFX listeners for battle units. A static initializer fills VFX_HIT_DATA once,
 * when the class is first initialized. Each entry maps an AbilityType to a ParticleHitData that
 * names a ParticleEffect2 and a HitLocation, with an optional scale, extra attached effects or a
 * damage flag, and getHitVfxData reads that map back. getBaseVFX builds a fresh
 * AnimationEventListener for a BattleUnit by canonicalizing its unit type through
 * UnitAssetRegistry and switching over the result. getCustomVFXEventScale overrides the scale of
 * one named effect and otherwise hands back the caller's default.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventListener;

import java.util.HashMap;
import java.util.Map;

/** Utils for picking and finding data regarding the VFX */
public class VFXUtil {

    public static final Map<AttackVariant, ParticleHitData> PROJECTILE_HIT_DATA = new HashMap<>();
    /**
     * Filled only through putVfxData from the static block below, one ParticleHitData per ability
     * key. Java runs static field initializers and static blocks top to bottom, so this field
     * already holds a HashMap when the first putVfxData call runs. If the block were placed above
     * this declaration, put would be called on a null field and class initialization would fail.
     */
    public static final Map<AbilityType, ParticleHitData> VFX_HIT_DATA = new HashMap<>();
    static {
        // Skills
        putVfxData(AbilityType.SPARKY_2, new ParticleHitData(ParticleEffect2.FireSprite_Skill2_Slam, HitLocation.UNIT_BASE).setScale(1f));
        putVfxData(AbilityType.SPARKY_1, new ParticleHitData(ParticleEffect2.FireSprite_Skill1_Impact, HitLocation.UNIT_BASE).setScale(1f));
        // TABBIGAIL_2 and several later entries double the effect with setScale(2f). The factor
        // belongs to this entry only and is not shared with other abilities that use the same
        // effect.
        putVfxData(AbilityType.TABBIGAIL_2, new ParticleHitData(ParticleEffect2.Tabbigail_Skill2_Hit, HitLocation.HIT_POS_BONE).setScale(2f));
        // GRIMELDA_REAPER_0 and _1 use different impact effects but the same HIT_POS_BONE anchor
        // and scale 1.
        putVfxData(AbilityType.GRIMELDA_REAPER_0, new ParticleHitData(ParticleEffect2.GrimeldaReaper_Attack_Impact, HitLocation.HIT_POS_BONE).setScale(1f));
        putVfxData(AbilityType.GRIMELDA_REAPER_1, new ParticleHitData(ParticleEffect2.GrimeldaReaper_Skill1_Impact, HitLocation.HIT_POS_BONE).setScale(1f));
        // SASSY_SLASHER_1 is the only SASSY_SLASHER key registered here, scaled by 2.
        putVfxData(AbilityType.SASSY_SLASHER_1, new ParticleHitData(ParticleEffect2.Musketeer_Skill1_Hit, HitLocation.HIT_POS_BONE).setScale(2f));
        // BONE_BARRON_0 stores EarthPhoenix_Hit, the same effect and HitLocation stored for
        // SPROUT_PHOENIX_0 further down. Each put builds its own ParticleHitData, so editing one
        // entry does not change the other.
        putVfxData(AbilityType.BONE_BARRON_0, new ParticleHitData(ParticleEffect2.EarthPhoenix_Hit, HitLocation.HIT_POS_BONE));
        // BAA_ZOOKA_1, VALKYRIE_0 and DRAMA_LLAMA_0 take the default scale and anchor at
        // HIT_POS_BONE.
        putVfxData(AbilityType.BAA_ZOOKA_1, new ParticleHitData(ParticleEffect2.RocketSheep_Skill2_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.VALKYRIE_0, new ParticleHitData(ParticleEffect2.valkyrie_attack_slash_impact, HitLocation.HIT_POS_BONE));
        // FLINT_LOCK_1 and FLINT_LOCK_2 are separate keys with identical values: the same effect
        // at UNIT_BASE, scaled by 2. Changing one leaves the other as it is.
        putVfxData(AbilityType.FLINT_LOCK_1, new ParticleHitData(ParticleEffect2.DeathNinja_Skill2_Impact, HitLocation.UNIT_BASE).setScale(2f));
        putVfxData(AbilityType.FLINT_LOCK_2, new ParticleHitData(ParticleEffect2.DeathNinja_Skill2_Impact, HitLocation.UNIT_BASE).setScale(2f));
        putVfxData(AbilityType.DRAMA_LLAMA_0, new ParticleHitData(ParticleEffect2.DramaLlama_attack_hit, HitLocation.HIT_POS_BONE));
        // CRIMSON_CULTIST_0 and _2 share BloodMage_ImpactEffect, while _1 gets its own Skill01
        // effect. All three anchor at HIT_POS_BONE.
        putVfxData(AbilityType.CRIMSON_CULTIST_0, new ParticleHitData(ParticleEffect2.BloodMage_ImpactEffect, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.CRIMSON_CULTIST_1, new ParticleHitData(ParticleEffect2.BloodMage_Skill01_ImpactEffect, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.CRIMSON_CULTIST_2, new ParticleHitData(ParticleEffect2.BloodMage_ImpactEffect, HitLocation.HIT_POS_BONE));
        // The three SHINY_SPINY keys map to equal data. Their put order (0, 2, 1) has no effect
        // because each key is distinct and lookups do not depend on insertion order.
        putVfxData(AbilityType.SHINY_SPINY_0, new ParticleHitData(ParticleEffect2.GeodeHedgehog_ImpactEffect, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.SHINY_SPINY_2, new ParticleHitData(ParticleEffect2.GeodeHedgehog_ImpactEffect, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.SHINY_SPINY_1, new ParticleHitData(ParticleEffect2.GeodeHedgehog_ImpactEffect, HitLocation.HIT_POS_BONE));
        // HARE_RAISER_0 anchors at HIT_POS_BONE and HARE_RAISER_1 at UNIT_BASE, so the abilities
        // of one unit can place their impacts at different points.
        putVfxData(AbilityType.HARE_RAISER_0, new ParticleHitData(ParticleEffect2.VampireBunny_Attack_splash, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.HARE_RAISER_1, new ParticleHitData(ParticleEffect2.VampireBunny_Skill01_Impact, HitLocation.UNIT_BASE));
        // SPROUT_PHOENIX_1 is registered before _0. The order is irrelevant because the keys
        // differ.
        putVfxData(AbilityType.SPROUT_PHOENIX_1, new ParticleHitData(ParticleEffect2.EarthPhoenix_Skill1_explosion_enemy, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.SPROUT_PHOENIX_0, new ParticleHitData(ParticleEffect2.EarthPhoenix_Hit, HitLocation.HIT_POS_BONE));
        // The three MARROW_KING keys each get their own SkeletonKing effect, all at HIT_POS_BONE.
        putVfxData(AbilityType.MARROW_KING_0, new ParticleHitData(ParticleEffect2.SkeletonKing_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.MARROW_KING_1, new ParticleHitData(ParticleEffect2.SkeletonKing_skill1_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.MARROW_KING_2, new ParticleHitData(ParticleEffect2.SkeletonKing_skill2_impact, HitLocation.HIT_POS_BONE));
        // FURMILIAR_0 and _1 share DemonBook_attack_impact, and _2 uses its own skill2 effect.
        putVfxData(AbilityType.FURMILIAR_0, new ParticleHitData(ParticleEffect2.DemonBook_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.FURMILIAR_1, new ParticleHitData(ParticleEffect2.DemonBook_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.FURMILIAR_2, new ParticleHitData(ParticleEffect2.DemonBook_skill2_impact, HitLocation.HIT_POS_BONE));
        // JELLY_CUBE_0 and both PESKY_PIXIE keys use the default scale. PESKY_PIXIE_0 and _1 share
        // the same skill1 impact.
        putVfxData(AbilityType.JELLY_CUBE_0, new ParticleHitData(ParticleEffect2.GelatinousCube_goo_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.PESKY_PIXIE_0, new ParticleHitData(ParticleEffect2.Pixie_skill1_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.PESKY_PIXIE_1, new ParticleHitData(ParticleEffect2.Pixie_skill1_impact, HitLocation.HIT_POS_BONE));
        // Among the STEAM_STROLLER keys only _1 anchors at UNIT_BASE and is scaled by 2. The other
        // two use HIT_POS_BONE at the default scale.
        putVfxData(AbilityType.STEAM_STROLLER_0, new ParticleHitData(ParticleEffect2.BabyMech_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.STEAM_STROLLER_1, new ParticleHitData(ParticleEffect2.BabyMech_skill1_impact, HitLocation.UNIT_BASE).setScale(2f));
        putVfxData(AbilityType.STEAM_STROLLER_2, new ParticleHitData(ParticleEffect2.BabyMech_skill2_impact, HitLocation.HIT_POS_BONE));
        // All three OLD_ALCHEMIST entries are scaled by 2. _0 anchors at HIT_POS_BONE and _1 and
        // _2 at UNIT_BASE.
        putVfxData(AbilityType.OLD_ALCHEMIST_0, new ParticleHitData(ParticleEffect2.OldAlchemist_impact, HitLocation.HIT_POS_BONE).setScale(2f));
        putVfxData(AbilityType.OLD_ALCHEMIST_1, new ParticleHitData(ParticleEffect2.OldAlchemist_skill1_impact, HitLocation.UNIT_BASE).setScale(2f));
        putVfxData(AbilityType.OLD_ALCHEMIST_2, new ParticleHitData(ParticleEffect2.OldAlchemist_skill2_impact, HitLocation.UNIT_BASE).setScale(2f));
        // KATNISS_1 and _2 are registered, and no KATNISS_0 entry appears in this block.
        putVfxData(AbilityType.KATNISS_1, new ParticleHitData(ParticleEffect2.Katniss2_skill1_hit, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.KATNISS_2, new ParticleHitData(ParticleEffect2.Katniss2_skill2_hit, HitLocation.HIT_POS_BONE));
        // The three MAGIC_KNIGHT keys hold equal data, so a change to that unit's impact has to be
        // made in all three entries.
        putVfxData(AbilityType.MAGIC_KNIGHT_0, new ParticleHitData(ParticleEffect2.MagicKnight_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.MAGIC_KNIGHT_1, new ParticleHitData(ParticleEffect2.MagicKnight_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.MAGIC_KNIGHT_2, new ParticleHitData(ParticleEffect2.MagicKnight_impact, HitLocation.HIT_POS_BONE));
        // SIZZLE_PHOENIX_0 and _2 are registered with different effects, and this block registers
        // no SIZZLE_PHOENIX_1 entry, so looking up that key gives null.
        putVfxData(AbilityType.SIZZLE_PHOENIX_0, new ParticleHitData(ParticleEffect2.SparkPhoenix_attack_hit, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.SIZZLE_PHOENIX_2, new ParticleHitData(ParticleEffect2.Generic_Impact, HitLocation.HIT_POS_BONE));
        // SPLASH_PHOENIX_0 and _1 share SplashPhoenix_attack_impact at HIT_POS_BONE.
        putVfxData(AbilityType.SPLASH_PHOENIX_0, new ParticleHitData(ParticleEffect2.SplashPhoenix_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.SPLASH_PHOENIX_1, new ParticleHitData(ParticleEffect2.SplashPhoenix_attack_impact, HitLocation.HIT_POS_BONE));
        // FORGOTTEN_CHAMPION_0 and _2 are registered with different effects. There is no _1 entry.
        putVfxData(AbilityType.FORGOTTEN_CHAMPION_0, new ParticleHitData(ParticleEffect2.BigAndSilent_attack_impact, HitLocation.HIT_POS_BONE));
        putVfxData(AbilityType.FORGOTTEN_CHAMPION_2, new ParticleHitData(ParticleEffect2.BigAndSilent_skill2_shockwave_hit, HitLocation.HIT_POS_BONE));
        
        // From here on most entries use the three-argument constructor with 500 as the last
        // argument. ANTIHERO_2 passes 250, and MOTHER_NATURE_0 and _1 use the two-argument form.
        putVfxData(AbilityType.ANCIENT_SIREN_2,
                new ParticleHitData(ParticleEffect2.TentacleSiren_skill2_impact, HitLocation.HIT_POS_BONE, 500));
        // DRAGOON_2 and SERPENT_KING_2 anchor their single effect at UNIT_BASE.
        putVfxData(AbilityType.DRAGOON_2,
                new ParticleHitData(ParticleEffect2.ViperPrince_attack_impact, HitLocation.UNIT_BASE, 500));
        // PANTHER_STALKER_2 stores a primary effect at UNIT_BASE and attaches a second effect at
        // HIT_POS_LOC through addAdditional. One ability key can therefore drive more than one
        // particle effect, each with its own HitLocation.
        putVfxData(AbilityType.PANTHER_STALKER_2,
                new ParticleHitData(ParticleEffect2.PantherStalker_skill2_bolo_hit, HitLocation.UNIT_BASE, 500)
                        .addAdditional(new ParticleHitData(ParticleEffect2.PantherStalker_skill2_bolo_hit_sparkle, HitLocation.HIT_POS_LOC, 500)));
        putVfxData(AbilityType.SERPENT_KING_2,
                new ParticleHitData(ParticleEffect2.SerpentKing_skill2_poison_drop, HitLocation.UNIT_BASE, 500));
        
        // LION_KNIGHT_0 anchors at HIT_POS_LOC, and OWLBEAR_0 at UNIT_BASE.
        putVfxData(AbilityType.LION_KNIGHT_0, new ParticleHitData(ParticleEffect2.ChosenOneArmor_skill1_hit_enemy, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.OWLBEAR_0, new ParticleHitData(ParticleEffect2.Owlbear_skill1_hit_impact, HitLocation.UNIT_BASE, 500));
        // The boss and regular DRAGON_HEIR keys are separate AbilityType values, so each needs its
        // own entry even though all four store Dragonkin_impact at UNIT_BASE.
        putVfxData(AbilityType.BOSS_DRAGON_HEIR_0, new ParticleHitData(ParticleEffect2.Dragonkin_impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.BOSS_DRAGON_HEIR_1, new ParticleHitData(ParticleEffect2.Dragonkin_impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.DRAGON_HEIR_0, new ParticleHitData(ParticleEffect2.Dragonkin_impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.DRAGON_HEIR_1, new ParticleHitData(ParticleEffect2.Dragonkin_impact, HitLocation.UNIT_BASE, 500));
        // WARP_MAGE_0 and WARP_MAGE_1 are each put three times in this run with equal data.
        // HashMap.put replaces the value for a repeated key, so the map ends with one
        // Sorceress_BasicAttack_Impact entry per key and the repeats do not change any lookup.
        putVfxData(AbilityType.WARP_MAGE_0, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.WARP_MAGE_1, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.WARP_MAGE_0, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.WARP_MAGE_1, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.WARP_MAGE_0, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.WARP_MAGE_1, new ParticleHitData(ParticleEffect2.Sorceress_BasicAttack_Impact, HitLocation.UNIT_BASE, 500));
        // The blade and bow variants of TWIN_TRACKERS are distinct ability keys. All four anchor
        // at HIT_POS_LOC, with Attack effects for _0 and Impact effects for _1.
        putVfxData(AbilityType.TWIN_TRACKERS_BLADE_0, new ParticleHitData(ParticleEffect2.BlindFighterBlade_Attack, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.TWIN_TRACKERS_BLADE_1, new ParticleHitData(ParticleEffect2.BlindFighterBlade_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.TWIN_TRACKERS_BOW_0, new ParticleHitData(ParticleEffect2.BlindFighterBow_Attack, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.TWIN_TRACKERS_BOW_1, new ParticleHitData(ParticleEffect2.BlindFighterBow_Impact, HitLocation.HIT_POS_LOC, 500));
        // ICE_BERG_0 and _1 both anchor at UNIT_BASE but use different SnowHulk effects.
        putVfxData(AbilityType.ICE_BERG_0, new ParticleHitData(ParticleEffect2.SnowHulk_Attack, HitLocation.UNIT_BASE, 500));
        putVfxData(AbilityType.ICE_BERG_1,
                new ParticleHitData(ParticleEffect2.SnowHulk_Skill1_Impact_Enemy, HitLocation.UNIT_BASE, 500));
        // PUMBAA_0 and both POISON_MAGE entries anchor at HIT_POS_BONE.
        putVfxData(AbilityType.PUMBAA_0, new ParticleHitData(ParticleEffect2.Pumbaa_attack_rock_impact, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.POISON_MAGE_1, new ParticleHitData(ParticleEffect2.PoisonMage_Victory2, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.POISON_MAGE_2,
                new ParticleHitData(ParticleEffect2.PoisonMage_PoisonMist_Impact, HitLocation.HIT_POS_BONE, 500));
        // WISP_1 is the only entry in this block anchored at ROOT_BONE.
        putVfxData(AbilityType.WISP_1, new ParticleHitData(ParticleEffect2.Wisp_skill1_ball_proj, HitLocation.ROOT_BONE, 500));
        // UNICORN_1 stores its main effect at HIT_POS_BONE and attaches a floor effect at
        // UNIT_BASE, so one lookup yields effects at two anchors.
        putVfxData(AbilityType.UNICORN_1,
                new ParticleHitData(ParticleEffect2.DungeonCorn_Skill1_rain_enemies, HitLocation.HIT_POS_BONE, 500)
                        .addAdditional(new ParticleHitData(ParticleEffect2.DungeonCorn_Skill1_rain_enemies_floor, HitLocation.UNIT_BASE,
                                500)));
        // BOSS_WRAITH_0 is the only wraith boss key registered here, anchored at HIT_POS_BONE.
        putVfxData(AbilityType.BOSS_WRAITH_0, new ParticleHitData(ParticleEffect2.Wraith_Attack_flare, HitLocation.HIT_POS_BONE, 500));
        // NPC_WRAITH_ACOLYTE_0 uses CultAcolytePurple_attack_hit anchored at HIT_POS_BONE.
        // NPC_PURPLE_ACOLYTE_0 near the end stores the same effect at HIT_POS_LOC.
        putVfxData(AbilityType.NPC_WRAITH_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolytePurple_attack_hit, HitLocation.HIT_POS_BONE, 500));
        // NPC_WRAITH_MINION_0 and _2 share TurtleMinion_Hit with NPC_TURTLE_MINION_0 and _2
        // further down. No _1 key is registered for either minion.
        putVfxData(AbilityType.NPC_WRAITH_MINION_0,
                new ParticleHitData(ParticleEffect2.TurtleMinion_Hit, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.NPC_WRAITH_MINION_2,
                new ParticleHitData(ParticleEffect2.TurtleMinion_Hit, HitLocation.HIT_POS_BONE, 500));
        // THE_GRIZZ_0 and the HARDENED_MERC entries anchor at HIT_POS_LOC, as most of the
        // following entries do.
        putVfxData(AbilityType.THE_GRIZZ_0, new ParticleHitData(ParticleEffect2.TheGrizz_Hit, HitLocation.HIT_POS_LOC, 500));
        // HARDENED_MERC_0 and _2 share HardenedMerc_Hit, and _1 uses its own Skill1 effect.
        putVfxData(AbilityType.HARDENED_MERC_0, new ParticleHitData(ParticleEffect2.HardenedMerc_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HARDENED_MERC_1,
                new ParticleHitData(ParticleEffect2.HardenedMerc_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HARDENED_MERC_2, new ParticleHitData(ParticleEffect2.HardenedMerc_Hit, HitLocation.HIT_POS_LOC, 500));
        // Both WATER_ELEMENTAL keys store the Skill1_Hit effect, including the _0 key.
        putVfxData(AbilityType.WATER_ELEMENTAL_0,
                new ParticleHitData(ParticleEffect2.WaterElemental_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.WATER_ELEMENTAL_1,
                new ParticleHitData(ParticleEffect2.WaterElemental_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NOOB_HERO_0, new ParticleHitData(ParticleEffect2.NoobHero_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        // WORGEN_0 halves the scale with setScale(.5f), while WORGEN_1 stores the same effect
        // without setScale. The two keys differ only in scale.
        putVfxData(AbilityType.WORGEN_0,
                new ParticleHitData(ParticleEffect2.WorgenBeast_Attack_hit, HitLocation.HIT_POS_LOC, 500).setScale(.5f));
        putVfxData(AbilityType.WORGEN_1, new ParticleHitData(ParticleEffect2.WorgenBeast_Attack_hit, HitLocation.HIT_POS_LOC, 500));
        // The three SCARRED_BRAWLER keys hold equal data, and so do the three GRUG keys below.
        putVfxData(AbilityType.SCARRED_BRAWLER_0,
                new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.SCARRED_BRAWLER_1,
                new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.SCARRED_BRAWLER_2,
                new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.VIKING_SHIELDMAIDEN_0,
                new ParticleHitData(ParticleEffect2.VikingShieldMaiden_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.GRUG_0, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.GRUG_1, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.GRUG_2, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        // DARK_MAGICAL_GIRL_0 anchors its puff effect at HIT_POS_BONE, unlike most neighbouring
        // entries.
        putVfxData(AbilityType.DARK_MAGICAL_GIRL_0,
                new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Attack_puff, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.DARK_MAGICAL_GIRL_1,
                new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        // This second put for DARK_MAGICAL_GIRL_1 replaces the Skill1_Hit entry just above.
        // Lookups for that key return DarkMagicalGirl_Attack_puff at HIT_POS_BONE with
        // setRequiresDamage(false), and only this entry reaches the map.
        putVfxData(AbilityType.DARK_MAGICAL_GIRL_1,
                new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Attack_puff, HitLocation.HIT_POS_BONE, 500)
                        .setRequiresDamage(false));
        // SWASHBUCKLER_0 uses the attack impact, while SWASHBUCKLER_1 uses the Skill1 impact.
        putVfxData(AbilityType.SWASHBUCKLER_0,
                new ParticleHitData(ParticleEffect2.SwashBuckler_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.SWASHBUCKLER_1,
                new ParticleHitData(ParticleEffect2.SwashBuckler_Skill1_Impact, HitLocation.HIT_POS_LOC, 500));
        // SWASHBUCKLER_1 was already registered just above with Skill1_Impact. This later put
        // replaces it with equal data, so the map still holds SwashBuckler_Skill1_Impact for the
        // skill. Only the last registration for a key has any effect.
        putVfxData(AbilityType.SWASHBUCKLER_1,
                new ParticleHitData(ParticleEffect2.SwashBuckler_Skill1_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.CHOSEN_ONE_0, new ParticleHitData(ParticleEffect2.ChosenOne_Hit, HitLocation.HIT_POS_LOC, 500));
        // MOTHER_NATURE_0 and _1 use the two-argument constructor, so they pass no third value and
        // keep whatever ParticleHitData sets without it.
        putVfxData(AbilityType.MOTHER_NATURE_0,
                new ParticleHitData(ParticleEffect2.MotherNature_BasicAttack_Hit, HitLocation.HIT_POS_LOC));
        putVfxData(AbilityType.MOTHER_NATURE_1,
                new ParticleHitData(ParticleEffect2.MotherNature_Skill1_Hit, HitLocation.HIT_POS_LOC));
        putVfxData(AbilityType.PROFESSOR_MCGONAGALL_0,
                new ParticleHitData(ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PROFESSOR_MCGONAGALL_2,
                new ParticleHitData(ParticleEffect2.ProfessorMcgonagall_Skill2_Hit_temp, HitLocation.HIT_POS_LOC, 500));
        // PROFESSOR_MCGONAGALL_GEAR_1 is its own key and does not fall back to a
        // PROFESSOR_MCGONAGALL entry.
        putVfxData(AbilityType.PROFESSOR_MCGONAGALL_GEAR_1,
                new ParticleHitData(ParticleEffect2.ProfessorMcgonagall_epic_impact, HitLocation.HIT_POS_LOC, 500));
        // YODA_0, both HOUSE keys and HULK_0 each store a BasicAttack impact at HIT_POS_LOC.
        // HOUSE_0 and HOUSE_1 share one effect.
        putVfxData(AbilityType.YODA_0, new ParticleHitData(ParticleEffect2.Yoda_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HOUSE_0, new ParticleHitData(ParticleEffect2.House_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HOUSE_1, new ParticleHitData(ParticleEffect2.House_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HULK_0, new ParticleHitData(ParticleEffect2.Hulk_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.GIRL_BACK_HOME_0,
                new ParticleHitData(ParticleEffect2.GirlBackHome_BasicAttack_Swoosh_Impact, HitLocation.HIT_POS_LOC, 500));
        // GIRL_BACK_HOME_2 is one of the few entries chained with setRequiresDamage(false), so its
        // flag differs from the other entries.
        putVfxData(AbilityType.GIRL_BACK_HOME_2,
                new ParticleHitData(ParticleEffect2.GirlBackHome_Skill2_throw_Impact, HitLocation.HIT_POS_LOC, 500)
                        .setRequiresDamage(false));
        // NECROMANCER_0 and _2 are registered with different effects. There is no _1 key.
        putVfxData(AbilityType.NECROMANCER_0,
                new ParticleHitData(ParticleEffect2.Necromancer_Attack_Hit_OMNI, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NECROMANCER_2,
                new ParticleHitData(ParticleEffect2.Necromancer_Skill2_hit_B2, HitLocation.HIT_POS_LOC, 500));
        // VETERAN_CAPTAIN_1 anchors at HIT_POS_BONE, while _0 and _2 use HIT_POS_LOC.
        putVfxData(AbilityType.VETERAN_CAPTAIN_0,
                new ParticleHitData(ParticleEffect2.VeteranCaptain_BasicAttack_BulletHit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.VETERAN_CAPTAIN_1,
                new ParticleHitData(ParticleEffect2.VeteranCaptain_Skill1_Hit, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.VETERAN_CAPTAIN_2,
                new ParticleHitData(ParticleEffect2.VeteranCaptain_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.MASS_DESTRUCTION_0,
                new ParticleHitData(ParticleEffect2.MassDestruction_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        // MASS_DESTRUCTION_1 chains two setters, each applied to what the previous call returned,
        // and the final result is stored: anchored at UNIT_BASE with scale 1.4.
        putVfxData(AbilityType.MASS_DESTRUCTION_1,
                new ParticleHitData(ParticleEffect2.MassDestruction_Skill1_Hit, HitLocation.UNIT_BASE, 500)
                        .setRequiresDamage(false)
                        .setScale(1.4f));
        // The three PRINCESS_BUTTERCUP keys and the three PALADIN keys below each hold equal data
        // per unit.
        putVfxData(AbilityType.PRINCESS_BUTTERCUP_0,
                new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PRINCESS_BUTTERCUP_1,
                new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PRINCESS_BUTTERCUP_2,
                new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PALADIN_0, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PALADIN_1, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.PALADIN_2, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.DRAGON_LADY_0,
                new ParticleHitData(ParticleEffect2.DragonLady_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        // STOICK_0 and _2 share the BasicAttack hit, and _1 uses its Skill1 effect.
        putVfxData(AbilityType.STOICK_0, new ParticleHitData(ParticleEffect2.Stoick_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.STOICK_1, new ParticleHitData(ParticleEffect2.Stoick_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.STOICK_2, new ParticleHitData(ParticleEffect2.Stoick_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.DUMBLEDORE_0, new ParticleHitData(ParticleEffect2.Dumbledore_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.DUMBLEDORE_2,
                new ParticleHitData(ParticleEffect2.Dumbledore_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.ENGINEER_0, new ParticleHitData(ParticleEffect2.Engineer_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.ENGINEER_1, new ParticleHitData(ParticleEffect2.Engineer_Skill1_Kick, HitLocation.HIT_POS_LOC, 500));
        // ENGINEER_2 chains addAdditional twice, giving three effects in all: the hit and the
        // explosion at HIT_POS_LOC and the explosion base at UNIT_BASE.
        putVfxData(AbilityType.ENGINEER_2,
                new ParticleHitData(ParticleEffect2.Engineer_Skill2_Hit, HitLocation.HIT_POS_LOC, 500)
                        .addAdditional(new ParticleHitData(ParticleEffect2.Engineer_Skill2_Explosion, HitLocation.HIT_POS_LOC, 500))
                        .addAdditional(new ParticleHitData(ParticleEffect2.Engineer_Skill2_ExplosionBase, HitLocation.UNIT_BASE, 500)));
        // HIGHWAYMAN_0 and _1 share Highwayman_Hit, and _2 uses its Skill2 effect. The REBEL keys
        // below all share one effect.
        putVfxData(AbilityType.HIGHWAYMAN_0, new ParticleHitData(ParticleEffect2.Highwayman_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HIGHWAYMAN_1, new ParticleHitData(ParticleEffect2.Highwayman_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.HIGHWAYMAN_2,
                new ParticleHitData(ParticleEffect2.Highwayman_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.REBEL_0, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.REBEL_1, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.REBEL_2, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.ANTIHERO_0, new ParticleHitData(ParticleEffect2.AntiHero_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.ANTIHERO_1, new ParticleHitData(ParticleEffect2.AntiHero_Hit, HitLocation.HIT_POS_LOC, 500));
        // ANTIHERO_2 is the only entry here that passes 250 instead of 500 as the third argument.
        putVfxData(AbilityType.ANTIHERO_2, new ParticleHitData(ParticleEffect2.AntiHero_Skill2_Hit, HitLocation.HIT_POS_LOC, 250));
        putVfxData(AbilityType.BLUE_MAGE_0, new ParticleHitData(ParticleEffect2.BlueMage_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        // BLUE_MAGE_1 and BLUE_MAGE_GEAR_1 are separate keys holding equal data.
        putVfxData(AbilityType.BLUE_MAGE_1,
                new ParticleHitData(ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.BLUE_MAGE_GEAR_1,
                new ParticleHitData(ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, HitLocation.HIT_POS_LOC, 500));
        // WILE_E_COYOTE_0 and _2 are registered with different effects. The THE_BEAST keys below
        // all share TheBeast_Hit_Impact.
        putVfxData(AbilityType.WILE_E_COYOTE_0,
                new ParticleHitData(ParticleEffect2.WileECoyote_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.WILE_E_COYOTE_2,
                new ParticleHitData(ParticleEffect2.WileECoyote_skill2_orb, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.THE_BEAST_0,
                new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.THE_BEAST_1, new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.THE_BEAST_2, new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        // Each of the three NPC minion keys gets its own ShadowMinion effect: slappy takes 1, club
        // takes 2 and bow takes 3.
        putVfxData(AbilityType.NPC_SLAPPY_MINION_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_CLUB_MINION_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_BOW_MINION_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion3_Hit, HitLocation.HIT_POS_LOC, 500));
        // Each acolyte colour has its own CultAcolyte effect at HIT_POS_LOC.
        putVfxData(AbilityType.NPC_DRED_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolyteDirtyRed_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_RED_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolyteRed_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_YELLOW_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolyteYellow_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_GREEN_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolyteGreen_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_BLUE_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteBlue_attack_hit,
                HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_PURPLE_ACOLYTE_0,
                new ParticleHitData(ParticleEffect2.CultAcolytePurple_attack_hit, HitLocation.HIT_POS_LOC, 500));

        // The NPC_RESIST keys reuse the ShadowMinion effects: FINESSE takes 3, FOCUS takes 1 and
        // FURY takes 2. For the same unit types, defaultUnitVFX picks ShieldMinion listeners
        // numbered FURY 1, FINESSE 2 and FOCUS 3.
        putVfxData(AbilityType.NPC_RESIST_FINESSE_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion3_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_RESIST_FOCUS_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_RESIST_FURY_0,
                new ParticleHitData(ParticleEffect2.ShadowMinion2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(AbilityType.NPC_TURTLE_MINION_0,
                new ParticleHitData(ParticleEffect2.TurtleMinion_Hit, HitLocation.HIT_POS_BONE, 500));
        putVfxData(AbilityType.NPC_TURTLE_MINION_2,
                new ParticleHitData(ParticleEffect2.TurtleMinion_Hit, HitLocation.HIT_POS_BONE, 500));
        // BOSS_POISON_MAGE_2 holds the same effect and anchor as POISON_MAGE_2, but as a separate
        // key and instance.
        putVfxData(AbilityType.BOSS_POISON_MAGE_2,
                new ParticleHitData(ParticleEffect2.PoisonMage_PoisonMist_Impact, HitLocation.HIT_POS_BONE, 500));
    }

    /**
     * Private, and called only from the static block. It is a plain HashMap.put, so a repeated key
     * replaces the older value without any warning.
     */
    private static void putVfxData(AbilityType skill, ParticleHitData data) {
        VFX_HIT_DATA.put(skill, data);
    }

    /**
     * HashMap.get returns null for any ability that has no entry, so callers must treat null as
     * having no impact effect. The returned object is the instance held in the map, so changing it
     * in place affects every later lookup of that ability.
     */
    public static ParticleHitData getHitVfxData(AbilityType skill, GameEntity source) {
        return VFX_HIT_DATA.get(skill);
    }

    /**
     * Returns 2 for EarthPhoenix_Skill1_ground whatever the default is, and the caller's
     * defaultScale for every other effect. For example, (Generic_Impact, 1.5f) returns 1.5f and
     * (EarthPhoenix_Skill1_ground, 1.5f) returns 2. A switch on a null enum throws
     * NullPointerException, so vfxEffect must not be null.
     */
    public static float getCustomVFXEventScale(ParticleEffect2 vfxEffect, float defaultScale) {
        switch (vfxEffect) {
            case EarthPhoenix_Skill1_ground:
                return 2f;
            default:
                return defaultScale;
        }
    }

    /**
     * The switch has only a default branch, so every unit gets the listener chosen by
     * defaultUnitVFX. unit and its getUnitInfo() result must be non-null, and a null unit type
     * throws NullPointerException at the switch.
     */
    public static AnimationEventListener getBaseVFX(BattleUnit unit) {
        switch (unit.getUnitInfo().getUnitType()) {
            default:
                return defaultUnitVFX(unit);
        }
    }

    /**
     * The unit type is first mapped through UnitAssetRegistry.getAssetType, so the cases below
     * match canonical types. A variant type that canonicalizes to a listed type gets that type's
     * listener. Each call builds a new listener bound to the given unit.
     */
    private static AnimationEventListener defaultUnitVFX(BattleUnit unit) {
        UnitType unitType = UnitAssetRegistry.getAssetType(unit.getUnitInfo().getUnitType());
        // A null canonical type throws NullPointerException here. There is no default branch, so a
        // type that matches none of the cases leaves the switch and reaches the final return.
        switch (unitType) {
            case TEMPEST:
                return new AirElementalVfxListener(unit);
            case GAIL_FORCE:
                return new AirSorceressVfxListener(unit);
            case BEEP_BORP:
                return new AlienVfxListener(unit);
            case ANTIHERO:
                return new AntiHeroVfxListener(unit);
            case HAPPYPOTAMUS:
                return new BabyHippoVfxListener(unit);
            case STEAM_STROLLER:
                return new VFXUtilBabyMechListener(unit);
            case HIPSTER_HEXER:
                return new BaristaMageVfxListener(unit);
            case FORGOTTEN_CHAMPION:
                return new BigAndSilentVfxListener(unit);
            case GREEN_BANDIT:
                return new BigGameHunterVfxListener(unit);
            // SPECIAL_TT_BLADE and TWIN_TRACKERS are separate unit types with separate listeners.
            // The ability table likewise keeps separate TWIN_TRACKERS_BLADE and TWIN_TRACKERS_BOW
            // keys.
            case SPECIAL_TT_BLADE:
                return new BlindFighterBladeVfxListener(unit);
            case TWIN_TRACKERS:
                return new BlindFighterBowVfxListener(unit);
            case CRIMSON_CULTIST:
                return new BloodMageVfxListener(unit);
            case BLUE_MAGE:
                return new BlueMageVfxListener(unit);
            case PRIZE_FIGHTER:
                return new BrawlerVfxListener(unit);
            case BROGUE_ROWMAN:
                return new BrogueRowmanVfxListener(unit);
            case BEEATRICE:
                return new BumbleBeeVfxListener(unit);
            case CATAPULT_DWARF:
                return new CatapultDwarfVfxListener(unit);
            case CHOSEN_ONE:
                return new ChosenOneVfxListener(unit);
            case LION_KNIGHT:
                return new ChosenOneArmorVfxListener(unit);
            case CRYSTAL_CLERIC:
                return new ClericVfxListener(unit);
            // Each of the six NPC acolyte colours has its own listener, just as each colour has
            // its own hit effect in the ability table.
            case NPC_BLUE_ACOLYTE:
                return new CultAcolyteBlueVfxListener(unit);
            case NPC_DRED_ACOLYTE:
                return new CultAcolyteDirtyRedVfxListener(unit);
            case NPC_GREEN_ACOLYTE:
                return new CultAcolyteGreenVfxListener(unit);
            case NPC_PURPLE_ACOLYTE:
                return new CultAcolytePurpleVfxListener(unit);
            case NPC_RED_ACOLYTE:
                return new CultAcolyteRedVfxListener(unit);
            case NPC_YELLOW_ACOLYTE:
                return new CultAcolyteYellowVfxListener(unit);
            case CYBER_STRIKE:
                return new CyberPunkNinjaVfxListener(unit);
            case BRUTAL_AXE:
                return new DarkGuardVfxListener(unit);
            case DARK_MAGICAL_GIRL:
                return new DarkMagicalGirlVfxListener(unit);
            case NYX:
                return new DarkSorceressVfxListener(unit);
            case FLINT_LOCK:
                return new DeathNinjaVfxListener(unit);
            case FURMILIAR:
                return new DemonBookVfxListener(unit);
            case BRIMSTONE:
                return new DemonLordVfxListener(unit);
            case DRAGON_LADY:
                return new DragonLadyVfxListener(unit);
            // Only DRAGON_HEIR is named here, although the ability table has separate
            // BOSS_DRAGON_HEIR keys. A unit type reaches this case only if getAssetType maps it to
            // DRAGON_HEIR.
            case DRAGON_HEIR:
                return new DragonkinVfxListener(unit);
            case DRAMA_LLAMA:
                return new DramaLlamaVfxListener(unit);
            case DUMBLEDORE:
                return new DumbledoreVfxListener(unit);
            case UNICORN:
                return new DungeonCornVfxListener(unit);
            case TINKER_TOT:
                return new DwarfMageVfxListener(unit);
            case SPROUT_PHOENIX:
                return new EarthPhoenixVfxListener(unit);
            case ROCKTESSA:
                return new EarthSorceressVfxListener(unit);
            case EGGSECUTIONER:
                return new EggsecutionerVfxListener(unit);
            case LOUD_LARRY:
                return new ElvenBardVfxListener(unit);
            case ENGINEER:
                return new EngineerVfxListener(unit);
            case FATHER_FOREST:
                return new EntVfxListener(unit);
            case MISCHIEVOUS_MUSE:
                return new FaunEnchantressVfxListener(unit);
            case INFERNESSA:
                return new FireMageVfxListener(unit);
            case SPARKY:
                return new EmberVfxListener(unit);
            case JELLY_CUBE:
                return new GelatinousCubeVfxListener(unit);
            case SHINY_SPINY:
                return new GeodeHedgehogVfxListener(unit);
            case GIRL_BACK_HOME:
                return new GirlBackHomeVfxListener(unit);
            case GANDER_RAMSAY:
                return new GooseVfxListener(unit);
            case GRANNY_GARDENER:
                return new GrannyGardenerVfxListener(unit);
            case GRIMELDA_REAPER:
                return new GrimeldaReaperVfxListener(unit);
            case GRUG:
                return new VFXUtilGrugListener(unit);
            case HARDENED_MERC:
                return new VFXUtilHardenedMercListener(unit);
            case SOUL_PHOENIX:
                return new VFXUtilHeartPhoenixListener(unit);
            case HIGHWAYMAN:
                return new VFXUtilHighwaymanListener(unit);
            case HOLLOW_KING:
                return new VFXUtilHollowKingListener(unit);
            case HOUSE:
                return new VFXUtilHouseListener(unit);
            case HULK:
                return new VFXUtilHulkListener(unit);
            case BROOM_GUARD:
                return new VFXUtilJanitorKnightListener(unit);
            case FACELESS_ONE:
                return new VFXUtilJinnListener(unit);
            case BOUNCING_BASHER:
                return new KangarooVfxListener(unit);
            case KATNISS:
                return new Katniss2VfxListener(unit);
            case LADY_KNIFE_FIGHTER:
                return new LadyKnifeFighterVfxListener(unit);
            case SPROUT:
                return new LeafBabyVfxListener(unit);
            case SILVER_SABER:
                return new SwordVfxListener(unit);
            case LUMINESSA:
                return new LightSorceressVfxListener(unit);
            case ELECTRESSA:
                return new LightningMageVfxListener(unit);
            case MAGIC_KNIGHT:
                return new MagicKnightVfxListener(unit);
            case MAGIC_SHREK:
                return new MagicShrekVfxListener(unit);
            case MAGPIE_MAGE:
                return new MagpieMageVfxListener(unit);
            case MASS_DESTRUCTION:
                return new MassDestructionVfxListener(unit);
            case BULL_DOZER:
                return new MinotaurVfxListener(unit);
            case MOTHER_NATURE:
                return new MotherNatureVfxListener(unit);
            case SASSY_SLASHER:
                return new MusketeerVfxListener(unit);
            case HAIL_WHALE:
                return new NarwhalVfxListener(unit);
            case NECROMANCER:
                return new NecromancerVfxListener(unit);
            case NOOB_HERO:
                return new NoobHeroVfxListener(unit);
            case OLD_ALCHEMIST:
                return new OldAlchemistVfxListener(unit);
            case BRASS_MONK:
                return new OrbMageVfxListener(unit);
            case OWLBEAR:
                return new OwlbearVfxListener(unit);
            case PALADIN:
                return new PaladinVfxListener(unit);
            case SHORT_STACK:
                return new PancakesVfxListener(unit);
            case TUBBY_TRAVELLER:
                return new PandaMageVfxListener(unit);
            case PANTHER_STALKER:
                return new PantherStalkerVfxListener(unit);
            case DAISY_JONES:
                return new PirateVfxListener(unit);
            case PESKY_PIXIE:
                return new PixieVfxListener(unit);
            case MACABRE_MEDIC:
                return new PlagueDoctorVfxListener(unit);
            case PLUNGER_BOI:
                return new PlungerBoiVfxListener(unit);
            case POISON_MAGE:
                return new PoisonMageVfxListener(unit);
            case GATE_KEEPER:
                return new PortalArchitectVfxListener(unit);
            case PRINCESS_BUTTERCUP:
                return new PrincessButtercupVfxListener(unit);
            case PROFESSOR_MCGONAGALL:
                return new ProfessorMcgonagallVfxListener(unit);
            case PUMBAA:
                return new PumbaVfxListener(unit);
            case QUEEN_BRUJA:
                return new QueenBrujaVfxListener(unit);
            case REBEL:
                return new RebelVfxListener(unit);
            case AUTOMA_TOM:
                return new RobotVfxListener(unit);
            case BAA_ZOOKA:
                return new RocketSheepVfxListener(unit);
            case SCARRED_BRAWLER:
                return new ScarredBrawlerVfxListener(unit);
            case VENOM_FIST:
                return new ScorpionPrinceVfxListener(unit);
            case SERPENT_KING:
                return new SerpentKingVfxListener(unit);
            // The three shadow minion types map to listeners numbered in the same order as their
            // ShadowMinion hit effects: slappy 1, club 2, bow 3.
            case NPC_SLAPPY_MINION:
                return new ShadowMinion1VfxListener(unit);
            case NPC_CLUB_MINION:
                return new ShadowMinion2VfxListener(unit);
            case NPC_BOW_MINION:
                return new ShadowMinion3VfxListener(unit);
            case CARL_NIVORE:
                return new SharkVfxListener(unit);
            case FIERCE_PHARAOH:
                return new ShieldBreakerVfxListener(unit);
            // The NPC_RESIST types get ShieldMinion listeners numbered FURY 1, FINESSE 2 and FOCUS
            // 3.
            case NPC_RESIST_FURY:
                return new ShieldMinion1VfxListener(unit);
            case NPC_RESIST_FINESSE:
                return new ShieldMinion2VfxListener(unit);
            case NPC_RESIST_FOCUS:
                return new ShieldMinion3VfxListener(unit);
            case MARROW_KING:
                return new SkeletonKingVfxListener(unit);
            case BONE_BARRON:
                return new SkeletonKing2VfxListener(unit);
            case SNAIL:
                return new SnailVfxListener(unit);
            case ICE_BERG:
                return new SnowHulkVfxListener(unit);
            case WARP_MAGE:
                return new SorceressVfxListener(unit);
            case SOUL_COLLECTOR:
                return new SoulCollectorVfxListener(unit);
            case SIZZLE_PHOENIX:
                return new SparkPhoenixVfxListener(unit);
            case SPLASH_PHOENIX:
                return new SplashPhoenixVfxListener(unit);
            case LIL_SQUID:
                return new SquidVfxListener(unit);
            case MARVELOUS_MAGNUS:
                return new StageMagicianVfxListener(unit);
            case STOICK:
                return new StoickVfxListener(unit);
            case SLOW_MOE:
                return new SumoSlothVfxListener(unit);
            case SPARK_PHOENIX:
                return new SurgePhoenixVfxListener(unit);
            case SWASHBUCKLER:
                return new SwashBucklerVfxListener(unit);
            case TABBIGAIL:
                return new TabbigailVfxListener(unit);
            // The four tentacle-related types are listed separately, and each builds a different
            // listener.
            case SPECIAL_TENTACLE:
                return new TentacleVfxListener(unit);
            case ANCIENT_SIREN:
                return new TentacleSirenVfxListener(unit);
            case NPC_TENTACLE_MELEE:
                return new TentacleNoLaserVfxListener(unit);
            case NPC_TENTACLE_RANGED:
                return new TentacleAltVfxListener(unit);
            case THE_BEAST:
                return new TheBeastVfxListener(unit);
            case THE_GRIZZ:
                return new TheGrizzVfxListener(unit);
            case SABER_TOOTH:
                return new TigerVfxListener(unit);
            case NPC_TURTLE_MINION:
                return new TurtleMinionVfxListener(unit);
            case WANDERING_SWORD:
                return new TurtleSamuraiVfxListener(unit);
            case VALKYRIE:
                return new ValkyrieVfxListener(unit);
            case HARE_RAISER:
                return new VampireBunnyVfxListener(unit);
            case VETERAN_CAPTAIN:
                return new VeteranCaptainVfxListener(unit);
            case VIKING_SHIELDMAIDEN:
                return new VikingShieldMaidenVfxListener(unit);
            case DRAGOON:
                return new ViperPrinceVfxListener(unit);
            case EXILED_EMPRESS:
                return new VoodooPrincessVfxListener(unit);
            case WATER_ELEMENTAL:
                return new WaterElementalVfxListener(unit);
            case AQUAMANCER:
                return new WaterMageVfxListener(unit);
            case HYDRESSA:
                return new WaterSorceressVfxListener(unit);
            case WILE_E_COYOTE:
                return new WileECoyoteVfxListener(unit);
            case WISP:
                return new WispVfxListener(unit);
            case WORGEN:
                return new WorgenBeastVfxListener(unit);
            case WRAITH:
                return new WraithVfxListener(unit);
            case FROST_BITER:
                return new YetiVfxListener(unit);
            case YODA:
                return new YodaVfxListener(unit);
        }
        // Reached only when the canonical type matches no case above. getBaseVFX then returns null
        // for that unit, so callers must check for null before using the listener.
        return null;
    }
}
