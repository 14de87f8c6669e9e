/*
 * Contract for event targeting rules: matches decides eligibility from stats, origin time and
 * caller flags; toJson and load convert to and from JSON; getFlags describes the rule;
 * narrowWindow clips an event window for a user.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;

public interface Target {
    boolean matches(GameStatsView stats, long originTime, EnumSet<EventFlag> flags);

    JsonValue toJson();

    void load(SpecialEvent<?> event, JsonValue json);

    EnumSet<EventFlag> getFlags();

    boolean narrowWindow(SpecialEvent<?> event, EventSnapshot<?> window, long origin, int slot, GameStatsView user);
}
