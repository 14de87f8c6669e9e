package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.SupportUtils;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodeAnimation;
import com.badlogic.gdx.graphics.g3d.model.NodeKeyframe;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelAnimation;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UBJsonPackedReader;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.campaign.RewardEntry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserExtra;
import com.prirevik.voxelgo.network.messages.UserInfo;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.EGGSECUTIONER_Skill2;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.tween.GameObjectPositionAccessor;
import com.prirevik.voxelgo.tween.UnitVectorAccessor;
import com.prirevik.voxelgo.tween.Vector2Accessor;
import com.prirevik.voxelgo.tween.Vector3Accessor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Chapter 1, level 1 of the campaign on the shipped tables, as the campaign battle screen runs it
 * without its view: the new player's heroes against the level's three enemy teams in a
 * SimulationWorld, then CampaignManager.runCampaignBattle with the outcome.
 */
public class CampaignBattleTest {
    private static final UnitType[] HEROES = { UnitType.NOOB_HERO, UnitType.HARDENED_MERC, UnitType.VETERAN_CAPTAIN };

    @SuppressWarnings("unchecked")
    private static <T> T headless(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == float.class) {
                return 1f;
            }
            if (r == int.class || r == long.class) {
                return r == int.class ? (Object) 0 : (Object) 0L;
            }
            return r == boolean.class ? (Object) false : null;
        });
    }

    /**
     * What the battle view's UnitView gives each unit: an animation player over the unit's model,
     * firing the unit's keyframe events (the attack's and the casts' trigger_effect) as its clips
     * play. Here the model holds only the clips of the unit's placeholder model (PlaceholderModels:
     * core in the main assets, the others in the content stand-in), and no mesh (nothing is drawn).
     */
    public static void giveModel(BattleUnit unit) {
        if (unit.getModel() != null) {
            return;
        }
        String path = "HDPI/" + DisplayDataUtil.getUnitModelDisplayData(DisplayDataUtil.getUnitDisplay(unit.getUnitType())).modelPath;
        FileHandle file = Gdx.files.local("src/main/assets/" + path);
        ModelData placeholder = new G3dModelLoader(new UBJsonPackedReader())
                .loadModelData(file.exists() ? file : Gdx.files.local("stubs/content/WORLD_ADDITIONAL/HDPI/ETC/world_additional/" + path));
        Model model = new Model();
        Node root = new Node();
        root.id = "root";
        model.nodes.add(root);
        for (ModelAnimation placed : placeholder.animations) {
            Animation clip = new Animation();
            clip.id = placed.id;
            clip.duration = placed.nodeAnimations.first().translation.peek().keytime;
            NodeAnimation still = new NodeAnimation();
            still.node = root;
            still.translation = new Array<NodeKeyframe<Vector3>>();
            still.translation.add(new NodeKeyframe<Vector3>(0f, new Vector3()));
            clip.nodeAnimations.add(still);
            model.animations.add(clip);
        }
        unit.setModel(new AnimationPlayer(new AnimationController(new ModelInstance(model)), new BoundingBox(), KeyframeUtil.getKeyframeEvents(unit)));
    }

    /** The game's tables, data and tween accessors, as the battle screens find them. */
    static void prepareGame() {
        GameConfig.logLevel = BuildType.HEADLESS;
        Gdx.files = new Lwjgl3Files();
        // No window and no GL: the display answers density 1, the application logs nowhere.
        Gdx.graphics = headless(Graphics.class);
        Gdx.app = headless(Application.class);
        GameClient.prepare();
        // The game as the launcher builds it, before its window: the player's data reach it.
        SupportUtils.game = new GameClient(null, null, null);
        // The shard's content table, as the client loads it for the stand-in's shard 1.
        ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
        // The tween accessors of the battle's objects, as GameClient.create registers them.
        Tween.registerAccessor(GameEntity.class, new GameObjectPositionAccessor());
        Tween.registerAccessor(SceneObject.class, new UnitVectorAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
        // The event schedules, as GameClient.create sets them up (no daily reset timer: no screens).
        EventSchedules.initialize(new SpecialEventProvider(), new EventSetup() { });
    }

    /**
     * Every hero that the tables ship (the units with a basic skill, as the stand-in picks its
     * opponents), a level-1 white hero as the stand-in gives it, holds its active skill once as the
     * battle grants it (DRAGON_LADY_1, an active among the rarity skills, was granted twice), and
     * the cast that the skill's own update starts once the hero's energy is full plays the hero's
     * placeholder clips and ends (against a TEST_DUMMY, which hits back with nothing).
     */
    @Test
    public void everyHerosActiveSkillIsGrantedOnceAndItsCastEnds() throws Exception {
        prepareGame();
        for (UnitType type : UnitType.values()) {
            if (UnitStats.isNpc(type) || UnitStats.getBasicSkills(type).isEmpty()) {
                continue;
            }
            HeroData data = new HeroData();
            data.unitType = type;
            data.level = 1;
            data.rarity = RarityTier.WHITE;
            data.stars = 1;
            data.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
            // Two of the hero: DRAGON_LADY_1 puts its lightning on the caster's allies.
            Formation heroes = new Formation();
            heroes.units.put(0, MessageConverter.toBattleUnitData(data));
            heroes.units.put(1, MessageConverter.toBattleUnitData(data));
            FormationUtil.arrangeByLine(heroes);
            Formation dummies = new Formation();
            dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
            FormationUtil.arrangeByLine(dummies);
            SimulationWorld world = new SimulationWorld(new Random(1));
            BattleUnitHelper.finalizeFormations(Array.with(heroes, dummies));
            BattleUnitHelper.createUnits(heroes, 1, BattleMode.CAMPAIGN_BASIC, world);
            BattleUnitHelper.createUnits(dummies, 2, BattleMode.CAMPAIGN_BASIC, world);
            for (BattleUnit unit : world.getAllUnits()) {
                giveModel(unit);
            }
            BattleUnitHelper.prepareBattle(world, heroes, dummies, true, true, 0f);

            BattleUnit hero = world.getUnits().first();
            SkillInstance active = hero.findFirstSkillOfType();
            assertNotNull(type + " holds its active skill", active);
            int held = 0;
            for (SkillInstance skill : hero.getSkills()) {
                held += skill.getSkill() == active.getSkill() ? 1 : 0;
            }
            assertEquals(type + " holds it once", 1, held);
            boolean cast = false;
            boolean played = false;
            for (long ms = 0; ms < CombatHelper.TIMEOUT_MILLIS && !(cast && !active.isCasting()); ms += world.timeStep) {
                world.advanceTime(world.timeStep, false);
                cast |= active.isCasting();
                // A clip that the model lacks plays nothing: the model stays on the clip before it.
                played |= active.isCasting() && hero.getModel().getCurrentAnimation().startsWith("skill1");
            }
            assertTrue(type + " casts its active skill", cast);
            assertTrue(type + " plays its cast's clips", played);
            assertFalse(type + "'s cast ends", active.isCasting());
        }
    }

    /**
     * The Hardened Merc's active multiplies its damage (stat X, 40) by 1 plus Y percent of the
     * target's threat: Y 50 on threat 40 gives 1.2, so 48.
     */
    @Test
    public void hardenedMercsActiveScalesByYPercentOfTheTargetsThreat() throws Exception {
        prepareGame();
        HeroData data = new HeroData();
        data.unitType = UnitType.HARDENED_MERC;
        data.level = 1;
        data.rarity = RarityTier.WHITE;
        data.stars = 1;
        data.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
        Formation heroes = new Formation();
        heroes.units.put(0, MessageConverter.toBattleUnitData(data));
        FormationUtil.arrangeByLine(heroes);
        Formation dummies = new Formation();
        dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(dummies);
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(heroes, dummies));
        BattleUnitHelper.createUnits(heroes, 1, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnitHelper.createUnits(dummies, 2, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnitHelper.prepareBattle(world, heroes, dummies, true, true, 0f);
        com.prirevik.voxelgo.simulation.skills.HardenedMercSkill1 active = null;
        for (SkillInstance skill : world.getUnits().first().getSkills()) {
            if (skill instanceof com.prirevik.voxelgo.simulation.skills.HardenedMercSkill1) {
                active = (com.prirevik.voxelgo.simulation.skills.HardenedMercSkill1) skill;
            }
        }
        active.target = world.getOtherUnits().first();
        active.target.setThreat(40f);
        com.prirevik.voxelgo.game.data.unit.skill.SkillStats.dynamicStats.statYs.put(
                com.prirevik.voxelgo.network.messages.AbilityType.HARDENED_MERC_1, new org.pelritra.math.Expression("50"));
        try {
            java.lang.reflect.Method apply = active.getClass().getDeclaredMethod("applyEffect", String.class);
            apply.setAccessible(true);
            apply.invoke(active, "skill1");
            assertEquals(48f, active.damageSource.createAttack().getAmount(), 0.01f);
        } finally {
            com.prirevik.voxelgo.game.data.unit.skill.SkillStats.dynamicStats.statYs.remove(
                    com.prirevik.voxelgo.network.messages.AbilityType.HARDENED_MERC_1);
        }
    }

    @Test
    public void firstLevelEndsWithAResultAndTheTablesRewards() throws Exception {
        prepareGame();

        // The new player as the server's resync gives it.
        UserInfo info = new UserInfo();
        UserExtra extra = new UserExtra();
        info.basicInfo.teamLevel = 1;
        info.basicInfo.stamina = 60;
        extra.teamLevel = 1;
        extra.resourceAmounts.put(ResourceType.STAMINA, 60L);
        extra.resourceAmounts.put(ResourceType.GOLD, 1000L);
        for (UnitType type : HEROES) {
            HeroData hero = new HeroData();
            hero.unitType = type;
            hero.level = 1;
            hero.rarity = RarityTier.WHITE;
            hero.stars = 1;
            // Its white skill, the basic attack, at level 1.
            hero.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
            extra.heroes.put(type, hero);
        }
        PlayerData player = MessageConverter.buildBattleState(info, extra, "test");

        boolean won = winsLevel(player, 0);
        CombatOutcome outcome = won ? CombatOutcome.WIN : CombatOutcome.LOSS;

        // No event running: the bonus manager that holds no event.
        EventBonusManager rules = EventBonusManager.instance;
        long gold = player.getResource(ResourceType.GOLD);
        List<UnitType> team = new ArrayList<UnitType>();
        Collections.addAll(team, HEROES);
        Collection<RewardDrop> rewards = CampaignManager.runCampaignBattle(player, new Random(2), null, BattleMode.CAMPAIGN_BASIC, 0, 0, outcome,
                won ? 3 : 0, 0, Collections.<RewardDrop>emptyList(), team, 0, 0, rules, Collections.<UnitType>emptyList());

        // The tables give the new player's heroes the first level: a win that costs the level's
        // 6 stamina (basic_levels 0-0), earns the stage-three boss's gold (crypt_constants' 2P at
        // its level 3: 6) and team XP for the stamina spent (6).
        assertEquals(CombatOutcome.WIN, outcome);
        assertEquals(54, player.getResource(ResourceType.STAMINA));
        assertEquals(gold + 6, player.getResource(ResourceType.GOLD));
        assertEquals(6, player.getResource(ResourceType.TEAM_XP));
        assertTrue(rewards.isEmpty());

        // The win opens the second level. A loss there burns only its loss cost (basic_levels
        // 0-1: 1 stamina, so 1 team XP), gives no gold and records no stars.
        assertTrue(CampaignManager.isLevelUnlocked(player, BattleMode.CAMPAIGN_BASIC, 0, 1));
        gold = player.getResource(ResourceType.GOLD);
        CampaignManager.runCampaignBattle(player, new Random(3), null, BattleMode.CAMPAIGN_BASIC, 0, 1, CombatOutcome.LOSS, 0, 0,
                Collections.<RewardDrop>emptyList(), team, 0, 0, rules, Collections.<UnitType>emptyList());
        assertEquals(53, player.getResource(ResourceType.STAMINA));
        assertEquals(gold, player.getResource(ResourceType.GOLD));
        assertEquals(7, player.getResource(ResourceType.TEAM_XP));
        assertEquals(0, player.getCounter(BattleMode.CAMPAIGN_BASIC, 0, 1).getLevel());
        // The third level stays shut, and is refused before anything is spent.
        try {
            CampaignManager.runCampaignBattle(player, new Random(4), null, BattleMode.CAMPAIGN_BASIC, 0, 2, CombatOutcome.WIN, 3, 0,
                    Collections.<RewardDrop>emptyList(), team, 0, 0, rules, Collections.<UnitType>emptyList());
            fail("a locked level is refused");
        } catch (ClientErrorException e) {
            assertEquals(ActionError.CAMPAIGN_LEVEL_LOCKED, e.getErrorCode());
        }
        assertEquals(53, player.getResource(ResourceType.STAMINA));

        // Team level 1 holds the heroes at level 1 (teamlevelstats' MAX_HERO_LEVEL) through the
        // first chapter (its five levels give 30 of level 2's 100 team XP): they win each level.
        for (int level = 1; level < 5; level++) {
            assertTrue("level 0-" + level + " is won", winsLevel(player, level));
        }
    }

    /** A second no-mitigation egg shell refreshes the first: two would each burst and hurt the owner. */
    @Test
    public void aSecondNoMitigationEggShellRefreshesTheFirst() {
        prepareGame();
        Formation dummies = new Formation();
        dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(dummies);
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(dummies));
        BattleUnitHelper.createUnits(dummies, 1, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnit unit = world.getUnits().first();
        for (int i = 0; i < 2; i++) {
            unit.addBuff(new EGGSECUTIONER_Skill2.EggShellBuffNoDamageMit(unit, null).setDuration(-1), unit);
        }
        assertEquals(1, unit.getBuffsOfType(EGGSECUTIONER_Skill2.EggShellBuffNoDamageMit.class).size);
    }

    /** A finish deferred during the world's pass, then ended by the skill's update, finishes the cast once. */
    @Test
    public void aDeferredFinishThatTheUpdateEndsFinishesTheCastOnce() throws Exception {
        prepareGame();
        Formation heroes = new Formation();
        heroes.units.put(0, CombatHelper.createUnit(UnitType.HARDENED_MERC, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(heroes);
        Formation dummies = new Formation();
        dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(dummies);
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(heroes, dummies));
        BattleUnitHelper.createUnits(heroes, 1, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnitHelper.createUnits(dummies, 2, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnitHelper.prepareBattle(world, heroes, dummies, true, true, 0f);
        SkillInstance skill = world.getUnits().first().findFirstSkillOfType();
        java.lang.reflect.Field updating = SimulationWorld.class.getDeclaredField("isUpdating");
        updating.setAccessible(true);
        java.lang.reflect.Field pending = SimulationWorld.class.getDeclaredField("pendingActions");
        pending.setAccessible(true);
        java.lang.reflect.Field completed = SkillInstance.class.getDeclaredField("completedCount");
        completed.setAccessible(true);
        skill.beginCast();
        updating.set(world, true);
        skill.finishOrDefer();
        updating.set(world, false);
        skill.update(0);
        for (Runnable r : (Array<Runnable>) pending.get(world)) {
            r.run();
        }
        assertEquals(1, completed.getInt(skill));
    }

    /**
     * The Hollow King's next cast turns towards its own target, as its first cast does, and not
     * towards where the last cast struck.
     */
    @Test
    public void hollowKingsNextCastTurnsTowardsItsNewTarget() throws Exception {
        prepareGame();
        Formation dummies = new Formation();
        dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(dummies);
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(dummies));
        BattleUnitHelper.createUnits(dummies, 1, BattleMode.CAMPAIGN_BASIC, world);
        BattleUnitHelper.createUnits(dummies, 2, BattleMode.CAMPAIGN_BASIC, world);
        // The shipped tables hold no Hollow King (nor its skill's stats): its skill goes on a dummy.
        BattleUnit king = world.getUnits().first();
        SkillInstance skill = new com.prirevik.voxelgo.simulation.skills.HOLLOW_KING_Skill1();
        java.lang.reflect.Field owner = SkillInstance.class.getDeclaredField("owner");
        owner.setAccessible(true);
        owner.set(skill, king);
        java.lang.reflect.Method apply = skill.getClass().getDeclaredMethod("applyEffect", String.class);
        apply.setAccessible(true);
        java.lang.reflect.Method finish = skill.getClass().getDeclaredMethod("finishActivation", boolean.class);
        finish.setAccessible(true);
        skill.target = world.getOtherUnits().first();
        apply.invoke(skill, "skill1");
        finish.invoke(skill, false);
        // The target steps away along z: facing +z is a rotation of 0.
        skill.target.getPosition().add(0f, 0f, 5f);
        apply.invoke(skill, "skill1");
        java.lang.reflect.Field angle = com.prirevik.voxelgo.simulation2.RotationAnimation.class.getDeclaredField("angle");
        angle.setAccessible(true);
        Float turn = null;
        for (Object action : king.getQueuedActions()) {
            turn = action instanceof com.prirevik.voxelgo.simulation2.RotationAnimation ? (Float) angle.get(action) : turn;
        }
        assertEquals(0f, turn, 0.01f);
    }

    /** An attack freed while disabled comes back from the pool enabled, so its scaling counts. */
    @Test
    public void anAttackFreedDisabledComesBackFromThePoolEnabled() {
        AttackContext used = AttackContext.obtain();
        used.setDisabled(true);
        AttackContext.free(used);
        AttackContext attack = AttackContext.obtain().setAmount(10f).scaleAmount(2f);
        assertEquals(20f, attack.getAmount(), 0f);
        AttackContext.free(attack);
    }

    /**
     * Fights the first chapter's level with the player's three heroes, as BattleScreen.startRound
     * runs the rounds: true when the heroes are left standing.
     */
    private static boolean winsLevel(PlayerData player, int level) {
        Formation heroes = new Formation();
        for (UnitType type : HEROES) {
            heroes.units.put(heroes.units.size, player.getUnitData(type));
        }
        FormationUtil.arrangeByLine(heroes);

        CampaignStats$CampaignLevelStats stats = CampaignStats.getLevelStats(BattleMode.CAMPAIGN_BASIC);
        Array<Formation> enemyTeams = new Array<Formation>();
        for (int team = 0; team < 3; team++) {
            Formation f = new Formation();
            f.layout = stats.getEnemyFormation(0, level, team);
            for (RewardEntry re : stats.getStageEnemies(0, level, team)) {
                UnitData enemy = new UnitData();
                enemy.setUnitType(re.reward);
                enemy.setBoosted(re.visible);
                enemy.setRarity(stats.getEnemyRarity(0, level));
                enemy.setLevel(stats.getEnemyLevel(0, level, team));
                enemy.setStars(stats.getEnemyStars(0, level));
                HeroProgression.applySkillLevels(enemy, false);
                f.units.put(f.units.size, enemy);
            }
            FormationUtil.arrangeByLine(f);
            enemyTeams.add(f);
        }

        // The rounds as BattleScreen.startRound runs them: the heroes stay, each enemy team comes
        // in turn, the skills are granted, and the world steps until one side is down.
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(heroes));
        BattleUnitHelper.finalizeFormations(enemyTeams);
        BattleUnitHelper.createUnits(heroes, 1, BattleMode.CAMPAIGN_BASIC, world);
        boolean won = true;
        for (int round = 0; round < 3 && won; round++) {
            for (int i = world.otherUnits.size - 1; i >= 0; i--) {
                world.removeUnitWithEvent(world.otherUnits.get(i));
            }
            BattleUnitHelper.createUnits(enemyTeams.get(round), 2, BattleMode.CAMPAIGN_BASIC, world);
            for (BattleUnit unit : world.getAllUnits()) {
                giveModel(unit);
            }
            BattleUnitHelper.prepareBattle(world, heroes, enemyTeams.get(round), true, true, 0f);
            for (long ms = 0; ms < CombatHelper.TIMEOUT_MILLIS && !world.isFinished(); ms += world.timeStep) {
                world.advanceTime(world.timeStep, false);
            }
            assertTrue("round " + round + " ends", world.isFinished());
            won = world.hasLivingPlayerUnits() && !world.hasLivingOtherUnits();
        }
        return won;
    }
}
