/*
 * Names every 3D particle effect as an enum constant and attaches lookup data to each one: the
 * unit it belongs to, the texture atlas file it draws from, and a few per-effect rendering flags
 * and scale factors. The static initialiser builds two EnumMaps from
 * UnitAssetRegistry.getUnitType, one from unit to particles and one from particle to unit, and
 * then fills a HashMap of atlas file names. getScale, isNotProjectile and getAtlasName answer from
 * those tables and from switch statements. getScale and isNotProjectile first pass the constant
 * through resolveBaseType, and getScale multiplies by DisplayDataUtil.getUnitScale for the owning
 * unit, so it depends on the unit table built during class initialisation.
 */
package com.prirevik.voxelgo.g3d;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Constants are listed in ASCII order of their names, which puts every uppercase-led name before
 * the lowercase block that starts at combat_DeathCube. Ordinals follow this order, and EnumSet and
 * EnumMap iterate in ordinal order, so getParticlesForUnit yields a unit's particles in the order
 * seen here. The atlas puts in the static block keep the same order, which makes it easy to check
 * a new constant against its put.
 */
public enum Particle3DType {
   /**
    * One of seven constants for which isNotProjectile returns false. It has no case in getScale,
    * so its scale is 1.0 times its unit's display scale when UnitAssetRegistry gives it a unit,
    * and exactly 1.0 when it gives none.
    */
   AirElemental_attack_airball_proj,
   AirElemental_attack_release,
   AirElemental_death_smoke,
   AirElemental_death_smoke_fg,
   AirElemental_idle_windwisp,
   AirElemental_skill1_windblast,
   AirElemental_skill1_windblast_cloud,
   AirElemental_skill2_tornade,
   AirElemental_skill2_tornade_fg,
   /**
    * This constant, the two after it and AntiHero_Skill2_Arrow_Proj share getScale's 1.5 case with
    * DarkMagicalGirl_Attack_puff and one Skill1_Ground constant further down. That case breaks
    * rather than returns, so the unit scale still applies: for a unit scale of 2 the result is 1.5
    * × 2 = 3.0.
    */
   AntiHero_ArrowHead,
   AntiHero_ArrowStick_Trail,
   AntiHero_ArrowTrail,
   AntiHero_Attack_release,
   AntiHero_Hit,
   AntiHero_Skill1_release,
   AntiHero_Skill2_Arrow_Charge,
   AntiHero_Skill2_Arrow_Proj,
   AntiHero_Skill2_Hit,
   AntiHero_Skill2_release,
   /**
    * The sixteen constants from here to the victory sparks all map to one atlas string. None has a
    * case in getScale, isMist or isConcentricRing, so they take the default 1.0 factor before unit
    * scaling.
    */
   BigAndSilent_attack_impact,
   BigAndSilent_skill1_darkenergy_go_up,
   BigAndSilent_skill1_darkenergy_go_up_loop,
   BigAndSilent_skill1_darkenergy_ground,
   BigAndSilent_skill1_darkenergy_ground_loop,
   BigAndSilent_skill1_health_pulse,
   BigAndSilent_skill1_impact,
   BigAndSilent_skill2_chestpluse,
   BigAndSilent_skill2_orb,
   /**
    * Although several names in this group end in "_proj", none is a case in isNotProjectile, so
    * that method returns true for them. Only the switch cases decide the flag; the name suffix
    * plays no part.
    */
   BigAndSilent_skill2_orb_proj,
   BigAndSilent_skill2_pulse_proj,
   BigAndSilent_skill2_shockwave,
   BigAndSilent_skill2_shockwave_hit,
   BigAndSilent_skill2_shockwave_proj,
   BigAndSilent_skill2_slam,
   BigAndSilent_victory_sparks,
   /**
    * The eleven BlindFighterBlade constants share one atlas. Uppercase-led suffixes such as
    * Skill2_weaponStab sort before the lowercase skill2_ names because of the ASCII ordering of
    * the list.
    */
   BlindFighterBlade_Attack,
   BlindFighterBlade_Glint,
   BlindFighterBlade_Impact,
   BlindFighterBlade_Skill1_shockwave,
   /**
    * isMist returns true for this constant and for BlindFighterBow_Skill2_mist. Neither has a
    * getScale case, so both are scaled like any default constant, 1.0 times the unit scale.
    */
   BlindFighterBlade_Skill2_mist,
   BlindFighterBlade_Skill2_weaponStab,
   BlindFighterBlade_skill2_energy_burst,
   BlindFighterBlade_skill2_energy_circle_blue,
   BlindFighterBlade_skill2_energy_circle_blue_ground,
   BlindFighterBlade_skill2_energy_circle_red,
   BlindFighterBlade_skill2_energy_circle_red_ground,
   /**
    * The BlindFighterBow group maps to its own atlas, separate from the BlindFighterBlade atlas,
    * even though both prefixes begin the same. Changing one group's atlas therefore leaves the
    * other untouched.
    */
   BlindFighterBow_Attack,
   BlindFighterBow_Glint,
   BlindFighterBow_Impact,
   BlindFighterBow_Skill2_ChargeUp,
   BlindFighterBow_Skill2_mist,
   BlindFighterBow_charging_bow,
   BlindFighterBow_lightning_proj,
   BlindFighterBow_proj,
   BlindFighterBow_quiverGlint,
   BlindFighterBow_skill2_energy_burst,
   BlueMage_Attack_Geometric,
   BlueMage_Attack_Impact,
   /**
    * getScale gives this constant 0.8 before unit scaling, in the same case as
    * MotherNature_BasicAttack_Hit. With a unit scale of 1.25 the result is 0.8 × 1.25 = 1.0.
    */
   BlueMage_Attack_Projectile,
   BlueMage_Skill1_circle,
   BlueMage_Skill1_glyph_attract,
   BlueMage_Skill1_glyph_base,
   BlueMage_Skill1_glyph_baseFlare,
   BlueMage_Skill1_trailMask,
   BlueMage_Skill2_ALLY_root,
   BlueMage_Skill2_circleDraw,
   BlueMage_Skill2_glyph_base,
   BlueMage_Skill2_glyph_projection,
   BlueMage_skill2_a,
   BlueMage_test,
   /**
    * This constant has no unit-style prefix. It is put in the shared combat atlas along with
    * Generic_Impact, the five combat_ constants and pfx_trail_attch_01, eight constants in all.
    * Whether it appears in any unit's set depends only on what UnitAssetRegistry.getUnitType
    * returns for it.
    */
   BurningAura,
   /**
    * The four Chest constants all map to one chest atlas. getParticlesForUnit returns them only if
    * UnitAssetRegistry assigns them a unit; otherwise they appear in no unit's set and getScale
    * gives them 1.0.
    */
   Chest_1_Floating,
   Chest_2_Open,
   Chest_2_OpenLoop,
   Chest_3_StarburstLoop,
   /**
    * ChosenOneArmor sorts before ChosenOne_ because 'A' has a lower ASCII code than '_'. The four
    * ChosenOneArmor constants use a different atlas from the fourteen ChosenOne_ constants that
    * follow.
    */
   ChosenOneArmor_skill1_buff_shield,
   ChosenOneArmor_skill1_buff_shield_continuous,
   ChosenOneArmor_skill1_buff_shield_ground,
   ChosenOneArmor_skill1_hit_enemy,
   ChosenOne_BasicAttack_Swoosh,
   ChosenOne_Hit,
   ChosenOne_Skill1_EngulfDown,
   ChosenOne_Skill1_Swoosh,
   ChosenOne_Skill1_SwordStart,
   ChosenOne_Skill2_GoldenShield,
   ChosenOne_Skill2_SphereAllie,
   ChosenOne_Skill2_SphereAllie_2,
   ChosenOne_Skill2_SphereAllie_BU,
   ChosenOne_Skill2_SphereAllie_bottom,
   ChosenOne_Victory_Glow_Sword,
   ChosenOne_Victory_Lightning,
   ChosenOne_Victory_LightningHand,
   ChosenOne_Victory_Sparkle_Sword,
   /**
    * Each colour variant has a pair of constants, attack_hit and trail_preload, and each pair maps
    * to its own colour-named atlas. Six atlas files therefore serve these twelve constants, one
    * file per pair.
    */
   CultAcolyteBlue_attack_hit,
   CultAcolyteBlue_trail_preload,
   CultAcolyteDirtyRed_attack_hit,
   CultAcolyteDirtyRed_trail_preload,
   CultAcolyteGreen_attack_hit,
   CultAcolyteGreen_trail_preload,
   CultAcolytePurple_attack_hit,
   CultAcolytePurple_trail_preload,
   CultAcolyteRed_attack_hit,
   CultAcolyteRed_trail_preload,
   CultAcolyteYellow_attack_hit,
   CultAcolyteYellow_trail_preload,
   DarkMagicalGirl_Attack_DarkTrail_projectile,
   /**
    * This is the only constant of its group with a getScale case, the 1.5 factor. The other
    * DarkMagicalGirl constants fall to the default 1.0 before the unit multiplier.
    */
   DarkMagicalGirl_Attack_puff,
   DarkMagicalGirl_Hit,
   DarkMagicalGirl_Skill1_Hit,
   DarkMagicalGirl_Skill1_ShockWaveHand,
   DarkMagicalGirl_Skill2_Hit,
   DarkMagicalGirl_Skill2_SkullBall,
   DarkMagicalGirl_Skill2_SkullBall_Hand,
   DarkMagicalGirl_Skill2_SkullBall_Proj,
   /**
    * DragonLady sorts ahead of Dragonkin because uppercase 'L' has a lower ASCII code than
    * lowercase 'k'. The two groups map to different atlases.
    */
   DragonLady_Attack_Swoosh,
   DragonLady_Hit_Impact,
   DragonLady_Skill1_GroundPulse,
   DragonLady_Skill1_Lightning,
   DragonLady_Skill1_SwordGlow,
   DragonLady_Skill1_SwordTip,
   DragonLady_Skill1_buffLightning,
   DragonLady_Skill2_circleDraw,
   DragonLady_Skill2_glint,
   DragonLady_skill2_ShieldFollow,
   DragonLady_skill2_circle2,
   Dragonkin_Attack_axe,
   /**
    * This constant ends in "_proj" but is not a case in isNotProjectile, so that method returns
    * true for it. Like the rest of its group it takes the default getScale factor.
    */
   Dragonkin_Attack_fireball_proj,
   Dragonkin_Idle_breath,
   Dragonkin_Skill1_burning_patch,
   Dragonkin_Skill1_burning_patch_ground,
   Dragonkin_Skill1_firely_patch,
   Dragonkin_Skill1_mouth_fire,
   Dragonkin_Skill2_ignite,
   Dragonkin_Skill2_ignite_loop,
   Dragonkin_Victory_mouth_fire,
   Dragonkin_Victory_mouth_fire2,
   Dragonkin_death_fire,
   Dragonkin_death_puff,
   Dragonkin_impact,
   Dumbledore_BasicAttack_Charge,
   Dumbledore_BasicAttack_Projectile,
   Dumbledore_Hit,
   Dumbledore_Skill1_Beam,
   /**
    * This Skill1_Ground constant is the only one in its group with a getScale case, the 1.5
    * factor. Its siblings get 1.0 times the unit scale; for a unit scale of 2 this one yields 3.0
    * and they yield 2.0.
    */
   Dumbledore_Skill1_Ground,
   Dumbledore_Skill2_Hit,
   Dumbledore_Skill2_Hit_LightningChain,
   Dumbledore_Skill2_Lightning,
   Dumbledore_Skill2_Staff,
   DungeonCorn_Attack_horn,
   DungeonCorn_Attack_rainboworb_proj,
   DungeonCorn_Impact,
   DungeonCorn_Skill1_rain_enemies,
   DungeonCorn_Skill1_rain_enemies_floor,
   DungeonCorn_Skill1_vomit,
   DungeonCorn_Skill2_healingfloor_ally,
   DungeonCorn_Skill2_healingstar_ally,
   DungeonCorn_Skill2_star_proj,
   DungeonCorn_Walk_follow_rainbow,
   DungeonCorn_Walk_rainbow,
   /**
    * The two DungeonCrawl constants, DungeonCrawl_Well_smoke, Dungeon_Shrine_godray, Hallway_dust
    * and Setpiece_drop all share one general dungeon atlas. That atlas name is therefore not tied
    * to a single name prefix.
    */
   DungeonCrawl_Portals_swirl,
   DungeonCrawl_Portals_swirl_orange,
   DungeonCrawl_Well_smoke,
   Dungeon_Shrine_godray,
   Engineer_Attack_SmokeTrail,
   Engineer_Attack_Sparks,
   /**
    * Engineer_Hit_Impact, Engineer_Skill2_Explosion and Engineer_Skill2_Hit share getScale's 0.85
    * case. Engineer_Skill2_ExplosionBase and the other Engineer constants keep 1.0 before the unit
    * multiplier, so for a unit scale of 2 the listed three give 1.7 and the rest give 2.0.
    */
   Engineer_Hit_Impact,
   Engineer_Skill1_Kick,
   Engineer_Skill2_DizzySwirl,
   Engineer_Skill2_Explosion,
   Engineer_Skill2_ExplosionBase,
   Engineer_Skill2_Hit,
   Engineer_Skill2_Sparks,
   /**
    * Generic_Impact is another unprefixed constant in the shared combat atlas. It has no getScale
    * case, so its scale is 1.0, multiplied by a unit scale only if the registry ties it to a unit.
    */
   Generic_Impact,
   GirlBackHome_BasicAttack_Swoosh,
   GirlBackHome_BasicAttack_Swoosh_Impact,
   GirlBackHome_Skill1_Music,
   GirlBackHome_Skill1_MusicPulseFeet,
   GirlBackHome_Skill2_pickup,
   GirlBackHome_Skill2_throw,
   GirlBackHome_Skill2_throw_Impact,
   Grug_Attack_Swoosh,
   Grug_Hit_Impact,
   Grug_Skill1_Ground,
   Grug_Skill1_GroundSmoke,
   Grug_Skill2_Ground,
   Grug_Skill2_GroundSmoke,
   Grug_Skill2_GroundSmoke_C,
   Grug_Skill2_Ground_A,
   Grug_Skill2_Ground_B,
   Grug_Skill2_Ground_C,
   Grug_Skill2_clubGlow,
   Hallway_dust,
   HardenedMerc_Attack_Arrow_proj,
   HardenedMerc_Attack_smokeon_bow,
   HardenedMerc_Hit,
   HardenedMerc_Skill1_ArrowFly_proj,
   HardenedMerc_Skill1_Arrow_proj,
   HardenedMerc_Skill1_Arrow_release,
   HardenedMerc_Skill1_Hit,
   HardenedMerc_Skill1_energy_dot,
   HardenedMerc_Skill2_ArrowFly_proj,
   HardenedMerc_Skill2_Arrow_release,
   Highwayman_Attack_Blast,
   Highwayman_Attack_Trail,
   Highwayman_Hit,
   Highwayman_Skill1_Blast,
   Highwayman_Skill2_Hit,
   Highwayman_Skill2_Lightning,
   Highwayman_Skill2_Splash,
   Highwayman_Victory_Blast,
   House_BasicAttack_Ground,
   House_BasicAttack_Impact,
   House_BasicAttack_Swoosh,
   House_Skill1_AxeFire,
   House_Skill1_ShockWaveDebris,
   House_Skill2_beam,
   House_Skill2_flare,
   Hulk_Attack_Slammed_Rock,
   Hulk_BasicAttack_Impact,
   Hulk_Skill1_Sheild,
   Hulk_Skill1_Slammed,
   Hulk_Skill2_SumoStomp,
   Hulk_Skill2_SumoStomp1,
   Hulk_Skill2_SumoStomp2,
   Hulk_Skill2_SumoStomp_Smoke,
   Hulk_Skill2_SumoStomp_Smoke1,
   Hulk_Skill2_SumoStomp_Smoke2,
   Hulk_Victory_HandClaps,
   LadyKnifeFighter_skill1_dagger_proj,
   LadyKnifeFighter_skill1_spin,
   LadyKnifeFighter_skill2_Hit,
   LadyKnifeFighter_skill2_smoke_explode,
   LadyKnifeFighter_skill2_smoke_explode_floor,
   LadyKnifeFighter_skill2_smokehand,
   MagicShrek_Attack_Swoosh,
   MagicShrek_Death_Explosion,
   MagicShrek_Hit_Impact,
   MagicShrek_Skill1_Energy,
   MagicShrek_Skill2_ChestPound,
   MagicShrek_Skill2_Heal_Ground,
   MagicShrek_Skill2_Heal_Ground_Enemy,
   MassDestruction_Attack_Impact,
   MassDestruction_BasicAttack_Fireball_proj,
   MassDestruction_Hit,
   MassDestruction_Skill1_Dust,
   MassDestruction_Skill1_Hit,
   MassDestruction_Skill2_Ember,
   MassDestruction_Skill2_EmberEnemy,
   MassDestruction_Skill2_EmberPunch,
   MassDestruction_Skill2_LavaFloor,
   MassDestruction_Victory_Blast,
   /**
    * This constant takes getScale's 0.8 case together with BlueMage_Attack_Projectile, and the
    * unit scale is then applied to it.
    */
   MotherNature_BasicAttack_Hit,
   /**
    * This constant has no getScale case, unlike MotherNature_BasicAttack_LeafProjectile on the
    * next line. For a unit scale of 2 this one yields 2.0, while LeafProjectile yields 0.55 × 2 =
    * 1.1.
    */
   MotherNature_BasicAttack_LeafProj,
   MotherNature_BasicAttack_LeafProjectile,
   MotherNature_BasicAttack_LeafSummon,
   MotherNature_BasicAttack_LeafTwirl,
   MotherNature_BasicAttack_LeafWind,
   MotherNature_BasicAttack_Leafblast,
   /**
    * StaffStrike shares the 0.55 case with LeafProjectile. The remaining MotherNature constants
    * get the default 1.0, apart from MotherNature_BasicAttack_Hit at 0.8.
    */
   MotherNature_BasicAttack_StaffStrike,
   MotherNature_Skill1_5burst,
   MotherNature_Skill1_Hit,
   MotherNature_Skill1_OnStaff,
   MotherNature_Skill1_ShootFromSky,
   MotherNature_Skill1_galeStrike,
   MotherNature_Skill2_Swirls,
   MotherNature_Skill2_Swirls_Enemy,
   MotherNature_Skill2_Swirls_EnemyExplosion,
   MotherNature_Victory_LeafTwirl,
   /**
    * The twenty-one Necromancer constants share one atlas, and none has a case in any of the
    * switch methods.
    */
   Necromancer_Attack_Hit,
   Necromancer_Attack_Hit_OMNI,
   Necromancer_Attack_Projectile,
   Necromancer_Attack_WeaponChargeUp,
   Necromancer_Attack_WeaponTrail,
   Necromancer_Attack_WeaponTrail_PFX,
   Necromancer_Attack_Weapon_Launch,
   Necromancer_Attack_Weapon_LaunchCore,
   Necromancer_Attack_particleTrail,
   Necromancer_Skill1_DOT,
   Necromancer_Skill1_DOT_root,
   Necromancer_Skill1_charge,
   Necromancer_Skill1_chargeFlow,
   Necromancer_Skill1_chargeGrow,
   Necromancer_Skill1_shock,
   Necromancer_Skill2_conjure,
   Necromancer_Skill2_hit_A,
   Necromancer_Skill2_hit_A2,
   Necromancer_Skill2_hit_B,
   Necromancer_Skill2_hit_B2,
   Necromancer_Skill2_shieldPlant,
   NoobHero_Attack_Impact,
   NoobHero_Attack_Stab,
   NoobHero_Death_dustPuff,
   NoobHero_Skill1_Bounce_Ring,
   NoobHero_Skill1_HelmetRicochet,
   NoobHero_Skill1_Hit,
   NoobHero_Skill1_Shrapnel_proj,
   NoobHero_Skill2_cuss_o_matic,
   NoobHero_Skill2_swordDust,
   NoobHero_Victory_Buff_blue,
   NoobHero_Victory_Buff_green,
   NoobHero_Victory_Buff_red,
   NoobHero_Victory_Potion,
   NoobHero_Victory_Potion_Explode,
   NoobHero_Victory_Potion_liquidtrail,
   NoobHero_Victory_Potion_proj,
   OrbMage_attack_release,
   /**
    * OrbMage_attack_shoot and OrbMage_skill1_shoot_proj return 2 straight from getScale, before
    * the unit lookup. A unit scale of 3 therefore still gives 2 for them, while the other OrbMage
    * constants give 3.
    */
   OrbMage_attack_shoot,
   OrbMage_orb_charge,
   OrbMage_orb_discharge,
   OrbMage_orb_lightning_charge_loop,
   OrbMage_orb_redglow,
   OrbMage_orb_redglow_loop,
   OrbMage_skill1_flash_release,
   OrbMage_skill1_orb_glow_trail,
   OrbMage_skill1_shoot_proj,
   OrbMage_victory_orb_flash,
   Owlbear_skill1_hit_impact,
   /**
    * This is the only constant for which isConcentricRing returns true. Its name is matched as
    * spelt in that switch.
    */
   Owlbear_skill2_concetric_ring,
   /**
    * getScale gives this constant 15 before unit scaling, the largest factor in that switch. The
    * unit scale still applies: with a unit scale of 0.5 the result is 7.5.
    */
   Paladin_Attack_SwordGlow,
   Paladin_Hit_Impact,
   Paladin_Skill1_GiantSword,
   Paladin_Skill1_Ground,
   Paladin_Skill2_SwordGlow,
   Paladin_Skill2_SwordSparkle,
   Paladin_Victory_Ground,
   PantherStalker_skill1_hit,
   PantherStalker_skill1_smoke,
   PantherStalker_skill2_bolo_hit,
   PantherStalker_skill2_bolo_hit_sparkle,
   PantherStalker_skill2_bolo_proj,
   PoisonMage_Attack_airburst,
   PoisonMage_BasicAttack_PoisonTrail,
   PoisonMage_DOT,
   PoisonMage_DOT_init_local,
   PoisonMage_NULL,
   PoisonMage_PoisonMist_Impact,
   PoisonMage_PoisonThrow_local,
   PoisonMage_Poison_verticalMist,
   PoisonMage_Skill2_smoke,
   PoisonMage_Victory,
   PoisonMage_Victory2,
   PoisonMage_Victory_smoke_proj,
   PoisonMage_projectile,
   /**
    * These three capitalised Portal constants map to the intro tutorial atlas. The lowercase
    * portal_entrance and portal_exit constants near the end map to the dungeon portal atlas. Enum
    * names are case-sensitive, so the two groups are separate constants with separate settings.
    */
   Portal_Close,
   Portal_Looping,
   Portal_Smoke,
   PrincessButtercup_BasicAttack_Hit,
   PrincessButtercup_BasicAttack_Launch,
   PrincessButtercup_BasicAttack_Projectile,
   PrincessButtercup_BasicAttack_Trail,
   PrincessButtercup_Idle_Orb,
   PrincessButtercup_Idle_Outerglow,
   PrincessButtercup_Skill2_Launch,
   PrincessButtercup_skill1_riseGlow,
   PrincessButtercup_skill1_staff,
   PrincessButtercup_skill1_staffTrail,
   PrincessButtercup_skill2_riseGlow,
   PrincessButtercup_skill2_staffGlow,
   ProfessorMcgonagall_BasicAttack_Impact,
   ProfessorMcgonagall_BasicAttack_proj,
   ProfessorMcgonagall_Skill1_Loop,
   ProfessorMcgonagall_Skill1_Palm,
   ProfessorMcgonagall_Skill2_Hit_temp,
   ProfessorMcgonagall_Skill2_Local,
   ProfessorMcgonagall_Skill2_projectile,
   ProfessorMcgonagall_epic_impact,
   ProfessorMcgonagall_epic_projectile,
   Pumbaa_attack_rock_impact,
   Pumbaa_attack_rock_proj,
   Pumbaa_skill1_feathers_fly_down_ally,
   Pumbaa_skill1_feathers_fly_down_floor_ally,
   Pumbaa_skill1_feathers_fly_up,
   Pumbaa_skill1_feathers_fly_up_floor,
   Pumbaa_skill2_ally_streaks,
   Pumbaa_skill2_aura_floor,
   Pumbaa_skill2_aura_sparkle,
   Pumbaa_skill2_bird_streaks,
   Rebel_Attack_DaggerHead,
   Rebel_Attack_Swoosh,
   Rebel_DaggerTrail,
   Rebel_Hit_Impact,
   Rebel_Skill1_ArrowLaunch,
   Rebel_Skill1_ArrowRelease,
   Rebel_Skill1_Arrow_wHit,
   Rebel_SmokeTrail,
   ScarredBrawler_attack_swordSwoosh,
   ScarredBrawler_hit,
   SerpentKing_attack_glow_staff,
   /**
    * Both snake projectiles take getScale's 2 case, which breaks rather than returns. Unlike the
    * OrbMage and SplashPhoenix returns, they are still multiplied by the unit scale: 2 × 1.5 = 3.0
    * for a unit scale of 1.5.
    */
   SerpentKing_attack_snake_proj,
   SerpentKing_skill1_ouroboros,
   SerpentKing_skill1_sparkles,
   SerpentKing_skill1_trail_staff,
   SerpentKing_skill2_glow_staff,
   SerpentKing_skill2_poison_drop,
   SerpentKing_skill2_poison_drop_loop,
   SerpentKing_skill2_snake2_proj,
   SerpentKing_skill2_sparks,
   SerpentKing_skill2_sparks_ground,
   Setpiece_drop,
   /**
    * Each numbered ShadowMinion and ShieldMinion variant maps to its own numbered atlas. That
    * gives three ShadowMinion atlases for five constants and three ShieldMinion atlases for six.
    */
   ShadowMinion1_Hit,
   ShadowMinion2_Hit,
   ShadowMinion3_BasicAttack_ArrowRelease,
   ShadowMinion3_BasicAttack_proj,
   ShadowMinion3_Hit,
   ShieldMinion1_Resist_WeaponTip,
   ShieldMinion1_ShieldRed,
   ShieldMinion2_Resist_WeaponTip,
   ShieldMinion2_ShieldBlue,
   ShieldMinion3_Resist_WeaponTip,
   ShieldMinion3_ShieldGreen,
   /**
    * The four Shrine blessing constants share the dungeon shrine atlas, which no other group uses.
    */
   Shrine_blessing_damaged_buff,
   Shrine_blessing_health_buff,
   Shrine_blessing_sight_buff,
   Shrine_blessing_utility_buff,
   SnowHulk_Attack,
   SnowHulk_Attack_crack,
   SnowHulk_Death_mist,
   SnowHulk_Death_splash,
   SnowHulk_Idle_Breath,
   SnowHulk_Skill1_Crack_ground,
   SnowHulk_Skill1_Impact_Enemy,
   SnowHulk_Skill1_Lift_Dust,
   SnowHulk_Skill2_Swirl,
   SnowHulk_Skill2_Swirl_Snow,
   SnowHulk_Victory,
   Sorceress_BasicAttack_Impact,
   Sorceress_BasicAttack_projectile,
   Sorceress_Skill1_proj,
   Sorceress_Skill2_Circle,
   Sorceress_Skill2_double_smoke,
   Sorceress_Skill2_explosion,
   Sorceress_Skill2_explosion_center,
   SparkPhoenix_attack_fireball_proj,
   SparkPhoenix_attack_hit,
   SparkPhoenix_skill1_fireball_proj,
   SparkPhoenix_skill1_hit,
   SparkPhoenix_skill2_fireball_proj,
   /**
    * isNotProjectile returns false for this constant, and getScale returns 2 from its first case.
    * Because that case returns, the unit scale never applies, so the result is 2 whatever the unit
    * is.
    */
   SplashPhoenix_attack_bubble_proj,
   SplashPhoenix_attack_impact,
   /**
    * getScale returns 3 for this constant without unit scaling. It has no case in isNotProjectile,
    * so that method reports it as not a projectile, unlike SplashPhoenix_attack_bubble_proj two
    * lines up.
    */
   SplashPhoenix_skill1_bubble_proj,
   SplashPhoenix_skill2_bubble_burst,
   /**
    * isNotProjectile returns false for this constant, but it has no getScale case. It is therefore
    * scaled by its unit like a default constant.
    */
   SplashPhoenix_skill2_floating_bubble_proj,
   Stoick_BasicAttack_Floor,
   Stoick_BasicAttack_Hit,
   Stoick_Skill1_Hit,
   Stoick_Skill1_Swoosh,
   Stoick_Skill1_SwooshS,
   Stoick_Skill2_Rocksplash,
   Stoick_Skill2_Smoke,
   SurgePhoenix_attack_lightning_proj,
   SurgePhoenix_attack_release,
   SurgePhoenix_hit,
   SurgePhoenix_skill1_bolt_horn,
   SurgePhoenix_skill1_lightning_from_sky,
   SurgePhoenix_skill2_lightning_chain,
   SurgePhoenix_skill2_lightning_hit,
   SurgePhoenix_skill2_lightning_orbit_proj,
   SwashBuckler_Attack_Impact,
   SwashBuckler_Attack_Swoosh2nd,
   SwashBuckler_Skill1_Impact,
   SwashBuckler_Skill1_Swoosh,
   SwashBuckler_Skill2_RainDropSky,
   SwashBuckler_Skill2_TipSword,
   TentacleSiren_attack_glow_hand,
   TentacleSiren_attack_orb_enemy,
   TentacleSiren_death_amber,
   TentacleSiren_death_flame,
   TentacleSiren_skill1_dirt_fly,
   TentacleSiren_skill1_glowing_circle,
   TentacleSiren_skill2_impact,
   TentacleSiren_skill2_orb_finger,
   /**
    * This constant is not a case in isNotProjectile, so that method returns true for it despite
    * the "_projectile" suffix.
    */
   TentacleSiren_skill2_orb_projectile,
   /**
    * This is the Tentacle group's only isNotProjectile false case. Its siblings, and every
    * TentacleSiren constant, return true from that method.
    */
   Tentacle_attack_laser_projectile,
   Tentacle_attack_laser_smoke,
   Tentacle_entrance_dirt_fly,
   Tentacle_entrance_dirt_ring,
   Tentacle_portal_ring,
   Tentacle_skill1_emerge_ring,
   Tentacle_skill1_emerge_ring_loop,
   Tentacle_skill1_sound_ring,
   Tentacle_skill1_sound_ring_start,
   TheBeast_Attack_Scratch,
   TheBeast_Attack_ScratchL,
   TheBeast_Attack_ScratchR,
   TheBeast_CommonSkill_Aura,
   TheBeast_CommonSkill_Aura_floor,
   TheBeast_CommonSkill_LandedSmoke,
   TheBeast_Hit_Impact,
   TheBeast_Skill1_Aura,
   TheBeast_Skill1_LandedSmoke,
   TheBeast_Skill2_SpinSmoke_Ground,
   TheBeast_Skill2_SpinSmoke_Ground_End,
   TheBeast_Skill2_SpinSmoke_cylnder,
   TheBeast_Skill2_SpinSmoke_cylnder_End,
   TheGrizz_Hit,
   TheGrizz_Skill1_aura,
   TheGrizz_Skill1_buff,
   TheGrizz_Skill1_dust,
   TheGrizz_Skill2_ImpactHit,
   TheGrizz_Skill2_dust,
   TheGrizz_Skill2_speedlines,
   /**
    * The seven Trap constants and the lowercase explosion constant share the dungeon traps atlas,
    * eight constants in all.
    */
   Trap_blind,
   Trap_disable_floor,
   Trap_disable_smoke,
   Trap_energy_explosion,
   Trap_memory_leak,
   Trap_silence,
   Trap_stun_lightning,
   TurtleMinion_Hit,
   TurtleMinion_Skill2_Loop,
   TurtleMinion_Skill2_Start,
   TurtleMinion_Skill2_explosion,
   TurtleMinion_Skill2_explosion_Floor,
   TurtleSamurai_hit,
   TurtleSamurai_skill1_actionline,
   TurtleSamurai_skill1_wind_charge,
   TurtleSamurai_skill2_cherry_blossom,
   TurtleSamurai_skill2_healp_plus,
   VeteranCaptain_BasicAttack_BulletHit,
   VeteranCaptain_BasicAttack_MuzzleFlash,
   VeteranCaptain_Skill1_Hit,
   VeteranCaptain_Skill1_MuzzleFlare,
   VeteranCaptain_Skill1_MuzzleFlash,
   VeteranCaptain_Skill1_MuzzleSmoke,
   VeteranCaptain_Skill1_Yellowball_Projectile,
   VeteranCaptain_Skill2_Hit,
   VeteranCaptain_Skill2_MuzzleFlare,
   VeteranCaptain_Skill2_MuzzleSmoke,
   VeteranCaptain_Skill2_gooDrip,
   VeteranCaptain_Skill2_goo_DOT,
   VeteranCaptain_Skill2_goo_Projectile,
   VeteranCaptain_Victory_MuzzleFlash,
   VikingShieldMaiden_Attack_SwordTip,
   VikingShieldMaiden_Hit,
   VikingShieldMaiden_Skill1_FlyingBall_proj,
   VikingShieldMaiden_Skill1_MarkedEnemy,
   VikingShieldMaiden_Skill1_SwordPoint_proj,
   VikingShieldMaiden_Skill1_SwordSparkle_End,
   VikingShieldMaiden_Skill1_SwordSparkle_Loop,
   VikingShieldMaiden_Skill1_SwordSparkle_Start,
   VikingShieldMaiden_Skill2_Swirl,
   VikingShieldMaiden_Skill2_SwirlGround,
   VikingShieldMaiden_Skill2_Swirl_Allies,
   ViperPrince_attack_impact,
   ViperPrince_skill2_marked_target,
   WaterElemental_Attack_punch_proj,
   WaterElemental_Attack_punch_proj_reduced_more,
   WaterElemental_Death,
   WaterElemental_Hit,
   WaterElemental_Skill1_Hit,
   WaterElemental_Skill1_bubble_spin,
   WaterElemental_Skill1_swirl,
   /**
    * These three constants return from getScale with scale still at 1.0, before the unit lookup.
    * Their scale is therefore exactly 1.0 whatever the unit's display scale, and isMist also
    * returns true for them.
    */
   WaterElemental_Skill2_bubble_idle,
   WaterElemental_Skill2_enemy_explodebubble,
   WaterElemental_Skill2_enemy_fastbubble,
   /**
    * The two Walktrail constants have no special cases, so they take 1.0 times the unit scale. The
    * "_proj" suffix on the second does not affect isNotProjectile.
    */
   WaterElemental_Walktrail_bubble,
   WaterElemental_Walktrail_proj,
   WileECoyote_DOT_notes,
   WileECoyote_attack_a,
   WileECoyote_attack_b,
   WileECoyote_attack_hit,
   WileECoyote_attack_projectile,
   WileECoyote_skill1_mist,
   WileECoyote_skill1_mist2,
   WileECoyote_skill1_mistX,
   WileECoyote_skill1_notes,
   WileECoyote_skill1_notes_X,
   WileECoyote_skill1_orb_charge,
   WileECoyote_skill2_attchEmit,
   WileECoyote_skill2_floatnotes_enemy,
   WileECoyote_skill2_note_proj,
   WileECoyote_skill2_orb,
   WileECoyote_skill2_orb_charge,
   WileECoyote_skill2_snare,
   Wisp_attack_wave,
   Wisp_death_blood,
   Wisp_skill1_ball_proj,
   Wisp_skill1_floor_enemys,
   Wisp_skill1_floor_wisp,
   Wisp_skill2_greenball_create,
   Wisp_skill2_greenball_create_floor,
   Wisp_skill2_greenball_proj,
   Wisp_skill2_impact,
   Wisp_skill2_impact_floor,
   Wisp_skill2_impact_floor_yellow,
   Wisp_skill2_impact_yellow,
   Wisp_skill2_yellowball_create,
   Wisp_skill2_yellowball_create_floor,
   Wisp_skill2_yellowball_proj,
   Wisp_victory_swirl,
   WorgenBeast_Attack_hit,
   WorgenBeast_JumpDust,
   WorgenBeast_Skill2_health,
   WorgenBeast_Skill2_levelup,
   WorgenBeast_Victory,
   Wraith_Attack_flare,
   Wraith_Attack_init,
   Wraith_Death_dust,
   Wraith_Skill1_Impact,
   Wraith_Skill1_fire,
   Wraith_Skill1_ground_ally,
   Wraith_Skill1_preFire,
   Wraith_Skill2_ground_enemy,
   Wraith_Skill2_lanternRays,
   Wraith_Skill2_rays_from_sky,
   Wraith_Skill2_sparkle_enemy,
   Wraith_Victory_fire,
   Wraith_Victory_preFire,
   Wraith_Walk_lantern,
   Wraith_lantern_puff,
   Yoda_BasicAttack_Impact,
   Yoda_BasicAttack_Proj,
   /**
    * Like the other constants of this group except the three Skill2 ones below, this has no
    * special cases.
    */
   Yoda_Idle_PalmRub_Proj,
   Yoda_Skill1_Impact,
   Yoda_Skill1_Summon,
   /**
    * This constant and the two Skill2_Rippling constants after it are the only ones for which
    * getScaleMultiplier returns 2. getScale has no case for them and gives them 1.0 times the unit
    * scale.
    */
   Yoda_Skill2_Hand,
   Yoda_Skill2_Rippling_Base,
   Yoda_Skill2_Rippling_Dots,
   /**
    * From here on the names start with lowercase letters, which ASCII orders after every uppercase
    * letter, so this block closes the list. Most of these constants map to atlases shared by
    * several constants rather than one atlas per prefix.
    */
   combat_DeathCube,
   combat_Phoenix,
   combat_Smoke,
   combat_SuperEffectiveImpact,
   combat_empty_test_particle,
   /**
    * The dungeon effects atlas is the widest-shared atlas in the table. It is used by sixteen
    * lowercase constants in this block but not by explosion, which maps to the traps atlas.
    */
   cripping_curse_explosion,
   curse_spiral,
   curse_spiral_floor,
   curse_spiral_smoke,
   darkness_cloud,
   death_lightning,
   dungeon_well_drink,
   energy_drain_explosion,
   energy_source_beam,
   energy_source_ground,
   explosion,
   light_torch,
   /**
    * The two map_ constants share the map atlas and have no special cases.
    */
   map_HeroRevert,
   map_HeroSpawn,
   minor_heal_beam,
   minor_heal_ground,
   pfx_trail_attch_01,
   /**
    * Entrance and exit each have a floor and a sparkle constant, each with a _blast counterpart.
    * All eight map to the dungeon portal atlas.
    */
   portal_entrance_teleport_floor,
   portal_entrance_teleport_floor_blast,
   portal_entrance_teleport_sparkle,
   portal_entrance_teleport_sparkle_blast,
   portal_exit_teleport_floor,
   portal_exit_teleport_floor_blast,
   portal_exit_teleport_sparkle,
   portal_exit_teleport_sparkle_blast,
   revive_beam,
   revive_ground,
   scout_eye_sigil,
   /**
    * These three constants are isNotProjectile false cases even though their names contain no
    * "proj". Each of the three maps to a different orb atlas.
    */
   spiritmancer_attack,
   spiritmancer_heal,
   spiritmancer_tank,
   /**
    * The semicolon after the last constant is required because fields and methods follow. teleport
    * maps to the sorceress atlas even though its name has no Sorceress prefix, bringing that atlas
    * to eight constants.
    */
   teleport;

   /**
    * Holds the single array from one values() call, and getValues hands it out. values() builds a
    * new array each time, so every caller of getValues shares this instance, and a write to it is
    * seen by later callers. Declared before the maps, it is filled first during class
    * initialisation.
    */
   private static Particle3DType[] allValues = values();
   /**
    * The static block gives every UnitType an entry, an EnumSet that may stay empty, so a lookup
    * with a non-null unit never returns null. A particle appears in at most one of these sets: the
    * one for the unit UnitAssetRegistry reports for it.
    */
   private static final Map<UnitType, Set<Particle3DType>> particlesByUnit = new EnumMap<>(UnitType.class);
   /**
    * The reverse of particlesByUnit. It has one entry for each particle that UnitAssetRegistry
    * assigns a unit and none for the rest, so get returns null for unassigned particles and
    * getScale then skips unit scaling for them.
    */
   private static final Map<Particle3DType, UnitType> unitByParticle = new EnumMap<>(Particle3DType.class);
   /**
    * Not initialised at its declaration. It stays null until the static block assigns it after
    * both unit maps are built, so getAtlasName would fail if anything running earlier in class
    * initialisation called it.
    */
   private static Map<Particle3DType, String> atlasByParticle;

   static {
      // Empty sets are created for all units first, so the next loop can add to any unit's set
      // without a null check, whichever unit the registry returns.
      for (UnitType type : UnitType.values()) {
         particlesByUnit.put(type, EnumSet.noneOf(Particle3DType.class));
      }

      // UnitAssetRegistry.getUnitType is called during this enum's own class initialisation. Anything it does
      // that reads this enum's static maps would see them only partly filled.
      for (Particle3DType type1 : values()) {
         // A null result means the particle belongs to no unit, and the check keeps it out of both
         // maps. Without the check, the get below would return null and the add would throw.
         UnitType unitType = UnitAssetRegistry.getUnitType(type1);
         if (unitType != null) {
            particlesByUnit.get(unitType).add(type1);
            // The loop visits each constant once, so each particle is put here at most once and
            // maps to exactly the unit whose set received it.
            unitByParticle.put(type1, unitType);
         }
      }

      // A plain HashMap. Each put below ties one constant to an atlas file name, and a constant
      // without a put would make getAtlasName return null for it.
      atlasByParticle = new HashMap<>();
      // The puts follow the constants' declaration order, grouped by name prefix. Many constants
      // share one atlas string, so the same value repeats down each group; the nine AirElemental
      // constants here all use one file.
      atlasByParticle.put(AirElemental_attack_airball_proj, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_attack_release, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_death_smoke, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_death_smoke_fg, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_idle_windwisp, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_skill1_windblast, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_skill1_windblast_cloud, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_skill2_tornade, "packed_air_elemental.atlas");
      atlasByParticle.put(AirElemental_skill2_tornade_fg, "packed_air_elemental.atlas");
      // The ten AntiHero constants share this atlas, including the four arrow constants that
      // getScale enlarges by 1.5.
      atlasByParticle.put(AntiHero_ArrowHead, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_ArrowStick_Trail, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_ArrowTrail, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Attack_release, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Hit, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Skill1_release, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Skill2_Arrow_Charge, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Skill2_Arrow_Proj, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Skill2_Hit, "packed_antihero.atlas");
      atlasByParticle.put(AntiHero_Skill2_release, "packed_antihero.atlas");
      atlasByParticle.put(BigAndSilent_attack_impact, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_darkenergy_go_up, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_darkenergy_go_up_loop, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_darkenergy_ground, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_darkenergy_ground_loop, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_health_pulse, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill1_impact, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_chestpluse, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_orb, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_orb_proj, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_pulse_proj, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_shockwave, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_shockwave_hit, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_shockwave_proj, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_skill2_slam, "packed_big_and_silent.atlas");
      atlasByParticle.put(BigAndSilent_victory_sparks, "packed_big_and_silent.atlas");
      // Blade and bow variants use two separate atlas files; the blade block has eleven puts and
      // the bow block has ten.
      atlasByParticle.put(BlindFighterBlade_Attack, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_Glint, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_Impact, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_Skill1_shockwave, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_Skill2_mist, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_Skill2_weaponStab, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_skill2_energy_burst, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_skill2_energy_circle_blue, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_skill2_energy_circle_blue_ground, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_skill2_energy_circle_red, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBlade_skill2_energy_circle_red_ground, "packed_blind_fighter_blade.atlas");
      atlasByParticle.put(BlindFighterBow_Attack, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_Glint, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_Impact, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_Skill2_ChargeUp, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_Skill2_mist, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_charging_bow, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_lightning_proj, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_proj, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_quiverGlint, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlindFighterBow_skill2_energy_burst, "packed_blind_fighter_bow.atlas");
      atlasByParticle.put(BlueMage_Attack_Geometric, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Attack_Impact, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Attack_Projectile, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill1_circle, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill1_glyph_attract, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill1_glyph_base, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill1_glyph_baseFlare, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill1_trailMask, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill2_ALLY_root, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill2_circleDraw, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill2_glyph_base, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_Skill2_glyph_projection, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_skill2_a, "packed_blue_mage.atlas");
      atlasByParticle.put(BlueMage_test, "packed_blue_mage.atlas");
      // BurningAura is put in the combat atlas in the middle of the unit groups because the puts
      // keep declaration order, not atlas grouping. The other combat-atlas puts are scattered
      // further down.
      atlasByParticle.put(BurningAura, "packed_combat.atlas");
      atlasByParticle.put(Chest_1_Floating, "packed_chest_3d.atlas");
      atlasByParticle.put(Chest_2_Open, "packed_chest_3d.atlas");
      atlasByParticle.put(Chest_2_OpenLoop, "packed_chest_3d.atlas");
      atlasByParticle.put(Chest_3_StarburstLoop, "packed_chest_3d.atlas");
      atlasByParticle.put(ChosenOneArmor_skill1_buff_shield, "packed_chosen_one_armor.atlas");
      atlasByParticle.put(ChosenOneArmor_skill1_buff_shield_continuous, "packed_chosen_one_armor.atlas");
      atlasByParticle.put(ChosenOneArmor_skill1_buff_shield_ground, "packed_chosen_one_armor.atlas");
      atlasByParticle.put(ChosenOneArmor_skill1_hit_enemy, "packed_chosen_one_armor.atlas");
      atlasByParticle.put(ChosenOne_BasicAttack_Swoosh, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Hit, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill1_EngulfDown, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill1_Swoosh, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill1_SwordStart, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill2_GoldenShield, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill2_SphereAllie, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill2_SphereAllie_2, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill2_SphereAllie_BU, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Skill2_SphereAllie_bottom, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Victory_Glow_Sword, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Victory_Lightning, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Victory_LightningHand, "packed_chosen_one.atlas");
      atlasByParticle.put(ChosenOne_Victory_Sparkle_Sword, "packed_chosen_one.atlas");
      // Six colour atlases are used here, each named after the colour in the constant's prefix and
      // each shared by exactly two constants.
      atlasByParticle.put(CultAcolyteBlue_attack_hit, "packed_cult_acolyte_blue.atlas");
      atlasByParticle.put(CultAcolyteBlue_trail_preload, "packed_cult_acolyte_blue.atlas");
      atlasByParticle.put(CultAcolyteDirtyRed_attack_hit, "packed_cult_acolyte_dirty_red.atlas");
      atlasByParticle.put(CultAcolyteDirtyRed_trail_preload, "packed_cult_acolyte_dirty_red.atlas");
      atlasByParticle.put(CultAcolyteGreen_attack_hit, "packed_cult_acolyte_green.atlas");
      atlasByParticle.put(CultAcolyteGreen_trail_preload, "packed_cult_acolyte_green.atlas");
      atlasByParticle.put(CultAcolytePurple_attack_hit, "packed_cult_acolyte_purple.atlas");
      atlasByParticle.put(CultAcolytePurple_trail_preload, "packed_cult_acolyte_purple.atlas");
      atlasByParticle.put(CultAcolyteRed_attack_hit, "packed_cult_acolyte_red.atlas");
      atlasByParticle.put(CultAcolyteRed_trail_preload, "packed_cult_acolyte_red.atlas");
      atlasByParticle.put(CultAcolyteYellow_attack_hit, "packed_cult_acolyte_yellow.atlas");
      atlasByParticle.put(CultAcolyteYellow_trail_preload, "packed_cult_acolyte_yellow.atlas");
      atlasByParticle.put(DarkMagicalGirl_Attack_DarkTrail_projectile, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Attack_puff, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Hit, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill1_Hit, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill1_ShockWaveHand, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill2_Hit, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill2_SkullBall, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill2_SkullBall_Hand, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DarkMagicalGirl_Skill2_SkullBall_Proj, "packed_dark_magical_girl.atlas");
      atlasByParticle.put(DragonLady_Attack_Swoosh, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Hit_Impact, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill1_GroundPulse, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill1_Lightning, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill1_SwordGlow, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill1_SwordTip, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill1_buffLightning, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill2_circleDraw, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_Skill2_glint, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_skill2_ShieldFollow, "packed_dragon_lady.atlas");
      atlasByParticle.put(DragonLady_skill2_circle2, "packed_dragon_lady.atlas");
      atlasByParticle.put(Dragonkin_Attack_axe, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Attack_fireball_proj, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Idle_breath, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill1_burning_patch, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill1_burning_patch_ground, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill1_firely_patch, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill1_mouth_fire, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill2_ignite, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Skill2_ignite_loop, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Victory_mouth_fire, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_Victory_mouth_fire2, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_death_fire, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_death_puff, "packed_dragonkin.atlas");
      atlasByParticle.put(Dragonkin_impact, "packed_dragonkin.atlas");
      atlasByParticle.put(Dumbledore_BasicAttack_Charge, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_BasicAttack_Projectile, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Hit, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill1_Beam, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill1_Ground, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill2_Hit, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill2_Hit_LightningChain, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill2_Lightning, "packed_dumbledore.atlas");
      atlasByParticle.put(Dumbledore_Skill2_Staff, "packed_dumbledore.atlas");
      atlasByParticle.put(DungeonCorn_Attack_horn, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Attack_rainboworb_proj, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Impact, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill1_rain_enemies, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill1_rain_enemies_floor, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill1_vomit, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill2_healingfloor_ally, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill2_healingstar_ally, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Skill2_star_proj, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Walk_follow_rainbow, "packed_dungeon_corn.atlas");
      atlasByParticle.put(DungeonCorn_Walk_rainbow, "packed_dungeon_corn.atlas");
      // These four puts and the later puts for Hallway_dust and Setpiece_drop use the same general
      // dungeon atlas, six constants in all.
      atlasByParticle.put(DungeonCrawl_Portals_swirl, "packed_dungeon_general.atlas");
      atlasByParticle.put(DungeonCrawl_Portals_swirl_orange, "packed_dungeon_general.atlas");
      atlasByParticle.put(DungeonCrawl_Well_smoke, "packed_dungeon_general.atlas");
      atlasByParticle.put(Dungeon_Shrine_godray, "packed_dungeon_general.atlas");
      atlasByParticle.put(Engineer_Attack_SmokeTrail, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Attack_Sparks, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Hit_Impact, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill1_Kick, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill2_DizzySwirl, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill2_Explosion, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill2_ExplosionBase, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill2_Hit, "packed_engineer.atlas");
      atlasByParticle.put(Engineer_Skill2_Sparks, "packed_engineer.atlas");
      // Generic_Impact joins BurningAura in the combat atlas.
      atlasByParticle.put(Generic_Impact, "packed_combat.atlas");
      atlasByParticle.put(GirlBackHome_BasicAttack_Swoosh, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_BasicAttack_Swoosh_Impact, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_Skill1_Music, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_Skill1_MusicPulseFeet, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_Skill2_pickup, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_Skill2_throw, "packed_girl_back_home.atlas");
      atlasByParticle.put(GirlBackHome_Skill2_throw_Impact, "packed_girl_back_home.atlas");
      atlasByParticle.put(Grug_Attack_Swoosh, "packed_grug.atlas");
      atlasByParticle.put(Grug_Hit_Impact, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill1_Ground, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill1_GroundSmoke, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_Ground, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_GroundSmoke, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_GroundSmoke_C, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_Ground_A, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_Ground_B, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_Ground_C, "packed_grug.atlas");
      atlasByParticle.put(Grug_Skill2_clubGlow, "packed_grug.atlas");
      // Hallway_dust sits between the Grug and HardenedMerc groups in this table only because of
      // ASCII ordering; its atlas is the general dungeon one.
      atlasByParticle.put(Hallway_dust, "packed_dungeon_general.atlas");
      atlasByParticle.put(HardenedMerc_Attack_Arrow_proj, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Attack_smokeon_bow, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Hit, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill1_ArrowFly_proj, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill1_Arrow_proj, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill1_Arrow_release, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill1_Hit, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill1_energy_dot, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill2_ArrowFly_proj, "packed_hardened_merc.atlas");
      atlasByParticle.put(HardenedMerc_Skill2_Arrow_release, "packed_hardened_merc.atlas");
      atlasByParticle.put(Highwayman_Attack_Blast, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Attack_Trail, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Hit, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Skill1_Blast, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Skill2_Hit, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Skill2_Lightning, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Skill2_Splash, "packed_highwayman.atlas");
      atlasByParticle.put(Highwayman_Victory_Blast, "packed_highwayman.atlas");
      atlasByParticle.put(House_BasicAttack_Ground, "packed_house.atlas");
      atlasByParticle.put(House_BasicAttack_Impact, "packed_house.atlas");
      atlasByParticle.put(House_BasicAttack_Swoosh, "packed_house.atlas");
      atlasByParticle.put(House_Skill1_AxeFire, "packed_house.atlas");
      atlasByParticle.put(House_Skill1_ShockWaveDebris, "packed_house.atlas");
      atlasByParticle.put(House_Skill2_beam, "packed_house.atlas");
      atlasByParticle.put(House_Skill2_flare, "packed_house.atlas");
      atlasByParticle.put(Hulk_Attack_Slammed_Rock, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_BasicAttack_Impact, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill1_Sheild, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill1_Slammed, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp1, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp2, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp_Smoke, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp_Smoke1, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Skill2_SumoStomp_Smoke2, "packed_hulk.atlas");
      atlasByParticle.put(Hulk_Victory_HandClaps, "packed_hulk.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill1_dagger_proj, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill1_spin, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill2_Hit, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill2_smoke_explode, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill2_smoke_explode_floor, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(LadyKnifeFighter_skill2_smokehand, "packed_lady_knife_fighter.atlas");
      atlasByParticle.put(MagicShrek_Attack_Swoosh, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Death_Explosion, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Hit_Impact, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Skill1_Energy, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Skill2_ChestPound, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Skill2_Heal_Ground, "packed_magic_shrek.atlas");
      atlasByParticle.put(MagicShrek_Skill2_Heal_Ground_Enemy, "packed_magic_shrek.atlas");
      atlasByParticle.put(MassDestruction_Attack_Impact, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_BasicAttack_Fireball_proj, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Hit, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill1_Dust, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill1_Hit, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill2_Ember, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill2_EmberEnemy, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill2_EmberPunch, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Skill2_LavaFloor, "packed_mass_destruction.atlas");
      atlasByParticle.put(MassDestruction_Victory_Blast, "packed_mass_destruction.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_Hit, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_LeafProj, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_LeafProjectile, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_LeafSummon, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_LeafTwirl, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_LeafWind, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_Leafblast, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_BasicAttack_StaffStrike, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill1_5burst, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill1_Hit, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill1_OnStaff, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill1_ShootFromSky, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill1_galeStrike, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill2_Swirls, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill2_Swirls_Enemy, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Skill2_Swirls_EnemyExplosion, "packed_mother_nature.atlas");
      atlasByParticle.put(MotherNature_Victory_LeafTwirl, "packed_mother_nature.atlas");
      // The largest single-prefix block in the table, twenty-one puts, all with the same atlas
      // string.
      atlasByParticle.put(Necromancer_Attack_Hit, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_Hit_OMNI, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_Projectile, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_WeaponChargeUp, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_WeaponTrail, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_WeaponTrail_PFX, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_Weapon_Launch, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_Weapon_LaunchCore, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Attack_particleTrail, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_DOT, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_DOT_root, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_charge, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_chargeFlow, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_chargeGrow, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill1_shock, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_conjure, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_hit_A, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_hit_A2, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_hit_B, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_hit_B2, "packed_necromancer.atlas");
      atlasByParticle.put(Necromancer_Skill2_shieldPlant, "packed_necromancer.atlas");
      atlasByParticle.put(NoobHero_Attack_Impact, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Attack_Stab, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Death_dustPuff, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill1_Bounce_Ring, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill1_HelmetRicochet, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill1_Hit, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill1_Shrapnel_proj, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill2_cuss_o_matic, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Skill2_swordDust, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Buff_blue, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Buff_green, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Buff_red, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Potion, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Potion_Explode, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Potion_liquidtrail, "packed_noob_hero.atlas");
      atlasByParticle.put(NoobHero_Victory_Potion_proj, "packed_noob_hero.atlas");
      atlasByParticle.put(OrbMage_attack_release, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_attack_shoot, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_orb_charge, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_orb_discharge, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_orb_lightning_charge_loop, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_orb_redglow, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_orb_redglow_loop, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_skill1_flash_release, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_skill1_orb_glow_trail, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_skill1_shoot_proj, "packed_orb_mage.atlas");
      atlasByParticle.put(OrbMage_victory_orb_flash, "packed_orb_mage.atlas");
      atlasByParticle.put(Owlbear_skill1_hit_impact, "packed_owlbear.atlas");
      atlasByParticle.put(Owlbear_skill2_concetric_ring, "packed_owlbear.atlas");
      atlasByParticle.put(Paladin_Attack_SwordGlow, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Hit_Impact, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Skill1_GiantSword, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Skill1_Ground, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Skill2_SwordGlow, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Skill2_SwordSparkle, "packed_paladin.atlas");
      atlasByParticle.put(Paladin_Victory_Ground, "packed_paladin.atlas");
      atlasByParticle.put(PantherStalker_skill1_hit, "packed_panther_stalker.atlas");
      atlasByParticle.put(PantherStalker_skill1_smoke, "packed_panther_stalker.atlas");
      atlasByParticle.put(PantherStalker_skill2_bolo_hit, "packed_panther_stalker.atlas");
      atlasByParticle.put(PantherStalker_skill2_bolo_hit_sparkle, "packed_panther_stalker.atlas");
      atlasByParticle.put(PantherStalker_skill2_bolo_proj, "packed_panther_stalker.atlas");
      atlasByParticle.put(PoisonMage_Attack_airburst, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_BasicAttack_PoisonTrail, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_DOT, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_DOT_init_local, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_NULL, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_PoisonMist_Impact, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_PoisonThrow_local, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_Poison_verticalMist, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_Skill2_smoke, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_Victory, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_Victory2, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_Victory_smoke_proj, "packed_poison_mage.atlas");
      atlasByParticle.put(PoisonMage_projectile, "packed_poison_mage.atlas");
      // These three Portal puts use the intro tutorial atlas, which no other constant in the table
      // uses.
      atlasByParticle.put(Portal_Close, "packed_intro_tutorial.atlas");
      atlasByParticle.put(Portal_Looping, "packed_intro_tutorial.atlas");
      atlasByParticle.put(Portal_Smoke, "packed_intro_tutorial.atlas");
      atlasByParticle.put(PrincessButtercup_BasicAttack_Hit, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_BasicAttack_Launch, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_BasicAttack_Projectile, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_BasicAttack_Trail, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_Idle_Orb, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_Idle_Outerglow, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_Skill2_Launch, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_skill1_riseGlow, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_skill1_staff, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_skill1_staffTrail, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_skill2_riseGlow, "packed_princess_buttercup.atlas");
      atlasByParticle.put(PrincessButtercup_skill2_staffGlow, "packed_princess_buttercup.atlas");
      atlasByParticle.put(ProfessorMcgonagall_BasicAttack_Impact, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_BasicAttack_proj, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_Skill1_Loop, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_Skill1_Palm, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_Skill2_Hit_temp, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_Skill2_Local, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_Skill2_projectile, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_epic_impact, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(ProfessorMcgonagall_epic_projectile, "packed_professor_mcgonagall.atlas");
      atlasByParticle.put(Pumbaa_attack_rock_impact, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_attack_rock_proj, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill1_feathers_fly_down_ally, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill1_feathers_fly_down_floor_ally, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill1_feathers_fly_up, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill1_feathers_fly_up_floor, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill2_ally_streaks, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill2_aura_floor, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill2_aura_sparkle, "packed_pumbaa.atlas");
      atlasByParticle.put(Pumbaa_skill2_bird_streaks, "packed_pumbaa.atlas");
      atlasByParticle.put(Rebel_Attack_DaggerHead, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_Attack_Swoosh, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_DaggerTrail, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_Hit_Impact, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_Skill1_ArrowLaunch, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_Skill1_ArrowRelease, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_Skill1_Arrow_wHit, "packed_rebel.atlas");
      atlasByParticle.put(Rebel_SmokeTrail, "packed_rebel.atlas");
      atlasByParticle.put(ScarredBrawler_attack_swordSwoosh, "packed_scarred_brawler.atlas");
      atlasByParticle.put(ScarredBrawler_hit, "packed_scarred_brawler.atlas");
      atlasByParticle.put(SerpentKing_attack_glow_staff, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_attack_snake_proj, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill1_ouroboros, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill1_sparkles, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill1_trail_staff, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_glow_staff, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_poison_drop, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_poison_drop_loop, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_snake2_proj, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_sparks, "packed_serpent_king.atlas");
      atlasByParticle.put(SerpentKing_skill2_sparks_ground, "packed_serpent_king.atlas");
      // Setpiece_drop is the last of the six general dungeon atlas puts.
      atlasByParticle.put(Setpiece_drop, "packed_dungeon_general.atlas");
      // Each numbered minion variant gets its own numbered atlas rather than one atlas shared
      // across numbers.
      atlasByParticle.put(ShadowMinion1_Hit, "packed_shadow_minion1.atlas");
      atlasByParticle.put(ShadowMinion2_Hit, "packed_shadow_minion2.atlas");
      atlasByParticle.put(ShadowMinion3_BasicAttack_ArrowRelease, "packed_shadow_minion3.atlas");
      atlasByParticle.put(ShadowMinion3_BasicAttack_proj, "packed_shadow_minion3.atlas");
      atlasByParticle.put(ShadowMinion3_Hit, "packed_shadow_minion3.atlas");
      atlasByParticle.put(ShieldMinion1_Resist_WeaponTip, "packed_shield_minion1.atlas");
      atlasByParticle.put(ShieldMinion1_ShieldRed, "packed_shield_minion1.atlas");
      atlasByParticle.put(ShieldMinion2_Resist_WeaponTip, "packed_shield_minion2.atlas");
      atlasByParticle.put(ShieldMinion2_ShieldBlue, "packed_shield_minion2.atlas");
      atlasByParticle.put(ShieldMinion3_Resist_WeaponTip, "packed_shield_minion3.atlas");
      atlasByParticle.put(ShieldMinion3_ShieldGreen, "packed_shield_minion3.atlas");
      atlasByParticle.put(Shrine_blessing_damaged_buff, "packed_dungeon_shrine.atlas");
      atlasByParticle.put(Shrine_blessing_health_buff, "packed_dungeon_shrine.atlas");
      atlasByParticle.put(Shrine_blessing_sight_buff, "packed_dungeon_shrine.atlas");
      atlasByParticle.put(Shrine_blessing_utility_buff, "packed_dungeon_shrine.atlas");
      atlasByParticle.put(SnowHulk_Attack, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Attack_crack, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Death_mist, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Death_splash, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Idle_Breath, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Skill1_Crack_ground, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Skill1_Impact_Enemy, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Skill1_Lift_Dust, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Skill2_Swirl, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Skill2_Swirl_Snow, "packed_snow_hulk.atlas");
      atlasByParticle.put(SnowHulk_Victory, "packed_snow_hulk.atlas");
      // The seven Sorceress puts and the final teleport put share this atlas.
      atlasByParticle.put(Sorceress_BasicAttack_Impact, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_BasicAttack_projectile, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_Skill1_proj, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_Skill2_Circle, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_Skill2_double_smoke, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_Skill2_explosion, "packed_sorceress.atlas");
      atlasByParticle.put(Sorceress_Skill2_explosion_center, "packed_sorceress.atlas");
      atlasByParticle.put(SparkPhoenix_attack_fireball_proj, "packed_spark_phoenix.atlas");
      atlasByParticle.put(SparkPhoenix_attack_hit, "packed_spark_phoenix.atlas");
      atlasByParticle.put(SparkPhoenix_skill1_fireball_proj, "packed_spark_phoenix.atlas");
      atlasByParticle.put(SparkPhoenix_skill1_hit, "packed_spark_phoenix.atlas");
      atlasByParticle.put(SparkPhoenix_skill2_fireball_proj, "packed_spark_phoenix.atlas");
      atlasByParticle.put(SplashPhoenix_attack_bubble_proj, "packed_splash_phoenix.atlas");
      atlasByParticle.put(SplashPhoenix_attack_impact, "packed_splash_phoenix.atlas");
      atlasByParticle.put(SplashPhoenix_skill1_bubble_proj, "packed_splash_phoenix.atlas");
      atlasByParticle.put(SplashPhoenix_skill2_bubble_burst, "packed_splash_phoenix.atlas");
      atlasByParticle.put(SplashPhoenix_skill2_floating_bubble_proj, "packed_splash_phoenix.atlas");
      atlasByParticle.put(Stoick_BasicAttack_Floor, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_BasicAttack_Hit, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_Skill1_Hit, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_Skill1_Swoosh, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_Skill1_SwooshS, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_Skill2_Rocksplash, "packed_stoick.atlas");
      atlasByParticle.put(Stoick_Skill2_Smoke, "packed_stoick.atlas");
      atlasByParticle.put(SurgePhoenix_attack_lightning_proj, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_attack_release, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_hit, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_skill1_bolt_horn, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_skill1_lightning_from_sky, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_skill2_lightning_chain, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_skill2_lightning_hit, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SurgePhoenix_skill2_lightning_orbit_proj, "packed_surge_phoenix.atlas");
      atlasByParticle.put(SwashBuckler_Attack_Impact, "packed_swashbuckler.atlas");
      atlasByParticle.put(SwashBuckler_Attack_Swoosh2nd, "packed_swashbuckler.atlas");
      atlasByParticle.put(SwashBuckler_Skill1_Impact, "packed_swashbuckler.atlas");
      atlasByParticle.put(SwashBuckler_Skill1_Swoosh, "packed_swashbuckler.atlas");
      atlasByParticle.put(SwashBuckler_Skill2_RainDropSky, "packed_swashbuckler.atlas");
      atlasByParticle.put(SwashBuckler_Skill2_TipSword, "packed_swashbuckler.atlas");
      atlasByParticle.put(TentacleSiren_attack_glow_hand, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_attack_orb_enemy, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_death_amber, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_death_flame, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_skill1_dirt_fly, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_skill1_glowing_circle, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_skill2_impact, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_skill2_orb_finger, "packed_tentacle_siren.atlas");
      atlasByParticle.put(TentacleSiren_skill2_orb_projectile, "packed_tentacle_siren.atlas");
      atlasByParticle.put(Tentacle_attack_laser_projectile, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_attack_laser_smoke, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_entrance_dirt_fly, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_entrance_dirt_ring, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_portal_ring, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_skill1_emerge_ring, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_skill1_emerge_ring_loop, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_skill1_sound_ring, "packed_tentacle.atlas");
      atlasByParticle.put(Tentacle_skill1_sound_ring_start, "packed_tentacle.atlas");
      atlasByParticle.put(TheBeast_Attack_Scratch, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Attack_ScratchL, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Attack_ScratchR, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_CommonSkill_Aura, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_CommonSkill_Aura_floor, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_CommonSkill_LandedSmoke, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Hit_Impact, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill1_Aura, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill1_LandedSmoke, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill2_SpinSmoke_Ground, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill2_SpinSmoke_Ground_End, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill2_SpinSmoke_cylnder, "packed_the_beast.atlas");
      atlasByParticle.put(TheBeast_Skill2_SpinSmoke_cylnder_End, "packed_the_beast.atlas");
      atlasByParticle.put(TheGrizz_Hit, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill1_aura, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill1_buff, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill1_dust, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill2_ImpactHit, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill2_dust, "packed_the_grizz.atlas");
      atlasByParticle.put(TheGrizz_Skill2_speedlines, "packed_the_grizz.atlas");
      // The seven Trap puts and the later explosion put share the traps atlas.
      atlasByParticle.put(Trap_blind, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_disable_floor, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_disable_smoke, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_energy_explosion, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_memory_leak, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_silence, "packed_dungeon_traps.atlas");
      atlasByParticle.put(Trap_stun_lightning, "packed_dungeon_traps.atlas");
      atlasByParticle.put(TurtleMinion_Hit, "packed_turtle_minion.atlas");
      atlasByParticle.put(TurtleMinion_Skill2_Loop, "packed_turtle_minion.atlas");
      atlasByParticle.put(TurtleMinion_Skill2_Start, "packed_turtle_minion.atlas");
      atlasByParticle.put(TurtleMinion_Skill2_explosion, "packed_turtle_minion.atlas");
      atlasByParticle.put(TurtleMinion_Skill2_explosion_Floor, "packed_turtle_minion.atlas");
      atlasByParticle.put(TurtleSamurai_hit, "packed_turtle_samurai.atlas");
      atlasByParticle.put(TurtleSamurai_skill1_actionline, "packed_turtle_samurai.atlas");
      atlasByParticle.put(TurtleSamurai_skill1_wind_charge, "packed_turtle_samurai.atlas");
      atlasByParticle.put(TurtleSamurai_skill2_cherry_blossom, "packed_turtle_samurai.atlas");
      atlasByParticle.put(TurtleSamurai_skill2_healp_plus, "packed_turtle_samurai.atlas");
      atlasByParticle.put(VeteranCaptain_BasicAttack_BulletHit, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_BasicAttack_MuzzleFlash, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill1_Hit, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill1_MuzzleFlare, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill1_MuzzleFlash, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill1_MuzzleSmoke, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill1_Yellowball_Projectile, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_Hit, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_MuzzleFlare, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_MuzzleSmoke, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_gooDrip, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_goo_DOT, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Skill2_goo_Projectile, "packed_veteran_captain.atlas");
      atlasByParticle.put(VeteranCaptain_Victory_MuzzleFlash, "packed_veteran_captain.atlas");
      atlasByParticle.put(VikingShieldMaiden_Attack_SwordTip, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Hit, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_FlyingBall_proj, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_MarkedEnemy, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_SwordPoint_proj, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_SwordSparkle_End, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_SwordSparkle_Loop, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill1_SwordSparkle_Start, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill2_Swirl, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill2_SwirlGround, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(VikingShieldMaiden_Skill2_Swirl_Allies, "packed_viking_shield_maiden.atlas");
      atlasByParticle.put(ViperPrince_attack_impact, "packed_viper_prince.atlas");
      atlasByParticle.put(ViperPrince_skill2_marked_target, "packed_viper_prince.atlas");
      atlasByParticle.put(WaterElemental_Attack_punch_proj, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Attack_punch_proj_reduced_more, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Death, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Hit, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill1_Hit, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill1_bubble_spin, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill1_swirl, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill2_bubble_idle, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill2_enemy_explodebubble, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Skill2_enemy_fastbubble, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Walktrail_bubble, "packed_water_elemental.atlas");
      atlasByParticle.put(WaterElemental_Walktrail_proj, "packed_water_elemental.atlas");
      atlasByParticle.put(WileECoyote_DOT_notes, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_attack_a, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_attack_b, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_attack_hit, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_attack_projectile, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_mist, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_mist2, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_mistX, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_notes, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_notes_X, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill1_orb_charge, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_attchEmit, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_floatnotes_enemy, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_note_proj, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_orb, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_orb_charge, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(WileECoyote_skill2_snare, "packed_wile_e_coyote.atlas");
      atlasByParticle.put(Wisp_attack_wave, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_death_blood, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill1_ball_proj, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill1_floor_enemys, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill1_floor_wisp, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_greenball_create, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_greenball_create_floor, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_greenball_proj, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_impact, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_impact_floor, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_impact_floor_yellow, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_impact_yellow, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_yellowball_create, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_yellowball_create_floor, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_skill2_yellowball_proj, "packed_wisp.atlas");
      atlasByParticle.put(Wisp_victory_swirl, "packed_wisp.atlas");
      atlasByParticle.put(WorgenBeast_Attack_hit, "packed_worgen_beast.atlas");
      atlasByParticle.put(WorgenBeast_JumpDust, "packed_worgen_beast.atlas");
      atlasByParticle.put(WorgenBeast_Skill2_health, "packed_worgen_beast.atlas");
      atlasByParticle.put(WorgenBeast_Skill2_levelup, "packed_worgen_beast.atlas");
      atlasByParticle.put(WorgenBeast_Victory, "packed_worgen_beast.atlas");
      atlasByParticle.put(Wraith_Attack_flare, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Attack_init, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Death_dust, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill1_Impact, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill1_fire, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill1_ground_ally, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill1_preFire, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill2_ground_enemy, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill2_lanternRays, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill2_rays_from_sky, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Skill2_sparkle_enemy, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Victory_fire, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Victory_preFire, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_Walk_lantern, "packed_wraith.atlas");
      atlasByParticle.put(Wraith_lantern_puff, "packed_wraith.atlas");
      atlasByParticle.put(Yoda_BasicAttack_Impact, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_BasicAttack_Proj, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Idle_PalmRub_Proj, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Skill1_Impact, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Skill1_Summon, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Skill2_Hand, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Skill2_Rippling_Base, "packed_yoda.atlas");
      atlasByParticle.put(Yoda_Skill2_Rippling_Dots, "packed_yoda.atlas");
      // Together with BurningAura, Generic_Impact and pfx_trail_attch_01, these five puts make up
      // the eight combat-atlas entries.
      atlasByParticle.put(combat_DeathCube, "packed_combat.atlas");
      atlasByParticle.put(combat_Phoenix, "packed_combat.atlas");
      atlasByParticle.put(combat_Smoke, "packed_combat.atlas");
      atlasByParticle.put(combat_SuperEffectiveImpact, "packed_combat.atlas");
      atlasByParticle.put(combat_empty_test_particle, "packed_combat.atlas");
      // Most of the remaining lowercase constants map to the dungeon effects atlas. The exceptions
      // are explosion, the map_ pair, pfx_trail_attch_01, the portal puts, the spiritmancer trio
      // and teleport.
      atlasByParticle.put(cripping_curse_explosion, "packed_dungeon_effects.atlas");
      atlasByParticle.put(curse_spiral, "packed_dungeon_effects.atlas");
      atlasByParticle.put(curse_spiral_floor, "packed_dungeon_effects.atlas");
      atlasByParticle.put(curse_spiral_smoke, "packed_dungeon_effects.atlas");
      atlasByParticle.put(darkness_cloud, "packed_dungeon_effects.atlas");
      atlasByParticle.put(death_lightning, "packed_dungeon_effects.atlas");
      atlasByParticle.put(dungeon_well_drink, "packed_dungeon_effects.atlas");
      atlasByParticle.put(energy_drain_explosion, "packed_dungeon_effects.atlas");
      atlasByParticle.put(energy_source_beam, "packed_dungeon_effects.atlas");
      atlasByParticle.put(energy_source_ground, "packed_dungeon_effects.atlas");
      // explosion is the only lowercase constant in the traps atlas; its neighbours here use the
      // dungeon effects atlas.
      atlasByParticle.put(explosion, "packed_dungeon_traps.atlas");
      atlasByParticle.put(light_torch, "packed_dungeon_effects.atlas");
      atlasByParticle.put(map_HeroRevert, "packed_map.atlas");
      atlasByParticle.put(map_HeroSpawn, "packed_map.atlas");
      atlasByParticle.put(minor_heal_beam, "packed_dungeon_effects.atlas");
      atlasByParticle.put(minor_heal_ground, "packed_dungeon_effects.atlas");
      atlasByParticle.put(pfx_trail_attch_01, "packed_combat.atlas");
      // All eight lowercase portal puts use the dungeon portal atlas, unlike the capitalised
      // Portal constants, which use the intro tutorial atlas.
      atlasByParticle.put(portal_entrance_teleport_floor, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_entrance_teleport_floor_blast, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_entrance_teleport_sparkle, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_entrance_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_exit_teleport_floor, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_exit_teleport_floor_blast, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_exit_teleport_sparkle, "packed_dungeon_portal.atlas");
      atlasByParticle.put(portal_exit_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
      atlasByParticle.put(revive_beam, "packed_dungeon_effects.atlas");
      atlasByParticle.put(revive_ground, "packed_dungeon_effects.atlas");
      atlasByParticle.put(scout_eye_sigil, "packed_dungeon_effects.atlas");
      // Each of the three spiritmancer constants gets a different orb atlas, so no two of them
      // share a file.
      atlasByParticle.put(spiritmancer_attack, "packed_damage_orb.atlas");
      atlasByParticle.put(spiritmancer_heal, "packed_support_orb.atlas");
      atlasByParticle.put(spiritmancer_tank, "packed_tank_orb.atlas");
      // The last put, so atlasByParticle is complete once the static block ends. teleport reuses
      // the sorceress atlas.
      atlasByParticle.put(teleport, "packed_sorceress.atlas");
   }

   /**
    * Returns the cached array rather than a fresh values() copy, so repeated calls allocate
    * nothing. The array lists constants in ordinal order, the declaration order above.
    */
   public static Particle3DType[] getValues() {
      return allValues;
   }

   /**
    * The switch runs on the resolved base type, so a "_skin" constant gets its base type's answer.
    * Every constant not listed falls to default and returns true, including many whose names end
    * in "_proj" or "_projectile", such as SplashPhoenix_skill1_bubble_proj.
    */
   public final boolean isNotProjectile() {
      switch (resolveBaseType(this)) {
      case AirElemental_attack_airball_proj:
      case SplashPhoenix_attack_bubble_proj:
      case SplashPhoenix_skill2_floating_bubble_proj:
      case Tentacle_attack_laser_projectile:
      // These three cases have no "proj" in their names, yet this method treats them the same as
      // the four projectile-named cases above.
      case spiritmancer_attack:
      case spiritmancer_heal:
      case spiritmancer_tank:
         return false;
      default:
         return true;
      }
   }

   /**
    * Starts from 1.0 and switches on the resolved base type. The case groups that return exit with
    * a fixed value and never consult the unit. The cases that break set a factor, which is then
    * multiplied by DisplayDataUtil.getUnitScale for the particle's unit. getScaleMultiplier is a
    * separate value that this method does not apply.
    */
   public final float getScale() {
      float scale = 1.0f;
      switch (resolveBaseType(this)) {
      // Returns 2 at once. Because it returns here, the unit scale below never applies, so the
      // result is 2 for every unit.
      case SplashPhoenix_attack_bubble_proj:
         return 2f;
      // The 0.55 factor is multiplied by the unit scale after the switch: with a unit scale of 2,
      // 0.55 × 2 = 1.1.
      case MotherNature_BasicAttack_LeafProjectile:
      case MotherNature_BasicAttack_StaffStrike:
         scale = 0.55f;
         break;
      // For a unit scale of 1.5 these two give 0.8 × 1.5 = 1.2.
      case MotherNature_BasicAttack_Hit:
      case BlueMage_Attack_Projectile:
         scale = 0.8f;
         break;
      // 15 is multiplied by the unit scale like the other break cases: 15 × 0.8 = 12 for a unit
      // scale of 0.8.
      case Paladin_Attack_SwordGlow:
         scale = 15f;
         break;
      // With a unit scale of 2 these three give 0.85 × 2 = 1.7.
      case Engineer_Hit_Impact:
      case Engineer_Skill2_Hit:
      case Engineer_Skill2_Explosion:
         scale = 0.85f;
         break;
      case AntiHero_ArrowHead:
      case AntiHero_ArrowStick_Trail:
      case AntiHero_ArrowTrail:
      case AntiHero_Skill2_Arrow_Proj:
      case DarkMagicalGirl_Attack_puff:
      case Dumbledore_Skill1_Ground:
         scale = 1.5f;
         break;
      // Setting 2 and breaking differs from the returns of 2 elsewhere in this switch: here a unit
      // scale of 1.5 turns 2 into 3.0.
      case SerpentKing_attack_snake_proj:
      case SerpentKing_skill2_snake2_proj:
         scale = 2f;
         break;
      // These return scale, which is still 1.0 at this point, so the unit lookup below is skipped
      // and the result is exactly 1.0.
      case WaterElemental_Skill2_bubble_idle:
      case WaterElemental_Skill2_enemy_fastbubble:
      case WaterElemental_Skill2_enemy_explodebubble:
         return scale;
      // Returns 2 without unit scaling, the same as the first case.
      case OrbMage_skill1_shoot_proj:
      case OrbMage_attack_shoot:
         return 2f;
      // 3 is the largest fixed result in this switch. Like the other return cases, it ignores the
      // unit.
      case SplashPhoenix_skill1_bubble_proj:
         return 3f;
      // Constants with no case keep scale at 1.0 and go on to unit scaling, so for them the result
      // equals the unit scale, or 1.0 when there is no unit.
      default:
         break;
      }
      // resolveBaseType is called again so that the unit lookup uses the same base type the switch
      // used. A "_skin" constant therefore picks up its base constant's unit as well as its base
      // factor.
      UnitType unit = unitByParticle.get(resolveBaseType(this));
      if (unit != null) {
         // Only particles with a registered unit are multiplied. For the rest, the break-case
         // factor, or 1.0, is the final result.
         scale *= DisplayDataUtil.getUnitScale(unit);
      }
      return scale;
   }

   /**
    * Extra scale multiplier for a few particle types.
    *
    * @return float scale multiplier
    */
   public final float getScaleMultiplier() {
      // Switches on this directly, not on resolveBaseType(this), so only these exact three
      // constants get 2, and a "_skin" variant of them would get 1. getScale never calls this
      // method.
      switch (this) {
      case Yoda_Skill2_Rippling_Base:
      case Yoda_Skill2_Rippling_Dots:
      case Yoda_Skill2_Hand:
         return 2f;
      default:
         return 1f;
      }
   }

   /**
    * Switches on the constant itself, not its resolved base type. Besides the two "_mist"
    * constants, the three WaterElemental bubble constants also count as mist, and they are the
    * same three that getScale pins to 1.0.
    */
   public final boolean isMist() {
      switch (this) {
      case WaterElemental_Skill2_bubble_idle:
      case WaterElemental_Skill2_enemy_fastbubble:
      case WaterElemental_Skill2_enemy_explodebubble:
      case BlindFighterBlade_Skill2_mist:
      case BlindFighterBow_Skill2_mist:
         return true;
      default:
         return false;
      }
   }

   /**
    * A single case, matched against the constant itself. Because the switch is not on the resolved
    * base type, a "_skin" variant of the ring constant would return false.
    */
   public final boolean isConcentricRing() {
      switch (this) {
      case Owlbear_skill2_concetric_ring:
         return true;
      default:
         return false;
      }
   }

   public static String getItemAtlasName(ItemType item) {
      return "";
   }

   /**
    * Returns the live EnumSet built in the static initialiser, not a copy, so adding to or
    * removing from it changes what later callers get. For a UnitType the registry gave no
    * particles the set is empty, and a null unit gets null from EnumMap.get.
    */
   public static Set<Particle3DType> getParticlesForUnit(UnitType unit) {
      return particlesByUnit.get(unit);
   }

   // Skin variants ("_skin" in the name) resolve to their base type when one exists.
   private static Particle3DType resolveBaseType(Particle3DType type) {
      // indexOf finds the first "_skin", so the base name is everything before it; for example, a
      // name "A_skin2" gives "A". No constant declared above contains "_skin", so for every
      // current constant the contains check fails and the argument itself is returned.
      return type.name().contains("_skin") ? AdNetwork.tryValueOf(Particle3DType.class, type.name().substring(0, type.name().indexOf("_skin")), type) : type;
   }

   /**
    * Looks up the constant itself, not its resolved base type, so a "_skin" variant needs its own
    * put. A constant without a put, or a null argument, gets null from HashMap.get.
    */
   public static String getAtlasName(Particle3DType type) {
      return atlasByParticle.get(type);
   }
}
