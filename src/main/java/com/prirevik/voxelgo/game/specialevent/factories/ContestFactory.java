/*
 * Builds a new contest rule on each get call, tagged with the CONTEST event type and given the
 * EventObjectiveType enum class for its objectives.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class ContestFactory implements RuleProvider {
  @Override
  public final EventRule get() {
    return new ContestRule<>(EventType.CONTEST, EventObjectiveType.class);
  }
}
