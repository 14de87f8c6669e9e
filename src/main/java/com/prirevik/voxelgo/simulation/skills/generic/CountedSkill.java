/*
 * Base for skills whose cast is driven by animation events counted against remainingHits. onInit
 * creates a TriggerEffectListener and marks the primary profile as aggressive, enabled and needing
 * a target. checkCastConditions clears the count, attaches the listener to the owner's model and
 * calls onHit; finishActivation detaches it again. Subclasses supply onHit and may override the
 * delay, finish and interrupt hooks.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;

public abstract class CountedSkill extends SkillInstance {
   protected int remainingHits;
   private AnimationEventAdapter handler;

   @Override
   protected void onInit() {
      // The null check keeps one listener across repeated inits, so attach and detach act on the
      // same object.
      if(this.handler == null) {
         this.handler = new TriggerEffectListener(this);
      }

      this.primaryProfile.setAggressive(true);
      this.primaryProfile.setEnabled(true);
      this.primaryProfile.setRequiresTarget(true);
   }

   public final int getRemainingHits() {
      return this.remainingHits;
   }

   protected abstract void onHit();

   @Override
   protected boolean checkCastConditions() {
      // Clearing the count before onHit lets the subclass set it fresh for this cast. Because the
      // method returns true, the cast is never blocked here.
      this.remainingHits = 0;
      this.finishPending = false;
      this.owner.attachModelPart(this.handler);
      this.onHit();
      return true;
   }

   @Override
   protected void finishActivation(boolean interrupted) {
      super.finishActivation(interrupted);
      this.finishPending = false;
      this.owner.detachModelPart(this.handler);
   }

   @Override
   protected void onReset() {
      super.onReset();
      // A reset with hits remaining leaves the cast running; at zero or below it finishes or
      // defers.
      if(this.remainingHits <= 0) {
         this.finishOrDefer();
      }

   }

   @Override
   protected boolean shouldApplyScaled() {
      return false;
   }

   protected void onTriggerEffect(String event, String data) {
   }

   protected float getAnimationDelay() {
      return 1.0F;
   }

   protected boolean shouldFinish() {
      return true;
   }

   /**
    * Runs when a trigger_effect event arrives with no hits left to count: finishes the cast.
    */
   protected void onFinish() {
      this.finishOrDefer();
   }

   protected boolean isInterruptible() {
      return true;
   }
}
