/*
 * Tween callback that the tournament battle screen schedules after spawning a gold chest for a
 * scoring round. When it fires, it adds that reward's quantity to the screen's gold badge count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RewardDrop;

final class RewardAnimationListener implements aurelienribon.tweenengine.TweenCallback {
   private RewardDrop reward;
   private RoyalTournamentBattleScreen screen;

   RewardAnimationListener(RoyalTournamentBattleScreen screen, RewardDrop reward) {
      this.screen = screen;
      this.reward = reward;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      // The quantity was set by the screen as round score times gold multiplier, so the badge
      // grows by the gold granted for that round.
      this.screen.goldIcon.addCount(this.reward.quantity, 0.5F);
   }
}
