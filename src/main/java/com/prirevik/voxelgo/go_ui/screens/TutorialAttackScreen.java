/*
 * Runs the scripted tutorial battle as a non-interactive attack screen whose rounds are advanced
 * from outside through advanceTutorialStep. Public switches set by the tutorial flow change what
 * startRound does. enableBuffs makes each round add tutorial buffs and per-slot stats from
 * TutorialStats to both sides, and markResultsShown makes each round push the defenders along x.
 * The end of a fight sends a tutorial ACT_COMPLETE event instead of showing a result.
 * retreatAttackers walks the player's units off the field under protective buffs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.buff.TutorialPreventActive;
import com.prirevik.voxelgo.game.buff.TutorialSturdyBuff;
import com.prirevik.voxelgo.game.buff.TutorialUnkillableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.game.effects.Constants;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Iterator;
import java.util.Random;

import app.SupportUtils;

public class TutorialAttackScreen extends BattleAttackScreen {
   private Table tutorialTable;
   private boolean moveUnits = false;
   private boolean buffsEnabled = false;
   private boolean firstTurn = true;

   /**
    * Freezes attacker actives, turns on defender green eyes, switches cheats off for every battle
    * screen and sets a two-second auto-advance delay. The world object is configured only after
    * the base constructor returns.
    */
   public TutorialAttackScreen(BattleMapType mapType, Formation formation, Array<Formation> formations, Random random) {
      super(BattleMode.CAMPAIGN_BASIC, formation, formations, random, false, LineupType.CAMPAIGN);
      this.worldObject.setMapType(mapType);
      this.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
      this.getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
      this.getWorldObject().readOnlyMode = 2;
      this.showOverlay = true;
      BattleScreen.cheatsEnabled = false;
      this.autoAdvanceDelay = 2.0F;
   }

   @Override
   protected final void navigateToNextScreen() {
      super.navigateToNextScreen();
      // A TutorialUnitHpListener bound to this screen starts listening for NamedEntityEvent after
      // the base navigation has run.
      this.addManagedListener(NamedEntityEvent.class, new TutorialUnitHpListener(this));
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      AtlasSkin skin = this.skin;
      Table table = new Table();
      // The top-right sound button appears only when the game reports it is booted or runs in the
      // LOW default mode. Otherwise the tutorial table is added empty.
      if(SupportUtils.game.isBooted() || GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
         Button button = WidgetFactory.pillButtonSized(skin, UiResources.spriteSlot014, 12, StandardButtonStyle.BLUE);
         button.addListener(new SoundPlayListener());
         table.add(button).expand().top().right().padRight(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      }

      this.tutorialTable = table;
      // Game speed is reset to 1 each time the UI is built.
      this.setGameSpeed(1.0F);
      this.mainStack.add(this.tutorialTable);
   }

   @Override
   public final boolean allowsBackground() {
      return true;
   }

   @Override
   public final boolean isCloseable() {
      return true;
   }

   @Override
   public final void prepare() {
      super.prepare();
      this.getOverlayImage().setVisible(true);
   }

   @Override
   protected final boolean isInteractive() {
      return false;
   }

   @Override
   protected final void showCombatResult(boolean won, boolean skipped) {
      // Status effects are cleared before the tutorial is signalled, and no win or loss screen is
      // shown here. Both arguments are ignored.
      this.resetStatusEffects();
      EventBus.send(EffectFactory.createTutorialEvent(this.gameContext.getUser(), TutorialEventType.ACT_COMPLETE));
   }

   public final void markResultsShown() {
      this.moveUnits = true;
   }

   /**
    * The base round setup runs first. When buffs are enabled, the game is then paused, and every
    * attacker gets a prevent-active buff limited to 25 activations plus the unkillable and sturdy
    * tutorial buffs.
    */
   @Override
   public final void startRound(int round) {
      this.firstTurn = false;
      Array positions = new Array();
      int index = 0;

      for(Iterator<BattleUnit> iterator = this.worldObject.unitsList.iterator(); iterator.hasNext(); ++index) {
         iterator.next();
         positions.add(this.worldObject.unitsList.get(index).getPosition());
      }

      super.startRound(round);
      // This part is skipped until enableBuffs has been called.
      if(this.buffsEnabled) {
         this.paused = true;
         Iterator attackerIterator = this.worldObject.unitsList.iterator();

         while(attackerIterator.hasNext()) {
            BattleUnit unit = (BattleUnit)attackerIterator.next();
            unit.addBuff((new TutorialPreventActive()).limitActivations(25), unit);
            unit.addBuff(new TutorialUnkillableBuff(), unit);
            unit.addBuff(new TutorialSturdyBuff(), unit);
         }

         Formation attackerFormation;
         // Rounds at or below 0, or past the last attacker team, fall back to team 0. With three
         // teams, round 2 uses team 2 and round 5 uses team 0.
         if(round <= 0 || this.attackerTeams.size <= round) {
            attackerFormation = (Formation)this.attackerTeams.get(0);
         } else {
            attackerFormation = (Formation)this.attackerTeams.get(round);
         }

         // Formation slots are matched to live units by identity of their UnitData. The slot key
         // then picks the TutorialStats entry, and only the first matching unit gets it.
         for(IntMap.Entry entry : attackerFormation.units.entries()) {
            UnitData unitData = (UnitData)entry.value;
            for(BattleUnit unit : this.worldObject.unitsList) {
               if(unit.getUnitInfo() == unitData) {
                  applyTutorialStats(round, true, entry.key, unit);
                  break;
               }
            }
         }

         // Defenders use the team at the round index itself and are searched among otherUnits
         // instead of unitsList.
         for(IntMap.Entry entry : this.defenderTeams.get(round).units.entries()) {
            UnitData unitData = (UnitData)entry.value;
            for(BattleUnit unit : this.worldObject.otherUnits) {
               if(unit.getUnitInfo() == unitData) {
                  applyTutorialStats(round, false, entry.key, unit);
                  break;
               }
            }
         }
      }

      Iterator defenderIterator = this.worldObject.otherUnits.iterator();

      while(defenderIterator.hasNext()) {
         BattleUnit unit = (BattleUnit)defenderIterator.next();
         // Applies only after markResultsShown has been called, and runs whether or not buffs are
         // enabled.
         if(this.moveUnits) {
            // Shift defenders along x, much further on the first round
            unit.setPositionXYZ(unit.getPosition().x + (float)(round == 0?525:5), unit.getPosition().y, unit.getPosition().z);
         }
      }

   }

   public final void retreatAttackers() {
      Iterator iterator = this.worldObject.unitsList.iterator();

      while(iterator.hasNext()) {
         BattleUnit unit = (BattleUnit)iterator.next();
         unit.disableRemoveOnFinish(false);
         // Existing actions are cleared first, so the walk and the endless delay replace whatever
         // the unit was doing.
         unit.clearActions(false);
         // Walk the attackers far off to the left and keep them there, unkillable
         unit.addAction(SimulationFactory.createUnitVectorEffect(unit, -100000.0F, unit.getPosition().y, unit.getPosition().z).setDurationSeconds(2.0F));
         // The delay of Long.MAX_VALUE holds the unit in place after the two-second walk.
         unit.addAction(SimulationFactory.createDelayEffect(unit, Long.MAX_VALUE));
         unit.addBuff((new SteadfastBuff()).setDuration(-1L), unit);
         unit.addBuff((new InvincibleBuff()).setDuration(-1L), unit);
      }

   }

   @Override
   protected final void beginTransition() {
      // Auto combat is switched on before the base transition runs. The arrow stack is hidden only
      // when it exists.
      this.autoCombat = true;
      super.beginTransition();
      if(this.arrowStack != null) {
         this.arrowStack.setVisible(false);
      }

   }

   @Override
   public final void playBattleMusic() {
      this.audioSettings.playMusic(FrameSequences.getPath("battle_music"));
      // After a one-second delay, the music is tweened toward 0.6 over three seconds with a cubic
      // ease-in.
      aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.audioSettings.getMusic(), 1, 3.0F).delay(1.0F)).target(0.6F).cast(Music.class).ease(aurelienribon.tweenengine.TweenEquations.easeInCubic);
      this.tweenManager.add(tween);
   }

   public final void enableBuffs() {
      this.buffsEnabled = true;
   }

   @Override
   protected final void endCombat() {
      // Does nothing when combat cannot continue. Otherwise it marks the screen as finishing,
      // disposes the context skin if there is one, keeps the device awake and calls
      // CombatStageListener through the updater after 1.25 seconds.
      if(this.canContinueCombat()) {
         this.finishing = true;
         if(this.gameContext.getSkin() != null) {
            this.gameContext.getSkin().dispose();
         }

         this.setKeepAwake(true);
         aurelienribon.tweenengine.Tween tween = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new CombatStageListener(this)).delay(1.25F);
         this.updater.add(tween);
      }
   }

   public final void advanceTutorialStep() {
      EventBus.send(EffectFactory.createEvent(this.worldObject, Constants.VALUE));
      // Scene updates are paused around the level increment and startRound. startRound receives
      // the incremented level, so level 0 becomes round 1.
      this.sceneRenderer.pauseUpdates();
      ++this.worldObject.level;
      this.startRound(this.worldObject.level);
      this.sceneRenderer.resumeUpdates();
      this.onCombatEnding();
   }

   public final int findUnitIndex(UnitType unitType) {
      // Searches only the first unit group and returns the index of the first unit of that type,
      // or -1 if there is none.
      Array units = this.unitGroups.first();

      for(int i = 0; i < units.size; ++i) {
         if(((BattleUnit)units.get(i)).getUnitInfo().getUnitType() == unitType) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final void setupTeams(Array<Formation> attackers, Array<Formation> defenders, Random random) {
      super.setupTeams(attackers, defenders, random);
      // Portal particle effects and named tutorial effects are registered only after the base team
      // setup.
      this.worldObject.addEffect(ParticleEffect2.Portal_Close);
      this.worldObject.addEffect(ParticleEffect2.Portal_Looping);
      this.worldObject.addEffect(ParticleEffect2.Portal_Smoke);
      this.worldObject.addName("tutorial_dark_capture_swirl");
      this.worldObject.addName("tutorial_dark_captured1");
      this.worldObject.addName("tutorial_dark_captured2");
      this.worldObject.addName("tutorial_dark_captured3");
   }

   @Override
   public final void onStop() {
      super.onStop();
      Array attackers = this.worldObject.unitsList;
      Iterator iterator = attackers.iterator();

      while(iterator.hasNext()) {
         // After the base stop, each attacker is passed to AiDispatcher.faceAverageOf together
         // with the whole attacker list.
         BattleUnit unit = (BattleUnit)iterator.next();
         AiDispatcher.faceAverageOf(unit, attackers);
      }

   }

   private static void applyTutorialStats(int round, boolean player, int slot, BattleUnit unit) {
      // The tutorial table is read with round + 1, so round 0 reads entry 1. A missing entry
      // leaves the unit unchanged.
      TutorialUnitEntry entry = TutorialStats.getUnitEntry(round + 1, player?TutorialSide.PLAYER:TutorialSide.ENEMY, slot);
      if(entry != null) {
         TutorialAttackScreen$TutorialStatSettingBuff buff = (new TutorialAttackScreen$TutorialStatSettingBuff()).setStat(ItemStat.ATTACK_DAMAGE, entry.attackPower).setStat(ItemStat.MAX_HP, entry.maxHp);
         if(player) {
            // Player units also get their energy regeneration set to 0, in addition to attack
            // damage and max HP.
            buff.setStat(ItemStat.ENERGY_REGEN_PER_SEC, 0.0F);
         }

         unit.addBuff(buff, unit);
      }
   }
}
