/*
 * Runs the intro tutorial as a state machine over one integer step kept in TutorialProgress.
 * handleEvent reads that step and, for each event type (app start, taps, timers, skill readiness
 * and use, screens shown or left, modal windows, wave changes, HP changes), moves it forward, back
 * or to a resume point through setProgressIfChanged or setProgress. addHints and addButtons read
 * the same step to choose which dialog keys and highlighted targets to show, and isStepSatisfied
 * gates UI action types by step range. During the scripted battle on TutorialAttackScreen, helper
 * methods build tween timelines that shrink units and fire callback actions, each of which is
 * given this tutorial. savedStep and deathSequenceCount are the only state kept on the instance
 * between events.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.debug.DebugUnitSpec;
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
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import app.SupportUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

final class IntroTutorial extends TutorialStep {
	/**
	 * Unit types that the battle steps match against: the skill events compare a unit's type to
	 * these, the timer steps name them in MessageEffect, and addButtons looks up their hero-button
	 * index.
	 */
	private static final UnitType ANTIHERO_TYPE = UnitType.ANTIHERO;
	private static final UnitType NECROMANCER_TYPE = UnitType.NECROMANCER;
	private static final UnitType HOUSE_TYPE = UnitType.HOUSE;
	private static final UnitType MOTHER_NATURE_TYPE = UnitType.MOTHER_NATURE;


	/**
	 * Battle step held while ManageAccountsScreen covers the battle. VIEW_SCREEN writes it and
	 * drops progress to 0, and LEAVE_SCREEN writes it back. It starts at 0 and reset() leaves it
	 * unchanged.
	 */
	private int savedStep = 0;

	/**
	 * Counts portal callbacks queued by queueDeathVfx, one per matching unit. The step-25 tap only
	 * starts the gloom fade while this is zero.
	 */
	int deathSequenceCount = 0;

	@Override
	public TutorialType getType() {
		return TutorialType.INTRO;
	}

	/**
	 * Scans every SlotNumber of the player's ANTIHERO hero with findSkillSlot and returns true as
	 * soon as one slot's kind equals the LootItemKind looked up by the name "BOOT_KNIFE". It
	 * returns false when the hero is missing or no slot matches. START_APP uses it to jump a
	 * player at step 59 or below straight to step 60.
	 */
	private static boolean hasBootKnife(Player player) {
		Hero hero = player.getHero(ANTIHERO_TYPE);
		if (hero == null) {
			return false;
		}
		for (SlotNumber s : SlotNumber.cachedValues()) {
			EquipmentSlot slot = hero.findSkillSlot(s);
			if (slot != null && slot.getKind() == EnumParser.lookup(LootItemKind.class, "BOOT_KNIFE")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the GOLD_CHEST_ROLLS account flag is zero or negative. For example a value of 0
	 * gives true and a value of 1 gives false.
	 */
	private static boolean hasNoGoldChestRolls(Player player) {
		return !(player.getAccountFlagValue(AccountFlag.GOLD_CHEST_ROLLS) > 0);
	}

	/**
	 * Bumps the shared counter before appending a call tween, so the count already includes this
	 * effect when the timeline starts. The PortalEffectCallback runs when the given sequence
	 * reaches it.
	 */
	private void queueDeathVfx(final BattleUnit unit, Timeline sequence) {
		deathSequenceCount++;
		sequence.push(Tween.call(new PortalEffectCallback(this, unit)));
	}

	/**
	 * Appends to the unit's own sequence a parallel group, then the later steps. The group shrinks
	 * the unit's scale to zero over 1.5 s with easeInQuart and fires PortalCloseAction when the
	 * group starts. A parallel group lasts as long as its longest child, so the group takes 1.5 s.
	 * After it come a 1.0 s pause, RefreshUnitAction, a 0.1 s pause and CountdownTickAction. That
	 * is about 2.6 s after the caller's lead-in pause.
	 */
	private void queueUnitFadeOut(BattleUnit unit, Timeline sequence) {

		Timeline portalTween = Timeline.createParallel()
			.push(Tween.to(unit.getScale(), 7, 1.5f).target(0.0f, 0.0f, 0.0f).ease(TweenEquations.easeInQuart))
			.push(Tween.call(new PortalCloseAction(this, unit)));

		sequence.push(portalTween);
		sequence.pushPause(1.0f);

		sequence.push(Tween.call(new RefreshUnitAction(this, unit)));
		sequence.pushPause(0.1f);
		sequence.push(Tween.call(new CountdownTickAction(this)));

	}

	/**
	 * Does nothing unless the battle screen is on top. Otherwise it turns off the world's own
	 * death VFX, sets game speed to 1.2, and gives each HOUSE, MOTHER_NATURE and NECROMANCER unit
	 * its own sequence: a 0.25 s pause, then a portal callback. All of these run in one parallel
	 * group, so every effect fires together 0.25 s in. Units of other types get nothing.
	 */
	private void runDeathVfxSequence() {
		if (this.isCurrentScreen(TutorialAttackScreen.class)) {
			Timeline seq = Timeline.createParallel();
			TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
			SimulationWorld world = screen.getWorldObject();
			world.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
			screen.setGameSpeed(1.2f);

			// Each matching unit adds its own sub-sequence and one increment of
			// deathSequenceCount. Two houses would therefore add 2 to the counter.
			for (BattleUnit unit : world.unitsList) {
				switch (unit.getUnitInfo().getUnitType()) {
					case HOUSE:
						Timeline first = Timeline.createSequence().pushPause(0.25f);
						queueDeathVfx(unit, first);
						seq.push(first);
						break;
					case MOTHER_NATURE:
						Timeline mnSeq = Timeline.createSequence().pushPause(0.25f);
						queueDeathVfx(unit, mnSeq);
						seq.push(mnSeq);
						break;
					case NECROMANCER:
						Timeline necroSeq = Timeline.createSequence().pushPause(0.25f);
						queueDeathVfx(unit, necroSeq);
						seq.push(necroSeq);
						break;
					default:
						break;
				}
			}

			// The parallel group is wrapped in a one-item sequence, and that wrapper is what gets
			// registered with the screen's updater.
			Timeline seq2 = Timeline.createSequence()
				.push(seq);

			screen.getUpdater().add(seq2);
		}
	}

	/**
	 * Uses the same setup as runDeathVfxSequence but staggers the fade-outs by unit type:
	 * NECROMANCER starts at 0.25 s, HOUSE at 1.0 s and MOTHER_NATURE at 1.75 s of timeline time.
	 * With the 2.6 s fade chain, the countdown ticks land near 2.85 s, 3.6 s and 4.35 s.
	 */
	private void runAttackScreenVfx(Player player, TutorialProgress progress) {
		if (this.isCurrentScreen(TutorialAttackScreen.class)) {

			Timeline seq = Timeline.createParallel();
			TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
			SimulationWorld world = screen.getWorldObject();
			world.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
			screen.setGameSpeed(1.2f);

			for (BattleUnit unit : world.unitsList) {
				switch (unit.getUnitInfo().getUnitType()) {
					case HOUSE:
						Timeline first = Timeline.createSequence().pushPause(1.0f);
						queueUnitFadeOut(unit, first);
						seq.push(first);
						break;
					case MOTHER_NATURE:
						Timeline mnSeq = Timeline.createSequence().pushPause(1.75f);
						queueUnitFadeOut(unit, mnSeq);
						seq.push(mnSeq);
						break;
					case NECROMANCER:
						// DelayedStatusAction goes straight into the parallel group, outside the
						// unit's delayed sequence, so it fires as the group starts. It is pushed
						// once for each necromancer found.
						seq.push(Tween.call(new DelayedStatusAction(this, player, progress)));
						Timeline necroSeq = Timeline.createSequence().pushPause(0.25f);
						queueUnitFadeOut(unit, necroSeq);
						seq.push(necroSeq);
						break;
					default:
						break;
				}
			}
			// Unlike runDeathVfxSequence, the parallel group is added to the updater directly,
			// with no wrapping sequence.
			screen.getUpdater().add(seq);
		}

	}

	/**
	 * The step is read once, on entry. Every if inside a case tests that snapshot, so one event
	 * can pass several blocks in turn. For example, START_APP at step 45 with no gold rolls and a
	 * boot knife first sets 41 and then sets 60.
	 */
	@Override
	public void handleEvent(final Player player, final TutorialProgress progress, TutorialEventType type, Map<TutorialEventKey, Object> params) {
		final int step = progress.getStep();
		switch (type) {
			case START_APP: {
				// Any step from 0 to 32 restarts the battle at step 1. It builds the player line
				// from stage 1 PLAYER entries and two enemy waves from stage 1 and stage 2 ENEMY
				// entries of TutorialStats, then shows a fresh TutorialAttackScreen.
				if (step >= 0 && step <= 32) {
					// restart the intro battle
					setProgressIfChanged(player, progress, 1);
					Formation playerFormation = new Formation();
					playerFormation.layout = Formation.DEFAULT_LAYOUT;
					// Slots run from 0 up to the line size of the default layout. A slot with no
					// TutorialStats entry is left empty in the formation.
					for (int slot = 0; slot < FormationUtil.getLineSize(playerFormation.layout); slot++) {
						TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.PLAYER, slot);
						if (entry != null) {
							playerFormation.units.put(slot, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
						}
					}
					Formation firstEnemyWave = new Formation();
					firstEnemyWave.layout = Formation.DEFAULT_LAYOUT;
					for (int slot = 0; slot < FormationUtil.getLineSize(firstEnemyWave.layout); slot++) {
						TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.ENEMY, slot);
						if (entry != null) {
							firstEnemyWave.units.put(slot, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
						}
					}
					Formation secondEnemyWave = new Formation();
					secondEnemyWave.layout = Formation.DEFAULT_LAYOUT;
					for (int slot = 0; slot < FormationUtil.getLineSize(secondEnemyWave.layout); slot++) {
						TutorialUnitEntry entry = TutorialStats.getUnitEntry(2, TutorialSide.ENEMY, slot);
						if (entry != null) {
							secondEnemyWave.units.put(slot, DebugUnitSpec.createUnit(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
						}
					}
					Array<Formation> enemyWaves = new Array<>();
					enemyWaves.add(firstEnemyWave);
					enemyWaves.add(secondEnemyWave);
					// The fixed seed 42 gives the battle screen the same random sequence on every
					// restart.
					TutorialAttackScreen screen = new TutorialAttackScreen(BattleMapType.MINES_1, playerFormation, enemyWaves, new Random(42L));
					((GameClient) Gdx.app.getApplicationListener()).getScreenManager().showScreen(screen);
					screen.markResultsShown();
					screen.enableBuffs();
					screen.setTimer(3.0f);
				}

				// Reopening the app during the chest stretch (41 to 53) picks a resume point from
				// the account flags. With no gold rolls it goes to 41. With gold rolls but
				// SILVER_CHEST_ROLLS at or below 0 it goes to 50. With both it goes to 54. For
				// example, gold 1 and silver 0 gives 50.
				if (step >= 41 && step < 54) {
					if (hasNoGoldChestRolls(player)) {
						setProgressIfChanged(player, progress, 41);
					} else if (player.getAccountFlagValue(AccountFlag.SILVER_CHEST_ROLLS) <= 0) {
						setProgressIfChanged(player, progress, 50);
					} else {
						setProgressIfChanged(player, progress, 54);
					}
				}

				// Steps 55 to 57 fall back to 54 using setProgress rather than the if-changed
				// variant.
				if (step > 54 && step <= 57) {
					setProgress(player, progress, 54);
				}

				// Any step from 58 to 72 resumes at the campaign-entry step 60.
				if (step >= 58 && step < 73) {
					setProgressIfChanged(player, progress, 60);
				}

				// Runs after the blocks above and tests the same snapshot. Owning the boot knife
				// at step 59 or below therefore ends at 60 even when an earlier block has just set
				// 1 or 41.
				if (step <= 59 && hasBootKnife(player)) {
					setProgressIfChanged(player, progress, 60);
				}

				// Finishing steps 73 and 74 post an ACT_COMPLETE event tagged INTRO on the
				// EventBus before writing the final step 75.
				if (step >= 73 && step <= 74) {
					TutorialEvent event = EffectFactory.createTutorialEvent(player, TutorialEventType.ACT_COMPLETE);
					event.getData().put(TutorialEventKey.TYPE, TutorialType.INTRO);
					EventBus.send(event);
					setProgressIfChanged(player, progress, 75);
				}

				break;
			}
			// Each tap moves a dialog step on by one, and only while the expected screen is on
			// top. Steps 2 to 4 also need no blocking modal. Step 5 skips the modal check.
			case GENERIC_TAP_TO_CONTINUE: {
				switch (step) {
					case 2: {
						if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
							setProgressIfChanged(player, progress, 3);
						}
						break;
					}
					case 3: {
						if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
							setProgressIfChanged(player, progress, 4);
						}
						break;
					}
					case 4: {
						if (isCurrentScreen(TutorialAttackScreen.class) && !isBlockedByModal()) {
							setProgressIfChanged(player, progress, 5);
						}
						break;
					}
					case 5: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 6);
							EventBus.send(new NullTargetState());
							// Step 5 clears the target with NullTargetState and asks for a screen
							// update 4 s later, where the step-6 timer message is handled.
							TutorialManager.scheduleScreenUpdate(4f);
						}
						break;
					}
					case 13: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 14);
						}
						break;
					}
					case 14: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 15);
						}
						break;
					}
					case 15: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 16);
							TutorialManager.scheduleScreenUpdate(1f);
						}
						break;
					}
					case 17: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 18);
						}
						break;
					}
					case 18: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 19);
						}
						break;
					}
					case 19: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							// Step 19 jumps straight to 21, skipping 20.
							setProgressIfChanged(player, progress, 21);
						}
						break;
					}
					case 21: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 22);
							// Step 21 starts the simultaneous portal effects and step 22 starts
							// the staggered fade-outs. Each also sets the step that follows.
							runDeathVfxSequence();
						}
						break;
					}
					case 22: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 23);
							runAttackScreenVfx(player, progress);
						}
						break;
					}
					case 24: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 25);
						}
						break;
					}
					case 25: {
						// Step 25 waits until deathSequenceCount is back to zero. It then resets
						// the overlay to transparent black and queues a sequence on the game's
						// tween manager. The gloom raises alpha to 1 over 1.0 s. The ungloom then
						// waits its 1.0 s delay and lowers alpha to 0 over 0.65 s, so the overlay
						// is clear again at about 2.65 s.
						if (isCurrentScreen(TutorialAttackScreen.class) && deathSequenceCount == 0) {
							Timeline eventAction = Timeline.createSequence();
							TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
							if (screen.getOverlayImage() != null) {
								screen.getOverlayImage().setColor(0f, 0f, 0f, 0f);
							}
							Tween gloom = Tween.to(screen.getOverlayImage(), 7, 1.0f)
									.target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f);

							Tween ungloom = Tween.to(screen.getOverlayImage(), 7, 0.65f)
									.target(0.0f, 0.0f, 0.0f, 0.0f).delay(1.0f);

							eventAction.push(gloom);
							eventAction.push(ungloom);

							GameClient game = SupportUtils.game;
							game.getTweenManager().add(eventAction);

							setProgressIfChanged(player, progress, 26);
							// The 1.5 s screen update is followed by the step-26 timer event,
							// which resumes the battle.
							TutorialManager.scheduleScreenUpdate(1.5f);
						}
						break;
					}
					// Main-menu dialog steps 29 to 32 advance one per tap. The last one jumps to
					// 41, the start of the chest stretch.
					case 29: {
						if (isCurrentScreen(MainMenuScreen.class)) {
							setProgressIfChanged(player, progress, 30);
						}
						break;
					}
					case 30: {
						if (isCurrentScreen(MainMenuScreen.class)) {
							setProgressIfChanged(player, progress, 31);
						}
						break;
					}
					case 31: {
						if (isCurrentScreen(MainMenuScreen.class)) {
							setProgressIfChanged(player, progress, 32);
						}
						break;
					}
					case 32: {
						if (isCurrentScreen(MainMenuScreen.class)) {
							setProgressIfChanged(player, progress, 41);
						}
						break;
					}
					// Steps 45 to 47 and 67 to 71 advance on any tap, with no screen check.
					case 45: {
						setProgressIfChanged(player, progress, 46);
						break;
					}
					case 46: {
						setProgressIfChanged(player, progress, 47);
						break;
					}
					case 47: {
						setProgressIfChanged(player, progress, 48);
						break;
					}
					// The silver-chest dialog lines at 51 and 52 advance only while
					// OpenChestScreen is on top.
					case 51: {
						if (isCurrentScreen(OpenChestScreen.class)) {
							setProgressIfChanged(player, progress, 52);
						}
						break;
					}
					case 52: {
						if (isCurrentScreen(OpenChestScreen.class)) {
							setProgressIfChanged(player, progress, 53);
						}
						break;
					}
					case 67: {
						setProgressIfChanged(player, progress, 68);
						break;
					}
					case 68: {
						setProgressIfChanged(player, progress, 69);
						break;
					}
					case 69: {
						setProgressIfChanged(player, progress, 70);
						break;
					}
					case 70: {
						setProgressIfChanged(player, progress, 71);
						break;
					}
					case 71: {
						setProgressIfChanged(player, progress, 72);
						// Leaving the last post-battle line clears the highlighted target along
						// with moving to 72.
						EventBus.send(new NullTargetState());
						break;
					}
					default: {
						break;
					}
				}

				break;
			}
			// Timer events come from the scheduled updates. Steps 6, 8 and 10 only send a
			// MessageEffect for one unit type and keep the step. The move to the next step waits
			// for that unit's ACTIVE_SKILL_READY.
			case GENERIC_TIMER_EVENT: {
				switch (step) {
					case 1: {
						EventBus.send(new NullValueState());
						setProgressIfChanged(player, progress, 2);
						break;
					}
					case 6: {
						EventBus.send(new MessageEffect(NECROMANCER_TYPE));
						break;
					}
					case 8: {
						EventBus.send(new MessageEffect(HOUSE_TYPE));
						break;
					}
					case 10: {
						EventBus.send(new MessageEffect(MOTHER_NATURE_TYPE));
						break;
					}
					case 16: {
						setProgressIfChanged(player, progress, 17);
						break;
					}
					case 26: {
						if (isCurrentScreen(TutorialAttackScreen.class)) {
							setProgressIfChanged(player, progress, 27);
							((TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen()).popPause();
						}
						break;
					}
					case 28: {
						// Step 28 pauses the battle screen and fades its overlay to opaque over
						// 1.5 s. After a further 1.0 s delay, FollowUpStatusAction runs. If the
						// battle screen is not on top, the sequence holds only the delayed
						// callback.
						BaseScreen top = SupportUtils.game.getScreenManager().getTopScreen();
						Timeline fadeOut = Timeline.createSequence();
						if (top instanceof TutorialAttackScreen) {
							TutorialAttackScreen screen = (TutorialAttackScreen) top;
							screen.pushPause();
							if (screen.getOverlayImage() != null) {
								screen.getOverlayImage().setColor(0f, 0f, 0f, 0f);
							}
							fadeOut.push(Tween.to(screen.getOverlayImage(), 7, 1.5f).target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f));
						}
						fadeOut.push(Tween.call(new FollowUpStatusAction(this, player, progress)).delay(1.0f));
						SupportUtils.game.getTweenManager().add(fadeOut);
						break;
					}
					case 66: {
						// Step 66, reached 1.5 s after the second campaign wave starts, clears the
						// value display and starts dialog 67.
						EventBus.send(new NullValueState());
						setProgressIfChanged(player, progress, 67);
						break;
					}
					default: {
						break;
					}
				}
				break;
			}
			// When a wave is cleared mid-battle, steps 12 and below jump to 13, and steps 13
			// to 25 go to 25. Later steps are left alone.
			case COMBAT_STAGE_COMPLETED: {
				if (step <= 12) {
					setProgressIfChanged(player, progress, 13);
				} else if (step <= 25) {
					setProgressIfChanged(player, progress, 25);
				}
				break;
			}
			// The params are expected to carry a BattleUnit under UNIT; it is dereferenced without
			// a check. The cast cycle is: timer message at 6, skill ready moves to 7, skill used
			// moves to 8, and the same pattern repeats for 8 to 10 and 10 to 12. A unit of any
			// other type leaves the step alone.
			case ACTIVE_SKILL_READY: {

				BattleUnit unit = (BattleUnit) params.get(TutorialEventKey.UNIT);
				switch (step) {
					case 6: {
						if (unit.getUnitInfo().getUnitType() == NECROMANCER_TYPE) {
							EventBus.send(new NullValueState());
							setProgressIfChanged(player, progress, 7);
						}
						break;
					}
					case 8: {
						if (unit.getUnitInfo().getUnitType() == HOUSE_TYPE) {
							EventBus.send(new NullValueState());
							setProgressIfChanged(player, progress, 9);
						}
						break;
					}
					case 10: {
						if (unit.getUnitInfo().getUnitType() == MOTHER_NATURE_TYPE) {
							EventBus.send(new NullValueState());
							setProgressIfChanged(player, progress, 11);
						}
						break;
					}
					default: {
						break;
					}
				}
				break;
			}
			// Using the highlighted unit's skill clears the target and schedules the next timer
			// message. The delays are 5.5 s after the necromancer, 4.5 s after the house and 5.5 s
			// after mother nature.
			case ACTIVE_SKILL_USED: {
				BattleUnit unit = (BattleUnit) params.get(TutorialEventKey.UNIT);
				switch (step) {
					case 7: {
						if (unit.getUnitInfo().getUnitType() == NECROMANCER_TYPE) {
							setProgressIfChanged(player, progress, 8);
							EventBus.send(new NullTargetState());
							TutorialManager.scheduleScreenUpdate(5.5f);
						}
						break;
					}
					case 9: {
						if (unit.getUnitInfo().getUnitType() == HOUSE_TYPE) {
							setProgressIfChanged(player, progress, 10);
							EventBus.send(new NullTargetState());
							TutorialManager.scheduleScreenUpdate(4.5f);
						}
						break;
					}
					case 11: {
						if (unit.getUnitInfo().getUnitType() == MOTHER_NATURE_TYPE) {
							setProgressIfChanged(player, progress, 12);
							EventBus.send(new NullTargetState());
							TutorialManager.scheduleScreenUpdate(5.5f);
						}
						break;
					}
					default: {
						break;
					}
				}
				break;
			}
			case VIEW_SCREEN: {
				// All the checks below run independently against the step snapshot, each one
				// matching a screen type to one step or range.
				BaseScreen screen = (BaseScreen) params.get(TutorialEventKey.SCREEN);
				// remember the step while the accounts screen covers the battle
				if (screen instanceof ManageAccountsScreen && step <= 5) {
					this.savedStep = step;
					// setProgress forces step 0 while the accounts screen is open. LEAVE_SCREEN
					// then restores savedStep.
					setProgress(player, progress, 0);
				}
				if (step == 29 && screen instanceof MainMenuScreen) {
					setProgressIfChanged(player, progress, 30);
				}
				if (step == 41 && screen instanceof BasicChestsScreen) {
					setProgressIfChanged(player, progress, 42);
				}
				// This can fire straight after the block above within the same event. At step 41
				// with gold rolls, opening BasicChestsScreen first sets 42 and then sets 50.
				if (step >= 41 && step <= 42 && screen instanceof BasicChestsScreen &&
					this.hasNoGoldChestRolls(player)==false) {
					setProgressIfChanged(player, progress, 50);
				}
				// Reaching the hero reveal from step 41 or 42 skips to 44.
				if (step >= 41 && step <= 42 && screen instanceof HeroRevealScreen) {
					setProgressIfChanged(player, progress, 44);
				}
				if (step == 50 && screen instanceof OpenChestScreen) {
					setProgressIfChanged(player, progress, 51);
				}
				if (step == 54 && screen instanceof HeroManagementScreen) {
					setProgressIfChanged(player, progress, 55);
				}
				if (step == 55 && screen instanceof HeroDetailScreen) {
					setProgressIfChanged(player, progress, 56);
				}
				// Returning to the main menu anywhere in 51 to 53 ends the chest stretch at 54.
				if (step > 50 && step <= 53 && screen instanceof MainMenuScreen) {
					setProgressIfChanged(player, progress, 54);
				}

				if (step == 56 && isAntiheroDetailOpen()) {
					setProgressIfChanged(player, progress, 57);
				}

				// This check uses the top screen from the screen manager, not the screen passed
				// with the event.
				if (step == 58 && SupportUtils.game.getScreenManager().getTopScreen() instanceof HeroManagementScreen) {
					setProgressIfChanged(player, progress, 59);
				}

				if (step == 59 && screen instanceof MainMenuScreen) {
					setProgressIfChanged(player, progress, 60);
				}

				if (step == 60 && screen instanceof CampaignScreen) {
					setProgressIfChanged(player, progress, 61);
				}

				if (step == 61 && screen instanceof CampaignMapScreen) {
					setProgressIfChanged(player, progress, 62);
				}

				if (step == 62 && screen instanceof HeroChooser) {
					setProgressIfChanged(player, progress, 63);
				}

				if (step == 63 && screen instanceof CampaignBattleScreen) {
					CampaignBattleScreen battleScreen = (CampaignBattleScreen) screen;
					// Only chapter 0 level 0 continues to 65. Any other
					// campaign battle finishes the tutorial at 75.
					if (battleScreen.getChapter() == 0 && battleScreen.getLevel() == 0) {
						setProgressIfChanged(player, progress, 65);
					} else {
						TutorialEvent event = EffectFactory.createTutorialEvent(player, TutorialEventType.ACT_COMPLETE);
						event.getData().put(TutorialEventKey.TYPE, TutorialType.INTRO);
						EventBus.send(event);
						setProgressIfChanged(player, progress, 75);
					}
				}

				// Step 73 moves to 74 when the campaign screen is shown after the victory panel is
				// dismissed.
				if (step == 73 && screen instanceof CampaignScreen) {
					setProgressIfChanged(player, progress, 74);
				}

				break;
			}
			case BUTTON_PRESSED: {
				// The pressed target id arrives as a String under the TYPE key, and a null id is
				// ignored. At 56, a gear slot id ending in "0" moves to 57. At 57, a gear slot id
				// not ending in "0" goes back to 56. The equip button while the antihero detail is
				// open moves to 58.
				String tappedId = (String) params.get(TutorialEventKey.TYPE);
				if (tappedId != null) {
					if (step == 56 && tappedId.startsWith(TutorialTarget.HERO_DETAIL_GEAR_SLOT.name()) && tappedId.endsWith("0")) {
						setProgressIfChanged(player, progress, 57);
					}
					if (step == 57 && tappedId.startsWith(TutorialTarget.HERO_DETAIL_GEAR_SLOT.name()) && !tappedId.endsWith("0")) {
						setProgressIfChanged(player, progress, 56);
					}
					if (step == 57 && TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(tappedId) && isAntiheroDetailOpen()) {
						setProgressIfChanged(player, progress, 58);
					}
				}
				break;
			}
			case LEAVE_SCREEN: {
				// The leave-screen checks mirror VIEW_SCREEN and, like it, all test the entry
				// snapshot.
				BaseScreen screen = (BaseScreen) params.get(TutorialEventKey.SCREEN);
				if (screen instanceof ManageAccountsScreen && step <= 5) {
					// Restores the battle step saved when the accounts screen opened. If
					// VIEW_SCREEN never saved one, the stored value is still its initial 0.
					setProgressIfChanged(player, progress, this.savedStep);
				}
				if (step > 50 && step <= 53 && screen instanceof MainMenuScreen) {
					setProgressIfChanged(player, progress, 54);
				}
				if (step == 44 && screen instanceof HeroRevealScreen) {
					setProgressIfChanged(player, progress, 45);
				}
				// Leaving the open-chest screen at any step from 44 to 48 skips the rest of the
				// gold-chest dialog and goes to 50.
				if (step >= 44 && step <= 48 && screen instanceof OpenChestScreen) {
					setProgressIfChanged(player, progress, 50);
				}
				// Leaving a campaign battle from 58 to 72 sends the player back to the
				// campaign-entry step 60.
				if (step >= 58 && step < 73 && screen instanceof CampaignBattleScreen) {
					setProgressIfChanged(player, progress, 60);
				}
				// There is no screen check here: leaving any screen at 56 or 57 drops back to hero
				// selection at 55.
				if (step >= 56 && step <= 57) {
					setProgressIfChanged(player, progress, 55);
				}

				// Leaving any screen at step 74 completes the tutorial at 75.
				if (step == 74) {
					setProgressIfChanged(player, progress, 75);
				}
				break;

			}
			case MODAL_WINDOW_HIDDEN: {
				BaseModalWindow window = (BaseModalWindow) params.get(TutorialEventKey.WINDOW);
				// Closing a modal during the opening dialog (step 5 or below) schedules a default
				// update. It also passes the current step to setProgressIfChanged.
				if (step <= 5) {
					TutorialManager.scheduleDefaultUpdate();
					setProgressIfChanged(player, progress, step);
				}
				// Dismissing the VictoryPanel at 72 moves to 73, where the continue hint and
				// button are shown.
				if (step == 72 && window instanceof VictoryPanel) {
					setProgressIfChanged(player, progress, 73);
				}
				break;
			}
			case VIEW_WINDOW: {
				break;
			}
			case NEW_COMBAT_STAGE_STARTED: {
				BaseScreen currentScreen = (BaseScreen) params.get(TutorialEventKey.SCREEN);
				// NEW_VALUE is unboxed from an Integer, so the event must carry it. At step 65,
				// the second campaign stage (value 2) moves to 66 and schedules its timer 1.5 s
				// later.
				int newValue = (Integer) params.get(TutorialEventKey.NEW_VALUE);
				if (step == 65 && newValue == 2 && currentScreen instanceof CampaignBattleScreen) {
					setProgressIfChanged(player, progress, 66);
					TutorialManager.scheduleScreenUpdate(1.5f);
				}
				if (step == 27) {
					// At step 27 every player unit in play is set to half its max HP. Then a 12 s
					// update is scheduled.
					for (BattleUnit unit : ((TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen()).getWorldObject().unitsList) {
						// The loop covers every entry in unitsList with no team check, and it
						// assumes the battle screen is on top. For example, a max HP of 800 gives
						// a health of 400.
						unit.setHealth(unit.getMaxHP() * 0.5f, "tutorial");
					}
					TutorialManager.scheduleScreenUpdate(12.0f);
				}
				// A new wave starting at step 71 completes the tutorial at 75.
				if (step == 71) {
					setProgressIfChanged(player, progress, 75);
				}
				break;
			}
			case HERO_MENU_OPENED: {
				if (step == 54) {
					setProgressIfChanged(player, progress, 55);
				}
				break;
			}
			case UNIT_HP_CHANGE: {
				BattleUnit unit = (BattleUnit) params.get(TutorialEventKey.UNIT);
				// Only team-1 units below a quarter of max HP trigger step 28. For example, health
				// 99 of 400 gives 0.2475, which moves on and schedules an update 0.5 s later.
				// Units start this phase at half HP from step 27.
				if (step == 27 && unit.getTeam() == 1 && (unit.getHealth() / unit.getMaxHP()) < 0.25f) {
					setProgressIfChanged(player, progress, 28);
					TutorialManager.scheduleScreenUpdate(0.5f);
				}
				break;
			}
			case GEAR_CHANGED: {
				// Changing gear at 56 or 57 only refreshes the hints and buttons. The step is left
				// alone.
				if (step >= 56 && step <= 57) {
					TutorialManager.scheduleDefaultUpdate();
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * True only when the current screen is a HeroDetailScreen whose hero is ANTIHERO. A null
	 * screen, a different screen type or a null hero all give false.
	 */
	private boolean isAntiheroDetailOpen() {
		BaseScreen screen = getCurrentScreen();
		if (screen == null) {
			return false;
		}
		if (!(screen instanceof HeroDetailScreen))
			return false;

		UnitData unitData = ((HeroDetailScreen) screen).getHero();
		if (unitData == null)
			return false;
		return unitData.getUnitType() == ANTIHERO_TYPE;
	}

	// fades the main screen back in after the intro battle
	void returnToMainScreen() {
		// Removes the battle screen by class and shows the client's main screen. If that screen
		// has an overlay, it is made visible and opaque black, then its alpha is tweened to 0 over
		// 2.0 s on the game's tween manager.
		GameClient game = (GameClient) Gdx.app.getApplicationListener();
		BaseScreen mainScreen = game.getMainScreen();
		game.getScreenManager().removeScreen(TutorialAttackScreen.class);
		game.getScreenManager().showScreen(mainScreen);
		if (mainScreen.getOverlayImage() != null) {
			mainScreen.getOverlayImage().setVisible(true);
			mainScreen.getOverlayImage().setColor(0f, 0f, 0f, 1f);
			Tween fadeIn = Tween.to(mainScreen.getOverlayImage(), 7, 2.0f).target(0f, 0f, 0f, 0f);
			SupportUtils.game.getTweenManager().add(fadeIn);
		}
	}

	@Override
	public boolean isStepSatisfied(Player player, TutorialProgress tutorialInfo, int step) {
		// Types whose case breaks out of the switch fall to the final progress <= 32 check. So
		// SHOP ends up allowed exactly when progress <= 32, and GUILD follows the same rule. Any
		// type not listed returns false.
		int progress = tutorialInfo.getStep();

		// The step argument is 1-based, so step 1 maps to the first ActionType id. A step of 0
		// or one past the last type would throw.
		switch (ActionType.values()[step - 1]) {
			case ActionType.ACTION_4: // QUEST_BUTTON
				return progress <= 32;
			case ActionType.ACTION_13: // SHOP_BUTTON
				if (progress <= 32) {
					return true;
				}
				break;
			case ActionType.ACTION_9: // GUILD_BUTTON
				break;
			case ActionType.ACTION_10: // HELP_PAGE
				// This allows the battle dialog ranges 1 to 5, 13 to 28 and 66 to 71. For example,
				// progress 20 gives true and 40 gives false.
				return progress > 0 && progress <= 5 || progress >= 13 && progress <= 28 || progress >= 66 && progress <= 71;
			case ActionType.ACTION_57: // WAVE
				return progress >= 60;
			case ActionType.ACTION_39: // TROPHIES
				return progress < 41;
			case ActionType.ACTION_7: // WINDOW
				return true;
			case ActionType.ACTION_6: // SCREEN
				return true;
			case ActionType.ACTION_5: // ACTIVE_HERO
				return true;
			case ActionType.ACTION_14: // TIMER
				return true;
			case ActionType.ACTION_46: // COINS
			case ActionType.ACTION_47: // KEYS
			case ActionType.ACTION_48: // MAIL_BUTTON
			case ActionType.ACTION_50: // INBOX_BUTTON
				return true;
			case ActionType.ACTION_49: // FIGHT_BUTTON
				return progress <= 63;
			case ActionType.ACTION_41: // SETTINGS_BUTTON
			case ActionType.ACTION_45: // CHAT_BUTTON
				return true;
			case ActionType.ACTION_42: // HERO_BUTTON
				// Allowed only below 54, and never at 50 to 53 while the main menu is current. For
				// example, 51 on the main menu gives false, 51 elsewhere gives true, and 54
				// anywhere gives false.
				return (progress < 50 || progress > 53 || !isCurrentScreen(MainMenuScreen.class)) && progress < 54;
			case ActionType.ACTION_40: // MAP_BUTTON
				return progress < 60;
			case ActionType.ACTION_23: // CHESTS_BUTTON
				return progress <= 42;
			case ActionType.ACTION_43: // FRIENDS_BUTTON
				return true;
			case ActionType.ACTION_2: // STONES
				return progress < 41;
			default:
				return false;
		}
		return progress <= 32;
	}

	@Override
	protected boolean isBlockedByModal() {
		if (isCurrentScreen(ManageAccountsScreen.class))
			return true;
		return super.isBlockedByModal();
	}

	@Override
	public void reset() {
	}

	@Override
	public void addHints(Player player, TutorialProgress progress, List<TutorialHint> hints) {
		switch (progress.getStep()) {
			case 2: {
				if (!isBlockedByModal()) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_A", HintAlignment.LEFT);
				}
				break;
			}
			case 3: {
				if (!isBlockedByModal()) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_B", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_A", HintAlignment.RIGHT);
				}
				break;
			}
			case 4: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_C", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_B", HintAlignment.RIGHT);
				}
				break;
			}
			case 5: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_D", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_1_C", HintAlignment.RIGHT);
				}
				break;
			}
			case 7: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_CAST_1");
				}
				break;
			}

			case 9: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_CAST_2");
				}
				break;
			}

			case 11: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_CAST_3");
				}
				break;
			}

			case 13: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_2_A", HintAlignment.LEFT);
				}
				break;
			}

			case 14: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_2_B", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_2_A", HintAlignment.RIGHT);
				}
				break;
			}
			case 15: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_2_C", HintAlignment.LEFT);
				}
				break;
			}

			case 17: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_A", HintAlignment.LEFT);
				}
				break;
			}
			case 18: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_B", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_A", HintAlignment.RIGHT);
				}
				break;
			}
			case 19: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_C", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_B", HintAlignment.RIGHT);
				}
				break;
			}
			case 21: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_D", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_C", HintAlignment.RIGHT);
				}
				break;
			}

			case 22: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_E", HintAlignment.LEFT);
					addHintForced(hints, "INTRO_COMBAT_DIALOG_3_D", HintAlignment.RIGHT);
				}

				break;
			}
			case 24: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_5_A", HintAlignment.LEFT);
				}
				break;
			}
			case 25: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "INTRO_COMBAT_DIALOG_5_B", HintAlignment.LEFT);
				}
				break;
			}
			case 26: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_DIALOG_5_C");
				}
				break;
			}
			case 27: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_DIALOG_5_D");
				}
				break;
			}
			case 28: {
				if (!isBlockedByModal() ) {
					addHint(hints, "INTRO_COMBAT_DIALOG_5_E");
				}
				break;
			}
			case 29: {
				if (!isBlockedByModal() ) {
					addHintForced(hints, "TUT_DIALOG_1_A", HintAlignment.LEFT);
				}
				break;
			}
			case 30: {
				if (!isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
					addHintForced(hints, "TUT_DIALOG_1_B", HintAlignment.LEFT);
				}
				break;
			}
			case 31: {
				if (!isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
					addHintForced(hints, "TUT_DIALOG_1_C", HintAlignment.LEFT);
					addHintForced(hints, "TUT_DIALOG_1_B", HintAlignment.RIGHT);
				}
				break;
			}
			case 32: {
				if (!isBlockedByModal() && isCurrentScreen(MainMenuScreen.class)) {
					addHintForced(hints, "TUT_DIALOG_1_D", HintAlignment.LEFT);
					addHintForced(hints, "TUT_DIALOG_1_C", HintAlignment.RIGHT);
				}
				break;
			}
			case 41: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					addHint(hints, "OPEN_CHEST_SCREEN");
				}
				break;
			}
			case 45: {
				// Dialog steps 45 to 47 and 67 to 71 add their lines with no screen or modal
				// check.
				addHintForced(hints, "TUT_DIALOG_2_A", HintAlignment.LEFT);
				break;
			}
			case 46: {
				addHintForced(hints, "TUT_DIALOG_2_B", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_2_A", HintAlignment.RIGHT);
				break;
			}
			case 47: {
				addHintForced(hints, "TUT_DIALOG_2_C", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_2_B", HintAlignment.RIGHT);
				break;
			}
			case 50: {
				if (isCurrentScreen(BasicChestsScreen.class)) {
					addHint(hints, "OPEN_SILVER_CHEST_MENU");
				}
				break;
			}
			case 51: {
				if (isCurrentScreen(OpenChestScreen.class)) {
					addHintForced(hints, "SILVER_CHEST_DIALOG_A", HintAlignment.LEFT);
				}
				break;
			}
			case 52: {
				if (isCurrentScreen(OpenChestScreen.class)) {
					addHintForced(hints, "SILVER_CHEST_DIALOG_B", HintAlignment.LEFT);
				}
				if (isCurrentScreen(OpenChestScreen.class)) {
					addHintForced(hints, "SILVER_CHEST_DIALOG_A", HintAlignment.RIGHT);
				}
				break;
			}
			case 54: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					addHint(hints, "OPEN_HERO_MENU");
				}
				break;
			}
			case 55: {
				if (isCurrentScreen(HeroManagementScreen.class) && !isBlockedByModal()) {
					addHint(hints, "SELECT_CENTAUR");
				}
				break;
			}
			case 56: {
				// The antihero check already confirms a HeroDetailScreen on top showing ANTIHERO
				// before the cast below.
				if (isAntiheroDetailOpen()) {
					HeroDetailScreen screen = (HeroDetailScreen) SupportUtils.game.getScreenManager().getTopScreen();
					UnitData unitData = screen.getHero();
					if (unitData.getUnitType().equals(UnitType.ANTIHERO)) {
						addHint(hints, "TAP_EQUIPMENT_SLOT");
					}
				}
				break;
			}
			case 57: {
				if (isAntiheroDetailOpen()) {
					addHint(hints, "TAP_EQUIP_BUTTON");
				}
				break;
			}
			case 58: {
				if (isAntiheroDetailOpen()) {
					addHint(hints, "CLOSE_CENTAUR");
				}
				break;
			}
			case 59: {
				if (isCurrentScreen(HeroManagementScreen.class)) {
					addHint(hints, "CLOSE_HERO_LIST");
				}
				break;
			}
			case 60: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					addHint(hints, "OPEN_CAMPAIGN_SCREEN");
				}
				break;
			}
			case 61: {
				if (isCurrentScreen(CampaignScreen.class)) {
					addHint(hints, "OPEN_FIRST_LEVEL");
				}
				break;
			}
			case 62: {
				if (isCurrentScreen(CampaignMapScreen.class)) {
					addHint(hints, "CONTINUE_ON_COMBAT_INFO");
				}
				break;
			}
			case 63: {
				if (isCurrentScreen(HeroChooser.class)) {
					addHint(hints, "START_BATTLE");
				}
				break;
			}
			case 67: {
				addHintForced(hints, "TUT_DIALOG_3_A", HintAlignment.LEFT);
				break;
			}
			case 68: {
				addHintForced(hints, "TUT_DIALOG_3_B", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_3_A", HintAlignment.RIGHT);
				break;
			}
			case 69: {
				addHintForced(hints, "TUT_DIALOG_3_C", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_3_B", HintAlignment.RIGHT);
				break;
			}
			case 70: {
				addHintForced(hints, "TUT_DIALOG_3_D", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_3_C", HintAlignment.RIGHT);
				break;
			}
			case 71: {
				addHintForced(hints, "TUT_DIALOG_3_E", HintAlignment.LEFT);
				addHintForced(hints, "TUT_DIALOG_3_D", HintAlignment.RIGHT);
				break;
			}
			case 73: {
				// The continue hint shows only while the VictoryPanel is the top window.
				if (isTopWindowOfType(VictoryPanel.class)) {
					addHint(hints, "CONTINUE_ON_VICTORY");
				}
				break;
			}
			case 74: {
				// The closing remark at 74 is added on every call, with no screen check.
				addHint(hints, "TUT_CLOSING_REMARK");
				break;
			}
		}
	}

	@Override
	public void addButtons(Player player, TutorialProgress progress, List<UiCommand> buttons) {
		switch (progress.getStep()) {
			case 7: {
				if (!isCurrentScreen(TutorialAttackScreen.class)) {
					return;
				}
				if (isBlockedByModal()) {
					return;
				}
				TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
				// The hero button index comes from the battle screen's lookup of the unit with
				// this type.
				buttons.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(screen.findUnitIndex(NECROMANCER_TYPE)));
				break;
			}
			case 9: {
				if (!isCurrentScreen(TutorialAttackScreen.class)) {
					return;
				}
				if (isBlockedByModal()) {
					return;
				}
				TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
				buttons.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(screen.findUnitIndex(HOUSE_TYPE)));
				break;
			}
			case 11: {
				if (!isCurrentScreen(TutorialAttackScreen.class)) {
					return;
				}
				if (isBlockedByModal()) {
					return;
				}
				TutorialAttackScreen screen = (TutorialAttackScreen) SupportUtils.game.getScreenManager().getTopScreen();
				buttons.add(new TutorialTrigger(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON).setIndex(screen.findUnitIndex(MOTHER_NATURE_TYPE)));
				break;
			}
			case 41: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
				}
				break;
			}
			case 42: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
				}
				if (isCurrentScreen(BasicChestsScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.CHESTS_BUY_ONE_GOLD));
				}
				break;
			}
			// Steps 44 and 48 offer only the close-window target.
			case 44:
			case 48: {
				buttons.add(new TutorialTrigger(TutorialTarget.CLOSE_WINDOW));
				break;
			}
			case 50: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
				}
				if (isCurrentScreen(OpenChestScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}
				if (isCurrentScreen(BasicChestsScreen.class) && !isBlockedByModal()) {
					((BasicChestsScreen) SupportUtils.game.getScreenManager().getTopScreen()).scrollToContent();
					buttons.add(new TutorialTrigger(TutorialTarget.CHESTS_BUY_ONE_SILVER));
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CHESTS_BUTTON));
				}
				break;
			}
			case 53: {
				if (isCurrentScreen(OpenChestScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}
				if (isCurrentScreen(BasicChestsScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}
				// At 53 the back button is offered on both chest screens so the player can return
				// to the main menu, where the hero button appears.
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
				}
				break;
			}
			case 54: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
				}
				break;
			}
			case 55: {
				if (isCurrentScreen(HeroManagementScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_MGMT_AVAILABLE_HERO).setSuffix(UnitType.ANTIHERO.name()));
				}
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.HUD_HERO_BUTTON));
				}
				break;
			}
			case 56: {
				if (isAntiheroDetailOpen()) {
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_GEAR_SLOT).setIndex(0));
				}
				break;
			}
			case 57: {
				if (isAntiheroDetailOpen()) {
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_DETAIL_GEAR_EQUIP_BUTTON));
				}
				break;
			}
			case 58:
			case 59: {
				if (isAntiheroDetailOpen()) {
					buttons.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}
				if (isCurrentScreen(HeroManagementScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.BACK_BUTTON));
				}
				break;
			}
			case 60: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CAMPAIGN_BUTTON));
				}
				break;
			}
			case 62: {
				//fall-thru
				buttons.add(new TutorialTrigger(TutorialTarget.FIGHT_BUTTON));
			}
			// Step 62 reaches here after adding FIGHT_BUTTON, so it can also offer the campaign
			// button when the main menu is current and unblocked.
			case 61: {
				if (isCurrentScreen(MainMenuScreen.class) && !isBlockedByModal()) {
					buttons.add(new TutorialTrigger(TutorialTarget.MAIN_SCREEN_CAMPAIGN_BUTTON));
				}
				break;
			}
			case 63: {
				buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
				break;
			}
			case 68: {

				if (isCurrentScreen(CampaignLevelScreen.class)) {
					// Steps 68 to 70 act only on CampaignLevelScreen and target the hero at list
					// index 1.
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO).setIndex(1));
				}
				break;
			}
			case 69: {
				if (isCurrentScreen(CampaignLevelScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO_CHECKED).setIndex(1));
				}
				break;
			}
			case 70: {
				if (isCurrentScreen(CampaignLevelScreen.class)) {
					buttons.add(new TutorialTrigger(TutorialTarget.HERO_CHOOSER_FIGHT_BUTTON));
				}
				break;
			}
			case 73: {
				buttons.add(new TutorialTrigger(TutorialTarget.VICTORY_CONTINUE_BUTTON));
				break;
			}
		}
	}

	@Override
	public int getStepCount() {
		return 75;
	}

	@Override
	public int getPriority() {
		return 1;
	}

}
