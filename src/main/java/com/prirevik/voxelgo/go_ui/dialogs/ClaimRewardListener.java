/*
 * Click listener that, on press, asks the server to reset a hero's subclass. It sends the reward
 * hero's unit type and the stored HeroClass, and hands over a callback built around this listener,
 * through which the owning CostPanel stays reachable.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.HeroClass;

final class ClaimRewardListener extends VisibleClickListener {
   final CostPanel owner;
   private Hero rewardSource;
   private HeroClass claimRequest;

   ClaimRewardListener(CostPanel owner, Hero rewardSource, HeroClass claimRequest) {
      this.owner = owner;
      this.rewardSource = rewardSource;
      this.claimRequest = claimRequest;
   }

   @Override
   public final void onClick(InputEvent event) {
      ServerRequests.resetHeroSubclass(this.rewardSource.getUnitType(), this.claimRequest, new EssenceAbandonCallback2(this));
   }
}
