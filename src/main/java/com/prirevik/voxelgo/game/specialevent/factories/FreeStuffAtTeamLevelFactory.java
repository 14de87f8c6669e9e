/*
 * Builds a new team-at-level rule on each get call, passing only the FREE_STUFF_AT_TEAM_LEVEL
 * event type as its configuration.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.common.specialevent.rule.TeamAtLevelRule;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class FreeStuffAtTeamLevelFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new TeamAtLevelRule(EventType.FREE_STUFF_AT_TEAM_LEVEL);
   }
}
