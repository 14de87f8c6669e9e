/*
 * Holds a moment message: campaign, moment and reward-group identifiers, plus a MailTemplate built
 * from the nested "message" object. The constructor reads the keys "campaignID", "momentID" and
 * "rewardGroupID" as strings, and toJson writes them back under the same names together with the
 * template's own JSON, so a parsed message serializes to the same shape. Equality and hashing use
 * all four fields, so two messages match only when their identifiers and templates are equal.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.specialevent.SpecialEvent;

public class MomentMessage<E extends Object, M extends Enum<M>> {
  
   private String campaignId;
   private String momentId;
   private String rewardGroupId;
   private MailTemplate<E, M> message;
   
   /**
    * The event is handed only to the MailTemplate constructor and is not stored; all three
    * identifier keys are read without fallbacks.
    */
   public MomentMessage(SpecialEvent<?> event, JsonValue value) {
      campaignId = value.getString("campaignID");
      momentId = value.getString("momentID");
      rewardGroupId = value.getString("rewardGroupID");
      message = new MailTemplate<E, M>(event, value.get("message"));
   }

   public final JsonValue toJson() {
      JsonValue json = new JsonValue(ValueType.object);
      json.addChild("campaignID", new JsonValue(campaignId));
      json.addChild("momentID", new JsonValue(momentId));
      json.addChild("rewardGroupID", new JsonValue(rewardGroupId));
      // The nested object's shape is whatever MailTemplate.toJson produces.
      json.addChild("message", message.toJson());
      
      return json;
   }
   
   @Override
   public final String toString() {
      return this.toJson().toString();
   }

   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((campaignId == null) ? 0 : campaignId.hashCode());
      result = prime * result + ((message == null) ? 0 : message.hashCode());
      result = prime * result + ((momentId == null) ? 0 : momentId.hashCode());
      result = prime * result + ((rewardGroupId == null) ? 0 : rewardGroupId.hashCode());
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
     MomentMessage other = (MomentMessage) obj;
      if (campaignId == null) {
         if (other.campaignId != null)
            return false;
      } else if (!campaignId.equals(other.campaignId))
         return false;
      if (message == null) {
         if (other.message != null)
            return false;
      } else if (!message.equals(other.message))
         return false;
      if (momentId == null) {
         if (other.momentId != null)
            return false;
      } else if (!momentId.equals(other.momentId))
         return false;
      if (rewardGroupId == null) {
         if (other.rewardGroupId != null)
            return false;
      } else if (!rewardGroupId.equals(other.rewardGroupId))
         return false;
      return true;
   }

}
