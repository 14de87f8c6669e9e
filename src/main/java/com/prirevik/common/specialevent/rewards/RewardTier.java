/*
 * Holds a point threshold and the reward group granted once a user reaches it. The threshold is
 * read as a long from "pointsRequired". The index is the caller's position for the tier: toJson
 * leaves it out, but equals and hashCode use it. applyTo and the deprecated getRewardItems both
 * delegate to the RewardGroup with null as the second argument.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.List;

/**
 * A reward that is given once the required number of points is reached.
 */
public final class RewardTier<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue> {

   private int index;
   /**
    * A long, so thresholds above Integer.MAX_VALUE fit.
    */
   private long pointsRequired;
   private RewardGroup<D, I, R, U> rewardItem;

   public RewardTier(SpecialEvent<?> event, JsonValue json, int i) {
      this.index = 0;
      this.pointsRequired = 0L;
      this.index = i;
      this.pointsRequired = json.getLong("pointsRequired");
      // The flag passed to RewardGroup is true only for format version 0.
      this.rewardItem = new RewardGroup<>(event, json.get("rewarditem"), event.getFormatVersion() == 0);

   }

   public final JsonValue toJson() {
      JsonValue json = new JsonValue(ValueType.object);

      json.addChild("pointsRequired", new JsonValue(this.pointsRequired));
      json.addChild("rewardItem", this.rewardItem.toJson());

      return json;
   }

   @Override
   public final String toString() {
      return this.toJson().toString();
   }

   public final int getIndex() {
      return this.index;
   }

   public final long getPointsRequired() {
      return this.pointsRequired;
   }

   public final void applyTo(IContentStats<I, U> user, int count, long rewardTime, BooleanPair tutorialIneligible) {
      this.rewardItem.applyTo(user, null, count, rewardTime, tutorialIneligible);
   }

   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + index;
      // The long threshold enters as its high 32 bits and then its low 32 bits; for 5,000,000,000
      // those are 1 and 705,032,704.
      result = prime * result + (int) (pointsRequired >> 32);
      result = prime * result + (int) pointsRequired;
      result = prime * result + ((rewardItem == null) ? 0 : rewardItem.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      RewardTier other = (RewardTier) obj;
      if (index != other.index)
         return false;
      if (pointsRequired != other.pointsRequired)
         return false;
      if (rewardItem == null) {
         if (other.rewardItem != null)
            return false;
      } else if (!rewardItem.equals(other.rewardItem))
         return false;
      return true;
   }

   @Deprecated
   public final List<D> getRewardItems() {
      return this.rewardItem.getRewards(null, 0);
   }

}
