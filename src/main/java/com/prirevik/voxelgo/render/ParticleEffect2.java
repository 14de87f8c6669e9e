/*
 * Enumerates the particle effects the renderer can play. When the enum class initializes, it
 * builds three lookup tables: unit category to its effects, effect back to its category, and
 * effect to the name of the texture atlas file that holds its images. The first two tables come
 * from a single pass over UnitAssetRegistry.getUnitType. The instance methods answer per-effect
 * rendering questions, such as whether to treat an effect as a projectile, how large to draw it,
 * and whether it is wide or a concentric ring. getScale combines a per-effect factor chosen in a
 * switch with DisplayDataUtil.getUnitScale for the effect's category, so it depends on the
 * category table being built first. getScale and isWide switch on raw ordinal numbers, so the
 * declaration order of the constants below is part of their behaviour.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * Particle effect identifiers, together with the static lookup tables kept for them.
 */
public enum ParticleEffect2 {
	/**
	 * Ordinals count from 0 at this constant and rise by one per line, ending at 1213 with
	 * valkyrie_skill2_throw, for 1214 constants in all. getScale and isWide compare ordinal
	 * numbers, not names. Adding, removing or reordering any constant at or before ordinal 1054
	 * shifts those numbers onto different effects, so after such a change both switches must be
	 * re-checked. The names run in ASCII order, with uppercase before lowercase, so Skill2 sorts
	 * before skill2; slotting a new name into that order moves every later ordinal. This constant
	 * is in isNotProjectile's false list.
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
	AirSorceress_attack_airball_proj,
	AirSorceress_attack_burst,
	AirSorceress_death_tornade,
	AirSorceress_skill01_tornade,
	AirSorceress_skill01_tornade_charge,
	AirSorceress_skill01_tornade_fg,
	AirSorceress_skill02_windblast,
	AirSorceress_skill02_windblast_cloud,
	Alien_Attack_Lazer,
	Alien_Attack_Lazerball,
	Alien_Death_Smoke,
	Alien_Skill1_Ally,
	Alien_Skill1_Sparkles,
	Alien_Skill2_Beamrings,
	Alien_Skill2_Impact,
	Alien_Victory_Lights,
	Alien_Victory_Underlight,
	/**
	 * Ordinals 26, 27 and 28 (this constant and the next two) share getScale's 1.5 factor with
	 * ordinal 33, AntiHero_Skill2_Arrow_Proj. That factor is then multiplied by the unit scale of
	 * their category, so a unit scale of 2 draws each of them at 3.0, and no category leaves them
	 * at 1.5.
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
	 * Ordinal 36. getScale's outer switch returns 1.5 for it before any category lookup, so its
	 * size ignores the unit scale. It is also one of the fifteen effects isNotProjectile reports
	 * as false.
	 */
	BabyHippo_Attack_Cloud,
	BabyHippo_Attack_Trail,
	/**
	 * Ordinal 38. getScale returns 0.5 for it directly, as it does for ordinal 40,
	 * BabyHippo_Skill1_Bubble, without applying the unit scale. The other BabyHippo constants are
	 * unlisted and get a factor of 1 times the unit scale.
	 */
	BabyHippo_Defeat_Lightning,
	BabyHippo_Skill1_Allyshield,
	BabyHippo_Skill1_Bubble,
	BabyHippo_Skill1_Bubbletrail,
	BabyHippo_Skill2_Sonar,
	BabyHippo_Victory_Fallingsparkles,
	BabyHippo_Victory_Sparkles,
	/**
	 * The _proj suffix here does not affect isNotProjectile, which only checks its explicit cases.
	 * That method returns true for BabyMech_attack_fireball_proj and for the other BabyMech
	 * projectiles.
	 */
	BabyMech_attack_fireball_proj,
	BabyMech_attack_impact,
	BabyMech_attack_muzzle_flash,
	BabyMech_death_dust,
	BabyMech_skill1_empball_launch,
	BabyMech_skill1_empball_loading,
	BabyMech_skill1_empball_proj,
	BabyMech_skill1_impact,
	BabyMech_skill2_impact,
	BabyMech_skill2_muzzleflash,
	BabyMech_skill2_tazer_proj,
	BabyMech_walk_dust,
	BaristaMage_Attack_Splash,
	BaristaMage_Attack_Splash_Prj,
	BaristaMage_Skill1_Cup,
	BaristaMage_Skill1_Magicast,
	BaristaMage_Skill2_Bean_Prj,
	BaristaMage_Skill2_Cupring,
	BaristaMage_Skill2_Stain,
	BaristaMage_Victory_Sparks,
	BigAndSilent_attack_impact,
	BigAndSilent_skill1_darkenergy_go_up,
	BigAndSilent_skill1_darkenergy_go_up_loop,
	BigAndSilent_skill1_darkenergy_ground,
	BigAndSilent_skill1_darkenergy_ground_loop,
	BigAndSilent_skill1_health_pulse,
	BigAndSilent_skill1_impact,
	BigAndSilent_skill2_chestpluse,
	BigAndSilent_skill2_orb,
	BigAndSilent_skill2_orb_proj,
	BigAndSilent_skill2_pulse_proj,
	BigAndSilent_skill2_shockwave,
	BigAndSilent_skill2_shockwave_hit,
	BigAndSilent_skill2_shockwave_proj,
	BigAndSilent_skill2_slam,
	BigAndSilent_victory_sparks,
	BigGameHunter_Attack_prj,
	BigGameHunter_Skill1_Poison,
	BigGameHunter_Skill1_prj,
	BigGameHunter_Skill2_prj,
	BlindFighterBlade_Attack,
	BlindFighterBlade_Glint,
	BlindFighterBlade_Impact,
	BlindFighterBlade_Skill1_shockwave,
	/**
	 * Ordinal 89. isWide returns true for it, for ordinal 100 (BlindFighterBow_Skill2_mist) and
	 * for ordinals 1052 to 1054. Renaming this constant keeps the behaviour; moving the line does
	 * not.
	 */
	BlindFighterBlade_Skill2_mist,
	BlindFighterBlade_Skill2_weaponStab,
	BlindFighterBlade_skill2_energy_burst,
	BlindFighterBlade_skill2_energy_circle_blue,
	BlindFighterBlade_skill2_energy_circle_blue_ground,
	BlindFighterBlade_skill2_energy_circle_red,
	BlindFighterBlade_skill2_energy_circle_red_ground,
	BlindFighterBow_Attack,
	BlindFighterBow_Glint,
	BlindFighterBow_Impact,
	BlindFighterBow_Skill2_ChargeUp,
	/**
	 * Ordinal 100, the second mist effect that isWide matches by number alongside ordinal 89.
	 */
	BlindFighterBow_Skill2_mist,
	BlindFighterBow_charging_bow,
	BlindFighterBow_lightning_proj,
	BlindFighterBow_proj,
	BlindFighterBow_quiverGlint,
	BlindFighterBow_skill2_energy_burst,
	BloodMage_AttackProjectile,
	BloodMage_BloodDrops,
	BloodMage_IdleSmoke,
	BloodMage_ImpactEffect,
	BloodMage_KnifeProjectile,
	BloodMage_Skill01_ImpactEffect,
	BloodMage_Skill01_Tendrils,
	BloodMage_SummonPortal_Attack,
	BloodMage_SummonPortal_Skill02,
	BlueMage_Attack_Geometric,
	BlueMage_Attack_Impact,
	/**
	 * Ordinal 117. getScale gives it a 0.8 factor, which is then multiplied by its category's unit
	 * scale; with a unit scale of 1.5 the result is 1.2.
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
	Brawler_attack1_impact,
	Brawler_attack2_impact,
	Brawler_attack3_impact,
	Brawler_skill1_firely_wrist,
	Brawler_skill2_fist_glow,
	Brawler_skill2_impact,
	BrogueRowman_Attack_Dslash,
	BrogueRowman_Attack_Hslash,
	BrogueRowman_Attack_Vslash,
	BrogueRowman_Skill1_Lslash,
	BrogueRowman_Skill1_Rslash,
	BrogueRowman_Skill2_Daggerglow,
	BrogueRowman_Skill2_Gswrill,
	BrogueRowman_Skill2_Kissdagger,
	BrogueRowman_Skill2_Sparkes,
	Bumble_Bee_Attack,
	Bumble_Bee_Skill1_Pollen,
	Bumble_Bee_Skill2_Prj,
	/**
	 * BurningAura carries no unit prefix. Its atlas is packed_combat.atlas, which it shares with
	 * Generic_Impact, the combat_ constants and pfx_trail_attch_01.
	 */
	BurningAura,
	CatapultDwarf_attack_singlerock_proj,
	/**
	 * All four Chest_ effects map to packed_chest_3d.atlas. Their category, if any, comes only
	 * from UnitAssetRegistry.getUnitType; without one, getScale returns their factor of 1
	 * unscaled.
	 */
	Chest_1_Floating,
	Chest_2_Open,
	Chest_2_OpenLoop,
	Chest_3_StarburstLoop,
	/**
	 * ChosenOneArmor and ChosenOne are separate prefixes with separate atlas files,
	 * packed_chosen_one_armor.atlas and packed_chosen_one.atlas. ASCII ordering puts the Armor
	 * group first because A sorts before the underscore.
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
	Cleric_attack_gold_impact,
	Cleric_attack_golden_glow,
	Cleric_attack_golden_proj,
	Cleric_attack_heal_glow,
	Cleric_attack_heal_impact,
	Cleric_attack_heal_launch,
	Cleric_attack_heal_proj,
	Cleric_skill1_shockwave,
	Cleric_skill2_attacking_glow,
	Cleric_skill2_heal_glow,
	/**
	 * Each CultAcolyte colour has its own atlas file. The attack_hit and trail_preload pair of one
	 * colour share a file, but no two colours share one.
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
	CyberPunkNinja_Attack_prj,
	CyberPunkNinja_Skill1_Charge,
	CyberPunkNinja_Skill1_Impact,
	CyberPunkNinja_Skill1_prj,
	CyberPunkNinja_Skill2_prj,
	DarkGuard_skill1_dark_impact,
	DarkGuard_skill1_dark_impact_floor,
	DarkGuard_skill1_ground,
	DarkGuard_skill1_splash,
	DarkGuard_skill2_red_ball_proj,
	DarkGuard_victory_spark,
	DarkMagicalGirl_Attack_DarkTrail_projectile,
	/**
	 * Ordinal 205, in getScale's 1.5 group, so its size is 1.5 times its category's unit scale.
	 */
	DarkMagicalGirl_Attack_puff,
	DarkMagicalGirl_Hit,
	DarkMagicalGirl_Skill1_Hit,
	DarkMagicalGirl_Skill1_ShockWaveHand,
	DarkMagicalGirl_Skill2_Hit,
	DarkMagicalGirl_Skill2_SkullBall,
	DarkMagicalGirl_Skill2_SkullBall_Hand,
	DarkMagicalGirl_Skill2_SkullBall_Proj,
	DarkSorceress_Attack_DarkTrail_projectile,
	DarkSorceress_Attack_puff,
	DarkSorceress_Hit,
	DarkSorceress_Skill1_DarkTrail_projectile,
	DarkSorceress_Skill1_chargeFlow,
	DarkSorceress_Skill1_puff,
	DarkSorceress_Skill2_conjure,
	DarkSorceress_Skill2_shieldPlant,
	DeathNinja_Attack_Shot,
	DeathNinja_Attack_Smoke,
	DeathNinja_Skill1_Glow,
	DeathNinja_Skill1_Shot,
	DeathNinja_Skill2_Impact,
	DemonBook_attack_impact,
	DemonBook_attack_proj,
	DemonBook_skill1_shockwave_proj,
	DemonBook_skill1_shockwave_ring,
	DemonBook_skill2_impact,
	DemonBook_skill2_pool,
	DemonLord_Death_Explosion,
	DemonLord_Skill2_Impact,
	DemonLord_attack_FloorBlast,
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
	DramaLlama_attack_hit,
	DramaLlama_attack_impact,
	DramaLlama_attack_smoke,
	DramaLlama_skill1_dustsmoke,
	DramaLlama_skill2_prj,
	DramaLlama_skill2_spits,
	Dumbledore_BasicAttack_Charge,
	Dumbledore_BasicAttack_Projectile,
	Dumbledore_Hit,
	Dumbledore_Skill1_Beam,
	/**
	 * Ordinal 270, also in getScale's 1.5 group with the AntiHero arrows and
	 * DarkMagicalGirl_Attack_puff.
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
	 * DungeonCrawl_ and Dungeon_Shrine_godray draw from packed_dungeon_general.atlas. Hallway_dust
	 * and Setpiece_drop, further down the list, use the same file.
	 */
	DungeonCrawl_Portals_swirl,
	DungeonCrawl_Portals_swirl_orange,
	DungeonCrawl_Well_smoke,
	Dungeon_Shrine_godray,
	DwarfMage_Attack_Smoke,
	DwarfMage_Attack_prj,
	DwarfMage_Skill1_Blast,
	DwarfMage_Skill1_Impact,
	DwarfMage_Skill1_Prj,
	DwarfMage_Skill1_Smoke,
	DwarfMage_Skill2_Gernade,
	DwarfMage_Skill2_GernadeTrail,
	DwarfMage_Skill2_ImpactSmoke,
	DwarfMage_Skill2_Smoke,
	EarthPhoenix_Hit,
	EarthPhoenix_Skill1_explosion,
	EarthPhoenix_Skill1_explosion_enemy,
	EarthPhoenix_Skill1_ground,
	EarthPhoenix_Skill1_ground_enemy,
	EarthPhoenix_Skill1_singlerock_proj,
	EarthPhoenix_Skill2_shield_arround,
	EarthPhoenix_Skill2_shield_arround_shatter,
	EarthSorceress_Attack_Burst,
	EarthSorceress_Attack_Proj,
	EarthSorceress_Death_Slam,
	EarthSorceress_Skill1_Slam,
	EarthSorceress_Skill2_Charge,
	Eggsecutioner_Attack_AxeBurst,
	Eggsecutioner_Attack_Impact,
	Eggsecutioner_Death_Puddle,
	Eggsecutioner_Death_ShellBurst,
	Eggsecutioner_Skill1_GroundImpact,
	Eggsecutioner_Skill1_Spins,
	Eggsecutioner_Skill1_UpwardImpact,
	Eggsecutioner_Skill2_ShellBurst,
	Elven_Bard_Attack,
	Elven_Bard_Attack_Drum,
	Elven_Bard_Skill1_Bolts,
	Elven_Bard_Skill1_Impact,
	Elven_Bard_Skill2_Bolts,
	Elven_Bard_Skill2_Impact,
	Engineer_Attack_SmokeTrail,
	Engineer_Attack_Sparks,
	/**
	 * Ordinal 329. Together with ordinal 332 (Engineer_Skill2_Explosion) and ordinal 334
	 * (Engineer_Skill2_Hit), it gets a 0.85 factor in getScale before the unit scale is applied.
	 * The other Engineer constants fall to the factor of 1.
	 */
	Engineer_Hit_Impact,
	Engineer_Skill1_Kick,
	Engineer_Skill2_DizzySwirl,
	Engineer_Skill2_Explosion,
	Engineer_Skill2_ExplosionBase,
	Engineer_Skill2_Hit,
	Engineer_Skill2_Sparks,
	Ent_Skill1_Glow,
	Ent_Skill1_Impact,
	Ent_Skill1_Impactground,
	Ent_Skill1_Magictrail,
	Ent_Skill1_Prj,
	Ent_Skill2_Glow,
	Ent_Skill2_Impactglow,
	Ent_Skill2_Impactground,
	Ent_Skill2_Magictrail,
	Ent_Skill2_Prj,
	FaunEnchantress_Attack_Notes,
	FaunEnchantress_Attack_Prj,
	FaunEnchantress_Skill1_Attack,
	FaunEnchantress_Skill1_Impact,
	FaunEnchantress_Skill1_Trail,
	FaunEnchantress_Skill2_MagicNotes,
	FireMage_Attack_Flame,
	FireMage_Attack_Prj,
	FireMage_Attack_Trail,
	FireMage_Defeat_Fire,
	FireMage_Defeat_Torch,
	FireMage_Skill1_Prj,
	FireMage_Skill1_Swrill,
	FireMage_Skill2_FlameBall,
	FireMage_Skill2_FlameBurst,
	FireMage_TorchFlame,
	FireMage_Victory_Embers,
	FireSprite_Attack_Vslash,
	FireSprite_Constant_Embers,
	FireSprite_Defeat_Smoke,
	FireSprite_Skill1_Embers,
	FireSprite_Skill1_Fire,
	FireSprite_Skill1_Impact,
	FireSprite_Skill2_Slam,
	FireSprite_Skill2_Upfire,
	FireSprite_Skill2_Uplines,
	FireSprite_Victory_Embers,
	GelatinousCube_goo_impact,
	GelatinousCube_goo_projectile,
	/**
	 * Generic_Impact is mapped to the shared packed_combat.atlas, not to a unit-specific file.
	 */
	Generic_Impact,
	GeodeHedgehog_Attack_Debris,
	GeodeHedgehog_Attack_LaunchEffect,
	/**
	 * isNotProjectile returns false for GeodeHedgehog_Attack_Projectile. It returns true for the
	 * Skill01 and Skill02 projectiles below.
	 */
	GeodeHedgehog_Attack_Projectile,
	GeodeHedgehog_ImpactEffect,
	GeodeHedgehog_Skill01_LaunchDebris,
	GeodeHedgehog_Skill01_Projectile,
	GeodeHedgehog_Skill01_SmallCrystalBlast,
	GeodeHedgehog_Skill02_LaunchDebris,
	GeodeHedgehog_Skill02_LaunchEffect,
	GeodeHedgehog_Skill02_Projectile,
	GirlBackHome_BasicAttack_Swoosh,
	GirlBackHome_BasicAttack_Swoosh_Impact,
	GirlBackHome_Skill1_Music,
	GirlBackHome_Skill1_MusicPulseFeet,
	GirlBackHome_Skill2_pickup,
	GirlBackHome_Skill2_throw,
	GirlBackHome_Skill2_throw_Impact,
	Goose_Attack_Impact,
	Goose_Attack_Knife,
	Goose_Attack_Trail,
	Goose_Skill1_Honk,
	Goose_Skill2_Honks,
	Goose_Victory_Knives,
	GrannyGardener_Skill1_ally_floor,
	GrannyGardener_Skill1_hand_seeds,
	GrimeldaReaper_Attack_Impact,
	/**
	 * Ordinal 402. getScale returns 2.0 for it from the inner switch and skips the unit scale. The
	 * 2.0 start value kept by ordinals 804 and 811 is different, because it does get multiplied by
	 * the unit scale.
	 */
	GrimeldaReaper_Attack_Prj,
	GrimeldaReaper_Skill1_Dslash,
	GrimeldaReaper_Skill1_Impact,
	GrimeldaReaper_Skill2_Hslash,
	GrimeldaReaper_Skill_Epic,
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
	HeartPhoenix_skill1_groundswrill,
	HeartPhoenix_skill1_heartbeam,
	HeartPhoenix_skill2_heartsparkles,
	HeartPhoenix_skill2_swrill,
	Highwayman_Attack_Blast,
	Highwayman_Attack_Trail,
	Highwayman_Hit,
	Highwayman_Skill1_Blast,
	Highwayman_Skill2_Hit,
	Highwayman_Skill2_Lightning,
	Highwayman_Skill2_Splash,
	Highwayman_Victory_Blast,
	HollowKing_Attack_Base,
	HollowKing_Attack_Spins,
	HollowKing_Death_Explosion,
	HollowKing_Skill1_Base,
	HollowKing_Skill1_Smoke,
	HollowKing_Skill1_Spins,
	HollowKing_Skill1_TargetBase,
	HollowKing_Skill2_TargetBase,
	HollowKing_Skill2_TargetBursts,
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
	JanitorKnight_Skill1_Spin,
	JanitorKnight_Skill2_Shield,
	Kangaroo_attack_ripple,
	Kangaroo_skill1_impact,
	Kangaroo_skill1_prj,
	Kangaroo_skill2_shield,
	/**
	 * isNotProjectile returns false for this constant and for Katniss2_skill2_arrow_proj. It
	 * returns true for Katniss2_skill1_arrow_proj, which sits between them.
	 */
	Katniss2_attack_arrow_proj,
	Katniss2_skill1_arrow_proj,
	Katniss2_skill1_arrow_trail_leaves,
	Katniss2_skill1_hit,
	Katniss2_skill1_leaf_around,
	Katniss2_skill2_arrow_proj,
	Katniss2_skill2_arrow_trail_sparkle,
	Katniss2_skill2_hit,
	Katniss2_skill2_toss_sparkle,
	LadyKnifeFighter_skill1_dagger_proj,
	LadyKnifeFighter_skill1_spin,
	LadyKnifeFighter_skill2_Hit,
	LadyKnifeFighter_skill2_smoke_explode,
	LadyKnifeFighter_skill2_smoke_explode_floor,
	LadyKnifeFighter_skill2_smokehand,
	LeafBaby_Skill1_stompburst,
	LeafBaby_Skill1_stompimpact,
	LeafBaby_Skill1_stompleaves,
	LeafBaby_Skill2_ActiveImpact,
	LeafBaby_Skill2_LeafProjectile,
	LeafBaby_Skill2_Leafblast,
	LeafBaby_Skill2_PassiveImpact,
	LeafBaby_attack_glow_hand,
	LeafBaby_attack_projectile,
	Legolass_impact,
	LightSorceress_BasicAttack_Hit,
	LightSorceress_BasicAttack_Launch,
	LightSorceress_BasicAttack_Projectile,
	LightSorceress_Skill2_ALLY_root,
	LightSorceress_Skill2_StaffGlow,
	LightSorceress_Skill2_circleDraw,
	LightSorceress_Skill2_glyph_base,
	LightSorceress_Skill2_glyph_projection,
	LightSorceress_Victory_StaffGlow,
	LightSorceress_skill1_Launch,
	LightSorceress_skill1_Projectile,
	LightSorceress_skill1_groundrune,
	LightSorceress_skill1_staff,
	LightningMage_attack_lightning_proj,
	LightningMage_attack_release,
	LightningMage_hit,
	LightningMage_skill1_Charge,
	LightningMage_skill1_FeetLightning,
	LightningMage_skill2_FeetLightning,
	LightningMage_skill2_Impact,
	LightningMage_skill2_StaffCharge,
	MagicKnight_attack5_trail,
	MagicKnight_impact,
	MagicKnight_skill2_bleed,
	MagicKnight_skill2_blind,
	MagicKnight_skill2_charmed,
	MagicKnight_skill2_curse,
	MagicKnight_skill2_immobilize,
	MagicKnight_skill2_possessed,
	MagicKnight_skill2_silence,
	MagicKnight_skill2_sleep,
	MagicKnight_skill2_slow,
	MagicKnight_skill2_stun,
	MagicShrek_Attack_Swoosh,
	MagicShrek_Death_Explosion,
	MagicShrek_Hit_Impact,
	MagicShrek_Skill1_Energy,
	MagicShrek_Skill2_ChestPound,
	MagicShrek_Skill2_Heal_Ground,
	MagicShrek_Skill2_Heal_Ground_Enemy,
	MagpieMage_Attack_Muzzle,
	MagpieMage_Attack_Projectile,
	MagpieMage_Skill1_GroundFeathers,
	MagpieMage_Skill1_GroundRipple,
	MagpieMage_Skill1_Impact_Feathers,
	MagpieMage_Skill1_Impact_Ground,
	MagpieMage_Skill1_StaffGlow,
	MagpieMage_Skill2_StaffGlowBlue,
	MagpieMage_Skill2_StaffGlowGreen,
	MagpieMage_Skill2_StaffProjectile,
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
	Minotaur_Attack_Hslash,
	Minotaur_Defeat_Smoke,
	Minotaur_Skill1_Vslash,
	Minotaur_Skill2_Spit,
	Minotaur_Skill2_Stun,
	/**
	 * Ordinal 564 has a 0.8 factor in getScale. Ordinals 566
	 * (MotherNature_BasicAttack_LeafProjectile) and 571 (MotherNature_BasicAttack_StaffStrike)
	 * have 0.55, and all three are scaled by the unit scale. The neighbouring
	 * MotherNature_BasicAttack_LeafProj, ordinal 565, is unlisted and gets a factor of 1.
	 */
	MotherNature_BasicAttack_Hit,
	MotherNature_BasicAttack_LeafProj,
	MotherNature_BasicAttack_LeafProjectile,
	MotherNature_BasicAttack_LeafSummon,
	MotherNature_BasicAttack_LeafTwirl,
	MotherNature_BasicAttack_LeafWind,
	MotherNature_BasicAttack_Leafblast,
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
	Musketeer_Attack_Stab,
	Musketeer_Skill1_Dslash,
	Musketeer_Skill1_Hit,
	Musketeer_Skill1_Hslash,
	Musketeer_Skill1_Vslash,
	Musketeer_Skill2_Enemy,
	Musketeer_Skill2_Glow,
	Narwhal_Attack_Glow,
	Narwhal_Attack_Icicle,
	Narwhal_Attack_SmokeTrail,
	Narwhal_Skill1_Blizzard,
	Narwhal_Skill1_Impact,
	Narwhal_Skill1_ImpactSpike,
	Narwhal_Skill1_Snowflake,
	Narwhal_Skill2_ImpactIcy,
	Narwhal_Skill2_Sparkle,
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
	OldAlchemist_attack_testtube_proj,
	OldAlchemist_impact,
	OldAlchemist_skill1_impact,
	OldAlchemist_skill1_impact_swirl,
	OldAlchemist_skill1_testtube_proj,
	OldAlchemist_skill2_impact,
	OldAlchemist_skill2_impact_swirl,
	OldAlchemist_skill2_testtube_proj,
	OldAlchemist_victory_smash,
	OldAlchemist_victory_throw,
	OrbMage_attack_release,
	/**
	 * Ordinal 645. getScale returns 2 for it and for ordinal 653 (OrbMage_skill1_shoot_proj)
	 * directly, ignoring the unit scale. The other OrbMage constants get 1 times the unit scale.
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
	 * isConcentricRing returns true only for this constant. The check compares the constant
	 * itself, so moving this line does not change the result.
	 */
	Owlbear_skill2_concetric_ring,
	/**
	 * Ordinal 657 has the largest factor in getScale, 15, which is then multiplied by the unit
	 * scale; a unit scale of 1.2 would give 18.
	 */
	Paladin_Attack_SwordGlow,
	Paladin_Hit_Impact,
	Paladin_Skill1_GiantSword,
	Paladin_Skill1_Ground,
	Paladin_Skill2_SwordGlow,
	Paladin_Skill2_SwordSparkle,
	Paladin_Victory_Ground,
	Pancakes_Skill1_Strawberryprj,
	Pancakes_Skill1_Syrupimpact,
	Pancakes_Skills_Syrupprj,
	Pancakes_Victory_Sparkle,
	PandaMage_attack_prj,
	PandaMage_attack_sparkles,
	PandaMage_skill1_prj,
	PandaMage_skill2_beam,
	PandaMage_skill2_handglow,
	PandaMage_skill2_newprojectile,
	PantherStalker_skill1_hit,
	PantherStalker_skill1_smoke,
	PantherStalker_skill2_bolo_hit,
	PantherStalker_skill2_bolo_hit_sparkle,
	PantherStalker_skill2_bolo_proj,
	Pirate_Attack_Slash,
	Pirate_Skill1_Cannon,
	Pirate_Skill1_Impact,
	Pirate_Skill2_Blast,
	Pirate_Skill2_Prj,
	Pirate_Victory_Shots,
	Pixie_attack_rose_appear,
	Pixie_attack_rose_proj,
	Pixie_death_petals,
	Pixie_hit,
	Pixie_skill1_flower_swirl,
	Pixie_skill1_impact,
	Pixie_skill1_petal_proj,
	Pixie_skill1_sparkle,
	Pixie_victory_petals,
	PlagueDoctor_attack_prj,
	PlagueDoctor_attack_swipe,
	PlagueDoctor_defeat_sparks,
	PlagueDoctor_skill1_elect,
	PlagueDoctor_skill1_glow,
	PlagueDoctor_skill2_prj,
	PlungerBoi_Attack_Impact,
	PlungerBoi_Skill01_Impact,
	PlungerBoi_Skill01_Shockwave,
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
	PortalArchitect_Attack_Portal,
	PortalArchitect_Attack_Prj,
	PortalArchitect_Attack_Trail,
	PortalArchitect_Defeat_Glow,
	PortalArchitect_Skill1_Prj,
	PortalArchitect_Skill2_Crackle,
	PortalArchitect_Skill2_Portal,
	/**
	 * isNotProjectile returns false for this constant. It returns true for the other
	 * PortalArchitect effects, including both _Prj constants.
	 */
	PortalArchitect_Skill2_Portal_Cont,
	PortalArchitect_Skill2_Prj,
	PortalArchitect_Staff_Portal2,
	PortalArchitect_Victory_Rings,
	PortalArchitect_Victory_Upbeams,
	/**
	 * The three Portal_ effects map to packed_intro_tutorial.atlas. They are unrelated to the
	 * PortalArchitect atlas above and to the lowercase portal_ constants, which use
	 * packed_dungeon_portal.atlas.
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
	QueenBruja_Attack_Spell,
	QueenBruja_Attack_Spellprj,
	QueenBruja_Attack_Trail,
	QueenBruja_Skill1_Casting,
	QueenBruja_Skill2_Ground,
	QueenBruja_Skill2_Smoke,
	QueenBruja_Skill2_Sparkles,
	QueenBruja_Victory_Hearts,
	Rebel_Attack_DaggerHead,
	Rebel_Attack_Swoosh,
	Rebel_DaggerTrail,
	Rebel_Hit_Impact,
	Rebel_Skill1_ArrowLaunch,
	Rebel_Skill1_ArrowRelease,
	Rebel_Skill1_Arrow_wHit,
	Rebel_SmokeTrail,
	Robot_Attack,
	Robot_Defeat_Shock,
	Robot_Skill1_Shield,
	Robot_Skill2_Radar,
	Robot_Skill2_Scanner,
	RocketSheep_Attack_Cannonprj,
	RocketSheep_Attack_Windprj,
	RocketSheep_Skill1_Cannonprj,
	RocketSheep_Skill1_Firecannonprj,
	RocketSheep_Skill1_WIndprj,
	RocketSheep_Skill2_Firecannonprj,
	RocketSheep_Skill2_Firewindprj,
	RocketSheep_Skill2_impact,
	RocketSheep_Skill2_impactground,
	ScarredBrawler_attack_swordSwoosh,
	ScarredBrawler_hit,
	ScorpionPrince_Attack_launch,
	ScorpionPrince_Attack_projectile,
	ScorpionPrince_Hit,
	ScorpionPrince_Skill1_AttackProjectile,
	ScorpionPrince_Skill1_AttackProjectileV2,
	ScorpionPrince_Skill1_AttackSummon_Portal,
	ScorpionPrince_Skill2_Dirt_Projectile,
	ScorpionPrince_Skill2_Dust,
	ScorpionPrince_Skill2_Ground,
	SerpentKing_attack_glow_staff,
	/**
	 * Ordinal 804. This constant and ordinal 811 (SerpentKing_skill2_snake2_proj) break out of the
	 * inner switch with the starting value of 2.0, so their scale is twice the unit scale.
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
	 * The three ShadowMinion numbers each have their own atlas file. ShadowMinion1 and
	 * ShadowMinion2 contribute one effect each.
	 */
	ShadowMinion1_Hit,
	ShadowMinion2_Hit,
	ShadowMinion3_BasicAttack_ArrowRelease,
	ShadowMinion3_BasicAttack_proj,
	ShadowMinion3_Hit,
	Shark_attack_bite,
	Shark_attack_electric,
	Shark_death_tear,
	Shark_death_tear2,
	Shark_skill1_bite,
	Shark_skill1_bite2,
	Shark_skill2_levelup,
	Shark_skill2_levelup_arrow,
	ShieldBreaker_Attack_prj,
	ShieldBreaker_Skill1_Dslash,
	ShieldBreaker_Skill1_DslashLeft,
	ShieldBreaker_Skill1_Sparkles,
	ShieldBreaker_Skill2_Impact,
	/**
	 * Each ShieldMinion number pairs one Resist_WeaponTip effect with one coloured shield, and
	 * each number has its own atlas file.
	 */
	ShieldMinion1_Resist_WeaponTip,
	ShieldMinion1_ShieldRed,
	ShieldMinion2_Resist_WeaponTip,
	ShieldMinion2_ShieldBlue,
	ShieldMinion3_Resist_WeaponTip,
	ShieldMinion3_ShieldGreen,
	/**
	 * The Shrine_blessing_ effects use packed_dungeon_shrine.atlas, which is separate from
	 * Dungeon_Shrine_godray's general dungeon atlas.
	 */
	Shrine_blessing_damaged_buff,
	Shrine_blessing_health_buff,
	Shrine_blessing_sight_buff,
	Shrine_blessing_utility_buff,
	SkeletonKing_attack_impact,
	SkeletonKing_death_ground,
	SkeletonKing_death_ground_dust,
	SkeletonKing_skill1_dirt_proj,
	SkeletonKing_skill1_dust,
	SkeletonKing_skill1_ground,
	SkeletonKing_skill1_impact,
	SkeletonKing_skill2_boomerang_proj,
	SkeletonKing_skill2_impact,
	Snail_Defeat_Smoke,
	Snail_Exhaust_Smoke,
	Snail_Skill1_Glow,
	Snail_Skill1_Spit,
	Snail_Skill2_Impact,
	Snail_Skill2_Prj,
	Snail_Victory_Sparks,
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
	Soul_Collector_Attack_Centerprj,
	Soul_Collector_Attack_Hand,
	Soul_Collector_Attack_Spiralprj,
	Soul_Collector_Defeat_Eyes,
	Soul_Collector_Defeat_Smoke,
	Soul_Collector_Skill1_Impact,
	Soul_Collector_Skill1_Smoke,
	Soul_Collector_Skill1_Soulbound,
	Soul_Collector_Skill2_Impact,
	Soul_Collector_Skill2_Skull,
	Soul_Collector_Skill2_Smoke,
	Soul_Collector_Victory_Eyes,
	Soul_Collector_Victory_Smoke,
	SparkPhoenix_attack_fireball_proj,
	SparkPhoenix_attack_hit,
	SparkPhoenix_skill1_fireball_proj,
	SparkPhoenix_skill1_hit,
	SparkPhoenix_skill2_fireball_proj,
	/**
	 * Ordinal 895 is the first case in getScale's outer switch and returns 2.0 unscaled.
	 * isNotProjectile returns false for it and for SplashPhoenix_skill2_floating_bubble_proj, but
	 * not for SplashPhoenix_skill1_bubble_proj.
	 */
	SplashPhoenix_attack_bubble_proj,
	SplashPhoenix_attack_impact,
	/**
	 * Ordinal 897. getScale returns 3 for it without unit scaling.
	 */
	SplashPhoenix_skill1_bubble_proj,
	SplashPhoenix_skill2_bubble_burst,
	SplashPhoenix_skill2_floating_bubble_proj,
	Squid_Defeat_Ink,
	Squid_Skill1_Impact,
	Squid_Skill1_ImpactHoriz,
	Squid_Skill1_PinkInk,
	Squid_Skill2_BlueInk,
	Squid_Victory_Bubbles,
	/**
	 * Ordinals 906 to 911 run from here to StageMagician_Sparkles. Ordinals 906, 908 and 910
	 * return 2.0, and 909 and 911 return 2.5, all without unit scaling.
	 * StageMagician_Death_Sparkles (907) and StageMagician_Victory_Sparkles (912) are unlisted and
	 * get 1 times the unit scale.
	 */
	StageMagician_Attack_Card,
	StageMagician_Death_Sparkles,
	StageMagician_Skill1_Cards,
	StageMagician_Skill2_Sparkles,
	StageMagician_Skill2_Swrill,
	StageMagician_Sparkles,
	StageMagician_Victory_Sparkles,
	Stoick_BasicAttack_Floor,
	Stoick_BasicAttack_Hit,
	Stoick_Skill1_Hit,
	Stoick_Skill1_Swoosh,
	Stoick_Skill1_SwooshS,
	Stoick_Skill2_Rocksplash,
	Stoick_Skill2_Smoke,
	Sumo_Sloth_Attack_Explo,
	Sumo_Sloth_Attack_Fist,
	Sumo_Sloth_Attack_Impact,
	Sumo_Sloth_Skill1_Shock,
	Sumo_Sloth_Skill2_Glow,
	Sumo_Sloth_Skill2_Shockwave,
	SurgePhoenix_attack_lightning_proj,
	SurgePhoenix_attack_release,
	SurgePhoenix_hit,
	SurgePhoenix_skill1_bolt_horn,
	SurgePhoenix_skill1_lightning_from_sky,
	SurgePhoenix_skill2_lightning_chain,
	SurgePhoenix_skill2_lightning_hit,
	/**
	 * isNotProjectile returns false for this constant. It returns true for the other SurgePhoenix
	 * effects, including attack_lightning_proj.
	 */
	SurgePhoenix_skill2_lightning_orbit_proj,
	SwashBuckler_Attack_Impact,
	SwashBuckler_Attack_Swoosh2nd,
	SwashBuckler_Skill1_Impact,
	SwashBuckler_Skill1_Swoosh,
	SwashBuckler_Skill2_RainDropSky,
	SwashBuckler_Skill2_TipSword,
	Tabbigail_Attack_Prj,
	Tabbigail_Attack_Trail,
	Tabbigail_Skill1_Prj,
	Tabbigail_Skill1_Trail,
	Tabbigail_Skill1_Twrill,
	Tabbigail_Skill2_Hit,
	Tabbigail_Skill2_Twrill,
	TentacleSiren_attack_glow_hand,
	TentacleSiren_attack_orb_enemy,
	TentacleSiren_death_amber,
	TentacleSiren_death_flame,
	TentacleSiren_skill1_dirt_fly,
	TentacleSiren_skill1_glowing_circle,
	TentacleSiren_skill2_impact,
	TentacleSiren_skill2_orb_finger,
	TentacleSiren_skill2_orb_projectile,
	/**
	 * isNotProjectile returns false for Tentacle_attack_laser_projectile. Tentacle and
	 * TentacleSiren keep separate atlas files.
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
	Tiger_Attack_Swipe,
	Tiger_Skill1_Tornado,
	Tiger_Skill1_Uppercut,
	Tiger_Skill2_Roar,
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
	VampireBunny_Attack_projectile,
	VampireBunny_Attack_splash,
	VampireBunny_Death_cloud,
	VampireBunny_Skill01_Collar,
	VampireBunny_Skill01_Impact,
	VampireBunny_Skill01_Smoke,
	VampireBunny_Skill02_fangs,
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
	VoodooPrincess_curse_effect,
	VoodooPrincess_skill1_smoke,
	VoodooPrincess_skill2_debris,
	VoodooPrincess_skill2_impact,
	VoodooPrincess_skill2_impact_ground,
	WaterElemental_Attack_punch_proj,
	WaterElemental_Attack_punch_proj_reduced_more,
	WaterElemental_Death,
	WaterElemental_Hit,
	WaterElemental_Skill1_Hit,
	WaterElemental_Skill1_bubble_spin,
	WaterElemental_Skill1_swirl,
	/**
	 * Ordinals 1052 to 1054 run from here through WaterElemental_Skill2_enemy_fastbubble. getScale
	 * returns 1 for them without the unit scale, and isWide returns true. These are the highest
	 * ordinals that either switch names.
	 */
	WaterElemental_Skill2_bubble_idle,
	WaterElemental_Skill2_enemy_explodebubble,
	WaterElemental_Skill2_enemy_fastbubble,
	WaterElemental_Walktrail_bubble,
	WaterElemental_Walktrail_proj,
	WaterMage_Attack_water_proj,
	WaterMage_Attack_water_swirl,
	WaterMage_Death_smoke,
	WaterMage_Death_watersplash,
	WaterMage_Death_waterstreak,
	WaterMage_Skill1_enemy_droponly,
	WaterMage_Skill1_enemy_watersplash,
	WaterMage_Skill1_water_swirl,
	WaterMage_Skill2_enemy_droponly,
	WaterMage_Skill2_water_orb,
	WaterMage_Skill2_watersymbol_floor,
	WaterMage_Skill2_watery_palm,
	WaterMage_Skill2_watery_stuff,
	WaterMage_Victory_feet,
	/**
	 * isNotProjectile returns false for WaterMage_floating_head and for
	 * WaterSorceress_Skill2_WaterOrb_Proj. It returns true for the other WaterMage and
	 * WaterSorceress _proj constants.
	 */
	WaterMage_floating_head,
	WaterSorceress_Attack_water_proj,
	WaterSorceress_Skill1_BubbleShield_proj,
	WaterSorceress_Skill1_GroundSplashes_proj,
	WaterSorceress_Skill1_StaffGlow,
	WaterSorceress_Skill2_StaffGlow,
	WaterSorceress_Skill2_WaterOrb_Impact,
	WaterSorceress_Skill2_WaterOrb_Proj,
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
	Yeti_Attack_Swipe,
	Yeti_Skill1_Iceshards,
	Yeti_Skill1_Impact,
	Yeti_Skill1_Shockwave,
	Yeti_Skill2_Icetrail,
	Yeti_Skill2_Impactprj,
	Yeti_Skill2_Trail,
	Yoda_BasicAttack_Impact,
	Yoda_BasicAttack_Proj,
	Yoda_Idle_PalmRub_Proj,
	Yoda_Skill1_Impact,
	Yoda_Skill1_Summon,
	/**
	 * getRipplingScale returns 2 for Yoda_Skill2_Hand and both Yoda_Skill2_Rippling constants, and
	 * 1 for every other effect. It matches them by constant, not by ordinal.
	 */
	Yoda_Skill2_Hand,
	Yoda_Skill2_Rippling_Base,
	Yoda_Skill2_Rippling_Dots,
	/**
	 * The lowercase combat_ effects all map to packed_combat.atlas. They have no unit prefix, so
	 * their category, if any, comes only from UnitAssetRegistry.
	 */
	combat_DeathCube,
	combat_Phoenix,
	combat_Smoke,
	combat_SuperEffectiveImpact,
	combat_empty_test_particle,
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
	honor_guardian_falling,
	honor_guardian_ground,
	honor_paladin_falling,
	honor_paladin_ground,
	honor_spellward_falling,
	honor_spellward_ground,
	/**
	 * honor_warlock2 has no atlas of its own; both honor_warlock2 effects point at
	 * packed_honor_class_warlock.atlas, like honor_warlock.
	 */
	honor_warlock2_falling,
	honor_warlock2_ground,
	honor_warlock_falling,
	honor_warlock_ground,
	honor_warlord_falling,
	honor_warlord_ground,
	jinn_attack_hand_orb,
	jinn_attack_orb_proj,
	jinn_attack_smoke_trail,
	jinn_death_smoke,
	jinn_skill1_enemies_impact,
	jinn_skill1_hand_orb,
	jinn_skill2_ally_green_smoke,
	jinn_skill2_ally_red_smoke,
	jinn_skill2_ally_yellow_smoke,
	jinn_skill2_hand_orb,
	jinn_smoke_trail,
	light_torch,
	/**
	 * Both map_ effects use packed_map.atlas.
	 */
	map_HeroRevert,
	map_HeroSpawn,
	minor_heal_beam,
	minor_heal_ground,
	pfx_trail_attch_01,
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
	 * isNotProjectile returns false for spiritmancer_attack, spiritmancer_heal and
	 * spiritmancer_tank, but true for spiritmancer_attack_projectile. The two attack effects share
	 * packed_damage_orb.atlas, while heal and tank each have their own orb atlas.
	 */
	spiritmancer_attack,
	spiritmancer_attack_projectile,
	spiritmancer_heal,
	spiritmancer_tank,
	/**
	 * teleport is declared here in ASCII order, but its atlas entry is the last put in the static
	 * block. It maps to packed_sorceress.atlas, the file used by the Sorceress_ effects.
	 */
	teleport,
	valkyrie_attack_slash,
	valkyrie_attack_slash_impact,
	valkyrie_attack_stab_impact,
	valkyrie_skill1_shield,
	valkyrie_skill1_shield_single,
	/**
	 * Ordinal 1213, the last constant; the semicolon ends the constant list, and the static fields
	 * that follow are initialized in textual order after every constant exists.
	 */
	valkyrie_skill2_throw;

	/**
	 * values() allocates a new array on each call. This copy is taken once, during class
	 * initialization, and getValues hands out that same array every time. A caller that writes
	 * into it changes what every later caller sees.
	 */
	private static ParticleEffect2[] cachedValues = values();

	/**
	 * Returns the shared array in ordinal order without copying, so callers must treat it as
	 * read-only.
	 */
	public static ParticleEffect2[] getValues() {
        return cachedValues;
    }

	/**
	 * Category to the set of effects UnitAssetRegistry assigns to it. It is filled once in the
	 * static block and read by getTypes.
	 */
	private static final Map<UnitType, Set<ParticleEffect2>> effectsByCategory;
	/**
	 * Reverse of effectsByCategory: effect to its category. It holds only effects with a non-null
	 * category, and getScale reads it to decide whether to apply a unit scale.
	 */
	private static final Map<ParticleEffect2, UnitType> categoryByEffect;
	/**
	 * Effect to the file name of its texture atlas, read by getName. An effect with no entry
	 * yields null there.
	 */
	private static Map<ParticleEffect2, String> atlasByEffect;

	static {
		// The EnumMap iterates in UnitType declaration order. Each category returned by
		// UnitType.getValues gets its own empty EnumSet up front, so getTypes gives an empty set,
		// not null, for a seeded category that owns no effects.
		effectsByCategory = new EnumMap<>(UnitType.class);
		for (UnitType category : UnitType.getValues()) {
			effectsByCategory.put(category, EnumSet.noneOf(ParticleEffect2.class));
		}
		// Both maps are filled in the same pass below. As built, an effect is in a category's set
		// exactly when categoryByEffect maps it to that category.
		categoryByEffect = new EnumMap<>(ParticleEffect2.class);
		// Group every effect that has a category under it, and remember each effect's category
		for (ParticleEffect2 effect : ParticleEffect2.values()) {
			// The category comes from UnitAssetRegistry, not from the effect's name. An effect for
			// which it returns null enters neither table, and getScale then uses that effect's
			// factor without a unit scale.
			UnitType category = UnitAssetRegistry.getUnitType(effect);
			if (category != null) {
				// The returned category must be one seeded above from UnitType.getValues.
				// Otherwise get returns null and add throws NullPointerException. Because this
				// runs in a static initializer, the JVM wraps the exception in
				// ExceptionInInitializerError, and every later use of the enum fails with
				// NoClassDefFoundError.
				effectsByCategory.get(category).add(effect);
				// Each effect is visited once, so it gets at most one category.
				categoryByEffect.put(effect, category);
			}
		}
		
		// Texture atlas that holds each effect's images
		atlasByEffect = new HashMap<>();
		// Keys follow the constant order, and each unit's group points at that unit's packed atlas
		// file. A HashMap keeps the last value put for a key, so a repeated put later in this
		// block would silently replace an earlier one. A constant added without a put here leaves
		// getName returning null for it.
		atlasByEffect.put(AirElemental_attack_airball_proj, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_attack_release, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_death_smoke, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_death_smoke_fg, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_idle_windwisp, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_skill1_windblast, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_skill1_windblast_cloud, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_skill2_tornade, "packed_air_elemental.atlas");
		atlasByEffect.put(AirElemental_skill2_tornade_fg, "packed_air_elemental.atlas");
		atlasByEffect.put(AirSorceress_attack_airball_proj, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_attack_burst, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_death_tornade, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_skill01_tornade, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_skill01_tornade_charge, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_skill01_tornade_fg, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_skill02_windblast, "packed_air_sorceress.atlas");
		atlasByEffect.put(AirSorceress_skill02_windblast_cloud, "packed_air_sorceress.atlas");
		atlasByEffect.put(Alien_Attack_Lazer, "packed_alien.atlas");
		atlasByEffect.put(Alien_Attack_Lazerball, "packed_alien.atlas");
		atlasByEffect.put(Alien_Death_Smoke, "packed_alien.atlas");
		atlasByEffect.put(Alien_Skill1_Ally, "packed_alien.atlas");
		atlasByEffect.put(Alien_Skill1_Sparkles, "packed_alien.atlas");
		atlasByEffect.put(Alien_Skill2_Beamrings, "packed_alien.atlas");
		atlasByEffect.put(Alien_Skill2_Impact, "packed_alien.atlas");
		atlasByEffect.put(Alien_Victory_Lights, "packed_alien.atlas");
		atlasByEffect.put(Alien_Victory_Underlight, "packed_alien.atlas");
		atlasByEffect.put(AntiHero_ArrowHead, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_ArrowStick_Trail, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_ArrowTrail, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Attack_release, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Hit, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Skill1_release, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Skill2_Arrow_Charge, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Skill2_Arrow_Proj, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Skill2_Hit, "packed_antihero.atlas");
		atlasByEffect.put(AntiHero_Skill2_release, "packed_antihero.atlas");
		atlasByEffect.put(BabyHippo_Attack_Cloud, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Attack_Trail, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Defeat_Lightning, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Skill1_Allyshield, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Skill1_Bubble, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Skill1_Bubbletrail, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Skill2_Sonar, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Victory_Fallingsparkles, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyHippo_Victory_Sparkles, "packed_baby_hippo.atlas");
		atlasByEffect.put(BabyMech_attack_fireball_proj, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_attack_impact, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_attack_muzzle_flash, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_death_dust, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill1_empball_launch, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill1_empball_loading, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill1_empball_proj, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill1_impact, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill2_impact, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill2_muzzleflash, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_skill2_tazer_proj, "packed_baby_mech.atlas");
		atlasByEffect.put(BabyMech_walk_dust, "packed_baby_mech.atlas");
		atlasByEffect.put(BaristaMage_Attack_Splash, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Attack_Splash_Prj, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Skill1_Cup, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Skill1_Magicast, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Skill2_Bean_Prj, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Skill2_Cupring, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Skill2_Stain, "packed_barista_mage.atlas");
		atlasByEffect.put(BaristaMage_Victory_Sparks, "packed_barista_mage.atlas");
		atlasByEffect.put(BigAndSilent_attack_impact, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_darkenergy_go_up, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_darkenergy_go_up_loop, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_darkenergy_ground, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_darkenergy_ground_loop, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_health_pulse, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill1_impact, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_chestpluse, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_orb, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_orb_proj, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_pulse_proj, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_shockwave, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_shockwave_hit, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_shockwave_proj, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_skill2_slam, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigAndSilent_victory_sparks, "packed_big_and_silent.atlas");
		atlasByEffect.put(BigGameHunter_Attack_prj, "packed_big_game_hunter.atlas");
		atlasByEffect.put(BigGameHunter_Skill1_Poison, "packed_big_game_hunter.atlas");
		atlasByEffect.put(BigGameHunter_Skill1_prj, "packed_big_game_hunter.atlas");
		atlasByEffect.put(BigGameHunter_Skill2_prj, "packed_big_game_hunter.atlas");
		// The blade and bow variants of BlindFighter use separate atlas files, even though both
		// have Glint, Impact and mist effects.
		atlasByEffect.put(BlindFighterBlade_Attack, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_Glint, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_Impact, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_Skill1_shockwave, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_Skill2_mist, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_Skill2_weaponStab, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_skill2_energy_burst, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_skill2_energy_circle_blue, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_skill2_energy_circle_blue_ground, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_skill2_energy_circle_red, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBlade_skill2_energy_circle_red_ground, "packed_blind_fighter_blade.atlas");
		atlasByEffect.put(BlindFighterBow_Attack, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_Glint, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_Impact, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_Skill2_ChargeUp, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_Skill2_mist, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_charging_bow, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_lightning_proj, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_proj, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_quiverGlint, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BlindFighterBow_skill2_energy_burst, "packed_blind_fighter_bow.atlas");
		atlasByEffect.put(BloodMage_AttackProjectile, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_BloodDrops, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_IdleSmoke, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_ImpactEffect, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_KnifeProjectile, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_Skill01_ImpactEffect, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_Skill01_Tendrils, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_SummonPortal_Attack, "packed_blood_mage.atlas");
		atlasByEffect.put(BloodMage_SummonPortal_Skill02, "packed_blood_mage.atlas");
		atlasByEffect.put(BlueMage_Attack_Geometric, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Attack_Impact, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Attack_Projectile, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill1_circle, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill1_glyph_attract, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill1_glyph_base, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill1_glyph_baseFlare, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill1_trailMask, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill2_ALLY_root, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill2_circleDraw, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill2_glyph_base, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_Skill2_glyph_projection, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_skill2_a, "packed_blue_mage.atlas");
		atlasByEffect.put(BlueMage_test, "packed_blue_mage.atlas");
		atlasByEffect.put(Brawler_attack1_impact, "packed_brawler.atlas");
		atlasByEffect.put(Brawler_attack2_impact, "packed_brawler.atlas");
		atlasByEffect.put(Brawler_attack3_impact, "packed_brawler.atlas");
		atlasByEffect.put(Brawler_skill1_firely_wrist, "packed_brawler.atlas");
		atlasByEffect.put(Brawler_skill2_fist_glow, "packed_brawler.atlas");
		atlasByEffect.put(Brawler_skill2_impact, "packed_brawler.atlas");
		atlasByEffect.put(BrogueRowman_Attack_Dslash, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Attack_Hslash, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Attack_Vslash, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill1_Lslash, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill1_Rslash, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill2_Daggerglow, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill2_Gswrill, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill2_Kissdagger, "packed_brogue_rowman.atlas");
		atlasByEffect.put(BrogueRowman_Skill2_Sparkes, "packed_brogue_rowman.atlas");
		atlasByEffect.put(Bumble_Bee_Attack, "packed_bumble_bee.atlas");
		atlasByEffect.put(Bumble_Bee_Skill1_Pollen, "packed_bumble_bee.atlas");
		atlasByEffect.put(Bumble_Bee_Skill2_Prj, "packed_bumble_bee.atlas");
		// BurningAura is the first of the non-unit effects placed in packed_combat.atlas.
		// Generic_Impact, the combat_ group and pfx_trail_attch_01 follow later in this block.
		atlasByEffect.put(BurningAura, "packed_combat.atlas");
		atlasByEffect.put(CatapultDwarf_attack_singlerock_proj, "packed_catapult_dwarf.atlas");
		atlasByEffect.put(Chest_1_Floating, "packed_chest_3d.atlas");
		atlasByEffect.put(Chest_2_Open, "packed_chest_3d.atlas");
		atlasByEffect.put(Chest_2_OpenLoop, "packed_chest_3d.atlas");
		atlasByEffect.put(Chest_3_StarburstLoop, "packed_chest_3d.atlas");
		atlasByEffect.put(ChosenOneArmor_skill1_buff_shield, "packed_chosen_one_armor.atlas");
		atlasByEffect.put(ChosenOneArmor_skill1_buff_shield_continuous, "packed_chosen_one_armor.atlas");
		atlasByEffect.put(ChosenOneArmor_skill1_buff_shield_ground, "packed_chosen_one_armor.atlas");
		atlasByEffect.put(ChosenOneArmor_skill1_hit_enemy, "packed_chosen_one_armor.atlas");
		atlasByEffect.put(ChosenOne_BasicAttack_Swoosh, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Hit, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill1_EngulfDown, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill1_Swoosh, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill1_SwordStart, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill2_GoldenShield, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill2_SphereAllie, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill2_SphereAllie_2, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill2_SphereAllie_BU, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Skill2_SphereAllie_bottom, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Victory_Glow_Sword, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Victory_Lightning, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Victory_LightningHand, "packed_chosen_one.atlas");
		atlasByEffect.put(ChosenOne_Victory_Sparkle_Sword, "packed_chosen_one.atlas");
		atlasByEffect.put(Cleric_attack_gold_impact, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_golden_glow, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_golden_proj, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_heal_glow, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_heal_impact, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_heal_launch, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_attack_heal_proj, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_skill1_shockwave, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_skill2_attacking_glow, "packed_cleric.atlas");
		atlasByEffect.put(Cleric_skill2_heal_glow, "packed_cleric.atlas");
		// One atlas per acolyte colour, each holding exactly the two effects of that colour.
		atlasByEffect.put(CultAcolyteBlue_attack_hit, "packed_cult_acolyte_blue.atlas");
		atlasByEffect.put(CultAcolyteBlue_trail_preload, "packed_cult_acolyte_blue.atlas");
		atlasByEffect.put(CultAcolyteDirtyRed_attack_hit, "packed_cult_acolyte_dirty_red.atlas");
		atlasByEffect.put(CultAcolyteDirtyRed_trail_preload, "packed_cult_acolyte_dirty_red.atlas");
		atlasByEffect.put(CultAcolyteGreen_attack_hit, "packed_cult_acolyte_green.atlas");
		atlasByEffect.put(CultAcolyteGreen_trail_preload, "packed_cult_acolyte_green.atlas");
		atlasByEffect.put(CultAcolytePurple_attack_hit, "packed_cult_acolyte_purple.atlas");
		atlasByEffect.put(CultAcolytePurple_trail_preload, "packed_cult_acolyte_purple.atlas");
		atlasByEffect.put(CultAcolyteRed_attack_hit, "packed_cult_acolyte_red.atlas");
		atlasByEffect.put(CultAcolyteRed_trail_preload, "packed_cult_acolyte_red.atlas");
		atlasByEffect.put(CultAcolyteYellow_attack_hit, "packed_cult_acolyte_yellow.atlas");
		atlasByEffect.put(CultAcolyteYellow_trail_preload, "packed_cult_acolyte_yellow.atlas");
		atlasByEffect.put(CyberPunkNinja_Attack_prj, "packed_cyber_punk_ninja.atlas");
		atlasByEffect.put(CyberPunkNinja_Skill1_Charge, "packed_cyber_punk_ninja.atlas");
		atlasByEffect.put(CyberPunkNinja_Skill1_Impact, "packed_cyber_punk_ninja.atlas");
		atlasByEffect.put(CyberPunkNinja_Skill1_prj, "packed_cyber_punk_ninja.atlas");
		atlasByEffect.put(CyberPunkNinja_Skill2_prj, "packed_cyber_punk_ninja.atlas");
		atlasByEffect.put(DarkGuard_skill1_dark_impact, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkGuard_skill1_dark_impact_floor, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkGuard_skill1_ground, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkGuard_skill1_splash, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkGuard_skill2_red_ball_proj, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkGuard_victory_spark, "packed_dark_guard.atlas");
		atlasByEffect.put(DarkMagicalGirl_Attack_DarkTrail_projectile, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Attack_puff, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Hit, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill1_Hit, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill1_ShockWaveHand, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill2_Hit, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall_Hand, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall_Proj, "packed_dark_magical_girl.atlas");
		atlasByEffect.put(DarkSorceress_Attack_DarkTrail_projectile, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Attack_puff, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Hit, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Skill1_DarkTrail_projectile, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Skill1_chargeFlow, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Skill1_puff, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Skill2_conjure, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DarkSorceress_Skill2_shieldPlant, "packed_dark_sorceress.atlas");
		atlasByEffect.put(DeathNinja_Attack_Shot, "packed_death_ninja.atlas");
		atlasByEffect.put(DeathNinja_Attack_Smoke, "packed_death_ninja.atlas");
		atlasByEffect.put(DeathNinja_Skill1_Glow, "packed_death_ninja.atlas");
		atlasByEffect.put(DeathNinja_Skill1_Shot, "packed_death_ninja.atlas");
		atlasByEffect.put(DeathNinja_Skill2_Impact, "packed_death_ninja.atlas");
		atlasByEffect.put(DemonBook_attack_impact, "packed_demon_book.atlas");
		atlasByEffect.put(DemonBook_attack_proj, "packed_demon_book.atlas");
		atlasByEffect.put(DemonBook_skill1_shockwave_proj, "packed_demon_book.atlas");
		atlasByEffect.put(DemonBook_skill1_shockwave_ring, "packed_demon_book.atlas");
		atlasByEffect.put(DemonBook_skill2_impact, "packed_demon_book.atlas");
		atlasByEffect.put(DemonBook_skill2_pool, "packed_demon_book.atlas");
		atlasByEffect.put(DemonLord_Death_Explosion, "packed_demon_lord.atlas");
		atlasByEffect.put(DemonLord_Skill2_Impact, "packed_demon_lord.atlas");
		atlasByEffect.put(DemonLord_attack_FloorBlast, "packed_demon_lord.atlas");
		atlasByEffect.put(DragonLady_Attack_Swoosh, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Hit_Impact, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill1_GroundPulse, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill1_Lightning, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill1_SwordGlow, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill1_SwordTip, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill1_buffLightning, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill2_circleDraw, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_Skill2_glint, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_skill2_ShieldFollow, "packed_dragon_lady.atlas");
		atlasByEffect.put(DragonLady_skill2_circle2, "packed_dragon_lady.atlas");
		atlasByEffect.put(Dragonkin_Attack_axe, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Attack_fireball_proj, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Idle_breath, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill1_burning_patch, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill1_burning_patch_ground, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill1_firely_patch, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill1_mouth_fire, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill2_ignite, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Skill2_ignite_loop, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Victory_mouth_fire, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_Victory_mouth_fire2, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_death_fire, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_death_puff, "packed_dragonkin.atlas");
		atlasByEffect.put(Dragonkin_impact, "packed_dragonkin.atlas");
		atlasByEffect.put(DramaLlama_attack_hit, "packed_drama_llama.atlas");
		atlasByEffect.put(DramaLlama_attack_impact, "packed_drama_llama.atlas");
		atlasByEffect.put(DramaLlama_attack_smoke, "packed_drama_llama.atlas");
		atlasByEffect.put(DramaLlama_skill1_dustsmoke, "packed_drama_llama.atlas");
		atlasByEffect.put(DramaLlama_skill2_prj, "packed_drama_llama.atlas");
		atlasByEffect.put(DramaLlama_skill2_spits, "packed_drama_llama.atlas");
		atlasByEffect.put(Dumbledore_BasicAttack_Charge, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_BasicAttack_Projectile, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Hit, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill1_Beam, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill1_Ground, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill2_Hit, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill2_Hit_LightningChain, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill2_Lightning, "packed_dumbledore.atlas");
		atlasByEffect.put(Dumbledore_Skill2_Staff, "packed_dumbledore.atlas");
		atlasByEffect.put(DungeonCorn_Attack_horn, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Attack_rainboworb_proj, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Impact, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill1_rain_enemies, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill1_rain_enemies_floor, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill1_vomit, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill2_healingfloor_ally, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill2_healingstar_ally, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Skill2_star_proj, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Walk_follow_rainbow, "packed_dungeon_corn.atlas");
		atlasByEffect.put(DungeonCorn_Walk_rainbow, "packed_dungeon_corn.atlas");
		// These four entries and the later Hallway_dust and Setpiece_drop puts all target
		// packed_dungeon_general.atlas, so loading that one file covers all six effects.
		atlasByEffect.put(DungeonCrawl_Portals_swirl, "packed_dungeon_general.atlas");
		atlasByEffect.put(DungeonCrawl_Portals_swirl_orange, "packed_dungeon_general.atlas");
		atlasByEffect.put(DungeonCrawl_Well_smoke, "packed_dungeon_general.atlas");
		atlasByEffect.put(Dungeon_Shrine_godray, "packed_dungeon_general.atlas");
		atlasByEffect.put(DwarfMage_Attack_Smoke, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Attack_prj, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill1_Blast, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill1_Impact, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill1_Prj, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill1_Smoke, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill2_Gernade, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill2_GernadeTrail, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill2_ImpactSmoke, "packed_dwarf_mage.atlas");
		atlasByEffect.put(DwarfMage_Skill2_Smoke, "packed_dwarf_mage.atlas");
		// Each phoenix variant (Earth, Heart, Spark, Splash and Surge) has its own atlas file
		// rather than a shared one.
		atlasByEffect.put(EarthPhoenix_Hit, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill1_explosion, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill1_explosion_enemy, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill1_ground, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill1_ground_enemy, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill1_singlerock_proj, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill2_shield_arround, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthPhoenix_Skill2_shield_arround_shatter, "packed_earth_phoenix.atlas");
		atlasByEffect.put(EarthSorceress_Attack_Burst, "packed_earth_sorceress.atlas");
		atlasByEffect.put(EarthSorceress_Attack_Proj, "packed_earth_sorceress.atlas");
		atlasByEffect.put(EarthSorceress_Death_Slam, "packed_earth_sorceress.atlas");
		atlasByEffect.put(EarthSorceress_Skill1_Slam, "packed_earth_sorceress.atlas");
		atlasByEffect.put(EarthSorceress_Skill2_Charge, "packed_earth_sorceress.atlas");
		atlasByEffect.put(Eggsecutioner_Attack_AxeBurst, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Attack_Impact, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Death_Puddle, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Death_ShellBurst, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Skill1_GroundImpact, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Skill1_Spins, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Skill1_UpwardImpact, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Eggsecutioner_Skill2_ShellBurst, "packed_eggsecutioner.atlas");
		atlasByEffect.put(Elven_Bard_Attack, "packed_elven_bard.atlas");
		atlasByEffect.put(Elven_Bard_Attack_Drum, "packed_elven_bard.atlas");
		atlasByEffect.put(Elven_Bard_Skill1_Bolts, "packed_elven_bard.atlas");
		atlasByEffect.put(Elven_Bard_Skill1_Impact, "packed_elven_bard.atlas");
		atlasByEffect.put(Elven_Bard_Skill2_Bolts, "packed_elven_bard.atlas");
		atlasByEffect.put(Elven_Bard_Skill2_Impact, "packed_elven_bard.atlas");
		atlasByEffect.put(Engineer_Attack_SmokeTrail, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Attack_Sparks, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Hit_Impact, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill1_Kick, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill2_DizzySwirl, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill2_Explosion, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill2_ExplosionBase, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill2_Hit, "packed_engineer.atlas");
		atlasByEffect.put(Engineer_Skill2_Sparks, "packed_engineer.atlas");
		atlasByEffect.put(Ent_Skill1_Glow, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill1_Impact, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill1_Impactground, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill1_Magictrail, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill1_Prj, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill2_Glow, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill2_Impactglow, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill2_Impactground, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill2_Magictrail, "packed_ent.atlas");
		atlasByEffect.put(Ent_Skill2_Prj, "packed_ent.atlas");
		atlasByEffect.put(FaunEnchantress_Attack_Notes, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FaunEnchantress_Attack_Prj, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FaunEnchantress_Skill1_Attack, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FaunEnchantress_Skill1_Impact, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FaunEnchantress_Skill1_Trail, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FaunEnchantress_Skill2_MagicNotes, "packed_faun_enchantress.atlas");
		atlasByEffect.put(FireMage_Attack_Flame, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Attack_Prj, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Attack_Trail, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Defeat_Fire, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Defeat_Torch, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Skill1_Prj, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Skill1_Swrill, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Skill2_FlameBall, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Skill2_FlameBurst, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_TorchFlame, "packed_fire_mage.atlas");
		atlasByEffect.put(FireMage_Victory_Embers, "packed_fire_mage.atlas");
		atlasByEffect.put(FireSprite_Attack_Vslash, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Constant_Embers, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Defeat_Smoke, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill1_Embers, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill1_Fire, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill1_Impact, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill2_Slam, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill2_Upfire, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Skill2_Uplines, "packed_fire_sprite.atlas");
		atlasByEffect.put(FireSprite_Victory_Embers, "packed_fire_sprite.atlas");
		atlasByEffect.put(GelatinousCube_goo_impact, "packed_gelatinous_cube.atlas");
		atlasByEffect.put(GelatinousCube_goo_projectile, "packed_gelatinous_cube.atlas");
		// Generic_Impact joins BurningAura in packed_combat.atlas.
		atlasByEffect.put(Generic_Impact, "packed_combat.atlas");
		atlasByEffect.put(GeodeHedgehog_Attack_Debris, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Attack_LaunchEffect, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Attack_Projectile, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_ImpactEffect, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill01_LaunchDebris, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill01_Projectile, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill01_SmallCrystalBlast, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill02_LaunchDebris, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill02_LaunchEffect, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GeodeHedgehog_Skill02_Projectile, "packed_geode_hedgehog.atlas");
		atlasByEffect.put(GirlBackHome_BasicAttack_Swoosh, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_BasicAttack_Swoosh_Impact, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_Skill1_Music, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_Skill1_MusicPulseFeet, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_Skill2_pickup, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_Skill2_throw, "packed_girl_back_home.atlas");
		atlasByEffect.put(GirlBackHome_Skill2_throw_Impact, "packed_girl_back_home.atlas");
		atlasByEffect.put(Goose_Attack_Impact, "packed_goose.atlas");
		atlasByEffect.put(Goose_Attack_Knife, "packed_goose.atlas");
		atlasByEffect.put(Goose_Attack_Trail, "packed_goose.atlas");
		atlasByEffect.put(Goose_Skill1_Honk, "packed_goose.atlas");
		atlasByEffect.put(Goose_Skill2_Honks, "packed_goose.atlas");
		atlasByEffect.put(Goose_Victory_Knives, "packed_goose.atlas");
		atlasByEffect.put(GrannyGardener_Skill1_ally_floor, "packed_granny_gardener.atlas");
		atlasByEffect.put(GrannyGardener_Skill1_hand_seeds, "packed_granny_gardener.atlas");
		atlasByEffect.put(GrimeldaReaper_Attack_Impact, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(GrimeldaReaper_Attack_Prj, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(GrimeldaReaper_Skill1_Dslash, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(GrimeldaReaper_Skill1_Impact, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(GrimeldaReaper_Skill2_Hslash, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(GrimeldaReaper_Skill_Epic, "packed_grimelda_reaper.atlas");
		atlasByEffect.put(Grug_Attack_Swoosh, "packed_grug.atlas");
		atlasByEffect.put(Grug_Hit_Impact, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill1_Ground, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill1_GroundSmoke, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_Ground, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_GroundSmoke, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_GroundSmoke_C, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_Ground_A, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_Ground_B, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_Ground_C, "packed_grug.atlas");
		atlasByEffect.put(Grug_Skill2_clubGlow, "packed_grug.atlas");
		// Hallway_dust sits between two unit groups in this list but uses the shared dungeon
		// atlas, not a unit file.
		atlasByEffect.put(Hallway_dust, "packed_dungeon_general.atlas");
		atlasByEffect.put(HardenedMerc_Attack_Arrow_proj, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Attack_smokeon_bow, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Hit, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill1_ArrowFly_proj, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill1_Arrow_proj, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill1_Arrow_release, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill1_Hit, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill1_energy_dot, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill2_ArrowFly_proj, "packed_hardened_merc.atlas");
		atlasByEffect.put(HardenedMerc_Skill2_Arrow_release, "packed_hardened_merc.atlas");
		atlasByEffect.put(HeartPhoenix_skill1_groundswrill, "packed_heart_phoenix.atlas");
		atlasByEffect.put(HeartPhoenix_skill1_heartbeam, "packed_heart_phoenix.atlas");
		atlasByEffect.put(HeartPhoenix_skill2_heartsparkles, "packed_heart_phoenix.atlas");
		atlasByEffect.put(HeartPhoenix_skill2_swrill, "packed_heart_phoenix.atlas");
		atlasByEffect.put(Highwayman_Attack_Blast, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Attack_Trail, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Hit, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Skill1_Blast, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Skill2_Hit, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Skill2_Lightning, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Skill2_Splash, "packed_highwayman.atlas");
		atlasByEffect.put(Highwayman_Victory_Blast, "packed_highwayman.atlas");
		atlasByEffect.put(HollowKing_Attack_Base, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Attack_Spins, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Death_Explosion, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill1_Base, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill1_Smoke, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill1_Spins, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill1_TargetBase, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill2_TargetBase, "packed_hollow_king.atlas");
		atlasByEffect.put(HollowKing_Skill2_TargetBursts, "packed_hollow_king.atlas");
		atlasByEffect.put(House_BasicAttack_Ground, "packed_house.atlas");
		atlasByEffect.put(House_BasicAttack_Impact, "packed_house.atlas");
		atlasByEffect.put(House_BasicAttack_Swoosh, "packed_house.atlas");
		atlasByEffect.put(House_Skill1_AxeFire, "packed_house.atlas");
		atlasByEffect.put(House_Skill1_ShockWaveDebris, "packed_house.atlas");
		atlasByEffect.put(House_Skill2_beam, "packed_house.atlas");
		atlasByEffect.put(House_Skill2_flare, "packed_house.atlas");
		atlasByEffect.put(Hulk_Attack_Slammed_Rock, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_BasicAttack_Impact, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill1_Sheild, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill1_Slammed, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp1, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp2, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke1, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke2, "packed_hulk.atlas");
		atlasByEffect.put(Hulk_Victory_HandClaps, "packed_hulk.atlas");
		atlasByEffect.put(JanitorKnight_Skill1_Spin, "packed_janitor_knight.atlas");
		atlasByEffect.put(JanitorKnight_Skill2_Shield, "packed_janitor_knight.atlas");
		atlasByEffect.put(Kangaroo_attack_ripple, "packed_kangaroo.atlas");
		atlasByEffect.put(Kangaroo_skill1_impact, "packed_kangaroo.atlas");
		atlasByEffect.put(Kangaroo_skill1_prj, "packed_kangaroo.atlas");
		atlasByEffect.put(Kangaroo_skill2_shield, "packed_kangaroo.atlas");
		atlasByEffect.put(Katniss2_attack_arrow_proj, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill1_arrow_proj, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill1_arrow_trail_leaves, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill1_hit, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill1_leaf_around, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill2_arrow_proj, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill2_arrow_trail_sparkle, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill2_hit, "packed_katniss2.atlas");
		atlasByEffect.put(Katniss2_skill2_toss_sparkle, "packed_katniss2.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill1_dagger_proj, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill1_spin, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill2_Hit, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill2_smoke_explode, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill2_smoke_explode_floor, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LadyKnifeFighter_skill2_smokehand, "packed_lady_knife_fighter.atlas");
		atlasByEffect.put(LeafBaby_Skill1_stompburst, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill1_stompimpact, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill1_stompleaves, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill2_ActiveImpact, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill2_LeafProjectile, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill2_Leafblast, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_Skill2_PassiveImpact, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_attack_glow_hand, "packed_leaf_baby.atlas");
		atlasByEffect.put(LeafBaby_attack_projectile, "packed_leaf_baby.atlas");
		atlasByEffect.put(Legolass_impact, "packed_legolass.atlas");
		atlasByEffect.put(LightSorceress_BasicAttack_Hit, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_BasicAttack_Launch, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_BasicAttack_Projectile, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Skill2_ALLY_root, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Skill2_StaffGlow, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Skill2_circleDraw, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Skill2_glyph_base, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Skill2_glyph_projection, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_Victory_StaffGlow, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_skill1_Launch, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_skill1_Projectile, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_skill1_groundrune, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightSorceress_skill1_staff, "packed_light_sorceress.atlas");
		atlasByEffect.put(LightningMage_attack_lightning_proj, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_attack_release, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_hit, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_skill1_Charge, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_skill1_FeetLightning, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_skill2_FeetLightning, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_skill2_Impact, "packed_lightning_mage.atlas");
		atlasByEffect.put(LightningMage_skill2_StaffCharge, "packed_lightning_mage.atlas");
		atlasByEffect.put(MagicKnight_attack5_trail, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_impact, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_bleed, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_blind, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_charmed, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_curse, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_immobilize, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_possessed, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_silence, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_sleep, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_slow, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicKnight_skill2_stun, "packed_magic_knight.atlas");
		atlasByEffect.put(MagicShrek_Attack_Swoosh, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Death_Explosion, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Hit_Impact, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Skill1_Energy, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Skill2_ChestPound, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Skill2_Heal_Ground, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagicShrek_Skill2_Heal_Ground_Enemy, "packed_magic_shrek.atlas");
		atlasByEffect.put(MagpieMage_Attack_Muzzle, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Attack_Projectile, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill1_GroundFeathers, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill1_GroundRipple, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill1_Impact_Feathers, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill1_Impact_Ground, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill1_StaffGlow, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill2_StaffGlowBlue, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill2_StaffGlowGreen, "packed_magpie_mage.atlas");
		atlasByEffect.put(MagpieMage_Skill2_StaffProjectile, "packed_magpie_mage.atlas");
		atlasByEffect.put(MassDestruction_Attack_Impact, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_BasicAttack_Fireball_proj, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Hit, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill1_Dust, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill1_Hit, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill2_Ember, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill2_EmberEnemy, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill2_EmberPunch, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Skill2_LavaFloor, "packed_mass_destruction.atlas");
		atlasByEffect.put(MassDestruction_Victory_Blast, "packed_mass_destruction.atlas");
		atlasByEffect.put(Minotaur_Attack_Hslash, "packed_minotaur.atlas");
		atlasByEffect.put(Minotaur_Defeat_Smoke, "packed_minotaur.atlas");
		atlasByEffect.put(Minotaur_Skill1_Vslash, "packed_minotaur.atlas");
		atlasByEffect.put(Minotaur_Skill2_Spit, "packed_minotaur.atlas");
		atlasByEffect.put(Minotaur_Skill2_Stun, "packed_minotaur.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_Hit, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_LeafProj, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_LeafProjectile, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_LeafSummon, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_LeafTwirl, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_LeafWind, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_Leafblast, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_BasicAttack_StaffStrike, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill1_5burst, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill1_Hit, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill1_OnStaff, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill1_ShootFromSky, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill1_galeStrike, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill2_Swirls, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill2_Swirls_Enemy, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Skill2_Swirls_EnemyExplosion, "packed_mother_nature.atlas");
		atlasByEffect.put(MotherNature_Victory_LeafTwirl, "packed_mother_nature.atlas");
		atlasByEffect.put(Musketeer_Attack_Stab, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill1_Dslash, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill1_Hit, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill1_Hslash, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill1_Vslash, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill2_Enemy, "packed_musketeer.atlas");
		atlasByEffect.put(Musketeer_Skill2_Glow, "packed_musketeer.atlas");
		atlasByEffect.put(Narwhal_Attack_Glow, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Attack_Icicle, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Attack_SmokeTrail, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill1_Blizzard, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill1_Impact, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill1_ImpactSpike, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill1_Snowflake, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill2_ImpactIcy, "packed_narwhal.atlas");
		atlasByEffect.put(Narwhal_Skill2_Sparkle, "packed_narwhal.atlas");
		atlasByEffect.put(Necromancer_Attack_Hit, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_Hit_OMNI, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_Projectile, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_WeaponChargeUp, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_WeaponTrail, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_WeaponTrail_PFX, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_Weapon_Launch, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_Weapon_LaunchCore, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Attack_particleTrail, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_DOT, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_DOT_root, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_charge, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_chargeFlow, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_chargeGrow, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill1_shock, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_conjure, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_hit_A, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_hit_A2, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_hit_B, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_hit_B2, "packed_necromancer.atlas");
		atlasByEffect.put(Necromancer_Skill2_shieldPlant, "packed_necromancer.atlas");
		atlasByEffect.put(NoobHero_Attack_Impact, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Attack_Stab, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Death_dustPuff, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill1_Bounce_Ring, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill1_HelmetRicochet, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill1_Hit, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill1_Shrapnel_proj, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill2_cuss_o_matic, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Skill2_swordDust, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Buff_blue, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Buff_green, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Buff_red, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Potion, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Potion_Explode, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Potion_liquidtrail, "packed_noob_hero.atlas");
		atlasByEffect.put(NoobHero_Victory_Potion_proj, "packed_noob_hero.atlas");
		atlasByEffect.put(OldAlchemist_attack_testtube_proj, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_impact, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill1_impact, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill1_impact_swirl, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill1_testtube_proj, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill2_impact, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill2_impact_swirl, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_skill2_testtube_proj, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_victory_smash, "packed_old_alchemist.atlas");
		atlasByEffect.put(OldAlchemist_victory_throw, "packed_old_alchemist.atlas");
		atlasByEffect.put(OrbMage_attack_release, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_attack_shoot, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_orb_charge, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_orb_discharge, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_orb_lightning_charge_loop, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_orb_redglow, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_orb_redglow_loop, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_skill1_flash_release, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_skill1_orb_glow_trail, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_skill1_shoot_proj, "packed_orb_mage.atlas");
		atlasByEffect.put(OrbMage_victory_orb_flash, "packed_orb_mage.atlas");
		atlasByEffect.put(Owlbear_skill1_hit_impact, "packed_owlbear.atlas");
		atlasByEffect.put(Owlbear_skill2_concetric_ring, "packed_owlbear.atlas");
		atlasByEffect.put(Paladin_Attack_SwordGlow, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Hit_Impact, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Skill1_GiantSword, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Skill1_Ground, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Skill2_SwordGlow, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Skill2_SwordSparkle, "packed_paladin.atlas");
		atlasByEffect.put(Paladin_Victory_Ground, "packed_paladin.atlas");
		atlasByEffect.put(Pancakes_Skill1_Strawberryprj, "packed_pancakes.atlas");
		atlasByEffect.put(Pancakes_Skill1_Syrupimpact, "packed_pancakes.atlas");
		atlasByEffect.put(Pancakes_Skills_Syrupprj, "packed_pancakes.atlas");
		atlasByEffect.put(Pancakes_Victory_Sparkle, "packed_pancakes.atlas");
		atlasByEffect.put(PandaMage_attack_prj, "packed_panda_mage.atlas");
		atlasByEffect.put(PandaMage_attack_sparkles, "packed_panda_mage.atlas");
		atlasByEffect.put(PandaMage_skill1_prj, "packed_panda_mage.atlas");
		atlasByEffect.put(PandaMage_skill2_beam, "packed_panda_mage.atlas");
		atlasByEffect.put(PandaMage_skill2_handglow, "packed_panda_mage.atlas");
		atlasByEffect.put(PandaMage_skill2_newprojectile, "packed_panda_mage.atlas");
		atlasByEffect.put(PantherStalker_skill1_hit, "packed_panther_stalker.atlas");
		atlasByEffect.put(PantherStalker_skill1_smoke, "packed_panther_stalker.atlas");
		atlasByEffect.put(PantherStalker_skill2_bolo_hit, "packed_panther_stalker.atlas");
		atlasByEffect.put(PantherStalker_skill2_bolo_hit_sparkle, "packed_panther_stalker.atlas");
		atlasByEffect.put(PantherStalker_skill2_bolo_proj, "packed_panther_stalker.atlas");
		atlasByEffect.put(Pirate_Attack_Slash, "packed_pirate.atlas");
		atlasByEffect.put(Pirate_Skill1_Cannon, "packed_pirate.atlas");
		atlasByEffect.put(Pirate_Skill1_Impact, "packed_pirate.atlas");
		atlasByEffect.put(Pirate_Skill2_Blast, "packed_pirate.atlas");
		atlasByEffect.put(Pirate_Skill2_Prj, "packed_pirate.atlas");
		atlasByEffect.put(Pirate_Victory_Shots, "packed_pirate.atlas");
		atlasByEffect.put(Pixie_attack_rose_appear, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_attack_rose_proj, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_death_petals, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_hit, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_skill1_flower_swirl, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_skill1_impact, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_skill1_petal_proj, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_skill1_sparkle, "packed_pixie.atlas");
		atlasByEffect.put(Pixie_victory_petals, "packed_pixie.atlas");
		atlasByEffect.put(PlagueDoctor_attack_prj, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlagueDoctor_attack_swipe, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlagueDoctor_defeat_sparks, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlagueDoctor_skill1_elect, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlagueDoctor_skill1_glow, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlagueDoctor_skill2_prj, "packed_plague_doctor.atlas");
		atlasByEffect.put(PlungerBoi_Attack_Impact, "packed_plunger_boi.atlas");
		atlasByEffect.put(PlungerBoi_Skill01_Impact, "packed_plunger_boi.atlas");
		atlasByEffect.put(PlungerBoi_Skill01_Shockwave, "packed_plunger_boi.atlas");
		atlasByEffect.put(PoisonMage_Attack_airburst, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_BasicAttack_PoisonTrail, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_DOT, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_DOT_init_local, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_NULL, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_PoisonMist_Impact, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_PoisonThrow_local, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_Poison_verticalMist, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_Skill2_smoke, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_Victory, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_Victory2, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_Victory_smoke_proj, "packed_poison_mage.atlas");
		atlasByEffect.put(PoisonMage_projectile, "packed_poison_mage.atlas");
		atlasByEffect.put(PortalArchitect_Attack_Portal, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Attack_Prj, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Attack_Trail, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Defeat_Glow, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Skill1_Prj, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Skill2_Crackle, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Skill2_Portal, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Skill2_Portal_Cont, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Skill2_Prj, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Staff_Portal2, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Victory_Rings, "packed_portal_architect.atlas");
		atlasByEffect.put(PortalArchitect_Victory_Upbeams, "packed_portal_architect.atlas");
		// The Portal_ constants map to packed_intro_tutorial.atlas, not to a portal-named file.
		atlasByEffect.put(Portal_Close, "packed_intro_tutorial.atlas");
		atlasByEffect.put(Portal_Looping, "packed_intro_tutorial.atlas");
		atlasByEffect.put(Portal_Smoke, "packed_intro_tutorial.atlas");
		atlasByEffect.put(PrincessButtercup_BasicAttack_Hit, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_BasicAttack_Launch, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_BasicAttack_Projectile, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_BasicAttack_Trail, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_Idle_Orb, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_Idle_Outerglow, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_Skill2_Launch, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_skill1_riseGlow, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_skill1_staff, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_skill1_staffTrail, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_skill2_riseGlow, "packed_princess_buttercup.atlas");
		atlasByEffect.put(PrincessButtercup_skill2_staffGlow, "packed_princess_buttercup.atlas");
		atlasByEffect.put(ProfessorMcgonagall_BasicAttack_Impact, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_BasicAttack_proj, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_Skill1_Loop, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_Skill1_Palm, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_Skill2_Hit_temp, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_Skill2_Local, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_Skill2_projectile, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_epic_impact, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(ProfessorMcgonagall_epic_projectile, "packed_professor_mcgonagall.atlas");
		atlasByEffect.put(Pumbaa_attack_rock_impact, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_attack_rock_proj, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill1_feathers_fly_down_ally, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill1_feathers_fly_down_floor_ally, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill1_feathers_fly_up, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill1_feathers_fly_up_floor, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill2_ally_streaks, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill2_aura_floor, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill2_aura_sparkle, "packed_pumbaa.atlas");
		atlasByEffect.put(Pumbaa_skill2_bird_streaks, "packed_pumbaa.atlas");
		atlasByEffect.put(QueenBruja_Attack_Spell, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Attack_Spellprj, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Attack_Trail, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Skill1_Casting, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Skill2_Ground, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Skill2_Smoke, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Skill2_Sparkles, "packed_queen_bruja.atlas");
		atlasByEffect.put(QueenBruja_Victory_Hearts, "packed_queen_bruja.atlas");
		atlasByEffect.put(Rebel_Attack_DaggerHead, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_Attack_Swoosh, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_DaggerTrail, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_Hit_Impact, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_Skill1_ArrowLaunch, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_Skill1_ArrowRelease, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_Skill1_Arrow_wHit, "packed_rebel.atlas");
		atlasByEffect.put(Rebel_SmokeTrail, "packed_rebel.atlas");
		atlasByEffect.put(Robot_Attack, "packed_robot.atlas");
		atlasByEffect.put(Robot_Defeat_Shock, "packed_robot.atlas");
		atlasByEffect.put(Robot_Skill1_Shield, "packed_robot.atlas");
		atlasByEffect.put(Robot_Skill2_Radar, "packed_robot.atlas");
		atlasByEffect.put(Robot_Skill2_Scanner, "packed_robot.atlas");
		atlasByEffect.put(RocketSheep_Attack_Cannonprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Attack_Windprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill1_Cannonprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill1_Firecannonprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill1_WIndprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill2_Firecannonprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill2_Firewindprj, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill2_impact, "packed_rocket_sheep.atlas");
		atlasByEffect.put(RocketSheep_Skill2_impactground, "packed_rocket_sheep.atlas");
		atlasByEffect.put(ScarredBrawler_attack_swordSwoosh, "packed_scarred_brawler.atlas");
		atlasByEffect.put(ScarredBrawler_hit, "packed_scarred_brawler.atlas");
		atlasByEffect.put(ScorpionPrince_Attack_launch, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Attack_projectile, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Hit, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill1_AttackProjectile, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill1_AttackProjectileV2, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill1_AttackSummon_Portal, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill2_Dirt_Projectile, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill2_Dust, "packed_scorpion_prince.atlas");
		atlasByEffect.put(ScorpionPrince_Skill2_Ground, "packed_scorpion_prince.atlas");
		atlasByEffect.put(SerpentKing_attack_glow_staff, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_attack_snake_proj, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill1_ouroboros, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill1_sparkles, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill1_trail_staff, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_glow_staff, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_poison_drop, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_poison_drop_loop, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_snake2_proj, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_sparks, "packed_serpent_king.atlas");
		atlasByEffect.put(SerpentKing_skill2_sparks_ground, "packed_serpent_king.atlas");
		// Setpiece_drop is another entry in packed_dungeon_general.atlas.
		atlasByEffect.put(Setpiece_drop, "packed_dungeon_general.atlas");
		// Each ShadowMinion number maps to its own file, from packed_shadow_minion1.atlas to
		// packed_shadow_minion3.atlas.
		atlasByEffect.put(ShadowMinion1_Hit, "packed_shadow_minion1.atlas");
		atlasByEffect.put(ShadowMinion2_Hit, "packed_shadow_minion2.atlas");
		atlasByEffect.put(ShadowMinion3_BasicAttack_ArrowRelease, "packed_shadow_minion3.atlas");
		atlasByEffect.put(ShadowMinion3_BasicAttack_proj, "packed_shadow_minion3.atlas");
		atlasByEffect.put(ShadowMinion3_Hit, "packed_shadow_minion3.atlas");
		atlasByEffect.put(Shark_attack_bite, "packed_shark.atlas");
		atlasByEffect.put(Shark_attack_electric, "packed_shark.atlas");
		atlasByEffect.put(Shark_death_tear, "packed_shark.atlas");
		atlasByEffect.put(Shark_death_tear2, "packed_shark.atlas");
		atlasByEffect.put(Shark_skill1_bite, "packed_shark.atlas");
		atlasByEffect.put(Shark_skill1_bite2, "packed_shark.atlas");
		atlasByEffect.put(Shark_skill2_levelup, "packed_shark.atlas");
		atlasByEffect.put(Shark_skill2_levelup_arrow, "packed_shark.atlas");
		atlasByEffect.put(ShieldBreaker_Attack_prj, "packed_shield_breaker.atlas");
		atlasByEffect.put(ShieldBreaker_Skill1_Dslash, "packed_shield_breaker.atlas");
		atlasByEffect.put(ShieldBreaker_Skill1_DslashLeft, "packed_shield_breaker.atlas");
		atlasByEffect.put(ShieldBreaker_Skill1_Sparkles, "packed_shield_breaker.atlas");
		atlasByEffect.put(ShieldBreaker_Skill2_Impact, "packed_shield_breaker.atlas");
		// Each ShieldMinion number maps to its own file, and each file holds two effects.
		atlasByEffect.put(ShieldMinion1_Resist_WeaponTip, "packed_shield_minion1.atlas");
		atlasByEffect.put(ShieldMinion1_ShieldRed, "packed_shield_minion1.atlas");
		atlasByEffect.put(ShieldMinion2_Resist_WeaponTip, "packed_shield_minion2.atlas");
		atlasByEffect.put(ShieldMinion2_ShieldBlue, "packed_shield_minion2.atlas");
		atlasByEffect.put(ShieldMinion3_Resist_WeaponTip, "packed_shield_minion3.atlas");
		atlasByEffect.put(ShieldMinion3_ShieldGreen, "packed_shield_minion3.atlas");
		// The four shrine blessing buffs share packed_dungeon_shrine.atlas.
		atlasByEffect.put(Shrine_blessing_damaged_buff, "packed_dungeon_shrine.atlas");
		atlasByEffect.put(Shrine_blessing_health_buff, "packed_dungeon_shrine.atlas");
		atlasByEffect.put(Shrine_blessing_sight_buff, "packed_dungeon_shrine.atlas");
		atlasByEffect.put(Shrine_blessing_utility_buff, "packed_dungeon_shrine.atlas");
		atlasByEffect.put(SkeletonKing_attack_impact, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_death_ground, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_death_ground_dust, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill1_dirt_proj, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill1_dust, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill1_ground, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill1_impact, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill2_boomerang_proj, "packed_skeleton_king.atlas");
		atlasByEffect.put(SkeletonKing_skill2_impact, "packed_skeleton_king.atlas");
		atlasByEffect.put(Snail_Defeat_Smoke, "packed_snail.atlas");
		atlasByEffect.put(Snail_Exhaust_Smoke, "packed_snail.atlas");
		atlasByEffect.put(Snail_Skill1_Glow, "packed_snail.atlas");
		atlasByEffect.put(Snail_Skill1_Spit, "packed_snail.atlas");
		atlasByEffect.put(Snail_Skill2_Impact, "packed_snail.atlas");
		atlasByEffect.put(Snail_Skill2_Prj, "packed_snail.atlas");
		atlasByEffect.put(Snail_Victory_Sparks, "packed_snail.atlas");
		atlasByEffect.put(SnowHulk_Attack, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Attack_crack, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Death_mist, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Death_splash, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Idle_Breath, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Skill1_Crack_ground, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Skill1_Impact_Enemy, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Skill1_Lift_Dust, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Skill2_Swirl, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Skill2_Swirl_Snow, "packed_snow_hulk.atlas");
		atlasByEffect.put(SnowHulk_Victory, "packed_snow_hulk.atlas");
		atlasByEffect.put(Sorceress_BasicAttack_Impact, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_BasicAttack_projectile, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_Skill1_proj, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_Skill2_Circle, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_Skill2_double_smoke, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_Skill2_explosion, "packed_sorceress.atlas");
		atlasByEffect.put(Sorceress_Skill2_explosion_center, "packed_sorceress.atlas");
		atlasByEffect.put(Soul_Collector_Attack_Centerprj, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Attack_Hand, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Attack_Spiralprj, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Defeat_Eyes, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Defeat_Smoke, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill1_Impact, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill1_Smoke, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill1_Soulbound, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill2_Impact, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill2_Skull, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Skill2_Smoke, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Victory_Eyes, "packed_soul_collector.atlas");
		atlasByEffect.put(Soul_Collector_Victory_Smoke, "packed_soul_collector.atlas");
		atlasByEffect.put(SparkPhoenix_attack_fireball_proj, "packed_spark_phoenix.atlas");
		atlasByEffect.put(SparkPhoenix_attack_hit, "packed_spark_phoenix.atlas");
		atlasByEffect.put(SparkPhoenix_skill1_fireball_proj, "packed_spark_phoenix.atlas");
		atlasByEffect.put(SparkPhoenix_skill1_hit, "packed_spark_phoenix.atlas");
		atlasByEffect.put(SparkPhoenix_skill2_fireball_proj, "packed_spark_phoenix.atlas");
		atlasByEffect.put(SplashPhoenix_attack_bubble_proj, "packed_splash_phoenix.atlas");
		atlasByEffect.put(SplashPhoenix_attack_impact, "packed_splash_phoenix.atlas");
		atlasByEffect.put(SplashPhoenix_skill1_bubble_proj, "packed_splash_phoenix.atlas");
		atlasByEffect.put(SplashPhoenix_skill2_bubble_burst, "packed_splash_phoenix.atlas");
		atlasByEffect.put(SplashPhoenix_skill2_floating_bubble_proj, "packed_splash_phoenix.atlas");
		atlasByEffect.put(Squid_Defeat_Ink, "packed_squid.atlas");
		atlasByEffect.put(Squid_Skill1_Impact, "packed_squid.atlas");
		atlasByEffect.put(Squid_Skill1_ImpactHoriz, "packed_squid.atlas");
		atlasByEffect.put(Squid_Skill1_PinkInk, "packed_squid.atlas");
		atlasByEffect.put(Squid_Skill2_BlueInk, "packed_squid.atlas");
		atlasByEffect.put(Squid_Victory_Bubbles, "packed_squid.atlas");
		atlasByEffect.put(StageMagician_Attack_Card, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Death_Sparkles, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Skill1_Cards, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Skill2_Sparkles, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Skill2_Swrill, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Sparkles, "packed_stage_magician.atlas");
		atlasByEffect.put(StageMagician_Victory_Sparkles, "packed_stage_magician.atlas");
		atlasByEffect.put(Stoick_BasicAttack_Floor, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_BasicAttack_Hit, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_Skill1_Hit, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_Skill1_Swoosh, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_Skill1_SwooshS, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_Skill2_Rocksplash, "packed_stoick.atlas");
		atlasByEffect.put(Stoick_Skill2_Smoke, "packed_stoick.atlas");
		atlasByEffect.put(Sumo_Sloth_Attack_Explo, "packed_sumo_sloth.atlas");
		atlasByEffect.put(Sumo_Sloth_Attack_Fist, "packed_sumo_sloth.atlas");
		atlasByEffect.put(Sumo_Sloth_Attack_Impact, "packed_sumo_sloth.atlas");
		atlasByEffect.put(Sumo_Sloth_Skill1_Shock, "packed_sumo_sloth.atlas");
		atlasByEffect.put(Sumo_Sloth_Skill2_Glow, "packed_sumo_sloth.atlas");
		atlasByEffect.put(Sumo_Sloth_Skill2_Shockwave, "packed_sumo_sloth.atlas");
		atlasByEffect.put(SurgePhoenix_attack_lightning_proj, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_attack_release, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_hit, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_skill1_bolt_horn, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_skill1_lightning_from_sky, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_skill2_lightning_chain, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_skill2_lightning_hit, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SurgePhoenix_skill2_lightning_orbit_proj, "packed_surge_phoenix.atlas");
		atlasByEffect.put(SwashBuckler_Attack_Impact, "packed_swashbuckler.atlas");
		atlasByEffect.put(SwashBuckler_Attack_Swoosh2nd, "packed_swashbuckler.atlas");
		atlasByEffect.put(SwashBuckler_Skill1_Impact, "packed_swashbuckler.atlas");
		atlasByEffect.put(SwashBuckler_Skill1_Swoosh, "packed_swashbuckler.atlas");
		atlasByEffect.put(SwashBuckler_Skill2_RainDropSky, "packed_swashbuckler.atlas");
		atlasByEffect.put(SwashBuckler_Skill2_TipSword, "packed_swashbuckler.atlas");
		atlasByEffect.put(Tabbigail_Attack_Prj, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Attack_Trail, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Skill1_Prj, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Skill1_Trail, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Skill1_Twrill, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Skill2_Hit, "packed_tabbigail.atlas");
		atlasByEffect.put(Tabbigail_Skill2_Twrill, "packed_tabbigail.atlas");
		atlasByEffect.put(TentacleSiren_attack_glow_hand, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_attack_orb_enemy, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_death_amber, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_death_flame, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_skill1_dirt_fly, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_skill1_glowing_circle, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_skill2_impact, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_skill2_orb_finger, "packed_tentacle_siren.atlas");
		atlasByEffect.put(TentacleSiren_skill2_orb_projectile, "packed_tentacle_siren.atlas");
		atlasByEffect.put(Tentacle_attack_laser_projectile, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_attack_laser_smoke, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_entrance_dirt_fly, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_entrance_dirt_ring, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_portal_ring, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_skill1_emerge_ring, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_skill1_emerge_ring_loop, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_skill1_sound_ring, "packed_tentacle.atlas");
		atlasByEffect.put(Tentacle_skill1_sound_ring_start, "packed_tentacle.atlas");
		atlasByEffect.put(TheBeast_Attack_Scratch, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Attack_ScratchL, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Attack_ScratchR, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_CommonSkill_Aura, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_CommonSkill_Aura_floor, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_CommonSkill_LandedSmoke, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Hit_Impact, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill1_Aura, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill1_LandedSmoke, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill2_SpinSmoke_Ground, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill2_SpinSmoke_Ground_End, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill2_SpinSmoke_cylnder, "packed_the_beast.atlas");
		atlasByEffect.put(TheBeast_Skill2_SpinSmoke_cylnder_End, "packed_the_beast.atlas");
		atlasByEffect.put(TheGrizz_Hit, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill1_aura, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill1_buff, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill1_dust, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill2_ImpactHit, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill2_dust, "packed_the_grizz.atlas");
		atlasByEffect.put(TheGrizz_Skill2_speedlines, "packed_the_grizz.atlas");
		atlasByEffect.put(Tiger_Attack_Swipe, "packed_tiger.atlas");
		atlasByEffect.put(Tiger_Skill1_Tornado, "packed_tiger.atlas");
		atlasByEffect.put(Tiger_Skill1_Uppercut, "packed_tiger.atlas");
		atlasByEffect.put(Tiger_Skill2_Roar, "packed_tiger.atlas");
		// The Trap_ effects share packed_dungeon_traps.atlas with the lowercase explosion effect,
		// which is put further down.
		atlasByEffect.put(Trap_blind, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_disable_floor, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_disable_smoke, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_energy_explosion, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_memory_leak, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_silence, "packed_dungeon_traps.atlas");
		atlasByEffect.put(Trap_stun_lightning, "packed_dungeon_traps.atlas");
		atlasByEffect.put(TurtleMinion_Hit, "packed_turtle_minion.atlas");
		atlasByEffect.put(TurtleMinion_Skill2_Loop, "packed_turtle_minion.atlas");
		atlasByEffect.put(TurtleMinion_Skill2_Start, "packed_turtle_minion.atlas");
		atlasByEffect.put(TurtleMinion_Skill2_explosion, "packed_turtle_minion.atlas");
		atlasByEffect.put(TurtleMinion_Skill2_explosion_Floor, "packed_turtle_minion.atlas");
		atlasByEffect.put(TurtleSamurai_hit, "packed_turtle_samurai.atlas");
		atlasByEffect.put(TurtleSamurai_skill1_actionline, "packed_turtle_samurai.atlas");
		atlasByEffect.put(TurtleSamurai_skill1_wind_charge, "packed_turtle_samurai.atlas");
		atlasByEffect.put(TurtleSamurai_skill2_cherry_blossom, "packed_turtle_samurai.atlas");
		atlasByEffect.put(TurtleSamurai_skill2_healp_plus, "packed_turtle_samurai.atlas");
		atlasByEffect.put(VampireBunny_Attack_projectile, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Attack_splash, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Death_cloud, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Skill01_Collar, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Skill01_Impact, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Skill01_Smoke, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VampireBunny_Skill02_fangs, "packed_vampire_bunny.atlas");
		atlasByEffect.put(VeteranCaptain_BasicAttack_BulletHit, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_BasicAttack_MuzzleFlash, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill1_Hit, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill1_MuzzleFlare, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill1_MuzzleFlash, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill1_MuzzleSmoke, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill1_Yellowball_Projectile, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill2_Hit, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill2_MuzzleFlare, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill2_MuzzleSmoke, "packed_veteran_captain.atlas");
		// These two goo entries are put in a different order from their constants, goo_DOT before
		// gooDrip. HashMap lookups do not depend on insertion order, so this has no effect.
		atlasByEffect.put(VeteranCaptain_Skill2_goo_DOT, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill2_goo_Projectile, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Skill2_gooDrip, "packed_veteran_captain.atlas");
		atlasByEffect.put(VeteranCaptain_Victory_MuzzleFlash, "packed_veteran_captain.atlas");
		atlasByEffect.put(VikingShieldMaiden_Attack_SwordTip, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Hit, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_FlyingBall_proj, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_MarkedEnemy, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_SwordPoint_proj, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_End, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_Loop, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_Start, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill2_Swirl, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill2_SwirlGround, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(VikingShieldMaiden_Skill2_Swirl_Allies, "packed_viking_shield_maiden.atlas");
		atlasByEffect.put(ViperPrince_attack_impact, "packed_viper_prince.atlas");
		atlasByEffect.put(ViperPrince_skill2_marked_target, "packed_viper_prince.atlas");
		atlasByEffect.put(VoodooPrincess_curse_effect, "packed_voodoo_princess.atlas");
		atlasByEffect.put(VoodooPrincess_skill1_smoke, "packed_voodoo_princess.atlas");
		atlasByEffect.put(VoodooPrincess_skill2_debris, "packed_voodoo_princess.atlas");
		atlasByEffect.put(VoodooPrincess_skill2_impact, "packed_voodoo_princess.atlas");
		atlasByEffect.put(VoodooPrincess_skill2_impact_ground, "packed_voodoo_princess.atlas");
		atlasByEffect.put(WaterElemental_Attack_punch_proj, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Attack_punch_proj_reduced_more, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Death, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Hit, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill1_Hit, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill1_bubble_spin, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill1_swirl, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill2_bubble_idle, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill2_enemy_explodebubble, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Skill2_enemy_fastbubble, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Walktrail_bubble, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterElemental_Walktrail_proj, "packed_water_elemental.atlas");
		atlasByEffect.put(WaterMage_Attack_water_proj, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Attack_water_swirl, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Death_smoke, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Death_watersplash, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Death_waterstreak, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill1_enemy_droponly, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill1_enemy_watersplash, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill1_water_swirl, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill2_enemy_droponly, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill2_water_orb, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill2_watersymbol_floor, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill2_watery_palm, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Skill2_watery_stuff, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_Victory_feet, "packed_water_mage.atlas");
		atlasByEffect.put(WaterMage_floating_head, "packed_water_mage.atlas");
		atlasByEffect.put(WaterSorceress_Attack_water_proj, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill1_BubbleShield_proj, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill1_GroundSplashes_proj, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill1_StaffGlow, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill2_StaffGlow, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill2_WaterOrb_Impact, "packed_water_sorceress.atlas");
		atlasByEffect.put(WaterSorceress_Skill2_WaterOrb_Proj, "packed_water_sorceress.atlas");
		atlasByEffect.put(WileECoyote_DOT_notes, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_attack_a, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_attack_b, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_attack_hit, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_attack_projectile, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_mist, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_mist2, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_mistX, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_notes, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_notes_X, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill1_orb_charge, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_attchEmit, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_floatnotes_enemy, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_note_proj, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_orb, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_orb_charge, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(WileECoyote_skill2_snare, "packed_wile_e_coyote.atlas");
		atlasByEffect.put(Wisp_attack_wave, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_death_blood, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill1_ball_proj, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill1_floor_enemys, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill1_floor_wisp, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_greenball_create, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_greenball_create_floor, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_greenball_proj, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_impact, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_impact_floor, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_impact_floor_yellow, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_impact_yellow, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_yellowball_create, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_yellowball_create_floor, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_skill2_yellowball_proj, "packed_wisp.atlas");
		atlasByEffect.put(Wisp_victory_swirl, "packed_wisp.atlas");
		atlasByEffect.put(WorgenBeast_Attack_hit, "packed_worgen_beast.atlas");
		atlasByEffect.put(WorgenBeast_JumpDust, "packed_worgen_beast.atlas");
		atlasByEffect.put(WorgenBeast_Skill2_health, "packed_worgen_beast.atlas");
		atlasByEffect.put(WorgenBeast_Skill2_levelup, "packed_worgen_beast.atlas");
		atlasByEffect.put(WorgenBeast_Victory, "packed_worgen_beast.atlas");
		atlasByEffect.put(Wraith_Attack_flare, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Attack_init, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Death_dust, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill1_Impact, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill1_fire, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill1_ground_ally, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill1_preFire, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill2_ground_enemy, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill2_lanternRays, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill2_rays_from_sky, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Skill2_sparkle_enemy, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Victory_fire, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Victory_preFire, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_Walk_lantern, "packed_wraith.atlas");
		atlasByEffect.put(Wraith_lantern_puff, "packed_wraith.atlas");
		atlasByEffect.put(Yeti_Attack_Swipe, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill1_Iceshards, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill1_Impact, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill1_Shockwave, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill2_Icetrail, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill2_Impactprj, "packed_yeti.atlas");
		atlasByEffect.put(Yeti_Skill2_Trail, "packed_yeti.atlas");
		atlasByEffect.put(Yoda_BasicAttack_Impact, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_BasicAttack_Proj, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Idle_PalmRub_Proj, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Skill1_Impact, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Skill1_Summon, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Skill2_Hand, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Skill2_Rippling_Base, "packed_yoda.atlas");
		atlasByEffect.put(Yoda_Skill2_Rippling_Dots, "packed_yoda.atlas");
		// All five combat_ constants target packed_combat.atlas, including
		// combat_empty_test_particle.
		atlasByEffect.put(combat_DeathCube, "packed_combat.atlas");
		atlasByEffect.put(combat_Phoenix, "packed_combat.atlas");
		atlasByEffect.put(combat_Smoke, "packed_combat.atlas");
		atlasByEffect.put(combat_SuperEffectiveImpact, "packed_combat.atlas");
		atlasByEffect.put(combat_empty_test_particle, "packed_combat.atlas");
		// These dungeon effects use packed_dungeon_effects.atlas, as do light_torch,
		// minor_heal_beam, minor_heal_ground, revive_beam, revive_ground and scout_eye_sigil
		// below.
		atlasByEffect.put(cripping_curse_explosion, "packed_dungeon_effects.atlas");
		atlasByEffect.put(curse_spiral, "packed_dungeon_effects.atlas");
		atlasByEffect.put(curse_spiral_floor, "packed_dungeon_effects.atlas");
		atlasByEffect.put(curse_spiral_smoke, "packed_dungeon_effects.atlas");
		atlasByEffect.put(darkness_cloud, "packed_dungeon_effects.atlas");
		atlasByEffect.put(death_lightning, "packed_dungeon_effects.atlas");
		atlasByEffect.put(dungeon_well_drink, "packed_dungeon_effects.atlas");
		atlasByEffect.put(energy_drain_explosion, "packed_dungeon_effects.atlas");
		atlasByEffect.put(energy_source_beam, "packed_dungeon_effects.atlas");
		atlasByEffect.put(energy_source_ground, "packed_dungeon_effects.atlas");
		// explosion is mapped to the traps atlas, not to packed_dungeon_effects.atlas like its
		// lowercase neighbours.
		atlasByEffect.put(explosion, "packed_dungeon_traps.atlas");
		// Each honor class has its own atlas file with a falling and a ground effect.
		// honor_warlock2 is the exception and reuses the warlock file.
		atlasByEffect.put(honor_guardian_falling, "packed_honor_class_guardian.atlas");
		atlasByEffect.put(honor_guardian_ground, "packed_honor_class_guardian.atlas");
		atlasByEffect.put(honor_paladin_falling, "packed_honor_class_paladin.atlas");
		atlasByEffect.put(honor_paladin_ground, "packed_honor_class_paladin.atlas");
		atlasByEffect.put(honor_spellward_falling, "packed_honor_class_spellward.atlas");
		atlasByEffect.put(honor_spellward_ground, "packed_honor_class_spellward.atlas");
		atlasByEffect.put(honor_warlock2_falling, "packed_honor_class_warlock.atlas");
		atlasByEffect.put(honor_warlock2_ground, "packed_honor_class_warlock.atlas");
		atlasByEffect.put(honor_warlock_falling, "packed_honor_class_warlock.atlas");
		atlasByEffect.put(honor_warlock_ground, "packed_honor_class_warlock.atlas");
		atlasByEffect.put(honor_warlord_falling, "packed_honor_class_warlord.atlas");
		atlasByEffect.put(honor_warlord_ground, "packed_honor_class_warlord.atlas");
		atlasByEffect.put(jinn_attack_hand_orb, "packed_jinn.atlas");
		atlasByEffect.put(jinn_attack_orb_proj, "packed_jinn.atlas");
		atlasByEffect.put(jinn_attack_smoke_trail, "packed_jinn.atlas");
		atlasByEffect.put(jinn_death_smoke, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill1_enemies_impact, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill1_hand_orb, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill2_ally_green_smoke, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill2_ally_red_smoke, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill2_ally_yellow_smoke, "packed_jinn.atlas");
		atlasByEffect.put(jinn_skill2_hand_orb, "packed_jinn.atlas");
		atlasByEffect.put(jinn_smoke_trail, "packed_jinn.atlas");
		// light_torch returns to packed_dungeon_effects.atlas after the jinn group.
		atlasByEffect.put(light_torch, "packed_dungeon_effects.atlas");
		atlasByEffect.put(map_HeroRevert, "packed_map.atlas");
		atlasByEffect.put(map_HeroSpawn, "packed_map.atlas");
		atlasByEffect.put(minor_heal_beam, "packed_dungeon_effects.atlas");
		atlasByEffect.put(minor_heal_ground, "packed_dungeon_effects.atlas");
		// pfx_trail_attch_01 is the last entry in packed_combat.atlas.
		atlasByEffect.put(pfx_trail_attch_01, "packed_combat.atlas");
		// These eight portal entrance and exit effects share packed_dungeon_portal.atlas.
		atlasByEffect.put(portal_entrance_teleport_floor, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_entrance_teleport_floor_blast, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_entrance_teleport_sparkle, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_entrance_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_exit_teleport_floor, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_exit_teleport_floor_blast, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_exit_teleport_sparkle, "packed_dungeon_portal.atlas");
		atlasByEffect.put(portal_exit_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
		atlasByEffect.put(revive_beam, "packed_dungeon_effects.atlas");
		atlasByEffect.put(revive_ground, "packed_dungeon_effects.atlas");
		atlasByEffect.put(scout_eye_sigil, "packed_dungeon_effects.atlas");
		// The spiritmancer effects are split over three orb atlases: damage (attack and
		// attack_projectile), support (heal) and tank.
		atlasByEffect.put(spiritmancer_attack, "packed_damage_orb.atlas");
		atlasByEffect.put(spiritmancer_attack_projectile, "packed_damage_orb.atlas");
		atlasByEffect.put(spiritmancer_heal, "packed_support_orb.atlas");
		atlasByEffect.put(spiritmancer_tank, "packed_tank_orb.atlas");
		atlasByEffect.put(valkyrie_attack_slash, "packed_valkyrie.atlas");
		atlasByEffect.put(valkyrie_attack_slash_impact, "packed_valkyrie.atlas");
		atlasByEffect.put(valkyrie_attack_stab_impact, "packed_valkyrie.atlas");
		atlasByEffect.put(valkyrie_skill1_shield, "packed_valkyrie.atlas");
		atlasByEffect.put(valkyrie_skill1_shield_single, "packed_valkyrie.atlas");
		atlasByEffect.put(valkyrie_skill2_throw, "packed_valkyrie.atlas");
		// This is the last put and is out of constant order. Order does not matter to a HashMap,
		// and teleport shares packed_sorceress.atlas with the Sorceress_ effects.
		atlasByEffect.put(teleport, "packed_sorceress.atlas");
		
	}

    /**
     * Returns false for exactly the fifteen effects listed below and true for every other effect,
     * including many whose names end in _proj or _projectile. The switch runs on stripSkin(this),
     * so an effect whose name contains _skin answers as whatever constant stripSkin resolves it
     * to.
     */
    public final boolean isNotProjectile() {
        // A switch on an enum value throws NullPointerException when the value is null, so this
        // depends on stripSkin returning a constant.
        switch(stripSkin(this)) {
            case AirElemental_attack_airball_proj:
            case SplashPhoenix_attack_bubble_proj:
            case SplashPhoenix_skill2_floating_bubble_proj:
            case Tentacle_attack_laser_projectile:
            case spiritmancer_attack:
            case spiritmancer_heal:
            case spiritmancer_tank:
            case Katniss2_skill2_arrow_proj:
            case Katniss2_attack_arrow_proj:
            case SurgePhoenix_skill2_lightning_orbit_proj:
            case GeodeHedgehog_Attack_Projectile:
            case BabyHippo_Attack_Cloud:
            case PortalArchitect_Skill2_Portal_Cont:
            case WaterMage_floating_head:
            case WaterSorceress_Skill2_WaterOrb_Proj:
                return false;
            default: return true;
        }
    }

    /**
     * Resolves a skin variant to a base effect by name. For a name containing _skin, the text
     * before the first _skin is passed to AdNetwork.tryValueOf along with this enum's class and
     * the effect itself, and that result is returned. An effect whose name lacks _skin comes back
     * unchanged.
     */
    private static ParticleEffect2 stripSkin(ParticleEffect2 effect) {
        // contains is case-sensitive, so _Skin does not match. indexOf finds the first occurrence,
        // so a name such as a_skin_b_skin yields the prefix a.
        if (effect.name().contains("_skin")) {
            return AdNetwork.tryValueOf(ParticleEffect2.class,
                    effect.name().substring(0, effect.name().indexOf("_skin")), effect);
        }
        return effect;
    }

    /**
     * Returns the scale for the given effect, in general how big the effect is compared to a unit.
     */
    public final float getScale() {
        // Cases are ordinals of the skinless effect; early returns are not scaled by the unit.
        int ordinal = stripSkin(this).ordinal();
        // Starts at 2.0, a value that only ordinals 804 and 811 keep. There are two routes: cases
        // that return at once give a fixed size, and cases that break out of the inner switch set
        // a factor that is then multiplied by the category's unit scale. For example,
        // MotherNature_BasicAttack_LeafProjectile (566) sets 0.55; with a unit scale of 2 it
        // returns 1.1, and with no category it returns 0.55.
        float scale = 2.0f;
        // The outer switch holds only ordinals 895 and 36. Every other ordinal goes to the default
        // block, which runs the inner switch on the same number.
        switch (ordinal) {
            // Ordinal 895 is SplashPhoenix_attack_bubble_proj in the current declaration order.
            case 895:
                return 2.0f;
            // Ordinal 36 is BabyHippo_Attack_Cloud.
            case 36:
                return 1.5f;
            default: {
                switch (ordinal) {
                    case 566:
                    case 571:
                        // 0.55 for MotherNature_BasicAttack_LeafProjectile (566) and
                        // MotherNature_BasicAttack_StaffStrike (571).
                        scale = 0.55f;
                        break;
                    case 564:
                    case 117:
                        // 0.8 for MotherNature_BasicAttack_Hit (564) and
                        // BlueMage_Attack_Projectile (117).
                        scale = 0.8f;
                        break;
                    case 657:
                        // 15 for Paladin_Attack_SwordGlow (657), the largest factor in this
                        // switch.
                        scale = 15f;
                        break;
                    case 329:
                    case 334:
                    case 332:
                        // 0.85 for Engineer_Hit_Impact (329), Engineer_Skill2_Explosion (332) and
                        // Engineer_Skill2_Hit (334).
                        scale = 0.85f;
                        break;
                    case 26:
                    case 27:
                    case 28:
                    case 33:
                    case 205:
                    case 270:
                        // 1.5 for the AntiHero arrow constants (26, 27, 28 and 33),
                        // DarkMagicalGirl_Attack_puff (205) and Dumbledore_Skill1_Ground (270).
                        scale = 1.5f;
                        break;
                    // SerpentKing_attack_snake_proj (804) and SerpentKing_skill2_snake2_proj
                    // (811).
                    case 804:
                    case 811:
                        // Keeps the initial scale of 2.
                        break;
                    case 1052:
                    case 1054:
                    case 1053:
                        // The three WaterElemental_Skill2 bubble constants, 1052 to 1054. This
                        // return and the ones below skip the category lookup, so the unit scale
                        // never reaches them.
                        return 1f;
                    case 653:
                    case 645:
                        // OrbMage_skill1_shoot_proj (653) and OrbMage_attack_shoot (645).
                        return 2f;
                    case 897:
                        // SplashPhoenix_skill1_bubble_proj (897).
                        return 3f;
                    case 40:
                    case 38:
                        // BabyHippo_Skill1_Bubble (40) and BabyHippo_Defeat_Lightning (38).
                        return 0.5f;
                    case 906:
                    case 908:
                    case 910:
                        // StageMagician_Attack_Card (906), StageMagician_Skill1_Cards (908) and
                        // StageMagician_Skill2_Swrill (910).
                        return 2.0f;
                    case 911:
                    case 909:
                        // StageMagician_Sparkles (911) and StageMagician_Skill2_Sparkles (909).
                        return 2.5f;
                    case 402:
                        // GrimeldaReaper_Attack_Prj (402).
                        return 2.0f;
                    default:
                        // Every ordinal not listed gets a factor of 1, so its scale equals its
                        // category's unit scale, or 1 when it has no category.
                        scale = 1f;
                        break;
                }

                // The lookup uses the stripped effect, so a skin variant takes its base effect's
                // category. categoryByEffect holds only effects that UnitAssetRegistry placed in a
                // category.
                UnitType category = categoryByEffect.get(stripSkin(this));
                // With a category, the result is factor times unit scale; for example, 0.85 times
                // 2 gives 1.7. Without one, the factor is returned as is.
                return category != null ? scale * DisplayDataUtil.getUnitScale(category) : scale;
            }
        }
    }

    /**
     * Matches constants by identity, not ordinal, and does not strip skins. Only the three Yoda
     * constants below return 2; every other effect returns 1.
     */
    public final float getRipplingScale() {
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
     * Unlike getScale, this reads the effect's own ordinal without stripSkin. It is true for
     * BlindFighterBlade_Skill2_mist (89), BlindFighterBow_Skill2_mist (100) and the
     * WaterElemental_Skill2 bubble constants (1052 to 1054), and false for every other ordinal.
     */
    public final boolean isWide() {
        // Cases are ordinals of this effect.
        int ordinal = ordinal();
        switch (ordinal) {
            case 89:
            case 100:
                return true;
            case 1052:
            case 1054:
            case 1053:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true only for Owlbear_skill2_concetric_ring. The comparison is by constant, so
     * reordering does not affect it, and skins are not stripped.
     */
    public final boolean isConcentricRing(){
        switch(this){
            case Owlbear_skill2_concetric_ring:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the EnumSet held in effectsByCategory itself, not a copy, so adding to or removing
     * from it changes what later calls see. A category not seeded in the static block yields null,
     * and so does a null argument, since EnumMap.get returns null for it.
     */
    public static Set<ParticleEffect2> getTypes(UnitType type) {
        return effectsByCategory.get(type);
    }

    /**
     * Returns the atlas file name mapped to the effect, not the effect's own name. It returns null
     * when the effect has no entry, including for a null argument, because HashMap accepts null
     * lookups.
     */
    public static String getName(ParticleEffect2 effect){
        return atlasByEffect.get(effect);
    }

    /**
     * Takes no argument, reads none of the tables, and returns the same literal on every call.
     */
    public static String getBlankName(){
        return "";
    }

}
