/*
 * Pairs a rank threshold with a reward group, where the rank is either an absolute position or a
 * percentage. It is parsed from JSON whose "kind" selects the mode, serialized back with "kind",
 * "rank" and "rewardItem", and grants its rewards by delegating to the RewardGroup. The index
 * comes from the caller rather than the JSON and is not written by toJson, but it is part of
 * equals and hashCode.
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
 * Represents a rank reward: one reward for one rank, given either as a number or as a percent.
 */
public final class RankReward<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue> {

   private int index;
   /**
    * True only when kind is exactly "PERCENT"; any other kind, including "NUMBER", is stored as
    * false and written back as "NUMBER".
    */
   private boolean percent;

   private int rank;
   private RewardGroup<D, I, R, U> rewardItem;

   /**
    * index is the position supplied by the caller. The RewardGroup receives a flag that is true
    * only when the event's format version is 0.
    */
   public RankReward(SpecialEvent<?> event, JsonValue json, int index) {
      this.index = 0;
      this.index = index;
      this.percent = json.getString("kind").equals("PERCENT");
      this.rank = json.getInt("rank");
      this.rewardItem = new RewardGroup<>(event, json.get("rewarditem"), event.getFormatVersion() == 0);
   }

   public final JsonValue toJson() {
      JsonValue json = new JsonValue(ValueType.object);

      json.addChild("kind", new JsonValue(this.percent ? "PERCENT" : "NUMBER"));
      json.addChild("rank", new JsonValue(this.rank));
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

   public final boolean isPercent() {
      return this.percent;
   }

   public final int getRank() {
      return this.rank;
   }

   /**
    * Passes null as the group's second argument, together with the count, reward time and
    * tutorial-ineligibility pair.
    */
   public final void applyTo(IContentStats<I, U> user, int count, long rewardTime, BooleanPair tutorialIneligible) {
      this.rewardItem.applyTo(user, null, count, rewardTime, tutorialIneligible);
   }

   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.percent ? 1231 : 1237);
      result = prime * result + this.rank;
      result = prime * result + this.index;
      result = prime * result + ((this.rewardItem == null) ? 0 : this.rewardItem.hashCode());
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
      RankReward other = (RankReward) obj;
      if (this.percent != other.percent)
         return false;
      if (this.rank != other.rank)
         return false;
      if (this.index != other.index)
         return false;
      if (this.rewardItem == null) {
         if (other.rewardItem != null)
            return false;
      } else if (!this.rewardItem.equals(other.rewardItem))
         return false;
      return true;
   }

   /**
    * Returns what the group's getRewards yields for a null first argument and 0.
    */
   @Deprecated
   public final List<D> getRewardItems() {
      return this.rewardItem.getRewards(null, 0);
   }


}
