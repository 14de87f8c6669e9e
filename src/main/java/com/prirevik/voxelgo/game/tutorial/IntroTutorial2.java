/*
 * Runs the intro tutorial as a numbered step machine that goes from 0 up to 75, where 75 is the
 * value it sets when the tutorial ends. handleEvent gets battle, screen, button and timer events,
 * compares them with the player's current TutorialProgress step, and moves the step forward or
 * back through setProgressIfChanged and setProgress. addHints, addButtons and isStepSatisfied read
 * the same step to choose dialog lines, highlighted targets and answers to condition checks. The
 * early steps drive a scripted battle that startCombat builds on a TutorialAttackScreen. The later
 * steps guide chest opening, equipping the ANTIHERO hero and a first campaign level. Timed effects
 * are Timeline tweens whose callback actions receive this instance, and pendingSequence and
 * lastIntroStep carry state from one event to the next.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.debug.DebugUnitSpec;
import com.prirevik.voxelgo.game.buff.TutorialInstantKillBuff;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.MessageEffect;
import com.prirevik.voxelgo.game.effects.NullTargetState;
import com.prirevik.voxelgo.game.effects.NullValueState;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignMapScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.OpenChestScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryPanel;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.Tween;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Step machine for the INTRO tutorial. Its instance fields are shared between handleEvent and the
 * tween callback actions that are given this object, so one instance should serve the whole run of
 * the tutorial.
 */
final class IntroTutorial2 extends TutorialStep {
    /**
     * Aliases for the unit types the scripted battle and the hero steps key on. They are enum
     * constants, so the code compares them with == and not with equals.
     */
    private static final UnitType antiHero = UnitType.ANTIHERO;
    private static final UnitType dragonLady = UnitType.DRAGON_LADY;
    private static final UnitType house = UnitType.HOUSE;
    private static final UnitType motherNature = UnitType.MOTHER_NATURE;
    /**
     * Reports whether the player's ANTIHERO hero already has the item kind looked up by the name
     * "BOOT_KNIFE". On START_APP, a true result sends any step up to 59 straight to the campaign
     * part at 60, so the equip lesson is not repeated.
     */
    private static boolean hasBootKnife(Player player) {
      
      // A null hero means the player does not own this unit, so there can be no knife and the
      // method answers false without scanning.
      final Hero centaur = player.getHero(IntroTutorial2.antiHero);
      if (centaur == null) {
        return false;
      } else {
        // Walks every slot number and asks the hero for its slot. It stops at the first slot whose
        // kind matches, and slots that come back null are passed over.
        for (final SlotNumber slotNumber : SlotNumber.cachedValues()) {
          final EquipmentSlot slot = centaur.findSkillSlot(slotNumber);
          // The kind is resolved by name through EnumParser on each pass and compared by identity
          // with the slot's kind.
          if (slot != null && slot.getKind() == EnumParser.lookup(LootItemKind.class, "BOOT_KNIFE")) {
            return true;
          }
        }
      }
      return false;
    }
    
    /**
     * Step saved when ManageAccountsScreen is viewed at step 5 or lower, while progress is parked
     * at 0. LEAVE_SCREEN of that screen puts it back. For example, opening accounts at step 3
     * saves 3 and sets 0, and leaving sets 3 again.
     */
    private int lastIntroStep = 0;
    
    /** Number of units whose capture callback has been queued */
    int pendingCount = 0;
    
    /**
     * Counts zero and negative GOLD_CHEST_ROLLS values as no rolls left. START_APP and VIEW_SCREEN
     * use this to choose between the gold chest path (41/42) and the silver chest path (50).
     */
    private static boolean noGoldChestRolls(Player player) {
      return player.getAccountFlagValue(AccountFlag.GOLD_CHEST_ROLLS) <= 0;
    }

    /**
     * pendingCount goes up when the callback is queued, not when it runs. Three matching units
     * therefore raise it by 3 before any animation has played. The call tween runs
     * PortalLoopEffectAction once the timeline reaches this point.
     */
    private void queueDeathAnimation(final BattleUnit battler, final Timeline container) {
        pendingCount++;
        container.push(Tween.call(new PortalLoopEffectAction(this, battler)));
    }
    
    /**
     * Shrinks the unit to zero scale over 1.5s while the capture action for this stage runs at the
     * same time. After a 1.0s pause the hero refresh runs, then after another 0.1s the
     * countdown-end action runs. The pauses are measured from the end of the shrink, since the
     * parallel block counts as one step of the sequence.
     */
    private void playKillSequence(final BattleUnit battler, final Timeline container, final int captureStage) {
        
        // Worked timing: when the caller's sequence has a 1.0s start delay, the shrink runs from
        // 1.0s to 2.5s, the hero refresh fires at 3.5s and the countdown-end action fires at 3.6s.
        // The scale tween targets three zero values under easeInQuart, so the unit shrinks slowly
        // at first and fast at the end.
        Timeline parallel = Timeline.createParallel().push(Tween.to(battler.getScale(), 7, 1.5f).target(0.0f, 0.0f, 0.0f).ease(TweenEquations.easeInQuart))
                                              .push(Tween.call(new TutorialCaptureAction(this, battler, captureStage)));
        // The parallel block is pushed before the pauses so that they are counted from the point
        // where the shrink and the capture call have both finished.
        container.push(parallel);
        container.pushPause(1.0f);
        container.push(Tween.call(new RefreshHeroAction(this, battler)));
        container.pushPause(0.1f);
        container.push(Tween.call(new CountdownEndAction(this)));
    }
    
    /**
     * First scripted removal of the three player units, run when step 21 is tapped. It acts only
     * while the battle screen is on top. Each ANTIHERO, DRAGON_LADY or HOUSE unit gets its own
     * sequence that starts after 0.25s and holds a single portal callback. All sequences run side
     * by side, so the three units go together.
     */
    private void playUnitDeaths() {
        if (isCurrentScreen(TutorialAttackScreen.class)) {
            // isCurrentScreen has just matched the battle screen class, and the cast depends on
            // that screen still being on top.
            final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
            final SimulationWorld worldObject = tutorialBattleScreen.getWorldObject();
            // Death VFX is switched off on the world before any scripted removal starts, and the
            // game speed is raised to 1.2 for the rest of the scene.
            worldObject.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
            tutorialBattleScreen.setGameSpeed(1.2f);
            
            Timeline parallel = Timeline.createParallel();
            
            // Units of any other type match the default branch and get no timeline, so enemy units
            // stay on the field. The three cases are identical and differ only in which type
            // matches.
            for (BattleUnit unit : worldObject.unitsList) {
                Timeline unitGroup;
                switch (unit.getUnitInfo().getUnitType()) {
                    case ANTIHERO:
                        unitGroup = Timeline.createSequence().delay(0.25f);
                        queueDeathAnimation(unit, unitGroup);
                        parallel.push(unitGroup);
                        break;
                    case DRAGON_LADY:
                        unitGroup = Timeline.createSequence().delay(0.25f);
                        queueDeathAnimation(unit, unitGroup);
                        parallel.push(unitGroup);
                        break;
                    case HOUSE:
                        unitGroup = Timeline.createSequence().delay(0.25f);
                        queueDeathAnimation(unit, unitGroup);
                        parallel.push(unitGroup);
                        break;
                    default:
                        break;
                }
            }
            
            // The parallel block is wrapped in a one-item sequence and added to the screen's own
            // updater. The step-28 fade, by contrast, goes to the game's global tween manager.
            Timeline wrapper = Timeline.createSequence().push(parallel);
            tutorialBattleScreen.getUpdater().add(wrapper);
        }
    }

    /**
     * Second scripted removal, run when step 22 is tapped. It plays a swirl effect and then
     * removes the three units one after another through playKillSequence. Worked ends: ANTIHERO
     * starts at 0.25s and its countdown-end fires at 2.85s, DRAGON_LADY goes 1.0s to 3.6s, and
     * HOUSE goes 1.75s to 4.35s. HOUSE finishes last, so the StageAdvanceAction appended to its
     * group fires after the other two groups are done.
     */
    private void playUnitDeathsWithSwirl() {
        if (isCurrentScreen(TutorialAttackScreen.class)) {
            final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
            final SimulationWorld worldObject = tutorialBattleScreen.getWorldObject();
            worldObject.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
            
            tutorialBattleScreen.setGameSpeed(1.2f);
            // One swirl event is sent, anchored on the first unit in unitsList, with its frame
            // sequence path looked up by name.
            EventBus.send(EffectFactory.createLabeledEntityEvent(worldObject.unitsList.first(), FrameSequences.getPath("tutorial_dark_capture_swirl")));
    
            Timeline parallel = Timeline.createParallel();
            for (BattleUnit unit : worldObject.unitsList) {
                Timeline unitGroup;
                
                switch (unit.getUnitInfo().getUnitType()) {
                    case ANTIHERO:
                        unitGroup = Timeline.createSequence().delay(0.25f);
                        // The third argument is the capture stage: 1 for ANTIHERO, 2 for
                        // DRAGON_LADY, 3 for HOUSE. Each unit's TutorialCaptureAction therefore
                        // knows its place in the order.
                        playKillSequence(unit, unitGroup, 1);
                        parallel.push(unitGroup);
                        break;
                    case DRAGON_LADY:
                        unitGroup = Timeline.createSequence().delay(1.0f);
                        playKillSequence(unit, unitGroup, 2);
                        parallel.push(unitGroup);
                        break;
                    case HOUSE:
                        unitGroup = Timeline.createSequence().delay(1.75f);
                        playKillSequence(unit, unitGroup, 3);
                        // Only the HOUSE group gets the stage advance, so it is queued at most
                        // once per call, whatever number of units the world holds.
                        unitGroup.push(Tween.call(new StageAdvanceAction(this)));
                        parallel.push(unitGroup);
                        break;
                    default:
                        break;
                }
            }
            
            // The parallel timeline is added directly to the screen's updater, without the
            // wrapping sequence used by playUnitDeaths.
            tutorialBattleScreen.getUpdater().add(parallel);
        }
    }

    /** Sequence started at step 28; a new one is not started until it has finished */
    private Timeline pendingSequence = null;
    
    /**
     * Builds the scripted battle from TutorialStats and shows it. The player formation takes set
     * 1, side PLAYER. The first enemy formation takes set 1, side ENEMY, and the second takes set
     * 2, side ENEMY. A null entry leaves that formation slot empty. The screen is returned so
     * START_APP can start its 3-second timer.
     */
    private static TutorialAttackScreen startCombat() {
        System.out.println("Do Start Combat");
        final Formation axisFormation = new Formation();
        axisFormation.layout = Formation.DEFAULT_LAYOUT;
        // Slot indexes run from 0 up to the line size of the default layout. Each index is looked
        // up separately, so a gap in the stats data only leaves that one position empty.
        for (int i = 0; i < FormationUtil.getLineSize(axisFormation.layout); i++) {
            final TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.PLAYER, i);
            if (entry != null) {
                axisFormation.units.put(i, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
            }
        }
        final Formation alliesFormation = new Formation();
        alliesFormation.layout = Formation.DEFAULT_LAYOUT;
        // In spite of its name, alliesFormation is filled from the ENEMY side of set 1 and becomes
        // the first enemy formation.
        for (int i = 0; i < FormationUtil.getLineSize(alliesFormation.layout); i++) {
            final TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.ENEMY, i);
            if (entry != null) {
                alliesFormation.units.put(i, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
            }
        }
        final Formation enemyFormation = new Formation();
        enemyFormation.layout = Formation.DEFAULT_LAYOUT;
        for (int i = 0; i < FormationUtil.getLineSize(enemyFormation.layout); i++) {
            final TutorialUnitEntry entry = TutorialStats.getUnitEntry(2, TutorialSide.ENEMY, i);
            if (entry != null) {
                enemyFormation.units.put(i, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
            }
        }
  
        // The two enemy formations are added in this order: set 1 first, then set 2.
        final Array<Formation> enemyFormations = new Array<Formation>();
        enemyFormations.add(alliesFormation);
        enemyFormations.add(enemyFormation);
        
        // The fixed seed 42 makes java.util.Random yield the same number sequence every time the
        // battle is built, so random rolls in the scripted battle repeat from one run to the next.
        final TutorialAttackScreen battle = new TutorialAttackScreen(BattleMapType.MINES_1, axisFormation, enemyFormations,new Random(42));
        System.out.println("Push Attack Screen");
        ((GameClient) Gdx.app.getApplicationListener()).getScreenManager().showScreen(battle);
        System.out.println("After push screen");
        battle.markResultsShown();
        battle.enableBuffs();
        return battle;
    }
    
    /**
     * Tells the tutorial system this step machine belongs to the INTRO tutorial type, the same
     * type it puts into the ACT_COMPLETE events it sends.
     */
    @Override
    public final TutorialType getType() {
        return TutorialType.INTRO;
    }
    
    /**
     * Only pendingSequence is cleared, so the step-28 fade can start again even if the earlier one
     * never finished. lastIntroStep and pendingCount keep their values.
     */
    @Override
    public final void reset() {
        this.pendingSequence = null;
    }

    /**
     * Main transition table. It switches on the event type and then on the step. The step is read
     * once at entry and never re-read, so a progress change made in one branch does not feed the
     * checks after it in the same call. For example, a VIEW_SCREEN of the chests screen at step 41
     * sets 42, and the 41–42 block then still sees 41 and can set 50 on top of it.
     */
    @Override
    public final void handleEvent(final Player player, final TutorialProgress progress, final TutorialEventType eventType, final Map<TutorialEventKey, Object> data) {
        System.out.println("Tutorial Transition: " + eventType);
        int step = progress.getStep();
        System.out.println("Current Step: " + step);
        switch (eventType) {
        // ACT_COMPLETE is ignored here, even though this class itself sends ACT_COMPLETE events
        // tagged with TutorialType.INTRO when the tutorial ends.
        case ACT_COMPLETE:
            break;
        // Resumes a saved tutorial on app start by mapping the stored step to a safe restart
        // point. The checks are separate ifs, not else-ifs, so more than one can apply.
        case START_APP:
            {
                System.out.println("START_APP");
                // Any step in the battle part, 0 to 32, restarts from step 1 with a fresh scripted
                // battle, because the battle screen does not survive a restart.
                if (step >= 0 && step <= 32) {
                    setProgressIfChanged(player, progress, 1);
                    System.out.println("Start Combat");
                    startCombat().setTimer(3.0f);
                }
                // Resuming in the chest part depends on the roll flags. With no gold rolls it goes
                // back to 41. With gold rolls but no silver rolls it goes to 50. With both it goes
                // to 54. For example, a stored step 45 with gold rolls 1 and silver rolls 0
                // becomes 50.
                if (step >= 41 && step < 54) {
                    if (noGoldChestRolls(player)) {
                        setProgressIfChanged(player, progress, 41);
                    } else {
                        final boolean silverChestRolls = player.getAccountFlagValue(AccountFlag.SILVER_CHEST_ROLLS) > 0;
                        if (!silverChestRolls) {
                            setProgressIfChanged(player, progress, 50);
                        } else {
                            setProgressIfChanged(player, progress, 54);
                        }
                    }
                }
                // Steps 55 to 57 are always set back to 54 with setProgress, so the hero-menu
                // prompt is shown again from the main screen.
                if (step > 54 && step <= 57) {
                    setProgress(player, progress, 54);
                }
                // Anywhere in the campaign part before step 73, the tutorial restarts at 60, the
                // prompt to open the campaign screen.
                if (step >= 58 && step < 73) {
                    setProgressIfChanged(player, progress, 60);
                }
                // This knife check runs after the checks above and also covers steps that none of
                // them matched, such as 33 to 40.
                if (step <= 59 && hasBootKnife(player)) {
                    setProgressIfChanged(player, progress, 60);
                }
                if (step >= 73 && step <= 74) {
                    // Steps 73 and 74 count as finished. The ACT_COMPLETE event carries TYPE INTRO
                    // so listeners can tell which tutorial ended, and progress jumps to 75, the
                    // step count.
                    final TutorialEvent tutorialEvent = EffectFactory.createTutorialEvent(player, TutorialEventType.ACT_COMPLETE);
                    tutorialEvent.getData().put(TutorialEventKey.TYPE, TutorialType.INTRO);
                    EventBus.send(tutorialEvent);
                    setProgressIfChanged(player, progress, 75);
                }
            }
            break;
        // Tap-through dialog steps. Each case maps a step to the next step, and some skip numbers:
        // 3 goes to 5, 14 to 18, 19 to 21 and 32 to 41. Battle dialog taps count only while the
        // battle screen is current, and main menu dialog taps only on the main menu.
        case GENERIC_TAP_TO_CONTINUE:
            switch (step) {
            case 2:
                {
                    // Steps 2 and 3 also ignore taps while a modal blocks, and this includes the
                    // accounts screen through the override below.
                    if (isCurrentScreen(TutorialAttackScreen.class)) {
                        if (!isBlockedByModal()) {
                            setProgressIfChanged(player, progress, 3);
                        }
                    }
                }
                break;
            case 3:
                {
                    if (isCurrentScreen(TutorialAttackScreen.class)) {
                        if (!isBlockedByModal()) {
                            setProgressIfChanged(player, progress, 5);
                        }
                    }
                }
                break;
            case 5:
                {
                    if (isCurrentScreen(TutorialAttackScreen.class)) {
                        setProgressIfChanged(player, progress, 6);
                        // Clears the current target and schedules a screen update after 4s. That
                        // update drives the GENERIC_TIMER_EVENT event for step 6.
                        EventBus.send(new NullTargetState());
                        TutorialManager.scheduleScreenUpdate(4.0f);
                    }
                }
                break;
            case 13:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    setProgressIfChanged(player, progress, 14);
                }
                break;
            case 14:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    setProgressIfChanged(player, progress, 18);
                }
                break;
            case 18:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    setProgressIfChanged(player, progress, 19);
                }
                break;
            case 19:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    setProgressIfChanged(player, progress, 21);
                }
                break;
            case 21:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    // Tapping past step 21 removes the three player units at once with the portal
                    // effect.
                    setProgressIfChanged(player, progress, 22);
                    playUnitDeaths();
                }
                break;
            case 22:
                if (isCurrentScreen(TutorialAttackScreen.class)) {
                    // Tapping past step 22 plays the staggered swirl capture of the same three
                    // types.
                    setProgressIfChanged(player, progress, 23);
                    playUnitDeathsWithSwirl();
                }
                break;
            // Steps 25 and 26 advance without any screen check.
            case 25:
                setProgressIfChanged(player, progress, 26);
                break;
            case 26:
                // As at step 5, the current target is cleared, and the 3.5s screen update then
                // produces the GENERIC_TIMER_EVENT that moves step 27 to 28.
                EventBus.send(new NullTargetState());
                setProgressIfChanged(player, progress, 27);
                TutorialManager.scheduleScreenUpdate(3.5f);
                break;
            // Ends the battle part. A tap is ignored while an earlier fade sequence exists and has
            // not finished, so repeated taps cannot stack fades. Otherwise the attackers retreat,
            // the overlay fades to opaque black over 1.5s, and ScheduledStatusAction fires 1.0s
            // after the fade ends, 2.5s after the tap. If the battle screen is not on top, the
            // sequence holds only the call and fires after 1.0s.
            case 28:
                {
                    if (this.pendingSequence != null && !this.pendingSequence.isFinished()) {
                        break;
                    }
                    else {
                        EventBus.send(new NullTargetState());
                        
                        BaseScreen topScreen = SupportUtils.game.getScreenManager().getTopScreen();
                        this.pendingSequence = Timeline.createSequence();
                        if (topScreen instanceof TutorialAttackScreen) {
                            final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) topScreen;
                            
                            tutorialBattleScreen.retreatAttackers();
                            if (tutorialBattleScreen.getOverlayImage() != null) {
                                // The overlay is reset to transparent black so the fade always
                                // starts from alpha 0, even if an earlier fade left it dark.
                                tutorialBattleScreen.getOverlayImage().setColor(0, 0, 0, 0);
                            }
                            this.pendingSequence.push(Tween.to(tutorialBattleScreen.getOverlayImage(), 7, 1.5f).target(0, 0, 0, 1).delay(0));
                        }
            
                        this.pendingSequence.push(Tween.call(new ScheduledStatusAction(this, player, progress)).delay(1.0f));
                        Timeline sequence = this.pendingSequence;
                        // This sequence is driven by the game's global tween manager, not by the
                        // battle screen's updater.
                        SupportUtils.game.getTweenManager().add(sequence);
                    }
                }
                break;
            case 29:
                if (isCurrentScreen(MainMenuScreen.class)) {
                    setProgressIfChanged(player, progress, 30);
                }
                break;
            case 30:
                if (isCurrentScreen(MainMenuScreen.class)) {
                    setProgressIfChanged(player, progress, 31);
                }
                break;
            case 31:
                if (isCurrentScreen(MainMenuScreen.class)) {
                    setProgressIfChanged(player, progress, 32);
                }
                break;
            case 32:
                if (isCurrentScreen(MainMenuScreen.class)) {
                    setProgressIfChanged(player, progress, 41);
                }
                break;
            // Steps 45 to 47 advance on any tap. Step 48 is left to LEAVE_SCREEN of the open chest
            // screen, which moves it to 50.
            case 45:
                setProgressIfChanged(player, progress, 46);
                break;
            case 46:
                setProgressIfChanged(player, progress, 47);
                break;
            case 47:
                setProgressIfChanged(player, progress, 48);
                break;
            // Steps 51 and 52 need the open chest screen. Step 53 advances only when the main menu
            // is viewed or left, which sets 54.
            case 51:
                {
                    if (isCurrentScreen(OpenChestScreen.class)) {
                        setProgressIfChanged(player, progress, 52);
                    }
                }
                break;
            case 52:
                {
                    if (isCurrentScreen(OpenChestScreen.class)) {
                        setProgressIfChanged(player, progress, 53);
                    }
                }
                break;
            // Final dialog chain of the campaign level, 67 up to 72. Step 72 then waits for the
            // victory panel to close.
            case 67:
                setProgressIfChanged(player, progress, 68);
                break;
            case 68:
                setProgressIfChanged(player, progress, 69);
                break;
            case 69:
                setProgressIfChanged(player, progress, 70);
                break;
            case 70:
                setProgressIfChanged(player, progress, 71);
                break;
            case 71:
                setProgressIfChanged(player, progress, 72);
                EventBus.send(new NullTargetState());
                break;
            default:
                break;
            }
            break;
        // Timer events come from the scheduled screen updates set up elsewhere in this method.
        // Steps 6, 8 and 10 only send a MessageEffect naming the unit whose skill should be used
        // next. The step itself moves forward on ACTIVE_SKILL_READY for that unit.
        case GENERIC_TIMER_EVENT:
            switch (step) {
            case 1:
                EventBus.send(new NullValueState());
                setProgressIfChanged(player, progress, 2);
                break;
            case 6:
                EventBus.send(new MessageEffect(dragonLady));
                break;
            case 8:
                EventBus.send(new MessageEffect(house));
                break;
            case 10:
                EventBus.send(new MessageEffect(motherNature));
                break;
            case 24:
                EventBus.send(new NullValueState());
                setProgressIfChanged(player, progress, 25);
                break;
            case 27:
                EventBus.send(new NullValueState());
                setProgressIfChanged(player, progress, 28);
                break;
            case 66:
                EventBus.send(new NullValueState());
                setProgressIfChanged(player, progress, 67);
                break;
            default:
                break;
            }
            break;
        // A completed combat stage at any step up to 12, including 0, jumps to the post-fight
        // dialog at 13. Step 12 has no timer case, so this event is what leaves it.
        case COMBAT_STAGE_COMPLETED:
            if (step <= 12) {
                setProgressIfChanged(player, progress, 13);
            }
            break;
        case ACTIVE_SKILL_READY:
            {
                // The UNIT entry is cast to BattleUnit with no null check, so every sender of this
                // event type must supply it.
                final BattleUnit unit = (BattleUnit) data.get(TutorialEventKey.UNIT);
                // Readiness follows a fixed order: DRAGON_LADY moves 6 to 7, HOUSE moves 8 to 9,
                // MOTHER_NATURE moves 10 to 11. A ready event from any other unit, or at any other
                // step, is ignored.
                if (step == 6) {
                    if (unit.getUnitInfo().getUnitType() == dragonLady) {
                        EventBus.send(new NullValueState());
                        setProgressIfChanged(player, progress, 7);
                    }
                } else if (step == 8) {
                    if (unit.getUnitInfo().getUnitType() == house) {
                        EventBus.send(new NullValueState());
                        setProgressIfChanged(player, progress, 9);
                    }
                } else if (step == 10 && unit.getUnitInfo().getUnitType() == motherNature) {
                    EventBus.send(new NullValueState());
                    setProgressIfChanged(player, progress, 11);
                }
            }
            break;
        // Casting the prompted skill moves the step to the next message step and schedules the
        // timer that shows it: 5.5s after DRAGON_LADY at 7, and 4.5s after HOUSE at 9. At 11 it
        // schedules 5.5s, but step 12 has no timer case, so combat completion takes over from
        // there.
        case ACTIVE_SKILL_USED:
            {
                final BattleUnit unit = (BattleUnit) data.get(TutorialEventKey.UNIT);
                if (step == 7) {
                    if (unit.getUnitInfo().getUnitType() == dragonLady) {
                        setProgressIfChanged(player, progress, 8);
                        EventBus.send(new NullTargetState());
                        TutorialManager.scheduleScreenUpdate(5.5f);
                    }
                } else if (step == 9) {
                    if (unit.getUnitInfo().getUnitType() == house) {
                        // HOUSE's cast adds a TutorialInstantKillBuff built around the unit's
                        // ready skill with one hit remaining. The unit is passed both as the buff
                        // holder and as the second argument.
                        unit.addBuff(new TutorialInstantKillBuff().setSkill(unit.findReadySkill()).setHitsRemaining(1), unit);
                        setProgressIfChanged(player, progress, 10);
                        EventBus.send(new NullTargetState());
                        TutorialManager.scheduleScreenUpdate(4.5f);
                    }
                } else if (step == 11 && unit.getUnitInfo().getUnitType() == motherNature) {
                    // MOTHER_NATURE gets the same buff without setHitsRemaining, so the hit count
                    // keeps whatever default the buff has.
                    unit.addBuff(new TutorialInstantKillBuff().setSkill(unit.findReadySkill()), unit);
                    setProgressIfChanged(player, progress, 12);
                    EventBus.send(new NullTargetState());
                    TutorialManager.scheduleScreenUpdate(5.5f);
                }
            }
            break;
        case VIEW_SCREEN:
            {
                // Each check below uses the step read at entry, so one view can trigger more than
                // one of them.
                final BaseScreen screen = (BaseScreen) data.get(TutorialEventKey.SCREEN);
                // Viewing the accounts screen during the opening dialog parks progress at 0 and
                // remembers the step. This uses setProgress, not the changed-only variant.
                if ((screen instanceof ManageAccountsScreen) && step <= 5) {
                    this.lastIntroStep = step;
                    setProgress(player, progress, 0);
                }
                if (step == 29) {
                    if (screen instanceof MainMenuScreen) {
                        setProgressIfChanged(player, progress, 30);
                    }
                }
                if (step == 41) {
                    if (screen instanceof BasicChestsScreen) {
                        setProgressIfChanged(player, progress, 42);
                    }
                }
                // At step 41 or 42, reaching the chests screen with gold rolls still left jumps to
                // the silver chest part at 50, and a hero reveal jumps to 44, skipping 43.
                if (step >= 41 && step <= 42) {
                    if (screen instanceof BasicChestsScreen) {
                        if (!noGoldChestRolls(player)) {
                            setProgressIfChanged(player, progress, 50);
                        }
                    }
                    if (screen instanceof HeroRevealScreen) {
                        setProgressIfChanged(player, progress, 44);
                    }
                }
                if (step == 50) {
                    if (screen instanceof OpenChestScreen) {
                        setProgressIfChanged(player, progress, 51);
                    }
                }
                if (step == 54) {
                    if (screen instanceof HeroManagementScreen) {
                        setProgressIfChanged(player, progress, 55);
                    }
                }
                if (step == 55) {
                    if (screen instanceof HeroDetailScreen) {
                        setProgressIfChanged(player, progress, 56);
                    }
                }
                // Getting back to the main menu from anywhere in 51 to 53 moves on to the hero
                // part at 54.
                if (step > 50 && step <= 53) {
                    if (screen instanceof MainMenuScreen) {
                       setProgressIfChanged(player, progress, 54);
                    }
                }
                // At step 56 any screen view re-checks the top screen through isHeroDetailOpen
                // rather than the screen that was viewed, so seeing the ANTIHERO detail moves to
                // the equip-button step 57.
                if (step == 56) {
                    if (isHeroDetailOpen()) {
                        setProgressIfChanged(player, progress, 57);
                    }
                }
                // Step 58 checks the top screen, not the screen in the event data, so a view event
                // for another screen still advances when hero management is on top.
                if (step == 58) {
                    if (SupportUtils.game.getScreenManager().getTopScreen() instanceof HeroManagementScreen) {
                        setProgressIfChanged(player, progress, 59);
                    }
                }
                if (step == 59) {
                    if (screen instanceof MainMenuScreen) {
                        setProgressIfChanged(player, progress, 60);
                    }
                }
                if (step == 60) {
                    if (screen instanceof CampaignScreen) {
                        setProgressIfChanged(player, progress, 61);
                    }
                }
                if (step == 61) {
                    if (screen instanceof CampaignMapScreen) {
                        setProgressIfChanged(player, progress, 62);
                    }
                }
                if (step == 62) {
                    if (screen instanceof HeroChooser) {
                        setProgressIfChanged(player, progress, 63);
                    }
                }
                // Entering the battle for chapter 0, level 0 moves to 65, skipping 64. Entering
                // any other campaign battle ends the tutorial early, with ACT_COMPLETE and step
                // 75.
                if (step == 63) {
                    if (screen instanceof CampaignBattleScreen) {
                        CampaignBattleScreen battleScreen = (CampaignBattleScreen) screen;
                        if (battleScreen.getChapter() == 0 && battleScreen.getLevel() == 0) {
                            setProgressIfChanged(player, progress, 65);
                        }
                        else {
                            final TutorialEvent tutorialEvent = EffectFactory.createTutorialEvent(player, TutorialEventType.ACT_COMPLETE);
                            tutorialEvent.getData().put(TutorialEventKey.TYPE, TutorialType.INTRO);
                            EventBus.send(tutorialEvent);
                            setProgressIfChanged(player, progress, 75);
                        }
                    }
                }
                // Seeing the campaign screen after the victory panel moves to the closing remark
                // at 74.
                if (step == 73) {
                    if (screen instanceof CampaignScreen) {
                        setProgressIfChanged(player, progress, 74);
                    }
                }
            }
            break;
        case BUTTON_PRESSED:
            {
                // The button key comes in under the TYPE entry as a String, and a null key leaves
                // this event with no effect.
                final String buttonKey = (String) data.get(TutorialEventKey.TYPE);
                if (buttonKey != null) {
                    // At step 56 a gear-slot key that ends in "0" moves forward to the equip step.
                    // At step 57 a gear-slot key with any other ending goes back to 56, so the
                    // player is led to the first slot again.
                    if (step == 56) {
                        if (buttonKey.startsWith(TutorialTarget.HERO_DETAIL_GEAR_SLOT.name()) && buttonKey.endsWith("0")) {
                            setProgressIfChanged(player, progress, 57);
                        }
                    }
                    if (step == 57) {
                        if (buttonKey.startsWith(TutorialTarget.HERO_DETAIL_GEAR_SLOT.name()) && !buttonKey.endsWith("0")) {
                            setProgressIfChanged(player, progress, 56);
                        }
                        // The equip button counts only while the ANTIHERO detail screen is on top,
                        // and it moves to 58, the close prompt.
                        if (TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(buttonKey)) {
                            if (isHeroDetailOpen()) {
                                setProgressIfChanged(player, progress, 58);
                            }
                        }
                    }
                    // Same chapter 0, level 0 split as the VIEW_SCREEN branch, but started from
                    // the fight button on the level screen. This block sits before the step-62
                    // block, and the step is fixed at entry, so a press at 62 that sets 63 does
                    // not also run it.
                    if (step == 63) {
                        if (buttonKey.startsWith(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON.name()) && isCurrentScreen(CampaignLevelScreen.class)) {
                            final CampaignLevelScreen campaignLevelScreen = (CampaignLevelScreen) getCurrentScreen();
                            if (campaignLevelScreen.getChapter() == 0 && campaignLevelScreen.getLevel() == 0) {
                                setProgressIfChanged(player, progress, 65);
                            } else {
                                final TutorialEvent tutorialEvent = EffectFactory.createTutorialEvent(player, TutorialEventType.ACT_COMPLETE);
                                tutorialEvent.getData().put(TutorialEventKey.TYPE, TutorialType.INTRO);
                                EventBus.send(tutorialEvent);
                                setProgressIfChanged(player, progress, 75);
                            }
                        }
                    }
                    // At step 62 only a FIGHT_BUTTON key pressed on the campaign map moves to the
                    // hero chooser step 63.
                    if (step == 62) {
                        if (buttonKey.startsWith(TutorialTarget.FIGHT_BUTTON.name()) && isCurrentScreen(CampaignMapScreen.class)) {
                            setProgressIfChanged(player, progress, 63);
                        }
                    }
                }
            }
            break;
        case LEAVE_SCREEN:
            {
                final BaseScreen screen = (BaseScreen) data.get(TutorialEventKey.SCREEN);
                // Leaving the accounts screen during the opening dialog restores the step saved
                // when it was viewed.
                if (screen instanceof ManageAccountsScreen && step <= 5) {
                    setProgressIfChanged(player, progress, lastIntroStep);
                }
                // Closing the hero reveal at step 44 moves to the gold chest dialog at 45.
                if (step == 44) {
                    if (screen instanceof HeroRevealScreen) {
                        setProgressIfChanged(player, progress, 45);
                    }
                }
                // Leaving the open chest screen anywhere from 44 to 48 skips the rest of that
                // dialog and goes to the silver chest part at 50.
                if (step >= 44 && step <= 48) {
                    if (screen instanceof OpenChestScreen) {
                        setProgressIfChanged(player, progress, 50);
                    }
                }
                // Leaving a campaign battle before step 73 sends the player back to the
                // open-campaign prompt at 60, so the level can be tried again.
                if (step >= 58 && step < 73) {
                    if (screen instanceof CampaignBattleScreen) {
                        setProgressIfChanged(player, progress, 60);
                    }
                }
                // At 56 or 57, leaving any screen rewinds to 55, so backing out of the hero detail
                // before equipping asks the player to pick the hero again.
                if (step >= 56 && step <= 57) {
                    setProgressIfChanged(player, progress, 55);
                }
                // Leaving any screen at the closing remark finishes the tutorial at 75.
                if (step == 74) {
                    setProgressIfChanged(player, progress, 75);
                }
                if (step > 50 && step <= 53) {
                    if (screen instanceof MainMenuScreen) {
                        setProgressIfChanged(player, progress, 54);
                    }
                }
            }
            break;
        case MODAL_WINDOW_HIDDEN:
            {
                // WINDOW is cast to BaseModalWindow. Only the step-72 check uses it.
                final BaseModalWindow window = (BaseModalWindow) data.get(TutorialEventKey.WINDOW);
                // During the opening dialog, hiding a modal schedules a default update and passes
                // the unchanged step back, so the dialog hints can be rebuilt once the block is
                // gone.
                if (step <= 5) {
                    TutorialManager.scheduleDefaultUpdate();
                    setProgressIfChanged(player, progress, step);
                }
                // Closing the victory panel at step 72 moves to 73, the prompt to continue from
                // it.
                if (step == 72) {
                    if (window instanceof VictoryPanel) {
                        setProgressIfChanged(player, progress, 73);
                    }
                }
            }
            break;
        case NEW_COMBAT_STAGE_STARTED:
            {
                final BaseScreen screen = (BaseScreen) data.get(TutorialEventKey.SCREEN);
                // NEW_VALUE is unboxed to int, so every sender of this event must put an Integer
                // there.
                final int count = (Integer) data.get(TutorialEventKey.NEW_VALUE);
                // In the first campaign battle, the start of the second stage at step 65 moves to
                // 66. The 1.5s update then produces the timer event that moves 66 to 67 and starts
                // the final dialog.
                if (step == 65 && count == 2) {
                    if (screen instanceof CampaignBattleScreen) {
                        setProgressIfChanged(player, progress, 66);
                        TutorialManager.scheduleScreenUpdate(1.5f);
                    }
                }
                // At step 23 the scripted battle goes on. Each unit's health is changed by half
                // its max HP, so a unit with 800 max HP gets a change of 400. A 2.0s update then
                // drives the timer event that moves 24 to 25. The cast expects the battle screen
                // to be on top.
                if (step == 23) {
                    SimulationWorld worldObject = ((TutorialAttackScreen)SupportUtils.game.getScreenManager().getTopScreen()).getWorldObject();
                  
                    for (BattleUnit unit : worldObject.unitsList) {
                      unit.changeHealth(unit.getMaxHP() * .5f);
                    }
                    setProgressIfChanged(player, progress, 24);
                    TutorialManager.scheduleScreenUpdate(2.0f);
                }
                // A new combat stage at step 71 ends the tutorial directly at 75.
                if (step == 71) {
                    setProgressIfChanged(player, progress, 75);
                }
            }
            break;
        case VIEW_TAPPED:
            // At step 54 a tap on the highlighted view moves to the hero-selection step 55, the
            // same as viewing hero management.
            if (step == 54) {
                setProgressIfChanged(player, progress, 55);
            }
            break;
        case MODAL_WINDOW_SHOWN:
            // While the gear slot or equip steps are active, a modal that appears schedules a
            // default update, so hints and buttons are rebuilt around it.
            if (step >= 56 && step <= 57) {
                TutorialManager.scheduleDefaultUpdate();
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * The step argument is a condition id and not a progress step. It indexes the map at step - 1,
     * so ids start at 1, and a 0 would index -1 and throw. Each condition compares the current
     * progress with fixed ranges. Unmapped values return false. Condition 3 breaks out to the
     * final return, so it gives the same answer as 1 and 2.
     */
    @Override
    public final boolean isStepSatisfied(final Player player, final TutorialProgress progress, final int step) {
        int current = progress.getStep();
        // These numbers are tutorial conditions checked against the current progress, not progress
        // steps themselves; EventSwitchMap turns the ActionType id into them.
        switch (EventSwitchMap.ordinalMap[step - 1]) {
        case 1:
            return current <= 32;
        case 2:
            return current <= 32;
        case 3:
            break;
        case 4:
            // Condition 4 holds in three separate ranges: the opening dialog 1 to 5, the
            // post-fight and second-fight dialogs 13 to 29, and the campaign dialog 66 to 71.
            if(current > 0 && current <= 5) return true;
            if(current >= 13 && current <= 29) return true;
            if(current >= 66 && current <= 71) return true;
            return false;
        case 5:
            return current >= 60;
        case 6:
            return current < 41;
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
            return true;
        case 15:
            return current <= 63;
        case 16:
        case 17:
            return true;
        case 18:
            // Condition 18 needs progress below 54 and is also false for 50 to 53 while the main
            // menu is current. For example, 52 on the main menu gives false, 52 on the chest
            // screen gives true, and 54 gives false anywhere.
            return (current < 50 || current > 53 || !isCurrentScreen(MainMenuScreen.class)) && current < 54;
        case 19:
            return current < 60;
        case 20:
            return current <= 42;
        case 21:
            return true;
        case 22:
            return current < 41;
        default:
            return false;
        }
        return current <= 32;
    }
    /**
     * Adds the accounts screen to the superclass's blocking checks. While it is current, the
     * guarded dialog taps are ignored, and so are the hints and buttons.
     */
    @Override
    protected final boolean isBlockedByModal() {
        if (isCurrentScreen(ManageAccountsScreen.class)) {
            return true;
        }
        return super.isBlockedByModal();
    }
    /**
     * Turns the current step into hint keys. In the dialog chains, the current line goes on the
     * LEFT and the previous line stays on the RIGHT. For example, step 3 shows 1_B on the left and
     * 1_A on the right. Most steps also need a matching screen or no modal block. Steps 45 to 47,
     * 67 to 71 and 74 add their hints without any condition.
     */
    @Override
    public final void addHints(final Player player, final TutorialProgress progress, final List<TutorialHint> outList) {
        int step = progress.getStep();
        switch (step) {
            case 2:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_1_A", HintAlignment.LEFT);
                }
                break;
            case 3:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_1_B", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_1_A", HintAlignment.RIGHT);
                }
                break;
            case 5:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_1_D", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_1_B", HintAlignment.RIGHT);
                }
                break;
            case 7:
                if (!this.isBlockedByModal()) {
                     this.addHint(outList, "INTRO_COMBAT_CAST_1");
                }
                break;
            case 9:
                if (!this.isBlockedByModal()) {
                     this.addHint(outList, "INTRO_COMBAT_CAST_2");
                }
                break;
            case 11:
                if (!this.isBlockedByModal()) {
                     this.addHint(outList, "INTRO_COMBAT_CAST_3");
                }
                break;
            case 13:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_2_A", HintAlignment.LEFT);
                }
                break;
            case 14:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_2_B", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_2_A", HintAlignment.RIGHT);
                }
                break;
            case 18:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_B", HintAlignment.LEFT);
                }
                break;
            case 19:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_C", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_B", HintAlignment.RIGHT);
                }
                break;
            case 21:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_D", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_C", HintAlignment.RIGHT);
                }
                break;
            case 22:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_E", HintAlignment.LEFT);
                     this.addHintForced(outList, "INTRO_COMBAT_DIALOG_3_D", HintAlignment.RIGHT);
                }
                break;
            case 25:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "SECOND_COMBAT_DIALOG_1_A", HintAlignment.LEFT);
                }
                break;
            case 26:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "SECOND_COMBAT_DIALOG_1_B", HintAlignment.LEFT);
                     this.addHintForced(outList, "SECOND_COMBAT_DIALOG_1_A", HintAlignment.RIGHT);
                }
                break;
            case 28:
                if (!this.isBlockedByModal() && isCurrentScreen(TutorialAttackScreen.class)) {
                     this.addHintForced(outList, "SECOND_COMBAT_DIALOG_2_A", HintAlignment.LEFT);
                }
                break;
            case 29:
                if (!this.isBlockedByModal()) {
                     this.addHintForced(outList, "TUT_DIALOG_1_A", HintAlignment.LEFT);
                }
                break;
            case 30:
                if (!this.isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
                     this.addHintForced(outList, "TUT_DIALOG_1_B", HintAlignment.LEFT);
                }
                break;
            case 31:
                if (!this.isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
                     this.addHintForced(outList, "TUT_DIALOG_1_C", HintAlignment.LEFT);
                     this.addHintForced(outList, "TUT_DIALOG_1_B", HintAlignment.RIGHT);
                }
                break;
            case 32:
                if (!this.isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
                     this.addHintForced(outList, "TUT_DIALOG_1_D", HintAlignment.LEFT);
                     this.addHintForced(outList, "TUT_DIALOG_1_C", HintAlignment.RIGHT);
                }
                break;
            case 41:
                if (isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
                     this.addHint(outList, "OPEN_CHEST_SCREEN");
                }
                break;
            case 45:
                this.addHintForced(outList, "TUT_DIALOG_2_A", HintAlignment.LEFT);
                break;
            case 46:
                this.addHintForced(outList, "TUT_DIALOG_2_B", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_2_A", HintAlignment.RIGHT);
                break;
            case 47:
                this.addHintForced(outList, "TUT_DIALOG_2_C", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_2_B", HintAlignment.RIGHT);
                break;
            case 50:
                if (isCurrentScreen(BasicChestsScreen.class)) {
                     this.addHint(outList, "OPEN_SILVER_CHEST_MENU");
                }
                break;
            case 51:
                if (isCurrentScreen(OpenChestScreen.class)) {
                     this.addHintForced(outList, "SILVER_CHEST_DIALOG_A", HintAlignment.LEFT);
                }
                break;
            case 52:
                if (isCurrentScreen(OpenChestScreen.class)) {
                     this.addHintForced(outList, "SILVER_CHEST_DIALOG_B", HintAlignment.LEFT);
                }
                // The second check repeats the first, so on the open chest screen step 52 shows
                // the B line on the left and the A line on the right.
                if (isCurrentScreen(OpenChestScreen.class)) {
                     this.addHintForced(outList, "SILVER_CHEST_DIALOG_A", HintAlignment.RIGHT);
                }
                break;
            case 54:
                if (isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
                     this.addHint(outList, "OPEN_HERO_MENU");
                }
                break;
            case 55:
                if (isCurrentScreen(HeroManagementScreen.class) && !this.isBlockedByModal()) {
                     this.addHint(outList, "SELECT_CENTAUR");
                }
                break;
            case 56:
                // Besides isHeroDetailOpen, the top screen is cast and its hero's type is compared
                // with equals, so the slot hint shows only for the ANTIHERO detail.
                if (isHeroDetailOpen() && ((HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen()).getHero().getUnitType().equals(UnitType.ANTIHERO)) {
                     this.addHint(outList, "TAP_EQUIPMENT_SLOT");
                }
                break;
            case 57:
                if (isHeroDetailOpen()) {
                     this.addHint(outList, "TAP_EQUIP_BUTTON");
                }
                break;
            case 58:
                if (isHeroDetailOpen()) {
                     this.addHint(outList, "CLOSE_CENTAUR");
                }
                break;
            case 59:
                if (isCurrentScreen(HeroManagementScreen.class)) {
                     this.addHint(outList, "CLOSE_HERO_LIST");
                }
                break;
            case 60:
                if (isCurrentScreen(MainMenuScreen.class) && !this.isBlockedByModal()) {
                     this.addHint(outList, "OPEN_CAMPAIGN_SCREEN");
                }
                break;
            case 61:
                if (isCurrentScreen(CampaignScreen.class)) {
                     this.addHint(outList, "OPEN_FIRST_LEVEL");
                }
                break;
            case 62:
                if (isCurrentScreen(CampaignMapScreen.class)) {
                     this.addHint(outList, "CONTINUE_ON_COMBAT_INFO");
                }
                break;
            case 63:
                if (isCurrentScreen(HeroChooser.class)) {
                     this.addHint(outList, "START_BATTLE");
                }
                break;
            case 67:
                this.addHintForced(outList, "TUT_DIALOG_3_A", HintAlignment.LEFT);
                break;
            case 68:
                this.addHintForced(outList, "TUT_DIALOG_3_B", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_3_A", HintAlignment.RIGHT);
                break;
            case 69:
                this.addHintForced(outList, "TUT_DIALOG_3_C", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_3_B", HintAlignment.RIGHT);
                break;
            case 70:
                this.addHintForced(outList, "TUT_DIALOG_3_D", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_3_C", HintAlignment.RIGHT);
                break;
            case 71:
                this.addHintForced(outList, "TUT_DIALOG_3_E", HintAlignment.LEFT);
                this.addHintForced(outList, "TUT_DIALOG_3_D", HintAlignment.RIGHT);
                break;
            case 73:
                // The continue hint depends on the victory panel being the top window, not on
                // which screen is current.
                if (this.isTopWindowOfType(VictoryPanel.class)) {
                     this.addHint(outList, "CONTINUE_ON_VICTORY");
                }
                break;
            case 74:
                this.addHint(outList, "TUT_CLOSING_REMARK");
                break;
            default:
                break;
        }
    }
    
    /**
     * Turns the current step into tap targets, each a TutorialTrigger naming a TutorialTarget.
     * Some triggers carry an index or suffix, so a particular hero button, slot or list entry can
     * be picked out.
     */
    @Override
    public final void addButtons(final Player player, final TutorialProgress progress, final List<UiCommand> outList) {
        int step = progress.getStep();
        switch (step) {
        case 7:
            if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
                final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
                // The hero button index comes from where the battle screen has placed DRAGON_LADY.
                // Steps 9 and 11 do the same for HOUSE and MOTHER_NATURE.
                outList.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(tutorialBattleScreen.findUnitIndex(dragonLady)));
            }
        break;
        case 9:
            if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
                final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
                outList.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(tutorialBattleScreen.findUnitIndex(house)));
            }
        break;
        case 11:
            if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
                final TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
                outList.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(tutorialBattleScreen.findUnitIndex(motherNature)));
            }
        break;
        case 41:
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
            }
            break;
        // Step 42 offers the chests button while the main menu is current and the gold buy button
        // once the chests screen is on top, so either screen has a target.
        case 42:
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
            }
            if (isCurrentScreen(BasicChestsScreen.class)) {
                outList.add(new TutorialTrigger(TutorialTarget.CHESTS_BUY_ONE_GOLD));
            }
            break;
        case 44:
        // Steps 44 and 48 both offer only a close target, whatever screen is current.
        case 48:
            outList.add(new TutorialTrigger(TutorialTarget.CLOSE_WINDOW));
            break;
        case 50:
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
            }
            if (isCurrentScreen(OpenChestScreen.class)) {
                outList.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
            }
            // On the chests screen at step 50 the content is refreshed each time this list is
            // built, before the silver buy target and the chests button are added.
            if (isCurrentScreen(BasicChestsScreen.class) && !isBlockedByModal()) {
                ((BasicChestsScreen) SupportUtils.game.getScreenManager().getTopScreen()).refreshContent();
                outList.add(new TutorialTrigger(TutorialTarget.CHESTS_BUY_ONE_SILVER));
                outList.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
            }
            break;
        case 53:
            if (isCurrentScreen(OpenChestScreen.class)) {
                outList.add(new TutorialTrigger(TutorialTarget.CLOSE_WINDOW));
            }
            if (isCurrentScreen(BasicChestsScreen.class)) {
                outList.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
            }
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
            }
            break;
        case 54:
             if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                    outList.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
                }
            break;
        case 55:
            if (isCurrentScreen(HeroManagementScreen.class)) {
                // The hero entry is picked out by the ANTIHERO enum name as its suffix.
                outList.add(new TutorialTrigger(TutorialTarget.HERO_MGMT_AVAILABLE_HERO).setSuffix(UnitType.ANTIHERO.name()));
            }
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
            }
            break;
        case 56:
            if (isHeroDetailOpen()) {
                // Index 0 points at the first gear slot, the one whose button key ends in "0" in
                // handleEvent.
                outList.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_GEAR_SLOT).setIndex(0));
            }
            break;
        case 57:
            if (isHeroDetailOpen()) {
                 outList.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON));
             }
            break;
        case 58:
        // Steps 58 and 59 offer a back target on the hero detail screen, and also on hero
        // management, so the player can back out from either one.
        case 59:
            if (isHeroDetailOpen()) {
                outList.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
            }
            if (isCurrentScreen(HeroManagementScreen.class)) {
                outList.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
            }
            break;
        case 62:
          // The fight target at step 62 is added whatever screen is current.
          outList.add(new TutorialTrigger(TutorialTarget.FIGHT_BUTTON));
          // falls through to the campaign button
        case 60:
        case 61:
            if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
                outList.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CAMPAIGN_BUTTON));
            }
            break;
        case 63:
            outList.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
            break;
        case 68:
            if (isCurrentScreen(CampaignLevelScreen.class)) {
                // Index 1 picks the second entry in the hero list. Step 69 targets the checked
                // form of the same entry.
                outList.add(new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO).setIndex(1));
            }
          break;
        case 69:
          if (isCurrentScreen(CampaignLevelScreen.class)) {
              outList.add(new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO_CHECKED).setIndex(1));
          }
          break;
        case 70:
          if (isCurrentScreen(CampaignLevelScreen.class)) {
              outList.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
          }
          break;
        case 73:
          outList.add(new TutorialTrigger(TutorialTarget.VICTORY_CONTINUE_BUTTON));
          break;
        default:
            break;
        }
    }
    /**
     * True only when the current screen is a HeroDetailScreen showing a hero of type ANTIHERO. A
     * null screen, another screen type or a null hero all give false.
     */
    private boolean isHeroDetailOpen() {
        final BaseScreen screen = getCurrentScreen();
        if (screen == null) {
            return false;
        }
        if (!(screen instanceof HeroDetailScreen)) {
            return false;
        }
        final UnitData hero = ((HeroDetailScreen) screen).getHero();
        if (hero == null) { 
            return false;
        }
        return hero.getUnitType() == IntroTutorial2.antiHero;
    }

    /** Fades the tutorial battle to black, advances it to its next round, then fades back in. */
    static void fadeOutBattle(IntroTutorial2 tutorial) {
        // Worked timing: the fade to black takes 1.0s and TutorialAttackAction fires at 1.0s.
        // After a 1.0s delay the overlay fades back over 0.65s and is clear again at 2.65s. The
        // top screen is cast without a check, so callers must run this only while the battle
        // screen is on top.
        Timeline sequence = Timeline.createSequence();
        TutorialAttackScreen tutorialBattleScreen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
        if (tutorialBattleScreen.getOverlayImage() != null) {
            tutorialBattleScreen.getOverlayImage().setColor(0, 0, 0, 0);
        }
        sequence.push(Tween.to(tutorialBattleScreen.getOverlayImage(), 7, 1.0f).target(0, 0, 0, 1).delay(0));
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        // The action receives this same top screen, read again through the screen manager,
        // together with the tutorial.
        sequence.push(Tween.call(new TutorialAttackAction(tutorial, currentScreen)));
        sequence.push(Tween.to(tutorialBattleScreen.getOverlayImage(), 7, 0.65f).target(0, 0, 0, 0).delay(1.0f));
        SupportUtils.game.getTweenManager().add(sequence);
    }

    /** Removes the tutorial battle and shows the home screen again, fading its overlay out. */
    static void restorePreviousScreen(IntroTutorial2 tutorial) {
        // The main screen is fetched before the battle screen is removed by class, and then it is
        // shown again.
        GameClient applicationListener = (GameClient) Gdx.app.getApplicationListener();
        BaseScreen homeScreen = applicationListener.getMainScreen();
        applicationListener.getScreenManager().removeScreen(TutorialAttackScreen.class);
        applicationListener.getScreenManager().showScreen(homeScreen);
        // The overlay is made visible and set to opaque black before the 2.0s tween is added, so
        // the home screen fades in from full black and not from whatever alpha it had before.
        if (homeScreen.getOverlayImage() != null) {
            homeScreen.getOverlayImage().setVisible(true);
            homeScreen.getOverlayImage().setColor(0, 0, 0, 1);
            Tween fade = Tween.to(homeScreen.getOverlayImage(), 7, 2.0f).target(0, 0, 0, 0);
            SupportUtils.game.getTweenManager().add(fade);
        }
    }

    @Override
    public final int getPriority() {
        return 2;
    }
    /**
     * Matches the final value 75 that handleEvent sets whenever the tutorial ends.
     */
    @Override
    public final int getStepCount() {
        return 75;
    }
    
}
