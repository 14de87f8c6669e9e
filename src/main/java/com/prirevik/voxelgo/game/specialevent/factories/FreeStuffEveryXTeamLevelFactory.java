/*
 * Builds a new team-level-record rule on each get call, passing only the
 * FREE_STUFF_EVERY_X_TEAM_LEVEL event type as its configuration.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.common.specialevent.rule.TeamLevelRecordRule;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class FreeStuffEveryXTeamLevelFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new TeamLevelRecordRule(EventType.FREE_STUFF_EVERY_X_TEAM_LEVEL);
   }
}
