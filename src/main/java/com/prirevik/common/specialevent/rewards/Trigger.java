package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.GameStatsView;

/**
 * Resolves which campaign applies to a user.
 */
public interface Trigger<U extends Enum<U> & ContentValue> {


  /**
   * Whether this trigger may be left out; see implementations for the value each returns.
   */
  public abstract boolean isOptional();

    /**
     * Resolves the campaign to use for the given stats.
     */
    public U resolve(GameStatsView stats, int minDepth);

    /**
     * Returns this trigger in a serialized form.
     */
    public JsonValue toJson(U defaultAdNetwork);
}
