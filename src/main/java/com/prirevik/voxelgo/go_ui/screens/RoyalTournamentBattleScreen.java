/*
 * Runs a royal tournament attack of three rounds against defender lineups taken from the
 * opponent's data. The constructor builds both sides and leaves the battle paused. Each startRound
 * unpauses it and advances the round counter, and each onStop turns the finished round into a
 * RoyalTournamentBattle. Those battles are appended to roundResults, with a win flag in roundWins,
 * and the two lists drive the slot icons, the per-round gold chest and the result dialogs.
 * showCombatResult then sums the round scores, grants gold, updates the player's counters and
 * faction event tasks, and sends the whole attack to the network.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.LabelState;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResultScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.common.specialevent.SpecialEvent;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RoyalTournamentBattleScreen extends BattleAttackScreen {
   /**
    * Package-private so RewardAnimationListener can add to its count; it is created in buildUi, so
    * it is null until the UI has been built.
    */
   CountBadge goldIcon;
   private Label resultLabel;
   private Table resultTable;
   /**
    * Written by StatEventListener from LabelState events and zeroed at each round start; it is the
    * spot where the round's gold chest spawns.
    */
   Vector3 goldPosition = new Vector3();
   private RoyalTournamentOpponent tournamentInfo;
   /**
    * Number of rounds started so far; startRound increments it after starting, so inside onStop it
    * is the 1-based number of the round just fought.
    */
   private int round = 0;
   private Label titleLabel;
   private Table titleTable;
   private Table slotTable;
   private Table goldTable;
   /**
    * Only forwarded to the result dialogs.
    */
   private int rewardLevel;
   /**
    * Holds the tier from the treasure state; it feeds the per-fight reward lookup and
    * giveBattleGold.
    */
   private ArenaTier attackerCount;
   /**
    * Holds the division from the treasure state; it is used alongside the tier for the same reward
    * calculations.
    */
   private int defenderCount;
   private ScorePopup slotOne;
   private ScorePopup slotTwo;
   private ScorePopup slotThree;
   /**
    * Gold per tournament point for this tier, division and rank. For example, a round score of 3
    * with a multiplier of 10.5 gives (int)31.5 = 31 gold.
    */
   private float goldMultiplier;
   /**
    * One entry per finished round, where index i is round i+1; an entry is true when that round
    * scored more than zero points.
    */
   private Array<Boolean> roundWins;
   private EventBonusManager playerState;
   /**
    * One battle record per finished round, in play order; it becomes attack.battles and is also
    * passed to the result dialogs.
    */
   private ArrayList<RoyalTournamentBattle> roundResults;

   public RoyalTournamentBattleScreen(Array<Formation> formations, int formationIndex, EventBonusManager playerState, RoyalTournamentOpponent tournamentInfo, int rewardLevel, RoyalTournamentInfo treasureState) {
      // A formationIndex of 0 maps to attack lineup 1 and 1 maps to lineup 2; any other value
      // falls through to lineup 3.
      super(BattleMode.ROYAL_TOURNAMENT, formationIndex == 0?LineupType.ROYAL_T_ATTACK_1:(formationIndex == 1?LineupType.ROYAL_T_ATTACK_2:LineupType.ROYAL_T_ATTACK_3), false);
      this.attackerTeams = formations;
      this.playerState = playerState;
      this.tournamentInfo = tournamentInfo;
      this.rewardLevel = rewardLevel;
      this.attackerCount = treasureState.tier;
      this.defenderCount = treasureState.division;
      this.defenderSlots = tournamentInfo.completedCosmetics;
      this.requireSounds("tournament_result_ui");
      this.requireSounds("tournament_result_win_a");
      this.requireSounds("tournament_result_loss_1");
      this.slotOne = new ScorePopup(this);
      this.slotTwo = new ScorePopup(this);
      this.slotThree = new ScorePopup(this);
      // Computed once per screen from the tier, division and rank, then reused for every round's
      // chest.
      this.goldMultiplier = RoyalTournamentStats.getPerFightReward(this.attackerCount, this.defenderCount, treasureState.yourRank).getValue();
      this.roundWins = new Array<>();
      this.roundResults = new ArrayList<>();
      this.titleLabel = WidgetFactory.titleLabel("");
      Random rand = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
      // buildDefenderFormations reads attackerTeams and tournamentInfo, so both must already be
      // assigned above this call.
      this.setupTeams(formations, this.buildDefenderFormations(), rand);
      this.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
      this.getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, false);
      this.getWorldObject().setMapType(BattleMapType.MINES_1);
      // The attack start is requested as soon as the screen is built; the finished attack is sent
      // later from showCombatResult.
      ServerRequests.startRoyalTAttack(tournamentInfo.opponentId);
      this.titleLabel = WidgetFactory.titleLabel("");
      this.titleTable = new Table();
      this.titleTable.add(this.titleLabel).expandX().center().padBottom(UiIconPaths.heightPercent(68.0F));
      this.mainStack.add(this.titleTable);
      // The title starts fully transparent so the two tweens queued in startRound can bring it in
      // and take it out again.
      this.titleTable.getColor().a = 0.0F;
      // Keeps goldPosition pointing at the entity of the latest LabelState event, so chests spawn
      // where that entity stood.
      this.addManagedListener(LabelState.class, new StatEventListener(this));
      this.slotTable = new Table();
      // slotTable and goldTable stay empty here; refreshSlots and buildUi fill them.
      this.mainStack.addActor(this.slotTable);
      this.goldTable = new Table();
      this.mainStack.addActor(this.goldTable);
   }

   @Override
   public final void createBattleState(Random seed) {
      super.createBattleState(seed);
      if(this.worldObject != null) {
         this.worldObject.setPaused(true);
      }

   }

   @Override
   public final void startRound(int newRound) {
      // Zeroed so a chest falls back to the origin unless a LabelState event arrives during this
      // round.
      this.goldPosition.setZero();
      // Redraws the slots without the red X animation, reflecting the results recorded so far.
      this.refreshSlots(false);
      if(newRound > 0) {
         SupportUtils.game.getEffectManager().clear();
         this.sceneRenderer.clearHitEffects();
         this.sceneRenderer.resetCamera();
      }

      super.startRound(this.round);
      // The round's start is the flow that lets the paused battle state run.
      this.worldObject.setPaused(false);
      // round is still zero-based at this point, so the first round shows as 1.
      int uiRound = this.round + 1;
      this.titleLabel.setText(UiResources.spriteSlot345 + " " + DisplayStringUtil.formatInt(uiRound));
      // The title tween runs toward 1 after a 0.5 s delay, and a second tween runs back toward 0
      // starting at 2.25 s.
      aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.titleTable, 3, 0.5F).delay(0.5F)).target(1.0F);
      SupportUtils.game.getTweenManager().add(tween);
      tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.titleTable, 3, 0.5F).delay(2.25F)).target(0.0F);
      SupportUtils.game.getTweenManager().add(tween);
      // Incremented last, so every later read during this round sees the 1-based round number.
      ++this.round;
   }

   @Override
   protected final boolean hasMoreWaves() {
      for(int i = 0; i < this.roundWins.size; ++i) {
         this.roundWins.get(i).booleanValue();
      }

      return super.hasMoreWaves();
   }

   @Override
   protected final void showCombatResult(boolean didAttackerWin, boolean didRetreat) {
      PlayerData playerData = SupportUtils.game.getUser();
      CombatOutcome outcome = CombatOutcome.LOSS;
      if(didRetreat) {
         outcome = CombatOutcome.RETREAT;
      } else if(didAttackerWin) {
         outcome = CombatOutcome.WIN;
      }

      List<UnitType> heroTypes = new ArrayList<>();
      // Gathers the unit type of every unit in every group of unitGroups, for the event reward
      // processing below.
      Iterator<Array<BattleUnit>> teamIterator = this.unitGroups.iterator();

      while(teamIterator.hasNext()) {
         Array<BattleUnit> points = teamIterator.next();
         Iterator<BattleUnit> unitIterator = points.iterator();

         while(unitIterator.hasNext()) {
            BattleUnit goldReward = unitIterator.next();
            heroTypes.add(goldReward.getUnitInfo().getUnitType());
         }
      }

      RoyalTournamentAttack attack = new RoyalTournamentAttack();
      attack.opponentId = this.tournamentInfo.opponentId;
      attack.battles = this.roundResults;
      // Sum of all round scores. For example, rounds scoring 2, 0 and 3 give a contRank of 5.
      int contRank = 0;

      RoyalTournamentBattle scharBattles;
      for(Iterator<RoyalTournamentBattle> battleIterator = attack.battles.iterator(); battleIterator.hasNext(); contRank += scharBattles.score) {
         scharBattles = battleIterator.next();
      }

      try {
         // If granting gold fails, the error is shown and the rest of the result handling still
         // runs.
         RoyalTournament.giveBattleGold(playerData, contRank, this.attackerCount, this.defenderCount, this.tournamentInfo.yourRank);
      } catch (ClientErrorException e) {
         this.showError(e.getErrorCode());
      }

      BattleMode mode = BattleMode.ROYAL_TOURNAMENT;
      playerData.setBattleCount(mode, playerData.getBattleCount(mode) + 1);
      // The tournament counts as won when any round scored, even if other rounds scored zero.
      if(contRank > 0) {
         playerData.setBattlesWon(BattleMode.ROYAL_TOURNAMENT, playerData.getBattlesWon(BattleMode.ROYAL_TOURNAMENT) + 1);
      }

      playerData.incrementStringCounter("royal_tournament");
      // Counts attacker heroes with health above zero across every round, so the same hero
      // surviving two rounds is counted twice.
      int aliveHeroCount = 0;

      Iterator<RoyalTournamentBattle> battleIterator = attack.battles.iterator();

      while(battleIterator.hasNext()) {
         RoyalTournamentBattle share = battleIterator.next();
         Iterator<HeroData> contSlot = share.attackerHeroes.iterator();

         while(contSlot.hasNext()) {
            HeroData ha = contSlot.next();
            if(ha.statBlocks.get(this.getBattleMode()).health > 0) {
               ++aliveHeroCount;
            }
         }
      }

      EventRewards.processRoyalTournamentResults(playerData, outcome, heroTypes, this.getAliveCount(), this.getTotalPower(), aliveHeroCount);

      // Only an active faction event found for the guild event id on the user's shard receives the
      // points; both task types get the same contRank.
      SpecialEvent factionEvent = EventSchedules.findActiveFactionEvent(this.tournamentInfo.guildFactionEventId, SupportUtils.game.getUser().getShardId());
      if(factionEvent != null) {
         PowerType faction = PortalLordsStats.getFactionForBoss(((FactionEvent)factionEvent.getComponent(FactionEvent.class)).getPortalLord());
         WarStatsTracker.recordFactionEvent(playerData, FactionEventTaskType.ROYAL_TOURNAMENT_POINTS_A, faction, contRank);
         WarStatsTracker.recordFactionEvent(playerData, FactionEventTaskType.ROYAL_TOURNAMENT_POINTS_B, faction, contRank);
      }

      // Battle result fields are filled in just before sending; the duration read below comes from
      // the same attack.base object.
      MessageConverter.fillBattleResult(attack.base, this, outcome, 0, EventBonusManager.instance);
      playerData.setTotalDuration(mode, playerData.getTotalDuration(mode) + attack.base.duration);
      SupportUtils.game.getNetwork().send(attack);
      // The parent gets a win flag derived from outcome, so a retreat passes false here.
      super.showCombatResult(outcome == CombatOutcome.WIN, didRetreat);
   }

   @Override
   public final boolean canSkip() {
      // True while the panel's super fast forward toggle is on; sent as fiveXEnabled.
      return this.attackPanel.isSuperFastForward();
   }

   @Override
   public final void onStop() {
      super.onStop();
      RoyalTournamentBattle battle = new RoyalTournamentBattle();
      ArrayList<HeroData> attackerHeroes = new ArrayList<>();
      ArrayList<HeroData> defenderHeroes = new ArrayList<>();
      Map<UnitType, Float> attackerInitHp = new HashMap<>();
      Map<UnitType, Float> defenderInitHp = new HashMap<>();
      List attackerAliveUnits = new ArrayList<>();
      // startRound has already advanced the counter, so the index of the round just played is one
      // less.
      int round = this.round - 1;
      // Without a snapshot for this round, the attacker list stays empty and no attacker heroes
      // are recorded.
      if(round < this.worldObject.collidablesSnapshot.size) {
         // Units are matched only by type, so every active or inactive unit sharing a type with a
         // snapshot entry is collected, once per matching entry.
         Iterator it = this.worldObject.collidablesSnapshot.get(round).units.values().iterator();

         while(it.hasNext()) {
            UnitData networkHeroData = (UnitData)it.next();
            Iterator unitIterator = this.worldObject.unitsList.iterator();

            BattleUnit unit;
            while(unitIterator.hasNext()) {
               unit = (BattleUnit)unitIterator.next();
               if(unit.getUnitType() == networkHeroData.getUnitType()) {
                  attackerAliveUnits.add(unit);
               }
            }

            unitIterator = this.worldObject.inactiveUnits.iterator();

            while(unitIterator.hasNext()) {
               unit = (BattleUnit)unitIterator.next();
               if(unit.getUnitType() == networkHeroData.getUnitType()) {
                  attackerAliveUnits.add(unit);
               }
            }
         }
      }

      List defenderAliveUnits = new ArrayList<>();
      // The defender side follows the same pattern, using collidables with the other-side active
      // and inactive lists.
      if(round < this.worldObject.collidables.size) {
         Iterator it = this.worldObject.collidables.get(round).units.values().iterator();

         while(it.hasNext()) {
            UnitData networkHeroData = (UnitData)it.next();
            Iterator unitIterator = this.worldObject.otherUnits.iterator();

            BattleUnit unit;
            while(unitIterator.hasNext()) {
               unit = (BattleUnit)unitIterator.next();
               if(unit.getUnitType() == networkHeroData.getUnitType()) {
                  defenderAliveUnits.add(unit);
               }
            }

            unitIterator = this.worldObject.inactiveOthers.iterator();

            while(unitIterator.hasNext()) {
               unit = (BattleUnit)unitIterator.next();
               if(unit.getUnitType() == networkHeroData.getUnitType()) {
                  defenderAliveUnits.add(unit);
               }
            }
         }
      }

      Iterator unitIterator = attackerAliveUnits.iterator();

      while(unitIterator.hasNext()) {
         BattleUnit unit = (BattleUnit)unitIterator.next();
         // NPC attackers are left out of the record entirely.
         if(!UnitStats.isNpc(unit.getUnitType())) {
            // a blade is recorded as its linked unit unless that unit is still on the field; shadows are not recorded
            switch(unit.getUnitType()) {
            case SPECIAL_TT_BLADE:
               if(!this.worldObject.unitsList.contains(unit.getNextUnit(), true)) {
                  unit = unit.getNextUnit();
                  break;
               }
               continue;
            case SPECIAL_WARP_MAGE_SHADOW:
            case SPECIAL_EMPRESS_SHADOW:
               continue;
            default:
               break;
            }

            HeroData attacker = MessageConverter.toNetworkUnit(unit);
            HeroBattleData heroBattleData = new HeroBattleData();
            attacker.statBlocks.put(this.getBattleMode(), heroBattleData);
            // Health is clamped at zero and rounded up. For example, 12.2 becomes 13 and -4
            // becomes 0.
            heroBattleData.health = (int)Math.ceil((double)Math.max(0.0F, unit.getHealth()));
            attackerHeroes.add(attacker);
            // Keyed by unit type, so a later unit of the same type overwrites the earlier max HP.
            attackerInitHp.put(unit.getUnitInfo().getUnitType(), unit.getUnitInfo().getStat(ItemStat.MAX_HP));
         }
      }

      unitIterator = defenderAliveUnits.iterator();

      while(unitIterator.hasNext()) {
         BattleUnit unit = (BattleUnit)unitIterator.next();
         // Defenders have no NPC filter, and only the warp mage shadow is skipped; blades follow
         // the same linked-unit rule as attackers.
         switch(unit.getUnitType()) {
         case SPECIAL_TT_BLADE:
            if(!this.worldObject.otherUnits.contains(unit.getNextUnit(), true)) {
               unit = unit.getNextUnit();
               break;
            }
            continue;
         case SPECIAL_WARP_MAGE_SHADOW:
            continue;
         default:
            break;
         }

         HeroData defender = MessageConverter.toNetworkUnit(unit);
         HeroBattleData heroBattleData = new HeroBattleData();
         defender.statBlocks.put(this.getBattleMode(), heroBattleData);
         heroBattleData.health = (int)Math.ceil((double)Math.max(0.0F, unit.getHealth()));
         defenderHeroes.add(defender);
         defenderInitHp.put(unit.getUnitInfo().getUnitType(), unit.getUnitInfo().getStat(ItemStat.MAX_HP));
      }

      battle.attackerHeroes = attackerHeroes;
      battle.defenderHeroes = defenderHeroes;
      // A round is a WIN only when no living defender units remain.
      battle.outcome = this.worldObject.countLivingOtherUnits() <= 0?CombatOutcome.WIN:CombatOutcome.LOSS;
      battle.score = RoyalTournament.calculateTournamentPoints(battle, attackerInitHp, defenderInitHp);
      this.roundResults.add(battle);
      int points = RoyalTournament.calculateTournamentPoints(battle, attackerInitHp, defenderInitHp);
      // Rounds 1 and 2 use their own slots; any later round uses the third slot.
      if(this.round == 1) {
         this.slotOne.showScoreGain(points);
         // While the tournament tutorial is unfinished, the first round turns auto combat off and
         // sends a win or loss tutorial event.
         if(!TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.ROYAL_TOURNAMENT)) {
            this.attackPanel.setAutoCombat(false);
            if(battle.outcome.equals(CombatOutcome.LOSS)) {
               EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.TOURNAMENT_ROUND_1_LOSS));
            } else {
               EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.TOURNAMENT_ROUND_1_WIN));
            }
         }

         // A round counts as won only when it scored. Passing true to refreshSlots on a zero score
         // animates the red X on this round's slot.
         this.roundWins.add(Boolean.valueOf(points > 0));
         this.refreshSlots(points <= 0);
      } else if(this.round == 2) {
         this.slotTwo.showScoreGain(RoyalTournament.calculateTournamentPoints(battle, attackerInitHp, defenderInitHp));
         this.roundWins.add(Boolean.valueOf(points > 0));
         this.refreshSlots(points <= 0);
      } else {
         this.slotThree.showScoreGain(RoyalTournament.calculateTournamentPoints(battle, attackerInitHp, defenderInitHp));
         this.roundWins.add(Boolean.valueOf(points > 0));
         this.refreshSlots(points <= 0);
      }

      // The result label is green with one text when points are positive, and red with the other
      // text otherwise.
      this.resultLabel = WidgetFactory.titleLabelColored(points > 0?UiResources.spriteSlot356:UiResources.handle150, 38, points > 0?"green":"red");
      this.resultTable = new Table();
      this.resultTable.add(this.resultLabel).expandX().center().padBottom(UiIconPaths.heightPercent(60.0F));
      this.mainStack.add(this.resultTable);
      this.resultTable.getColor().a = 0.0F;
      aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.resultTable, 3, 0.5F).delay(0.5F)).target(1.0F);
      SupportUtils.game.getTweenManager().add(tween);
      tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.resultTable, 3, 0.5F).delay(2.0F)).target(0.0F);
      SupportUtils.game.getTweenManager().add(tween);
      // When both sides still have living units, every unit on both sides is frozen and hidden
      // before the next round.
      if(this.worldObject.countLivingOtherUnits() > 0 && this.worldObject.countLivingUnits() > 0) {
         for(int i = this.worldObject.unitsList.size - 1; i >= 0; --i) {
            BattleUnit attackerUnit = this.worldObject.unitsList.get(i);
            attackerUnit.setFrozen(true);
            attackerUnit.setVisible(false);
         }

         for(int i = this.worldObject.otherUnits.size - 1; i >= 0; --i) {
            BattleUnit defenderUnit = this.worldObject.otherUnits.get(i);
            defenderUnit.setFrozen(true);
            defenderUnit.setVisible(false);
         }
      }

      // Gold is only shown for scoring rounds; the badge update is delayed 3 s through the updater
      // so it comes after the chest spawn.
      if(battle.score > 0) {
         RewardDrop reward = new RewardDrop();
         reward.resourceType = ResourceType.GOLD;
         reward.quantity = (int)((float)battle.score * this.goldMultiplier);
         this.sceneRenderer.spawnChest(this.goldPosition, 1.0F, reward);
         aurelienribon.tweenengine.Tween rewardTween = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new RewardAnimationListener(this, reward)).delay(3.0F);
         this.updater.add(rewardTween);
      }

   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.attackPanel.setAutoCombat(true);
      this.goldIcon = new CountBadge(this.skin, "common/common/icon_gold", UiIconPaths.scaleDp(30.0F));
      this.goldTable.add(this.goldIcon);
      this.goldTable.padBottom(UiIconPaths.heightPercent(92.0F)).padLeft(UiIconPaths.widthPercent(70.0F));
   }

   /**
    * Rebuilds all three round slots from roundWins. When jostle is true, the red X on the current
    * round's slot is animated instead of shown at once.
    */
   private void refreshSlots(boolean jostle) {
      this.slotTable.clearChildren();
      Table slotTable = new Table();

      for(int i = 0; i < 3; ++i) {
         // A slot is complete once roundWins has an entry at its index.
         boolean battleComplete = this.roundWins.size > i;
         // The fight icon is greyed out for a lost round and for a round not yet played.
         boolean battleFail = battleComplete == true && this.roundWins.get(i) == Boolean.FALSE || battleComplete == false;
         Stack stack = new Stack();
         Table stackTable = new Table();
         TintedImage fightIcon = new TintedImage(this.skin.getDrawable("external_tournament/external_tournament/fight_icon"));
         stack.add(fightIcon);
         stackTable.add(stack).size(UiIconPaths.scaleDp(40.0F)).padRight(UiIconPaths.scaleDp(3.0F));
         fightIcon.setDesaturated(battleFail);
         stackTable.row();
         if(i == 0) {
            stackTable.add(this.slotOne);
         } else if(i == 1) {
            stackTable.add(this.slotTwo);
         } else {
            stackTable.add(this.slotThree);
         }

         slotTable.add(stackTable);
         Table failTable = new Table();
         failTable.add(new Image(this.skin.getDrawable("common/common/red_x_thin"), Scaling.fit));
         stack.add(failTable);
         float alpha = 0.0F;
         // Only the slot of the round just played (round == i+1) animates: its X starts at scale
         // 5, tweens to 1 over 0.4 s, and a second tween toward 1 starts after 0.5 s.
         if(jostle && this.round == i + 1) {
            failTable.setTransform(true);
            failTable.setScale(5.0F);
            aurelienribon.tweenengine.Tween tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(failTable, 2, 0.4F).delay(0.0F)).target(1.0F);
            SupportUtils.game.getTweenManager().add(tween);
            tween = ((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(failTable, 3, 1.0F).delay(0.5F)).target(1.0F);
            SupportUtils.game.getTweenManager().add(tween);
         }

         Color failColor = failTable.getColor();
         // A lost round shows its X at full alpha unless it is the slot being animated. For
         // example, with roundWins [true, false], round 2 and jostle true, slot 1 has no X, slot 2
         // animates, and slot 3 is greyed out with no X.
         if(battleComplete && this.roundWins.get(i) == Boolean.FALSE && !(jostle && this.round == i + 1)) {
            alpha = 1.0F;
         }

         failColor.a = alpha;
      }

      this.slotTable.add(slotTable).padBottom(UiIconPaths.heightPercent(82.0F));
   }

   @Override
   protected final BaseModalWindow createLossDialog() {
      TournamentResultScreen resultScreen = new TournamentResultScreen(this.roundResults, this.roundWins, this.rewardLevel, new TournamentBattleData(this));
      resultScreen.setCloseCallback(new ContinueListener(this));
      return resultScreen;
   }

   @Override
   protected final BaseModalWindow createWinDialog() {
      TournamentResultScreen resultScreen = new TournamentResultScreen(this.roundResults, this.roundWins, this.rewardLevel, new TournamentBattleData(this));
      resultScreen.setCloseCallback(new OpenArenaScreenAction(this));
      return resultScreen;
   }

   /**
    * Always returns three formations, each using the first attacker team's layout; a missing
    * opponent lineup yields an empty formation.
    */
   private Array<Formation> buildDefenderFormations() {
      Array<Formation> formations = new Array<>();
      Array allUnits = new Array<>();

      for(int i = 0; i < 3; ++i) {
         Formation fRef = new Formation();
         fRef.layout = this.attackerTeams.get(0).layout;
         if(this.tournamentInfo.lineups.size() > i) {
            for(int j = 0; j < this.tournamentInfo.lineups.get(i).entries.size(); ++j) {
               UnitData ud = MessageConverter.toBattleUnitData(this.tournamentInfo.lineups.get(i).entries.get(j));
               allUnits.add(ud);
               // Units are keyed by insertion order, 0, 1, 2 and so on, before arrangeByLine
               // positions them.
               fRef.units.put(fRef.units.size, ud);
            }
         }

         FormationUtil.arrangeByLine(fRef);
         formations.add(fRef);
      }

      return formations;
   }

   @Override
   protected final float getRoundDelay() {
      return 0.5F;
   }
}
