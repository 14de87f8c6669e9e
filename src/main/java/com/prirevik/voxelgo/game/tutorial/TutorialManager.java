/*
 * Keeps a registry of tutorial acts keyed by type and version, built once in the static
 * initializer, and answers progress questions by finding the act that matches each
 * TutorialProgress. Events reach acts through the listeners that registerListeners installs. The
 * UI pulls hints and buttons through getPendingTasks and getPendingMessages, which keep their
 * results cached until markDirty is called. HUD refreshes are queued as tweens on the game's tween
 * manager, and the timerScheduled flag keeps scheduleUpdate to one pending refresh. Step changes
 * go to the server as ChangeTutorialStepMessage, and some methods also store them in the local
 * progress.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.combat.DebugFlags;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.RecordTutorialEvent;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Central manager for all the tutorial acts. This class also contains information about which tutorial acts should be handled for a particular (server defined) tutorial type.
 */

public final class TutorialManager {

    private static final Log log = Logs.forCaller();

    /**
     * The outer map holds one inner map per TutorialType, filled in the static block. Each inner
     * map is keyed by the priority an act reports, and getAct reads that key as the progress
     * version.
     */
    private static final Map<TutorialType, Map<Integer, TutorialStep>> actsByTypeAndVersion = new EnumMap<>(TutorialType.class);

    /**
     * War tutorial types that TutorialEventListener sends no events to; they are also kept out of
     * the appended tail of actOrder.
     */
    static Set<TutorialType> skipTypes = EnumSet.of(TutorialType.WAR_ATTACK, TutorialType.WAR_CANT_ATTACK, TutorialType.WAR_CANT_ATTACK_TOO_LATE, TutorialType.WAR_PREPARE);

    /**
     * Set by registerAct when it finds a duplicate type and version. It is checked only after
     * every act is registered, so all duplicates are logged before the initializer throws.
     */
    private static boolean initFailed = false;
    private static Array<TutorialType> firstActTypes;
    /**
     * The order in which refreshPending consults acts; the first unfinished act that adds any hint
     * or button is the only one shown.
     */
    private static Array<TutorialType> actOrder;
    /**
     * Shared tap-to-continue action that posts GENERIC_TAP_TO_CONTINUE and refreshes the HUD.
     */
    public static final HintAction skipAction = new TapToContinueAction();

    static {
        new EnumMap<>(UnitType.class);
        // Every type gets an empty inner map before any registration, so the get in registerAct
        // never returns null.
        for (TutorialType type : TutorialType.values()) {
            actsByTypeAndVersion.put(type, new HashMap<Integer, TutorialStep>());
        }
        // Registration order does not affect lookups; it only decides which act of a duplicate
        // pair is reported as the previous one.
        registerAct(new IntroTutorial());
        registerAct(new IntroTutorial2());
        registerAct(new ArenaTutorial());
        registerAct(new LevelUpSkillTrigger());
        registerAct(new CraftingTutorial());
        registerAct(new EvolveHeroStep());
        registerAct(new DailyQuestTutorial());
        registerAct(new ActiveSkillStep());
        registerAct(new UnlockHeroStep());
        registerAct(new CryptTutorial());
        registerAct(new StoryTutorial());
        registerAct(new ThreatTutorial());
        registerAct(new LineupUpdatedStep());
        registerAct(new HeroChooserStep());
        registerAct(new HeroChooserRolesStep());
        registerAct(new HeroChooserAspectsStep());
        registerAct(new AchievementsTutorial());
        registerAct(new EndlessDungeonTutorial());
        registerAct(new DungeonSkipFloorsStep());
        registerAct(new DungeonReviveHeroesStep());
        registerAct(new RoyalTournamentTutorial());
        registerAct(new EliteCampaignStep());
        registerAct(new DiamondsTrigger());
        // With debug flags on, the combat-controls type gets a NullTrigger; with them off,
        // FastForwardTutorial is registered in its place.
        if (DebugFlags.isEnabled()) {
            registerAct(new NullTrigger(TutorialType.NEW_FEATURE_COMBAT_CONTROLS));
        } else {
            registerAct(new FastForwardTutorial());
        }
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_ALCHEMY));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_BLACK_MARKET));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_CHALLENGES));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_EXPEDITION));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_GUILDS));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_MOUNTAIN));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_PEDDLER));
        registerAct(new NewFeatureTrigger(TutorialType.NEW_FEATURE_RANKINGS));
        registerAct(new CosmeticsTutorial());
        registerAct(new DefaultTutorial());
        // Throwing from a static initializer fails class initialization, so any later use of
        // TutorialManager raises an error instead of running with a partial registry.
        if (initFailed)
            throw new RuntimeException("There was an error intalizing TutorialHelper. See previous log messages. Make sure getVersion and getType are correct on any new tutorial acts you've created.");

        firstActTypes = new Array<>();
        firstActTypes.add(TutorialType.INTRO);
        firstActTypes.add(TutorialType.BATTLE_ARENA);
        firstActTypes.add(TutorialType.LEVEL_UP_SKILL);
        firstActTypes.add(TutorialType.CRAFTING);
        firstActTypes.add(TutorialType.EVOLVING_HERO);
        firstActTypes.add(TutorialType.DAILY_QUEST);
        firstActTypes.add(TutorialType.ACTIVE_SKILL_USE);
        firstActTypes.add(TutorialType.UNLOCK_HERO);
        firstActTypes.add(TutorialType.CRYPT);
        firstActTypes.add(TutorialType.THREAT);
        firstActTypes.add(TutorialType.UPDATED_HERO_LINEUP);
        firstActTypes.add(TutorialType.HERO_CHOOSER);
        firstActTypes.add(TutorialType.HERO_CHOOSER_ROLES);
        firstActTypes.add(TutorialType.HERO_CHOOSER_ASPECTS);
        firstActTypes.add(TutorialType.ACHIEVEMENTS);
        firstActTypes.add(TutorialType.NEW_FEATURE_ALCHEMY);
        firstActTypes.add(TutorialType.NEW_FEATURE_BLACK_MARKET);
        firstActTypes.add(TutorialType.NEW_FEATURE_CHALLENGES);
        firstActTypes.add(TutorialType.NEW_FEATURE_EXPEDITION);
        firstActTypes.add(TutorialType.NEW_FEATURE_GUILDS);
        firstActTypes.add(TutorialType.NEW_FEATURE_MOUNTAIN);
        firstActTypes.add(TutorialType.NEW_FEATURE_PEDDLER);
        firstActTypes.add(TutorialType.NEW_FEATURE_RANKINGS);
        firstActTypes.add(TutorialType.NEW_FEATURE_ELITE_CAMPAIGN);
        // Listed only when debug flags are off, the same condition under which FastForwardTutorial
        // is registered above.
        if (!DebugFlags.isEnabled()) {
            firstActTypes.add(TutorialType.NEW_FEATURE_COMBAT_CONTROLS);
        }
        firstActTypes.add(TutorialType.ROYAL_TOURNAMENT);
        firstActTypes.add(TutorialType.DUNGEON_ENDLESS);
        firstActTypes.add(TutorialType.DUNGEON_SKIP_FLOORS);
        firstActTypes.add(TutorialType.DUNGEON_REVIVE_HEROES);
        firstActTypes.add(TutorialType.COSMETICS);
        firstActTypes.add(TutorialType.PURCHASE_DIAMONDS);
        firstActTypes.add(TutorialType.STORY);

        TutorialType[] ignoreList = new TutorialType[] { TutorialType.INTRO, TutorialType.COSMETICS, TutorialType.DUNGEON_ENDLESS, TutorialType.DUNGEON_SKIP_FLOORS, TutorialType.DUNGEON_REVIVE_HEROES };

        // First trigger wins, so the ordering here matters
        actOrder = new Array<>();
        // The explicit entries come first; the loop below then appends every other type except
        // DEFAULT and the skip types, in getValues order.
        actOrder.add(TutorialType.INTRO);
        actOrder.add(TutorialType.STORY);
        actOrder.add(TutorialType.DUNGEON_ENDLESS);
        actOrder.add(TutorialType.DUNGEON_SKIP_FLOORS);
        actOrder.add(TutorialType.DUNGEON_REVIVE_HEROES);
        actOrder.add(TutorialType.ACTIVE_SKILL_USE);
        actOrder.add(TutorialType.LEVEL_UP_SKILL);
        actOrder.add(TutorialType.UPDATED_HERO_LINEUP);
        actOrder.add(TutorialType.HERO_CHOOSER);
        actOrder.add(TutorialType.EQUIPPING_HERO);
        actOrder.add(TutorialType.ACHIEVEMENTS);
        actOrder.add(TutorialType.EVOLVING_HERO);
        actOrder.add(TutorialType.BATTLE_ARENA);
        actOrder.add(TutorialType.CRAFTING);
        actOrder.add(TutorialType.UNLOCK_HERO);
        actOrder.add(TutorialType.PURCHASE_DIAMONDS);
        actOrder.add(TutorialType.CRYPT);
        actOrder.add(TutorialType.THREAT);
        actOrder.add(TutorialType.HERO_CHOOSER_ROLES);
        actOrder.add(TutorialType.HERO_CHOOSER_ASPECTS);

        actOrder.add(TutorialType.DAILY_QUEST);
        actOrder.add(TutorialType.NEW_FEATURE_RANKINGS);
        actOrder.add(TutorialType.NEW_FEATURE_ELITE_CAMPAIGN);
        actOrder.add(TutorialType.NEW_FEATURE_COMBAT_CONTROLS);
        actOrder.add(TutorialType.NEW_FEATURE_ALCHEMY);
        actOrder.add(TutorialType.NEW_FEATURE_MOUNTAIN);
        actOrder.add(TutorialType.NEW_FEATURE_GUILDS);
        actOrder.add(TutorialType.NEW_FEATURE_CHALLENGES);
        actOrder.add(TutorialType.NEW_FEATURE_EXPEDITION);
        actOrder.add(TutorialType.NEW_FEATURE_PEDDLER);
        actOrder.add(TutorialType.NEW_FEATURE_BLACK_MARKET);
        actOrder.add(TutorialType.ROYAL_TOURNAMENT);

        actOrder.add(TutorialType.COSMETICS);
        for (TutorialType type : TutorialType.getValues()) {
            if (type == TutorialType.DEFAULT)
                continue;
            if (skipTypes.contains(type))
                continue;
            // contains with identity comparison keeps each type once, so EQUIPPING_HERO, already
            // added above, is not appended a second time.
            if (!actOrder.contains(type, true)) {
                actOrder.add(type);
            }
        }
    }

    /**
     * Files an act under its type and priority. A second act with the same pair is logged as fatal
     * and sets initFailed; the first act stays in place.
     */
    private static void registerAct(TutorialStep Act) {
        Map<Integer, TutorialStep> acts = actsByTypeAndVersion.get(Act.getType());
        int version = Act.getPriority();
        TutorialStep previousAct = acts.get(version);
        if (previousAct != null) {
            log.fatal("There already exists a tutorial with the same type and version of " + Act.getClass() + " it is " + previousAct.getClass());
            initFailed = true;
        } else {
            acts.put(version, Act);
        }
    }

    /**
     * Creates a new TutorialEventListener and TechLevelListener on each call and registers them on
     * EventBus for TutorialEvent and SlotState.
     */
    public static void registerListeners() {
        EventBus.register(TutorialEvent.class, new TutorialEventListener());
        EventBus.register(SlotState.class, new TechLevelListener());
    }

    /**
     * Helper method that returns the correct tutorial act for a given tutorial progress.
     */
    public static TutorialStep getAct(TutorialProgress progress) {
        // The outer get cannot return null because every type has a map; the inner get returns
        // null when no act has this version.
        TutorialStep tut = actsByTypeAndVersion.get(progress.getType()).get(progress.getVersion());
        if (tut == null) {
            throw new IllegalArgumentException("No tutorial acts registered for type: " + progress.getType() + ", version: " + progress.getVersion());
        }
        return tut;
    }

    /**
     * The tutorial counts as complete once the INTRO act is finished, or when the player has no
     * INTRO progress at all.
     */
    public static boolean isComplete(Player player) {
        return isTypeComplete(player, TutorialType.INTRO);
    }

    /**
     * No progress for the type counts as complete. Otherwise the act's isFinished result is returned
     * as the answer.
     */
    public static boolean isTypeComplete(Player player, TutorialType type) {
        TutorialProgress progress =  player.getTutorialProgress(type);
        if (progress == null) {
            return true;
        }
        TutorialStep tut = getAct(progress);
        return tut.isFinished(player, progress);
    }

    /** UI action ids recorded with markAction. */
    private static final com.badlogic.gdx.utils.IntSet markedActions = new com.badlogic.gdx.utils.IntSet();

    /**
     * Records that the UI action with the given id has happened, and has the pending hints
     * rebuilt.
     */
    public static void markAction(int id) {
        markedActions.add(id);
        markDirty();
    }

    public static boolean isActionMarked(int id) {
        return markedActions.contains(id);
    }

    /**
     * Runs a UI action an act asks for: when an act reports the action's step satisfied, the
     * action is recorded and the screen's tutorial state refreshed.
     */
    public static void runAction(int id) {
        // Nothing is recorded when no unfinished act treats this id as a satisfied step.
        if (isActive(id)) {
            markAction(id);
            // The HUD refresh is deferred through scheduleUpdate, which adds nothing if a refresh
            // is already pending.
            scheduleDefaultUpdate();
        }
    }

    public static boolean isActive(int id) {
        // Always checks against the current game user.
        return shouldShowAct(SupportUtils.game.getUser(), id);
    }

    /**
     * True as soon as any act that is not finished reports step id as satisfied. Types with no
     * progress are skipped.
     */
    public static boolean shouldShowAct(Player player, int id) {
        // Unlike TutorialEventListener, this loop does not leave out skipTypes.
        for (TutorialType type: TutorialType.getValues()) {
            TutorialProgress progress = player.getTutorialProgress(type);
            if (progress == null) {
                continue;
            }
            TutorialStep tut = getAct(progress);
            if (!tut.isFinished(player, progress) && tut.isStepSatisfied(player, progress, id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Caches filled by refreshPending. Callers receive these same list objects, so their contents
     * change on the next rebuild.
     */
    private static List<TutorialHint> pendingTasks = new ArrayList<>();
    private static List<UiCommand> pendingMessages = new ArrayList<>();
    
    // The pending lists are only rebuilt after markDirty()
    private static boolean needsRefresh = true;

    /**
     * This only sets the flag; the lists are rebuilt on the next call to getPendingTasks or
     * getPendingMessages.
     */
    public static void markDirty() {
        needsRefresh = true;
    }

    /**
     * The cache is not keyed by player, so a different PlayerData is taken into account only after
     * markDirty.
     */
    private static void refreshPending(PlayerData playerData) {
        if (!needsRefresh) {
            return;
        }

        // Both lists are cleared together and the scan stops at the first act that adds anything,
        // so tasks and messages always come from the same act.
        pendingTasks.clear();
        pendingMessages.clear();
        
        for (TutorialType type : actOrder) {
            TutorialProgress progress = playerData.getTutorialProgress(type);
            if (progress == null) {
                continue;
            }
            TutorialStep tut = getAct(progress);
            if (!tut.isFinished(playerData, progress)) {
                tut.addHints(playerData, progress, pendingTasks);
                tut.addButtons(playerData, progress, pendingMessages);
                // Example: if INTRO is finished and STORY adds no hints or buttons, the loop moves
                // on to DUNGEON_ENDLESS; the first act that adds anything ends the scan.
                if (pendingTasks.size() > 0 || pendingMessages.size() > 0) {
                    break;
                }
            }
        }
        // The flag is cleared even when no act added anything, so empty results stay cached until
        // markDirty.
        needsRefresh = false;
    }

    // Returns the hints of the first act in order that has any
    public static List<TutorialHint> getPendingTasks(PlayerData playerData) {
        refreshPending(playerData);
        // Returns the shared cache list, not a copy.
        return pendingTasks;
    }

    /**
     * Shares the cache and the rebuild with getPendingTasks, so both results come from the same
     * act.
     */
    public static List<UiCommand> getPendingMessages(PlayerData playerData) {
        refreshPending(playerData);
        return pendingMessages;
    }

    /**
     * Resets every act that is not complete yet.
     */
    public static void updateActs(Player player) {
        for (TutorialType type: TutorialType.getValues()) {
            TutorialProgress progress = player.getTutorialProgress(type);
            // Types with no progress are left untouched.
            if (progress != null) {
                TutorialStep tut = getAct(progress);
                if (!tut.isFinished(player, progress)) {
                    tut.reset();
                }
            }
        }
    }
    
    /** 
     * Given a list of tasks, find if one of them should appear at the given position.
     */
    public static TutorialHint findTask(List<TutorialHint> tasks, HintPosition position) {
    	// Returns the first task at the position in list order, comparing positions with ==, or
    	// null when none matches or the list is empty.
    	for (TutorialHint curTask : tasks) {
    		if (curTask.getPosition() == position) {
    			return curTask;
    		}
    	}
    	return null;
    }

    /**
     * True while a ResumeScreenCallback tween is pending; that callback clears it after it
     * refreshes the HUD.
     */
    static boolean timerScheduled = false;

    /**
     * On the battle attack screen the delay is handed to that screen's timer; elsewhere a
     * TimerEventCallback tween posts GENERIC_TIMER_EVENT after the delay. Unlike scheduleUpdate,
     * calls here are not merged, so each one queues its own tween.
     */
    public static void scheduleScreenUpdate(float timeInSeconds) {
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        if(currentScreen instanceof BattleAttackScreen) {
            ((BattleAttackScreen) currentScreen).setTimer(timeInSeconds);
        } else {
            aurelienribon.tweenengine.Tween showScreenTween = aurelienribon.tweenengine.Tween.call(new TimerEventCallback()).delay(timeInSeconds);
            SupportUtils.game.getTweenManager().add(showScreenTween);
        }
    }

    public static void scheduleDefaultUpdate() {
        // The 0.01-second delay moves the refresh onto a later tween manager update instead of
        // running it inside the caller.
        scheduleUpdate(0.01f);
    }

    public static void scheduleUpdate(float timeInSeconds) {
        // Calls made while a refresh is pending are dropped even if they ask for a different
        // delay. For example, scheduleUpdate(2) followed by scheduleDefaultUpdate() still
        // refreshes only after two seconds.
        if (timerScheduled)
            return;
        aurelienribon.tweenengine.Tween showScreenTween = aurelienribon.tweenengine.Tween.call(new ResumeScreenCallback()).delay(timeInSeconds);
        ((GameClient) Gdx.app.getApplicationListener()).getTweenManager().add(showScreenTween);
        timerScheduled = true;
    }

    /**
     * Does nothing without INTRO progress. Otherwise it records the skip with the current step,
     * sends the act's step count as the new INTRO step, and then switches server for the user's
     * id; the local progress step is not changed here.
     */
    public static void skipIntro() {
        PlayerData playerData = SupportUtils.game.getUser();
        TutorialProgress progress = playerData.getTutorialProgress(TutorialType.INTRO);
        if (progress != null) {
            TutorialStep tut = getAct(progress);
            RecordTutorialEvent tutComplete = new RecordTutorialEvent();
            tutComplete.type = tut.getType();
            tutComplete.currentStep = progress.getStep();
            tutComplete.eventDescription = "Used Skip Button";
            SupportUtils.game.getNetwork().send(tutComplete);
            ChangeTutorialStepMessage msg = new ChangeTutorialStepMessage();
            // The new step is the act's step count, not the progress's current step plus one.
            msg.step = tut.getStepCount();
            msg.type = progress.getType();
            SupportUtils.game.getNetwork().send(msg);
            GameClient client = SupportUtils.game;
            client.switchServer(client.getUser().getId(), 0, null);
        }
    }
    
    /**
     * Sends the new STORY step to the server, then stores it in the local progress; step is not
     * range-checked.
     */
    public static void reportStoryStep(int step) {
        PlayerData playerData = SupportUtils.game.getUser();
        TutorialProgress progress = playerData.getTutorialProgress(TutorialType.STORY);
        if (progress != null) {
            ChangeTutorialStepMessage msg = new ChangeTutorialStepMessage();
            msg.step = step;
            msg.type = progress.getType();
            ((GameClient) Gdx.app.getApplicationListener()).getNetwork().send(msg);
            progress.setStep(step);
        }
    }

    /**
     * Calls refreshAct for every TutorialType; only types the user has progress in send a message.
     */
    public static void refreshAllActs() {
        for (TutorialType type : TutorialType.values()) {
            refreshAct(type);
        }
    }

    /**
     * The isFinished result is ignored. The step sent is the act's step count, capped at 10000.
     */
    public static void refreshAct(TutorialType type) {
        PlayerData playerData = SupportUtils.game.getUser();
        TutorialProgress progress = playerData.getTutorialProgress(type);
        if (progress != null) {
            TutorialStep tutorial = getAct(progress);
            tutorial.isFinished(playerData, progress);
            // Example: an act with 12 steps sends 12; the cap matters only for counts above 10000.
            int newStep = Math.min(10000, getAct(progress).getStepCount());
            ChangeTutorialStepMessage msg = new ChangeTutorialStepMessage();
            msg.step = newStep;
            msg.type = progress.getType();
            ((GameClient) Gdx.app.getApplicationListener()).getNetwork().send(msg);
            // The local step is set after the send, to the same value the server was given.
            progress.setStep(newStep);
        }
    }

    public static int getStepIndex(TutorialProgress progress) {
        // This is the act's step count, not the step stored in the progress.
        return getAct(progress).getStepCount();
    }

    /**
     * Refreshes the HUD panels after one second through a ShowScreenCallback tween; timerScheduled
     * does not guard it, so repeated calls queue repeated tweens.
     */
    public static void showTapHint() {
        aurelienribon.tweenengine.Tween showScreenTween = aurelienribon.tweenengine.Tween.call(new ShowScreenCallback()).delay(1.0f);
        ((GameClient) Gdx.app.getApplicationListener()).getTweenManager().add(showScreenTween);
    }

    public static boolean isActActive(TutorialType type) {
        PlayerData playerData = SupportUtils.game.getUser();
        TutorialProgress progress = playerData.getTutorialProgress(type);
        if (progress != null) {
            TutorialStep tutorial = getAct(progress);
            return tutorial.isFinished(playerData, progress);
        }
        return false;
    }
}
