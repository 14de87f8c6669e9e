/*
 * Reads an enum filter of game modes from event JSON and, on registration, adds those modes to the
 * enabled keys of the snapshot's EnumKeySet component. parse must run first, since toJson and
 * register read the filter it sets. The rule never blocks activation, returns null for every
 * format key and does nothing on stat updates.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.model.components.EnumKeySet;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.rewards.EnumFilter;

import java.util.EnumSet;
import java.util.Locale;

public final class ModesOpenRule<G extends Enum<G>>
extends BaseRule<EnumKeySet<G>>
{
	private EnumFilter<G> filter;
	private Class<G> gameMode;

	public ModesOpenRule(EventMarker context, Class<G> gameModeClass) {
		super(context);
		gameMode = gameModeClass;
	}

	@Override
	public final String getName() {
		return "modesOpen";
	}

	@Override
	public final void parse(SpecialEvent<?> event, JsonValue json, JsonValue legacyJson) {
		// Any nonzero format version reads from legacyJson instead of json.
		if (event.getFormatVersion() != 0) {
			json = legacyJson;
		}
		filter = new EnumFilter<G>(gameMode, json.get("gameModeFilter"), "gameMode", event.getFormatVersion());
	}

	@Override
	public final JsonValue toJson() {
		JsonValue val = new JsonValue(ValueType.object);
		val.addChild("gameModeFilter", filter.toJsonValue());
		return val;
	}

	@Override
	public final String toString() {
		return toJson().toString();
	}

	@Override
	public final boolean isActive(GameStatsView stats, long gameTime, long deviceTime, SpecialEvent<?> event, EnumSet<EventFlag> eventFlags) {
		return true;
	}

	@Override
	public final String format(String key, String[] args, Locale locale, GameStatsView stats, int index) {
		return null;
	}

	@Override
	public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
		// handler is passed so the registry can build the set through createState, and the double
		// cast turns the raw class literal into the parameterized Class type.
		EnumKeySet<G> openGameModes = registry.getOrCreateComponent((Class<EnumKeySet<G>>)(Class<?>)EnumKeySet.class, handler);
		// Modes are added rather than replaced, so keys already in the set stay.
		openGameModes.getEnabledKeys().addAll(filter.getValues());
	}

	@Override
	public final void updateStats(IContentStats<?, ?> stats, GameStatsView prev, int incomingVersion, long deviceTime, BooleanPair prevWon) {
		// no-op
	}

	/**
	 * Hash and equals look at gameMode and filter but not the base marker, so two rules with the
	 * same mode type and filter are equal across markers.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (gameMode == null ? 0 : gameMode.hashCode());
		result = prime * result + (filter == null ? 0 : filter.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ModesOpenRule<?> other = (ModesOpenRule<?>) obj;
		if (gameMode == null) {
			if (other.gameMode != null) {
				return false;
			}
		} else if (!gameMode.equals(other.gameMode)) {
			return false;
		}
		if (filter == null) {
			if (other.filter != null) {
				return false;
			}
		} else if (!filter.equals(other.filter)) {
			return false;
		}
		return true;
	}

	@Override
	protected final EnumKeySet<G> createState(EventMarker context) {
		return new EnumKeySet<G>(context, gameMode);
	}
}
