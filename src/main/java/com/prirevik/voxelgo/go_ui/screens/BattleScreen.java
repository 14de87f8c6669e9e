/*
 * Runs a battle of one or more rounds for the game's battle modes, where a list of attacking
 * formations faces a list of defending formations, one defending formation per round. setupTeams
 * builds the SimulationWorld and the first attacker units, getProgress starts round 0 once assets
 * finish loading, and each startRound spawns that round's defenders and appends a TickSession and
 * a BattleStats. onTick drives tweens and the round countdown, onStop applies end-of-round
 * regeneration and buffs, and canContinueCombat decides between a timed transition and ending the
 * fight. Results flow into per-unit AttackUnitSummary objects and hero stat blocks. Pause depth,
 * the shared static speed index and the wake-lock timer are state that several of these methods
 * touch.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.util.FeatureFlags;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.IDefenderRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IDoomStatus;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.audio.ImpactSounds;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.LabelState;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.event.GameEvent;
import com.prirevik.voxelgo.game.effects.TextState;
import com.prirevik.voxelgo.game.effects.NullValueState;
import com.prirevik.voxelgo.game.effects.NullTargetState;
import com.prirevik.voxelgo.game.effects.MessageEffect;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialFlag;
import com.prirevik.voxelgo.game.tutorial.TutorialHelper;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.CostOptionPanel;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.hud.FrameRateThrottle;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ReplayKitEnded;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.skills.TagTeamSkill;
import com.prirevik.voxelgo.simulation.skills.WraithSkill2;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.simulation.TickListener;
import com.prirevik.voxelgo.simulation.TickSession;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

public abstract class BattleScreen extends BaseGameScreen implements TickListener {
	/**
	 * Despite the name, these values are used as game-speed multipliers: getCurrentSpeed returns
	 * the entry at zoomIndex. zoomLevelsView is a read-only view over this same list, so anything
	 * added here also shows through it.
	 */
	public static final List<Float> ZOOM_LEVELS = new ArrayList<Float>();
	private static List<Float> zoomLevelsView;
	/**
	 * Static, so it is shared by every battle screen; it starts at indexOf(1f), which is 4, so the
	 * default speed is 1.0.
	 */
	public static int zoomIndex;

	public static boolean skipIntro = false;

	public static boolean cheatsEnabled = false;

	static {
		FeatureFlags.warmUp();
		ZOOM_LEVELS.add(0.1f);
		ZOOM_LEVELS.add(0.2f);
		ZOOM_LEVELS.add(0.3f);
		ZOOM_LEVELS.add(0.5f);
		ZOOM_LEVELS.add(1f);
		ZOOM_LEVELS.add(2f);
		ZOOM_LEVELS.add(3f);
		ZOOM_LEVELS.add(5f);
		ZOOM_LEVELS.add(10f);
		ZOOM_LEVELS.add(50f);
		ZOOM_LEVELS.add(250f);
		zoomLevelsView = Collections.unmodifiableList(ZOOM_LEVELS);
		zoomIndex = ZOOM_LEVELS.indexOf(1f);
	}

	/**
	 * setupCamera copies these values into the camera with set, so moving the camera later leaves
	 * this vector unchanged.
	 */
	public static final Vector3 CAMERA_POSITION = new Vector3(0f, 850f, 1594f);

	protected PerspectiveCamera camera;

	/**
	 * startRound takes defenderTeams.get(roundNumber), so there must be one defending formation
	 * for each round played. Attacker formations fall back to index 0 when the list is shorter
	 * than the round number.
	 */
	protected Array<Formation> defenderTeams;
	protected Array<Formation> attackerTeams;

	/**
	 * Filled by initResultMaps for every unit of every formation. startRound dereferences the
	 * lookup result without a null check, so each spawned unit's UnitData must already be a key
	 * here.
	 */
	protected ObjectMap<UnitData, AttackUnitSummary> unitMessages;

	protected List<Integer> defenderSlots;

	protected boolean fastForward;
	protected boolean autoCombat;

	protected Formation currentAttackTeam;
	protected Formation currentDefendTeam;

	private CameraInputController cameraController;
	/**
	 * Zero means no deadline; render drops the wake lock once the current time passes a positive
	 * value.
	 */
	private long autoSleepDeadline;
	/**
	 * Tracks the last value passed to setKeepAwake. refreshSleepTimer and areWindowsReady depend
	 * on it.
	 */
	private boolean wakeLockHeld;
	/**
	 * When set, hide sends one analytics event timed from sessionStartTime and then clears this
	 * flag.
	 */
	boolean statsPending;
	long sessionStartTime;

	/**
	 * startRound sets this to the highest level among the units made from the current defending
	 * formation. onStop passes it to the round-end buffs of both sides.
	 */
	private int maxAttackerSquadSize;
	/**
	 * Set to the highest level among attacker units freshly spawned when a new attacking formation
	 * enters a later round.
	 */
	private int maxDefenderSquadSize;

	/**
	 * One session per startRound call; getCurrentRound reads it by worldObject.level.
	 */
	protected Array<TickSession> tickSessions = new Array<TickSession>();

	/**
	 * Entry 0 holds the attacker units from setupTeams. A new group is appended each time a later
	 * round brings in its own attacking formation.
	 */
	protected Array<Array<BattleUnit>> unitGroups = new Array<Array<BattleUnit>>();
	/**
	 * Units spawned from the current defending formation, replaced on every startRound.
	 */
	protected Array<BattleUnit> roundUnits = new Array<BattleUnit>();

	protected Array<BattleStats> battleStats = new Array<BattleStats>();

	private Array<AttackLineupSummary> attackerResults;
	private Array<AttackLineupSummary> defenderResults;
	private boolean turboMode;

	private boolean autoCombatUsed;
	private int totalPower = 0;

	/**
	 * The session created by the latest startRound. pushPause and popPause use it, while
	 * getCurrentRound looks one up by level.
	 */
	private TickSession currentRound;

	/**
	 * Multiplies the frame delta in update2. For example 2.0 with a 0.016 s frame advances the
	 * world by 0.032 s.
	 */
	float gameSpeed = 1.0f;

	/**
	 * Nesting counter: only the 0→1 and 1→0 transitions pause or resume the round clock.
	 */
	private int pauseDepth;
	/**
	 * Set by onStop and cleared by startRound. While true the countdown in onTick stops, and
	 * computeAlpha may call endCombat when auto combat is on.
	 */
	private boolean roundEnding = false;

	/**
	 * finishing is set by endCombat and transitionStarted by beginTransition. Each stops the other
	 * path and repeat calls from running again in the same round.
	 */
	protected boolean finishing = false;
	protected boolean transitionStarted = false;

	/**
	 * Milliseconds left in the round; -1 means the countdown has stopped and its value has already
	 * been recorded.
	 */
	protected long roundTimerMs = CombatHelper.TIMEOUT_MILLIS;
	/**
	 * onTick zeroes this when the round timer runs out.
	 */
	protected float autoAdvanceDelay = 2f;
	/**
	 * update2 lowers this by the unscaled frame delta every frame, paused or not.
	 */
	protected float pendingDelay = 0;

	/**
	 * Despite the name, each entry is the value roundTimerMs held when a round stopped. That is
	 * the time left, which can be zero or negative after a timeout. Every recording path sets the
	 * timer to -1 afterwards, so one round is not recorded twice.
	 */
	protected Array<Long> elapsedRoundTimes = new Array<Long>();

	private boolean inputLocked = false;

	boolean desktopCameraEnabled = false;

	/**
	 * Posted to the application thread once, at the first onStop that ends the fight instead of
	 * continuing; createBattleState also discards it.
	 */
	private Runnable pendingPostRunnable = null;

	/**
	 * Value last sent to onTimerTick, starting at -1 so the first countdown tick always reports.
	 */
	private long lastReportedTimer = -1;

	/**
	 * Consumed by onTick once the world finishes: it returns units to the attacker list and calls
	 * onBattleEnd.
	 */
	boolean retreatRequested = false;

	boolean autoAdvanceAllowed = true;

	/**
	 * Ensures the paid revive offer in onTick appears only once for this screen.
	 */
	boolean rewardPromptShown = false;

	BattleMode mode;
	protected TweenManager tweenManager;
	protected BattleStatsSource uiContext;

	/**
	 * Queues the music and sound assets, then ties each effect-state class to its listener. The
	 * battle music is requested only when its file is present, matching the same check in
	 * playBattleMusic.
	 */
	public BattleScreen(String screenName, BattleMode mode) {
		super(screenName);
		this.mode = mode;
		tweenManager = new TweenManager();
		uiContext = new BattleScreenStatsSource(this);
		if (assetManager.isFileAvailable(FrameSequences.getPath(getBattleMusic())))
			requireAsset(FrameSequences.getPath(getBattleMusic()), Music.class);
		requireSounds(getLossMusic());
		requireSounds(getVictoryMusic());
		requireSounds("ui_you_won_seq");
		requireSounds("ui_defeated");
		requireSounds("combat_hero_skill");
		requireSounds("combat_blocks_1");
		requireSounds("loot_chest_open");
		requireSounds("loot_chest_shake_1");
		requireSounds("loot_coins_appear_1");
		requireSounds("loot_coins_fly");
		requireSounds("loot_item_fly");
		addManagedListener(LabelState.class, new TimedEffectListener(this));
		addManagedListener(TextState.class, new DelayedEffectListener(this));
		addManagedListener(NullValueState.class, new BattleStartListener(this));
		addManagedListener(NullTargetState.class, new BattleEndListener(this));
		addManagedListener(MessageEffect.class, new TutorialBuffListener(this));
	}

	/**
	 * Runs setupTeams inside the constructor, so the world and first attacker units exist before
	 * prepare registers listeners on worldObject.
	 */
	public BattleScreen(String screenName, BattleMode mode, Array<Formation> attackers, Array<Formation> defenders, Random rng) {
		this(screenName, mode);
		setupTeams(attackers, defenders, rng);
	}

	public static Array<Formation> singleTeamArray(Formation team) {
		Array<Formation> result = new Array<Formation>();
		result.add(team);
		return result;
	}

	/**
	 * A null team yields an empty array, not an array holding null.
	 */
	public static Array<Formation> optionalTeamArray(Formation team) {
		Array<Formation> result = new Array<Formation>();
		if (team != null)
			result.add(team);
		return result;
	}

	public final int getTotalPower() {
		return totalPower;
	}

	/**
	 * aspectRatio is short side over long side, so it is at most 1. A 1080x1920 screen gives
	 * 0.5625, above 0.48, so the field of view is 30. A 1080x2400 screen gives 0.45, so it is 30 +
	 * 4.5 = 34.5. The camera sits about 1806 units from the origin, inside the 300..5000 clip
	 * range.
	 */
	public static void setupCamera(PerspectiveCamera camera) {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		float aspectRatio = Math.min(width, height) / Math.max(width, height);
		if(aspectRatio > 0.48f) {
			camera.fieldOfView = 30;
		} else {
			camera.fieldOfView = 30 + (aspectRatio * 10);
		}
		camera.position.set(CAMERA_POSITION);
		camera.up.set(0f, 1f, 0f);
		camera.lookAt(0f, 0f, 0f);
		camera.near = 300f;
		camera.far = 5000f;
	}

	@Override
	public void prepare() {
		super.prepare();
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		camera = new PerspectiveCamera(30, Math.min(width, height), Math.max(width, height));
		setupCamera(camera);
		if (DebugFlags.flags.get(DebugFlag.TOP_DOWN_CAMERA).booleanValue()) {
			camera.position.set(0f, 2500f, 30f);
			camera.lookAt(0f, 0f, 30f);
		}
		camera.update();
		cameraController = new CameraInputController(camera);
		cameraController.translateUnits = 200f;
		focusObject(ModeConstants.SECOND);
		worldObject.addListener(sceneRenderer);
		ImpactSounds.preloadSounds(worldObject, this);
		worldObject.addListener(audioSettings);
		if (DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue())
			DebugLogger.writeEntry("---------------------------------------------------------------------------", roundTimerMs);
	}

	/**
	 * Order matters here. createBattleState reads both team lists, and initResultMaps needs
	 * unitGroups.first(), which the createUnits call just before it provides. Side 1 marks
	 * attacker units and side 2 marks defenders.
	 */
	public void setupTeams(Array<Formation> attackers, Array<Formation> defenders, Random rng) {
		BattleUnitHelper.finalizeFormations(attackers);
		BattleUnitHelper.finalizeFormations(defenders);
		attackerTeams = attackers;
		defenderTeams = defenders;
		gameSpeed = getCurrentSpeed();
		createBattleState(rng);
		Array<BattleUnit> playerUnits = BattleUnitHelper.createUnits(attackerTeams.first(), 1, mode, worldObject);
		unitGroups.add(playerUnits);
		initResultMaps();
	}

	/**
	 * Clears units from any previous world before replacing it. bonusCount becomes the number of
	 * defending formations, so a three-round fight gives 3.
	 */
	public void createBattleState(Random rng) {
		if (worldObject != null) {
			worldObject.removeAllUnits();
		}
		pendingPostRunnable = null;
		worldObject = new SimulationWorld(rng);
		worldObject.bonusCount = defenderTeams.size;
		worldObject.collidables = defenderTeams;
		worldObject.collidablesSnapshot = attackerTeams;
		worldObject.setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, shouldTrackRewards());
		worldObject.setPendingIds(defenderSlots);
	}

	/**
	 * Builds one lineup summary per formation and one unit summary per slot, each shared between
	 * the lineup map and unitMessages. totalPower is reset and then summed over defender units
	 * only. Starting HP and energy are filled here only for the first attacker group; startRound
	 * fills the rest. If the same UnitData appears twice, the later put replaces the earlier entry
	 * in unitMessages.
	 */
	public final void initResultMaps() {
		attackerResults = new Array<AttackLineupSummary>();
		defenderResults = new Array<AttackLineupSummary>();
		unitMessages = new ObjectMap<UnitData, AttackUnitSummary>();
		for (Formation team : attackerTeams) {
			AttackLineupSummary tl = new AttackLineupSummary();
			tl.formation = team.layout;
			attackerResults.add(tl);
			for (IntMap.Entry<UnitData> entry : team.units) {
				AttackUnitSummary message =  new AttackUnitSummary();
				message.type = entry.value.getUnitType();
				message.selectionType = team.unitModifiers.get(entry.key, LineupSelectionMode.DEFAULT);
				tl.units.put(entry.key, message);
				unitMessages.put(entry.value, message);
			}
		}
		totalPower = 0;
		for (Formation team : defenderTeams) {
			AttackLineupSummary tl = new AttackLineupSummary();
			tl.formation = team.layout;
			defenderResults.add(tl);
			for (IntMap.Entry<UnitData> entry : team.units) {
				AttackUnitSummary message =  new AttackUnitSummary();
				message.type = entry.value.getUnitType();
				message.selectionType = team.unitModifiers.get(entry.key, LineupSelectionMode.DEFAULT);
				tl.units.put(entry.key, message);
				unitMessages.put(entry.value, message);
				totalPower += UnitStats.getHeroPower(entry.value);
			}
		}
		for (BattleUnit unit : unitGroups.first()) {
			AttackUnitSummary message = unitMessages.get(unit.getUnitInfo());
			message.startingHP = unit.getHealth();
			message.startingEnergy = unit.getEnergy();
		}
	}

	/**
	 * Example with 2 attacker and 3 defender formations: round 0 uses attacker 0, round 1 uses
	 * attacker 1, and round 2 falls back to attacker 0 because 2 is not below the size.
	 * roundNumber must be below defenderTeams.size.
	 */
	public void startRound(int roundNumber) {
		roundEnding = false;
		finishing = false;
		transitionStarted = false;
		currentAttackTeam = roundNumber > 0 && attackerTeams.size > roundNumber ? attackerTeams.get(roundNumber) : attackerTeams.get(0);
		currentDefendTeam = defenderTeams.get(roundNumber);

		roundUnits.clear();
		int unitSize = worldObject.otherUnits.size;
		// Iterates from the end so that if removal shrinks otherUnits, no entry is skipped.
		for (int i = unitSize - 1; i >= 0; i--) {
			BattleUnit unit = worldObject.otherUnits.get(i);
			worldObject.removeUnitWithEvent(unit);
		}
		maxAttackerSquadSize = 0;

		roundUnits = BattleUnitHelper.createUnits(currentDefendTeam, 2, mode, worldObject);
		for (BattleUnit unit : roundUnits) {
			UnitData unitInfo = unit.getUnitInfo();
			AttackUnitSummary msg =  unitMessages.get(unitInfo);
			msg.startingHP = unit.getHealth();
			msg.startingEnergy = unit.getEnergy();
			// Turns each defender 180 degrees about the vertical axis.
			unit.setRotation(new Quaternion(Vector3.Y, 180f));
			for (RewardDrop effect : unitInfo.getDrops())
				unit.addEffect(effect);
			int level = unitInfo.getLevel();
			// Tracks the highest defender level for this round's round-end buffs.
			if (level > maxAttackerSquadSize)
				maxAttackerSquadSize = level;
		}
		// For units whose alternate skill is a TagTeamSkill and whose linked unit is the partner
		// found, this unit is taken out as done. An inactive partner is then restored in its place
		// with its summon count reset to 0.
		for (int i = 0; i < worldObject.unitsList.size; i++) {
			BattleUnit unit2 = worldObject.unitsList.get(i);
			SkillInstance skill = SkillRegistry.createSkill(unit2, UnitStats.getAltSkill(unit2.getUnitType()), 1);
			unit2.setScaleUniform(unit2.unitScale);
			if (skill instanceof TagTeamSkill) {
				BattleUnit unit3 = TagTeamSkill.findPartner(unit2);
				if (unit2.getLinkedUnit() == unit3) {
					worldObject.removeUnit(unit2, true, PhaseType.STATE_DONE);
					if (worldObject.inactiveUnits.contains(unit3, false)) {
						unit3.setScaleUniform(unit3.unitScale);
						worldObject.restoreUnit(unit3);
						unit3.setSummonCount(0);
					}
				}
			}
		}
		// The existing attacker group carries on for round 0, when there is only one attacking
		// formation, or when the round number has run past the attacker list. Otherwise a fresh
		// attacker group is spawned below.
		if (roundNumber == 0 || attackerTeams.size == 1 || roundNumber >= attackerTeams.size) {
			BattleUnitHelper.resetUnitValues(worldObject.unitsList);
			// Walks backwards because removeUnit on a dead unit may take it out of unitsList.
			for (int i = worldObject.unitsList.size - 1; i >= 0; i--) {
				BattleUnit unit4 = worldObject.unitsList.get(i);
				if (unit4.getHealth() <= 0f) {
					worldObject.removeUnit(unit4, false, PhaseType.STATE_ACTIVE);
				} else {
					unit4.clearActions(true);
				}
			}
			// Immortal units are brought back into play and take the place of their dead copy in the first group
			Array<GameEntity> objects = worldObject.allObjects;
			for (int i = 0; i < objects.size; i++) {
				if (objects.get(i) instanceof BattleUnit) {
					BattleUnit unit5 = (BattleUnit)objects.get(i);
					if (unit5.getUnitInfo().hasAbility(AbilityType.IMMORTAL)) {
						// Only the first dead unit of the same type in group 0 is replaced: the
						// scan runs from the end, and setting j to -1 ends it.
						int teamSize = unitGroups.get(0).size;
						worldObject.allObjects.removeValue(unit5, true);
						worldObject.restoreUnit(unit5);
						for (int j = teamSize - 1; j >= 0; j--) {
							if (unitGroups.get(0).get(j).getUnitInfo().getUnitType() == unit5.getUnitInfo().getUnitType() && unitGroups.get(0).get(j).getHealth() <= 0f) {
								unitGroups.get(0).removeIndex(j);
								unitGroups.get(0).insert(j, unit5);
								j = -1;
							}
						}
						unit5.setCurrentAi(null);
						unit5.setActive(true);
						unit5.setVisible(true);
						unit5.clearActions(true);
						// Steps back one so the next pass reads the entry that shifted into this
						// index after removeValue.
						i--;
					}
				}
			}
		} else {
			// Removes the previous attacker units and spawns the new formation. Its units get
			// starting HP and energy and count toward maxDefenderSquadSize.
			worldObject.removeUnitsOnly();
			maxDefenderSquadSize = 0;
			Array<BattleUnit> playerUnits = BattleUnitHelper.createUnits(currentAttackTeam, 1, mode, worldObject);
			for (BattleUnit unit2 : playerUnits) {
				UnitData unitInfo = unit2.getUnitInfo();
				AttackUnitSummary msg2 = unitMessages.get(unitInfo);
				msg2.startingHP = unit2.getHealth();
				msg2.startingEnergy = unit2.getEnergy();
				int level = unitInfo.getLevel();
				if (level > maxDefenderSquadSize)
					maxDefenderSquadSize = level;
			}
			unitGroups.add(playerUnits);
		}
		// getCurrentRound finds this session only while worldObject.level equals the number of
		// sessions created before it.
		currentRound = new TickSession(this, worldObject);
		currentRound.sync.updateTickCount();
		currentRound.clock.resume();
		tickSessions.add(currentRound);
		BattleStats roundStats = new BattleStats();
		battleStats.add(roundStats);
		applyRoundEffects(true, true, true, 0);
		// Records the previous round's time left unless a finish or timeout already recorded it
		// and set the timer to -1. Round 0 has nothing earlier to record.
		if (roundTimerMs != -1 && roundNumber != 0) {
			elapsedRoundTimes.add(roundTimerMs);
		}
		roundTimerMs = CombatHelper.TIMEOUT_MILLIS;
		EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.NEW_COMBAT_STAGE_STARTED).putData(TutorialEventKey.NEW_VALUE, roundNumber).putData(TutorialEventKey.SCREEN, this));
		// Runs after the units are spawned so stored stat blocks reach their skills.
		applyAttackerEffects();
		SupportUtils.game.getScreenManager().refreshScreen();
	}

	/**
	 * This version ignores all four arguments and always calls prepareBattle with the current
	 * pair, true and 0. Overriding classes can use the arguments.
	 */
	protected void applyRoundEffects(boolean allowEchoes, boolean restoreEnergy, boolean b3, float extraIdleDelay) {
		BattleUnitHelper.prepareBattle(worldObject, currentAttackTeam, currentDefendTeam, true, autoCombat, 0f);
	}

	@Override
	public final float getProgress(int percent) {
		renderContext.camera = camera;
		if(assetManager.update(33)) {
			focusObject(ModeConstants.THIRD);
			screenState = ScreenState.LOADED;
			restartFromBeginning();
		}
		return assetManager.getProgress();
	}

	public void restartFromBeginning() {
		startRound(0);
	}

	@Override
	public final void update2(float delta) {
		if (pauseDepth == 0) {
			super.update2(getGameSpeedValue() * delta);
		}
		pendingDelay -= delta;
	}

	@Override
	public float computeAlpha(float alpha) {
		alpha = getCurrentRound().clock.advance(alpha);
		if (roundEnding && !finishing && !transitionStarted && autoCombat) {
			endCombat();
		}
		if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && cheatsEnabled) {
			for (BattleUnit unit : worldObject.unitsList) {
				unit.setEnergy(100f);
			}
		}
		return alpha;
	}

	/**
	 * Runs at most once per round. RetryActionHandler is scheduled after getRoundDelay seconds,
	 * 2.5 by default.
	 */
	protected void beginTransition() {
		if (transitionStarted || finishing) {
			return;
		}
		transitionStarted = true;
		Tween wait = Tween.call(new RetryActionHandler(this)).delay(getRoundDelay());
		updater.add(wait);
	}

	@Override
	public void render(float alpha) {
		if (autoSleepDeadline > 0L && autoSleepDeadline < System.currentTimeMillis()) {
			setKeepAwake(false);
		}
		super.render(alpha);
	}

	@Override
	public void onTick(long delta) {
		tweenManager.update(((float)delta) / 1000f);
		if (worldObject.isFinished()) {
			if (CombatHelper.isBattleMode(mode) && !worldObject.hasLivingPlayerUnits() && worldObject.hasLivingOtherUnits() && autoAdvanceAllowed && CombatHelper.canReviveAttackers() && roundTimerMs > 0L) {
				// Offer to continue the fight for diamonds once
				if (!rewardPromptShown) {
					rewardPromptShown = true;
					// The pause holds the round until the revive panel's callbacks run. The early
					// return also freezes the countdown meanwhile.
					pushPause();
					int cost = CombatHelper.getReviveCost(mode);
					new CostOptionPanel(new ChallengeDataRefresher(this), UiResources.REVIVE_PROMPT, cost, ResourceType.DIAMONDS, UiResources.REVIVE_PROMPT)
							.setTitle(UiResources.REVIVE_PROMPT).setCloseCallback(new ScreenResetHandler(this)).show();
				}
				return;
			} else if (retreatRequested) {
				retreatRequested = false;
				sceneRenderer.reset();
				// Empties the inactive list from the front. Only units whose summon count equals
				// STATE_ACTIVE return to the attacker list; the rest are dropped.
				for (SimulationWorld world = worldObject; world.inactiveUnits.size > 0;) {
					BattleUnit unit = world.inactiveUnits.get(0);
					if (unit.getSummonCount() == PhaseType.STATE_ACTIVE)
						world.unitsList.add(unit);
					world.inactiveUnits.removeIndex(0);
				}
				BattleUnitHelper.prepareBattle(worldObject, currentAttackTeam, null, false, autoCombat, -100f);
				worldObject.resetUnits();
				onBattleEnd();
			} else {
				getCurrentRound().sync.initialize();
				if (roundTimerMs != -1) {
					elapsedRoundTimes.add(roundTimerMs);
				}
				roundTimerMs = -1;
			}
		}
		long timer = roundTimerMs;
		// Counts down only while time remains and the round is not ending. At zero or below, the
		// round sync is initialized, the clock is paused except in the royal tournament, and the
		// value is recorded.
		if (timer > 0L && !roundEnding) {
			roundTimerMs = timer - delta;
			if (roundTimerMs <= 0L) {
				getCurrentRound().sync.initialize();
				if (mode != BattleMode.ROYAL_TOURNAMENT) {
					getCurrentRound().clock.pause();
				}
				autoAdvanceDelay = 0f;
				elapsedRoundTimes.add(roundTimerMs);
			}
			// Reports at most about once per second, plus exactly once on reaching 0. From 1484
			// after a last report of 2490 the gap is 1006, so it reports; from 1500 it would not.
			if ((roundTimerMs == 0 && lastReportedTimer != 0) || Math.abs(roundTimerMs - lastReportedTimer) >= 1000L) {
				onTimerTick(roundTimerMs);
				lastReportedTimer = roundTimerMs;
			}
			if (roundTimerMs <= 0L) {
				roundTimerMs = -1;
			}
		}
	}

	@Override
	public void onStop() {
		roundEnding = true;
		Array<BattleUnit> units = worldObject.unitsList;
		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			if (unit.getHealth() <= 0f) continue;
			float hp = unit.getHealth();
			hp += unit.getUnitInfo().getStat(ItemStat.HP_REGEN);
			unit.changeHealthWithFlag(hp, "", false);
			float energy = unit.getUnitInfo().getStat(ItemStat.ENERGY_REGEN_PER_STAGE);
			CombatHelper.tryAddEnergy(unit, unit, energy, false, false, true, null);
			Array<IRoundEndBuff> buffs = unit.getBuffsOfType(IRoundEndBuff.class);
			for (IRoundEndBuff buff : buffs) {
				buff.onRoundEnd(unit, maxAttackerSquadSize);
			}
			GdxPools.freeArray(buffs);
		}
		Array<BattleUnit> enemies = worldObject.otherUnits;
		for (int i = 0; i < enemies.size; i++) {
			BattleUnit unit2 = enemies.get(i);
			if (unit2.getHealth() <= 0f) continue;
			Array<IDefenderRoundEndBuff> buffs2 = unit2.getBuffsOfType(IDefenderRoundEndBuff.class);
			for (IDefenderRoundEndBuff effect2 : buffs2) {
				effect2.onRoundEnd(unit2, maxAttackerSquadSize);
			}
			GdxPools.freeArray(buffs2);
		}
		// hasPending is set around the batch of resets below and cleared at the end of the method.
		worldObject.hasPending = true;
		BattleUnitHelper.triggerCombatDoneBuffs(worldObject.unitsList);
		BattleUnitHelper.resetUnitValues(worldObject.otherUnits);
		BattleUnitHelper.triggerCombatDoneBuffs(worldObject.otherUnits);
		BattleUnitHelper.setUnitsEnabled(worldObject.unitsList, false);
		BattleUnitHelper.resetUnitStates(worldObject.unitsList);
		BattleUnitHelper.setUnitsEnabled(worldObject.otherUnits, false);
		BattleUnitHelper.resetUnitStates(worldObject.otherUnits);
		// Iterates a pooled copy, so the loop is unaffected if unitsList changes during
		// initSwitchMap.
		Array<GameEntity> objects = GdxPools.obtainArray();
		objects.addAll(worldObject.unitsList);
		for (GameEntity obj : objects) {
			if (obj instanceof BattleUnit) {
				((BattleUnit)obj).initSwitchMap();
			}
		}
		GdxPools.freeArray(objects);
		if (canContinueCombat()) {
			beginTransition();
		} else {
			// Resets fast or turbo speed back to 1 only when the shared static speed is itself 1.
			if (shouldAutoAdvance() && getCurrentSpeed() == 1f) {
				gameSpeed = 1f;
			}
			worldObject.roundOver = true;
			if (pendingPostRunnable != null) {
				Gdx.app.postRunnable(pendingPostRunnable);
				pendingPostRunnable = null;
			}
			// playerWon is true when the defenders are down and attackers survive, per
			// isCombatFinished.
			worldObject.playerWon = hasNextWave();
			if (worldObject.hasLivingOtherUnits()) {
				audioSettings.playRandomVariant(getLossMusic());
			} else {
				audioSettings.playRandomVariant(getVictoryMusic());
			}
			audioSettings.stopCurrentMusic();
			onRoundSetup();
			refreshSleepTimer();
		}
		worldObject.hasPending = false;
	}

	/**
	 * Outside the royal tournament, continuing requires this wave won, a further wave and no
	 * finish in progress. With 3 defending formations at level 2, hasMoreWaves is false, so the
	 * answer is false.
	 */
	protected final boolean canContinueCombat() {
		if (mode == BattleMode.ROYAL_TOURNAMENT) {
			return hasMoreWaves() && !finishing;
		} else {
			if(!hasNextWave()) {
				return false;
			} else if(!hasMoreWaves()) {
				return false;
			} else {
				return !finishing;
			}
		}
	}

	protected boolean hasNextWave() {
		return isCombatFinished(false);
	}

	/**
	 * Not finished while other units live, or while more waves remain and no enemy units live.
	 * Otherwise finished if any player unit lives, or if force is set.
	 */
	protected final boolean isCombatFinished(boolean force) {
		if (worldObject.hasLivingOtherUnits()) {
			return false;
		} else if (hasMoreWaves() && !worldObject.hasLivingEnemyUnits()) {
			return false;
		} else {
			return worldObject.hasLivingPlayerUnits() || force;
		}
	}

	/**
	 * Level 0 of 3 formations gives 1 < 3, true; level 2 gives 3 < 3, false.
	 */
	protected boolean hasMoreWaves() {
		return worldObject.level + 1 < defenderTeams.size;
	}

	/**
	 * Units with an IDeadAfterWave buff are marked recyclable. The rest walk to the horizontal
	 * centre of the play area, left plus half the width, keeping y and z, at 1.75 times speed.
	 */
	protected final void resetUnitsForWave() {
		Array<BattleUnit> units = worldObject.unitsList;
		for (int i = units.size - 1; i >= 0; i--) {
			BattleUnit unit = units.get(i);
			if (unit.hasBuffOfType(IDeadAfterWave.class)) {
				unit.setRecyclable(true);
			} else {
				unit.clearActions(false);
				float leftEdge = PlayArea.getLeft() + (PlayArea.getWidth() / 2f);
				unit.addAction(SimulationFactory.createUnitVectorEffect(unit, leftEdge, unit.getPosition().y, unit.getPosition().z).setSpeedScale(1.75f));
			}
		}
	}

	/**
	 * Does nothing unless another wave can follow. Setting finishing blocks beginTransition and
	 * repeat calls from computeAlpha. LevelUpHandler runs 1.25 s into the 2.5 s fade.
	 */
	protected void endCombat() {
		if (!canContinueCombat()) {
			return;
		}
		finishing = true;
		if (gameContext.getCombatOverlay() != null) {
			gameContext.getCombatOverlay().hide();
		}
		setKeepAwake(true);
		sceneRenderer.stopCamera();
		if (mode != BattleMode.ROYAL_TOURNAMENT) {
			resetUnitsForWave();
		}
		sceneRenderer.showFadeIn(2.5f);
		Tween wait = Tween.call(new LevelUpHandler(this)).delay(1.25f);
		updater.add(wait);
		worldObject.removeProjectiles();
		onCombatEnding();
	}

	/**
	 * One entry per unit, in order, with duplicates kept.
	 */
	protected static List<UnitType> extractUnitIds(Array<BattleUnit> units) {
		List<UnitType> ids = new ArrayList<UnitType>();
		for (BattleUnit unit : units) {
			ids.add(unit.getUnitInfo().getUnitType());
		}
		return ids;
	}

	/**
	 * Besides counting, this marks the data of each dead unit dormant.
	 */
	protected int countAliveUnits(Array<BattleUnit> units) {
		int aliveCount = 0;
		for (BattleUnit unit : units) {
			if (unit.getHealth() > 0f) {
				aliveCount++;
			} else {
				unit.getUnitInfo().setDormant(true);
			}
		}
		return aliveCount;
	}

	/**
	 * Applies only to non-favorite units that the player owns as heroes. Energy 42.3 is stored as
	 * 43, and health -5 is clamped and stored as 0.
	 */
	protected final void recordUnitResults(Array<BattleUnit> units, boolean recordAlt, boolean recordMax, boolean recordMin) {
		for (BattleUnit unit : units) {
			float map = unit.getEnergy();
			float min = Math.max(0f, unit.getHealth());
			if (!unit.getUnitInfo().isFavorite()) {
				BattleMode statsMode = mode;
				UnitData hero = player.getUnitData(unit.getUnitInfo().getUnitType());
				if (hero != null) {
					HeroBattleData stats = hero.getOrCreateStatBlock(statsMode);
					if (recordMax) {
						hero.setStatMax(statsMode, (int)Math.ceil(map));
					}
					if (recordMin) {
						hero.setStatMin(statsMode, (int)Math.ceil(min));
					}
					for (SkillInstance skill : unit.getSkills()) {
						if (skill == null || !recordAlt) continue;
						skill.onSkillEvent(stats);
					}
				}
			}
		}
	}

	/**
	 * Each unit is matched to the first hero of the same type, whose stat block for this mode is
	 * created if missing. Health is rounded up, so 0.2 HP stores 1 and the unit does not count as
	 * dead; only exactly 0 adds it to the list.
	 */
	protected final List<UnitData> collectDeadUnits(Array<BattleUnit> allStartingUnits, List<HeroData> startingHeroes, boolean recordAlt, boolean recordMax, boolean recordMin) {
		List<UnitData> deadUnits = new ArrayList<UnitData>();
		for (BattleUnit unit : allStartingUnits) {
			for (HeroData hero : startingHeroes) {
				if (hero.unitType == unit.getUnitInfo().getUnitType()) {
					HeroBattleData stats = hero.statBlocks.get(mode);
					if (stats == null) {
						stats = new HeroBattleData();
						hero.statBlocks.put(mode, stats);
					}
					if (recordMin) {
						stats.energy = (int)Math.ceil(unit.getEnergy());
					}
					stats.health = (int)Math.ceil(Math.max(0f, unit.getHealth()));
					if (stats.health == 0) {
						deadUnits.add(unit.getUnitInfo());
					}
					for (SkillInstance skill : unit.getSkills()) {
						if (skill == null || !recordAlt) continue;
						skill.onSkillEvent(stats);
					}
					break;
				}
			}
		}
		return deadUnits;
	}

	/**
	 * Only favorite units are written, into the player's mercenary stat block for this mode,
	 * created if missing, with energy and health rounded up and health clamped at 0.
	 */
	protected final void recordSummonedUnits(Array<BattleUnit> units, boolean e, boolean f, boolean g) {
		for (BattleUnit unit : units) {
			float energy = unit.getEnergy();
			float health = Math.max(0f, unit.getHealth());
			if (unit.getUnitInfo().isFavorite()) {
				MercenaryHeroData merc = player.getMercenary(mode);
				BattleMode gameMode = mode;
				if (merc != null) {
					HeroBattleData stats = merc.programDataInProgram_heroData.statBlocks.get(gameMode);
					if (stats == null) {
						stats = new HeroBattleData();
						merc.programDataInProgram_heroData.statBlocks.put(gameMode, stats);
					}
					stats.energy = (int)Math.ceil(energy);
					stats.health = (int)Math.ceil(health);
					for (SkillInstance skill : unit.getSkills()) {
					}
				}
			}
		}
	}

	/**
	 * Retreat takes precedence over a win. When the tutorial suppresses the victory window, the
	 * dialog is handed to the tutorial event instead of being shown.
	 */
	protected void showCombatResult(boolean attackerWon, boolean retreated) {
		CombatOutcome combatResult = CombatOutcome.LOSS;
		if (retreated) {
			combatResult = CombatOutcome.RETREAT;
		} else if (attackerWon) {
			combatResult = CombatOutcome.WIN;
		}
		EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.COMBAT_OVER).putData(TutorialEventKey.SCREEN, this).putData(TutorialEventKey.TYPE, combatResult));
		resetStatusEffects();
		if (retreated) {
			navigateAfterRetreat();
		} else if (attackerWon) {
			if (TutorialHelper.isComplete(TutorialFlag.SUPPRESS_CAMPAIGN_VICTORY_WINDOW)) {
				EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.CAMPAIGN_VICTORY_WINDOW_SUPPRESSED).putData(TutorialEventKey.WINDOW, createWinDialog()));
			} else {
				createWinDialog().show();
			}
		} else {
			createLossDialog().show();
		}
		refreshSleepTimer();
	}

	protected void navigateAfterRetreat() {
		navigateToNextScreen();
	}

	/**
	 * Checks run in order and the first match wins, so challenge membership is tested only after
	 * the campaign and crypt modes. SPAR stays on the current screen.
	 */
	private void navigateToNextScreen() {
		if (mode == BattleMode.MOUNTAIN_CAVES || mode == BattleMode.MOUNTAIN_SUMMIT) {
			SupportUtils.game.getScreenManager().popToScreen(MountainScreen.class);
		} else if (mode == BattleMode.CAMPAIGN_BASIC || mode == BattleMode.CAMPAIGN_ELITE) {
			SupportUtils.game.getScreenManager().popToScreen(CampaignScreen.class);
		} else if (mode == BattleMode.CRYPT) {
			SupportUtils.game.getScreenManager().popToScreen(CryptScreen.class);
		} else if (ChallengesStats.allTypes.contains(mode)) {
			SupportUtils.game.getScreenManager().popToScreen(ChallengesScreen.class);
		} else if (mode == BattleMode.EXPEDITION) {
			SupportUtils.game.getScreenManager().popToScreen(ExpeditionScreen.class);
		} else if (mode == BattleMode.ROYAL_TOURNAMENT) {
			SupportUtils.game.getScreenManager().popToScreen(RoyalTournamentScreen.class);
		} else if (mode == BattleMode.SPAR) {
			return;
		} else {
			SupportUtils.game.getScreenManager().popToScreen(MainMenuScreen.class);
		}
	}

	protected BaseModalWindow createWinDialog() {
		return new ChoicePopup("You Won").setButtonText("OK").setCallback(new HubRefreshHandler(this));
	}

	protected BaseModalWindow createLossDialog() {
		PostgameTipsDialog result = new PostgameTipsDialog(uiContext);
		result.setCloseCallback(new ScreenCloseHandler(this));
		return result;
	}

	/**
	 * Indexed by worldObject.level, so it needs a session for every level reached.
	 */
	protected final TickSession getCurrentRound() {
		return tickSessions.get(worldObject.level);
	}

	/**
	 * Replaces any runnable still pending; it runs at the next onStop that ends the fight.
	 */
	public final void setPostRunnable(Runnable runnable) {
		pendingPostRunnable = runnable;
	}

	public static float getCurrentSpeed() {
		return zoomLevelsView.get(zoomIndex);
	}

	/**
	 * Wraps from the last entry, 250, back to 0.1. The change affects every battle screen but not
	 * gameSpeed already set on one.
	 */
	public static void cycleSpeed() {
		zoomIndex = (zoomIndex + 1) % zoomLevelsView.size();
	}

	public final void setGameSpeed(float in) {
		gameSpeed = in;
	}

	public final int getCurrentTeamIndex() {
		return worldObject.level;
	}

	/**
	 * Fast mode is a fixed 2x; leaving it restores the shared speed entry. Turbo mode below works
	 * the same at 5x.
	 */
	public void setFastMode(boolean fastMode) {
		gameSpeed = fastMode ? 2f : getCurrentSpeed();
		fastForward = fastMode;
	}

	public final void setTurboMode(boolean on) {
		gameSpeed = on ? 5f : getCurrentSpeed();
		turboMode = on;
	}

	/**
	 * autoCombatUsed stays true once any call turns auto combat on. Every skill of every attacker
	 * group gets the same castable setting.
	 */
	public final void setAutoCombat(boolean on) {
		autoCombat = on;
		autoCombatUsed |= on;
		for (int i = 0; i < unitGroups.size; i++) {
			for (BattleUnit unit : unitGroups.get(i)) {
				Array<SkillInstance> skillList = unit.getSkillsOfType();
				for (int i3 = 0; i3 < skillList.size; i3++) {
					SkillInstance skill = skillList.get(i3);
					if (skill != null) {
						skill.setAlwaysCastable(on);
					}
				}
			}
		}
	}

	public final boolean isAutoCombat() {
		return autoCombat;
	}

	/**
	 * With a group of 5 and 4 alive, 3 - 1 gives 2 stars. With 2 alive, 3 - 3 is 0, raised to 1.
	 * With none alive the result is 0.
	 */
	public int computeStars() {
		if (getWorldObject().countLivingUnits() == 0) return 0;
		return Math.max(1, 3 - (unitGroups.first().size - getWorldObject().countLivingUnits()));
	}

	protected void fireCombatStart() {
		EventBus.send(GameEvent.createCombatStart());
		refreshSleepTimer();
	}

	protected void fireCombatEnd() {
		EventBus.send(GameEvent.createCombatEnd());
	}

	/**
	 * Has effect only while the wake lock is held, moving the release deadline to 10 seconds from
	 * now.
	 */
	protected final void refreshSleepTimer() {
		if (!wakeLockHeld) {
			return;
		} else {
			autoSleepDeadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10L);
		}
	}

	/**
	 * Clears any pending release deadline and keeps the frame throttle rendering continuously
	 * while awake.
	 */
	protected final void setKeepAwake(boolean on) {
		SupportUtils.game.getPlatform().setWakeLock(on);
		autoSleepDeadline = 0L;
		wakeLockHeld = on;
		FrameRateThrottle throttle = SupportUtils.game.getFrameRateThrottle();
		if (throttle != null) {
			throttle.setContinuous(on);
		}
	}

	/**
	 * Two pushes followed by one pop leave the clock paused. Only the first push pauses the clock
	 * and sends the combat-start event.
	 */
	public final void pushPause() {
		pauseDepth++;
		if (pauseDepth > 1) {
			return;
		}
		if (currentRound != null) {
			currentRound.clock.pause();
		}
		fireCombatStart();
	}

	/**
	 * A pop at depth 0 is ignored, so extra pops cannot make the depth negative.
	 */
	public final void popPause() {
		if (pauseDepth == 0) {
			return;
		}
		pauseDepth--;
		if (pauseDepth > 0) {
			return;
		}
		if (currentRound != null) {
			currentRound.clock.resume();
		}
		fireCombatEnd();
	}

	@Override
	public void show() {
		super.show();
		playBattleMusic();
		setKeepAwake(true);
		if (SupportUtils.game.isTutorialActive()) {
			SupportUtils.game.setSuspended(false);
		}
	}

	public void playBattleMusic() {
		if(assetManager.isFileAvailable(FrameSequences.getPath(getBattleMusic()))) {
			audioSettings.playMusic(FrameSequences.getPath(getBattleMusic()));
		}
	}

	@Override
	public void hide() {
		super.hide();
		setKeepAwake(false);
		if (statsPending) {
			ReplayKitEnded press = new ReplayKitEnded();
			press.screen = getScreenName();
			press.recordingDuration = System.currentTimeMillis() - sessionStartTime;
			SupportUtils.game.getAnalytics().track(press);
			statsPending = false;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		worldObject.hasPending = true;
		BattleUnitHelper.setUnitsEnabled(worldObject.unitsList, true);
		BattleUnitHelper.resetUnitStates(worldObject.unitsList);
		BattleUnitHelper.refreshUnits(worldObject.unitsList);
		BattleUnitHelper.setUnitsEnabled(worldObject.otherUnits, true);
		BattleUnitHelper.resetUnitStates(worldObject.otherUnits);
		BattleUnitHelper.refreshUnits(worldObject.otherUnits);
		worldObject.hasPending = false;
		if (SupportUtils.game.isSuspended()) {
			SupportUtils.game.setSuspended(false);
			Gdx.app.postRunnable(new SendSyncRequestTask(this));
		}
	}

	public final Array<Formation> getDefenderTeams() {
		return defenderTeams;
	}

	protected abstract void onTimerTick(long timeRemaining);
	protected void onRoundSetup() {
	};
	protected void onCombatEnding() { };

	/**
	 * Puts every unit on both sides into an open-ended delay, Long.MAX_VALUE, so none acts
	 * afterwards. Doomed units are marked recyclable: attackers are checked for IDoomStatus and
	 * defenders for WraithSkill2.DoomStatus.
	 */
	public final void resetStatusEffects() {
		Array<BattleUnit> units = worldObject.unitsList;
		Array<BattleUnit> enemies = worldObject.otherUnits;
		for (int i = 0; i < units.size; i++) {
			BattleUnit unit = units.get(i);
			unit.clearActions(false);
			unit.addAction(SimulationFactory.createDelayEffect(unit, Long.MAX_VALUE));
		}
		for (int i = 0; i < enemies.size; i++) {
			BattleUnit unit = enemies.get(i);
			unit.clearActions(false);
			unit.addAction(SimulationFactory.createDelayEffect(unit, Long.MAX_VALUE));
		}
		for (int i = 0; i < units.size; i++) {
			if (units.get(i).hasBuffOfType(IDoomStatus.class)) {
				units.get(i).setRecyclable(true);
			}
		}
		for (int i = 0; i < enemies.size; i++) {
			if (enemies.get(i).hasBuffOfType(WraithSkill2.DoomStatus.class)) {
				enemies.get(i).setRecyclable(true);
			}
		}
	}

	@Override
	public final boolean areWindowsReady() {
		if (!super.areWindowsReady()) {
			return false;
		}
		return !wakeLockHeld;
	}

	@Override
	public boolean allowsBackground() {
		if (!getWindows().isEmpty()) {
			return false;
		}
		return true;
	}

	protected final void applyDefenderEffects() {
		for (int i2 = 0; i2 < worldObject.otherUnits.size; i2++) {
			BattleUnit unit = worldObject.otherUnits.get(i2);
			applyUnitBuffs(unit);
		}
	}

	protected final void applyAttackerEffects() {
		for (int i2 = 0; i2 < worldObject.unitsList.size; i2++) {
			BattleUnit unit = worldObject.unitsList.get(i2);
			applyUnitBuffs(unit);
		}
	}

	/**
	 * Units without a stat block for the current mode are skipped. Otherwise each skill receives
	 * that block.
	 */
	private void applyUnitBuffs(BattleUnit unit) {
		UnitData unitInfo = unit.getUnitInfo();
		HeroBattleData stats = (HeroBattleData) unitInfo.getStatBlocks().get(mode);
		if (stats == null) return;
		Array<SkillInstance> skills = unit.getSkills();
		for (int i = 0; i < skills.size; i++) {
			SkillInstance skill = skills.get(i);
			skill.onSkillMessage(stats);
		}
	}

	public final boolean isAutoPlayUsed() {
		return autoCombatUsed;
	}

	public final Array<AttackLineupSummary> getAttackerResults() {
		return attackerResults;
	}

	public final Array<AttackLineupSummary> getDefenderResults() {
		return defenderResults;
	}

	@Override
	public InputProcessor[] getInputProcessors() {
		if(GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
			InputProcessor inputProcessor = new DebugKeyHandler(this);
			if (desktopCameraEnabled && Gdx.app.getType() == ApplicationType.Desktop) {
				return new InputProcessor[] { cameraController, inputProcessor };
			} else {
				return new InputProcessor[] { inputProcessor };
			}
		} else {
			return new InputProcessor[0];
		}
	}

	public final void enableDesktopCamera(boolean enabled) {
		desktopCameraEnabled = enabled;
	}

	/**
	 * Counts entries in unitsList whatever their health.
	 */
	public final int getAliveCount() {
		return getWorldObject().unitsList.size;
	}

	public float getGameSpeedValue() {
		return gameSpeed;
	}

	public final BattleMode getMode() {
		return mode;
	}

	protected final BattleMode getBattleMode() {
		return mode;
	}

	@Override
	public final Camera getCamera() {
		return camera;
	}

	protected void onBattleEnd() { }

	protected boolean shouldAutoAdvance() {
		return true;
	}

	protected String getVictoryMusic() {
		return "victory_fanfare";
	}

	@Override
	public final boolean usesSharedMusic() {
		return false;
	}

	/**
	 * Seconds between the end of a round and RetryActionHandler in beginTransition.
	 */
	protected float getRoundDelay() { return 2.5f; }

	protected String getLossMusic() { return "loss_music"; }

	protected String getBattleMusic() {
		return "battle_music";
	}

	protected boolean shouldTrackRewards() {
		return true;
	}
}
