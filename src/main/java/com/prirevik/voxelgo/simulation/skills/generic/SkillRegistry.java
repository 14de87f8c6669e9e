/*
 * Binds every ability type to the skill class, and optional config object, that implements it, and
 * uses those bindings to rebuild a battle unit's live skill list. A single instance is built when
 * the class loads. It fills a per-ability table and a per-unit-type list of extra bindings, and
 * gives every ability left unbound a SimpleSkill fallback. grantSkills is the main entry point: it
 * snapshots and clears the unit's skills, then recreates special, ultimate, gear, skin, base,
 * kaiju, war, extra and primary skills, linking each new instance to an old one with the same
 * ability. Every instance is made in createSkillFromInfo, which builds it by reflection, hands it
 * its payload, then initialises it. The class also maps class abilities to hero classes and back,
 * and decides whether a rarity tier of skill is open to a hero.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import static com.prirevik.voxelgo.network.messages.AbilityType.*;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.buff.BattlePreppedBuff;
import com.prirevik.voxelgo.game.buff.DeeperCutsStatus;
import com.prirevik.voxelgo.game.buff.ExplosiveShieldsBuff;
import com.prirevik.voxelgo.game.buff.PayoutStatus;
import com.prirevik.voxelgo.game.buff.TheAvenged;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.skills.AQUAMANCER_Skill1;
import com.prirevik.voxelgo.simulation.skills.AQUAMANCER_Skill2;
import com.prirevik.voxelgo.simulation.skills.AUTOMA_TOM_Skill1;
import com.prirevik.voxelgo.simulation.skills.AntiHeroSkill2;
import com.prirevik.voxelgo.simulation.skills.AreaChannelSkill;
import com.prirevik.voxelgo.simulation.skills.AspectArmorSkill;
import com.prirevik.voxelgo.simulation.skills.BEEATRICE_Skill2;
import com.prirevik.voxelgo.simulation.skills.BEEP_BORP_Skill1;
import com.prirevik.voxelgo.simulation.skills.BEEP_BORP_Skill2;
import com.prirevik.voxelgo.simulation.skills.BONE_BARRON_Skill1;
import com.prirevik.voxelgo.simulation.skills.BONE_BARRON_Skill2;
import com.prirevik.voxelgo.simulation.skills.BOUNCING_BASHER_Skill1;
import com.prirevik.voxelgo.simulation.skills.BOUNCING_BASHER_Skill2;
import com.prirevik.voxelgo.simulation.skills.BRIMSTONE_Skill2;
import com.prirevik.voxelgo.simulation.skills.BROOM_GUARD_Skill1;
import com.prirevik.voxelgo.simulation.skills.BROOM_GUARD_Skill2;
import com.prirevik.voxelgo.simulation.skills.BULL_DOZER_GearSkill;
import com.prirevik.voxelgo.simulation.skills.BeastRaceSkill;
import com.prirevik.voxelgo.simulation.skills.BlueMageSkill1;
import com.prirevik.voxelgo.simulation.skills.BrassMonkSkill0;
import com.prirevik.voxelgo.simulation.skills.BrogueRowmanEpicSkill;
import com.prirevik.voxelgo.simulation.skills.BrutalAxeSkill2;
import com.prirevik.voxelgo.simulation.skills.CARL_NIVORE_Skill1;
import com.prirevik.voxelgo.simulation.skills.CARL_NIVORE_Skill2;
import com.prirevik.voxelgo.simulation.skills.CarlNivoreGearSkill;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill1;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill2;
import com.prirevik.voxelgo.simulation.skills.CrimsonCultistSkill1;
import com.prirevik.voxelgo.simulation.skills.CrimsonCultistSkill2;
import com.prirevik.voxelgo.simulation.skills.CrystalClericSkill1;
import com.prirevik.voxelgo.simulation.skills.DAISY_JONES_Skill2;
import com.prirevik.voxelgo.simulation.skills.DamageOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.DragonHeirSkill0;
import com.prirevik.voxelgo.simulation.skills.DragonLadySkill1;
import com.prirevik.voxelgo.simulation.skills.DragonLadySkill2;
import com.prirevik.voxelgo.simulation.skills.DragoonSkill2;
import com.prirevik.voxelgo.simulation.skills.DramaLlamaSkill2;
import com.prirevik.voxelgo.simulation.skills.DumbledoreSkill1;
import com.prirevik.voxelgo.simulation.skills.EGGSECUTIONER_Skill1;
import com.prirevik.voxelgo.simulation.skills.EGGSECUTIONER_Skill2;
import com.prirevik.voxelgo.simulation.skills.ELECTRESSA_Skill1;
import com.prirevik.voxelgo.simulation.skills.ELECTRESSA_Skill2;
import com.prirevik.voxelgo.simulation.skills.EngineerSkill1;
import com.prirevik.voxelgo.simulation.skills.EngineerSkill2;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill1;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill2;
import com.prirevik.voxelgo.simulation.skills.FACELESS_ONE_Skill2;
import com.prirevik.voxelgo.simulation.skills.FATHER_FOREST_Skill1;
import com.prirevik.voxelgo.simulation.skills.FATHER_FOREST_Skill2;
import com.prirevik.voxelgo.simulation.skills.FLINT_LOCK_Skill2;
import com.prirevik.voxelgo.simulation.skills.ForgottenChampionSkill2;
import com.prirevik.voxelgo.simulation.skills.FurmilliarSkill1;
import com.prirevik.voxelgo.simulation.skills.FurmilliarSkill2;
import com.prirevik.voxelgo.simulation.skills.GAIL_FORCE_Skill1;
import com.prirevik.voxelgo.simulation.skills.GATE_KEEPER_Skill2;
import com.prirevik.voxelgo.simulation.skills.GRANNY_GARDENER_Skill1;
import com.prirevik.voxelgo.simulation.skills.GREEN_BANDIT_Skill1;
import com.prirevik.voxelgo.simulation.skills.GREEN_BANDIT_Skill2;
import com.prirevik.voxelgo.simulation.skills.GRIMELDA_REAPER_Skill1;
import com.prirevik.voxelgo.simulation.skills.GeodeHedgehogSkill2;
import com.prirevik.voxelgo.simulation.skills.GirlBackHomeSkill1;
import com.prirevik.voxelgo.simulation.skills.GrugSkill1;
import com.prirevik.voxelgo.simulation.skills.HAIL_WHALE_Skill1;
import com.prirevik.voxelgo.simulation.skills.HAPPYPOTAMUS_Skill1;
import com.prirevik.voxelgo.simulation.skills.HIPSTER_HEXER_Skill2;
import com.prirevik.voxelgo.simulation.skills.HOLLOW_KING_Skill1;
import com.prirevik.voxelgo.simulation.skills.HOLLOW_KING_Skill2;
import com.prirevik.voxelgo.simulation.skills.HYDRESSA_Skill1;
import com.prirevik.voxelgo.simulation.skills.HYDRESSA_Skill2;
import com.prirevik.voxelgo.simulation.skills.HappypotamusGearSkill;
import com.prirevik.voxelgo.simulation.skills.HareRaiserSkill0;
import com.prirevik.voxelgo.simulation.skills.HareRaiserSkill1;
import com.prirevik.voxelgo.simulation.skills.HareRaiserSkill2;
import com.prirevik.voxelgo.simulation.skills.HighwaymanSkill2;
import com.prirevik.voxelgo.simulation.skills.HouseSkill2;
import com.prirevik.voxelgo.simulation.skills.INFERNESSA_Skill2;
import com.prirevik.voxelgo.simulation.skills.IceBergSkill2;
import com.prirevik.voxelgo.simulation.skills.InTheShadowsSkill;
import com.prirevik.voxelgo.simulation.skills.JellyCubeSkill1;
import com.prirevik.voxelgo.simulation.skills.JellyCubeSkill2;
import com.prirevik.voxelgo.simulation.skills.KatnissSkill1;
import com.prirevik.voxelgo.simulation.skills.LIL_SQUID_Skill2;
import com.prirevik.voxelgo.simulation.skills.LOUD_LARRY_Skill1;
import com.prirevik.voxelgo.simulation.skills.LUMINESSA_GEAR;
import com.prirevik.voxelgo.simulation.skills.LUMINESSA_Skill1;
import com.prirevik.voxelgo.simulation.skills.LadyKnifeFighterSkill2;
import com.prirevik.voxelgo.simulation.skills.LifeStealSkill;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill1;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.MACABRE_MEDIC_Skill1;
import com.prirevik.voxelgo.simulation.skills.MACABRE_MEDIC_Skill2;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill1;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill2;
import com.prirevik.voxelgo.simulation.skills.MARVELOUS_MAGNUS_Skill2;
import com.prirevik.voxelgo.simulation.skills.MISCHIEVOUS_MUSE_Skill2;
import com.prirevik.voxelgo.simulation.skills.MagicKnightSkill1;
import com.prirevik.voxelgo.simulation.skills.MagicShrekSkill1;
import com.prirevik.voxelgo.simulation.skills.MassDestructionSkill2;
import com.prirevik.voxelgo.simulation.skills.NYX_Skill2;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill1;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill2;
import com.prirevik.voxelgo.simulation.skills.NpcTurtleMinionSkill2;
import com.prirevik.voxelgo.simulation.skills.OldAlchemistSkill1;
import com.prirevik.voxelgo.simulation.skills.OldAlchemistSkill2;
import com.prirevik.voxelgo.simulation.skills.OwlBearSkill1;
import com.prirevik.voxelgo.simulation.skills.OwlBearSkill2;
import com.prirevik.voxelgo.simulation.skills.PLUNGER_BOI_Skill1;
import com.prirevik.voxelgo.simulation.skills.PaladinSkill1;
import com.prirevik.voxelgo.simulation.skills.PantherStalkerSkill0;
import com.prirevik.voxelgo.simulation.skills.PantherStalkerSkill1;
import com.prirevik.voxelgo.simulation.skills.PantherStalkerSkill2;
import com.prirevik.voxelgo.simulation.skills.PeskyPixieSkill1;
import com.prirevik.voxelgo.simulation.skills.PeskyPixieSkill2;
import com.prirevik.voxelgo.simulation.skills.PoisonMageSkill2;
import com.prirevik.voxelgo.simulation.skills.PrincessButtercupSkill1;
import com.prirevik.voxelgo.simulation.skills.PrizeFighterSkill0;
import com.prirevik.voxelgo.simulation.skills.PrizeFighterSkill1;
import com.prirevik.voxelgo.simulation.skills.ProfessorMcgonagallSkill1;
import com.prirevik.voxelgo.simulation.skills.PumbaaSkill2;
import com.prirevik.voxelgo.simulation.skills.QUEEN_BRUJA_Skill2;
import com.prirevik.voxelgo.simulation.skills.ROCKTESSA_Skill1;
import com.prirevik.voxelgo.simulation.skills.RebelSkill0;
import com.prirevik.voxelgo.simulation.skills.SABER_TOOTH_Skill1;
import com.prirevik.voxelgo.simulation.skills.SASSY_SLASHER_Skill2;
import com.prirevik.voxelgo.simulation.skills.SHORT_STACK_Skill1;
import com.prirevik.voxelgo.simulation.skills.SLOW_MOE_Skill2;
import com.prirevik.voxelgo.simulation.skills.SNAIL_Skill1;
import com.prirevik.voxelgo.simulation.skills.SOUL_COLLECTOR_BASIC;
import com.prirevik.voxelgo.simulation.skills.SOUL_COLLECTOR_Skill2;
import com.prirevik.voxelgo.simulation.skills.SPARKY_Skill1;
import com.prirevik.voxelgo.simulation.skills.SPARKY_Skill2;
import com.prirevik.voxelgo.simulation.skills.SPROUT_Skill2;
import com.prirevik.voxelgo.simulation.skills.ScarredBrawlerSkill1;
import com.prirevik.voxelgo.simulation.skills.SerpentKingSkill2;
import com.prirevik.voxelgo.simulation.skills.ShiningGuardianGreen;
import com.prirevik.voxelgo.simulation.skills.ShiningGuardianPurple;
import com.prirevik.voxelgo.simulation.skills.ShiningGuardianWhite;
import com.prirevik.voxelgo.simulation.skills.SilverSaberSkill1;
import com.prirevik.voxelgo.simulation.skills.SilverSaberSkill2;
import com.prirevik.voxelgo.simulation.skills.SizzlePhoenixSkill1;
import com.prirevik.voxelgo.simulation.skills.SizzlePhoenixSkill2;
import com.prirevik.voxelgo.simulation.skills.SoulPhoenixSkill1;
import com.prirevik.voxelgo.simulation.skills.SoulPhoenixSkill2;
import com.prirevik.voxelgo.simulation.skills.SparkPhoenixSkill2;
import com.prirevik.voxelgo.simulation.skills.SparkyEpicSkill;
import com.prirevik.voxelgo.simulation.skills.SparkySkill0;
import com.prirevik.voxelgo.simulation.skills.SplashPhoenixSkill1;
import com.prirevik.voxelgo.simulation.skills.SplashPhoenixSkill2;
import com.prirevik.voxelgo.simulation.skills.SproutPhoenixSkill2;
import com.prirevik.voxelgo.simulation.skills.StoickSkill2;
import com.prirevik.voxelgo.simulation.skills.SupportOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.TankOrbSkill0;
import com.prirevik.voxelgo.simulation.skills.TempestSkill2;
import com.prirevik.voxelgo.simulation.skills.TentacleGazeSkill;
import com.prirevik.voxelgo.simulation.skills.TentacleSirenSkill1;
import com.prirevik.voxelgo.simulation.skills.TentacleSirenSkill2;
import com.prirevik.voxelgo.simulation.skills.TheBeastSkill1;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill1;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill2;
import com.prirevik.voxelgo.simulation.skills.TubbyTravellerSkill1;
import com.prirevik.voxelgo.simulation.skills.TwinTrackerSkill2;
import com.prirevik.voxelgo.simulation.skills.UnicornSkill1;
import com.prirevik.voxelgo.simulation.skills.VALKYRIE_Skill1;
import com.prirevik.voxelgo.simulation.skills.VeteranCaptainSkill2;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill1;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill2;
import com.prirevik.voxelgo.simulation.skills.WanderingSwordSkill1;
import com.prirevik.voxelgo.simulation.skills.WanderingSwordSkill2;
import com.prirevik.voxelgo.simulation.skills.WarpMageSkill1;
import com.prirevik.voxelgo.simulation.skills.WarpMageSkill2;
import com.prirevik.voxelgo.simulation.skills.WaterElementalSkill2;
import com.prirevik.voxelgo.simulation.skills.WileECoyoteSkill1;
import com.prirevik.voxelgo.simulation.skills.WileECoyoteSkill2;
import com.prirevik.voxelgo.simulation.skills.WispSkill1;
import com.prirevik.voxelgo.simulation.skills.WispSkill2;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill2;
import com.prirevik.voxelgo.simulation.skills.WraithSkill1;
import com.prirevik.voxelgo.simulation.skills.WraithSkill2;
import com.prirevik.voxelgo.simulation.skills.YodaSkill1;
import com.prirevik.voxelgo.simulation.skills.ElectressaSkill;
import com.prirevik.voxelgo.simulation.skills.ExiledEmpressSkill;
import com.prirevik.voxelgo.simulation.skills.RandomDebuffSkill;
import com.prirevik.voxelgo.simulation.skills.ShieldAbsorbSkill;
import com.prirevik.voxelgo.simulation.skills.FlintLockSkill1;
import com.prirevik.voxelgo.simulation.skills.FrostBiterSkill2;
import com.prirevik.voxelgo.simulation.skills.BlindSkill3;
import com.prirevik.voxelgo.simulation.skills.GooseHonkSkill;
import com.prirevik.voxelgo.simulation.skills.GooseSilenceSkill;
import com.prirevik.voxelgo.simulation.skills.BrimstoneSkill;
import com.prirevik.voxelgo.simulation.skills.ShieldSkill;
import com.prirevik.voxelgo.simulation.skills.CyberPunkNinjaSkill1;
import com.prirevik.voxelgo.simulation.skills.CyberPunkNinjaSkill2;
import com.prirevik.voxelgo.simulation.skills.BroomGuardSkill1Gate;
import com.prirevik.voxelgo.simulation.skills.BumbleBeePollenSkill;
import com.prirevik.voxelgo.simulation.skills.PirateSkill1;
import com.prirevik.voxelgo.simulation.skills.EnergyBlockSkill;
import com.prirevik.voxelgo.simulation.skills.CharmSkill2;
import com.prirevik.voxelgo.simulation.skills.CarlNivoreSkill2;
import com.prirevik.voxelgo.simulation.skills.BlessedStunSkill;
import com.prirevik.voxelgo.simulation.skills.VictoryBlessSkill;
import com.prirevik.voxelgo.simulation.skills.BaaZookaSkill;
import com.prirevik.voxelgo.simulation.skills.BaaZookaSkill2;
import com.prirevik.voxelgo.simulation.skills.StunBarrageSkill1;
import com.prirevik.voxelgo.simulation.skills.CatapultDwarfSkill2;
import com.prirevik.voxelgo.simulation.skills.BlindSkill;
import com.prirevik.voxelgo.simulation.skills.CrimsonCultistSkill12;
import com.prirevik.voxelgo.simulation.skills.ClericWeaponGlowSkill;
import com.prirevik.voxelgo.simulation.skills.ClericSkill2;
import com.prirevik.voxelgo.simulation.skills.StunDefenselessSkill1;
import com.prirevik.voxelgo.simulation.skills.BrassMonkOrbSkill1;
import com.prirevik.voxelgo.simulation.skills.BrassMonkSkill2;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.MultiTargetSkill;
import com.prirevik.voxelgo.simulation.skills.BlessSkill2;
import com.prirevik.voxelgo.simulation.skills.ShadowSkill;
import com.prirevik.voxelgo.simulation.skills.CursedSkill;
import com.prirevik.voxelgo.simulation.skills.BlindSkill2;
import com.prirevik.voxelgo.simulation.skills.DragonHeirFireballSkill;
import com.prirevik.voxelgo.simulation.skills.WraithSpawnSkill;
import com.prirevik.voxelgo.simulation.skills.common.ArmorSkill;
import com.prirevik.voxelgo.simulation.skills.common.AspectRelation;
import com.prirevik.voxelgo.simulation.skills.common.AspectBonusSkill;
import com.prirevik.voxelgo.simulation.skills.common.BlackBloodSkill;
import com.prirevik.voxelgo.simulation.skills.common.BleedSkill;
import com.prirevik.voxelgo.simulation.skills.common.CursedTouchSkill;
import com.prirevik.voxelgo.simulation.skills.common.CutDownSkill;
import com.prirevik.voxelgo.simulation.skills.common.DodgeSkill;
import com.prirevik.voxelgo.simulation.skills.common.EnableSkill;
import com.prirevik.voxelgo.simulation.skills.common.ExecuteSkill;
import com.prirevik.voxelgo.simulation.skills.common.ExplosionSkill;
import com.prirevik.voxelgo.simulation.skills.common.FlawlessSkill;
import com.prirevik.voxelgo.simulation.skills.common.FrenzySkill;
import com.prirevik.voxelgo.simulation.skills.common.FriendSkill;
import com.prirevik.voxelgo.simulation.skills.common.InnerSoulSkill;
import com.prirevik.voxelgo.simulation.skills.common.KeenEyesSkill;
import com.prirevik.voxelgo.simulation.skills.common.KnockbackSkill;
import com.prirevik.voxelgo.simulation.skills.common.LIL_SQUID_EPIC;
import com.prirevik.voxelgo.simulation.skills.common.LastBreathSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaHoundSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaOverflowSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaSourceSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaVampSkill;
import com.prirevik.voxelgo.simulation.skills.common.MedicSkill;
import com.prirevik.voxelgo.simulation.skills.common.MeleeCleaveSkill;
import com.prirevik.voxelgo.simulation.skills.common.PlainSkill;
import com.prirevik.voxelgo.simulation.skills.common.PreparedSkill;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill;
import com.prirevik.voxelgo.simulation.skills.common.RegenSkill;
import com.prirevik.voxelgo.simulation.skills.common.ResiliantSkill;
import com.prirevik.voxelgo.simulation.skills.common.ResurrectSkill;
import com.prirevik.voxelgo.simulation.skills.common.SilenceExplosionSkill;
import com.prirevik.voxelgo.simulation.skills.common.SneakySkill;
import com.prirevik.voxelgo.simulation.skills.common.SniperSkill;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill;
import com.prirevik.voxelgo.simulation.skills.common.StubSkill;
import com.prirevik.voxelgo.simulation.skills.common.SturdySkill;
import com.prirevik.voxelgo.simulation.skills.common.ToughSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarAvengerSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarBleedSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarCritSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarCursedTouchSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarFlawlessSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarPreparedSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarTenaciousSkill;
import com.prirevik.voxelgo.simulation.skills.common.WarVigorMortisSkill;
import com.prirevik.voxelgo.simulation.skills.GooseAttackPassive;
import com.prirevik.voxelgo.simulation.skills.GateKeeperSkill1;
import com.prirevik.voxelgo.simulation.skills.RepeatedStrikeSkill;
import com.prirevik.voxelgo.simulation.skills.PercentDamageSkill;
import com.prirevik.voxelgo.simulation.skills.CastingFreezeVolleySkill;
import com.prirevik.voxelgo.simulation.skills.BlindingSkill;
import com.prirevik.voxelgo.simulation.skills.BeamSkill;
import com.prirevik.voxelgo.simulation.skills.IcyImpactSkill;
import com.prirevik.voxelgo.simulation.skills.FrontShieldSkill;
import com.prirevik.voxelgo.simulation.skills.HexerSkill;
import com.prirevik.voxelgo.simulation.skills.NonInterruptibleSkill;
import com.prirevik.voxelgo.simulation.skills.HardenedMercSkill1;
import com.prirevik.voxelgo.simulation.skills.HardenedMercSkill2;
import com.prirevik.voxelgo.simulation.skills.ScaledDamageSkill;
import com.prirevik.voxelgo.simulation.skills.HulkShieldSkill;
import com.prirevik.voxelgo.simulation.skills.CharmSkill;
import com.prirevik.voxelgo.simulation.skills.StunNearbySkill;
import com.prirevik.voxelgo.simulation.skills.InvincibleSelfSkill;
import com.prirevik.voxelgo.simulation.skills.SilenceBlindNearbySkill;
import com.prirevik.voxelgo.simulation.skills.ImmobilizeSkill;
import com.prirevik.voxelgo.simulation.skills.FaunEnchantressSkill1;
import com.prirevik.voxelgo.simulation.skills.AttackCycleSkill;
import com.prirevik.voxelgo.simulation.skills.BasicSkill1;
import com.prirevik.voxelgo.simulation.skills.BasicSkill2;
import com.prirevik.voxelgo.simulation.skills.DamageSkill2;
import com.prirevik.voxelgo.simulation.skills.MarrowKingSkill1;
import com.prirevik.voxelgo.simulation.skills.MarrowKingSkill2;
import com.prirevik.voxelgo.simulation.skills.StunOrSlowSkill1;
import com.prirevik.voxelgo.simulation.skills.MotherNatureSkill1;
import com.prirevik.voxelgo.simulation.skills.ShieldBreakSkill2;
import com.prirevik.voxelgo.simulation.skills.NyxCurseSkill;
import com.prirevik.voxelgo.simulation.skills.NyxSkill1;
import com.prirevik.voxelgo.simulation.skills.NecromancerSkill1;
import com.prirevik.voxelgo.simulation.skills.CooldownReductionSkill2;
import com.prirevik.voxelgo.simulation.skills.SlowSkill;
import com.prirevik.voxelgo.simulation.skills.DotSkill;
import com.prirevik.voxelgo.simulation.skills.CurseSkill;
import com.prirevik.voxelgo.simulation.skills.ChainBuffSkill;
import com.prirevik.voxelgo.simulation.skills.DurationSkill;
import com.prirevik.voxelgo.simulation.skills.DamageReductionSkill;
import com.prirevik.voxelgo.simulation.skills.GazeAttackSkill;
import com.prirevik.voxelgo.simulation.skills.PlaceholderSkill;
import com.prirevik.voxelgo.simulation.skills.SlowTauntSkill;
import com.prirevik.voxelgo.simulation.skills.BlindSkill4;
import com.prirevik.voxelgo.simulation.skills.OwlBearAttackSkill;
import com.prirevik.voxelgo.simulation.skills.SlowOnHitSkill;
import com.prirevik.voxelgo.simulation.skills.SimpleDotSkill;
import com.prirevik.voxelgo.simulation.skills.AoeDamageSkill;
import com.prirevik.voxelgo.simulation.skills.PlaceholderSkill2;
import com.prirevik.voxelgo.simulation.skills.SilenceSkill2;
import com.prirevik.voxelgo.simulation.skills.PumbaaSkill1;
import com.prirevik.voxelgo.simulation.skills.RoleBuffSkill;
import com.prirevik.voxelgo.simulation.skills.SilenceSkill3;
import com.prirevik.voxelgo.simulation.skills.CountingSkill;
import com.prirevik.voxelgo.simulation.skills.SlowSkill2;
import com.prirevik.voxelgo.simulation.skills.AreaSlowSkill;
import com.prirevik.voxelgo.simulation.skills.SoulHarvestSkill;
import com.prirevik.voxelgo.simulation.skills.LeafBabyStompSkill;
import com.prirevik.voxelgo.simulation.skills.RandomStrikeSkill;
import com.prirevik.voxelgo.simulation.skills.SerpentKingSkill;
import com.prirevik.voxelgo.simulation.skills.LionKnightAreaSkill;
import com.prirevik.voxelgo.simulation.skills.SilverSaberAttackSkill;
import com.prirevik.voxelgo.simulation.skills.SurgePhoenixSkill1;
import com.prirevik.voxelgo.simulation.skills.TentacleGazeSkill2;
import com.prirevik.voxelgo.simulation.skills.SteamStrollerSkill;
import com.prirevik.voxelgo.simulation.skills.BabyMechSkill;
import com.prirevik.voxelgo.simulation.skills.SteamStrollerSkill2;
import com.prirevik.voxelgo.simulation.skills.ChanneledSkill;
import com.prirevik.voxelgo.simulation.skills.RainDropSkill;
import com.prirevik.voxelgo.simulation.skills.TabbigailTrapSkill;
import com.prirevik.voxelgo.simulation.skills.SlowAreaSkill;
import com.prirevik.voxelgo.simulation.skills.ShieldStripSkill;
import com.prirevik.voxelgo.simulation.skills.SilenceSkill4;
import com.prirevik.voxelgo.simulation.skills.TagTeamTrackingSkill;
import com.prirevik.voxelgo.simulation.skills.WindBlastSkill;
import com.prirevik.voxelgo.simulation.skills.ScaledSkill;
import com.prirevik.voxelgo.simulation.skills.BleedSkill2;
import com.prirevik.voxelgo.simulation.skills.TubbyTravellerSkill2;
import com.prirevik.voxelgo.simulation.skills.TagTeamTargetSkill;
import com.prirevik.voxelgo.simulation.skills.TwinTrackersSkill1;
import com.prirevik.voxelgo.simulation.skills.BouncingProjectileSkill;
import com.prirevik.voxelgo.simulation.skills.ValkyrieSkill2;
import com.prirevik.voxelgo.simulation.skills.ScorpionPrinceSkill1;
import com.prirevik.voxelgo.simulation.skills.ScorpionPrinceSkill2;
import com.prirevik.voxelgo.simulation.skills.VenomFistAttack;
import com.prirevik.voxelgo.simulation.skills.WaterElementalSkill1;
import com.prirevik.voxelgo.simulation.skills.WorgenSkillEnrage;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill1;
import com.prirevik.voxelgo.simulation.skills.YodaRipplingSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassGuardianSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassPaladinSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassSpellwardSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassSpiritmancerSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlordSkill;
import com.prirevik.voxelgo.simulation.skills.red.RedClassPassiveSkill;

import java.util.EnumMap;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Final, with a private constructor, so INSTANCE is the only object that ever holds the tables.
 * Callers go through the static methods, which all read or write the two maps through INSTANCE, so
 * a binding added at runtime through register(RegisteredSkill) is seen by every later grant.
 */
public final class SkillRegistry {

    /**
     * Used by createSkillFromInfo when an ability has no binding or its class cannot be built, and
     * by grantSkills when no pending screen is available to read the battle mode from.
     */
    private static final Log LOG = Logs.forCaller();

    /**
     * Created eagerly during class initialisation, so the whole constructor, with several hundred
     * register calls and the fill-in loop, runs the first time any static member of this class is
     * used. The field is not final, but nothing shown reassigns it, so later mutations go to the
     * same tables.
     */
    private static SkillRegistry INSTANCE = new SkillRegistry();

    /**
     * One binding per ability. EnumMap.put replaces, so the last register call for a key wins.
     * Once the constructor finishes, every value returned by AbilityType.getCachedValues except
     * DEFAULT has an entry, and createSkill depends on that to find a class for any ability a unit
     * lists.
     */
    private EnumMap<AbilityType, SkillBinding> skillInfos = new EnumMap<>(AbilityType.class);
    /**
     * Extra bindings per unit type, kept in the order registerMulti was called. Duplicates are
     * allowed because entries are appended to an Array, not keyed. Only addMultiSkills reads this
     * map. A unit type with no entry gets no extras, and these bindings never appear in
     * skillInfos.
     */
    private EnumMap<UnitType, Array<SkillBinding>> multiSkillInfos = new EnumMap<>(UnitType.class);

    /**
     * Registration order only matters for repeated keys, since a later call for the same ability
     * replaces the earlier one. Separate abilities are independent, so the grouping by unit is
     * there for reading. Most hero blocks bind four abilities: slot 0, slots 1 and 2, and a GEAR_1
     * ability.
     */
    private SkillRegistry() {
        // BasicAttackSkill and AspectDamageSkill are each bound to many different abilities. Each
        // created instance still knows which ability it serves, because createSkillFromInfo passes
        // the binding's ability type into init. A shared class is therefore told apart per unit by
        // that argument, not by a separate subclass.
        register(EGGSECUTIONER_0, BasicAttackSkill.class);
        register(EGGSECUTIONER_1, EGGSECUTIONER_Skill1.class);
        register(EGGSECUTIONER_2, EGGSECUTIONER_Skill2.class);
        // GEAR_1 abilities bound here are created by addGearSkill when a unit type lists them
        // among its passive skills. Their level comes from the equipped gear, not from the unit's
        // skill levels. If the created instance implements AspectOwner, it also receives that gear
        // through setAspect.
        register(EGGSECUTIONER_GEAR_1, AspectDamageSkill.class);

        register(HOLLOW_KING_0, BasicAttackSkill.class);
        register(HOLLOW_KING_1, HOLLOW_KING_Skill1.class);
        register(HOLLOW_KING_2, HOLLOW_KING_Skill2.class);
        register(HOLLOW_KING_GEAR_1, AspectDamageSkill.class);

        register(MAGPIE_MAGE_0, BasicAttackSkill.class);
        register(MAGPIE_MAGE_1, MAGPIE_MAGE_Skill1.class);
        register(MAGPIE_MAGE_2, MAGPIE_MAGE_Skill2.class);
        register(MAGPIE_MAGE_GEAR_1, AspectDamageSkill.class);

        register(LUMINESSA_0, BasicAttackSkill.class);
        register(LUMINESSA_1, LUMINESSA_Skill1.class);
        register(LUMINESSA_2, BasicSkill2.class);
        register(LUMINESSA_GEAR_1, LUMINESSA_GEAR.class);

        // Slot 0 is not always BasicAttackSkill. Here, and in several later blocks, a dedicated
        // class takes that slot, so a maintainer cannot assume slot 0 behaves like a plain attack
        // when reading a unit's bindings.
        register(NYX_0, NyxCurseSkill.class);
        register(NYX_1, NyxSkill1.class);
        register(NYX_2, NYX_Skill2.class);
        register(NYX_GEAR_1, AspectDamageSkill.class);

        register(SPROUT_0, BasicAttackSkill.class);
        register(SPROUT_1, SPROUT_Skill2.class);
        register(SPROUT_2, LeafBabyStompSkill.class);
        register(SPROUT_GEAR_1, AspectDamageSkill.class);

        register(ROCKTESSA_0, BasicAttackSkill.class);
        register(ROCKTESSA_1, ROCKTESSA_Skill1.class);
        register(ROCKTESSA_2, com.prirevik.voxelgo.simulation.skills.HalfValueSkill.class);
        register(ROCKTESSA_GEAR_1, AspectDamageSkill.class);

        register(GAIL_FORCE_0, BasicAttackSkill.class);
        register(GAIL_FORCE_1, GAIL_FORCE_Skill1.class);
        register(GAIL_FORCE_2, BlindSkill3.class);
        register(GAIL_FORCE_GEAR_1, AspectDamageSkill.class);

        register(PLUNGER_BOI_0, BasicAttackSkill.class);
        register(PLUNGER_BOI_1, PLUNGER_BOI_Skill1.class);
        register(PLUNGER_BOI_2, SlowOnHitSkill.class);
        register(PLUNGER_BOI_GEAR_1, AspectDamageSkill.class);

        register(HYDRESSA_0, BasicAttackSkill.class);
        register(HYDRESSA_1, HYDRESSA_Skill1.class);
        register(HYDRESSA_2, HYDRESSA_Skill2.class);
        register(HYDRESSA_GEAR_1, AspectDamageSkill.class);

        register(ELECTRESSA_0, ElectressaSkill.class);
        register(ELECTRESSA_1, ELECTRESSA_Skill1.class);
        register(ELECTRESSA_2, ELECTRESSA_Skill2.class);
        register(ELECTRESSA_GEAR_1, AspectDamageSkill.class);

        register(VENOM_FIST_0, VenomFistAttack.class);
        register(VENOM_FIST_1, ScorpionPrinceSkill1.class);
        register(VENOM_FIST_2, ScorpionPrinceSkill2.class);
        register(VENOM_FIST_GEAR_1, AspectDamageSkill.class);

        register(GRANNY_GARDENER_0, BasicAttackSkill.class);
        register(GRANNY_GARDENER_1, GRANNY_GARDENER_Skill1.class);
        register(GRANNY_GARDENER_2, RepeatedStrikeSkill.class);
        register(GRANNY_GARDENER_GEAR_1, AspectDamageSkill.class);

        register(BRIMSTONE_0, BrimstoneSkill.class);
        register(BRIMSTONE_1, ShieldSkill.class);
        register(BRIMSTONE_2, BRIMSTONE_Skill2.class);
        register(BRIMSTONE_GEAR_1, AspectDamageSkill.class);

        register(CYBER_STRIKE_0, BasicAttackSkill.class);
        register(CYBER_STRIKE_1, CyberPunkNinjaSkill1.class);
        register(CYBER_STRIKE_2, CyberPunkNinjaSkill2.class);
        register(CYBER_STRIKE_GEAR_1, AspectDamageSkill.class);

        register(INFERNESSA_0, BasicAttackSkill.class);
        register(INFERNESSA_1, CharmSkill.class);
        register(INFERNESSA_2, INFERNESSA_Skill2.class);
        register(INFERNESSA_GEAR_1, AspectDamageSkill.class);

        register(SABER_TOOTH_0, BasicAttackSkill.class);
        register(SABER_TOOTH_1, SABER_TOOTH_Skill1.class);
        register(SABER_TOOTH_2, SilenceSkill3.class);
        register(SABER_TOOTH_GEAR_1, AspectDamageSkill.class);

        register(LIL_SQUID_0, BasicAttackSkill.class);
        register(LIL_SQUID_1, BasicSkill1.class);
        register(LIL_SQUID_2, LIL_SQUID_Skill2.class);
        // Some gear abilities get their own class instead of AspectDamageSkill. addGearSkill calls
        // setAspect only when the class implements AspectOwner, so a gear class that does not
        // implement it never sees the gear object.
        register(LIL_SQUID_GEAR_1, LIL_SQUID_EPIC.class);

        register(FIERCE_PHARAOH_0, BasicAttackSkill.class);
        register(FIERCE_PHARAOH_1, ShieldAbsorbSkill.class);
        register(FIERCE_PHARAOH_2, BasicSkill2.class);
        register(FIERCE_PHARAOH_GEAR_1, AspectDamageSkill.class);

        register(SOUL_COLLECTOR_0, SOUL_COLLECTOR_BASIC.class);
        register(SOUL_COLLECTOR_1, SoulHarvestSkill.class);
        register(SOUL_COLLECTOR_2, SOUL_COLLECTOR_Skill2.class);
        register(SOUL_COLLECTOR_GEAR_1, AspectDamageSkill.class);

        register(BROOM_GUARD_0, BroomGuardSkill1Gate.class);
        register(BROOM_GUARD_1, BROOM_GUARD_Skill1.class);
        register(BROOM_GUARD_2, BROOM_GUARD_Skill2.class);
        register(BROOM_GUARD_GEAR_1, AspectDamageSkill.class);

        register(BEEP_BORP_0, BasicAttackSkill.class);
        register(BEEP_BORP_1, BEEP_BORP_Skill1.class);
        register(BEEP_BORP_2, BEEP_BORP_Skill2.class);
        register(BEEP_BORP_GEAR_1, AspectDamageSkill.class);

        register(FACELESS_ONE_0, BasicAttackSkill.class);
        register(FACELESS_ONE_1, RandomDebuffSkill.class);
        register(FACELESS_ONE_2, FACELESS_ONE_Skill2.class);
        register(FACELESS_ONE_GEAR_1, AspectDamageSkill.class);

        register(AUTOMA_TOM_0, BasicAttackSkill.class);
        register(AUTOMA_TOM_1, AUTOMA_TOM_Skill1.class);
        register(AUTOMA_TOM_2, com.prirevik.voxelgo.simulation.skills.RadarResistanceDebuffSkill2.class);
        // A gear ability bound to a class from the common package that is otherwise shown only for
        // generic traits. Classes are reused across unrelated abilities, so changing a shared
        // class changes every ability bound to it.
        register(AUTOMA_TOM_GEAR_1, SilenceExplosionSkill.class);

        register(BEEATRICE_0, BasicAttackSkill.class);
        register(BEEATRICE_1, BumbleBeePollenSkill.class);
        register(BEEATRICE_2, BEEATRICE_Skill2.class);
        register(BEEATRICE_GEAR_1, AspectDamageSkill.class);

        register(DAISY_JONES_0, BasicAttackSkill.class);
        register(DAISY_JONES_1, PirateSkill1.class);
        register(DAISY_JONES_2, DAISY_JONES_Skill2.class);
        register(DAISY_JONES_GEAR_1, AspectDamageSkill.class);

        register(HAIL_WHALE_0, BasicAttackSkill.class);
        register(HAIL_WHALE_1, HAIL_WHALE_Skill1.class);
        register(HAIL_WHALE_2, IcyImpactSkill.class);
        register(HAIL_WHALE_GEAR_1, AspectDamageSkill.class);

        register(LOUD_LARRY_0, BasicAttackSkill.class);
        register(LOUD_LARRY_1, LOUD_LARRY_Skill1.class);
        register(LOUD_LARRY_2, BasicSkill2.class);
        register(LOUD_LARRY_GEAR_1, AspectDamageSkill.class);

        register(BULL_DOZER_0, BasicAttackSkill.class);
        register(BULL_DOZER_1, EnergyBlockSkill.class);
        register(BULL_DOZER_2, CharmSkill2.class);
        register(BULL_DOZER_GEAR_1, BULL_DOZER_GearSkill.class);

        register(SLOW_MOE_0, BasicAttackSkill.class);
        register(SLOW_MOE_1, SlowSkill2.class);
        register(SLOW_MOE_2, SLOW_MOE_Skill2.class);
        register(SLOW_MOE_GEAR_1, AspectDamageSkill.class);

        register(MISCHIEVOUS_MUSE_0, BasicAttackSkill.class);
        register(MISCHIEVOUS_MUSE_1, FaunEnchantressSkill1.class);
        register(MISCHIEVOUS_MUSE_2, MISCHIEVOUS_MUSE_Skill2.class);
        register(MISCHIEVOUS_MUSE_GEAR_1, AspectDamageSkill.class);

        register(TINKER_TOT_0, BasicAttackSkill.class);
        register(TINKER_TOT_1, ShieldStripSkill.class);
        register(TINKER_TOT_2, SilenceSkill4.class);
        register(TINKER_TOT_GEAR_1, AspectDamageSkill.class);

        register(HAIL_WHALE_0, BasicAttackSkill.class);

        register(AQUAMANCER_0, BasicAttackSkill.class);
        register(AQUAMANCER_1, AQUAMANCER_Skill1.class);
        register(AQUAMANCER_2, AQUAMANCER_Skill2.class);
        register(AQUAMANCER_GEAR_1, AspectDamageSkill.class);

        register(CARL_NIVORE_0, CarlNivoreSkill2.class);
        register(CARL_NIVORE_1, CARL_NIVORE_Skill1.class);
        register(CARL_NIVORE_2, CARL_NIVORE_Skill2.class);
        register(CARL_NIVORE_GEAR_1, CarlNivoreGearSkill.class);

        register(HIPSTER_HEXER_0, BasicAttackSkill.class);
        register(HIPSTER_HEXER_1, HexerSkill.class);
        register(HIPSTER_HEXER_2, HIPSTER_HEXER_Skill2.class);
        register(HIPSTER_HEXER_GEAR_1, AspectDamageSkill.class);

        register(GATE_KEEPER_0, BasicAttackSkill.class);
        register(GATE_KEEPER_1, GateKeeperSkill1.class);
        register(GATE_KEEPER_2, GATE_KEEPER_Skill2.class);
        register(GATE_KEEPER_GEAR_1, AspectDamageSkill.class);

        register(GANDER_RAMSAY_0, GooseAttackPassive.class);
        register(GANDER_RAMSAY_1, GooseHonkSkill.class);
        register(GANDER_RAMSAY_2, GooseSilenceSkill.class);
        register(GANDER_RAMSAY_GEAR_1, AspectDamageSkill.class);

        register(SNAIL_0, BasicAttackSkill.class);
        register(SNAIL_1, SNAIL_Skill1.class);
        register(SNAIL_2, AreaSlowSkill.class);
        register(SNAIL_GEAR_1, AspectDamageSkill.class);

        register(SPARKY_0, SparkySkill0.class);
        register(SPARKY_1, SPARKY_Skill1.class);
        register(SPARKY_2, SPARKY_Skill2.class);
        register(SPARKY_GEAR_1, SparkyEpicSkill.class);

        register(MARVELOUS_MAGNUS_0, BasicAttackSkill.class);
        register(MARVELOUS_MAGNUS_1, BasicSkill1.class);
        register(MARVELOUS_MAGNUS_2, MARVELOUS_MAGNUS_Skill2.class);
        register(MARVELOUS_MAGNUS_GEAR_1, AspectDamageSkill.class);

        // SpreadShotSkill takes slot 0 here and again for another unit further down, while the
        // SPREAD_SHOT ability itself is bound to StubSkill. The class name and the ability name
        // are unrelated keys, so editing one does not touch the other.
        register(GRIMELDA_REAPER_0, SpreadShotSkill.class);
        register(GRIMELDA_REAPER_1, GRIMELDA_REAPER_Skill1.class);
        register(GRIMELDA_REAPER_2, PercentDamageSkill.class);
        register(GRIMELDA_REAPER_GEAR_1, AspectDamageSkill.class);

        register(TABBIGAIL_0, BasicAttackSkill.class);
        register(TABBIGAIL_1, TabbigailTrapSkill.class);
        register(TABBIGAIL_2, SlowAreaSkill.class);
        register(TABBIGAIL_GEAR_1, TagTeamTrackingSkill.class);

        register(HAPPYPOTAMUS_0, BasicAttackSkill.class);
        register(HAPPYPOTAMUS_0, NonInterruptibleSkill.class);
        register(HAPPYPOTAMUS_1, HAPPYPOTAMUS_Skill1.class);
        register(HAPPYPOTAMUS_2, FrontShieldSkill.class);
        register(HAPPYPOTAMUS_GEAR_1, HappypotamusGearSkill.class);

        register(BROGUE_ROWMAN_0, BasicAttackSkill.class);
        register(BROGUE_ROWMAN_1, BlessedStunSkill.class);
        register(BROGUE_ROWMAN_2, VictoryBlessSkill.class);
        register(BROGUE_ROWMAN_GEAR_1, BrogueRowmanEpicSkill.class);

        register(FATHER_FOREST_0, BasicAttackSkill.class);
        register(FATHER_FOREST_1, FATHER_FOREST_Skill1.class);
        register(FATHER_FOREST_2, FATHER_FOREST_Skill2.class);
        register(FATHER_FOREST_GEAR_1, AspectDamageSkill.class);

        register(SASSY_SLASHER_0, BasicAttackSkill.class);
        register(SASSY_SLASHER_1, CountingSkill.class);
        register(SASSY_SLASHER_2, SASSY_SLASHER_Skill2.class);
        register(SASSY_SLASHER_GEAR_1, AspectDamageSkill.class);

        register(BONE_BARRON_0, BasicAttackSkill.class);
        register(BONE_BARRON_1, BONE_BARRON_Skill1.class);
        register(BONE_BARRON_2, BONE_BARRON_Skill2.class);
        register(BONE_BARRON_GEAR_1, AspectDamageSkill.class);

        register(FROST_BITER_0, BasicAttackSkill.class);
        register(FROST_BITER_1, BasicSkill1.class);
        register(FROST_BITER_2, FrostBiterSkill2.class);
        register(FROST_BITER_GEAR_1, AspectDamageSkill.class);

        register(SHORT_STACK_0, BasicAttackSkill.class);
        register(SHORT_STACK_1, SHORT_STACK_Skill1.class);
        register(SHORT_STACK_2, BlessSkill2.class);
        register(SHORT_STACK_GEAR_1, AspectDamageSkill.class);

        register(BAA_ZOOKA_0, ChainBuffSkill.class);
        register(BAA_ZOOKA_1, BaaZookaSkill.class);
        register(BAA_ZOOKA_2, BaaZookaSkill2.class);
        register(BAA_ZOOKA_GEAR_1, AspectDamageSkill.class);

        register(QUEEN_BRUJA_0, BasicAttackSkill.class);
        register(QUEEN_BRUJA_1, RoleBuffSkill.class);
        register(QUEEN_BRUJA_2, QUEEN_BRUJA_Skill2.class);
        register(QUEEN_BRUJA_GEAR_1, AspectDamageSkill.class);

        register(BOUNCING_BASHER_0, BasicAttackSkill.class);
        register(BOUNCING_BASHER_1, BOUNCING_BASHER_Skill1.class);
        register(BOUNCING_BASHER_2, BOUNCING_BASHER_Skill2.class);
        register(BOUNCING_BASHER_GEAR_1, AspectDamageSkill.class);

        register(MACABRE_MEDIC_0, BasicAttackSkill.class);
        register(MACABRE_MEDIC_1, MACABRE_MEDIC_Skill1.class);
        register(MACABRE_MEDIC_2, MACABRE_MEDIC_Skill2.class);
        register(MACABRE_MEDIC_GEAR_1, AspectDamageSkill.class);

        // Only the gear abilities of these two units are bound at this point. Their numbered slots
        // are registered much further down, which works because each key is independent of its
        // neighbours.
        register(SCARRED_BRAWLER_GEAR_1, AspectDamageSkill.class);
        register(CHOSEN_ONE_GEAR_1, AspectDamageSkill.class);

        register(FLINT_LOCK_0, BasicAttackSkill.class);
        register(FLINT_LOCK_1, FlintLockSkill1.class);
        register(FLINT_LOCK_2, FLINT_LOCK_Skill2.class);
        register(FLINT_LOCK_GEAR_1, AspectDamageSkill.class);

        register(GREEN_BANDIT_0, BasicAttackSkill.class);
        register(GREEN_BANDIT_1, GREEN_BANDIT_Skill1.class);
        register(GREEN_BANDIT_2, GREEN_BANDIT_Skill2.class);
        register(GREEN_BANDIT_GEAR_1, AspectDamageSkill.class);

        // SPREAD_SHOT as an ability of its own, separate from the SpreadShotSkill class bound to
        // slot 0 abilities above and below.
        register(SPREAD_SHOT, StubSkill.class);

        register(VALKYRIE_0, SpreadShotSkill.class);
        register(VALKYRIE_1, VALKYRIE_Skill1.class);
        register(VALKYRIE_2, ValkyrieSkill2.class);
        register(VALKYRIE_GEAR_1, AspectDamageSkill.class);

        register(CATAPULT_DWARF_0, BasicAttackSkill.class);
        register(CATAPULT_DWARF_1, StunBarrageSkill1.class);
        register(CATAPULT_DWARF_2, CatapultDwarfSkill2.class);
        register(CATAPULT_DWARF_GEAR_1, AspectDamageSkill.class);

        // A lone slot-0 binding. Other abilities of this unit type, if any exist, get a binding
        // from elsewhere in this constructor or the SimpleSkill fallback.
        register(SPECIAL_EMPRESS_SHADOW_0, ExiledEmpressSkill.class);

        register(TUBBY_TRAVELLER_0, BasicAttackSkill.class);
        register(TUBBY_TRAVELLER_1, TubbyTravellerSkill1.class);
        register(TUBBY_TRAVELLER_2, TubbyTravellerSkill2.class);
        register(TUBBY_TRAVELLER_GEAR_1, AspectDamageSkill.class);

        register(DRAMA_LLAMA_0, BasicAttackSkill.class);
        register(DRAMA_LLAMA_1, BlindSkill.class);
        register(DRAMA_LLAMA_2, DramaLlamaSkill2.class);
        register(DRAMA_LLAMA_GEAR_1, AspectDamageSkill.class);

        register(PRIZE_FIGHTER_0, PrizeFighterSkill0.class);
        register(PRIZE_FIGHTER_1, PrizeFighterSkill1.class);
        register(PRIZE_FIGHTER_2, PlaceholderSkill2.class);
        register(PRIZE_FIGHTER_GEAR_1, AspectDamageSkill.class);

        register(EXILED_EMPRESS_0, BasicAttackSkill.class);
        register(EXILED_EMPRESS_1, ExiledEmpressSkill1.class);
        register(EXILED_EMPRESS_2, ExiledEmpressSkill2.class);
        register(EXILED_EMPRESS_GEAR_1, AspectDamageSkill.class);

        register(SOUL_PHOENIX_0, BasicAttackSkill.class);
        register(SOUL_PHOENIX_1, SoulPhoenixSkill1.class);
        register(SOUL_PHOENIX_2, SoulPhoenixSkill2.class);
        register(SOUL_PHOENIX_GEAR_1, AspectDamageSkill.class);

        // These are the abilities grantSkills produces from WarBuffType keys in the world's stat
        // modifiers. The switch there maps each buff to the ability of the same name.
        // WAR_EXPLOSIVE_STRIKE, which that switch can also return, has no explicit call here, so
        // its binding comes from the fill-in loop at the end.
        register(WAR_BLEED, WarBleedSkill.class);
        register(WAR_VIGOR_MORTIS, WarVigorMortisSkill.class);
        register(WAR_CRIT, WarCritSkill.class);
        register(WAR_PREPARED, WarPreparedSkill.class);
        register(WAR_AVENGER, WarAvengerSkill.class);
        register(WAR_TENACIOUS, WarTenaciousSkill.class);
        // The war aspect ability uses AspectBonusSkill from the common package, not the
        // AspectDamageSkill bound to the per-unit gear abilities.
        register(WAR_ASPECT_DAMAGE, AspectBonusSkill.class);
        register(WAR_CURSED_TOUCH, WarCursedTouchSkill.class);
        register(WAR_FLAWLESS, WarFlawlessSkill.class);

        register(SHINY_SPINY_0, BasicAttackSkill.class);
        register(SHINY_SPINY_1, CastingFreezeVolleySkill.class);
        register(SHINY_SPINY_2, GeodeHedgehogSkill2.class);
        register(SHINY_SPINY_GEAR_1, AspectDamageSkill.class);

        register(CRIMSON_CULTIST_0, CrimsonCultistSkill12.class);
        register(CRIMSON_CULTIST_1, CrimsonCultistSkill1.class);
        register(CRIMSON_CULTIST_2, CrimsonCultistSkill2.class);
        register(CRIMSON_CULTIST_GEAR_1, AspectDamageSkill.class);

        // Kaiju abilities. addKaijuSkills creates KAIJU_PASSIVE directly, and the other abilities
        // it adds come from GenericSkills for the unit type. StunAttackSkill is bound twice in
        // this block, so both abilities share one class and differ only by the ability passed to
        // init.
        register(KAIJU_TEAM_STUN_BREAKER, StunAttackSkill.class);
        register(KAIJU_AOE_BREAKER, StunNearbySkill.class);
        register(KAIJU_MULTITARGET_BREAKER, SilenceBlindNearbySkill.class);
        register(KAIJU_INVULN_BREAKER, InvincibleSelfSkill.class);
        register(KAIJU_PASSIVE, KaijuPassiveSkill.class);
        register(KAIJU_ACTIVE, KaijuActiveSkill.class);
        register(KAIJU_ACTIVE_1, StunAttackSkill.class);
        register(KAIJU_ACTIVE_2, BleedAttackSkill.class);
        register(KAIJU_ACTIVE_3, SkillEndSkill.class);
        register(KAIJU_BUDDY_ACTIVE_1, SilenceSkill.class);
        register(KAIJU_BUDDY_ACTIVE_2, RangedAttackSkill.class);
        register(KAIJU_BUDDY_ACTIVE_3, RangedAntiheroSkill.class);
        register(KAIJU_BUDDY_ACTIVE_4, RangedAreaSkill.class);

        // addBaseSkills creates this ability at a fixed level of 1 for every unit unless its
        // caller passes skipClassPassive, so changing its class affects nearly every unit granted
        // through grantSkills.
        register(RED_PASSIVE, RedClassPassiveSkill.class);

        // Slot 0 uses a weapon-glow class instead of a plain attack. Slot 2 reuses ClericSkill2,
        // not a class named for this unit.
        register(CRYSTAL_CLERIC_0, ClericWeaponGlowSkill.class);
        register(CRYSTAL_CLERIC_1, CrystalClericSkill1.class);
        register(CRYSTAL_CLERIC_2, ClericSkill2.class);
        register(CRYSTAL_CLERIC_GEAR_1, AspectDamageSkill.class);

        // A lone trait-style binding, created wherever a unit's skill lists name this ability.
        register(PACIFIST, EnableSkill.class);

        register(SPROUT_PHOENIX_0, BasicAttackSkill.class);
        register(SPROUT_PHOENIX_1, RandomStrikeSkill.class);
        register(SPROUT_PHOENIX_2, SproutPhoenixSkill2.class);
        register(SPROUT_PHOENIX_GEAR_1, AspectDamageSkill.class);

        register(HARE_RAISER_0, HareRaiserSkill0.class);
        register(HARE_RAISER_1, HareRaiserSkill1.class);
        register(HARE_RAISER_2, HareRaiserSkill2.class);
        register(HARE_RAISER_GEAR_1, AspectDamageSkill.class);

        register(MARROW_KING_0, BasicAttackSkill.class);
        register(MARROW_KING_1, MarrowKingSkill1.class);
        register(MARROW_KING_2, MarrowKingSkill2.class);
        register(MARROW_KING_GEAR_1, AspectDamageSkill.class);

        register(FURMILIAR_0, BasicAttackSkill.class);
        register(FURMILIAR_1, FurmilliarSkill1.class);
        register(FURMILIAR_2, FurmilliarSkill2.class);
        register(FURMILIAR_GEAR_1, AspectDamageSkill.class);

        // This block binds colour-named variants next to the numbered slots. Each variant is its
        // own ability key with its own class, so a unit gets a variant only if one of its lists
        // names that key.
        register(SHINING_GUARDIAN_1, ShiningGuardianWhite.class);
        register(SHINING_GUARDIAN_2, LionKnightAreaSkill.class);
        register(SHINING_GUARDIAN_GREEN, ShiningGuardianGreen.class);
        register(SHINING_GUARDIAN_PURPLE, ShiningGuardianPurple.class);
        register(SHINING_GUARDIAN_GEAR_1, AspectDamageSkill.class);

        // Cosmetic abilities. addSkinSkill creates the ability that CosmeticSets.getCosmeticType
        // returns for the skin and then casts the result to CollectionCosmeticSkill. Any class
        // bound to an ability that method can return must therefore be such a subclass, or the
        // cast throws. Two keys share CosmeticHollowAspect. COSMETIC_STARTING_ENGERY is spelled as
        // declared in AbilityType.
        register(COSMETIC_BASE, CosmeticHollowAspect.class);
        register(COSMETIC_HOLLOW, CosmeticHollowAspect.class);
        register(COSMETIC_ATTACK, CosmeticAttackBonus.class);
        register(COSMETIC_COOLDOWN_REDUCT, CosmeticCooldownReduction.class);
        register(COSMETIC_STARTING_ENGERY, CosmeticStartingEnergy.class);

        register(SILVER_SABER_0, SilverSaberAttackSkill.class);
        register(SILVER_SABER_1, SilverSaberSkill1.class);
        register(SILVER_SABER_2, SilverSaberSkill2.class);
        register(SILVER_SABER_GEAR_1, AspectDamageSkill.class);

        register(PESKY_PIXIE_0, BasicAttackSkill.class);
        register(PESKY_PIXIE_1, PeskyPixieSkill1.class);
        register(PESKY_PIXIE_2, PeskyPixieSkill2.class);
        register(PESKY_PIXIE_GEAR_1, AspectDamageSkill.class);

        register(JELLY_CUBE_0, BasicAttackSkill.class);
        register(JELLY_CUBE_1, JellyCubeSkill1.class);
        register(JELLY_CUBE_2, JellyCubeSkill2.class);
        register(JELLY_CUBE_GEAR_1, AspectDamageSkill.class);

        register(MELEE_CLEAVE, MeleeCleaveSkill.class);

        register(BRUTAL_AXE_0, BasicAttackSkill.class);
        register(BRUTAL_AXE_1, StunDefenselessSkill1.class);
        register(BRUTAL_AXE_2, BrutalAxeSkill2.class);
        register(BRUTAL_AXE_GEAR_1, AspectDamageSkill.class);

        register(STEAM_STROLLER_0, SteamStrollerSkill.class);
        register(STEAM_STROLLER_1, BabyMechSkill.class);
        register(STEAM_STROLLER_2, SteamStrollerSkill2.class);
        register(STEAM_STROLLER_GEAR_1, AspectDamageSkill.class);

        register(OLD_ALCHEMIST_0, BasicAttackSkill.class);
        register(OLD_ALCHEMIST_1, OldAlchemistSkill1.class);
        register(OLD_ALCHEMIST_2, OldAlchemistSkill2.class);
        register(OLD_ALCHEMIST_GEAR_1, AspectDamageSkill.class);

        register(HOUSE_GEAR_1, AspectDamageSkill.class);
        register(NOOB_HERO_GEAR_1, AspectDamageSkill.class);
        register(MASS_DESTRUCTION_GEAR_1, AspectDamageSkill.class);
        register(THE_BEAST_GEAR_1, AspectDamageSkill.class);
        register(PRINCESS_BUTTERCUP_GEAR_1, AspectDamageSkill.class);
        register(HULK_GEAR_1, AspectDamageSkill.class);
        register(PUMBAA_GEAR_1, AspectDamageSkill.class);
        register(WILE_E_COYOTE_GEAR_1, AspectDamageSkill.class);
        register(DRAGON_LADY_GEAR_1, AspectDamageSkill.class);
        register(STOICK_GEAR_1, AspectDamageSkill.class);

        // Orb units bind only slot 0 here. Any of their other abilities that exist in AbilityType
        // fall to the SimpleSkill fill-in.
        register(DAMAGE_ORB_0, DamageOrbSkill0.class);
        register(SUPPORT_ORB_0, SupportOrbSkill0.class);
        register(TANK_ORB_0, TankOrbSkill0.class);

        // addBaseSkills creates RESISTANCE_SKILL at the unit's level for every unit it handles.
        // The six class abilities below are the values toSkillType returns, so each hero class
        // maps to exactly one of these bindings.
        register(RESISTANCE_SKILL, ResistanceSkill.class);
        register(CLASS_PALADIN, ClassPaladinSkill.class);
        register(CLASS_GUARDIAN, ClassGuardianSkill.class);
        register(CLASS_WARLOCK, ClassWarlockSkill.class);
        register(CLASS_WARLORD, ClassWarlordSkill.class);
        register(CLASS_SPIRITMANCER, ClassSpiritmancerSkill.class);
        register(CLASS_SPELLWARD, ClassSpellwardSkill.class);

        // Slot 0 bound to AttackCycleSkill, while slot 2 reuses the shared BasicSkill2.
        register(MAGIC_KNIGHT_0, AttackCycleSkill.class);
        register(MAGIC_KNIGHT_1, MagicKnightSkill1.class);
        register(MAGIC_KNIGHT_2, BasicSkill2.class);
        register(MAGIC_KNIGHT_GEAR_1, AspectDamageSkill.class);

        register(KATNISS_0, BasicAttackSkill.class);
        register(KATNISS_1, KatnissSkill1.class);
        register(KATNISS_2, ImmobilizeSkill.class);
        register(KATNISS_GEAR_1, AspectDamageSkill.class);

        register(SNIPER, SniperSkill.class);

        register(SPARK_PHOENIX_0, BasicAttackSkill.class);
        register(SPARK_PHOENIX_1, SurgePhoenixSkill1.class);
        register(SPARK_PHOENIX_2, SparkPhoenixSkill2.class);
        register(SPARK_PHOENIX_GEAR_1, AspectDamageSkill.class);

        // Tentacle NPCs bind slot 0 for the ranged form, and slots 0 and 2 for the melee form. No
        // slot 1 or gear ability is bound for them here.
        register(NPC_TENTACLE_RANGED_0, BasicAttackSkill.class);
        register(NPC_TENTACLE_MELEE_0, PlaceholderSkill.class);
        register(NPC_TENTACLE_MELEE_2, GazeAttackSkill.class);

        register(WANDERING_SWORD_0, BasicAttackSkill.class);
        register(WANDERING_SWORD_1, WanderingSwordSkill1.class);
        register(WANDERING_SWORD_2, WanderingSwordSkill2.class);
        register(WANDERING_SWORD_GEAR_1, AspectDamageSkill.class);

        register(CUT_DOWN, CutDownSkill.class);

        register(SIZZLE_PHOENIX_0, BasicAttackSkill.class);
        register(SIZZLE_PHOENIX_1, SizzlePhoenixSkill1.class);
        register(SIZZLE_PHOENIX_2, SizzlePhoenixSkill2.class);
        register(SIZZLE_PHOENIX_GEAR_1, AspectDamageSkill.class);

        register(SPLASH_PHOENIX_0, BasicAttackSkill.class);
        register(SPLASH_PHOENIX_1, SplashPhoenixSkill1.class);
        register(SPLASH_PHOENIX_2, SplashPhoenixSkill2.class);
        register(SPLASH_PHOENIX_GEAR_1, AspectDamageSkill.class);

        register(FORGOTTEN_CHAMPION_0, BasicAttackSkill.class);
        register(FORGOTTEN_CHAMPION_1, BasicSkill1.class);
        register(FORGOTTEN_CHAMPION_2, ForgottenChampionSkill2.class);
        register(FORGOTTEN_CHAMPION_GEAR_1, AspectDamageSkill.class);

        register(BRASS_MONK_0, BrassMonkSkill0.class);
        register(BRASS_MONK_1, BrassMonkOrbSkill1.class);
        register(BRASS_MONK_2, BrassMonkSkill2.class);
        register(BRASS_MONK_GEAR_1, AspectDamageSkill.class);

        register(ANCIENT_SIREN_0, BasicAttackSkill.class);
        register(ANCIENT_SIREN_1, TentacleSirenSkill1.class);
        register(ANCIENT_SIREN_2, TentacleSirenSkill2.class);
        register(ANCIENT_SIREN_GEAR_1, AspectDamageSkill.class);

        // Slot 0 goes in the normal table, but SPECIAL_TENTACLE_1 goes only into the per-unit-type
        // list. addMultiSkills therefore adds it to every SPECIAL_TENTACLE unit at the unit's
        // level, whatever its skill lists say. In skillInfos, SPECIAL_TENTACLE_1 itself falls back
        // to SimpleSkill, because registerMulti never touches that table.
        register(SPECIAL_TENTACLE_0, TentacleGazeSkill2.class);
        registerMulti(UnitType.SPECIAL_TENTACLE, SPECIAL_TENTACLE_1, TentacleGazeSkill.class);

        register(DRAGOON_0, BasicAttackSkill.class);
        register(DRAGOON_1, AreaChannelSkill.class);
        register(DRAGOON_2, DragoonSkill2.class);
        register(DRAGOON_GEAR_1, AspectDamageSkill.class);

        register(PANTHER_STALKER_0, PantherStalkerSkill0.class);
        register(PANTHER_STALKER_1, PantherStalkerSkill1.class);
        register(PANTHER_STALKER_2, PantherStalkerSkill2.class);
        register(PANTHER_STALKER_GEAR_1, AspectDamageSkill.class);

        register(IN_THE_SHADOWS, InTheShadowsSkill.class);

        register(TEMPEST_0, BasicAttackSkill.class);
        register(TEMPEST_1, WindBlastSkill.class);
        register(TEMPEST_2, TempestSkill2.class);
        register(TEMPEST_GEAR_1, AspectDamageSkill.class);

        register(REBEL_GEAR_1, AspectDamageSkill.class);
        register(PROFESSOR_MCGONAGALL_GEAR_1, AspectDamageSkill.class);
        register(DUMBLEDORE_GEAR_1, AspectDamageSkill.class);
        register(ICE_BERG_GEAR_1, AspectDamageSkill.class);

        register(SERPENT_KING_0, SerpentKingSkill.class);
        register(SERPENT_KING_1, BasicSkill1.class);
        register(SERPENT_KING_2, SerpentKingSkill2.class);
        register(SERPENT_KING_GEAR_1, AspectDamageSkill.class);

        register(LION_KNIGHT_0, BasicAttackSkill.class);
        register(LION_KNIGHT_1, LionKnightSkill1.class);
        register(LION_KNIGHT_2, LionKnightSkill2.class);
        register(LION_KNIGHT_GEAR_1, AspectDamageSkill.class);

        // Four abilities share AspectSkill with no payload. The only thing that sets them apart is
        // the ability type createSkillFromInfo passes to init.
        register(FINESSE, AspectSkill.class);
        register(FURY, AspectSkill.class);
        register(FOCUS, AspectSkill.class);
        register(ASPECT, AspectSkill.class);
        // SelfStatBoostSkill is bound here and again for CRAZED and CRIT, each with a
        // StatBoostData naming a different ItemStat. The payload reaches the instance through
        // onObject before init runs, so init can already read which stat to boost.
        register(MANA_SKIN, SelfStatBoostSkill.class, new StatBoostData(ItemStat.ENERGY_WHEN_ATTACKED));
        register(MANA_VAMP, ManaVampSkill.class);
        register(INNER_SOUL, InnerSoulSkill.class);
        // TEAM_WORK gets an attack-damage StatBoostData whose enabled and checkFairFight flags are
        // set on this object before it is handed to register. Unlike the one-line StatBoostData
        // bindings, it is built in steps so the two flags can be changed.
        StatBoostData teamWorkBoost = new StatBoostData(ItemStat.ATTACK_DAMAGE);
        teamWorkBoost.enabled = false;
        teamWorkBoost.checkFairFight = true;
        register(TEAM_WORK, AreaAttackSkill.class, teamWorkBoost);
        register(TOUGH, ToughSkill.class);
        // FriendSkill is bound three times, and only the AspectRelation payload, one per
        // PowerType, tells the three abilities apart.
        register(FINESSE_FRIEND, FriendSkill.class, new AspectRelation(PowerType.FINESSE));
        register(FURY_FRIEND, FriendSkill.class, new AspectRelation(PowerType.FURY));
        register(FOCUS_FRIEND, FriendSkill.class, new AspectRelation(PowerType.FOCUS));
        register(MEDIC, MedicSkill.class);

        register(DODGE, DodgeSkill.class);
        register(PREPARED, PreparedSkill.class);
        register(LAST_BREATH, LastBreathSkill.class);
        register(CURSED_TOUCH, CursedTouchSkill.class);
        register(ARMOR, ArmorSkill.class);
        // SimpleSkill is bound explicitly here and for CLEAVE and TEST_DUMMY_0. It is the same
        // class the fill-in loop assigns, so these lines give the same result as leaving the
        // abilities unbound.
        register(HEAVY, SimpleSkill.class);
        register(EXECUTE, ExecuteSkill.class);
        register(CRAZED, SelfStatBoostSkill.class, new StatBoostData(ItemStat.ATTACK_SPEED));
        register(UNSTABLE, ExplosionSkill.class);
        register(KEEN_EYES, KeenEyesSkill.class);
        register(IMMORTAL, PlainSkill.class);
        register(RESURRECT, ResurrectSkill.class);

        register(MANA_HOUND, ManaHoundSkill.class);
        register(SNEAKY, SneakySkill.class);
        register(CRIT, SelfStatBoostSkill.class, new StatBoostData(ItemStat.CRIT));
        register(FLAWLESS, FlawlessSkill.class);
        register(LIFE_STEAL, LifeStealSkill.class);
        register(BEAST, BeastRaceSkill.class);
        register(BLEED, BleedSkill.class);
        register(CLEAVE, SimpleSkill.class);
        register(KNOCKBACK, KnockbackSkill.class);
        register(RAGE, FrenzySkill.class);
        register(REGEN, RegenSkill.class);
        register(MANA_SOURCE, ManaSourceSkill.class);
        register(STURDY, SturdySkill.class);
        // Buff-based bindings carry a BuffBoostData that names the buff class. Its setters are
        // chained inline, so each returns the data object used as the payload. AreaBuffBoostSkill
        // is shared with DEEPER_CUTS, and only AVENGER also calls setAutoDisabled(false).
        register(AVENGER, AreaBuffBoostSkill.class, new BuffBoostData(TheAvenged.class).setAutoDisabled(false).setNoSourceRequired(true));

        register(BLACK_BLOOD, BlackBloodSkill.class);
        register(SPELL_CLEAVE, SpellCleaveSkill.class);
        register(MANA_OVERFLOW, ManaOverflowSkill.class);
        register(ASPECT_ARMOR, AspectArmorSkill.class);
        // PAYOUT uses AreaBuffSkill, while BATTLE_PREPPED and EXPLOSIVE_SHIELDS below share
        // BuffBoostSkill. All four buff bindings here set setNoSourceRequired(true).
        register(PAYOUT, AreaBuffSkill.class, new BuffBoostData(PayoutStatus.class).setNoSourceRequired(true));
        register(DEEPER_CUTS, AreaBuffBoostSkill.class, new BuffBoostData(DeeperCutsStatus.class).setNoSourceRequired(true));
        register(BATTLE_PREPPED, BuffBoostSkill.class, new BuffBoostData(BattlePreppedBuff.class).setNoSourceRequired(true));
        register(RAMPAGE, RampageSkill.class);
        register(EXPLOSIVE_SHIELDS, BuffBoostSkill.class, new BuffBoostData(ExplosiveShieldsBuff.class).setNoSourceRequired(true));
        register(RESILIANT, ResiliantSkill.class);

        // From here on, most blocks bind only slots 0 to 2. The gear abilities for these units are
        // bound in the separate runs near the start of this list and further down.
        register(ANTIHERO_0, BasicAttackSkill.class);
        register(ANTIHERO_1, MultiTargetSkill.class);
        register(ANTIHERO_2, AntiHeroSkill2.class);

        register(BLUE_MAGE_0, BasicAttackSkill.class);
        register(BLUE_MAGE_1, BlueMageSkill1.class);
        register(BLUE_MAGE_2, BlessSkill2.class);

        register(CHOSEN_ONE_0, BasicAttackSkill.class);
        register(CHOSEN_ONE_1, ChosenOneSkill1.class);
        register(CHOSEN_ONE_2, ChosenOneSkill2.class);

        register(DARK_MAGICAL_GIRL_0, BasicAttackSkill.class);
        register(DARK_MAGICAL_GIRL_1, ShadowSkill.class);
        register(DARK_MAGICAL_GIRL_2, CursedSkill.class);

        register(DRAGON_LADY_0, BasicAttackSkill.class);
        register(DRAGON_LADY_1, DragonLadySkill1.class);
        register(DRAGON_LADY_2, DragonLadySkill2.class);

        register(DUMBLEDORE_0, BasicAttackSkill.class);
        register(DUMBLEDORE_1, DumbledoreSkill1.class);
        register(DUMBLEDORE_2, BlindSkill2.class);

        register(ENGINEER_0, BasicAttackSkill.class);
        register(ENGINEER_1, EngineerSkill1.class);
        register(ENGINEER_2, EngineerSkill2.class);

        register(GIRL_BACK_HOME_0, BasicAttackSkill.class);
        register(GIRL_BACK_HOME_1, GirlBackHomeSkill1.class);
        register(GIRL_BACK_HOME_2, BlindingSkill.class);

        register(GRUG_0, BasicAttackSkill.class);
        register(GRUG_1, GrugSkill1.class);
        register(GRUG_2, BeamSkill.class);

        register(HIGHWAYMAN_0, BasicAttackSkill.class);
        register(HIGHWAYMAN_1, BasicSkill1.class);
        register(HIGHWAYMAN_2, HighwaymanSkill2.class);

        register(HOUSE_0, BasicAttackSkill.class);
        register(HOUSE_1, ScaledDamageSkill.class);
        register(HOUSE_2, HouseSkill2.class);

        register(MAGIC_SHREK_0, BasicAttackSkill.class);
        register(MAGIC_SHREK_1, MagicShrekSkill1.class);
        register(MAGIC_SHREK_2, DamageSkill2.class);

        register(MASS_DESTRUCTION_0, BasicAttackSkill.class);
        register(MASS_DESTRUCTION_1, StunOrSlowSkill1.class);
        register(MASS_DESTRUCTION_2, MassDestructionSkill2.class);

        register(MOTHER_NATURE_0, BasicAttackSkill.class);
        register(MOTHER_NATURE_1, MotherNatureSkill1.class);
        register(MOTHER_NATURE_2, ShieldBreakSkill2.class);

        register(NECROMANCER_0, BasicAttackSkill.class);
        register(NECROMANCER_1, NecromancerSkill1.class);
        register(NECROMANCER_2, CooldownReductionSkill2.class);

        register(PALADIN_0, BasicAttackSkill.class);
        register(PALADIN_1, PaladinSkill1.class);
        register(PALADIN_2, BasicSkill2.class);

        register(PROFESSOR_MCGONAGALL_0, BasicAttackSkill.class);
        register(PROFESSOR_MCGONAGALL_1, ProfessorMcgonagallSkill1.class);
        register(PROFESSOR_MCGONAGALL_2, BasicSkill2.class);

        register(REBEL_0, RebelSkill0.class);
        register(REBEL_1, BasicSkill1.class);
        register(REBEL_2, BasicSkill2.class);

        register(STOICK_0, BasicAttackSkill.class);
        register(STOICK_1, BasicSkill1.class);
        register(STOICK_2, StoickSkill2.class);

        register(SWASHBUCKLER_0, BasicAttackSkill.class);
        register(SWASHBUCKLER_1, ChanneledSkill.class);
        register(SWASHBUCKLER_2, RainDropSkill.class);

        register(VETERAN_CAPTAIN_0, BasicAttackSkill.class);
        register(VETERAN_CAPTAIN_1, BasicSkill1.class);
        register(VETERAN_CAPTAIN_2, VeteranCaptainSkill2.class);

        register(YODA_0, BasicAttackSkill.class);
        register(YODA_1, YodaSkill1.class);
        register(YODA_2, YodaRipplingSkill.class);

        register(PRINCESS_BUTTERCUP_0, BasicAttackSkill.class);
        register(PRINCESS_BUTTERCUP_1, PrincessButtercupSkill1.class);
        register(PRINCESS_BUTTERCUP_2, AoeDamageSkill.class);

        register(HULK_0, BasicAttackSkill.class);
        register(HULK_1, HulkShieldSkill.class);
        register(HULK_2, SilenceSkill2.class);

        register(WILE_E_COYOTE_0, BasicAttackSkill.class);
        register(WILE_E_COYOTE_1, WileECoyoteSkill1.class);
        register(WILE_E_COYOTE_2, WileECoyoteSkill2.class);

        register(THE_BEAST_0, ScaledSkill.class);
        register(THE_BEAST_1, TheBeastSkill1.class);
        register(THE_BEAST_2, BleedSkill2.class);

        register(NOOB_HERO_0, BasicAttackSkill.class);
        register(NOOB_HERO_1, NoobHeroSkill1.class);
        register(NOOB_HERO_2, NoobHeroSkill2.class);

        register(SCARRED_BRAWLER_0, BasicAttackSkill.class);
        register(SCARRED_BRAWLER_1, ScarredBrawlerSkill1.class);
        register(SCARRED_BRAWLER_2, BasicSkill2.class);

        register(VIKING_SHIELDMAIDEN_0, BasicAttackSkill.class);
        register(VIKING_SHIELDMAIDEN_1, VikingShieldmaidenSkill1.class);
        register(VIKING_SHIELDMAIDEN_2, VikingShieldmaidenSkill2.class);

        register(WORGEN_0, WorgenSkillEnrage.class);
        register(WORGEN_1, WorgenSkill1.class);
        register(WORGEN_2, WorgenSkill2.class);

        register(THE_GRIZZ_0, BasicAttackSkill.class);
        register(THE_GRIZZ_1, TheGrizzSkill1.class);
        register(THE_GRIZZ_2, TheGrizzSkill2.class);

        register(LADY_KNIFE_FIGHTER_0, BasicAttackSkill.class);
        register(LADY_KNIFE_FIGHTER_1, BasicSkill1.class);
        register(LADY_KNIFE_FIGHTER_2, LadyKnifeFighterSkill2.class);

        register(HARDENED_MERC_0, BasicAttackSkill.class);
        register(HARDENED_MERC_1, HardenedMercSkill1.class);
        register(HARDENED_MERC_2, HardenedMercSkill2.class);

        register(WATER_ELEMENTAL_0, BasicAttackSkill.class);
        register(WATER_ELEMENTAL_1, WaterElementalSkill1.class);
        register(WATER_ELEMENTAL_2, WaterElementalSkill2.class);

        register(POISON_MAGE_0, BasicAttackSkill.class);
        register(POISON_MAGE_1, DotSkill.class);
        register(POISON_MAGE_2, PoisonMageSkill2.class);

        register(PUMBAA_0, BasicAttackSkill.class);
        register(PUMBAA_1, PumbaaSkill1.class);
        register(PUMBAA_2, PumbaaSkill2.class);

        register(WISP_0, BasicAttackSkill.class);
        register(WISP_1, WispSkill1.class);
        register(WISP_2, WispSkill2.class);
        register(WISP_GEAR_1, AspectDamageSkill.class);

        register(UNICORN_0, BasicAttackSkill.class);
        register(UNICORN_1, UnicornSkill1.class);
        register(UNICORN_2, BouncingProjectileSkill.class);

        register(WRAITH_0, BasicAttackSkill.class);
        register(WRAITH_1, WraithSkill1.class);
        register(WRAITH_2, WraithSkill2.class);

        register(ICE_BERG_0, BasicAttackSkill.class);
        // ICE_BERG_1 reuses JellyCubeSkill1, already bound to JELLY_CUBE_1, so both abilities run
        // the same class with different ability ids.
        register(ICE_BERG_1, JellyCubeSkill1.class);
        register(ICE_BERG_2, IceBergSkill2.class);
        register(POISON_MAGE_GEAR_1, AspectDamageSkill.class);
        register(DARK_MAGICAL_GIRL_GEAR_1, AspectDamageSkill.class);
        register(YODA_GEAR_1, AspectDamageSkill.class);
        register(VIKING_SHIELDMAIDEN_GEAR_1, AspectDamageSkill.class);
        register(GIRL_BACK_HOME_GEAR_1, AspectDamageSkill.class);
        register(SWASHBUCKLER_GEAR_1, AspectDamageSkill.class);
        register(HIGHWAYMAN_GEAR_1, AspectDamageSkill.class);
        register(BLUE_MAGE_GEAR_1, AspectDamageSkill.class);
        register(ANTIHERO_GEAR_1, AspectDamageSkill.class);
        register(WORGEN_GEAR_1, AspectDamageSkill.class);
        register(WATER_ELEMENTAL_GEAR_1, AspectDamageSkill.class);
        // Twin trackers bind separate blade and bow abilities for slots 0 and 1, but one shared
        // TWIN_TRACKERS_2 and one gear ability.
        register(TWIN_TRACKERS_BLADE_0, BasicAttackSkill.class);
        register(TWIN_TRACKERS_BOW_0, BasicAttackSkill.class);
        register(TWIN_TRACKERS_BLADE_1, TagTeamTargetSkill.class);
        register(TWIN_TRACKERS_BOW_1, TwinTrackersSkill1.class);
        register(TWIN_TRACKERS_2, TwinTrackerSkill2.class);
        register(WARP_MAGE_0, BasicAttackSkill.class);
        register(WARP_MAGE_1, WarpMageSkill1.class);
        register(WARP_MAGE_2, WarpMageSkill2.class);
        register(WARP_MAGE_GEAR_1, AspectDamageSkill.class);
        register(OWLBEAR_0, OwlBearAttackSkill.class);
        register(OWLBEAR_1, OwlBearSkill1.class);
        register(OWLBEAR_2, OwlBearSkill2.class);
        register(DRAGON_HEIR_0, DragonHeirSkill0.class);
        register(DRAGON_HEIR_1, DragonHeirFireballSkill.class);
        // Slot 2 is bound to TimedSkill, while slot 0 uses DragonHeirSkill0, a class the boss
        // variant also uses below.
        register(DRAGON_HEIR_2, TimedSkill.class);

        register(MOTHER_NATURE_GEAR_1, AspectDamageSkill.class);
        register(NECROMANCER_GEAR_1, AspectDamageSkill.class);
        register(THE_GRIZZ_GEAR_1, AspectDamageSkill.class);
        register(PALADIN_GEAR_1, AspectDamageSkill.class);
        register(UNICORN_GEAR_1, AspectDamageSkill.class);
        register(DRAGON_HEIR_GEAR_1, AspectDamageSkill.class);
        register(WRAITH_GEAR_1, AspectDamageSkill.class);
        register(GRUG_GEAR_1, AspectDamageSkill.class);
        register(LADY_KNIFE_FIGHTER_GEAR_1, AspectDamageSkill.class);
        register(VETERAN_CAPTAIN_GEAR_1, AspectDamageSkill.class);
        register(HARDENED_MERC_GEAR_1, AspectDamageSkill.class);
        register(OWLBEAR_GEAR_1, AspectDamageSkill.class);
        register(ENGINEER_GEAR_1, AspectDamageSkill.class);
        register(MAGIC_SHREK_GEAR_1, AspectDamageSkill.class);
        register(TWIN_TRACKERS_GEAR_1, AspectDamageSkill.class);

        register(NPC_SLAPPY_MINION_0, BasicAttackSkill.class);
        // Minion NPCs bind only slot 0. The club minion uses DurationSkill, and the others use
        // BasicAttackSkill.
        register(NPC_CLUB_MINION_0,DurationSkill.class);
        register(NPC_BOW_MINION_0,BasicAttackSkill.class);

        // acolytes
        register(NPC_RED_ACOLYTE_0,DamageReductionSkill.class);
        register(NPC_YELLOW_ACOLYTE_0,BlindSkill4.class);
        register(NPC_GREEN_ACOLYTE_0,SlowSkill.class);
        register(NPC_BLUE_ACOLYTE_0, BasicAttackSkill.class);
        register(NPC_PURPLE_ACOLYTE_0,CurseSkill.class);
        // Each coloured acolyte gets a different slot-0 class. The blue acolyte alone uses the
        // plain attack.
        register(NPC_DRED_ACOLYTE_0,SimpleDotSkill.class);

        // resistance
        register(NPC_RESIST_FINESSE_0,BasicAttackSkill.class);
        register(NPC_RESIST_FOCUS_0,BasicAttackSkill.class);
        register(NPC_RESIST_FURY_0,BasicAttackSkill.class);

        register(TEST_DUMMY_0, SimpleSkill.class);
        register(BOSS_POISON_MAGE_0, BasicAttackSkill.class);
        // The boss gets its slot-2 class only through registerMulti, reusing PoisonMageSkill2,
        // which is also bound to POISON_MAGE_2. addMultiSkills adds it to every BOSS_POISON_MAGE
        // unit at unit level.
        registerMulti(UnitType.BOSS_POISON_MAGE, BOSS_POISON_MAGE_2, PoisonMageSkill2.class);
        register(NPC_TURTLE_MINION_0, BasicAttackSkill.class);
        registerMulti(UnitType.NPC_TURTLE_MINION, NPC_TURTLE_MINION_2, NpcTurtleMinionSkill2.class);

        register(BOSS_WRAITH_0, BasicAttackSkill.class);
        registerMulti(UnitType.BOSS_WRAITH, BOSS_WRAITH_2, WraithSpawnSkill.class);
        register(NPC_WRAITH_ACOLYTE_0, SlowTauntSkill.class);
        register(NPC_WRAITH_MINION_0, BasicAttackSkill.class);
        // The wraith minion's extra ability reuses NpcTurtleMinionSkill2, the same class as the
        // turtle minion's extra, under a different ability id.
        registerMulti(UnitType.NPC_WRAITH_MINION, NPC_WRAITH_MINION_2, NpcTurtleMinionSkill2.class);

        register(BOSS_DRAGON_HEIR_0, DragonHeirSkill0.class);
        // The boss variant reuses the heir's slot-0 class and gets the fireball class as a
        // per-unit-type extra, so it is added without being named in the unit's skill lists.
        registerMulti(UnitType.BOSS_DRAGON_HEIR, BOSS_DRAGON_HEIR_1, DragonHeirFireballSkill.class);

        // The loop runs last and fills only keys that are still missing, so no explicit binding
        // above is overwritten. It goes through the two-argument register, so DEFAULT stays
        // unbound and createSkill(DEFAULT) finds no binding, logs an error and returns null.
        for (AbilityType actionId : AbilityType.getCachedValues()) {
            // If no skill is set for the given enum value, register it as a simple skill
            if (!skillInfos.containsKey(actionId)) {
                register(actionId, SimpleSkill.class);
            }
        }
    }

    /**
     * No DEFAULT guard on this overload. It is called directly only for bindings that carry a
     * config, and it replaces any existing binding for the same ability.
     */
    private void register(AbilityType actionId, Class<? extends SkillInstance> skillClass, Object config) {

        skillInfos.put(actionId, new SkillBinding(actionId, skillClass, config));
    }

    /**
     * A call with DEFAULT is silently ignored. For example, register(DEFAULT, SimpleSkill.class)
     * leaves skillInfos.get(DEFAULT) null. Every binding made through this overload has a null
     * payload.
     */
    private void register(AbilityType actionId, Class<? extends SkillInstance> skillClass) {
        if (actionId != DEFAULT) {
            register(actionId, skillClass, null);
        }
    }

    /**
     * Binds a live skill's ability to the skill's own class, replacing any earlier binding, so the
     * units granted that ability later get the same class.
     */
    public static void register(SkillInstance.RegisteredSkill skill) {
        // The cast requires every RegisteredSkill implementation to be a SkillInstance, or it
        // throws ClassCastException. The binding goes through the two-argument overload, so it has
        // no payload and a DEFAULT ability is ignored.
        INSTANCE.register(skill.getSkill(), ((SkillInstance) skill).getClass());
    }

    /**
     * The list for a unit type is created on its first registration. Each later call appends one
     * binding, so order is preserved and addMultiSkills creates the skills in the same order they
     * were registered here.
     */
    private void registerMulti(UnitType unitType, AbilityType actionId, Class<? extends SkillInstance> skillClass, Object config) {
        Array<SkillBinding> cur = multiSkillInfos.get(unitType);
        if (cur == null) {
            cur = new Array<SkillBinding>();
            multiSkillInfos.put(unitType, cur);
        }
        cur.add(new SkillBinding(actionId, skillClass, null));
    }

    private void registerMulti(UnitType unitType, AbilityType actionId, Class<? extends SkillInstance> skillClass) {
        registerMulti(unitType, actionId, skillClass, null);
    }

    /**
     * Rebuilds a unit's skills from scratch in a fixed order: specials, ultimates, gear passives,
     * skin cosmetic, base skills, kaiju skills, war skills, per-unit-type extras, then the primary
     * skill if it is still missing. Each new instance is linked through onLinked to the first
     * pre-existing instance with the same ability.
     */
    public static void grantSkills(final BattleUnit unit, SimulationWorld owner) {
        if (owner == null) {
            // A null owner falls back to the unit's own owner, cast to SimulationWorld.
            // addSkinSkill and the war block both read this world.
            owner = (SimulationWorld) unit.getOwner();
        }

        // The copy must be taken before clearSkills. Without it, the previous instances would be
        // gone and no new instance could be linked to its predecessor. Creation steps that take
        // this array link against these old instances.
        Array<SkillInstance> skillsCopy = new Array(unit.getSkills());
        unit.clearSkills();

        unit.resetHasActed(false);
        // Register specials
        for (AbilityType action : UnitStats.getSpecialSkills(unit.getUnitInfo().getUnitType())) {
            // Specials and ultimates use the unit's skill level for each ability. addSkill drops
            // any ability whose level is 0 or below, so a special the unit has not learned is not
            // created.
            addSkill(unit, action, skillsCopy);
        }

        // Register ultimates
        for (AbilityType action : UnitStats.getUltimateSkills(unit.getUnitInfo().getUnitType())) {
            addSkill(unit, action, skillsCopy);
        }

        // Register passives
        for (AbilityType action : UnitStats.getPassiveSkills(unit.getUnitInfo().getUnitType())) {
            // Passives go through addGearSkill, so their level comes from the EpicGear the unit
            // holds for that ability. No gear, or gear at level 0, means the passive is skipped.
            addGearSkill(unit, action, skillsCopy);
        }

        // The skin, base and kaiju steps run before the war block and the per-unit-type extras.
        // The primary-skill check at the end therefore sees everything these add.
        addSkinSkill(unit, skillsCopy, owner);
        addBaseSkills(unit, skillsCopy, false);
        addKaijuSkills(unit, skillsCopy);

        // Grant war skills outside the sandbox and headless builds (no screens), for non-NPC units of team 2 in a war battle mode
        if (GameConfig.logLevel != BuildType.SANDBOX && GameConfig.logLevel != BuildType.HEADLESS) {
            // Reads the battle mode from the screen being switched to, falling back to the top
            // screen. If both are null, mode stays null and the condition below fails at its first
            // clause, so no war skills are granted.
            BattleScreen battleScreen = (BattleScreen) SupportUtils.game.getScreenManager().getPendingScreen();
            BattleMode mode = null;
            if (battleScreen == null) {
                LOG.debug("Could not get next attack screen to init war skills");
                battleScreen = (BattleScreen) SupportUtils.game.getScreenManager().getTopScreen();
                if (battleScreen != null) {
                    mode = battleScreen.getMode();
                }
            } else {
                mode = battleScreen.getMode();
            }

            // && binds tighter than ||, so the third clause reads WAR_COMBAT_SIM, or
            // RANDOM_COMBAT_SIM, or (isDayOrSkillActive and isUnitOfClass). The last clause then
            // limits mode to three values. For example, a team-2 non-NPC in CASTLE_WAR with
            // non-empty modifiers qualifies only if both day and class checks hold, while in
            // WAR_COMBAT_SIM it qualifies without them.
            if (battleScreen != null && !UnitStats.isNpc(unit.getUnitType()) &&
                    unit.getTeam() == 2 &&
                    (mode == BattleMode.WAR_COMBAT_SIM || mode == BattleMode.RANDOM_COMBAT_SIM
                            || SimulationWorld.isDayOrSkillActive() && WarStaminaUtil.isUnitOfClass(unit.getUnitType(), owner.getSyncState())) &&
                    owner.getStatModifiers() != null && !owner.getStatModifiers().isEmpty() &&
                    (mode == BattleMode.CASTLE_WAR || mode == BattleMode.WAR_COMBAT_SIM || mode == BattleMode.RANDOM_COMBAT_SIM))
            {
                // Each key in the world's stat-modifier map is turned into the ability of the same
                // name. A WarBuffType the switch does not list keeps DEFAULT and is skipped by the
                // check below.
                for (WarBuffType warBuffType : owner.getStatModifiers().keySet()) {
                    AbilityType actionId = AbilityType.DEFAULT;
                    switch (warBuffType) {
                        case WAR_BLEED:
                            actionId = WAR_BLEED;
                            break;
                        case WAR_VIGOR_MORTIS:
                            actionId = WAR_VIGOR_MORTIS;
                            break;
                        case WAR_CRIT:
                            actionId = WAR_CRIT;
                            break;
                        case WAR_PREPARED:
                            actionId = WAR_PREPARED;
                            break;
                        case WAR_EXPLOSIVE_STRIKE:
                            actionId = AbilityType.WAR_EXPLOSIVE_STRIKE;
                            break;
                        case WAR_TENACIOUS:
                            actionId = WAR_TENACIOUS;
                            break;
                        case WAR_ASPECT_DAMAGE:
                            actionId = WAR_ASPECT_DAMAGE;
                            break;
                        case WAR_CURSED_TOUCH:
                            actionId = WAR_CURSED_TOUCH;
                            break;
                        case WAR_FLAWLESS:
                            actionId = WAR_FLAWLESS;
                            break;
                        case WAR_AVENGER:
                            actionId = WAR_AVENGER;
                            break;
                    }
                    if (actionId != null && actionId != AbilityType.DEFAULT && actionId != DEFAULT) {
                        // War skills are created at the unit's level, not at a per-skill level,
                        // and are linked to any old instance of the same war ability from the
                        // copy.
                        addSkill(unit, actionId, skillsCopy, unit.getUnitInfo().getLevel());
                    }
                }
            }
        }

        // Runs after every other step, so the snapshot it takes holds the instances created in
        // this pass. Extras are linked to those, not to the copy taken at the start.
        addMultiSkills(unit);

        // Add the primary skill if the unit doesn't have it yet
        AbilityType primary = UnitStats.getPrimarySkill(unit.getUnitInfo().getUnitType());
        // Uses findSkill, so the primary is added only when none of the steps above created it. In
        // that case it is made at the unit's level and may be linked to its old instance.
        if (primary != null && unit.findSkill(primary) == null) {
            addSkill(unit, primary, skillsCopy, unit.getUnitInfo().getLevel());
        }
    }

    /**
     * Creates, links and attaches one skill, and returns the new instance, or null when nothing
     * was added.
     */
    public static SkillInstance addSkill(BattleUnit unit, AbilityType action, Array<SkillInstance> skillsCopy, int level) {
        SkillInstance result = null;
        // A level of 0 or below, or an ability SkillStats marks as hidden, yields null without
        // touching the unit. For example, a skill level of 0 for an unlearned ultimate stops here.
        if (level > 0 && !SkillStats.isHidden(action)) {
            SkillInstance s = createSkill(unit, action, level);
            result = s;
            if (s != null) {
                // Links only to the first old instance with the same ability. With two old
                // instances of one ability, the second is never passed to onLinked.
                for (SkillInstance old : skillsCopy) {
                    if (old.getSkill() == s.getSkill()) {
                        s.onLinked(old);
                        break;
                    }
                }

                // Added whether or not a predecessor was found. A skill that is new to the unit
                // starts unlinked.
                unit.addSkill(s);
            }
        }
        // Null either because the guard failed or because createSkillFromInfo returned null after
        // logging. Callers such as addGearSkill and addSkinSkill check for null before using the
        // result.
        return result;
    }

    /**
     * Level comes from the unit's skill level for this ability, and the created instance is
     * discarded. Callers that need the instance use the four-argument overload.
     */
    public static void addSkill(BattleUnit unit, AbilityType action, Array<SkillInstance> skillsCopy) {
        addSkill(unit, action, skillsCopy, unit.getUnitInfo().getSkillLevel(action));
    }

    public static void addGearSkill(BattleUnit unit, AbilityType action, Array<SkillInstance> skillsCopy) {
        // The unit's info stores the EpicGear per ability. Its level decides both whether the
        // skill is created and at what level.
        EpicGear gear = unit.getUnitInfo().getSkill(action);
        if (gear != null && gear.getLevel() > 0) {
            SkillInstance skill = addSkill(unit, action, skillsCopy, gear.getLevel());
            // instanceof is false for null, so a failed creation skips setAspect without an
            // exception. Classes that are not AspectOwner get the skill but not the gear object.
            if (skill instanceof AspectOwner) {
                ((AspectOwner) skill).setAspect(gear);
            }
        }
    }

    public static void addSkinSkill(BattleUnit unit, Array<SkillInstance> skillsCopy, SimulationWorld owner) {
        LootItemKind skin = unit.getUnitInfo().getEquipment();

        // Pending ids come from the world when there is one and are null otherwise. They are
        // forwarded to applyCosmetics unchanged.
        List pendingIds = owner != null ? owner.getPendingIds() : null;
        // Only equipment that SkinUtil recognises as a skin grants a cosmetic skill. The ability
        // comes from CosmeticSets for that skin and is created at the unit's level.
        if (SkinUtil.isSkinItem(skin)) {
            SkillInstance skill = addSkill(unit,
                    com.prirevik.voxelgo.game.combat.CosmeticSets.getCosmeticType(skin),
                    skillsCopy,
                    unit.getUnitInfo().getLevel());
            // The cast assumes the class bound to the returned cosmetic ability is a
            // CollectionCosmeticSkill. The cosmetic bindings in the constructor are where that has
            // to hold.
            if (skill != null) {
                ((CollectionCosmeticSkill)skill).applyCosmetics(skin, pendingIds);
            }
        }
    }

    public static void addBaseSkills(final BattleUnit unit, Array<SkillInstance> skillsCopy, boolean skipClassPassive) {
        // The resistance skill is attempted for every unit at the unit's level, so a unit at level
        // 0 gets none.
        addSkill(unit, RESISTANCE_SKILL, skillsCopy, unit.getUnitInfo().getLevel());
        if (!skipClassPassive) {
            // The red passive is fixed at level 1 and ignores the unit's skill levels, so only a
            // hidden flag in SkillStats can stop it.
            addSkill(unit, RED_PASSIVE, skillsCopy, 1);
            AbilityType classSkill = toSkillType(unit.getUnitInfo().getFaction());
            // toSkillType returns DEFAULT for a null faction or any class outside the six mapped
            // ones, and then no class skill is added.
            if (classSkill != AbilityType.DEFAULT) {
                if(HeroEssenceHelper.hasAnyEssence(unit.getUnitInfo(), unit.getUnitInfo().getFaction())) {
                    // Needs essence for the unit's own faction and a skill level above 0. For
                    // example, a Paladin with essence but skill level 0 for CLASS_PALADIN gets
                    // nothing, because addSkill rejects the level.
                    addSkill(unit, classSkill, skillsCopy, unit.getUnitInfo().getSkillLevel(classSkill));
                }
            }
        }
    }

    public static void addKaijuSkills(BattleUnit unit, Array<SkillInstance> skillsCopy) {
        if (KaijuSkillHelper.isKaijuEnabled(unit.getUnitType())) {
            // Created at level 1 against a new empty array, so the kaiju passive is never linked
            // to its previous instance, unlike the generic kaiju skills below.
            addSkill(unit, KAIJU_PASSIVE, new Array<SkillInstance>(), 1);
            // Generic skills for the unit type are created at level 1 and linked against the old
            // instances.
            for (AbilityType actionId : GenericSkills.getGenericSkills(unit.getUnitType())) {
                addSkill(unit, actionId, skillsCopy, 1);
            }
        }
    }

    /**
     * The inverse of toSkillType for the six class abilities. For example, CLASS_WARLOCK gives
     * WARLOCK, while null or any other ability gives HeroClass.DEFAULT.
     */
    public static HeroClass toClassType(AbilityType action) {
        if (action != null) {
            switch (action) {
                case CLASS_PALADIN:
                    return HeroClass.PALADIN;
                case CLASS_GUARDIAN:
                    return HeroClass.GUARDIAN;
                case CLASS_WARLORD:
                    return HeroClass.WARLORD;
                case CLASS_WARLOCK:
                    return HeroClass.WARLOCK;
                case CLASS_SPELLWARD:
                    return HeroClass.SPELLWARD;
                case CLASS_SPIRITMANCER:
                    return HeroClass.SPIRITMANCER;
                default:
                    break;
            }
        }

        return HeroClass.DEFAULT;
    }

    /**
     * Maps a hero class to its class ability. For example, SPELLWARD gives CLASS_SPELLWARD, and
     * toClassType brings it back to SPELLWARD. Null or an unmapped class gives
     * AbilityType.DEFAULT, which addBaseSkills treats as no class skill.
     */
    public static AbilityType toSkillType(HeroClass heroClass) {
        if (heroClass != null) {
            switch (heroClass) {
                case PALADIN:
                    return AbilityType.CLASS_PALADIN;
                case GUARDIAN:
                    return AbilityType.CLASS_GUARDIAN;
                case WARLORD:
                    return AbilityType.CLASS_WARLORD;
                case WARLOCK:
                    return AbilityType.CLASS_WARLOCK;
                case SPELLWARD:
                    return AbilityType.CLASS_SPELLWARD;
                case SPIRITMANCER:
                    return CLASS_SPIRITMANCER;
                default:
                    break;
            }
        }

        return AbilityType.DEFAULT;
    }

    public static void addMultiSkills(BattleUnit unit) {
        // The snapshot holds the unit's skills at entry. Called from grantSkills, that means the
        // instances just created in the same pass, so an extra is linked to a current instance,
        // and both stay on the unit.
        Array<SkillInstance> previousSkills = new Array<SkillInstance>(unit.getSkills());

        Array<SkillBinding> multiSkillInfos = INSTANCE.multiSkillInfos.get(unit.getUnitType());
        if (multiSkillInfos != null) {
            for (SkillBinding multiSkillInfo : multiSkillInfos) {
                // Extras always use the unit's level. A unit at level 0 or below gets none, and
                // unlike addSkill there is no SkillStats.isHidden check here.
                int level = unit.getUnitInfo().getLevel();
                if (level > 0) {
                    SkillInstance skill = createSkillFromInfo(unit, level, multiSkillInfo);
                    if (skill != null) {
                        for (SkillInstance previousSkill : previousSkills) {
                            if (previousSkill.getSkill() == skill.getSkill()) {
                                skill.onLinked(previousSkill);
                                break;
                            }
                        }

                        unit.addSkill(skill);
                    }
                }
            }
        }
    }

    /**
     * Looks up the binding for the ability and delegates. An ability with no binding, which after
     * construction is only DEFAULT, yields a logged error and null.
     */
    public static SkillInstance createSkill(BattleUnit unit, AbilityType id, int level) {
        return createSkillFromInfo(unit, level, INSTANCE.skillInfos.get(id));
    }

    private static SkillInstance createSkillFromInfo(BattleUnit unit, int level, SkillBinding info) {
        try {

            // With no binding there is no ability type to report, so the message names the unit
            // instead.
            if (info == null) {
                LOG.error("No skillinfo for " + unit.toString());
                return null;
            }

            if (info.skillClass == null) {
                LOG.error("No class mapped for skill '" + info.skillType + "'.");
                return null;
            }

            // Class.newInstance needs an accessible no-argument constructor. Anything it or the
            // next two calls throw as an Exception is caught below.
            SkillInstance result = info.skillClass.newInstance();
            // The payload must arrive before init, so a class whose setup depends on its config
            // already has it during init. Bindings without a config pass null here.
            result.onObject(info.payload);
            // Init receives the binding's ability type. For extras from registerMulti, that is the
            // ability passed there, which is how a shared class knows which slot it fills.
            result.init(unit, info.skillType, level);
            return result;
        } catch(Exception ex) {
            // Any failure is logged with the unit and ability, and null is returned. Callers then
            // leave that skill off the unit instead of failing the whole grant.
            LOG.error("Error instantiating CombatSkill from class. "+ unit + " " + info.skillType, ex);
            return null;
        }
    }

    /**
     * With an ascension above 0 (the hero's skill unlock override), any skill type that has a
     * rarity tier counts as available.
     * RARITY_RED needs essence for the hero's own class, and RARITY_GOLD needs essence for the
     * opposite subclass.
     */
    public static boolean isSkillAvailable(Hero hero, ItemRarity skillType) {
        // Ascension is checked first, so above 0 no essence is consulted. A rarity whose tier is
        // DEFAULT is still unavailable.
        if (hero.getAscension() > 0) {
            return SkillStats.getTierForRarity(skillType) != RarityTier.DEFAULT;
        }

        switch (skillType) {
            case RARITY_RED:
                return HeroEssenceHelper.hasAnyEssence(hero, hero.getFaction());
            case RARITY_GOLD:
                // Gold skills check essence for the opposite subclass returned by
                // HeroEssenceHelper, not for the hero's own faction.
                return HeroEssenceHelper.hasAnyEssence(hero, HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
            default:
                // Compares enum ordinals from two different enums, so their declaration order
                // decides the result. For example, a tier with ordinal 2 is open to a hero whose
                // rarity ordinal is 2 or more, and closed at 1.
                return hero.getRarity().ordinal() >= SkillStats.getTierForRarity(skillType).ordinal();
        }
    }

}
