/*
 * Builds, while the class loads, a static registry that maps string ids to DisplayData. Unit type
 * names map to their model, a unit name plus a texture suffix maps to a skin variant, attack
 * variant names map to projectile particle layers, and plain ids map to prestige and environment
 * models. The same static block fills side tables for per-unit scale, shadows, block-hit colours,
 * root bone names, idle bounding boxes and atlases flagged with alpha, and each lookup falls back
 * to a shared default when a key is missing. The setup order matters: scaling comes first because
 * shadow sizes and the scaled maximum bounds read it, and skins come last because each copies the
 * model path of a unit already in the registry. Geometry helpers turn the idle boxes into a
 * collision radius and a scaled, rotated collision centre for battle units.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DisplayDataUtil {

    /**
     * Commons Logging logger. It receives the overwrite, duplicate-atlas and missing-data
     * warnings, and the debug line written when a unit is registered without a model.
     */
    private static Log LOG = LogFactory.getLog(DisplayDataUtil.class);
    /**
     * Shared empty DisplayData that getDisplayData returns for any id not in ALL_DATA, so display
     * lookups do not return null. Because this one instance answers every miss, anything added to
     * it would appear for all unknown ids at once.
     */
    public static final DisplayData NULL_DATA = new DisplayData();
    /**
     * Fallback shadow for types with no SHADOW_DATA entry: zero offset and a scale of 1 on both
     * axes. Its texture path is also copied into every shadow built by addUnitShadow and
     * addEnvEntityShadow, so all shadows created here use this one texture.
     */
    public static final ShadowData DEFAULT_SHADOW = new ShadowData(0, 0, 1f, 1f, "world/map/shadow.png");
    /**
     * Returned by getBlockHitData for any unit type that setupBlockHitData did not list. The two
     * ints go to BlockHitData as inner and outer colour, in the same order addBlockHitData uses,
     * with 10f as size like most per-unit entries.
     */
    public static final BlockHitData DEFAULT_BLOCK_HIT = new BlockHitData(-1, -16776961, 10f);
    public static final BlockHitData EVIL_BLOCK_HIT = new BlockHitData(1195919359, -1605448449, 10f);
    /**
     * Fallback from getIdleBoundingBox. It spans x and z from -50 to 50 with its floor at y 0 and
     * top at 100, the same box createBounds(100, 100, 100) would build: centred on the unit's feet
     * and 100 units on each side.
     */
    public static final BoundingBox DEFAULT_IDLE_BOUNDS = new BoundingBox(new Vector3(-50, 0, -50), new Vector3(50, 100, 50));
    /**
     * Union of every unit's idle box after each is scaled by its baseline unit scale.
     * setupIdleBounds empties it with inf() and grows it with ext(), and getBoundingRadius reads
     * its width and depth when it has no box for a type.
     */
    public static final BoundingBox MAX_IDLE_BOUNDS = new BoundingBox();
    /**
     * Built like MAX_IDLE_BOUNDS, but types whose enum names start with NPC or SPECIAL are left
     * out. Names beginning BOSS_, and TEST_DUMMY, pass that test and are still counted, so
     * NPC-side bosses widen this box.
     */
    public static final BoundingBox MAX_HERO_IDLE_BOUNDS = new BoundingBox();
    /**
     * Ground texture for dungeon hallways. Repeat on both U and V makes texture coordinates
     * outside 0 to 1 tile the image instead of clamping to its edge pixels, so one texture can
     * cover a floor of any length.
     */
    public static final TextureDisplayData DUNGEON_HALLWAY_GROUND_TEXTURE = new TextureDisplayData()
            .setTexturePath("world/map/HallwayFloor")
            .setWrapU(TextureWrap.Repeat)
            .setWrapV(TextureWrap.Repeat);

    /**
     * Per-type size multiplier read by getUnitScale. Only types that differ from 1 have an entry;
     * a missing type scales by 1. setupScaling fills it before anything in the static block asks
     * for a unit scale.
     */
    private static final Map<UnitType, Float> UNIT_SCALING = new HashMap();
    /**
     * Unscaled idle box per unit type, built by putBounds through createBounds. After
     * setupDefaultBounds, every UnitType value has an entry. getIdleBoundingBox hands out these
     * same instances, so changing a returned box changes what every later lookup sees.
     */
    private static final Map<UnitType, BoundingBox> BASE_IDLE_BOUNDS = new HashMap<>();
    
    /**
     * Keyed by enum constant name rather than by enum, so unit types, dungeon object types and
     * races all share one key space. Two enums with a constant spelled the same would read and
     * write the same entry.
     */
    private static final Map<String, ShadowData> SHADOW_DATA = new HashMap<>();
    /**
     * Block-hit parameters keyed by UnitType name. A second addBlockHitData for the same unit
     * replaces the first, and getBlockHitData falls back to DEFAULT_BLOCK_HIT when a unit has no
     * entry.
     */
    private static final Map<String, BlockHitData> BLOCK_HIT_DATA = new HashMap<>();
    /**
     * Root bone name per unit that has a model, stored by addUnit from the caller's argument, the
     * model file name or the unit name. Types registered with a null model path get no entry, so
     * getRootBone answers "Root_J" for them.
     */
    private static final Map<UnitType, String> ROOT_BONE_NAMES = new HashMap<>();
    /**
     * Public, mutable map filled through setCustomWingScale. In the static block only BRASS_MONK
     * gets an entry, set to 1f.
     */
    public static final Map<UnitType, Float> CUSTOM_WINGS_SCALE = new HashMap<>();

    /**
     * Applied only for ScalingType.MAP in getUnitScale, and used as the starting value in
     * getFlyingHeight. At its initial 1f, the MAP scale equals the BASELINE scale for every unit.
     */
    private static float GLOBAL_SCALE = 1f;
    
    /**
     * Central registry read by every get...Display method. Keys are unit names, unit name plus
     * texture suffix for skins, attack variant names, prestige item names and plain environment
     * ids such as "DUNGEON_WELL". addDisplayDataBase is the only writer, and it warns before
     * replacing a key.
     */
    private static final Map<String, DisplayData> ALL_DATA = new HashMap<>();
    /**
     * Bare atlas names, without folder or extension, that hasAlphaAtlas compares against. Being
     * final with no initializer, it is assigned in the static block right before the
     * setHasAlphaAtlas calls that fill it.
     */
    private static final Array<String> ALPHA_ATLAS_ARRAY;
    
    static {
        // Loads libGDX's native libraries before any setup below runs, so that libGDX classes
        // backed by native code, such as the matrix and bounding-box math in setupIdleBounds, can
        // be used inside this initializer.
        GdxNativesLoader.load();
        
        // Has to come before setupShadows and setupIdleBounds. addUnitShadow multiplies offsets
        // and sizes by getUnitScale, and the maximum bounds are built from scaled boxes, so
        // running either one earlier would bake in a scale of 1 for every unit.
        setupScaling();

        setupShadows();

        // Only fills BLOCK_HIT_DATA and reads no other table, so its place in this sequence is
        // free.
        setupBlockHitData();
        
        // Gives every UnitType an idle box and computes MAX_IDLE_BOUNDS and MAX_HERO_IDLE_BOUNDS
        // from the scaled boxes. It reads UNIT_SCALING, so it must stay after setupScaling.
        setupIdleBounds();

        // Registers the shadow special with the same model, icon and root bone as EXILED_EMPRESS
        // further down. The two still become separate ALL_DATA entries under their own type names,
        // each with its own EVIL skin, and a BOSS skin where UnitStats marks the type as a boss.
        addHero(UnitType.SPECIAL_EMPRESS_SHADOW, "world/units/voodoo_princess/export/VoodooPrincess.p3db", "base/units/unit_voodoo_princess", "VoodooPrincess");

        //UNITS
        addHero(UnitType.MAGPIE_MAGE, "world/units/magpie_mage/export/MagpieMage.p3db", "base/units/unit_magpie_mage", "MagpieMage");
        // Each addHero call builds one DisplayData holding a UnitModelDisplayData and records the
        // given root bone name. It stores the data under the unit type name, then adds an EVIL
        // skin keyed by that name plus the EVIL texture suffix.
        addHero(UnitType.HOLLOW_KING, "world/units/hollow_king/export/HollowKing.p3db", "base/units/unit_hollow_king", "HollowKing");
        addHero(UnitType.EGGSECUTIONER, "world/units/eggsecutioner/export/Eggsecutioner.p3db", "base/units/unit_eggsecutioner", "Eggsecutioner");
        addHero(UnitType.SPROUT, "world/units/leaf_baby/export/LeafBaby.p3db", "base/units/unit_leaf_baby", "LeafBaby");
        addHero(UnitType.NYX, "world/units/dark_sorceress/export/DarkSorceress.p3db", "base/units/unit_dark_sorceress", "DarkSorceress");
        addHero(UnitType.LUMINESSA, "world/units/light_sorceress/export/LightSorceress.p3db", "base/units/unit_light_sorceress", "LightSorceress");
        addHero(UnitType.PLUNGER_BOI, "world/units/plunger_boi/export/PlungerBoi.p3db", "base/units/unit_plunger_boi", "PlungerBoi");
        addHero(UnitType.GAIL_FORCE, "world/units/air_sorceress/export/AirSorceress.p3db", "base/units/unit_air_sorceress", "AirSorceress");
        addHero(UnitType.ROCKTESSA, "world/units/earth_sorceress/export/EarthSorceress.p3db", "base/units/unit_earth_sorceress", "EarthSorceress");
        addHero(UnitType.ELECTRESSA, "world/units/lightning_mage/export/LightningMage.p3db", "base/units/unit_lightning_mage", "LightningMage");
        addHero(UnitType.HYDRESSA, "world/units/water_sorceress/export/WaterSorceress.p3db", "base/units/unit_water_sorceress", "WaterSorceress");
        addHero(UnitType.GRANNY_GARDENER, "world/units/granny_gardener/export/GrannyGardener.p3db", "base/units/unit_granny_gardener", "GrannyGardener");
        addHero(UnitType.BRIMSTONE, "world/units/demon_lord/export/DemonLord.p3db", "base/units/unit_demon_lord", "DemonLord");
        addHero(UnitType.VENOM_FIST, "world/units/scorpion_prince/export/ScorpionPrince.p3db", "base/units/unit_scorpion_prince", "ScorpionPrince");
        addHero(UnitType.SABER_TOOTH, "world/units/tiger/export/Tiger.p3db", "base/units/unit_tiger", "Tiger");
        addHero(UnitType.INFERNESSA, "world/units/fire_mage/export/FireMage.p3db", "base/units/unit_fire_mage", "FireMage");
        // The fourth argument is stored as the root bone name exactly as written, so its spelling
        // and case must match the bone in the model file. Here it differs in case from the file
        // name that the three-argument addHero would have derived.
        addHero(UnitType.CYBER_STRIKE, "world/units/cyber_punk_ninja/export/CyberPunkNinja.p3db", "base/units/unit_cyber_punk_ninja", "CyberpunkNinja");
        addHero(UnitType.LIL_SQUID, "world/units/squid/export/Squid.p3db", "base/units/unit_squid", "Squid");
        addHero(UnitType.FIERCE_PHARAOH, "world/units/shield_breaker/export/ShieldBreaker.p3db", "base/units/unit_shield_breaker", "ShieldBreaker");
        addHero(UnitType.SOUL_COLLECTOR, "world/units/soul_collector/export/SoulCollector.p3db", "base/units/unit_soul_collector", "SoulCollector");
        addHero(UnitType.FACELESS_ONE, "world/units/jinn/export/Jinn.p3db", "base/units/unit_jinn", "Jinn");
        addHero(UnitType.BEEP_BORP, "world/units/alien/export/Alien.p3db", "base/units/unit_alien", "Alien");
        addHero(UnitType.BROOM_GUARD, "world/units/janitor_knight/export/JanitorKnight.p3db", "base/units/unit_janitor_knight", "JanitorKnight");
        addHero(UnitType.DAISY_JONES, "world/units/pirate/export/Pirate.p3db", "base/units/unit_pirate", "Pirate");
        addHero(UnitType.BEEATRICE, "world/units/bumble_bee/export/BumbleBee.p3db", "base/units/unit_bumble_bee", "BumbleBee");
        addHero(UnitType.AUTOMA_TOM, "world/units/robot/export/Robot.p3db", "base/units/unit_robot", "Robot");
        addHero(UnitType.HAIL_WHALE, "world/units/narwhal/export/Narwhal.p3db", "base/units/unit_narwhal", "Narwhal");
        addHero(UnitType.BULL_DOZER, "world/units/minotaur/export/Minotaur.p3db", "base/units/unit_minotaur", "Minotaur");
        addHero(UnitType.LOUD_LARRY, "world/units/elven_bard/export/ElvenBard.p3db", "base/units/unit_elven_bard","Elven_Bard");
        addHero(UnitType.MISCHIEVOUS_MUSE, "world/units/faun_enchantress/export/FaunEnchantress.p3db", "base/units/unit_faun_enchantress", "FaunEnchantress");
        addHero(UnitType.SLOW_MOE, "world/units/sumo_sloth/export/SumoSloth.p3db", "base/units/unit_sumo_sloth", "SumoSloth");
        addHero(UnitType.TINKER_TOT, "world/units/dwarf_mage/export/DwarfMage.p3db", "base/units/unit_dwarf_mage", "DwarfMage");
        addHero(UnitType.AQUAMANCER, "world/units/water_mage/export/WaterMage.p3db", "base/units/unit_water_mage", "WaterMage");
        addHero(UnitType.CARL_NIVORE, "world/units/shark/export/Shark.p3db", "base/units/unit_shark_tank", "Shark");
        addHero(UnitType.HIPSTER_HEXER, "world/units/barista_mage/export/BaristaMage.p3db", "base/units/unit_barista_mage", "BaristaMage");
        addHero(UnitType.GATE_KEEPER, "world/units/portal_architect/export/PortalArchitect.p3db", "base/units/unit_portal_architect", "GateKeeper");
        addHero(UnitType.GANDER_RAMSAY, "world/units/goose/export/Goose.p3db", "base/units/unit_gandar_ramsay", "GanderRamsay");
        addHero(UnitType.SNAIL, "world/units/snail/export/Snail.p3db", "base/units/unit_snail", "Snail");
        addHero(UnitType.SPARKY, "world/units/fire_sprite/export/FireSprite.p3db", "base/units/unit_fire_sprite", "FireSprite");
        addHero(UnitType.GRIMELDA_REAPER, "world/units/grimelda_reaper/export/GrimeldaReaper.p3db", "base/units/unit_grimelda_reaper", "GrimeldaReaper");
        addHero(UnitType.MARVELOUS_MAGNUS, "world/units/stage_magician/export/StageMagician.p3db", "base/units/unit_stage_magician", "StageMagician");
        addHero(UnitType.HAPPYPOTAMUS, "world/units/baby_hippo/export/BabyHippo.p3db", "base/units/unit_baby_hippo", "BabyHippo");
        addHero(UnitType.BROGUE_ROWMAN, "world/units/brogue_rowman/export/BrogueRowman.p3db", "base/units/unit_brogue_rowman", "BrogueRowman");
        addHero(UnitType.BONE_BARRON, "world/units/skeleton_king2/export/SkeletonKing2.p3db", "base/units/unit_skeleton_king_2", "SkeletonKing2");
        addHero(UnitType.SASSY_SLASHER, "world/units/musketeer/export/Musketeer.p3db", "base/units/unit_musketeer", "Musketeer");
        addHero(UnitType.FATHER_FOREST, "world/units/ent/export/Ent.p3db", "base/units/unit_ent", "Ent");
        addHero(UnitType.TABBIGAIL, "world/units/tabbigail/export/Tabbigail.p3db", "base/units/unit_tabbigail", "Tabbigail");
        addHero(UnitType.SHORT_STACK, "world/units/pancakes/export/Pancakes.p3db", "base/units/unit_pancakes", "Pancakes");
        addHero(UnitType.BAA_ZOOKA, "world/units/rocket_sheep/export/RocketSheep.p3db", "base/units/unit_rocketsheep", "RocketSheep");
        addHero(UnitType.FROST_BITER, "world/units/yeti/export/Yeti.p3db", "base/units/unit_yeti", "Yeti");
        addHero(UnitType.QUEEN_BRUJA, "world/units/queen_bruja/export/QueenBruja.p3db", "base/units/unit_queen_bruja", "QueenBruja");
        addHero(UnitType.BOUNCING_BASHER, "world/units/kangaroo/export/Kangaroo.p3db", "base/units/unit_kangaroo", "Kangaroo");
        addHero(UnitType.MACABRE_MEDIC, "world/units/plague_doctor/export/PlagueDoctor.p3db", "base/units/unit_plague_doctor", "PlagueDoctor");
        addHero(UnitType.GREEN_BANDIT, "world/units/big_game_hunter/export/BigGameHunter.p3db", "base/units/unit_big_game_hunter", "BigGameHunter");
        addHero(UnitType.FLINT_LOCK, "world/units/death_ninja/export/DeathNinja.p3db", "base/units/unit_death_ninja", "DeathNinja");
        addHero(UnitType.VALKYRIE, "world/units/valkyrie/export/Valkyrie.p3db", "base/units/unit_valkyrie", "Valkyrie");
        addHero(UnitType.CATAPULT_DWARF, "world/units/catapult_dwarf/export/CatapultDwarf.p3db", "base/units/unit_catapult_dwarf", "CatapultDwarf");
        addHero(UnitType.DRAMA_LLAMA, "world/units/drama_llama/export/DramaLlama.p3db", "base/units/unit_dramallama", "DramaLlama");
        addHero(UnitType.TUBBY_TRAVELLER, "world/units/panda_mage/export/PandaMage.p3db", "base/units/unit_pandamage", "PandaMage");
        addHero(UnitType.EXILED_EMPRESS, "world/units/voodoo_princess/export/VoodooPrincess.p3db", "base/units/unit_voodoo_princess", "VoodooPrincess");
        addHero(UnitType.PRIZE_FIGHTER, "world/units/brawler/export/Brawler.p3db", "base/units/unit_brawler", "Brawler");
        addHero(UnitType.SOUL_PHOENIX, "world/units/heart_phoenix/export/HeartPhoenix.p3db", "base/units/unit_heart_phoenix", "HeartPhoenix");
        addHero(UnitType.CRIMSON_CULTIST, "world/units/blood_mage/export/BloodMage.p3db", "base/units/unit_bloodmage", "BloodMage");
        addHero(UnitType.SHINY_SPINY, "world/units/geode_hedgehog/export/GeodeHedgehog.p3db", "base/units/unit_geodehedgehog", "GeodeHedgehog");

        //Projectiles
        addProjectile(AttackVariant.MAGPIE_MAGE_BASIC.name(), ParticleEffect2.MagpieMage_Attack_Projectile);
        // The three-argument addProjectile sets the particle layer's scale, here 4f. The
        // two-argument form used on most lines passes 1f.
        addProjectile(AttackVariant.MAGPIE_MAGE_SKILL_2.name(), ParticleEffect2.MagpieMage_Skill2_StaffProjectile, 4f);
        addProjectile(AttackVariant.LUMINESSA_BASIC.name(), ParticleEffect2.LightSorceress_BasicAttack_Projectile);
        addProjectile(AttackVariant.LUMINESSA_SKILL_1.name(), ParticleEffect2.LightSorceress_skill1_Projectile, 2f);
        addProjectile(AttackVariant.NYX_BASIC.name(), ParticleEffect2.DarkSorceress_Attack_DarkTrail_projectile);
        addProjectile(AttackVariant.NYX_SKILL_1.name(), ParticleEffect2.DarkSorceress_Skill1_DarkTrail_projectile);
        addProjectile(AttackVariant.SPROUT_BASIC.name(), ParticleEffect2.LeafBaby_attack_projectile);
        addProjectile(AttackVariant.SPROUT_SKILL_2.name(), ParticleEffect2.LeafBaby_Skill2_LeafProjectile);
        addProjectile(AttackVariant.ROCKTESSA_BASIC.name(), ParticleEffect2.EarthSorceress_Attack_Proj);
        addProjectile(AttackVariant.ROCKTESSA_SKILL_1.name(), ParticleEffect2.EarthSorceress_Skill1_Slam);
        addProjectile(AttackVariant.GAIL_FORCE_BASIC.name(), ParticleEffect2.AirSorceress_attack_airball_proj);
        addProjectile(AttackVariant.ELECTRESSA_BASIC.name(), ParticleEffect2.LightningMage_attack_lightning_proj);
        // Variants may share one ParticleEffect2. Each variant still gets its own DisplayData
        // under its own name, so a layer added to one does not reach the others.
        addProjectile(AttackVariant.ELECTRESSA_SKILL_1.name(), ParticleEffect2.LightningMage_attack_lightning_proj);
        addProjectile(AttackVariant.ELECTRESSA_SKILL_2.name(), ParticleEffect2.LightningMage_attack_lightning_proj);
        addProjectile(AttackVariant.HYDRESSA_BASIC.name(), ParticleEffect2.WaterSorceress_Attack_water_proj);
        addProjectile(AttackVariant.HYDRESSA_SKILL_2.name(), ParticleEffect2.WaterSorceress_Skill2_WaterOrb_Proj);
        addProjectile(AttackVariant.VENOM_FIST_BASIC.name(), ParticleEffect2.ScorpionPrince_Attack_projectile);
        // Effects are not tied to the unit that fires them. This variant reuses the same effect
        // that BRUTAL_AXE_SHARD is given later in the block.
        addProjectile(AttackVariant.VENOM_FIST_SKILL_1.name(), ParticleEffect2.DarkGuard_skill2_red_ball_proj);
        addProjectile(AttackVariant.VENOM_FIST_SKILL_2.name(), ParticleEffect2.ScorpionPrince_Skill2_Dirt_Projectile);
        addProjectile(AttackVariant.CYBER_STRIKE_BASIC.name(), ParticleEffect2.CyberPunkNinja_Attack_prj);
        addProjectile(AttackVariant.CYBER_STRIKE_SKILL_1.name(), ParticleEffect2.CyberPunkNinja_Skill1_prj);
        addProjectile(AttackVariant.CYBER_STRIKE_SKILL_2.name(), ParticleEffect2.CyberPunkNinja_Skill2_prj);
        // addMultilayerProjectile stores two particle layers in argument order, the first effect
        // then the second, each with its own scale. With 1f and 1f, both layers keep their
        // authored size.
        addMultilayerProjectile(AttackVariant.INFERNESSA_BASIC.name(), ParticleEffect2.FireMage_Attack_Prj, ParticleEffect2.FireMage_Attack_Trail, 1f, 1f);
        addProjectile(AttackVariant.INFERNESSA_SKILL_1.name(),  ParticleEffect2.FireMage_Skill1_Prj);
        addProjectile(AttackVariant.FIERCE_PHARAOH_BASIC.name(), ParticleEffect2.ShieldBreaker_Attack_prj);
        addMultilayerProjectile(AttackVariant.SOUL_COLLECTOR_BASIC.name(), ParticleEffect2.Soul_Collector_Attack_Centerprj, ParticleEffect2.Soul_Collector_Attack_Spiralprj, 1f, 1f);
        addProjectile(AttackVariant.SOUL_COLLECTOR_SKILL_2.name(), ParticleEffect2.Soul_Collector_Skill2_Skull);
        addMultilayerProjectile(AttackVariant.BEEP_BORP_BASIC.name(), ParticleEffect2.Alien_Attack_Lazer, ParticleEffect2.Alien_Attack_Lazerball, 1f, 1f);
        addProjectile(AttackVariant.BEEP_BORP_SKILL_2.name(), ParticleEffect2.Alien_Skill2_Beamrings);
        addProjectile(AttackVariant.FACELESS_ONE_BASIC.name(), ParticleEffect2.jinn_attack_orb_proj);
        addProjectile(AttackVariant.BEEATRICE_BASIC.name(), ParticleEffect2.Bumble_Bee_Attack);
        addProjectile(AttackVariant.BEEATRICE_SKILL_2.name(), ParticleEffect2.Bumble_Bee_Skill2_Prj);
        addProjectile(AttackVariant.DAISY_JONES_SKILL1.name(), ParticleEffect2.Pirate_Skill1_Cannon);
        addProjectile(AttackVariant.DAISY_JONES_SKILL2.name(), ParticleEffect2.Pirate_Skill2_Prj);
        addProjectile(AttackVariant.LOUD_LARRY_BASIC.name(), ParticleEffect2.Elven_Bard_Attack);
        addMultilayerProjectile(AttackVariant.HAIL_WHALE_BASIC.name(), ParticleEffect2.Narwhal_Attack_Icicle, ParticleEffect2.Narwhal_Attack_SmokeTrail, 1f, 1f);
        addProjectile(AttackVariant.HAIL_WHALE_SKILL_1.name(), ParticleEffect2.Narwhal_Skill1_Blizzard);
        // Scales 1f and 2f: the first layer keeps scale 1f and the second layer is given scale 2f,
        // so the two layers of one projectile can differ in size.
        addMultilayerProjectile(AttackVariant.MISCHIEVOUS_MUSE_BASIC.name(), ParticleEffect2.FaunEnchantress_Attack_Notes, ParticleEffect2.FaunEnchantress_Attack_Prj, 1f, 2f);
        addMultilayerProjectile(AttackVariant.MISCHIEVOUS_MUSE_SKILL_1.name(), ParticleEffect2.FaunEnchantress_Skill1_Trail, ParticleEffect2.FaunEnchantress_Skill1_Attack, 1f, 2f);
        addProjectile(AttackVariant.TINKER_TOT_BASIC.name(), ParticleEffect2.DwarfMage_Attack_prj);
        addProjectile(AttackVariant.TINKER_TOT_SKILL_1.name(), ParticleEffect2.DwarfMage_Skill1_Prj);
        addMultilayerProjectile(AttackVariant.TINKER_TOT_SKILL_2.name(), ParticleEffect2.DwarfMage_Skill2_Gernade, ParticleEffect2.DwarfMage_Skill2_GernadeTrail, 1f, 1f);
        addProjectile(AttackVariant.HIPSTER_HEXER_BASIC.name(), ParticleEffect2.BaristaMage_Attack_Splash_Prj);
        addProjectile(AttackVariant.HIPSTER_HEXER_SKILL_1.name(), ParticleEffect2.BaristaMage_Skill1_Cup);
        addProjectile(AttackVariant.HIPSTER_HEXER_SKILL_2.name(), ParticleEffect2.BaristaMage_Skill2_Bean_Prj);
        addProjectile(AttackVariant.AQUAMANCER_BASIC.name(), ParticleEffect2.WaterMage_Attack_water_proj);
        addProjectile(AttackVariant.AQUAMANCER_ORB.name(), ParticleEffect2.WaterMage_floating_head);
        addProjectile(AttackVariant.GATE_KEEPER_BASIC.name(), ParticleEffect2.PortalArchitect_Attack_Prj);
        addProjectile(AttackVariant.GATE_KEEPER_1.name(), ParticleEffect2.PortalArchitect_Skill1_Prj);
        addProjectile(AttackVariant.GATE_KEEPER_2.name(), ParticleEffect2.PortalArchitect_Skill2_Prj);
        addProjectile(AttackVariant.GATE_KEEPER_PORTAL.name(), ParticleEffect2.PortalArchitect_Skill2_Portal);
        addProjectile(AttackVariant.GATE_KEEPER_PORTAL_2.name(), ParticleEffect2.PortalArchitect_Skill2_Portal_Cont);
        addMultilayerProjectile(AttackVariant.GANDER_RAMSAY_BASIC.name(), ParticleEffect2.Goose_Attack_Knife, ParticleEffect2.Goose_Attack_Trail, 1f, 2f);
        addProjectile(AttackVariant.SNAIL_2.name(), ParticleEffect2.Snail_Skill2_Prj, 3f);
        // Wing scale is set here among the projectile lines, before BRASS_MONK itself is
        // registered. CUSTOM_WINGS_SCALE is separate from ALL_DATA, so this order has no effect on
        // the result.
        setCustomWingScale(UnitType.BRASS_MONK, 1f);
        addProjectile(AttackVariant.GRIMELDA_REAPER_BASIC.name(), ParticleEffect2.GrimeldaReaper_Attack_Prj);
        addProjectile(AttackVariant.GRIMELDA_REAPER_EPIC.name(), ParticleEffect2.GrimeldaReaper_Skill_Epic);
        addProjectile(AttackVariant.MARVELOUS_MAGNUS_1.name(), ParticleEffect2.StageMagician_Skill1_Cards);
        addProjectile(AttackVariant.MARVELOUS_MAGNUS_0.name(), ParticleEffect2.StageMagician_Attack_Card);
        addProjectile(AttackVariant.HAPPYPOTAMUS_BASIC.name(), ParticleEffect2.BabyHippo_Attack_Cloud);
        addProjectile(AttackVariant.HAPPYPOTAMUS_2.name(), ParticleEffect2.BabyHippo_Skill2_Sonar);
        addProjectile(AttackVariant.FATHER_FOREST_1.name(), ParticleEffect2.Ent_Skill1_Prj);
        addProjectile(AttackVariant.FATHER_FOREST_2.name(), ParticleEffect2.Ent_Skill2_Prj);
        addProjectile(AttackVariant.TABBIGAIL_1.name(), ParticleEffect2.Tabbigail_Skill1_Prj);
        addProjectile(AttackVariant.TABBIGAIL_BASIC.name(), ParticleEffect2.Tabbigail_Attack_Prj);
        addProjectile(AttackVariant.FROST_BITER_2.name(), ParticleEffect2.Yeti_Skill2_Impactprj);
        addProjectile(AttackVariant.BAA_ZOOKA_ATTACK.name(), ParticleEffect2.RocketSheep_Attack_Cannonprj);
        addProjectile(AttackVariant.BAA_ZOOKA_1.name(), ParticleEffect2.RocketSheep_Skill1_Firecannonprj);
        addProjectile(AttackVariant.BAA_ZOOKA_1_TRAIL.name(), ParticleEffect2.RocketSheep_Skill1_WIndprj);
        addProjectile(AttackVariant.BAA_ZOOKA_2.name(), ParticleEffect2.RocketSheep_Skill2_Firecannonprj);
        addProjectile(AttackVariant.BAA_ZOOKA_2_TRAIL.name(), ParticleEffect2.RocketSheep_Skill2_Firewindprj);
        addProjectile(AttackVariant.SHORT_STACK_1.name(), ParticleEffect2.Pancakes_Skill1_Strawberryprj);
        addProjectile(AttackVariant.SHORT_STACK_2.name(), ParticleEffect2.Pancakes_Skills_Syrupprj);
        addProjectile(AttackVariant.QUEEN_BRUJA_BASIC_PROJ.name(), ParticleEffect2.QueenBruja_Attack_Spellprj);
        addProjectile(AttackVariant.BOUNCING_BASHER_KICK.name(), ParticleEffect2.Kangaroo_skill1_prj);
        addProjectile(AttackVariant.MACABRE_MEDIC_BASIC.name(), ParticleEffect2.PlagueDoctor_attack_prj);
        addProjectile(AttackVariant.MACABRE_MEDIC_2.name(), ParticleEffect2.PlagueDoctor_skill2_prj);
        addProjectile(AttackVariant.VALKYRIE_BASIC.name(), ParticleEffect2.valkyrie_skill2_throw);
        addProjectile(AttackVariant.VALKYRIE_2_PROJ.name(), ParticleEffect2.valkyrie_skill2_throw);
        addProjectile(AttackVariant.FLINT_LOCK_BASIC.name(), ParticleEffect2.DeathNinja_Attack_Shot);
        addProjectile(AttackVariant.FLINT_LOCK_1_PROJ.name(), ParticleEffect2.DeathNinja_Skill1_Shot);
        addProjectile(AttackVariant.FLINT_LOCK_2_PROJ.name(), ParticleEffect2.DeathNinja_Skill1_Shot);
        addProjectile(AttackVariant.GREEN_BANDIT_BASIC.name(), ParticleEffect2.BigGameHunter_Attack_prj);
        addProjectile(AttackVariant.GREEN_BANDIT_2_PROJ.name(), ParticleEffect2.BigGameHunter_Skill2_prj);
        addMultilayerProjectile(AttackVariant.GREEN_BANDIT_1_PROJ.name(), ParticleEffect2.BigGameHunter_Skill1_prj, ParticleEffect2.BigGameHunter_Skill1_Poison, 1f, 2f);
        // addProjectile returns the DisplayData it has already stored in ALL_DATA, so addLayer
        // here extends that same object. No second registration is needed for the atlas-region
        // layer.
        addProjectile(AttackVariant.EXILED_EMPRESS_ATTACK.name(), ParticleEffect2.DarkMagicalGirl_Attack_DarkTrail_projectile).addLayer(new AtlasRegionDisplayData("world/particles/dark_magical_girl/packed_dark_magical_girl.atlas", "head_test", 30f, 30f, 0, true));
        addProjectile(AttackVariant.CATAPULT_DWARF_BASIC.name(), ParticleEffect2.CatapultDwarf_attack_singlerock_proj);
        addProjectile(AttackVariant.CATAPULT_DWARF_1.name(), ParticleEffect2.EarthPhoenix_Skill1_singlerock_proj);
        addProjectile(AttackVariant.CATAPULT_DWARF_2.name(), ParticleEffect2.EarthPhoenix_Skill1_singlerock_proj);
        addProjectile(AttackVariant.DRAMA_LLAMA_2.name(), ParticleEffect2.DramaLlama_skill2_prj);
        addProjectile(AttackVariant.TUBBY_TRAVELLER_0.name(), ParticleEffect2.PandaMage_attack_prj);
        addProjectile(AttackVariant.TUBBY_TRAVELLER_1.name(), ParticleEffect2.PandaMage_skill1_prj);
        addProjectile(AttackVariant.TUBBY_TRAVELLER_2.name(), ParticleEffect2.PandaMage_skill2_newprojectile);
        addProjectile(AttackVariant.SOUL_PHOENIX_SKILL_1.name(), ParticleEffect2.HeartPhoenix_skill1_heartbeam);
        addProjectile(AttackVariant.CRIMSON_CULTIST_BASIC.name(), ParticleEffect2.BloodMage_AttackProjectile);
        addProjectile(AttackVariant.CRIMSON_CULTIST_2_PROJ.name(), ParticleEffect2.BloodMage_KnifeProjectile);
        addProjectile(AttackVariant.SHINY_SPINY_BASIC.name(), ParticleEffect2.GeodeHedgehog_Attack_Projectile);
        addProjectile(AttackVariant.SHINY_SPINY_SKILL_1.name(), ParticleEffect2.GeodeHedgehog_Skill01_Projectile);
        addProjectile(AttackVariant.SHINY_SPINY_SKILL_2.name(), ParticleEffect2.GeodeHedgehog_Skill02_Projectile);

        //Custom Units
        addHero(UnitType.KAIJU_DUMMY, "world/units/stoick/export/Stoick.p3db", "base/units/empty_unit");
        // Shares model, icon and root bone with DRAGON_HEIR below but is stored under its own type
        // name, so its skins and bounds are looked up separately.
        addHero(UnitType.KAIJU_BUDDY, "world/units/dragonkin/export/Dragonkin.p3db", "base/units/unit_dragon_heir", "Dragonkin");

        //Models
        addModelDisplay(PrestigeItemType.PRESTIGE_BIRD_WHITE.name(), "world/env/Wings/wing_bird/export/Wing_Bird.p3db");
        // Prestige items are keyed by PrestigeItemType name. addModelDisplay stores one
        // ModelDisplayData that also carries the id, and nothing here adds skins, shadows or
        // bounds for these ids.
        addModelDisplay(PrestigeItemType.PRESTIGE_WING_BAT.name(), "world/env/Wings/wing_bat/export/Wing_Bat.p3db");
        addModelDisplay(PrestigeItemType.PRESTIGE_BUTTERFLY_MONARCH.name(), "world/env/Wings/wing_butterfly_monarch/export/Wing_Butterfly.p3db");
        addModelDisplay(PrestigeItemType.PRESTIGE_DOG_PACK.name(), "world/env/Wings/dog_pack/export/Dog_Pack.p3db");
        addModelDisplay(PrestigeItemType.PRESTIGE_BIRD_MACAW.name(), "world/env/Wings/wing_bird_macaw/export/Wing_Bird.p3db");
        addModelDisplay(PrestigeItemType.PRESTIGE_BUTTERFLY_RAINBOW.name(), "world/env/Wings/wing_butterfly/export/Wing_Butterfly.p3db");
        // Hero and projectile registrations are mixed from here on. Their order does not matter,
        // because each writes its own key, and only setupSkins, run at the end, reads the
        // registered units back.
        addHero(UnitType.CRYSTAL_CLERIC, "world/units/cleric/export/Cleric.p3db", "base/units/unit_cleric", "Cleric");
        addHero(UnitType.SPROUT_PHOENIX, "world/units/earth_phoenix/export/EarthPhoenix.p3db", "base/units/unit_earth_phoenix", "EarthPhoenix");
        addHero(UnitType.HARE_RAISER, "world/units/vampire_bunny/export/VampireBunny.p3db", "base/units/unit_vampire_bunny", "VampireBunny");
        addProjectile(AttackVariant.HARE_RAISER_BASIC.name(), ParticleEffect2.VampireBunny_Attack_projectile);
        addProjectile(AttackVariant.SPROUT_PHOENIX_ROCK.name(), ParticleEffect2.EarthPhoenix_Skill1_singlerock_proj);
        addProjectile(AttackVariant.CRYSTAL_CLERIC_ATTACK.name(), ParticleEffect2.Cleric_attack_golden_proj);
        addProjectile(AttackVariant.CRYSTAL_CLERIC_HEAL.name(), ParticleEffect2.Cleric_attack_heal_proj);

        addHero(UnitType.FURMILIAR, "world/units/demon_book/export/DemonBook.p3db", "base/units/unit_demon_book", "DemonBook");
        addHero(UnitType.MARROW_KING, "world/units/skeleton_king/export/SkeletonKing.p3db", "base/units/unit_skeleton_king", "SkeletonKing");
        addHero(UnitType.SHINING_GUARDIAN, "world/units/shining_guardian/export/ShiningGuardian.p3db", "base/units/unit_shining_guardian", "ShiningGuardian");
        addProjectile(AttackVariant.MARROW_KING_2.name(), ParticleEffect2.SkeletonKing_skill2_boomerang_proj);
        addProjectile(AttackVariant.MARROW_KING_1.name(), ParticleEffect2.SkeletonKing_skill1_dirt_proj);
        addProjectile(AttackVariant.FURMILIAR_1.name(), ParticleEffect2.DemonBook_skill1_shockwave_proj);
        addProjectile(AttackVariant.FURMILIAR_BASIC.name(), ParticleEffect2.DemonBook_attack_proj);
        addHero(UnitType.PESKY_PIXIE, "world/units/pixie/export/Pixie.p3db", "base/units/unit_pixie", "Pixe");
        addHero(UnitType.JELLY_CUBE, "world/units/gelatinous_cube/export/GelatinousCube.p3db", "base/units/unit_gelatinouscube", "GelatinousCube");
        addHero(UnitType.SILVER_SABER, "world/units/legolass/export/Legolass.p3db", "base/units/unit_legolass", "Legolass");
        addProjectile(AttackVariant.PESKY_PIXIE_BASIC.name(), ParticleEffect2.Pixie_attack_rose_proj);
        addProjectile(AttackVariant.JELLY_CUBE_SPLASH.name(), ParticleEffect2.GelatinousCube_goo_projectile);
        addProjectile(AttackVariant.JELLY_CUBE_1.name(), ParticleEffect2.GelatinousCube_goo_projectile);
        addHero(UnitType.BRUTAL_AXE, "world/units/dark_guard/export/DarkGuard.p3db", "base/units/unit_dark_guard", "DarkGuard");
        addHero(UnitType.OLD_ALCHEMIST, "world/units/old_alchemist/export/OldAlchemist.p3db", "base/units/unit_old_alchemist", "OldAlchemist");
        addHero(UnitType.STEAM_STROLLER, "world/units/baby_mech/export/BabyMech.p3db", "base/units/unit_baby_mech", "BabyMech");
        addProjectile(AttackVariant.STEAM_STROLLER_BASIC.name(), ParticleEffect2.BabyMech_attack_fireball_proj);
        addProjectile(AttackVariant.STEAM_STROLLER_1.name(), ParticleEffect2.BabyMech_skill1_empball_proj);
        addProjectile(AttackVariant.STEAM_STROLLER_2.name(), ParticleEffect2.BabyMech_skill2_tazer_proj);
        addProjectile(AttackVariant.OLD_ALCHEMIST_BASIC.name(), ParticleEffect2.OldAlchemist_attack_testtube_proj);
        addProjectile(AttackVariant.OLD_ALCHEMIST_1.name(), ParticleEffect2.OldAlchemist_skill1_testtube_proj);
        addProjectile(AttackVariant.OLD_ALCHEMIST_2.name(), ParticleEffect2.OldAlchemist_skill2_testtube_proj);
        addProjectile(AttackVariant.BRUTAL_AXE_SHARD.name(), ParticleEffect2.DarkGuard_skill2_red_ball_proj);

        addProjectile(AttackVariant.SPARK_PHOENIX_BASIC.name(), ParticleEffect2.SurgePhoenix_attack_lightning_proj);
        addProjectile(AttackVariant.SPARK_PHOENIX_ORB.name(), ParticleEffect2.SurgePhoenix_skill2_lightning_orbit_proj);
        addProjectile(AttackVariant.SPARK_PHOENIX_CHAIN.name(), ParticleEffect2.Dumbledore_Skill2_Lightning);
        addProjectile(AttackVariant.KATNISS_2.name(), ParticleEffect2.Katniss2_skill2_arrow_proj);
        addProjectile(AttackVariant.KATNISS_1.name(), ParticleEffect2.Katniss2_skill1_arrow_proj);
        addProjectile(AttackVariant.KATNISS_BASIC.name(), ParticleEffect2.Katniss2_attack_arrow_proj);

        // A null model path takes the no-model branch of addUnit. The DisplayData is stored with
        // no layers and marked hasNoModel, no root bone or skins are recorded, and setupSkins
        // later skips these types because getUnitModelDisplayData returns null for them.
        addHero(UnitType.TANK_ORB, null, null, null);
        addHero(UnitType.DAMAGE_ORB, null, null, null);
        addHero(UnitType.SUPPORT_ORB, null, null, null);
        addProjectile(AttackVariant.DAMAGE_ORB_0.name(), ParticleEffect2.spiritmancer_attack_projectile);
        addProjectile(AttackVariant.DAMAGE_ORB_PROJ.name(), ParticleEffect2.spiritmancer_attack);
        addProjectile(AttackVariant.TANK_ORB_PROJ.name(), ParticleEffect2.spiritmancer_tank);
        addProjectile(AttackVariant.SUPPORT_ORB_PROJ.name(), ParticleEffect2.spiritmancer_heal);
        addHero(UnitType.SPARK_PHOENIX, "world/units/surge_phoenix/export/SurgePhoenix.p3db", "base/units/unit_spark_phoenix", "SurgePhoenix");
        addHero(UnitType.MAGIC_KNIGHT, "world/units/magic_knight/export/MagicKnight.p3db", "base/units/unit_magic_knight", "MagicKnight");
        addHero(UnitType.KATNISS, "world/units/katniss2/export/Katniss2.p3db", "base/units/unit_katniss", "Katniss2");
        addHero(UnitType.WANDERING_SWORD, "world/units/turtle_samurai/export/TurtleSamurai.p3db", "base/units/unit_turtle_samurai", "TurtleSamurai");
        addHero(UnitType.SIZZLE_PHOENIX, "world/units/spark_phoenix/export/SparkPhoenix.p3db", "base/units/unit_sizzle_phoenix", "SparkPhoenix");
        // addNpc differs from addHero only in passing false for the evil variant, so NPC types get
        // no EVIL skin entry. A BOSS skin is still added when UnitStats marks the type as a boss
        // and the build is not TOOLS.
        addNpc(UnitType.NPC_TENTACLE_RANGED, "world/units/tentacle/export/Tentacle.p3db", "base/units/unit_npc_tentacle_ranged", "Tentacle");
        addNpc(UnitType.NPC_TENTACLE_MELEE, "world/units/tentacle/export/Tentacle.p3db", "base/units/unit_melee_tentacle", "Tentacle");
        addProjectile(AttackVariant.SIZZLE_PHOENIX_BASIC.name(), ParticleEffect2.SparkPhoenix_attack_fireball_proj);
        addProjectile(AttackVariant.SIZZLE_PHOENIX_ACTIVE.name(), ParticleEffect2.SparkPhoenix_skill1_fireball_proj);
        addProjectile(AttackVariant.SIZZLE_PHOENIX_ORB.name(), ParticleEffect2.SparkPhoenix_skill2_fireball_proj);
        addHero(UnitType.ANCIENT_SIREN, "world/units/tentacle_siren/export/TentacleSiren.p3db", "base/units/unit_ancient_siren", "TentacleSiren");
        addProjectile(AttackVariant.ANCIENT_SIREN_BASIC.name(), ParticleEffect2.TentacleSiren_attack_orb_enemy);
        addHero(UnitType.SPECIAL_TENTACLE, "world/units/tentacle/export/Tentacle.p3db", "base/units/empty_unit", "Tentacle");
        addProjectile(AttackVariant.TENTACLE_BASIC.name(), ParticleEffect2.Tentacle_attack_laser_projectile);
        addProjectile(AttackVariant.TENTACLE_GAZE.name(), ParticleEffect2.Tentacle_attack_laser_projectile);
        
        addHero(UnitType.SPLASH_PHOENIX, "world/units/splash_phoenix/export/SplashPhoenix.p3db", "base/units/unit_splash_phoenix", "SplashPhoenix");
        addProjectile(AttackVariant.SPLASH_PHOENIX_BASIC.name(), ParticleEffect2.SplashPhoenix_attack_bubble_proj);
        addProjectile(AttackVariant.SPLASH_PHOENIX_ACTIVE.name(), ParticleEffect2.SplashPhoenix_skill1_bubble_proj);
        addProjectile(AttackVariant.SPLASH_PHOENIX_ORB.name(), ParticleEffect2.SplashPhoenix_skill2_floating_bubble_proj);

        addHero(UnitType.FORGOTTEN_CHAMPION, "world/units/big_and_silent/export/BigAndSilent.p3db", "base/units/unit_forgotten_champion", "BigAndSilent");
        addProjectile(AttackVariant.FORGOTTEN_CHAMPION_SKILL2.name(), ParticleEffect2.BigAndSilent_skill2_shockwave_proj);
        addHero(UnitType.BRASS_MONK, "world/units/orb_mage/export/OrbMage.p3db", "base/units/unit_brass_monk", "OrbMage");
        addProjectile(AttackVariant.BRASS_MONK_BASIC.name(), ParticleEffect2.OrbMage_attack_shoot);
        addProjectile(AttackVariant.BRASS_MONK_SKILL_1_ORB.name(), ParticleEffect2.OrbMage_skill1_shoot_proj);

        addHero(UnitType.PANTHER_STALKER, "world/units/panther_stalker/export/PantherStalker.p3db", "base/units/unit_pantherstalker", "PantherStalker");
        addProjectile(AttackVariant.PANTHER_STALKER_BOLA.name(), ParticleEffect2.PantherStalker_skill2_bolo_proj);
        addHero(UnitType.DRAGOON, "world/units/viper_prince/export/ViperPrince.p3db", "base/units/unit_dragoon", "ViperPrince");

        addHero(UnitType.TEMPEST, "world/units/air_elemental/export/AirElemental.p3db", "base/units/unit_airelemental", "AirElemental");
        addProjectile(AttackVariant.TEMPEST_BASIC.name(), ParticleEffect2.AirElemental_attack_airball_proj);
        // The chained addLayer adds the foreground tornado effect to the same DisplayData, after
        // the particle layer that addProjectile created.
        addProjectile(AttackVariant.TEMPEST_TORNADO.name(), ParticleEffect2.AirElemental_skill2_tornade).addLayer(new ParticleEffectDisplayData(ParticleEffect2.AirElemental_skill2_tornade_fg));

        addHero(UnitType.SERPENT_KING, "world/units/serpent_king/export/SerpentKing.p3db", "base/units/unit_serpent_king", "SerpentKing");
        addProjectile(AttackVariant.SERPENT_KING_BASIC.name(), ParticleEffect2.SerpentKing_attack_snake_proj);
        addProjectile(AttackVariant.SERPENT_KING_FANG.name(), ParticleEffect2.SerpentKing_skill2_snake2_proj);
        addHero(UnitType.LION_KNIGHT, "world/units/chosen_one_armor/export/ChosenOneArmor.p3db", "base/units/unit_lion_knight", "ChosenOneArmor");

        addHero(UnitType.OWLBEAR, "world/units/owlbear/export/Owlbear.p3db", "base/units/unit_owlbear", "Owlbear");

        addHero(UnitType.DRAGON_HEIR, "world/units/dragonkin/export/Dragonkin.p3db", "base/units/unit_dragon_heir", "Dragonkin");
        // Registered as an NPC, so no EVIL skin is created. Whether it gets a BOSS skin depends on
        // UnitStats.isBoss for this type.
        addNpc(UnitType.BOSS_DRAGON_HEIR, "world/units/dragonkin/export/Dragonkin.p3db", "base/units/unit_boss_dragon_heir", "Dragonkin");
        addProjectile(AttackVariant.DRAGON_HEIR_FIREBALL.name(), ParticleEffect2.Dragonkin_Attack_fireball_proj);
        addProjectile(AttackVariant.DRAGON_HEIR_GROUND_FIRE.name(), ParticleEffect2.Dragonkin_Skill1_burning_patch_ground).addLayer(new ParticleEffectDisplayData(ParticleEffect2.Dragonkin_Skill1_burning_patch));
 
        // setUI is called on the returned DisplayData with three icon paths; the first one repeats
        // the icon passed to addHero.
        addHero(UnitType.WARP_MAGE, "world/units/sorceress/export/Sorceress.p3db","base/units/unit_warpmage_finesse", "Sorceress").setUI("base/units/unit_warpmage_finesse", "base/units/unit_warpmage_focus", "base/units/unit_warpmage_fury");
        // Registered without the setUI call above, so this entry keeps only the single icon passed
        // to addHero.
        addHero(UnitType.SPECIAL_WARP_MAGE_SHADOW, "world/units/sorceress/export/Sorceress.p3db", "base/units/unit_warpmage_finesse", "Sorceress");
        addProjectile(AttackVariant.WARP_MAGE_BASIC.name(),ParticleEffect2.AntiHero_ArrowHead);
        addProjectile(AttackVariant.WARP_MAGE_ACTIVE.name(), ParticleEffect2.Sorceress_Skill1_proj);
        addHero(UnitType.TWIN_TRACKERS, "world/units/blind_fighter_bow/export/BlindFighterBow.p3db", "base/units/unit_twin_trackers", "BlindFighterBow");
        addHero(UnitType.SPECIAL_TT_BLADE,  "world/units/blind_fighter_blade/export/BlindFighterBlade.p3db", "base/units/unit_twin_trackers", "BlindFighterBlade");
        addProjectile(AttackVariant.TWIN_TRACKERS_BOW_ACTIVE.name(),ParticleEffect2.BlindFighterBow_lightning_proj);
        addProjectile(AttackVariant.TWIN_TRACKERS_BOW_BASIC.name(),ParticleEffect2.BlindFighterBow_proj);
        // No root bone argument, so the name is cut from the model path between the last "/" and
        // ".p3db", giving "Wraith".
        addHero(UnitType.WRAITH, "world/units/wraith/export/Wraith.p3db", "base/units/unit_wraith");
        addHero(UnitType.ICE_BERG, "world/units/snow_hulk/export/SnowHulk.p3db", "base/units/unit_snowhulk", "SnowHulk");
        addHero(UnitType.POISON_MAGE, "world/units/poison_mage/export/PoisonMage.p3db", "base/units/unit_poison_mage");
        addHero(UnitType.PUMBAA, "world/units/pumbaa/export/Pumbaa.p3db", "base/units/unit_pumbaa");
        addHero(UnitType.WISP, "world/units/wisp/export/Wisp.p3db", "base/units/unit_wisp");
        addHero(UnitType.UNICORN, "world/units/dungeon_corn/export/DungeonCorn.p3db", "base/units/unit_unicorn", "DungeonCorn");
        // BOSS_WRAITH reuses the WRAITH model, and its root bone also comes out as "Wraith" from
        // the file name. As an NPC it gets no EVIL skin.
        addNpc(UnitType.BOSS_WRAITH, "world/units/wraith/export/Wraith.p3db", "base/units/unit_wraith_boss_evil");
        addNpc(UnitType.NPC_WRAITH_MINION, "world/units/turtle_minion/export/TurtleMinion.p3db", "base/units/unit_turtle_minion", "TurtleMinion");
        // Several acolyte models are given the root bone name "CultAcolyteDirtyRed" whatever their
        // own file is called, and getRootBone returns exactly this string for them.
        addNpc(UnitType.NPC_WRAITH_ACOLYTE,"world/units/cult_acolyte_purple/export/CultAcolytePurple.p3db", "base/units/unit_acolyte_purple", "CultAcolyteDirtyRed");
        addProjectile(AttackVariant.POISON_MAGE_BASIC.name(), ParticleEffect2.PoisonMage_projectile);
        addProjectile(AttackVariant.POISON_MAGE_DOT_ORB.name(), ParticleEffect2.PoisonMage_BasicAttack_PoisonTrail);
        addProjectile(AttackVariant.PUMBAA_BASIC.name(), ParticleEffect2.Pumbaa_attack_rock_proj);
        addProjectile(AttackVariant.WISP_BASIC.name(), ParticleEffect2.Wisp_attack_wave);
        addProjectile(AttackVariant.WISP_DOT.name(), ParticleEffect2.Wisp_skill1_ball_proj);
        addProjectile(AttackVariant.WISP_BALL_ENERGY.name(), ParticleEffect2.Wisp_skill2_yellowball_proj);
        addProjectile(AttackVariant.WISP_BALL_HEALTH.name(), ParticleEffect2.Wisp_skill2_greenball_proj);
        addProjectile(AttackVariant.UNICORN_BASIC.name(), ParticleEffect2.DungeonCorn_Attack_rainboworb_proj);
        addProjectile(AttackVariant.UNICORN_HEAL_BOUNCER.name(), ParticleEffect2.DungeonCorn_Skill2_star_proj);
        addHero(UnitType.WATER_ELEMENTAL, "world/units/water_elemental/export/WaterElemental.p3db", "base/units/unit_water_elemental");

        addHero(UnitType.LADY_KNIFE_FIGHTER, "world/units/lady_knife_fighter/export/LadyKnifeFighter.p3db", "base/units/unit_ladyknifefighter");
        addHero(UnitType.THE_GRIZZ, "world/units/the_grizz/export/TheGrizz.p3db", "base/units/unit_grizz");
        addHero(UnitType.HARDENED_MERC, "world/units/hardened_merc/export/HardenedMerc.p3db", "base/units/unit_hardenedmerc");
        addProjectile(AttackVariant.WATER_ELEMENTAL_0.name() , ParticleEffect2.WaterElemental_Attack_punch_proj);
        addProjectile(AttackVariant.LADY_KNIFE_FIGHTER_KNIFE.name(), ParticleEffect2.LadyKnifeFighter_skill1_dagger_proj);
        addProjectile(AttackVariant.HARDENED_MERC_BASIC.name(), ParticleEffect2.HardenedMerc_Attack_Arrow_proj);
        addProjectile(AttackVariant.HARDENED_MERC_ACTIVE.name(), ParticleEffect2.HardenedMerc_Skill1_ArrowFly_proj);
        addProjectile(AttackVariant.HARDENED_MERC_TRIPLE.name(), ParticleEffect2.HardenedMerc_Skill2_ArrowFly_proj);

        addHero(UnitType.NOOB_HERO, "world/units/noob_hero/export/NoobHero.p3db", "base/units/unit_noob");
        addHero(UnitType.SCARRED_BRAWLER, "world/units/scarred_brawler/export/ScarredBrawler.p3db", "base/units/unit_scarred_brawler");
        addHero(UnitType.VIKING_SHIELDMAIDEN, "world/units/viking_shield_maiden/export/VikingShieldMaiden.p3db", "base/units/unit_viking_shieldmaiden");
        addHero(UnitType.WORGEN, "world/units/worgen_beast/export/WorgenBeast.p3db", "base/units/unit_worgen_beast");
        addProjectile(AttackVariant.NOOB_HERO_POTION.name(), ParticleEffect2.NoobHero_Victory_Potion_proj);
        addProjectile(AttackVariant.NOOB_HERO_POTION_LIQUID.name(), ParticleEffect2.NoobHero_Victory_Potion_liquidtrail);
        addHero(UnitType.DARK_MAGICAL_GIRL, "world/units/dark_magical_girl/export/DarkMagicalGirl.p3db", "base/units/unit_magical_girl");
        addHero(UnitType.PROFESSOR_MCGONAGALL, "world/units/professor_mcgonagall/export/ProfessorMcgonagall.p3db", "base/units/unit_professor_mcgonagall");
        addHero(UnitType.GRUG, "world/units/grug/export/Grug.p3db", "base/units/unit_grug");
        addHero(UnitType.MOTHER_NATURE, "world/units/mother_nature/export/MotherNature.p3db", "base/units/unit_mother_nature");
        addHero(UnitType.HULK, "world/units/hulk/export/Hulk.p3db", "base/units/unit_hulk");
        addHero(UnitType.CHOSEN_ONE, "world/units/chosen_one/export/ChosenOne.p3db", "base/units/unit_chosen_one");
        addHero(UnitType.GIRL_BACK_HOME, "world/units/girl_back_home/export/GirlBackHome.p3db", "base/units/unit_girl_back_home");
        addHero(UnitType.SWASHBUCKLER, "world/units/swashbuckler/export/SwashBuckler.p3db", "base/units/unit_swash_buckler");
        addHero(UnitType.YODA, "world/units/yoda/export/Yoda.p3db", "base/units/unit_yoda");
        addHero(UnitType.HOUSE, "world/units/house/export/House.p3db", "base/units/unit_house");
        addHero(UnitType.VETERAN_CAPTAIN, "world/units/veteran_captain/export/VeteranCaptain.p3db", "base/units/unit_veteran_captain");
        addHero(UnitType.MASS_DESTRUCTION, "world/units/mass_destruction/export/MassDestruction.p3db", "base/units/unit_mass_destruction");
        addHero(UnitType.PRINCESS_BUTTERCUP, "world/units/princess_buttercup/export/PrincessButtercup.p3db", "base/units/unit_princess_buttercup");
        addHero(UnitType.BLUE_MAGE, "world/units/blue_mage/export/BlueMage.p3db", "base/units/unit_blue_mage");
        addHero(UnitType.PALADIN, "world/units/paladin/export/Paladin.p3db", "base/units/unit_paladin");
        addHero(UnitType.THE_BEAST, "world/units/the_beast/export/TheBeast.p3db", "base/units/unit_the_beast");
        addHero(UnitType.NECROMANCER, "world/units/necromancer/export/Necromancer.p3db", "base/units/unit_necromancer");
        addHero(UnitType.DUMBLEDORE, "world/units/dumbledore/export/Dumbledore.p3db", "base/units/unit_wizard");
        addHero(UnitType.STOICK, "world/units/stoick/export/Stoick.p3db", "base/units/unit_stoick");
        addHero(UnitType.ANTIHERO, "world/units/antihero/export/Antihero.p3db", "base/units/unit_antihero");
        addHero(UnitType.HIGHWAYMAN, "world/units/highwayman/export/Highwayman.p3db", "base/units/unit_highwayman");
        addHero(UnitType.ENGINEER, "world/units/engineer/export/Engineer.p3db", "base/units/unit_engineer");
        addHero(UnitType.DRAGON_LADY, "world/units/dragon_lady/export/DragonLady.p3db", "base/units/unit_dragon_lady");
        addHero(UnitType.REBEL, "world/units/rebel/export/Rebel.p3db", "base/units/unit_rebel");
        addHero(UnitType.MAGIC_SHREK, "world/units/magic_shrek/export/MagicShrek.p3db", "base/units/unit_magic_shrek");
        addHero(UnitType.WILE_E_COYOTE, "world/units/wile_e_coyote/export/WileECoyote.p3db", "base/units/unit_wild_cyote");

        addNpc(UnitType.BOSS_POISON_MAGE, "world/units/poison_mage/export/PoisonMage.p3db", "base/units/unit_poison_mage_boss_evil", "PoisonMage");
        // TEST_DUMMY is registered as an NPC, with an icon from the hero portrait folder rather
        // than the units folder, so it gets no EVIL skin.
        addNpc(UnitType.TEST_DUMMY, "world/units/dark_magical_girl/export/DarkMagicalGirl.p3db", "base/hero_portrait/boss", "DarkMagicalGirl");
        addNpc(UnitType.NPC_SLAPPY_MINION, "world/units/shadow_minion1/export/ShadowMinion1.p3db", "base/units/unit_shadow_minion", "ShadowMinion1");
        addNpc(UnitType.NPC_CLUB_MINION, "world/units/shadow_minion2/export/ShadowMinion2.p3db", "base/units/unit_shadow_minion2", "ShadowMinion2");
        addNpc(UnitType.NPC_BOW_MINION, "world/units/shadow_minion3/export/ShadowMinion3.p3db", "base/units/unit_shadow_minion3", "ShadowMinion3");
        addNpc(UnitType.NPC_DRED_ACOLYTE, "world/units/cult_acolyte_dirty_red/export/CultAcolyteDirtyRed.p3db", "base/units/unit_acolyte_dirty_red", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_RED_ACOLYTE, "world/units/cult_acolyte_red/export/CultAcolyteRed.p3db", "base/units/unit_acolyte_red", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_YELLOW_ACOLYTE,"world/units/cult_acolyte_yellow/export/CultAcolyteYellow.p3db", "base/units/unit_acolyte_yellow", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_GREEN_ACOLYTE,"world/units/cult_acolyte_green/export/CultAcolyteGreen.p3db", "base/units/unit_acolyte_green", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_BLUE_ACOLYTE,"world/units/cult_acolyte_blue/export/CultAcolyteBlue.p3db", "base/units/unit_acolyte_blue", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_PURPLE_ACOLYTE,"world/units/cult_acolyte_purple/export/CultAcolytePurple.p3db", "base/units/unit_acolyte_purple", "CultAcolyteDirtyRed");
        addNpc(UnitType.NPC_RESIST_FINESSE, "world/units/shield_minion2/export/ShieldMinion2.p3db", "base/units/unit_shield_minion_blue", "ShieldMinion2");
        addNpc(UnitType.NPC_RESIST_FOCUS, "world/units/shield_minion3/export/ShieldMinion3.p3db", "base/units/unit_shield_minion_green", "ShieldMinion3");
        addNpc(UnitType.NPC_RESIST_FURY, "world/units/shield_minion1/export/ShieldMinion1.p3db", "base/units/unit_shield_minion_red", "ShieldMinion1");
        addNpc(UnitType.NPC_TURTLE_MINION, "world/units/turtle_minion/export/TurtleMinion.p3db", "base/units/unit_turtle_minion", "TurtleMinion");

        addProjectile(AttackVariant.LIGHTNING.name(), ParticleEffect2.MotherNature_BasicAttack_LeafProjectile);
        addProjectile(AttackVariant.PROFESSOR_MCGONAGALL_EPIC.name(), ParticleEffect2.ProfessorMcgonagall_epic_projectile);
        addProjectile(AttackVariant.YODA_0.name(), ParticleEffect2.Yoda_BasicAttack_Proj);
        addProjectile(AttackVariant.NECROMANCER_0.name(), ParticleEffect2.Necromancer_Attack_Projectile);
        addProjectile(AttackVariant.DUMBLEDORE_0.name(), ParticleEffect2.Dumbledore_BasicAttack_Projectile);
        addProjectile(AttackVariant.REBEL_0.name(), ParticleEffect2.Rebel_Attack_DaggerHead);
        addProjectile(AttackVariant.NOOB_HERO_1.name(), ParticleEffect2.NoobHero_Skill1_Shrapnel_proj);
        addProjectile(AttackVariant.WILE_E_COYOTE_0.name(), ParticleEffect2.WileECoyote_attack_projectile);
        addProjectile(AttackVariant.WILE_E_COYOTE_2.name(), ParticleEffect2.WileECoyote_skill2_note_proj);
        addProjectile(AttackVariant.DARK_MAGICAL_GIRL_2.name(), ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Proj);
        addProjectile(AttackVariant.VETERAN_CAPTAIN_2.name(), ParticleEffect2.VeteranCaptain_Skill2_goo_Projectile);
        addProjectile(AttackVariant.NPC_BOW_MINION_0.name(), ParticleEffect2.ShadowMinion3_BasicAttack_proj);
        addProjectile(AttackVariant.BLUE_MAGE_0.name(), ParticleEffect2.BlueMage_Attack_Projectile);
        addProjectile(AttackVariant.GIRL_BACK_HOME_2.name(), ParticleEffect2.GirlBackHome_Skill2_throw);
        addProjectile(AttackVariant.MOTHER_NATURE_1.name(), ParticleEffect2.MotherNature_Skill1_galeStrike);
        addProjectile(AttackVariant.SHADOW.name(), ParticleEffect2.DarkMagicalGirl_Attack_DarkTrail_projectile).addLayer(new AtlasRegionDisplayData("world/particles/dark_magical_girl/packed_dark_magical_girl.atlas", "head_test", 30f, 30f, 0, true));
        addProjectile(AttackVariant.PROFESSOR_MCGONAGALL_0.name(), ParticleEffect2.ProfessorMcgonagall_BasicAttack_proj).addLayer(new AtlasRegionDisplayData("world/particles/professor_mcgonagall/packed_professor_mcgonagall.atlas", "MBall", 30f, 30f, 0, true));
        addProjectile(AttackVariant.PROFESSOR_MCGONAGALL_2.name(), ParticleEffect2.ProfessorMcgonagall_Skill2_projectile).addLayer(new AtlasRegionDisplayData("world/particles/professor_mcgonagall/packed_professor_mcgonagall.atlas", "MBall", 30f, 30f, 0, true));
        addProjectile(AttackVariant.MASS_DESTRUCTION_0.name(), ParticleEffect2.MassDestruction_BasicAttack_Fireball_proj).addLayer(new AnimatedRegionDisplayData("world/particles/mass_destruction/packed_mass_destruction.atlas", "FireTrail3", 120f,  100f,  60f, 0,  100, .02f,  PlayMode.LOOP, false)).addLayer(new AnimatedRegionDisplayData("world/particles/mass_destruction/packed_mass_destruction.atlas", "FireFront", 60f,  60f,  0, 0,  5, .02f, PlayMode.LOOP, true));
        addProjectile(AttackVariant.ANTIHERO_0.name(), ParticleEffect2.AntiHero_ArrowHead).addLayer(new ParticleEffectDisplayData(ParticleEffect2.AntiHero_ArrowTrail)).addLayer(new AtlasRegionDisplayData("world/particles/antihero/packed_antihero.atlas", "Arrow_stick", 50f, 40f, 30f, false));
        addProjectile(AttackVariant.ANTIHERO_2.name(), ParticleEffect2.AntiHero_ArrowHead).addLayer(new ParticleEffectDisplayData(ParticleEffect2.AntiHero_Skill2_Arrow_Proj)).addLayer(new AtlasRegionDisplayData("world/particles/antihero/packed_antihero.atlas", "Arrow_stick", 50f, 40f, 30f, false));
        addProjectile(AttackVariant.ENGINEER_0.name(), ParticleEffect2.Engineer_Attack_Sparks).addLayer(new AnimatedRegionDisplayData("world/particles/engineer/packed_engineer.atlas", "bomb", 30f,  30f,  0, 0,  2, .02f,  PlayMode.LOOP, true));
        addProjectile(AttackVariant.ENGINEER_2.name(), ParticleEffect2.Engineer_Skill2_Sparks).addLayer(new AnimatedRegionDisplayData("world/particles/engineer/packed_engineer.atlas", "bomb", 30f,  30f,  0, 0,  2, .02f,  PlayMode.LOOP, true));
        addProjectile(AttackVariant.PRINCESS_0.name(), ParticleEffect2.PrincessButtercup_BasicAttack_Projectile);
        addProjectile(AttackVariant.HIGHWAYMAN_0.name(),ParticleEffect2.combat_empty_test_particle);
        addProjectile(AttackVariant.HIGHWAYMAN_2.name(),ParticleEffect2.combat_empty_test_particle);
        addProjectile(AttackVariant.VETERAN_CAPTAIN_0.name(), ParticleEffect2.combat_empty_test_particle);

        // AttackVariant.NONE gets a real entry, so getProjectileDisplay(NONE) returns this
        // DisplayData rather than NULL_DATA.
        addProjectile(AttackVariant.NONE.name(), ParticleEffect2.combat_empty_test_particle);

        /** Environment Entities */
        addModelDisplay("CHEST", "world/env/shared/Woodicon.p3db");

        // Environment entries use plain string ids. getEnvEntityDisplay looks up DungeonObjectType
        // names, so one of these is found that way only when the enum has a constant spelled
        // exactly like the id. Entrance, exit and disabled ids point at the same model file but
        // remain separate entries.
        addModelDisplay("DUNGEON_PORTAL_ENTRANCE", "world/env/dungeon/Dungeon_Portals.p3db");
        addModelDisplay("DUNGEON_PORTAL_EXIT", "world/env/dungeon/Dungeon_Portals.p3db");
        addModelDisplay("DUNGEON_PORTAL_ENTRANCE_DISABLED", "world/env/dungeon/Dungeon_Portals.p3db");
        addModelDisplay("BOSS_DUNGEON_PORTAL_ENTRANCE", "world/env/dungeon/Boss_Dungeon_Portals.p3db");
        addModelDisplay("BOSS_DUNGEON_PORTAL_EXIT", "world/env/dungeon/Boss_Dungeon_Portals.p3db");
        addModelDisplay("BOSS_DUNGEON_PORTAL_ENTRANCE_DISABLED", "world/env/dungeon/Boss_Dungeon_Portals.p3db");
        addModelDisplay("EPIC_DUNGEON_PORTAL_ENTRANCE", "world/env/dungeon/LegendaryPortals.p3db");
        addModelDisplay("EPIC_DUNGEON_PORTAL_EXIT", "world/env/dungeon/LegendaryPortals.p3db");
        addModelDisplay("EPIC_DUNGEON_PORTAL_ENTRANCE_DISABLED", "world/env/dungeon/LegendaryPortals.p3db");
        addModelDisplay("DUNGEON_WELL", "world/env/dungeon/DungeonCrawl_Well.p3db");
        addModelDisplay("DUNGEON_SHRINE", "world/env/dungeon/Dungeon_Shrine.p3db");
        addModelDisplay("EPIC_DUNGEON_BLACKSMITH_FORGE", "world/env/dungeon/LegendaryBlacksmith.p3db");
        // Stored under a plain string rather than a PrestigeItemType name, so it is found through
        // getDisplayData with this exact id.
        addModelDisplay("PRESTIGE_GOLD_COIN", "world/env/shared/GoldCoin.p3db");

        // Must run after every addHero and addNpc call, because each skin copies the model path
        // from the unit's base entry. A unit registered after this point would get no skins from
        // it.
        setupSkins();
                
        // Created only now; every setHasAlphaAtlas call must come after this assignment, since the
        // array is null until it runs.
        ALPHA_ATLAS_ARRAY = new Array();
        // Each name is a bare atlas file name with no folder or ".atlas". hasAlphaAtlas strips
        // both from the path it is given before comparing, so a name with a folder or extension
        // here would never match.
        setHasAlphaAtlas("packed_big_game_hunter");
        setHasAlphaAtlas("packed_ent");
        setHasAlphaAtlas("packed_fire_mage");
        setHasAlphaAtlas("packed_plunger_boi");
        setHasAlphaAtlas("packed_dungeon_traps");
        setHasAlphaAtlas("packed_cleric");
        setHasAlphaAtlas("packed_wisp");
        setHasAlphaAtlas("packed_portal_architect");
        setHasAlphaAtlas("packed_pancakes");
        setHasAlphaAtlas("packed_jinn");
        setHasAlphaAtlas("packed_cult_acolyte_dirty_red");
        setHasAlphaAtlas("packed_yoda");
        setHasAlphaAtlas("packed_shadow_minion3");
        setHasAlphaAtlas("packed_eggsecutioner");
        setHasAlphaAtlas("packed_honor_class_paladin");
        setHasAlphaAtlas("packed_pirate");
        setHasAlphaAtlas("packed_shield_minion3");
        setHasAlphaAtlas("packed_viking_shield_maiden");
        setHasAlphaAtlas("packed_shield_minion1");
        setHasAlphaAtlas("packed_professor_mcgonagall");
        setHasAlphaAtlas("packed_sumo_sloth");
        setHasAlphaAtlas("packed_snow_hulk");
        setHasAlphaAtlas("packed_scorpion_prince");
        setHasAlphaAtlas("packed_big_and_silent");
        setHasAlphaAtlas("packed_leaf_baby");
        setHasAlphaAtlas("packed_hollow_king");
        setHasAlphaAtlas("packed_heart_phoenix");
        setHasAlphaAtlas("packed_tentacle_siren");
        setHasAlphaAtlas("packed_shadow_minion2");
        setHasAlphaAtlas("packed_minotaur");
        setHasAlphaAtlas("packed_turtle_samurai");
        setHasAlphaAtlas("packed_dungeon_effects");
        setHasAlphaAtlas("packed_combat");
        setHasAlphaAtlas("packed_owlbear");
        setHasAlphaAtlas("packed_geode_hedgehog");
        setHasAlphaAtlas("packed_panther_stalker");
        setHasAlphaAtlas("packed_engineer");
        setHasAlphaAtlas("packed_magic_knight");
        setHasAlphaAtlas("packed_janitor_knight");
        setHasAlphaAtlas("packed_sorceress");
        setHasAlphaAtlas("packed_demon_lord");
        setHasAlphaAtlas("packed_house");
        setHasAlphaAtlas("packed_intro_tutorial");
        setHasAlphaAtlas("packed_death_ninja");
        setHasAlphaAtlas("packed_dark_guard");
        setHasAlphaAtlas("packed_cult_acolyte_red");
        setHasAlphaAtlas("packed_map");
        setHasAlphaAtlas("packed_soul_collector");
        setHasAlphaAtlas("packed_surge_phoenix");
        setHasAlphaAtlas("packed_cult_acolyte_blue");
        setHasAlphaAtlas("packed_mother_nature");
        setHasAlphaAtlas("packed_alien");
        setHasAlphaAtlas("packed_viper_prince");
        setHasAlphaAtlas("packed_stage_magician");
        setHasAlphaAtlas("packed_mass_destruction");
        setHasAlphaAtlas("packed_katniss2");
        setHasAlphaAtlas("packed_vampire_bunny");
        setHasAlphaAtlas("packed_tentacle");
        setHasAlphaAtlas("packed_grug");
        setHasAlphaAtlas("packed_dragon_lady");
        setHasAlphaAtlas("packed_goose");
        setHasAlphaAtlas("packed_squid");
        setHasAlphaAtlas("packed_catapult_dwarf");
        setHasAlphaAtlas("packed_shark");
        setHasAlphaAtlas("packed_air_sorceress");
        setHasAlphaAtlas("packed_tiger");
        setHasAlphaAtlas("packed_dragonkin");
        setHasAlphaAtlas("packed_pixie");
        setHasAlphaAtlas("packed_dungeon_portal");
        setHasAlphaAtlas("packed_dark_sorceress");
        setHasAlphaAtlas("packed_yeti");
        setHasAlphaAtlas("packed_poison_mage");
        setHasAlphaAtlas("packed_narwhal");
        setHasAlphaAtlas("packed_dumbledore");
        setHasAlphaAtlas("packed_valkyrie");
        setHasAlphaAtlas("packed_lightning_mage");
        setHasAlphaAtlas("packed_voodoo_princess");
        setHasAlphaAtlas("packed_granny_gardener");
        setHasAlphaAtlas("packed_shield_minion2");
        setHasAlphaAtlas("packed_dungeon_corn");
        setHasAlphaAtlas("packed_noob_hero");
        setHasAlphaAtlas("packed_scarred_brawler");
        setHasAlphaAtlas("packed_robot");
        setHasAlphaAtlas("packed_wile_e_coyote");
        setHasAlphaAtlas("packed_blind_fighter_blade");
        setHasAlphaAtlas("packed_fire_sprite");
        setHasAlphaAtlas("packed_girl_back_home");
        setHasAlphaAtlas("packed_spark_phoenix");
        setHasAlphaAtlas("packed_barista_mage");
        setHasAlphaAtlas("packed_rocket_sheep");
        setHasAlphaAtlas("packed_paladin");
        setHasAlphaAtlas("packed_cult_acolyte_purple");
        setHasAlphaAtlas("packed_demon_book");
        setHasAlphaAtlas("packed_plague_doctor");
        setHasAlphaAtlas("packed_dark_magical_girl");
        setHasAlphaAtlas("packed_splash_phoenix");
        setHasAlphaAtlas("packed_veteran_captain");
        setHasAlphaAtlas("packed_queen_bruja");
        setHasAlphaAtlas("packed_blood_mage");
        setHasAlphaAtlas("packed_honor_class_spellward");
        setHasAlphaAtlas("packed_kangaroo");
        setHasAlphaAtlas("packed_highwayman");
        setHasAlphaAtlas("packed_elven_bard");
        setHasAlphaAtlas("packed_honor_class_warlord");
        setHasAlphaAtlas("packed_magpie_mage");
        setHasAlphaAtlas("packed_baby_mech");
        setHasAlphaAtlas("packed_princess_buttercup");
        setHasAlphaAtlas("packed_hardened_merc");
        setHasAlphaAtlas("packed_worgen_beast");
        setHasAlphaAtlas("packed_light_sorceress");
        setHasAlphaAtlas("packed_cyber_punk_ninja");
        setHasAlphaAtlas("packed_chosen_one");
        setHasAlphaAtlas("packed_skeleton_king");
        setHasAlphaAtlas("packed_blind_fighter_bow");
        setHasAlphaAtlas("packed_orb_mage");
        setHasAlphaAtlas("packed_dungeon_general");
        setHasAlphaAtlas("packed_wraith");
        setHasAlphaAtlas("packed_blue_mage");
        setHasAlphaAtlas("packed_chest_3d");
        setHasAlphaAtlas("packed_hulk");
        setHasAlphaAtlas("packed_magic_shrek");
        setHasAlphaAtlas("packed_tabbigail");
        setHasAlphaAtlas("packed_panda_mage");
        setHasAlphaAtlas("packed_cult_acolyte_green");
        setHasAlphaAtlas("packed_the_grizz");
        setHasAlphaAtlas("packed_gelatinous_cube");
        setHasAlphaAtlas("packed_legolass");
        setHasAlphaAtlas("packed_antihero");
        setHasAlphaAtlas("packed_damage_orb");
        setHasAlphaAtlas("packed_dungeon_shrine");
        setHasAlphaAtlas("packed_serpent_king");
        setHasAlphaAtlas("packed_air_elemental");
        setHasAlphaAtlas("packed_water_sorceress");
        setHasAlphaAtlas("packed_earth_phoenix");
        setHasAlphaAtlas("packed_stoick");
        setHasAlphaAtlas("packed_water_mage");
        setHasAlphaAtlas("packed_honor_class_guardian");
        setHasAlphaAtlas("packed_drama_llama");
        setHasAlphaAtlas("packed_cult_acolyte_yellow");
        setHasAlphaAtlas("packed_faun_enchantress");
        setHasAlphaAtlas("packed_brogue_rowman");
        setHasAlphaAtlas("packed_lady_knife_fighter");
        setHasAlphaAtlas("packed_chosen_one_armor");
        setHasAlphaAtlas("packed_bumble_bee");
        setHasAlphaAtlas("packed_necromancer");
        setHasAlphaAtlas("packed_snail");
        setHasAlphaAtlas("packed_support_orb");
        setHasAlphaAtlas("packed_pumbaa");
        setHasAlphaAtlas("packed_swashbuckler");
        setHasAlphaAtlas("packed_musketeer");
        setHasAlphaAtlas("packed_grimelda_reaper");
        setHasAlphaAtlas("packed_old_alchemist");
        setHasAlphaAtlas("packed_baby_hippo");
        setHasAlphaAtlas("packed_water_elemental");
        setHasAlphaAtlas("packed_honor_class_warlock");
        setHasAlphaAtlas("packed_tank_orb");
        setHasAlphaAtlas("packed_rebel");
        setHasAlphaAtlas("packed_dwarf_mage");
        setHasAlphaAtlas("packed_shield_breaker");
        setHasAlphaAtlas("packed_earth_sorceress");
        setHasAlphaAtlas("packed_shadow_minion1");
        setHasAlphaAtlas("packed_brawler");
        setHasAlphaAtlas("packed_turtle_minion");
        setHasAlphaAtlas("packed_the_beast");
    }
    /**
     * Offsets and sizes here are given for a unit at scale 1. addUnitShadow multiplies all four by
     * the unit's baseline scale, and a second call for the same type replaces the first, keeping
     * only the later values.
     */
    private static void setupShadows() {
        // DARK_MAGICAL_GIRL has a 0.9 unit scale, so this 2f by 2f shadow is stored as 1.8 by 1.8.
        // PUMBAA on the next line, at 1.15, becomes 3.45 by 3.45.
        addUnitShadow(UnitType.DARK_MAGICAL_GIRL, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.PUMBAA, 0f, 0f, 3f, 3f);
        addUnitShadow(UnitType.PROFESSOR_MCGONAGALL, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.GRUG, 0f, 0f, 3f, 3f);
        addUnitShadow(UnitType.MOTHER_NATURE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.HULK, 0f, 0f, 3f, 3f);
        addUnitShadow(UnitType.CHOSEN_ONE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.GIRL_BACK_HOME, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.SWASHBUCKLER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.ENGINEER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.YODA, 0f, 0f, 2.5f, 2.5f);
        addUnitShadow(UnitType.HOUSE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.VETERAN_CAPTAIN, 0f, 0f, 2.5f, 2.5f);
        addUnitShadow(UnitType.MASS_DESTRUCTION, 0f, 0f, 3f, 3f);
        addUnitShadow(UnitType.PRINCESS_BUTTERCUP, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.BLUE_MAGE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.PALADIN, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.DRAGON_LADY, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.THE_BEAST, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.NECROMANCER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.DUMBLEDORE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.STOICK, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.ANTIHERO, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.WILE_E_COYOTE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.MAGIC_SHREK, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.HIGHWAYMAN, 0f, 0f, 2.5f, 2.5f);
        addUnitShadow(UnitType.REBEL, 0f, 0f, 1.75f, 1.75f);
        addUnitShadow(UnitType.BLUE_MAGE, 0f, 0f, 1.75f, 1.75f);
        addUnitShadow(UnitType.NOOB_HERO, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.SCARRED_BRAWLER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.VIKING_SHIELDMAIDEN, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.WORGEN, 0f, 0f, 2.52f, 2.5f);
        addUnitShadow(UnitType.LADY_KNIFE_FIGHTER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.WATER_ELEMENTAL, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.THE_GRIZZ, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.HARDENED_MERC, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.PANTHER_STALKER, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.DRAGOON, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.ANCIENT_SIREN, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.BRASS_MONK, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.WANDERING_SWORD, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.KATNISS, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.MAGIC_KNIGHT, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.SPARK_PHOENIX, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.OLD_ALCHEMIST, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.BRUTAL_AXE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.STEAM_STROLLER, 0f, 0f, 3f, 3f);
        addUnitShadow(UnitType.PESKY_PIXIE, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.JELLY_CUBE, 0f, 0f, 4f, 4f);
        addUnitShadow(UnitType.SILVER_SABER, 0f, 0f, 2f, 2f);
        // With a 0.5 unit scale, this 5f by 5f shadow is stored as 2.5 by 2.5.
        addUnitShadow(UnitType.NPC_SLAPPY_MINION, 0f, 0f, 5f, 5f);
        addUnitShadow(UnitType.NPC_CLUB_MINION, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.NPC_BOW_MINION, 0f, 0f, 2f, 2f);
        // The y offset is scaled too: with the acolytes' 0.8 unit scale, -5f is stored as -4 and
        // the 2.5f size as 2 by 2.
        addUnitShadow(UnitType.NPC_RED_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        addUnitShadow(UnitType.NPC_YELLOW_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        addUnitShadow(UnitType.NPC_GREEN_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        addUnitShadow(UnitType.NPC_BLUE_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        addUnitShadow(UnitType.NPC_PURPLE_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        addUnitShadow(UnitType.NPC_DRED_ACOLYTE, 0f, -5f, 2.5f, 2.5f);
        // The resist minions have a 0.6 unit scale, so their 5f shadows end up 3 by 3.
        addUnitShadow(UnitType.NPC_RESIST_FINESSE, 0f, 0f, 5f, 5f);
        addUnitShadow(UnitType.NPC_RESIST_FOCUS, 0f, 0f, 5f, 5f);
        addUnitShadow(UnitType.NPC_RESIST_FURY, 0f, 0f, 5f, 5f);
        addUnitShadow(UnitType.DAMAGE_ORB, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.TANK_ORB, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.SUPPORT_ORB, 0f, 0f, 2f, 2f);
        addUnitShadow(UnitType.TEST_DUMMY, 0f, 0f, 2f, 2f);
    }
    /**
     * Stores or replaces the wing scale for one unit in the public CUSTOM_WINGS_SCALE map.
     */
    public static void setCustomWingScale(UnitType unit, float scale){
        CUSTOM_WINGS_SCALE.put(unit, scale);
    }
    /**
     * Unrelated to the scale stored on particle layers by addProjectile. It returns 2.5f for
     * MARROW_KING_2 and FLINT_LOCK_BASIC, 2f for FLINT_LOCK_2_PROJ and 1f for any other variant; a
     * null variant throws NullPointerException at the switch.
     */
    public static float getCustomProjectileScale(AttackVariant variant){
       switch (variant){
           case MARROW_KING_2:
               return 2.5f;
           case FLINT_LOCK_2_PROJ:
               return 2f;
           case FLINT_LOCK_BASIC:
               return 2.5f;
           default:
               return 1f;

       }
    }

    /**
     * For each unit type, reads the loot-item-to-texture map from SkinUtil and registers one extra
     * DisplayData per texture type. Each shares the unit's model path and icon fallback, and is
     * keyed by unit name plus the texture suffix so getUnitDisplay(unit, type) can find it.
     */
    private static void setupSkins() {

        // SkinUtil builds its skin tables here; getUnitSkins and getSkinIcon in the loop below
        // read them, so this call has to come first.
        SkinUtil.setupSkins();

        for (UnitType type : UnitType.getValues()) {
            Map<LootItemKind, UnitTextureType> skins = SkinUtil.getUnitSkins(type);

            for (LootItemKind itemKind : skins.keySet()) {
                UnitTextureType unitTextureType = skins.get(itemKind);

                // DEFAULT is the texture of the base entry made by addUnit, and EVIL was already
                // registered there for every hero. Skipping both leaves those entries as they are
                // and avoids overwrite warnings.
                if (unitTextureType == UnitTextureType.DEFAULT || unitTextureType == UnitTextureType.EVIL) {
                    continue;
                }

                DisplayData displayData = getUnitDisplay(type);
                // Skins reuse the base model path, so a type with no UnitModelDisplayData, such as
                // an orb registered with a null path, is skipped.
                UnitModelDisplayData modelData = getUnitModelDisplayData(displayData);

                if (modelData == null) {
                    continue;
                }

                // The skin's own icon is preferred; when SkinUtil has none for this item, the base
                // entry's getUI result for the type is used instead.
                String ui = SkinUtil.getSkinIcon(type, itemKind, false);
                
                if (ui == null) {
                    ui = displayData.getUI(type);
                }

                // Stored under the unit name plus the texture suffix. If two loot items map to the
                // same texture type, or a BOSS skin was already added by addUnit, the later call
                // replaces the entry and addDisplayDataBase logs a warning.
                addUnitSkin(type, modelData.modelPath, ui, unitTextureType);
            }

        }
    }

    /**
     * Each call passes two ints as inner and outer colour and a float as size. Many units share
     * the same pair. A unit listed twice keeps the later values because the map entry is replaced.
     */
    private static void setupBlockHitData() {
        addBlockHitData(UnitType.CYBER_STRIKE, -338449409, 33752063, 10f);
        addBlockHitData(UnitType.INFERNESSA, -950127873, -256467201, 10f);
        addBlockHitData(UnitType.SABER_TOOTH, -641424385, -1936152321, 10f);
        addBlockHitData(UnitType.LIL_SQUID, -1554925313, -866335233, 10f);
        addBlockHitData(UnitType.SOUL_COLLECTOR, -54918145, 605491455, 10f);
        addBlockHitData(UnitType.FIERCE_PHARAOH, 1601889279, -390384641, 10f);
        addBlockHitData(UnitType.FACELESS_ONE, 1649981695, -943525633, 10f);
        addBlockHitData(UnitType.BEEP_BORP, 884468735, 2133907967, 10f);
        addBlockHitData(UnitType.BROOM_GUARD, -860858625, -724715265, 10f);
        addBlockHitData(UnitType.AUTOMA_TOM, 2104716799, -1280398337, 10f);
        addBlockHitData(UnitType.BEEATRICE, -54918145, 605491455, 10f);
        addBlockHitData(UnitType.DAISY_JONES, -1673716993, -390358017, 10f);
        addBlockHitData(UnitType.HAIL_WHALE, 2035996415, 1756747007, 10f);
        addBlockHitData(UnitType.LOUD_LARRY, 1116129791, 1788626175, 10f);
        addBlockHitData(UnitType.BULL_DOZER, -1938995713, 1884103167, 10f);
        addBlockHitData(UnitType.SLOW_MOE, -1776973057, -1280268033, 10f);
        addBlockHitData(UnitType.MISCHIEVOUS_MUSE, -1471963649, -1144993793, 10f);
        addBlockHitData(UnitType.TINKER_TOT, 1697962495, -170476289, 10f);
        addBlockHitData(UnitType.AQUAMANCER, 744523263, 1809572863, 10f);
        addBlockHitData(UnitType.CARL_NIVORE, 1771484159, -606496769, 10f);
        addBlockHitData(UnitType.HIPSTER_HEXER, 1697962495, -170476289, 10f);
        addBlockHitData(UnitType.GATE_KEEPER, -504829697, -1772471041, 10f);
        addBlockHitData(UnitType.GANDER_RAMSAY, -504829697, -257209601, 10f);
        addBlockHitData(UnitType.SNAIL, -55010561, -254724609, 10f);
        addBlockHitData(UnitType.CRYSTAL_CLERIC, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.SHINING_GUARDIAN, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.FURMILIAR, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.MARROW_KING, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.PESKY_PIXIE, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.JELLY_CUBE, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.SILVER_SABER, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.OLD_ALCHEMIST, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.BRUTAL_AXE, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.STEAM_STROLLER, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.SPARK_PHOENIX, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.MAGIC_KNIGHT, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.KATNISS, -1944515841, 926365695, 10f);
        // The three orb types pass size 0f, unlike the 10f that every other entry here uses.
        addBlockHitData(UnitType.TANK_ORB, 774515199, -7517953, 0f);
        addBlockHitData(UnitType.DAMAGE_ORB, 774515199, -7517953, 0f);
        addBlockHitData(UnitType.SUPPORT_ORB, 774515199, -7517953, 0f);
        addBlockHitData(UnitType.WANDERING_SWORD, 774515199, -7517953, 10f);
        addBlockHitData(UnitType.BRASS_MONK, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.ANCIENT_SIREN, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.DRAGOON, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.PANTHER_STALKER, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.WISP, 1129346303, 489505279, 10f);
        addBlockHitData(UnitType.PUMBAA, 1598171135, -780584193, 10f);
        addBlockHitData(UnitType.POISON_MAGE, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.BOSS_POISON_MAGE, 1451234303, 1077622783, 10f);
        addBlockHitData(UnitType.WRAITH, 926299647, 1933041151, 10f);
        addBlockHitData(UnitType.BOSS_WRAITH, 926299647, 1933041151, 10f);
        addBlockHitData(UnitType.NPC_WRAITH_ACOLYTE, 926299647, 1933041151, 10f);
        addBlockHitData(UnitType.NPC_WRAITH_MINION, 926299647, 1933041151, 10f);
        addBlockHitData(UnitType.THE_GRIZZ, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.LADY_KNIFE_FIGHTER, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.WATER_ELEMENTAL, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.HARDENED_MERC, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.ANTIHERO, 774515199, -7517953, 10f);
        addBlockHitData(UnitType.BLUE_MAGE, 1129346303, 489505279, 10f);
        addBlockHitData(UnitType.CHOSEN_ONE, -1436736257, 1916479487, 10f);
        addBlockHitData(UnitType.DARK_MAGICAL_GIRL, 1546490879, -1003740929, 10f);
        addBlockHitData(UnitType.DRAGON_LADY, 1432318975, 1330267903, 10f);
        addBlockHitData(UnitType.DUMBLEDORE, 1297379839, -370480129, 10f);
        addBlockHitData(UnitType.ENGINEER, -1876220161, -74363905, 10f);
        addBlockHitData(UnitType.GIRL_BACK_HOME, -1214490881, -2024130817, 10f);
        addBlockHitData(UnitType.GRUG, 1869559807, 1246580223, 10f);
        addBlockHitData(UnitType.HIGHWAYMAN, 723261183, -997302017, 10f);
        addBlockHitData(UnitType.HOUSE, -1766742273, 1514614527, 10f);
        addBlockHitData(UnitType.HULK, -1332709377, 2037399551, 10f);
        addBlockHitData(UnitType.MAGIC_SHREK, 437852671, 1280003071, 10f);
        addBlockHitData(UnitType.MASS_DESTRUCTION, 774514431, -599585793, 10f);
        addBlockHitData(UnitType.MOTHER_NATURE, -1028022017, -1602797569, 10f);
        addBlockHitData(UnitType.NECROMANCER, 1120198143, 101519615, 10f);
        addBlockHitData(UnitType.PALADIN, -2053727233, -21150977, 10f);
        addBlockHitData(UnitType.PRINCESS_BUTTERCUP, -2007058433, -374855681, 10f);
        addBlockHitData(UnitType.PROFESSOR_MCGONAGALL, 1950885375, -391894529, 10f);
        addBlockHitData(UnitType.REBEL, -1944515841, 926365695, 10f);
        addBlockHitData(UnitType.STOICK, -547869953, 1246580223, 10f);
        addBlockHitData(UnitType.SWASHBUCKLER, 808333055, -1440605441, 10f);
        addBlockHitData(UnitType.THE_BEAST, 690630911, 1999052031, 10f);
        addBlockHitData(UnitType.VETERAN_CAPTAIN, 1451234303, 1077622783, 10f);
        addBlockHitData(UnitType.WATER_ELEMENTAL, 106787839, 1304481791, 10f);
        addBlockHitData(UnitType.WILE_E_COYOTE, -934332673, 1145460223, 10f);
        addBlockHitData(UnitType.YODA, -1921625601, 994979327, 10f);
        addBlockHitData(UnitType.NOOB_HERO, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.SCARRED_BRAWLER, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.VIKING_SHIELDMAIDEN, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.WORGEN, -1806888449, -1112300545, 10f);
        addBlockHitData(UnitType.NPC_SLAPPY_MINION, 1162623487, -1786679041, 10f);
        addBlockHitData(UnitType.NPC_CLUB_MINION, 1162623487, -1517124353, 10f);
        addBlockHitData(UnitType.NPC_BOW_MINION, 1162623487, -1017228801, 10f);
        addBlockHitData(UnitType.NPC_RED_ACOLYTE, 926299647, -1204472321, 10f);
        addBlockHitData(UnitType.NPC_YELLOW_ACOLYTE, 926299647, -477808129, 10f);
        addBlockHitData(UnitType.NPC_GREEN_ACOLYTE, 926299647, 1708417023, 10f);
        addBlockHitData(UnitType.NPC_BLUE_ACOLYTE, 926299647, 727252991, 10f);
        addBlockHitData(UnitType.NPC_PURPLE_ACOLYTE, 926299647, 1933041151, 10f);
        addBlockHitData(UnitType.NPC_DRED_ACOLYTE, 926299647, -1204472321, 10f);
    }

    /**
     * Lists only types whose scale is not 1, since getUnitScale treats a missing type as 1. A
     * value here changes the shadow sizes from addUnitShadow and each type's share of the maximum
     * bounds, but not the unscaled boxes from getIdleBoundingBox or getBoundingRadius.
     */
    private static void setupScaling() {
        UNIT_SCALING.put(UnitType.HAPPYPOTAMUS, 2.5f);
        UNIT_SCALING.put(UnitType.SHORT_STACK, 0.5f);
        UNIT_SCALING.put(UnitType.JELLY_CUBE, 0.75f);
        UNIT_SCALING.put(UnitType.TEMPEST, 1.2f);
        UNIT_SCALING.put(UnitType.DARK_MAGICAL_GIRL, 0.9f);
        UNIT_SCALING.put(UnitType.TEST_DUMMY, 0.9f);
        UNIT_SCALING.put(UnitType.PUMBAA, 1.15f);
        UNIT_SCALING.put(UnitType.YODA, 0.9f);
        UNIT_SCALING.put(UnitType.DRAGON_LADY, 0.85f);
        UNIT_SCALING.put(UnitType.WORGEN, 1.15f);
        UNIT_SCALING.put(UnitType.ICE_BERG, 0.9f);
        UNIT_SCALING.put(UnitType.WATER_ELEMENTAL, 1.35f);
        UNIT_SCALING.put(UnitType.THE_GRIZZ, 0.8f);

        UNIT_SCALING.put(UnitType.NPC_SLAPPY_MINION, 0.5f);
        UNIT_SCALING.put(UnitType.NPC_CLUB_MINION, 0.85f);
        UNIT_SCALING.put(UnitType.NPC_BOW_MINION, 0.85f);
        UNIT_SCALING.put(UnitType.NPC_RED_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_YELLOW_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_GREEN_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_BLUE_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_PURPLE_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_DRED_ACOLYTE, 0.8f);
        UNIT_SCALING.put(UnitType.NPC_RESIST_FINESSE, 0.6f);
        UNIT_SCALING.put(UnitType.NPC_RESIST_FOCUS, 0.6f);
        UNIT_SCALING.put(UnitType.NPC_RESIST_FURY, 0.6f);
    }

    /**
     * Half the larger of the box's depth and width, taken from the unscaled base box. HOLLOW_KING
     * is 80 wide and 75 deep, so its radius is 40. The type is not passed through
     * UnitAssetRegistry, unlike getIdleBoundingBox.
     */
    public static float getBoundingRadius(UnitType type) {
        BoundingBox box = BASE_IDLE_BOUNDS.get(type);
        // Every UnitType value has a base box once setupDefaultBounds has run, so the
        // MAX_IDLE_BOUNDS branch, which unlike the first branch is already scaled, is taken for a
        // null type.
        return (box != null)
                ? Math.max(box.getDepth(), box.getWidth()) / 2f
                : (Math.max(MAX_IDLE_BOUNDS.getDepth(), MAX_IDLE_BOUNDS.getWidth()) / 2f);
    }

    /**
     * Gives the world-space centre of a unit's idle box: the local offset from
     * calculateBoundingOffset, turned by the entity's heading and moved to its position. The
     * result is written into store and returned.
     */
    public static Vector3 calculateCollisionCenter(GameEntity entity, Vector3 store) {
        calculateBoundingOffset(entity, store);
        // getAngleAround(Vector3.Y) gives the heading in degrees about Y, which Vector3.rotate
        // expects. The rotation is applied before the position is added, so it only turns the
        // offset and not the entity's location.
        return store.rotate(Vector3.Y, entity.getRotation().getAngleAround(Vector3.Y)).add(entity.getPosition());
    }

    /**
     * For a BattleUnit, fills store with the idle box's horizontal centre, scaled by the entity's
     * scale and turned a quarter turn about Y. Any other entity leaves store untouched, so
     * whatever it held is what calculateCollisionCenter then rotates and adds.
     */
    public static Vector3 calculateBoundingOffset(GameEntity entity, Vector3 store) {
        if (entity instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) entity;
            BoundingBox box = getIdleBoundingBox(unit.getUnitInfo().getUnitType());
            store.x = box.getCenterX();
            store.z = box.getCenterZ();
            // y is zeroed so the centre sits at the unit's feet whatever the box height is.
            store.y = 0f;
            store.scl(entity.getScale());
            // Scaling comes before the fixed -90 degree turn about Y, which maps a local x offset
            // onto z. For HOLLOW_KING, with centre x 10, scale 1 and centre z 0, (10, 0, 0)
            // becomes about (0, 0, 10).
            store.rotate(Vector3.Y, -90f);
        }
        return store;
    }

    /**
     * Stores an idle box for listed types, fills every other type with a default, then builds the
     * two maximum boxes from scaled copies. The arguments to putBounds are centerX, centerZ,
     * width, height and depth, in model units before unit scaling.
     */
    private static void setupIdleBounds() {
        // HOLLOW_KING: centre x 10 and width 80 put x from -30 to 50; depth 75 about centre z 0
        // puts z from -37.5 to 37.5; y runs from 0 to the height 150.
        putBounds(UnitType.HOLLOW_KING, 10, 0F, 80f, 150f, 75f);
        putBounds(UnitType.SPARKY, 13, 0f, 50f, 133f, 100f);
        putBounds(UnitType.BEEP_BORP, 40, 0F, 50f, 200f, 220f);
        putBounds(UnitType.GATE_KEEPER, 13, 0f, 50f, 100f, 60f);
        putBounds(UnitType.GANDER_RAMSAY, 13, 0f, 50f, 100f, 60f);
        putBounds(UnitType.SNAIL, 40, 0f, 50f, 100f, 60f);
        // HAPPYPOTAMUS is only 50 high here, but its 2.5 unit scale makes its scaled copy 125 high
        // when it is added into the maximum bounds.
        putBounds(UnitType.HAPPYPOTAMUS, 13, 0f, 50f, 50f, 60f);
        putBounds(UnitType.KAIJU_DUMMY, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.BOUNCING_BASHER, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.MACABRE_MEDIC, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.VALKYRIE, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.FLINT_LOCK, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.GREEN_BANDIT, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.TUBBY_TRAVELLER, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.DRAMA_LLAMA, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.CATAPULT_DWARF, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.PRIZE_FIGHTER, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.EXILED_EMPRESS, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SPECIAL_EMPRESS_SHADOW, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SOUL_PHOENIX, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SHINY_SPINY, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.CRIMSON_CULTIST, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.CRYSTAL_CLERIC,  13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SPROUT_PHOENIX,  13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.HARE_RAISER, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.MARROW_KING, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.FURMILIAR, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SHINING_GUARDIAN, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.PESKY_PIXIE,  13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.JELLY_CUBE,  13, 0f, 70f, 133f, 70f);
        putBounds(UnitType.SILVER_SABER,  13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.OLD_ALCHEMIST, 10, 0f, 50f, 90f, 45f);
        putBounds(UnitType.BRUTAL_AXE, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.STEAM_STROLLER, 13, 0f, 70f, 133f, 70f);
        putBounds(UnitType.KATNISS, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.MAGIC_KNIGHT, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.DAMAGE_ORB, 13, 0f, 30f, 90f, 30f);
        putBounds(UnitType.SUPPORT_ORB, 13, 0f, 30f, 90f, 30f);
        putBounds(UnitType.TANK_ORB, 13, 0f, 30f, 90f, 30f);
        putBounds(UnitType.WANDERING_SWORD, 13, 0f, 50f, 133f, 60f);
        // A negative centre z shifts the box backward: depth 65 about -5 puts z from -37.5 to
        // 27.5.
        putBounds(UnitType.SIZZLE_PHOENIX, 5, -5f, 50f, 90f, 65f);
        putBounds(UnitType.SPARK_PHOENIX, 5, -5f, 50f, 90f, 65f);
        putBounds(UnitType.NPC_TENTACLE_MELEE, 13, 0f, 25f, 70f, 30f);
        putBounds(UnitType.NPC_TENTACLE_RANGED, 13, 0f, 25f, 70f, 30f);
        putBounds(UnitType.SPECIAL_TENTACLE, 13, 0f, 25f, 70f, 30f);
        putBounds(UnitType.ANCIENT_SIREN, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.SPLASH_PHOENIX, 5, -5f, 50f, 90f, 65f);
        putBounds(UnitType.BRASS_MONK, 10, 0f, 50f, 125f, 20f);
        putBounds(UnitType.FORGOTTEN_CHAMPION, 0, 0f, 80f, 133f, 80f);
        putBounds(UnitType.DRAGOON, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.PANTHER_STALKER, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.TEMPEST, 22, 0, 55f, 105f, 60f);
        putBounds(UnitType.SERPENT_KING, 13, 0f, 50f, 133f, 60f);
        putBounds(UnitType.LION_KNIGHT, 13, 0f, 50f, 110f, 55f);
        // A negative centre x shifts the box the other way: width 100 about -15 puts x from -65 to
        // 35.
        putBounds(UnitType.OWLBEAR, -15, 0, 100f, 135f, 100f);
        putBounds(UnitType.BOSS_DRAGON_HEIR,  -15, 0, 100f, 135f, 100f);
        putBounds(UnitType.DRAGON_HEIR,  -15, 0, 100f, 135f, 100f);
        putBounds(UnitType.WARP_MAGE, 0, -2f, 40f, 105f, 40f);
        putBounds(UnitType.SPECIAL_WARP_MAGE_SHADOW, 0, -2f, 40f, 105f, 40f);
        putBounds(UnitType.TWIN_TRACKERS, 0, 0f, 40f, 120f, 40f);
        putBounds(UnitType.SPECIAL_TT_BLADE,  0, 0f, 40f, 120f, 40f);
        putBounds(UnitType.ICE_BERG, 10, 0f, 90f, 140f, 160f);
        putBounds(UnitType.PUMBAA, 5f, -5f, 60f, 125f, 65f);
        putBounds(UnitType.POISON_MAGE, 0, 0f, 80f, 135f, 75f);
        putBounds(UnitType.BOSS_POISON_MAGE, 0, 0f, 80f, 135f, 75f);
        putBounds(UnitType.BOSS_WRAITH, 10, 0f, 80f, 150f, 75f);
        putBounds(UnitType.WRAITH, 10, 0f, 80f, 150f, 75f);
        putBounds(UnitType.WISP, -15, 0f, 50f, 135f, 60f);
        putBounds(UnitType.UNICORN, 7, 0f, 122f, 135f, 100f);
        putBounds(UnitType.THE_GRIZZ, 35, 0f, 180f, 162f, 80f);
        putBounds(UnitType.WATER_ELEMENTAL, 0f, 2f, 65f, 73f, 75f);
        putBounds(UnitType.LADY_KNIFE_FIGHTER, 0f, 0f, 60f, 105f, 50f);
        putBounds(UnitType.HARDENED_MERC, 0f, 0f, 40f, 100f, 40f);
        putBounds(UnitType.NOOB_HERO, -7f, 0f, 60f, 125f, 75f);
        putBounds(UnitType.SCARRED_BRAWLER, 0f, 0f, 45f, 130f, 75f);
        putBounds(UnitType.VIKING_SHIELDMAIDEN, 5f, 5f, 65f, 125f, 55f);
        putBounds(UnitType.WORGEN, 10f, 0f, 95f, 92f, 80f);
        putBounds(UnitType.TEST_DUMMY, 0f, 0f, 40, 130f, 50f);

        putBounds(UnitType.ANTIHERO, 0f, 0f, 45f, 100f, 45f);
        putBounds(UnitType.BLUE_MAGE, 6f, 0f, 40f, 100f, 45f);
        putBounds(UnitType.CHOSEN_ONE, -2f, 0f, 45f, 105f, 60f);
        putBounds(UnitType.DARK_MAGICAL_GIRL, 0f, 0f, 40f, 130f, 50f);
        putBounds(UnitType.DRAGON_LADY, -10f, 7f, 55f, 112f, 50f);
        putBounds(UnitType.DUMBLEDORE, 0f, 0f, 70f, 115f, 70f);
        putBounds(UnitType.ENGINEER, 5f, 0f, 50f, 90f, 60f);
        putBounds(UnitType.GIRL_BACK_HOME, 3f, 2f, 43f, 110f, 50f);
        putBounds(UnitType.GRUG, 5f, 0f, 70f, 135f, 80f);
        putBounds(UnitType.HIGHWAYMAN, -5f, 0f, 50f, 105f, 65f);
        putBounds(UnitType.HOUSE, 0f, 0f, 40f, 95f, 70f);
        putBounds(UnitType.HULK, 20f, 0f, 90f, 140f, 110f);
        putBounds(UnitType.NECROMANCER, -5f, 0f, 50f, 105f, 65f);
        putBounds(UnitType.MAGIC_SHREK, 20f, 0f, 65f, 100f, 90f);
        putBounds(UnitType.MASS_DESTRUCTION, 0f, 0f, 65f, 150f, 120f);
        putBounds(UnitType.MOTHER_NATURE, -5f, 2f, 45f, 125f, 50f);
        putBounds(UnitType.PALADIN, -1f, 0f, 50f, 100f, 50f);
        putBounds(UnitType.PRINCESS_BUTTERCUP, -2f, 3f, 50f, 125f, 60f);
        putBounds(UnitType.PROFESSOR_MCGONAGALL, 0f, 0f, 45f, 120f, 50f);
        putBounds(UnitType.REBEL, 10f, 3f, 47f, 100f, 50f);
        putBounds(UnitType.STOICK, 0f, 0f, 45f, 92f, 65f);
        putBounds(UnitType.SWASHBUCKLER, 3f, 0f, 45f, 100f, 45f);
        putBounds(UnitType.THE_BEAST, 10f, 0f, 50f, 100f, 65f);
        putBounds(UnitType.VETERAN_CAPTAIN, 15f, 0f, 60f, 130f, 75f);
        putBounds(UnitType.WILE_E_COYOTE, 8f, 1f, 38f, 90f, 48f);
        putBounds(UnitType.YODA, 0f, 5f, 55f, 95f, 60f);
        putBounds(UnitType.NPC_SLAPPY_MINION, 20f, 0f, 100f, 180f, 100f);
        putBounds(UnitType.NPC_CLUB_MINION, 20f, 0f, 75f, 113f, 65f);
        putBounds(UnitType.NPC_BOW_MINION, 15f, 0f, 60f, 112f, 65f);
        putBounds(UnitType.NPC_RED_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(UnitType.NPC_YELLOW_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(UnitType.NPC_GREEN_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(UnitType.NPC_BLUE_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(UnitType.NPC_PURPLE_ACOLYTE, 11f, 0f, 55f, 150f, 52f);
        putBounds(UnitType.NPC_DRED_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(UnitType.NPC_RESIST_FINESSE, 55f, 0f, 200f, 230f, 200f);
        putBounds(UnitType.NPC_RESIST_FOCUS, 55f, 0f, 200f, 230f, 200f);
        putBounds(UnitType.NPC_RESIST_FURY, 55f, 0f, 200f, 230f, 200f);
        putBounds(UnitType.NPC_TURTLE_MINION, 7f, 0f, 75f, 92f, 65f);

        putBounds(UnitType.BOSS_POISON_MAGE, 0f, 0f, 80f, 135f, 75f);
        putBounds(UnitType.TEST_DUMMY,0f, 0f, 110f, 140f, 80f);
        // Must run before the two loops so that every type, listed or not, contributes a box to
        // the maximum bounds.
        setupDefaultBounds();

        // inf() sets min to positive and max to negative infinity, so the first ext() call takes
        // the first box as is.
        MAX_IDLE_BOUNDS.inf();
        // Both temporaries come from GdxPools and are returned at the end of this method. Only the
        // pooled box is changed in the loops, never the stored base boxes.
        BoundingBox tmp = GdxPools.obtainBoundingBox();
        Matrix4 tmpTransform = GdxPools.obtainMatrix4();
        for (UnitType type : BASE_IDLE_BOUNDS.keySet()) {
            float scale = getUnitScale(type);
            // idt() resets the matrix on each pass; without it the scales of earlier types would
            // multiply into later ones.
            tmpTransform.idt().scale(scale, scale, scale);
            // set() copies the stored box into tmp before mul(), so the entry in BASE_IDLE_BOUNDS
            // stays unscaled. Scaling is about the origin, so the centre offset grows too:
            // HAPPYPOTAMUS x from -12 to 38 becomes -30 to 95 at 2.5.
            tmp.set(BASE_IDLE_BOUNDS.get(type)).mul(tmpTransform);
            MAX_IDLE_BOUNDS.ext(tmp);
        }

        MAX_HERO_IDLE_BOUNDS.inf();
        for (UnitType type : UnitType.getValues()) {
            // The filter is on the enum name prefix, so NPC and SPECIAL types are dropped. BOSS_
            // types and TEST_DUMMY are kept in the hero maximum.
            if (type.name().startsWith("NPC")) {
                continue;
            }
            if (type.name().startsWith("SPECIAL")) {
                continue;
            }
            // After setupDefaultBounds, each type has a box, so this check passes for every value
            // of the enum.
            if (BASE_IDLE_BOUNDS.get(type) == null) {
                continue;
            }
            float scale = getUnitScale(type);
            tmpTransform.idt().scale(scale, scale, scale);
            tmp.set(BASE_IDLE_BOUNDS.get(type)).mul(tmpTransform);
            MAX_HERO_IDLE_BOUNDS.ext(tmp);
        }

        // Returns both temporaries to their pools; they must not be used after this point.
        GdxPools.freeBoundingBox(tmp);
        GdxPools.freeMatrix4(tmpTransform);
    }

    /**
     * Gives each UnitType without a box the default of centre x 13, centre z 0, width 50, height
     * 133 and depth 60, that is x from -12 to 38 and z from -30 to 30. Types already set keep
     * their own box.
     */
    private static void setupDefaultBounds() {
        for (int i = 0; i < UnitType.values().length; ++i) {
            UnitType type = UnitType.values()[i];
            if (!BASE_IDLE_BOUNDS.containsKey(type)) {
                putBounds(type, 13, 0f, 50f, 133f, 60f);
            }
        }
    }

    /**
     * Builds a new box for the type and replaces any box already stored for it, so when a type is
     * listed twice the later call decides its bounds.
     */
    private static void putBounds(UnitType type, float centerX, float centerZ, float width, float height, float depth) {
        BASE_IDLE_BOUNDS.put(type, createBounds(centerX, centerZ, width, height, depth));
    }
    
    /**
     * Same as the five-argument form with both centre offsets at zero, giving a box centred on the
     * origin in x and z.
     */
    public static BoundingBox createBounds(float width, float height, float depth) {
        return createBounds(0, 0, width, height, depth);
    }

    /**
     * Width and depth are centred on the given offsets, and height starts at y 0 so the box rests
     * on the ground. createBounds(13, 0, 50, 133, 60) gives min (-12, 0, -30) and max (38, 133,
     * 30).
     */
    public static BoundingBox createBounds(float centerX, float centerZ, float width, float height, float depth) {
        return new BoundingBox(new Vector3(-width / 2f + centerX, 0, -depth / 2f + centerZ),
                new Vector3(width / 2f + centerX, height, depth / 2f + centerZ));
    }

    /**
     * Shortcut for the BASELINE scale, which is the UNIT_SCALING value alone, or 1 when the type
     * has none.
     */
    public static float getUnitScale(UnitType unit) {
        return getUnitScale(unit, ScalingType.BASELINE);
    }

    /**
     * Starts from 1, multiplies by the unit's entry in UNIT_SCALING if there is one, then by
     * GLOBAL_SCALE only for MAP. JELLY_CUBE gives 0.75 for BASELINE and COMBAT; a type with no
     * entry gives 1, times GLOBAL_SCALE for MAP.
     */
    public static float getUnitScale(UnitType unit, ScalingType type) {
        float scaling = 1f;

        Float rawScale = UNIT_SCALING.get(unit);

        if (rawScale != null) {
            scaling *= rawScale;
        }
        // COMBAT, BASELINE and any other value leave the scale as read from UNIT_SCALING; only MAP
        // changes it.
        switch (type) {
            case COMBAT:
                break;
            case MAP:
                scaling *= GLOBAL_SCALE;
                break;
            case BASELINE:
                break;
            default:
                break;
        }

        return scaling;
    }

    /**
     * All four values are multiplied by the unit's baseline scale before storing, so callers pass
     * sizes for a unit at scale 1. The texture is always DEFAULT_SHADOW's, and the entry is keyed
     * by the unit type name.
     */
    public static void addUnitShadow(UnitType unitType, float xOffset, float yOffset, float xScale, float yScale) {
        float unitScale = getUnitScale(unitType);
        SHADOW_DATA.put(unitType.name(), new ShadowData(xOffset * unitScale, yOffset * unitScale, xScale * unitScale, yScale * unitScale, DEFAULT_SHADOW.getTexturePath()));
    }

    /**
     * Unlike addUnitShadow, offsets and scales are stored as given with no unit scale applied; the
     * entry is keyed by the DungeonObjectType name and uses DEFAULT_SHADOW's texture path.
     */
    public static void addEnvEntityShadow(DungeonObjectType type, String texturePath, float xOffset, float yOffset, float xScale, float yScale) {
        SHADOW_DATA.put(type.name(), new ShadowData(xOffset, yOffset, xScale, yScale, DEFAULT_SHADOW.getTexturePath()));
    }

    /**
     * Stores a new BlockHitData under the unit's name, replacing any earlier entry for that unit.
     */
    public static void addBlockHitData(UnitType unit, int innerColor, int outerColor, float size) {
        BLOCK_HIT_DATA.put(unit.name(), new BlockHitData(innerColor, outerColor, size));
    }

    /**
     * Returns the stored entry, or the shared DEFAULT_BLOCK_HIT when the unit has none.
     */
    public static BlockHitData getBlockHitData(UnitType unit) {
        BlockHitData rtn = BLOCK_HIT_DATA.get(unit.name());
        return rtn == null ? DEFAULT_BLOCK_HIT : rtn;
    }

    /**
     * Derives the root bone name from the model path: the text between the last "/" and ".p3db",
     * so "world/units/wraith/export/Wraith.p3db" gives "Wraith". modelPath must be non-null and
     * contain ".p3db", or substring throws.
     */
    private static DisplayData addHero(UnitType unit, String modelPath, String iconPath) {
        DisplayData rtn = addUnit(unit, modelPath, iconPath,  modelPath.substring(modelPath.lastIndexOf("/") + 1,modelPath.lastIndexOf(".p3db")),true);
        return rtn;
    }
    /**
     * Passes the caller's root bone name through and marks the unit as a hero, so addUnit also
     * creates its EVIL skin.
     */
    private static DisplayData addHero(UnitType unit, String modelPath, String iconPath, String rootBoneName) {
        DisplayData rtn = addUnit(unit, modelPath, iconPath, rootBoneName,true);
        return rtn;
    }

    /**
     * Same file-name rule as the three-argument addHero, but passes false so no EVIL skin is
     * created.
     */
    private static DisplayData addNpc(UnitType unit, String modelPath, String iconPath) {
        DisplayData rtn = addUnit(unit, modelPath, iconPath,  modelPath.substring(modelPath.lastIndexOf("/") + 1,modelPath.lastIndexOf(".p3db")),false);
        return rtn;
    }
    private static DisplayData addNpc(UnitType unit, String modelPath, String iconPath, String rootBoneName) {
        DisplayData rtn = addUnit(unit, modelPath, iconPath, rootBoneName,false);
        return rtn;
    }

    /**
     * Builds the base DisplayData for a unit and registers it under the unit name. With a model,
     * it also records the root bone and may add EVIL and BOSS skins; without one, it stores an
     * empty entry marked hasNoModel.
     */
    private static DisplayData addUnit(UnitType unit, String modelPath, String iconPath, String rootBoneName,boolean evilVar) {
        DisplayData rtn = new DisplayData(iconPath);
        if (modelPath != null) {
            UnitModelDisplayData modelRtn = new UnitModelDisplayData(modelPath, UnitTextureType.DEFAULT,FaceAnimationHelper.getAtlasPath(unit));
            // The model layer is added before the entry is registered; the stored object is the
            // same one, so any later layer added to rtn also shows through ALL_DATA.
            rtn.sortedDisplays.add(modelRtn);
            // A null root bone name is rebuilt from the unit name by capitalising each
            // underscore-separated part and joining them, so HAIL_WHALE becomes "HailWhale".
            if(rootBoneName==null){
              String[] nameParts = unit.name().split("_");
              String unitName ="";
              for (String part : nameParts) {
                unitName += part.substring(0,1).toUpperCase() + part.substring(1).toLowerCase();
              }
              rootBoneName = unitName;
            }
            // The root bone is stored only on this branch, so units with no model fall back to
            // "Root_J" in getRootBone.
            ROOT_BONE_NAMES.put(unit, rootBoneName);
            addDisplayDataBase(unit.name(), rtn);
            // The EVIL skin is registered after the base entry, under the unit name plus the EVIL
            // suffix, with the same icon as the base.
            if (evilVar) {
                addUnitSkin(unit, modelPath, iconPath, UnitTextureType.EVIL);
            }
            // BOSS skins are skipped in TOOLS builds; in any other build, a unit UnitStats marks
            // as a boss gets one, whether it came from addHero or addNpc.
            if(GameConfig.buildType != BuildType.TOOLS && UnitStats.isBoss(unit)){
                addUnitSkin(unit, modelPath, iconPath, UnitTextureType.BOSS);
            }
        } else {
            // The entry is still registered so that getUnitDisplay finds it rather than NULL_DATA,
            // but it has no layers. getUnitModelDisplayData checks hasNoModel and returns null for
            // it.
            rtn.setHasNoModel(true);
            LOG.debug("Loading "+unit.toString()+" with no model path");
            addDisplayDataBase(unit.name(), rtn);
        }

        return rtn;
    }
 

    /**
     * Registers a skin variant whose model and face atlas paths are the base paths with the
     * texture suffix inserted before the first ".". The key is the unit name plus the same suffix,
     * which getUnitDisplay(unit, type) rebuilds for lookup.
     */
    private static void addUnitSkin(UnitType unit, String modelPath, String iconPath, UnitTextureType textureType) {
        String unitIdPlusTextureType = unit.name() + textureType.getSuffix();
        
        String pathWithoutExt = FaceAnimationHelper.getAtlasPath(unit);      
        // Splits at the first ".", so for "world/units/wraith/export/Wraith.p3db" and a suffix S
        // the skin model is "world/units/wraith/export/Wraith" + S + ".p3db". The base path must
        // contain a dot or substring throws.
        String skinModelPath = modelPath.substring(0, modelPath.indexOf(".")) + textureType.getSuffix() + modelPath.substring(modelPath.indexOf("."));

        // A face atlas path with no "." cannot take the suffix, so an error is printed and no skin
        // entry is registered for this texture type.
        if (!pathWithoutExt.contains(".")) {
            System.err.println("Could not parse faceAtlasPath");
            return;
        }
        
        // Same insertion as for the model path: the suffix goes just before the first "." of the
        // atlas path.
        String atlasSkinPath = pathWithoutExt.substring(0, pathWithoutExt.indexOf(".")) + textureType.getSuffix() + pathWithoutExt.substring(pathWithoutExt.indexOf("."));

        UnitModelDisplayData modelRtn = new UnitModelDisplayData(skinModelPath, textureType,atlasSkinPath);
        DisplayData rtn = new DisplayData(iconPath);
        rtn.sortedDisplays.add(modelRtn);
        addDisplayDataBase(unitIdPlusTextureType, rtn);
    }

    /**
     * Registers one ModelDisplayData that also carries the id, under that id, and returns the
     * DisplayData so a caller could add more layers.
     */
    private static DisplayData addModelDisplay(String id, String modelPath) {
        DisplayData rtn = new DisplayData();
        rtn.sortedDisplays.add(new ModelDisplayData(modelPath, id));
        addDisplayDataBase(id, rtn);

        return rtn;
    }

    /**
     * Returns the first layer that is a ModelDisplayData, or null when there is none. Null or
     * empty data is logged as a warning and gives null.
     */
    public static ModelDisplayData getModelDisplayData(DisplayData data) {
        if (data == null || data.sortedDisplays.size == 0) {
            LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
            return null;
        }

        // Layers are checked in insertion order, so when more than one ModelDisplayData is present
        // the earliest added wins.
        for (BaseDisplayData baseData : data.sortedDisplays) {
            if (baseData instanceof ModelDisplayData) {
                return (ModelDisplayData) baseData;
            }
        }

        return null;
    }

    /**
     * Returns the first UnitModelDisplayData layer, or null. An empty entry marked hasNoModel
     * returns null at once, warning only outside RELEASE and BETA builds; an empty entry without
     * that mark logs a warning and then falls through to the loop, which finds nothing.
     */
    public static UnitModelDisplayData getUnitModelDisplayData(DisplayData data) {
        if (data == null || data.sortedDisplays.size == 0) {
            if (data.hasNoModel()) {
                if (GameConfig.buildType != BuildType.RELEASE && GameConfig.buildType != BuildType.BETA) {
                    LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
                }
                return null;
            } else {
                LOG.warn("Loading unit with no model defined (on purpose)");
            }
        }

        for (BaseDisplayData baseData : data.sortedDisplays) {
            if (baseData instanceof UnitModelDisplayData) {
                return (UnitModelDisplayData) baseData;
            }
        }

        return null;
    }

    /**
     * Returns the first ParticleEffectDisplayData layer, or null when there is none. The early
     * warning and return apply only to an empty entry marked hasNoModel; any other empty entry
     * falls through to an empty loop.
     */
    public static ParticleEffectDisplayData getParticleDisplayData(DisplayData data) {
        if (data == null || data.sortedDisplays.size == 0) {
            if (data.hasNoModel()) {
                LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
                return null;
            }
        }

        // For a multilayer projectile this is the first effect passed to addMultilayerProjectile;
        // for addProjectile with a model path it skips the model layer and returns the particle
        // layer.
        for (BaseDisplayData baseData : data.sortedDisplays) {
            if (baseData instanceof ParticleEffectDisplayData) {
                return (ParticleEffectDisplayData) baseData;
            }
        }

        return null;
    }

    /**
     * Registers an empty DisplayData under the id and returns it; the other addProjectile forms
     * call this first and then add their layers to the returned object.
     */
    public static DisplayData addProjectile(String id) {
        DisplayData rtn = new DisplayData();
        addDisplayDataBase(id, rtn);

        return rtn;
    }

    /**
     * Registers first and fills afterwards, which works because ALL_DATA holds the same object.
     * Null effects are skipped, so passing null for one effect gives a single-layer entry; both
     * effects null gives an empty entry.
     */
    public static DisplayData addMultilayerProjectile(String id, ParticleEffect2 effect1, ParticleEffect2 effect2, float scale1, float scale2) {
        DisplayData rtn = new DisplayData();
        addDisplayDataBase(id, rtn);
        if(effect1!= null ) {
            rtn.sortedDisplays.add(new ParticleEffectDisplayData(effect1).setScale(scale1));
        }
        if(effect2!= null ) {
            rtn.sortedDisplays.add(new ParticleEffectDisplayData(effect2).setScale(scale2));
        }

        return rtn;
    }

    /**
     * Particle-only projectile at scale 1f, with no model layer.
     */
    public static DisplayData addProjectile(String id, ParticleEffect2 effect) {
        return addProjectile(id, null, effect, 1f);
    }

    /**
     * Particle-only projectile with a custom scale on its single particle layer.
     */
    public static DisplayData addProjectile(String id, ParticleEffect2 effect, float scale) {
        return addProjectile(id, null, effect, scale);
    }

    /**
     * Adds an optional model layer, tagged "Projectile", and then an optional particle layer. When
     * both are given, the model layer comes first in sortedDisplays.
     */
    public static DisplayData addProjectile(String id, String modelPath, ParticleEffect2 effect, float scale) {
        DisplayData rtn = addProjectile(id);

        if (modelPath != null) {
            rtn.sortedDisplays.add(new ModelDisplayData(modelPath, "Projectile"));
        }

        if (effect != null) {
            rtn.sortedDisplays.add(new ParticleEffectDisplayData(effect).setScale(scale));
        }

        return rtn;
    }

    /**
     * The single writer of ALL_DATA. A repeated id is logged as a warning and then replaced, so
     * the last registration for an id is the one every getter returns.
     */
    private static void addDisplayDataBase(String id, DisplayData displayData) {
        if (ALL_DATA.containsKey(id)) {
            LOG.warn("DisplayData key is being overwritten: " + id);
        }
        ALL_DATA.put(id, displayData);
    }

    /**
     * Adds a bare atlas name once; a repeat is logged as a warning and ignored. contains with
     * false compares by equals rather than by identity, so equal strings count as duplicates.
     */
    private static void setHasAlphaAtlas(String atlas){
        if(ALPHA_ATLAS_ARRAY.contains(atlas, false)){
            LOG.warn("Alpha Atlas Array already has "  + atlas);
            return;
        }
        ALPHA_ATLAS_ARRAY.add(atlas);
    }
    
    /**
     * Registers an empty DisplayData under the id for the caller to fill, the same as the
     * one-argument addProjectile.
     */
    public static DisplayData addEnvEntityDisplay(String id) {
        DisplayData rtn = new DisplayData();
        addDisplayDataBase(id, rtn);
        
        return rtn;
    }
    
    /**
     * Looks up by the variant's enum name, which is the key every addProjectile call in the static
     * block uses. Unregistered variants get NULL_DATA.
     */
    public static DisplayData getProjectileDisplay(AttackVariant variant) {
        return getDisplayData(variant.name());
    }

    /**
     * Base entry for the unit, stored by addUnit under the plain unit name.
     */
    public static DisplayData getUnitDisplay(UnitType unit) {
        return getDisplayData(unit.name());
    }

    /**
     * Rebuilds the skin key as unit name plus the texture type's suffix, the same key addUnitSkin
     * stores under. A missing skin gives NULL_DATA, not the base entry.
     */
    public static DisplayData getUnitDisplay(UnitType unit, UnitTextureType type) {
        return getDisplayData(unit.name() + type.getSuffix());
    }

    /**
     * Looks up the DungeonObjectType name in the same ALL_DATA map that addModelDisplay and
     * addEnvEntityDisplay write to.
     */
    public static DisplayData getEnvEntityDisplay(DungeonObjectType type) {
        return getDisplayData(type.name());
    }
    
    /**
     * Never returns null: a missing id gives the shared NULL_DATA instance.
     */
    public static DisplayData getDisplayData(String id) {
        DisplayData rtn = ALL_DATA.get(id);
        
        return rtn == null ? NULL_DATA : rtn;
    }
    
    /**
     * No case in the switch assigns rtn, so every unit type, listed or not, reaches the final line
     * with rtn equal to GLOBAL_SCALE.
     */
    public static float getFlyingHeight(UnitType unit) {
        float rtn = GLOBAL_SCALE;

        switch (unit) {

            case LUMINESSA:
                break;
            case NYX:
                break;
            case SPROUT:
                break;
            case ROCKTESSA:
                break;
            case HYDRESSA:
                break;
            case GAIL_FORCE:
                break;
            case ELECTRESSA:
                break;
            case GRANNY_GARDENER:
                break;
            case VENOM_FIST:
                break;
            case BRIMSTONE:
                break;
            case SABER_TOOTH:
                break;
            case CYBER_STRIKE:
                break;
            case LIL_SQUID:
                break;
            case FIERCE_PHARAOH:
                break;
            case SOUL_COLLECTOR:
                break;
            case INFERNESSA:
                break;
            case MISCHIEVOUS_MUSE:
                break;
            case LOUD_LARRY:
                break;
            case BULL_DOZER:
                break;
            case BROOM_GUARD:
                break;
            case FACELESS_ONE:
                break;
            case BEEP_BORP:
                break;
            case BEEATRICE:
                break;
            case DAISY_JONES:
                break;
            case AUTOMA_TOM:
                break;
            case HAIL_WHALE:
                break;
            case SLOW_MOE:
                break;
            case AQUAMANCER:
                break;
            case CARL_NIVORE:
                break;
            case HIPSTER_HEXER:
                break;
            case HAPPYPOTAMUS:
                break;
            case BROGUE_ROWMAN:
                break;
            case BONE_BARRON:
                break;
            case SASSY_SLASHER:
                break;
            case FATHER_FOREST:
                break;
            case TABBIGAIL:
                break;
            case SHORT_STACK:
                break;
            case BAA_ZOOKA:
                break;
            case FROST_BITER:
                break;
            case QUEEN_BRUJA:
                break;
            case BOUNCING_BASHER:
                break;
            case MACABRE_MEDIC:
                break;
            case GREEN_BANDIT:
                break;
            case FLINT_LOCK:
                break;
            case VALKYRIE:
                break;
            case CATAPULT_DWARF:
                break;
            case DRAMA_LLAMA:
                break;
            case TUBBY_TRAVELLER:
                break;
            case EXILED_EMPRESS:
                break;
            case PRIZE_FIGHTER:
                break;
            case SOUL_PHOENIX:
                break;
            case CRIMSON_CULTIST:
                break;
            case SHINY_SPINY:
                break;
            case CRYSTAL_CLERIC:
                break;
            case SPROUT_PHOENIX:
                break;
            case HARE_RAISER:
                break;
            case FURMILIAR:
                break;
            case MARROW_KING:
                break;
            case SHINING_GUARDIAN:
                break;
            case PESKY_PIXIE:
                break;
            case JELLY_CUBE:
                break;
            case SILVER_SABER:
                break;
            case STEAM_STROLLER:
                break;
            case BRUTAL_AXE:
                break;
            case OLD_ALCHEMIST:
                break;
            case SPARK_PHOENIX:
                break;
            case MAGIC_KNIGHT:
                break;
            case KATNISS:
                break;
            case SIZZLE_PHOENIX:
                break;
            case NPC_TENTACLE_RANGED:
                break;
            case NPC_TENTACLE_MELEE:
                break;
            case ANCIENT_SIREN:
                break;
            case SPLASH_PHOENIX:
                break;
            case BRASS_MONK:
                break;
            case DRAGOON:
                break;
            case PANTHER_STALKER:
                break;
            case TEMPEST:
                break;
            case SERPENT_KING:
                break;
            case LION_KNIGHT:
                break;
            case OWLBEAR:
                break;
            case DRAGON_HEIR:
                break;
            case BOSS_DRAGON_HEIR:
                break;
            case WARP_MAGE:
                break;
            case TWIN_TRACKERS:
                break;
            case ICE_BERG:
                break;
            case PUMBAA:
                break;
            case WISP:
                break;
            case POISON_MAGE:
                break;
            case WRAITH:
                break;
            case BOSS_WRAITH:
                break;
            case UNICORN:
                break;
            case THE_GRIZZ:
                break;
            case WATER_ELEMENTAL:
                break;
            case LADY_KNIFE_FIGHTER:
                break;
            case HARDENED_MERC:
                break;
            case NOOB_HERO:
                break;
            case SCARRED_BRAWLER:
                break;
            case VIKING_SHIELDMAIDEN:
                break;
            case WORGEN:
                break;

            case TEST_DUMMY:
                break;
            case WANDERING_SWORD :
                break;
            case ANTIHERO:
                break;
            case BLUE_MAGE:
                break;
            case CHOSEN_ONE:
                break;
            case DARK_MAGICAL_GIRL:
                break;
            case DRAGON_LADY:
                break;
            case DUMBLEDORE:
                break;
            case ENGINEER:
                break;
            case GIRL_BACK_HOME:
                break;
            case GRUG:
                break;
            case HIGHWAYMAN:
                break;
            case HOUSE:
                break;
            case HULK:
                break;
            case MAGIC_SHREK:
                break;
            case MASS_DESTRUCTION:
                break;
            case MOTHER_NATURE:
                break;
            case NECROMANCER:
                break;
            case PALADIN :
                break;
            case PRINCESS_BUTTERCUP:
                break;
            case PROFESSOR_MCGONAGALL:
                break;
            case REBEL:
                break;
            case STOICK:
                break;
            case SWASHBUCKLER:
                break;
            case THE_BEAST:
                break;
            case VETERAN_CAPTAIN:
                break;
            case WILE_E_COYOTE:
                break;
            case YODA :
                break;
            case NPC_SLAPPY_MINION:
                break;
            case NPC_BOW_MINION:
                break;
            case NPC_CLUB_MINION:
                break;
            case NPC_BLUE_ACOLYTE:
                break;
            case NPC_GREEN_ACOLYTE:
                break;
            case NPC_PURPLE_ACOLYTE:
                break;
            case NPC_RED_ACOLYTE:
                break;
            case NPC_YELLOW_ACOLYTE:
                break;
            case NPC_DRED_ACOLYTE:
                break;
            case NPC_RESIST_FINESSE:
                break;
            case NPC_RESIST_FOCUS:
                break;
            case NPC_RESIST_FURY:
                break;
            case NPC_TURTLE_MINION:
                break;
            case DAMAGE_ORB:
                break;
            case SUPPORT_ORB:
                break;
            case TANK_ORB:
                break;
            case NPC_WRAITH_MINION:
                break;
            case NPC_WRAITH_ACOLYTE:
                break;
            case BOSS_POISON_MAGE:
                break;
            case SPECIAL_EMPRESS_SHADOW:
                break;
            case KAIJU_DUMMY:
                break;
            case KAIJU_BUDDY:
                break;
            case SPECIAL_WARP_MAGE_SHADOW:
                break;
            case SPECIAL_TT_BLADE:
                break;
            case SPECIAL_TENTACLE:
                break;
            case FORGOTTEN_CHAMPION:
                break;
            default:
                break;
        }

        // every unit currently flies at height zero
        return rtn * 0f;
    }

    /**
     * Returns 1.2f for every unit type, LUMINESSA included, because the only case leaves rtn
     * unchanged.
     */
    public static float getCastingScaleMultiplier(UnitType unit) {
        float rtn = 1.2f;

        switch (unit) {

            case LUMINESSA:
                break;
        }

        return rtn;
    }

    /**
     * Cuts the path down to a bare name before checking the list: folder, then extension.
     * "world/particles/engineer/packed_engineer.atlas" becomes "packed_engineer", which is listed,
     * so the result is true. A bare name with no folder or dot is compared whole.
     */
    public static boolean hasAlphaAtlas(String atlas) {
        // A backslash is searched first; only when there is none does the last forward slash mark
        // the start of the name. With neither, slash stays -1 and the name starts at index 0.
        int slash = atlas.lastIndexOf("\\");
        if (slash == -1) {
            slash = atlas.lastIndexOf("/");
        }
        // The last "." ends the name, so only the final extension is removed; with no dot the name
        // runs to the end of the string.
        int dot = atlas.lastIndexOf(".");
        String id;
        if (dot == -1) {
            id  = atlas.substring(slash+1);
        }else {
            id  = atlas.substring(slash+1, dot);
        }

        return ALPHA_ATLAS_ARRAY.contains(id, false);
    }
    
    /**
     * Unit shadows fall back to DEFAULT_SHADOW silently, unlike the DungeonObjectType and Race
     * forms below, which log a warning first.
     */
    public static ShadowData getShadowData(UnitType type) {
        ShadowData rtn = SHADOW_DATA.get(type.name());
        
        return rtn == null ? DEFAULT_SHADOW : rtn;
    }

    /**
     * Keyed by the DungeonObjectType name, the same key addEnvEntityShadow writes. A missing entry
     * is logged and answered with DEFAULT_SHADOW.
     */
    public static ShadowData getShadowData(DungeonObjectType type) {
        ShadowData rtn = SHADOW_DATA.get(type.name());
        
        if (rtn == null) {
            LOG.warn("No shadow found for " + type + ", using the default");
            return DEFAULT_SHADOW;
        }
        
        return rtn;
    }

    /**
     * Keyed by the Race name in the shared SHADOW_DATA map; a missing entry is logged and answered
     * with DEFAULT_SHADOW.
     */
    public static ShadowData getShadowData(Race race) {
        ShadowData rtn = SHADOW_DATA.get(race.name());
        
        if (rtn == null) {
            LOG.warn("No shadow found for " + race + ", using the default");
            return DEFAULT_SHADOW;
        }
        
        return rtn;
    }
    
    /**
     * Returns the stored unscaled box itself, not a copy, so callers must not modify it. The store
     * overload below copies it. A missing type gives DEFAULT_IDLE_BOUNDS with a warning.
     */
    public static BoundingBox getIdleBoundingBox(UnitType type) {
        // The lookup uses the type returned by UnitAssetRegistry.getAssetType rather than the
        // argument, and the warning below names that returned type.
        type = UnitAssetRegistry.getAssetType(type); // use canonical idle bounds
        
        BoundingBox rtn = BASE_IDLE_BOUNDS.get(type);
        
        if (rtn == null) {
            LOG.warn("No idle bounding box found for " + type + ", using the default");
            return DEFAULT_IDLE_BOUNDS;
        }
        
        return rtn;
    }
    
    /**
     * Copies the idle box into the caller's store, so the caller may change store without touching
     * the shared box.
     */
    public static void getIdleBoundingBox(UnitType type, BoundingBox store) {
        store.set(getIdleBoundingBox(type));
    }

    /**
     * Returns the root bone recorded by addUnit, or "Root_J" for types with no entry, such as
     * those registered with a null model path.
     */
    public static String getRootBone(UnitType type) {
        String rtn = ROOT_BONE_NAMES.get(type);
        return rtn == null ? "Root_J" : rtn;
    }

    /**
     * Chooses the texture for a unit on the battlefield. An equipped skin item decides alone;
     * otherwise the evil, boss and UnitStats rules below are applied in turn, each later one
     * overriding the earlier. With none of them matching, the result stays DEFAULT.
     */
    public static UnitTextureType getUnitTextureType(ObjectManager objects, BattleUnit unit) {
        UnitTextureType rtn = UnitTextureType.DEFAULT;
        LootItemKind skin = unit.getUnitInfo().getEquipment();
        // When the equipment is a skin item, only the unit's skin map is used. A skin with no
        // mapping for this unit type leaves DEFAULT, and the rules in the else branch are not
        // applied.
        if (SkinUtil.isSkinItem(skin)) {
            Map<LootItemKind, UnitTextureType> skins = SkinUtil.getUnitSkins(unit.getUnitType());
            if (skins.get(skin) != null) {
                rtn = skins.get(skin);
            }
        } else {
            // Defenders get evil versions of their units by default
            if (objects != null && objects.hasFlag(ObjectFlag.DEFENDERS_GREEN_EYES) && unit.getTeam() != 1) {
                rtn = UnitTextureType.EVIL;
            }

            // Checked after the evil rule, so a boss shows BOSS even on a defending team with the
            // green-eyes flag.
            if(UnitStats.isBoss(unit.getUnitType())){
                rtn = UnitTextureType.BOSS;
            }

            // A non-null texture type from UnitStats overrides both the evil and boss results, so
            // it has the final say for units without a skin item.
            UnitTextureType type = UnitStats.getTextureType(unit.getUnitType());
            if (type != null) {
                rtn = type;
            }
        }

        return rtn;
    }
}
