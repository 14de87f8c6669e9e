/*
 * Runs a spar battle between two formations on the training arena and reports the result to the
 * server. Each end path sends one SparAttack message through sendResult: the loss and win dialogs
 * send a loss or a win when they are created, and a retreat sends a retreat before leaving.
 * Closing either dialog, or retreating, pops the screen manager back to nextScreenClass.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.SparAttack;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import app.SupportUtils;

public final class SparAttackBattle extends BattleAttackScreen {
   /**
    * Package-visible, so SparExitListener and SparRetryListener can pop back to it.
    */
   Class<? extends BaseScreen> nextScreenClass;

   public SparAttackBattle(Formation attackers, Formation defenders, Class<? extends BaseScreen> nextScreenClass, List<Integer> slots) {
      super(BattleMode.SPAR, LineupType.SPAR_ATTACK, true);
      this.nextScreenClass = nextScreenClass;
      // A random stream drawn from the user's combat loot seed and handed to setupTeams.
      Random random = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
      this.defenderSlots = slots;
      this.setupTeams(this.singleTeamArray(attackers), this.optionalTeamArray(defenders), random);
      this.worldObject.setMapType(BattleMapType.HUMAN_TRAINING_ARENA);
      // Attackers and defenders both get the actives freeze flag.
      this.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
      this.getWorldObject().setFlag(ObjectFlag.DEFENDERS_ACTIVES_FREEZE, true);
   }

   @Override
   protected final void applyUnitBuffs(BattleUnit unit) {
      // A retargetable unit makes the world refresh its targets first; every unit then gets a hit
      // scheduled with zero delay.
      if(unit.isRetargetable()) {
         this.worldObject.refreshTargets();
      }

      super.scheduleHitDelayed(unit, 0);
   }

   @Override
   protected final BaseModalWindow createLossDialog() {
      // The loss is sent before the dialog is built, and closing the tips dialog returns to
      // nextScreenClass.
      this.sendResult(false, false);
      PostgameTipsDialog dialog = new PostgameTipsDialog(this.uiContext);
      dialog.setCloseCallback(new SparRetryListener(this));
      return dialog;
   }

   @Override
   protected final BaseModalWindow createWinDialog() {
      this.sendResult(true, false);
      // The rewards dialog gets the star count from computeStars, two empty lists and the first
      // unit group.
      BattleRewardsDialog dialog = new BattleRewardsDialog(this.computeStars(), new ArrayList<>(), new ArrayList<>(), this.unitGroups.first(), this.uiContext);
      dialog.setCloseCallback(new SparExitListener(this));
      return dialog;
   }

   @Override
   protected final boolean hasNextWave() {
      // Delegates the wave check to isCombatFinished(true).
      return super.isCombatFinished(true);
   }

   @Override
   protected final void navigateAfterRetreat() {
      // The retreat result goes out first, then the base retreat handling runs, then the screen
      // manager pops to nextScreenClass.
      this.sendResult(false, true);
      super.navigateAfterRetreat();
      SupportUtils.game.getScreenManager().popToScreen(this.nextScreenClass);
   }

   private void sendResult(boolean won, boolean retreated) {
      // The auto-combat and fast-forward choices are stored on the user against this battle's
      // message before the result is built.
      SupportUtils.game.getUser().setPendingSetFlag1(this.getBattleMessage(), this.isAutoCombat());
      SupportUtils.game.getUser().setPendingSetFlag2(this.getBattleMessage(), this.isFastForwardOn());
      SparAttack message = new SparAttack();
      CombatOutcome outcome;
      // Retreat takes precedence over the won flag, so sendResult(true, true) still reports
      // RETREAT.
      if(retreated) {
         outcome = CombatOutcome.RETREAT;
      } else if(won) {
         outcome = CombatOutcome.WIN;
      } else {
         outcome = CombatOutcome.LOSS;
      }

      message.base.outcome = outcome;
      message.base.kills = this.getIndex();
      message.base.heroesRemaining = this.getAliveCount();
      message.base.twoXEnabled = this.isFastForwardOn();
      message.base.autoEnabled = this.isAutoCombat();
      message.base.attackLineupType = LineupType.SPAR_ATTACK;
      int stars;
      // A retreat always carries 0 stars; wins and losses use computeStars.
      if(retreated) {
         stars = 0;
      } else {
         stars = this.computeStars();
      }

      message.base.stars = stars;
      // The attacker and defender lists are cleared before the results are copied in, so the
      // message holds only this battle's summaries.
      message.base.attackers.clear();
      for (AttackLineupSummary summary : this.getAttackerResults()) message.base.attackers.add(summary);
      message.base.defenders.clear();
      for (AttackLineupSummary summary : this.getDefenderResults()) message.base.defenders.add(summary);
      SupportUtils.game.getNetwork().send(message);
   }
}
